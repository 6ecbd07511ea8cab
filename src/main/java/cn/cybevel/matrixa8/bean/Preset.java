/*
 * Keeps preset names. devPreNames starts with 24 "Empty" entries, localPreNames starts empty, and
 * checkPos holds the selected position.
 */
package cn.cybevel.matrixa8.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class Preset implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int checkPos;		//当前选中的预设
	public String EMP = "Empty";
	
	public LinkedList<String> devPreNames=new LinkedList<String>();
	public LinkedList<String> localPreNames=new LinkedList<String>();
	
	public Preset(){
		for (int i = 0; i < 24; i++) {
			devPreNames.add(EMP);
		}
	}
}
