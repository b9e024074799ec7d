package com.prisatia.user.utils;

import android.app.Activity;
import android.content.Context;

import com.prisatia.user.base.MyApplication;

public class Utils {
    /**
     * 栈顶界面的简单类名，例如 "SelfInfoActivity"
     */
    public static String getTopActivityName(Context context) {
        Activity top = MyApplication.getTopActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }
}
