/*
 * Reports an order status by posting the given JSON to the add-order-status URL through
 * NetBase.post. The reply is parsed into AddOrderStatusModel, and a code other than "0" shows the
 * server msg as a toast and calls onFailure with errorType -1.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.AddOrderStatusModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 上报订单状态
 */
public class AddOrderStatus extends NetBase {

    public AddOrderStatus(Context context) {
        super(context);
    }

    public void addOrderStatus(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<AddOrderStatusModel> callBack) {
        post(NetConstantValue.getAddOrderStatusUrl(), jsonObject, showLoading, true, AddOrderStatusModel.class, callBack);
    }
}
