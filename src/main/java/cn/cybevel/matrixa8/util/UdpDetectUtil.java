/*
 * Runs a one-second UDP scan: init binds a socket on port 8000 with a 1000 ms receive timeout, and
 * startDetect then sends sendCommand twice to remoteAddress, listens for replies, and schedules
 * MyTask to close the socket after 1000 ms. Each reply not from LocalNet goes to the listener's
 * receiveRemote, and closing ends with udpScanClose. init must run before startDetect, as both
 * runnables and the socket are made there.
 */
package cn.cybevel.matrixa8.util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * UDP广播实现扫描的功能
 *主要还是基于UDP协议的底层，发送广播
 */
public class UdpDetectUtil extends BaseConnect{
	public static int udpCount = 0;
	private  byte[] receCommand ;
	private  int recePort ;
	private  int  sendPort;
	public ReceiveRemoteListener listener;
    // The scan's broadcast address; the setting matrixa8.scan.address points it elsewhere.
    private  String  remoteAddress = System.getProperty("matrixa8.scan.address", "255.255.255.255");
    private  byte[] sendCommand;
    private DatagramSocket 	detectSocket ;
    public  ReceiveUdp  receiveUdp;
    public  SendUdp sendUdp ;
    byte[] data_IP210 = null;
    public static final int S120_PORT = 8000;
    public static final int R120_PORT = 8000;
	
	public UdpDetectUtil() {
		super();
		data_IP210 =  new byte[]{0x01,0x02,0x00,0x0C,0x00,0x00,0x00,0x00,0x00,0x01,-1,-1}; 
		this.sendCommand = data_IP210;
		this.recePort = S120_PORT;
		this.sendPort = R120_PORT;
	}
	
	public void init(){
		sendUdp = new SendUdp();
		receiveUdp=new ReceiveUdp();
		try {
			detectSocket = new DatagramSocket(recePort);
			// Each receive call waits at most 1000 ms, so the receive loop also ends after one
			// silent second even before MyTask closes the socket.
			detectSocket.setSoTimeout(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startDetect(){
		pool.getCachePool().execute(sendUdp);
		pool.getCachePool().execute(receiveUdp);
		pool.getSchedulePool().schedule(new MyTask(), 1000, TimeUnit.MILLISECONDS);
	}
	
	class SendUdp implements Runnable {

		@Override
		public void run() {
			try {
				// The first wait gives ReceiveUdp, submitted just after, time to start before any
				// reply can come back.
				Thread.sleep(80);
				VDebug.println("Send thread started.....");
				InetAddress address = InetAddress.getByName(remoteAddress);
				DatagramPacket sendPacket = new DatagramPacket(sendCommand,sendCommand.length, address, sendPort);
				int count = 0;
				// Post-increment sends exactly two packets: count 0 and 1 pass, 2 stops the loop.
				while (count++ < 2) {
					detectSocket.send(sendPacket);
					Thread.sleep(80);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	class ReceiveUdp implements Runnable {

		@Override
		public void run() {
			try {
				while (true) {
					byte[] buf = new byte[1024];
					DatagramPacket udpPacket = new DatagramPacket(buf,buf.length);
					detectSocket.receive(udpPacket);
					 // getData returns the whole 1024-byte buffer, not cut to getLength, so bytes
					 // past the reply's length are zeros.
					 byte[] data=udpPacket.getData();
					 BaseConnect.gostring(data);
					VDebug.println("成功获取到了服务器返回的IP" + udpPacket.getAddress().getHostAddress()+"--端口是--"+udpPacket.getPort());
					String remoteIp = udpPacket.getAddress().getHostAddress();
					VDebug.println("local net ===========" + LocalNet);
					// Packets whose source equals the inherited LocalNet are not passed on.
					if (!LocalNet.equals(remoteIp)) {
						if(listener != null){
							listener.receiveRemote(remoteIp,data);
						}
				    }		
				  }
			  }
			catch (SocketTimeoutException e1) {
				VDebug.println("已经超时....");
			} catch (Exception e) {
				VDebug.println("UDP扫描出现了异常情况....");
				e.printStackTrace();
			}
		}

	}

    /**
     * 1秒后关闭
     */
	class MyTask extends TimerTask {
		@Override
		public void run() {
			try {
				if (detectSocket != null) {
					detectSocket.close();
					//检测关闭
					if (listener != null) {
						listener.udpScanClose();
						// Clearing the listener means udpScanClose fires once and the receive loop
						// reports no later reply after it.
						listener = null;
					}
					VDebug.println("定时器正常关闭Socket");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
    
	public void setListener(ReceiveRemoteListener listener) {
		this.listener = listener;
	}

	/**
	 * udp异步扫描通过该接口进行返回扫描到的数据
	 * 使用UDP扫描，设置监听，
	 *
	 */
	public interface ReceiveRemoteListener
	{
		//udp扫描过程中，接收到数据对数据进行解析。
		void   receiveRemote(String ipAddress,byte[] recedata);
		// udp扫描关闭。
		void   udpScanClose();
	}
	
}
