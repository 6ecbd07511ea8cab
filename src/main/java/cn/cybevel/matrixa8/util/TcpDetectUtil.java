/*
 * Runs a 2000 ms fast check over an already connected socket: init starts a receive loop and a
 * one-shot write of detectCmd on the inherited pool, and schedules MyTask to close the socket. The
 * three tasks share connFlag and the socket, and closing the socket ends the blocked read, whose
 * finally block calls onStopFastDetect. Each chunk read before then goes to onReceiveData with the
 * peer's address.
 */
package cn.cybevel.matrixa8.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Tcp快速扫描，使用socket的接口
 *通过发送检测命令并接收返回信息，实现设备的快速检测
 */
public class TcpDetectUtil  extends BaseConnect
{   
	//开启的心跳检测的Socket，建立连接成功后返回
	private  Socket socket;
	//是否处于连接状态
	public boolean connFlag;
    FastTcpListener listener ;
    //可以通过该接口，由其他类实现该接口，设置监听。
    public void setFastListener(FastTcpListener listener) {
		this.listener = listener;
	}
    MyTask myTask ;
	ReceiveThread receiveThread ;
    SendThread sendThread ;
    //A8发送的快速扫描命令
    public byte[] detectCmd = {0x01,0x20,0x03,0x00,0x10,-1,-1,-1,-1,0,0x03,0,0x0A,-12,-86,0x40};
	public TcpDetectUtil(Socket socket) {
		super();
		this.socket = socket;
		receiveThread = new ReceiveThread();
		sendThread = new SendThread();
	}
	
    /**
     * 初始化，并开启任务
     */
	public void init(){
		myTask = new MyTask();
		// Set before the tasks are submitted, because SendThread only writes if it finds connFlag
		// true.
		this.connFlag = true;
		pool.getCachePool().execute(receiveThread);
		pool.getCachePool().execute(sendThread);
		pool.getSchedulePool().schedule(myTask, 2000, TimeUnit.MILLISECONDS);
	}

	class ReceiveThread implements Runnable{
		@Override
		public void run() {
			try {
				while (connFlag) {
					byte[] buf = new byte[1024];
					int len = 0;
					DataInputStream  dis = new DataInputStream(socket.getInputStream());
					len = dis.read(buf);
					// Copy to exactly len bytes, e.g. 16 of the 1024, so the listener gets only
					// what this read returned.
					byte[] readbuf = new byte[len];
					System.arraycopy(buf, 0, readbuf, 0, len);
					if (listener != null) {
						listener.onReceiveData(socket.getInetAddress().getHostAddress(),readbuf);
					}
				}
			} catch (Exception e) {
				VDebug.println("server break the connect ");
				connFlag = false;
				return;
			} finally {
				// Runs on every exit, so onStopFastDetect is called once per receive loop, also
				// when MyTask closed the socket under the read.
				connFlag = false;
				if (socket != null && socket.isConnected()) {
					try {
						socket.shutdownInput();
						socket.shutdownOutput();
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (listener != null) {
					listener.onStopFastDetect(socket.getInetAddress().getHostAddress());
				}
			}
		}
	}
	class SendThread implements Runnable{
		private DataOutputStream out;
		@Override
		public void run() {
			try {
				// A SocketException clears connFlag so the receive loop stops after its current
				// read; other IOExceptions are only logged.
				if (connFlag) {
					VDebug.println("new command ,ready to send");
					out = new DataOutputStream(socket.getOutputStream());
					out.write(detectCmd);
					out.flush();
					 TcpConn.gostring("发送的命令是---", detectCmd);
				}else {
					VDebug.println("no connect ,break");
				}	
			}
			catch(SocketException  se)
			{
				VDebug.println("entry SocketException");
				connFlag = false;
			}
			catch(IOException e1)
			{ 
				VDebug.println("entry IOException");
			}
		}
	}
	//定时关闭连接，结束快速检测
	class MyTask extends TimerTask
	{
		@Override
		public void run() {
			try
			{
				VDebug.println("开始定时器");
				if (socket != null	&& socket.isConnected()) {
					// Cleared before closing so the receive loop starts no new read after the
					// blocked one fails.
					connFlag = false;
					socket.shutdownInput();
					socket.shutdownOutput();
					socket.close();
				}
			}catch(Exception e){
				e.printStackTrace();
				
			}
			finally{
				connFlag = false ;
			}
		}	
	}
	
	public interface FastTcpListener
	{
		void onStopFastDetect(String ip);
		void onReceiveData(String ip,byte[] content);
	}
}
