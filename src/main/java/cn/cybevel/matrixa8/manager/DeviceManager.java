/*
 * Process-wide store of what is known about matrix devices. It keeps a list of discovered Device
 * objects, a list of IPs, a Device map and a byte buffer map both keyed by IP, and recall data
 * tables. getInstance creates the single instance on first use, and every caller then shares and
 * changes the same state. When no device is known, get falls back to demoDev so callers still
 * receive a Device.
 */
package cn.cybevel.matrixa8.manager;

import cn.cybevel.matrixa8.bean.Device;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceManager {
    public static final int HIT_MUSIC = 0;
    public static final int NORMAL = 1;
    public static final String HIT_DAN_NAME = "DZ-DANTE";
    public static final String NORMAL_DAN_NAME = "M-8080D";

    public String danteName;
    /**
     * Zero equals HIT_MUSIC. initLogoData reads this value, so after changing it initLogoData must
     * be called again for danteName to follow.
     */
    public int logo = 0;  //hit_Music

    private static DeviceManager manager;
    private ArrayList<Device> devList = new ArrayList<>();
    private ArrayList<String> listIp = new ArrayList<>();
    public HashMap<String, ArrayList<Byte>> mapFastData = new HashMap<>();
    public HashMap<String, Device> mapDevice = new HashMap<>();

    public Device demoDev = new Device();

    public HashMap<Integer, byte[]> mapRecallData = new HashMap<>();
    public int[] recallData = new int[15744];

    public int devPos;
    public int lockFlag;
    public boolean loadFlag;

    /**
     * Runs initLogoData while logo is still 0, so danteName starts as HIT_DAN_NAME.
     */
    private DeviceManager() {
        initLogoData();
    }

    public static DeviceManager getInstance() {
        if (manager == null) {
            manager = new DeviceManager();
        }
        return manager;
    }

    public void initLogoData() {
        if (logo == HIT_MUSIC) {  //HIT_Music
            danteName = HIT_DAN_NAME;
        } else {
            danteName = NORMAL_DAN_NAME;
        }
    }

    /**
     * Stores a fresh empty buffer for the IP, replacing any buffer already stored for it.
     */
    public void addFastHash(String ip) {
        mapFastData.put(ip, new ArrayList<Byte>());
    }

    public void addMapDev(String ip, Device dev) {
        mapDevice.put(ip, dev);
    }

    public void addIp(String ip) {
        this.listIp.add(ip);
    }

    /**
     * Returns "" only when the list is empty. With a non-empty list, pos must be within range or
     * ArrayList.get throws.
     */
    public String getListIp(int pos) {
        if (listIp.size() > 0) {
            return listIp.get(pos);
        }
        return "";
    }

    /**
     * Returns the list itself rather than a copy, so changes the caller makes show up here.
     */
    public ArrayList<String> getListIp() {
        return listIp;
    }

    public void setIpList(ArrayList<String> list) {
        this.listIp = list;
    }

    public void clearListIp() {
        listIp.clear();
    }

    public Device getMapDev(String ip) {
        return mapDevice.get(ip);
    }

    public void clearMapDev() {
        mapDevice.clear();
    }

    public ArrayList<Byte> getFastHashList(String ip) {
        return mapFastData.get(ip);
    }

    public void clearFastHash() {
        mapFastData.clear();
    }

    public Device getDemo() {
        return demoDev;
    }

    /**
     * Clears the IP list, the device list and the device map, but leaves mapFastData and the
     * recall data untouched.
     */
    public void clearDevice() {
        listIp.clear();
        devList.clear();
        mapDevice.clear();
    }

    /**
     * Returns demoDev for an empty list or a negative pos; a pos past the end still reaches
     * devList.get and throws.
     */
    public Device get(int pos) {
        if (devList.size() > 0 && pos >= 0) {
            return devList.get(pos);
        }
        return demoDev;
    }

    public void clearAllConn() {
        for (int i = 0; i < devList.size(); i++) {
            Device dev = devList.get(i);
            dev.conn = false;
        }
    }

    public boolean hasConn() {
        boolean hasConn = false;
        for (int i = 0; i < devList.size(); i++) {
            Device dev = devList.get(i);
            if (dev.conn) {
                hasConn = true;
                break;
            }
        }
        return hasConn;
    }

    /**
     * Returns the first device whose devHID matches devId, or null if none does.
     */
    public Device getFromDevId(int devId) {
        for (int i = 0; i < devList.size(); i++) {
            Device dev = devList.get(i);
            if (devId == dev.devHID) {
                return dev;
            }
        }
        return null;
    }

    public void addListDev(Device dev) {
        devList.add(dev);
    }

    /**
     * Adds d only when no listed device has the same IP. With IPs A and B listed, adding C walks
     * past A, reaches B as the last entry, finds no match and appends C. The loop then meets C
     * itself as the new last entry, matches it and stops. Adding A instead breaks at the first
     * entry and changes nothing.
     */
    public synchronized void addDevice(Device d) {
        if (devList.size() == 0) {
            devList.add(d);
        } else {
            for (int i = 0; i < devList.size(); i++) {
                Device db = devList.get(i);
                if (i != devList.size() - 1) {
                    if (d.getIp().equals(db.getIp())) {
                        break;
                    }
                } else {
                    if (d.getIp().equals(db.getIp())) {
                        break;
                    } else {
                        devList.add(d);
                    }
                }
            }
        }
    }

    public ArrayList<Device> getDeviceList() {
        return devList;
    }
}
