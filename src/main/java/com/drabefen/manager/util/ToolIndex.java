/*
 * Integer codes for whiteboard tools, one constant per tool, with 0 meaning no tool. The values
 * are compile-time constants, so code that uses them holds copies of the numbers and must be
 * recompiled if any value changes.
 */
package com.drabefen.manager.util;

/**
 * The codes run from 0 to 19 without gaps, so an int v names a tool here exactly when 0 <= v <=
 * 19.
 */
public class ToolIndex {
	
	/**
	 * 无可用工具
	 */
	public final static int WB_TOOL_NONE=0;
	/**
	 * 选择工具
	 */
	public final static int WB_TOOL_SELECT = 1;
	/**
	 * 删除
	 */
	public final static int WB_TOOL_DELETE = 2;
	/**
	 * 前进
	 */
	public final static int WB_TOOL_REDO = 3;
	/**
	 * 后退
	 */
	public final static int WB_TOOL_UNDO = 4;
	/**
	 * 线
	 */
	public final static int WB_TOOL_LINE = 5;
	/**
	 * 箭头
	 */
	public final static int WB_TOOL_ARROW = 6;
	/**
	 * 铅笔
	 */
	public final static int WB_TOOL_PENCIL = 7;
	/**
	 * 彩色笔
	 */
	public final static int WB_TOOL_MASKPENCIL = 8;
	/**
	 * 矩形
	 */
	public final static int WB_TOOL_RECT = 9;
	/**
	 * 椭圆矩形
	 */
	public final static int WB_TOOL_ROUNDRECT = 10;
	/**
	 * 椭圆
	 */
	public final static int WB_TOOL_ELLIPSE = 11;
	/**
	 * 文字
	 */
	public final static int WB_TOOL_TEXT = 12;
	/**
	 * 漫游
	 */
	public final static int WB_TOOL_HAND = 13;
	/**
	 * 图片
	 */
	public final static int WB_TOOL_PICFILE = 14;
	/**
	 * 截屏矩形
	 */
	public final static int WB_TOOL_CAPRECT = 15;
	/**
	 * 截应用程序窗口
	 */
	public final static int WB_TOOL_CAPWND = 16;
	/**
	 * 粘贴
	 */
	public final static int WB_TOOL_PASTE = 17;
	/**
	 * 清除
	 */
	public final static int WB_TOOL_CLEAR = 18;
	/**
	 *拖动
	 */
	public final static int WB_TOOL_HANDDRAG = 19;
}
