/*
 * Wraps one shared Gson instance: json2bean maps JSON keys onto the given class's field names, and
 * bean2json does the reverse.
 */
package com.prisatia.user.net.base;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T json2bean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String bean2json(Object bean) {
        return gson.toJson(bean);
    }
}
