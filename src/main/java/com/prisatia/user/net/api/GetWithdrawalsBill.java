/*
 * Fetches the white-bill summary into WithdrawalsBillBigBean through NetBase.post with code
 * checking on. If the body is not JSON or cannot be mapped, the parse failure reaches onFailure
 * with errorType -3 and errorCode -1000.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.WithdrawalsBillBigBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 白条账单汇总
 */
public class GetWithdrawalsBill extends NetBase {

    public GetWithdrawalsBill(Context context) {
        super(context);
    }

    public void getWithdrawalsBill(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<WithdrawalsBillBigBean> callBack) {
        post(NetConstantValue.getWithdrawalsBillUrl(), jsonObject, showLoading, true, WithdrawalsBillBigBean.class, callBack);
    }
}
