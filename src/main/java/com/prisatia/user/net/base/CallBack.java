/*
 * Raw string result from getDataFromServerByPost, which calls it on the main thread.
 */
package com.prisatia.user.net.base;

/**
 * 网络请求的原始回调：成功时给出返回的字符串
 */
public interface CallBack {
    void onSuccess(String result, String url);

    void onFailure(String result, int errorType, int errorCode);
}
