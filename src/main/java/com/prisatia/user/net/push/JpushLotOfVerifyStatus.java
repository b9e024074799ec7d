/*
 * Parses the push body and reports it with the action lot_of_verify_status_action, so
 * JpushReceiver both shows a notification and broadcasts that action to listening screens.
 */
package com.prisatia.user.net.push;

import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;

/**
 * 推送：多项认证状态变化
 */
public class JpushLotOfVerifyStatus {

    public void JpushLotOfVerifyStatus(int type, String result, JpushCallBack jpushCallBack) {
        JpushBaseBean bean = GsonUtil.json2bean(result, JpushBaseBean.class);
        jpushCallBack.callBack(type, bean, "lot_of_verify_status_action");
    }
}
