/*
 * Converts colours between the Java and native layouts by swapping the red and blue bytes and
 * forcing alpha to 0xff in both directions. A round trip keeps the RGB value but always loses any
 * transparency.
 */
package com.drabefen.manager.util;

/**
 * <p>
 * 送白板的颜色一定要做转换，包括设置和接收队方的
 * </p>
 *
 * 16进制：0xaabbcc,aa表示透明度，bb表示red，cc表示blue
 */

public class ColorUtils {

    /**
     * Java颜色转换成C++的颜色
     *
     * @param javaColor Java颜色
     * @return C++颜色
     */
    public static int javaColorToCppColor(int javaColor) {
        // Example: Java 0x80FF8000 has red 0xFF, green 0x80 and blue 0x00, and becomes 0xFF0080FF,
        // with blue in bits 16-23 and red in bits 0-7.
        int red = javaColor >> 16 & 0x000000ff;
        int green = javaColor >> 8 & 0x000000ff;
        int blue = javaColor & 0x000000ff;

        // 透明度固定为不透明
        int cppColor = 0xff000000;
        cppColor |= ((byte) blue & 0xff) << 16;
        cppColor &= 0xffff0000;
        cppColor |= ((byte) green & 0xff) << 8;
        cppColor &= 0xffffff00;
        cppColor |= (byte) red & 0xff;

        return cppColor;
    }

    /**
     * C++颜色转换Java颜色
     *
     * @param cppColor C++颜色
     * @return Java颜色
     */
    public static int cppColorToJavaColor(int cppColor) {
        int blue = cppColor >> 16 & 0x000000ff;
        int green = cppColor >> 8 & 0x000000ff;
        int red = cppColor & 0x000000ff;

        // 透明度固定为不透明
        int javaColor = 0xff000000;
        javaColor |= ((byte) red & 0xff) << 16;
        javaColor &= 0xffff0000;
        javaColor |= ((byte) green & 0xff) << 8;
        javaColor &= 0xffffff00;
        javaColor |= (byte) blue & 0xff;

        return javaColor;
    }
}
