/*
 * Typed result of NetBase.post, where onSuccess always runs on the main thread.
 */
package com.prisatia.user.net.base;

/**
 * 解析为实体后的回调
 */
public interface BaseNetCallBack<T> {
    void onSuccess(T paramT);

    void onFailure(String url, int errorType, int errorCode);
}
