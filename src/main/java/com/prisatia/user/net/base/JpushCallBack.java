/*
 * Implemented by JpushReceiver, which uses type as the notification id.
 */
package com.prisatia.user.net.base;

/**
 * 推送消息处理后的回调；action 为界面监听的广播，没有对应的广播时为 null
 */
public interface JpushCallBack {
    void callBack(int type, JpushBaseBean bean, String action);
}
