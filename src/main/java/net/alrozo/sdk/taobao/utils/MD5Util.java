package net.alrozo.sdk.taobao.utils;

import java.security.MessageDigest;

/**
 * 小写十六进制的 MD5
 */
public class MD5Util {
    public static String getMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(SignUtils.getContentBytes(text, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
