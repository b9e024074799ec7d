/*
 * Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent), which is not served
 * by any registry. It sends and stores nothing; reported errors only go to the device log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }

    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", error);
    }
}
