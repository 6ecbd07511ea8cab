/*
 * Keeps app-wide UI state (load, save and delete flags, connection mode, selected positions and
 * lock type) in one lazily created instance returned by getInstance. prePos and manualLockType
 * start at -1, and the other fields start at 0 or false.
 */
package cn.cybevel.matrixa8.bean;

public class Global {
	private static Global gb;
	
	public boolean loadFlag; 
	public boolean savePreFlag;
	public boolean delPreFlag;
	
	public int connMode;
	
	public int chSelPos;
	public int matrixPos;
	public int prePos = -1;
	public int preMode;
	
	public int chNameBarPos;
	public int chNamePos;	
	
	public int manualLockType = -1;

	public static Global getInstance() {
		if (gb == null) {
			gb = new Global();
		}
		return gb;
	}

	private Global() {
		init();
	}

	public void init() {
		
	}
	
}
