package com.prisatia.user.utils;

import android.content.Context;

import com.prisatia.user.net.base.UserUtil;

public class MainUtil {
    /**
     * 已保存登录用户的 id 即为已登录
     */
    public static boolean isLogin(Context context) {
        return !UserUtil.getId(context).isEmpty();
    }
}
