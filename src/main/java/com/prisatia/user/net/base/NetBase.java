/*
 * Runs every API call. post signs the request JSON, getDataFromServerByPost sends it on a new
 * thread with HttpURLConnection, and a shared main-thread Handler delivers the outcome. post then
 * checks the business code, parses the body with Gson, lets subclasses store results in onBean and
 * calls the caller's callback. errorType -1 marks a rejected code, -2 a transport or HTTP error,
 * and -3 a signing or parse error.
 */
package com.prisatia.user.net.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prisatia.user.utils.SignUtils;
import com.prisatia.user.utils.ToastUtil;

import net.alrozo.sdk.taobao.utils.LoadingUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 所有接口的基类：在子线程中以 JSON POST 请求后台，在主线程回调
 */
public class NetBase {
    protected Context mContext;
    /**
     * Handler on the main Looper, shared by all instances, so every result reaches the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetBase(Context context) {
        mContext = context;
    }

    public void getDataFromServerByPost(final String url, final JSONObject json, boolean showLoading, final CallBack callBack) {
        // No dialog is made unless one is requested and the context is an Activity, so an
        // application context never gets one.
        final LoadingUtils loading = showLoading && mContext instanceof Activity ? new LoadingUtils(mContext) : null;
        if (loading != null) {
            loading.showProgress("");
        }
        // Each request gets its own thread, so parallel calls may finish in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                int code = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // A connect taking over 10 s, or a gap of over 20 s between reads, throws.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.toString().getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // A status of 400 or above is read from the error stream, which may be null,
                    // and an absent body then gives an empty result.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] bytes = new byte[4096];
                    for (int n; in != null && (n = in.read(bytes)) > 0; ) {
                        buffer.write(bytes, 0, n);
                    }
                    result = buffer.toString("UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String answer = result;
                final int status = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.closeProgress();
                        }
                        // Success needs a body and exactly 200. A 201 reply goes to
                        // onFailure(body, -2, 201), and an unreachable host goes to onFailure("",
                        // -2, -1).
                        if (answer != null && status == HttpURLConnection.HTTP_OK) {
                            callBack.onSuccess(answer, url);
                        } else {
                            callBack.onFailure(answer == null ? "" : answer, -2, status);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 签名后请求，返回体转为 cls；checkCode 为 true 时 code 不为 "0" 走 onFailure 并提示后台的 msg
     */
    public <T> void post(String url, JSONObject jsonObject, boolean showLoading, final boolean checkCode,
                            final Class<T> cls, final BaseNetCallBack<T> callBack) {
        try {
            // Signing runs on the caller's thread, and if it throws, the outer catch reports
            // -3/-1000 at once.
            JSONObject signed = SignUtils.signJsonNotContainList(jsonObject);
            getDataFromServerByPost(url, signed, showLoading, new CallBack() {
                @Override
                public void onSuccess(String result, String url) {
                    try {
                        JSONObject answer = new JSONObject(result);
                        // A body with no code counts as "0" and passes the check.
                        String code = answer.optString("code", "0");
                        if (checkCode && !"0".equals(code)) {
                            ToastUtil.showToast(mContext, answer.optString("msg"));
                            // A code that is not a number, such as "E1", makes parseInt throw, so
                            // the catch reports -3/-1000 after the toast has already been shown.
                            callBack.onFailure(url, -1, Integer.parseInt(code));
                            return;
                        }
                        T bean = GsonUtil.json2bean(result, cls);
                        // onBean runs before onSuccess so that stored state is current when the
                        // caller reacts. An exception in either ends in onFailure(url, -3, -1000).
                        onBean(bean);
                        callBack.onSuccess(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFailure(url, -3, -1000);
                    }
                }

                @Override
                public void onFailure(String result, int errorType, int errorCode) {
                    // Transport failures pass through unchanged.
                    callBack.onFailure(result, errorType, errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure("", -3, -1000);
        }
    }

    /**
     * 解析成功后、回调前的处理，例如保存登录用户
     */
    protected void onBean(Object bean) {
    }
}
