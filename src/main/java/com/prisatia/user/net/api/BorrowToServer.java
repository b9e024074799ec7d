/*
 * Submits a loan application by posting the caller's JSON, after signing, to the borrow endpoint.
 * The reply becomes a BorrowTemp, and a code other than "0" is shown as a toast and passed to
 * onFailure as its numeric value.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.BorrowTemp;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 提交借款申请
 */
public class BorrowToServer extends NetBase {

    public BorrowToServer(Context context) {
        super(context);
    }

    public void postInfo(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<BorrowTemp> callBack) {
        post(NetConstantValue.getBorrowToServerUrl(), jsonObject, showLoading, true, BorrowTemp.class, callBack);
    }
}
