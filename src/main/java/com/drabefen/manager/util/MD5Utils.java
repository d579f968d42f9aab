/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.drabefen.manager.util;

import com.drabefen.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The text is encoded with the platform default charset before hashing. Each byte is masked to
     * 0..255 and padded to two hex digits, so a successful result has 32 characters: byte 0x05
     * gives "05" and byte -1 gives "ff". If MD5 is unavailable the error is logged and "" is
     * returned.
     */
    public static String caclMd5(String pass) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes());
            byte[] buffer = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : buffer) {
                int num = b & 0xff;
                if (num < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(num));
            }
            result = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            Logger.error("MD5Utils", e);
            e.printStackTrace();
        }
        return result;
    }

}
