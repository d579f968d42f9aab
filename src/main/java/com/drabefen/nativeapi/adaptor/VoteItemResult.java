/*
 * Holds a chosen item number and an int array of multi-choice selections.
 */
package com.drabefen.nativeapi.adaptor;

public class VoteItemResult {
	public int item;
	/* 多选项选择的情况 */
	public int[] lsSel;
}
