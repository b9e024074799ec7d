/*
 * Loads the order list into OrderListModel without a dialog and with checkCode false, so
 * NetBase.post skips the toast and parses every 200 reply. Only transport, HTTP or parse errors
 * reach onFailure.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.OrderListModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 订单列表，code 由调用方判断
 */
public class GetOrderList extends NetBase {

    public GetOrderList(Context context) {
        super(context);
    }

    public void getOrderList(JSONObject jsonObject, BaseNetCallBack<OrderListModel> callBack) {
        post(NetConstantValue.getOrderListUrl(), jsonObject, false, false, OrderListModel.class, callBack);
    }
}
