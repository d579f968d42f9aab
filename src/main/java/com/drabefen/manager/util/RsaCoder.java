package com.drabefen.manager.util;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥解密
 */
public class RsaCoder {

    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 十六进制字符串转字节数组，如 "0a1B" 为 {0x0a, 0x1b}
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (Character.digit(hexString.charAt(2 * i), 16) << 4
                    | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /**
     * 用公钥解密
     *
     * @param data 密文
     * @param key  X.509 编码的公钥
     */
    public static byte[] decryptByPublicKey(byte[] data, byte[] key) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
