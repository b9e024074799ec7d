package com.prisatia.user.utils;

import com.prisatia.user.constant.NetConstantValue;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求体签名：除列表与对象外的所有值按值排序后拼接，加密钥取 MD5，放入 sign
 */
public class SignUtils {
    public static JSONObject signJsonNotContainList(JSONObject jsonObject) throws JSONException {
        List<NameValuePair> params = new ArrayList<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (!(value instanceof JSONArray) && !(value instanceof JSONObject) && !"sign".equals(key)) {
                params.add(new BasicNameValuePair(key, String.valueOf(value)));
            }
        }
        jsonObject.put("sign", net.alrozo.sdk.taobao.utils.SignUtils.getInstance().signNameValue(params, NetConstantValue.SIGN_KEY));
        return jsonObject;
    }
}
