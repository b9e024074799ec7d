/*
 * Places a white-bill payment order and parses the reply into OrderPayResultModel. Because
 * checkCode is false, a business error still arrives through onSuccess, and onFailure is left for
 * transport, non-200, signing or JSON errors (errorType -2 or -3).
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.OrderPayResultModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 白条付款下单，code 由调用方判断
 */
public class GetOrderPayResult extends NetBase {

    public GetOrderPayResult(Context context) {
        super(context);
    }

    public void getOrderPayResult(JSONObject jsonObject, BaseNetCallBack<OrderPayResultModel> callBack) {
        post(NetConstantValue.getOrderPayResultUrl(), jsonObject, false, false, OrderPayResultModel.class, callBack);
    }
}
