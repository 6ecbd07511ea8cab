/*
 * Keeps one TCP connection to the device and runs three workers over it. init must supply the
 * socket and the lock object before start, which marks the connection live, tells the listener,
 * submits the receive, heartbeat and send runnables to the inherited pool and starts a 3-second
 * timer. Callers post work through notifySendThread, or through addCommand and then sendCommand;
 * these set changeCmd and notify on lock. All workers share the conn flag, and once it is cleared
 * the timer calls stopConnect to tear everything down.
 */
package cn.cybevel.matrixa8.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TcpConn extends BaseConnect {
    /**
     * 发送指令的socket
     */
    private Socket socket;
    private Timer timer;
    /**
     * Each worker loop runs while this is true, and a worker that hits a broken connection sets it
     * false.
     */
    boolean conn;//判断是否连接
    /**
     * Pause in milliseconds after each send pass.
     */
    public int sleepTime = 80;//发送指令时间间隔
    ReceiveThread receiveThread = new ReceiveThread();//接收指令线程
    HeartTimeTask heartTimeTask = new HeartTimeTask();//心跳包发送的线程
    SendThread sendThread = new SendThread();//发送指令线程
    private SocketConnectListener listener;
    /**
     * Sent only when commandList is empty at send time.
     */
    private byte[] command;//要发送的指令
    /**
     * Callers set this to wake the send worker, which clears it after each pass.
     */
    public boolean changeCmd;
    private Object lock;//执行发数据的线程锁
    /**
     * While true, the heartbeat worker neither sends nor counts.
     */
    private boolean ackLock;//判断dsp没收到心跳包，然后直接关闭socket所加的锁
    private byte[] heartCommand;//心跳包指令
    public int max = 3;
    /**
     * Heartbeats sent since the last stopConnect; once the count exceeds 4 the connection is
     * closed.
     */
    public int ackCount = 0;
    MyTask myTask;

    /**
     * Written in order on the next send pass and then cleared; it takes precedence over command.
     */
    ArrayList<byte[]> commandList = new ArrayList<byte[]>();
    private static TcpConn tcpConn;

    private TcpConn() {

    }

    /**
     * Must run before start; the lock passed here is the monitor the send worker waits on and the
     * notifiers use.
     */
    public TcpConn init(Socket socket, Object lock) {
        this.socket = socket;
        this.lock = lock;
        return this;
    }

    public static TcpConn getInstance() {
        if (tcpConn == null) {
            tcpConn = new TcpConn();
        }
        return tcpConn;
    }

    /**
     * 加入传送数据
     */
    public void notifySendThread(byte[] cmd) {
        // Replaces any single command not yet sent. If lock is null, as after stopConnect, the
        // flag is set but nothing is woken.
        this.command = cmd;
        setChangeCmd(true);
        if (lock != null) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public TcpConn addCommand(byte[] bytes) {
        // Returns the shared instance so calls can be chained; nothing is sent until sendCommand.
        commandList.add(bytes);
        return tcpConn;
    }

    public void sendCommand() {
        // When a pass is already pending, the worker reads the list when that pass runs, so no
        // second notify is needed.
        if (!isChangeCmd()) {
            setChangeCmd(true);
            if (lock != null) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }

    public void clearCommand() {
        commandList.clear();
    }

    public ArrayList<byte[]> getCommandList() {
        return commandList;
    }

    /**
     * 关闭Soket
     */
    public void stopConnect() {
        try {
            if (null != socket && socket.isConnected()) {
                // conn is cleared first so that every worker loop ends, and shutting down input
                // unblocks the pending read in the receive worker.
                conn = false;
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            }
            if (listener != null) {
                listener.connStatus(false);
            }
            // Dropping lock stops later notifies, so init must supply a new one before the next
            // start.
            lock = null;
            VDebug.println("socket close normal");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resets the heartbeat state, ends the pool and cancels the timer even when closing
            // the socket failed.
            ackCount = 0;
            ackLock = false;
            pool.end();
            stopTimer();
        }

    }

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnSocketConnListener(SocketConnectListener listener) {
        this.listener = listener;
    }

    public void start() {
        conn = true;
        if (listener != null) {
            listener.connStatus(true);
        }
        pool.getCachePool().execute(receiveThread);
        pool.getCachePool().execute(heartTimeTask);
        pool.getCachePool().execute(sendThread);
        timer = new Timer();
        // MyTask runs at once and then every 3000 ms.
        timer.scheduleAtFixedRate(new MyTask(), 0, 3000);
    }

    public void setHeartCmd(byte[] heartCommand) {
        this.heartCommand = heartCommand;
    }

    class SendThread implements Runnable {
        private DataOutputStream out;

        @Override
        public void run() {
            while (true) {
                try {
                    // The outer loop retries after any caught exception, and the break runs only
                    // once conn is false. A SocketException clears conn, while an interrupt or
                    // other IO error keeps it and loops again.
                    while (conn) {// 循环不断地从集合中取出要发送的消息
                        if (changeCmd) {
                            out = new DataOutputStream(socket.getOutputStream());
                            if (commandList.size() == 0) {
                                byte[] cmd = getCommand();
                                out.write(cmd);
                                out.flush();
                            } else {
                                for (int i = 0; i < commandList.size(); i++) {
                                    byte[] cmd = commandList.get(i);
                                    out.write(cmd);
                                    out.flush();
                                    Thread.sleep(30);
                                }
                            }
                            // The flag and the sent commands are cleared before this pause, so a
                            // command queued during it goes out once the pause ends.
                            changeCmd = false;
                            clearCommand();
                            Thread.sleep(sleepTime);
                        } else {
                            synchronized (lock) {
                                // The flag is checked again under the lock because notifiers set
                                // it before taking the lock, so a notify sent before this wait is
                                // not lost.
                                if (!changeCmd) lock.wait();
                            }
                        }
                    }
                    VDebug.println("no connect ,break");
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    VDebug.println("entry InterruptedException");
                } catch (SocketException e) {
                    e.printStackTrace();
                    VDebug.println("entry SocketException");
                    conn = false;
                } catch (IOException e) {
                    VDebug.println("entry IOException");
                } catch (Exception e) {
                    VDebug.println("遇到重大问题退出了");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 接收服务端发过来的数据
     */
    class ReceiveThread implements Runnable {

        @Override
        public void run() {
            try {
                while (conn) {
                    DataInputStream dis = new DataInputStream(
                            socket.getInputStream());

                    byte[] b = new byte[1024];// 读取服务器发送来的数据到缓冲区中
                    // TCP gives no frame boundaries, so a device frame can arrive split or merged
                    // across reads of up to 1024 bytes. A result of 0 is not delivered, and -1
                    // (the device closed the connection) ends it.
                    int len = dis.read(b);
                    if (len < 0) {
                        conn = false;
                    }
                    if (len > 0) {
                        // Each chunk is copied into an array of exact length before it is passed
                        // on with the remote host address.
                        byte[] data = new byte[len];
                        System.arraycopy(b, 0, data, 0, len);
                        if (listener != null) {
                            listener.onReceiveTcpData(socket.getInetAddress().getHostAddress(), data, len);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                VDebug.println("ReceiveThread server break the connect ");
                // A read error or a closed socket ends this worker for good; it is not restarted.
                conn = false;
            }
        }

    }

    /**
     * 每隔三秒发送一次心跳包
     */
    class HeartTimeTask implements Runnable {
        public void run() {

            try {
                while (true) {
                    if (!ackLock) {
                        // Counts 0 to 4 each send one heartbeat, so after five sends ackCount is
                        // 5. The next check, about 15 s after the first, calls stopConnect unless
                        // ackCount is lowered in between.
                        if (ackCount > 4) {
                            stopConnect();
                            return;
                        }
                        if (heartCommand != null) {
                            DataOutputStream out = new DataOutputStream(
                                    socket.getOutputStream());
                            out.write(heartCommand);
                            out.flush();
                            VDebug.println("发送ACK......");
                        }
                        // The count rises even when no heartbeat command is set.
                        ackCount++;
                    }
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
                VDebug.println("HeartTimeTask server break the connect ");
                // A write failure clears conn; the timer then sees this and runs stopConnect.
                conn = false;
            }
        }
    }

    public boolean isConn() {
        return conn;
    }


    public void setAckLock(boolean ackLock) {
        this.ackLock = ackLock;
    }

    public void setSendTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * 连接状态回调
     */
    public interface SocketConnectListener {
        /**
         * 连接状态
         *
         * @param connStatus ture 连接 false 断开
         */
        public void connStatus(boolean connStatus);

        /**
         * 回调接收的数据
         */
        public void onReceiveTcpData(String ip, byte[] data, int len);
    }

    public static void gostring(String name, byte[] data) {
        String hex = "";
        for (int i = 0; i < data.length; i++) {
            // Each byte becomes two lowercase hex digits followed by a space: {0x01, (byte) 0xB4}
            // prints "01 b4 ".
            String digits = Integer.toHexString(data[i] & 0xff);
            if (digits.length() == 1) {
                digits = "0" + digits;
            }
            hex += digits + " ";
        }
        VDebug.println(name + hex);
    }

    public boolean isChangeCmd() {
        return changeCmd;
    }

    public void setChangeCmd(boolean changeCmd) {
        this.changeCmd = changeCmd;

    }

    class MyTask extends TimerTask {
        @Override
        public void run() {
            // Through this check, a worker that clears conn leads to a full teardown within about
            // 3 s.
            if (!conn) {
                VDebug.println("check connFlag is unconnected");
                stopConnect();
            }
        }
    }
}
