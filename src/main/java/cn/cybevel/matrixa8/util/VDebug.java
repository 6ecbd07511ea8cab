/*
 * Writes tagged info-level log lines through Android's Log while DEBUGABLE is true, plus a hex
 * dump of byte arrays.
 */
package cn.cybevel.matrixa8.util;

import android.util.Log;

/**
 * DEBUG调试类，里面有不同的log接口得到调用
 */
public class VDebug {
	private static final boolean DEBUGABLE = true;

	public static final String VMOBI_TAG = "MatrixA8--";

	public static void println(String msg) {
		if (DEBUGABLE) {
			Log.i(VMOBI_TAG, "##---" + msg);
		}
	}

	/**
	 * 一般性调试时使用
	 * 
	 */
	public static void print2ln(Object msg, Object message) {
		if (DEBUGABLE) {
			Log.i(VMOBI_TAG, "##---" + (String) msg + "------=" + msg + "--------"
					+ (String) message + "------=" + message);
		}

	}

	/**
	 * 以十六进制格式打印命令
	 */
	public static void gostring(byte[] command) {
		String tempString = "";
		String temp = "";
		for (int i = 0; i < command.length; i++) {
			// Masking with 255 gives the unsigned value, so -1 prints as ff rather than a
			// negative; one-digit results get a leading 0, e.g. 0x0A prints 0a.
			temp = Integer.toHexString(command[i] & 255);
			if (temp.length() == 1) {
				temp = "0" + temp;
			}
			temp = temp + " ";
			tempString += temp;
		}
		println("命令：" + tempString);
	}

}
