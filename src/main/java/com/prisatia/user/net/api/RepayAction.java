/*
 * Lists the available repayment channels as a RepayTypeListBean. It never shows a loading dialog,
 * and a code other than "0" in the reply shows the server msg as a toast and calls onFailure.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.RepayTypeListBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 可用的还款渠道
 */
public class RepayAction extends NetBase {

    public RepayAction(Context context) {
        super(context);
    }

    public void getRepayTypeList(JSONObject jsonObject, BaseNetCallBack<RepayTypeListBean> callBack) {
        post(NetConstantValue.getRepayTypeListUrl(), jsonObject, false, true, RepayTypeListBean.class, callBack);
    }
}
