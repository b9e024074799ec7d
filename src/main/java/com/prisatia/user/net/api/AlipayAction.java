/*
 * Requests Alipay repayment data through NetBase.post and never shows a loading dialog. Code
 * checking is on, so callers get onSuccess with an AlipayUrlBean only when the body's code is "0"
 * or absent.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.AlipayUrlBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 支付宝还款地址或线下账户
 */
public class AlipayAction extends NetBase {

    public AlipayAction(Context context) {
        super(context);
    }

    public void getAlipayUrl(JSONObject jsonObject, BaseNetCallBack<AlipayUrlBean> callBack) {
        post(NetConstantValue.getAlipayUrl(), jsonObject, false, true, AlipayUrlBean.class, callBack);
    }
}
