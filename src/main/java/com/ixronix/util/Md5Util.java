/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.ixronix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5签名工具类
 */
public class Md5Util {
    public static String md5(String secret){
        //创建一个提供信息摘要算法的对象，初始化为md5算法对象
        try {
            MessageDigest md=MessageDigest.getInstance("MD5");
            //将字符串转换成byte数组，然后进行哈希计算
            byte[] bs=md.digest(secret.getBytes());
            //循环在上面得到的bs
            StringBuffer stringBuffer=new StringBuffer();
            for (int offset = 0, bsLength = bs.length; offset < bsLength; offset++) {
                byte b = bs[offset];
                // Masking with 0xff turns a signed byte such as -1 into 255, giving "ff" instead
                // of the eight-digit form of a negative int.
                int i=b&0xff;
                //int类型的i需要转换成16进制的字符，Integer.toHexString可以将其变成字符串类型
                String hexString=Integer.toHexString(i);
                // A single hex digit gets a leading zero so each byte adds exactly two characters;
                // 10 becomes "0a".
                if(hexString.length()<2){
                    hexString="0"+hexString;
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, which standard Java platforms are required to
        // provide.
        throw new RuntimeException("永远不会发生");
    }
}
