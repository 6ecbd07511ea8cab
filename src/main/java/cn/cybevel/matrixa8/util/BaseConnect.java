/*
 * Base for network connection classes. On construction it takes the shared ThreadPool and records
 * a local IPv4 address string in LocalNet for subclasses to use. It also offers a hex dump helper
 * for command bytes and a set of int action codes.
 */
package cn.cybevel.matrixa8.util;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class BaseConnect {
    protected ThreadPool pool;
    protected String LocalNet = "";
    public final static String LOOP_IP = "127.0.0.1";

    protected BaseConnect() {
        pool = ThreadPool.getInstance();
        // Worked out once, when the object is built.
        LocalNet = getNavWifiIp();
    }

    protected String getNavWifiIp() {
        // Stays "" if no address is found, or if listing the interfaces fails at the start.
        String wifiIp = "";
        Collection<InetAddress> ips = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface anInterface = en.nextElement();
                VDebug.println(anInterface.toString());
                VDebug.println(anInterface.getMTU() + " " + anInterface.isLoopback() + "" + " " + anInterface.isPointToPoint() + "" + " " + anInterface.isUp() + "" + " " + anInterface.isVirtual() + "");
                for (InterfaceAddress inter : anInterface.getInterfaceAddresses()) {
                    //筛选出本机的IPv4地址
                    if (inter.getAddress() instanceof Inet4Address) {
                        Inet4Address ina = (Inet4Address) inter.getAddress();
                        VDebug.println("本机地址是--------------" + ina.getHostAddress());
                        // Each IPv4 address found overwrites the last one, so the result is the
                        // final IPv4 address in interface order, which may be the loopback
                        // address.
                        wifiIp = ina.getHostAddress();
                    }
                }
            }
            if (wifiIp.equals(LOOP_IP)) {
                en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface anInterface = en.nextElement();
                    Enumeration<InetAddress> inets = anInterface.getInetAddresses();
                    while (inets.hasMoreElements()) {
                        InetAddress ip = inets.nextElement();
                        ips.add(ip);
                    }
                }
                for (InetAddress ip : ips) {
                    if (ip.getHostAddress().length() > 6 && ip.getHostAddress().length() < 20 && !ip.isLoopbackAddress()) {
                        wifiIp = ip.getHostAddress();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            VDebug.println("获取本地wifi地址异常错误！");
        }

        return wifiIp;
    }

    public static String gostring(byte[] value) {
        String s = "";
        for (int i = 0; i < value.length; i++) {
            // Masking with 0xff keeps negative bytes from sign-extending, so (byte) 0xFE gives
            // "fe" and not "fffffffe". Single digits get a leading zero, so {0x0A, (byte) 0xFE}
            // becomes "0a fe " with a trailing space.
            String temp = Integer.toHexString(value[i] & 0xff);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            s = s + temp + " ";
        }
        VDebug.println("命令：" + s);
        return s;
    }

    /**
     * Ten distinct int codes, 1 to 10, one per named operation.
     */
    public final static int Recall = 1;
    public final static int LOCK = 2;
    public final static int NEW_PWD = 3;
    public final static int UNLOCK = 4;
    public final static int DEL_PRE = 5;
    public final static int SAVE_PRE = 6;
    public final static int LOAD_PC_PRESET = 7;
    public final static int LOAD_DEV_PRESET = 8;
    public final static int DAN_ROUT_RECALL = 9;
    public final static int DAN_ROUT_SAVE = 10;
}
