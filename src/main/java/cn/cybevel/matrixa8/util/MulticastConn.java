/*
 * Keeps one process-wide UDP multicast socket joined to a group address and drives it from pooled
 * worker tasks. init builds the socket and the task objects. Once conn is true, the start method
 * runs two tasks: a receiver that hands each datagram to the registered listener, and a sender
 * that sleeps on the shared lock until callNotifyCmd stores a command and raises isChangeCMD.
 * Resending comes in two forms: checkResend repeats one command until its resendMap flag is
 * cleared, and executeCmd repeats the packet at curSendPos in cmdList on a 500 ms schedule.
 * Failures in the worker loops clear conn, and stopConnect closes the socket and drops the
 * listener.
 */
package cn.cybevel.matrixa8.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MulticastConn extends BaseConnect {

    private MulticastSocket socket;

    /**
     * Gates both worker loops, and MyTask closes the connection once it is false. init never sets
     * it, so setConn(true) has to come before startDanteConn or both threads exit at once.
     */
    private boolean conn;
    private static MulticastConn udpSender = null;
    private String LocalNet = "";
    private String curAddr = "";

    /**
     * Must be set through setHeartCmd before the heartbeat task sees heartLock false, since each
     * send reads its length.
     */
    public  byte[] HEART_CMD;
    /**
     * While true, the heartbeat task sends nothing; setHeartLock(false) lets it send HEART_CMD
     * every 3 s.
     */
    private boolean heartLock=true;
    /**
     * Raised by callNotifyCmd and cleared by SendThread; together with lock it hands one pending
     * command at a time to the sender.
     */
    private boolean isChangeCMD;
    /**
     * How many times SendThread sends the current command, 80 ms apart; the notify methods set 1,
     * 3 or 5, so a 5-fold send takes about 400 ms.
     */
    private int sendCount;

    private InetAddress remoteAddress;
    private int sendPort;
    // The Dante group; the setting matrixa8.dante.group points it elsewhere.
    public String SER_IP = System.getProperty("matrixa8.dante.group", "239.254.50.123");
    public int remotePort =9000;

    public SendThread sendThread;
    public ReceiveThread receiveThread;
    public HeartTimeTask heartTimeTask;
    public MyTask myTask;
    private byte[] command;
    public ScheduledFuture future;

    /**
     * Supplied by init; SendThread waits on it and callNotifyCmd notifies on it, so both must see
     * the same object.
     */
    public Object lock;

    /**
     * Caps executeCmd ticks per packet: with 500 ms ticks, ticks 1 to 6 resend and the 7th, about
     * 3.5 s in, reports onResendError instead.
     */
    public int countMax = 6;
    /**
     * With 4, checkResend resends at most three times and then makes one final flag check.
     */
    public int maxResend = 4;
    public int curSendPos;   //当前分包的位置
    public int nextSendPos;   //下一个数据包包号
    public int repeatCount;
    private MulticastConn (){
        // resend flags are keyed 1..30
        for (int i=1;i<=30;i++){
            resendMap.put(i,false);
        }
    }

    /**
     * Opens the socket on remotePort, joins SER_IP and sends through the wlan0 interface. Any
     * failure is only logged, so fields set after the failing step stay unset. The 360 s timeout
     * makes a receive with no traffic for six minutes throw, which ReceiveThread treats as a lost
     * connection.
     */
    public void init(Object lockObj){
        try {
            sendThread = new SendThread();
            receiveThread = new ReceiveThread();
           heartTimeTask = new HeartTimeTask();
            myTask = new MyTask();
            this.lock =lockObj;
            remoteAddress = InetAddress.getByName(SER_IP);
            sendPort =remotePort;
            socket = new MulticastSocket(remotePort);
            // The flag means "disable loopback", so false asks for loopback to stay on.
            socket.setLoopbackMode(false);
            socket.joinGroup(remoteAddress);
            socket.setSoTimeout(360*1000);
            NetworkInterface wlan =  NetworkInterface.getByName("wlan0");
            socket.setNetworkInterface(wlan);
        }catch (Exception e){
            VDebug.println("init socket 失败");
            e.printStackTrace();
        }
    }

    public static MulticastConn getInstance() {
        if (udpSender==null){
            udpSender = new MulticastConn();
        }
        return udpSender;
    }

    public void setHeartCmd(byte[] cmd) {
        this.HEART_CMD = cmd;
    }

    public void setHasChangeCommand(boolean flag) {
        this.isChangeCMD = flag;
    }

    public void notifySendThread(byte[] cmd) {
        sendCount=1;
        callNotifyCmd(cmd);
    }

    public void notifyMulSendThread(byte[] cmd) {
        sendCount=3;
        callNotifyCmd(cmd);
    }

    public void notifyMulLongSendThread(byte[] cmd) {
        sendCount=5;
        callNotifyCmd(cmd);
    }

    /**
     * The command and flag are set before the lock is taken. A sender checking the flag under the
     * lock therefore either sees it or is already waiting when notify runs, so no wakeup is lost.
     */
    public void callNotifyCmd(byte[] cmd) {
        this.command = cmd;
        this.setHasChangeCommand(true);
        if (lock != null) {
            synchronized (lock) {
                this.lock.notify();
            }
        }
    }

    public void setConn(boolean f) {
        this.conn = f;
    }

    public void startDanteConn(){
        VDebug.println("开始链接Dante");
        pool.getCachePool().execute(receiveThread);
        pool.getCachePool().execute(sendThread);

    }
    public void startHeartTask(){
        pool.getCachePool().execute(heartTimeTask);
    }

    public void startTimer(){

        // Runs a fresh MyTask now and every 3 s after each run; it calls stopConnect once conn is
        // false.
        pool.getSchedulePool().scheduleWithFixedDelay(new MyTask(), 0, 3000, TimeUnit.MILLISECONDS);
    }

    public int cmdType;



    /**
     * Runs in a pool task until setResendFlag(cmdType, false) clears the flag. With delayTime 1000
     * and maxResend 4, it checks after 1, 2 and 3 s and resends if the flag is still true. On the
     * fourth pass it waits 1 s more and calls onResendError if the flag is still set, about 4 s
     * after the call. isMulSend picks a 3-fold over a single send.
     */
    public void checkResend(int cmdType, byte[] cmd, int delayTime, boolean isMulSend ) {
        pool.getCachePool().execute(new Runnable() {
            @Override
            public void run() {
                // Counter and delay are this check's own, so checks for other types run apart.
                int curResend = 0;
                int delayResendTime = delayTime;
                resendMap.put(cmdType,true);
                try {
                    while (true){
                        curResend++;
                        if (curResend < maxResend) {
                            Thread.sleep(delayResendTime);
                            if (!resendMap.get(cmdType)) {
                                break;
                            }
                            if (isMulSend) {
                                VDebug.println("========开始重发==============="+cmdType);
                                notifyMulSendThread(cmd);
                            } else {
                                notifySendThread(cmd);
                            }
                        } else {
                            Thread.sleep(delayResendTime);
                            if (getResendFlag(cmdType) && curResend >= maxResend) {
                                if (listener != null) {
                                    listener.onResendError(cmdType);
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Packets of a split command; executeCmd and notifyCutPacketCmd read the entry at curSendPos,
     * so it must exist when they run.
     */
    public ArrayList<byte[]> cmdList = new ArrayList<>();

    public void addCommand(byte[] bytes){

        cmdList.add(bytes);
    }

    /**
     * Stops the periodic repeat but keeps cmdList and curSendPos, so reStartCMD can resume the
     * same packet; clearAllCutData drops both.
     */
    public void clearTimer(){
        if (future!=null){
            future.cancel(true);
            future = null;
        }
        repeatCount = 0;

    }
    public void clearAllCutData(){
        cmdList.clear();
        repeatCount = 0;
        curSendPos = 0;
        if (future!=null){
            future.cancel(true);
            future = null;
        }
    }
    public void setHeartLock(boolean flag){
        this.heartLock = flag;
    }

    /**
     * Sends the packet at curSendPos at once, then every 500 ms while cmdList is not empty,
     * raising repeatCount each tick. When repeatCount passes countMax (tick 7), it reports
     * onResendError(type) and, with a listener set, clears all split data, which cancels this
     * schedule.
     */
    public void executeCmd(final int type) {
        sendCount = 1;
        cmdType = type;
        notifyCutPacketCmd();
        future = pool.getSchedulePool().scheduleAtFixedRate(() -> {
            if (cmdList != null && cmdList.size() > 0) {
                repeatCount++;
                if (repeatCount > countMax) {
                    if (listener!= null){
                        listener.onResendError(type);
                        clearAllCutData();
                    }
                } else {
                    if (cmdList != null && cmdList.size() > 0) {
                        this.command = cmdList.get(curSendPos);
                        notifySendThread(this.command);
                    }
                }
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
    }
    public void notifyCutPacketCmd() {
        this.command = cmdList.get(curSendPos);
        callNotifyCmd(command);
    }

    /**
     * Off the caller's thread, cancels the running schedule, waits 500 ms and restarts executeCmd
     * with the last cmdType at the same curSendPos; does nothing while cmdList is empty.
     */
    public void reStartCMD(){
        pool.getCachePool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cmdList != null && cmdList.size()>0) {
                        clearTimer();
                        Thread.sleep(500);
                        executeCmd(cmdType);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unboxes the stored flag, so a type with no entry yields null and throws
     * NullPointerException.
     */
    public boolean getResendFlag(int type){
        return resendMap.get(type);
    }
    public void setResendFlag(int type,boolean flag){
        resendMap.put(type,flag);
    }

    /**
     * Loops until stopConnect sets socket to null or a send fails; a failure also clears conn.
     */
    class HeartTimeTask implements Runnable{
        @Override
        public void run() {
            try {
                while (socket != null) {
                    if (!heartLock) {
                        DatagramPacket datagramPacket = new DatagramPacket(HEART_CMD, HEART_CMD.length, remoteAddress, sendPort);
                        socket.send(datagramPacket);
                        Thread.sleep(3 * 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                conn = false;
            }

        }
    }


    /**
     * Example: type "tx:" with bytes {0x0A, (byte)0xFF} prints "tx:0a ff ".
     */
    public static void goString(String type,byte[] buffer) {
        String str = "";
        for(int i = 0;i < buffer.length;i++) {
            String tmpString = Integer.toHexString(buffer[i] & 0xff);
            if(tmpString.length() == 1) {
                tmpString = "0" + tmpString;
            }
            tmpString += " ";
            str = str + tmpString;
        }
        VDebug.println(type + str );
    }

    class MyTask extends TimerTask {

        @Override
        public void run() {
            if (!conn) {
                VDebug.println("check connFlag is unconnected");
                stopConnect();
            }
        }
    }
    /**
     * Each datagram gets a fresh 1024-byte buffer, and DatagramPacket cuts longer datagrams to
     * that size. The socket timeout and stopConnect's close both make receive throw, which ends
     * the loop through the catch.
     */
    class ReceiveThread implements Runnable {

        @Override
        public void run() {
            try {
                while (conn) {
                    byte[] buf = new byte[1024];
                    DatagramPacket receiveDatagramPacket = new DatagramPacket(buf, buf.length, remoteAddress, sendPort);
                    socket.receive(receiveDatagramPacket);
                    String ip = receiveDatagramPacket.getAddress().getHostAddress();

                    if (listener != null) {
                        // getData() is the whole buffer; length is the received byte count.
                        listener.onReceiveDanteData(ip, receiveDatagramPacket.getData(), receiveDatagramPacket.getLength());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                VDebug.println("ReceiveThread server break the SCONNect ");
                conn =false;
            }
        }
    }
    /**
     * Waits on lock until a command is flagged, clears the flag and sends it sendCount times.
     * Any exception clears conn and ends the loop.
     */
    class SendThread implements Runnable {

        @Override
        public void run() {
            // conn is read only between iterations; a sender waiting on lock stays blocked until
            // the next notify.
            while (conn) {
                try {
                    if (isChangeCMD){
                        // Cleared before sending, so a command set during the repeats is sent next.
                        isChangeCMD = false;
                        DatagramPacket dp = new DatagramPacket(command, command.length, remoteAddress, sendPort);
                        if (socket!= null) {
                            for (int index = 0; index < sendCount; index ++){
                                socket.send(dp);
                                gostring(command);
                                Thread.sleep(80);
                            }
                        }
                    }else{
                        synchronized (lock) {
                            if (!isChangeCMD) lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    VDebug.println("entry InterruptedException");
                    conn = false;
                } catch (SocketException e) {
                    e.printStackTrace();
                    VDebug.println("entry SocketException");
                    conn = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    conn = false;
                }catch (Exception e){
                    e.printStackTrace();
                    VDebug.println("遇到重大问题退出了");
                    conn =false;
                }
            }
            VDebug.println("no dante conn ,break");
        }

    }


    public boolean isConn() {
        return conn;
    }

    /**
     * conn goes false first, so the loops stop at their next check. connStatus(false) fires once
     * and the listener is dropped, so later worker callbacks are skipped. Closing the socket makes
     * a blocked receive throw, and nulling it ends the heartbeat loop. The finally block repeats
     * the listener and socket steps in case the try stopped partway.
     */
    public void stopConnect() {
        try {
            conn = false;
            if (listener != null) {
                listener.connStatus(false);
                listener = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            sendThread = null;
            receiveThread = null;
            heartTimeTask = null;
            myTask = null;
            VDebug.println("socket close normal");
        } catch (Exception e) {
            e.printStackTrace();
            VDebug.println("stopConnect close socket Exception====");

        } finally {
            if (listener != null) {
                listener.connStatus(false);
                listener = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }


    public void resetMapFlag(){
        for (int i=0;i<resendMap.size();i++){
            resendMap.put(i,false);
        }
    }

    /**
     * Example: (byte)-1 gives "ff", 5 gives "05".
     */
    public String toHexString(byte b) {
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    public byte[] getCommand() {
        return command;
    }

    public void setCurAddr(String s) {
        this.curAddr = s;
    }

      /**
       * onReceiveDanteData and checkResend's onResendError run on pool threads; connStatus(false)
       * runs on whichever thread calls stopConnect.
       */
      public interface DanteConnectListener {
        void onReceiveDanteData(String ip, byte[] data, int length);

        void connStatus(boolean status);

        void onResendError(int type);

    }

      DanteConnectListener listener;

    public void setOnDanteConnectListener(DanteConnectListener danteConnectListener) {
        this.listener = danteConnectListener;
    }


    /**
     * Per-type resend flags; checkResend keeps resending a type only while its entry is true.
     */
    public HashMap<Integer,Boolean> resendMap = new HashMap<>();

}
