/*
 * A holder with public fields that pairs a speed value with finished and total byte counts.
 */
package com.norveto.zhiwenxinagji.entity;

public class Info {
	public double speed;
	public int hadfinishByte;
	public int totalByte;
}
