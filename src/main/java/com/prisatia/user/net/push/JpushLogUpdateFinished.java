/*
 * Parses a push body into JpushBaseBean and hands it to the callback with a null action, so
 * JpushReceiver shows a notification but sends no broadcast.
 */
package com.prisatia.user.net.push;

import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;

/**
 * 推送：更新或更新日志完成
 */
public class JpushLogUpdateFinished {

    public void updateLogFinished(int type, String result, JpushCallBack jpushCallBack) {
        JpushBaseBean bean = GsonUtil.json2bean(result, JpushBaseBean.class);
        jpushCallBack.callBack(type, bean, null);
    }
}
