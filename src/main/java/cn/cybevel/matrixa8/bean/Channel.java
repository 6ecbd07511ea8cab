/*
 * Holds one audio channel's display names and its settings as plain ints. copyParam copies the
 * settings from another channel but leaves name, fixName, link and chTempGain as they were, so the
 * target keeps its own label.
 */
package cn.cybevel.matrixa8.bean;

import java.io.Serializable;

public class Channel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String fixName;
	
	public int mainAss;
	public int phase;
	public int mute;
	public int solo;
	public int delay;
	public int delayOnOff;
	public int eqOnOff;
	public int gateOnOff;
	public int compOnOff;
	public int dynOnOff;
	public int chGain;
	public int link;
	
	public int chTempGain;
	
	public void copyParam(Channel temp) {
		mainAss     = temp.mainAss;
		phase       = temp.phase;
		mute        = temp.mute;
		solo        = temp.solo;
		delay       = temp.delay;
		delayOnOff  = temp.delayOnOff;
		eqOnOff     = temp.eqOnOff;
		gateOnOff   = temp.gateOnOff;
		compOnOff   = temp.compOnOff;
		dynOnOff    = temp.dynOnOff;
		chGain      = temp.chGain;
	}
	
}
