package com.prisatia.user.utils;

public class RegexUtil {
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean IsTelephone(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
