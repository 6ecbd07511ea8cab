/*
 * Sends one UDP discovery packet and collects replies on the same socket for a limited time. The
 * constructor chooses ports and payloads by type and binds the socket to the receive port with a
 * 3-second receive timeout. startDetect runs SendUdp and ReceiveUdp together on the cached pool
 * and schedules MyTask to close the socket after 3 seconds. Both the timeout and that close end
 * the receive loop, and ReceiveUdp's finally block closes the socket, so each instance runs one
 * detection.
 */
package cn.cybevel.matrixa8.connect;

import cn.cybevel.matrixa8.util.BaseConnect;
import cn.cybevel.matrixa8.util.VDebug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class UdpDetectUtil extends BaseConnect {
	public static final int HAF_TYPE = 0;
	public static final int IP120_TYPE = 1;
	public static final int HAF_PORT = 48899;
	public static final int S120_PORT = 5005;
	public static final int R120_PORT = 8000;
	 public static final byte[] IP120={0x01,0x02,0x00,0x0C,0x00,0x00,0x00,0x00,0x00,0x01,-1,0x11};
	 public static final String HAF11="HF-A11ASSISTHREAD";
	 public static final byte[] IP120_REC_COMMAND={0x31,0x39,0x32,0x2E,0x31,0x36,0x38,0x2E,0x31,0x2E,0x31,
			 0x30,0x31,0x2C,0x41,0x43,0x43,0x46,0x32,0x33,0x35,0x45,0x34,0x41,0x36,
			 0x30,0x2C}; // 格式: IP,MAC,
	
	 public static final byte[] HAF11_REC_COMMAND={0x48,0x46,0x2D,0x41,0x31,0x31,0x41,0x53,
			 0x53,0x49,0x53,0x54,0x48,0x52,0x45,0x41,0x44}; // HF-A11ASSISTHREAD
	
	/**
	 * The target comes from a system property and defaults to the limited broadcast address.
	 */
	private String remoteAddress = System.getProperty("matrixa8.scan.address", "255.255.255.255");
	/**
	 * Static, so it is shared by all instances; it cycles 0, 1, 0 as receive loops finish.
	 */
	public static int udpCount=0;
	private int recePort;	// 接收端口
	private int sendPort;	// 发送端口
	private byte[] sendCommand; // 发送的命令
	private byte[] receCommand;
	
	private DatagramSocket detectSocket;
	public SendUdp sendUdp = new SendUdp();
	public ReceiveUdp receiveUdp = new ReceiveUdp();

	
	public UdpDetectUtil(int type){
		// HAF_TYPE uses port 48899 both ways; any other type value selects receive port 5005 and
		// send port 8000.
		if(type == HAF_TYPE){
			recePort=48899;
			sendPort=HAF_PORT;
			sendCommand= HAF11.getBytes();
			receCommand=HAF11_REC_COMMAND;
		}else{
			recePort=S120_PORT;
			sendPort=R120_PORT;
			sendCommand=IP120;
			receCommand=IP120_REC_COMMAND;
		}
		
		try {
			// If binding fails, detectSocket stays null; later send and receive calls then throw
			// and are caught by their own handlers.
			detectSocket = new DatagramSocket(recePort);
			// 设置接收等待的超时时间，毫秒
			detectSocket.setSoTimeout(3000);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void startDetect(){
		pool.getCachePool().execute(sendUdp);
		pool.getCachePool().execute(receiveUdp);
		pool.getSchedulePool().schedule(new MyTask(), 3, TimeUnit.SECONDS);
	}
	
	class ReceiveUdp implements Runnable{
		@Override
		public void run() {
			try {
				byte[] message = null;
				DatagramPacket recePacket = null;
				
				while(true){
					// A fresh buffer for each packet keeps bytes from a longer earlier reply out
					// of a shorter one.
					message = new byte[1024];		// 清空,扫描需要！
					recePacket = new DatagramPacket(message, message.length);
					// The 3-second timeout restarts on every call, so steady replies could keep
					// the loop alive; MyTask's close caps the total time.
					detectSocket.receive(recePacket);
					String str = gostring(recePacket.getData());
					VDebug.println("成功获取到了服务器返回的IP"+recePacket.getAddress().getHostAddress()+"--端口是--"+recePacket.getPort());
					VDebug.println("本地地址是LocalNet====="+LocalNet);
					if(LocalNet.equals(recePacket.getAddress().getHostAddress())){
					}else{			
					}
				}
			} catch (SocketTimeoutException e) {
				VDebug.println("已经超时....");
			} catch (Exception e) {
				VDebug.println("UDP扫描出现了异常情况....");
				e.printStackTrace();
			}finally {
				VDebug.println("已经跳出接收循环----");
				if(detectSocket != null){
					VDebug.println("关闭UDP socket");
					detectSocket.disconnect(); // 断开当前连接的远端，
					detectSocket.close(); // 关闭socket, 释放占用的本地端口等资源
				}
				udpCount++;
				if (udpCount>=2) {
					udpCount = 0;
				}
				
			}
			
		}
	}
	
	class SendUdp implements Runnable{
		@Override
		public void run() {
			try {
				// The pause lets the receiving task, started at the same moment, reach receive()
				// before replies can arrive.
				Thread.sleep(80);
				InetAddress hostAddress = InetAddress.getByName(remoteAddress);
				DatagramPacket sendPacket = new DatagramPacket(sendCommand,sendCommand.length,hostAddress,sendPort);
				detectSocket.send(sendPacket);
				Thread.sleep(80);
			} catch (Exception e) {
				e.printStackTrace();			
			}
		}
	}
	
	class MyTask extends TimerTask{
		@Override
		public void run() {
			try {
				VDebug.println("开始定时器");
				if(detectSocket != null){
					// Closing makes a blocked receive() throw, which ends ReceiveUdp through its
					// general catch.
					detectSocket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	
}
