/*
 * Requests a WeChat repayment prepay order and parses the reply into WeChatOrder, with code
 * checking on.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.WeChatOrder;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 微信还款预支付订单
 */
public class GetWeChatOrder extends NetBase {

    public GetWeChatOrder(Context context) {
        super(context);
    }

    /**
     * type travels in the URL, not the body: type 2 gives the WeChat order URL plus "?type=2",
     * while the signed JSON is posted as the body.
     */
    public void getWeChatOrder(JSONObject jsonObject, View view, boolean showLoading, int type, BaseNetCallBack<WeChatOrder> callBack) {
        post(NetConstantValue.getWeChatOrderUrl() + "?type=" + type, jsonObject, showLoading, true, WeChatOrder.class, callBack);
    }
}
