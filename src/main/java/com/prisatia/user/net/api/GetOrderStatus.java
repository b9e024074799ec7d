/*
 * Queries the current order's status into OrderStatusModel through NetBase.post. Callers may ask
 * for a loading dialog, and it is closed on the main thread before either callback runs, whatever
 * the outcome.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.OrderStatusModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 当前订单的状态
 */
public class GetOrderStatus extends NetBase {

    public GetOrderStatus(Context context) {
        super(context);
    }

    public void getOrderStatus(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<OrderStatusModel> callBack) {
        post(NetConstantValue.getOrderStatusUrl(), jsonObject, showLoading, true, OrderStatusModel.class, callBack);
    }
}
