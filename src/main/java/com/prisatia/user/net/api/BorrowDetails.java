/*
 * Fetches product details: NetBase.post signs the JSON, posts it and parses the reply into
 * BorrowDetailsBean. showLoading takes effect only when the context is an Activity, and any code
 * other than "0" goes to onFailure after a toast.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.BorrowDetailsBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 产品详情
 */
public class BorrowDetails extends NetBase {

    public BorrowDetails(Context context) {
        super(context);
    }

    public void getProInfo(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<BorrowDetailsBean> callBack) {
        post(NetConstantValue.getBorrowDetailsUrl(), jsonObject, showLoading, true, BorrowDetailsBean.class, callBack);
    }
}
