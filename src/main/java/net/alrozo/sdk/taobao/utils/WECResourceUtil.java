package net.alrozo.sdk.taobao.utils;

import android.content.Context;

/**
 * 按名称在宿主应用的包中查找资源 id
 */
public class WECResourceUtil {
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }
}
