/*
 * Makes a bank card repayment and parses the reply into BankRepayBean, with code checking on.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.BankRepayBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 银行卡还款
 */
public class Repayment extends NetBase {

    public Repayment(Context context) {
        super(context);
    }

    /**
     * type is appended to the repayment URL, so type 1 requests the URL plus "?type=1", and the
     * body carries the signed JSON.
     */
    public void repayment(JSONObject jsonObject, View view, boolean showLoading, int type, BaseNetCallBack<BankRepayBean> callBack) {
        post(NetConstantValue.getRepaymentUrl() + "?type=" + type, jsonObject, showLoading, true, BankRepayBean.class, callBack);
    }
}
