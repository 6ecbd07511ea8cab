/*
 * Holds two 22 by 22 int grids, status and gains, all zero when created.
 */
package cn.cybevel.matrixa8.bean;

import java.io.Serializable;

public class Matrix implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int[][] arrStatus = new int[22][22];
	public int[][] arrGains = new int[22][22];
}
