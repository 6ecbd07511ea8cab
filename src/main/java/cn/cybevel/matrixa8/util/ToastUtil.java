/*
 * Shows short toasts through one reused Toast, so a new message replaces the current text instead
 * of queueing another toast.
 */
package cn.cybevel.matrixa8.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	
	private static Toast toast;
	public static void showToast(Context context,String msg) {
		if (toast == null ) {
			toast = Toast.makeText(context.getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}else {
			toast.setText(msg);
		}
		toast.show();
	}
}
