/*
 * Models one matrix device: identity and login fields, a fixed set of channels, a Matrix, a
 * Preset, a recall byte buffer and Dante routing state. The constructor builds and names the
 * channels and seeds the routing arrays. copy2DanteDevListStr turns danTranDevList into display
 * labels, and compareTo orders devices by devHID.
 */
package cn.cybevel.matrixa8.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

public class Device implements Serializable, Comparable<Device> {
	private static final long serialVersionUID = 1L;
	public int NORMAL = 1;
	
	public int HIT_MUSIC = 0;
	public int hitMusicLength = 3830;
	public int normalLength = 3806;
	public boolean conn;
	public int logo = 0;
	public int max = 24;
	
	private int devId;	
	private int number;
	private String strDevId;
	
	private String name = "M-8080D";
	private String mac;
	private String ip = "-";
	private String danteIp = "--------";
	private String pwd = "MA88";
	private int lockFlag = 0;
	private byte[] arrBytePwd = new byte[4];
	
	private byte[] arrRecall;
	public int recallLength = 3830;
	
	private Channel[] chs;
	private Matrix matrix;
	private Preset preset;

	
	public Device () {
		// Field initializers run before this body, so max is already 24 here.
		chs = new Channel[max];
		matrix = new Matrix();
		preset = new Preset();
		
		// Starts at recallLength bytes; copyRecallData later resizes it to match the incoming
		// buffer.
		arrRecall = new byte[recallLength];

		for (int i = 0; i < max; i++) { // 添加各输出通道并设置通道名
			chs[i] = new Channel();

			// Two banks of twelve: i=0..11 give CH01..CH12, then i=12 gives "CH0"+1 = CH01 and
			// i=21 gives "CH"+10 = CH10, up to i=23 giving CH12.
			if (i<9) {
				chs[i].name = "CH0"+(i+1);
			}
			else if (i>=9 && i<12) {
				chs[i].name = "CH"+(i+1);
			}
			else if (i>=12 && i<21) {
				chs[i].name = "CH0"+(i-11);
			}
			else if (i>=21) {
				chs[i].name = "CH"+(i-11);
			}

			// fixName keeps the default label so it survives later edits to name.
			chs[i].fixName = chs[i].name;
		}

		for (int i=0; i<8; i++) {
			// Keys 0..7 exist but map to null, so readers must null-check the inner map before
			// use.
			mapRout.put(i, null);
		}
		
		// 初始化默认状态
		for (int i=0; i<8; i++) {
			danTranOutData[i] = -1;
			danTranTempDevName[i] = "";
		}
	}
	
	///////////////// Dante //////////////////////////
	public int devHID;
	public int appId;
	public int devLID;
	
	
	public String[] danTranStrDevList;
	public HashMap<Integer, HashMap<Integer, Integer>> mapRout = new HashMap<Integer, HashMap<Integer,Integer>>();	// 保存通道路由数据
	
	public int[] danTranDevData = new int[8];
	public int[] danTranOutData = new int[8];			// 默认为-1
	public int[] danTranIdData = new int[8];
	public String[] danTranTempDevName = new String[8];
	public LinkedList<Device> danTranDevList=new LinkedList<Device>();
	
	
	/**
	 * One label per list entry: index 0 is always "None" and the last is always "Third party
	 * device", so only middle entries use getTotalName. A one-entry list gives just "None", and an
	 * empty list gives an empty array.
	 */
	public void copy2DanteDevListStr(){
		danTranStrDevList = new String[danTranDevList.size()];
		if(danTranStrDevList.length > 0){
			for(int i=0; i<danTranDevList.size(); i++){
				if(i==0){
					danTranStrDevList[i] = "None";
				}else if(i==danTranDevList.size()-1 ) {
					danTranStrDevList[i] = "Third party device";
				}else{
					Device dev = danTranDevList.get(i);
					danTranStrDevList[i] = dev.getTotalName();
				}
			}
		}
	}

	/**
	 * Copies element by element, so arrRecall takes buf's length rather than recallLength and does
	 * not share buf. setArrRecall, by contrast, stores the caller's array itself.
	 */
	public void copyRecallData(byte[] buf) {
		arrRecall = new byte[buf.length];
		for (int i=0; i<buf.length; i++) {
			arrRecall[i] = buf[i];
		}
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public int getDevId() {
		return devId;
	}

	public void setDevId(int devId) {
		this.devId = devId;
	}
	
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public Channel[] getChs() {
		return chs;
	}

	public Matrix getMatrix() {
		return matrix;
	}

	public Preset getPreset() {
		return preset;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public int getLockFlag() {
		return lockFlag;
	}

	public void setLockFlag(int lockFlag) {
		this.lockFlag = lockFlag;
	}

	public String getStrDevId() {
		return strDevId;
	}

	public void setStrDevId(String strDevId) {
		this.strDevId = strDevId;
	}

	public String getDanteIp() {
		return danteIp;
	}

	public void setDanteIp(String danteIp) {
		this.danteIp = danteIp;
	}

	public byte[] getArrBytePwd() {
		return arrBytePwd;
	}

	public void setArrBytePwd(byte[] arrBytePwd) {
		this.arrBytePwd = arrBytePwd;
	}

	public byte[] getArrRecall() {
		return arrRecall;
	}

	public void setArrRecall(byte[] arrRecall) {
		this.arrRecall = arrRecall;
	}
	
	/**
	 * For example, name "M-8080D" with strDevId "3" gives "M-8080D (ID:3)". An unset strDevId
	 * prints as "null".
	 */
	public String getTotalName(){
		return this.name + " (ID:" + strDevId +")";
	}

	/**
	 * 按设备hid升序排序
	 */
	@Override
	public int compareTo(Device another) {
		// Negative when this devHID is smaller; for example, 5 against 9 gives -4, so sorting is
		// ascending.
		return (this.devHID - another.devHID);
	}
	
}
