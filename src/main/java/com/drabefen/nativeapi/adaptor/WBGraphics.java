/*
 * Defines whiteboard drawing data: support flags, rotation directions, a class tree of drawable
 * objects, and enums mapping SDK style codes to ints. Each class adds public fields to its parent,
 * from id and objType through points, line style and fill settings to text or picture data, so a
 * subclass instance carries every field above it. The empty leaf classes add no fields and serve
 * only as distinct types over their parent's fields.
 */
package com.drabefen.nativeapi.adaptor;

import android.graphics.Point;

/**
 * 白板绘图类
 */
public class WBGraphics {
	/**
	 * 白板支持类型
	 */
	public static final int WB_SURPPORT_DOC = 1;
	/**
	 * Support flags are single bits, so they combine with OR: DOC 1 | WB 4 gives 5, and (mask &
	 * WB_SURPPORT_PIC) != 0 tests one flag. ALL is 255, which sets the eight low bits and so
	 * passes every single-flag test.
	 */
	public static final int WB_SURPPORT_PIC = 1 << 1;
	public static final int WB_SURPPORT_WB = 1 << 2;
	public static final int WB_SURPPORT_ALL = 255;

	/**
	 * 白板图片旋转方向
	 */
	public static final int WBEMANGLE_CLOCKWISE = 0; //顺时针
	public static final int WBEMANGLE_COUNTERCLOCKWISE = 1; //逆时针

	/**
	 * 白板对象基类
	 */
	public static class WBGraphicsObj {
		public long id;
		public int objType;
		/**
		 * Builds a new pencil object that copies only id and objType; its points, width, colors
		 * and line style stay null or zero, and objType keeps this object's value rather than the
		 * pencil type.
		 */
		public WBPencilGraphics cloneToWBPencil() {
			WBPencilGraphics pencil = new WBPencilGraphics();
			pencil.id = this.id;
			pencil.objType = this.objType;

			return (pencil);
		}
	}

	/**
	 * 白板点基类
	 */
	public static class WBPointGraphics extends WBGraphicsObj {
		public byte pointWidth;
		public long pointColor;
		public Point[] point;
	}

	/**
	 * 白板线基类
	 */
	public static class WBLineGraphics extends WBPointGraphics {
		public int lineStyle;
	}

	/**
	 * 白板面基类
	 */
	public static class WBPlaneGraphics extends WBLineGraphics {
		public int fillMode;
		public int brushStyle;
		public long brushColor;
	}

	/**
	 * 白板文字类
	 */
	public static class WBTextGraphics extends WBPlaneGraphics {
		public LogFont textFont;
		public String text;
		public long textColor;
	}

	/**
	 * 白板图片类
	 */
	public static class WBPictureGraphics extends WBPlaneGraphics {
		public String fileGuid;
		public long fileStreamPos;
		public long fileStreamLength;
		public String fileName;
	}

	/**
	 * SDK底层枚举 白板填充类型
	 */
	public enum WBFillMode
	{
		WB_FILLMODE_FRAME(0),
		WB_FILLMODE_FRAMEBRUSH(1),
		WB_FILLMODE_BRUSH(2);
		WBFillMode(int value) {
			setValue(value);
		}

		/**
		 * Each constant stores its number in value, which getValue returns; setValue is public and
		 * changes that number on the shared enum constant everywhere it is used.
		 */
		public int value;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * SDK底层枚举 白板线类型
	 */
	public enum WBLineStyle
	{
		WB_LINESTYLE_SOLID(0),
		WB_LINESTYLE_DASH(1),
		WB_LINESTYLE_DOT(2),
		WB_LINESTYLE_DASHDOT(3),
		WB_LINESTYLE_DASHDOTDOT(4);
		WBLineStyle(int value) {
			setValue(value);
			this.value = value;
		}

		public int value;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * SDK底层枚举 白板面笔刷类型
	 */
	public enum WBBrushStyle
	{
		WB_BRUSHSTYLE_SOLID(0),
		WB_BRUSHSTYLE_BDIAGONAL(1),
		WB_BRUSHSTYLE_CROSS(2),
		WB_BRUSHSTYLE_DIAGCROSS(3),
		WB_BRUSHSTYLE_FDIAGONAL(4),
		WB_BRUSHSTYLE_HORIZONTAL(5),
		WB_BRUSHSTYLE_VERTICAL(6);

		WBBrushStyle(int value) {
			setValue(value);
			this.value = value;
		}

		public int value;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * SDK底层枚举 白板绘图类型
	 */
	public enum WBObjectType
	{
		/**
		 * The numbers run 0 to 13 in declaration order, so value equals ordinal() unless setValue
		 * changes it.
		 */
		WB_OBJECT_TYPE_EMPTY(0),
		WB_OBJECT_TYPE_BEELINE(1),
		WB_OBJECT_TYPE_ARROW(2),
		WB_OBJECT_TYPE_PENCIL(3),
		WB_OBJECT_TYPE_MASKPENCIL(4),
		WB_OBJECT_TYPE_RECT(5),
		WB_OBJECT_TYPE_ROUNDRECT(6),
		WB_OBJECT_TYPE_ELLIPSE(7),
		WB_OBJECT_TYPE_TEXT(8),
		WB_OBJECT_TYPE_HAND(9),
		WB_OBJECT_TYPE_PIC(10),
		WB_OBJECT_TYPE_POINT(11),
		WB_OBJECT_TYPE_LINE(12),
		WB_OBJECT_TYPE_PLANE(13);

		WBObjectType(int value) {
			setValue(value);
			this.value = value;
		}
		public int value;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * SDK底层 白板点类型
	 */
	public static class WBHandGraphics extends WBPointGraphics {}

	/**
	 * SDK底层 白板线类型
	 */
	public static class WBBeeLineGraphics extends WBLineGraphics {}

	/**
	 * SDK底层 白板线类型
	 */
	public static class WBArrowGraphics extends WBLineGraphics {}

	/**
	 * SDK底层 白板线类型
	 */
	public static class WBPencilGraphics extends WBLineGraphics {}

	/**
	 * SDK底层 白板线类型
	 */
	public static class WBMaskPencilGraphics extends WBLineGraphics {}

	/**
	 * SDK底层 白板面类型
	 */
	public static class WBRectGraphics extends WBPlaneGraphics {}

	/**
	 * SDK底层 白板面类型
	 */
	public static class WBRoundRectGraphics extends WBPlaneGraphics {}

	/**
	 * SDK底层 白板面类型
	 */
	public static class WBEllipseGraphics extends WBPlaneGraphics {}
}
