/*
 * Holds fixed string keys that name each verification item, plus two face-recognition fields that
 * can be changed.
 */
package com.prisatia.user.constant;

/**
 * 全局参数：认证项的名称键与人脸识别的 key
 */
public class GlobalParams {
    public static final String VERIFY_MOTILE = "verify_mobile";
    public static final String VERIFY_TAOBAO = "verify_taobao";
    public static final String VERIFY_JINGDONG = "verify_jingdong";
    public static final String VERIFY_ZHIMA = "verify_zhima";
    public static final String VERIFY_ALI = "verify_ali";
    public static final String VERIFY_MB_MOBILE = "verify_mb_mobile";

    /**
     * These fields are not final, so code elsewhere can assign them while the app runs.
     */
    public static String FACE_PLUS_API_KEY = "";
    public static String FACE_PLUS_API_SECRET = "";
}
