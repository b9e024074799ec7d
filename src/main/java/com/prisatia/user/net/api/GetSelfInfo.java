/*
 * Fetches the user's personal info into SelfInfoBean. Unlike SaveSelfInfo it does not override
 * onBean, so nothing is written to UserUtil and the caller receives only the parsed bean.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.SelfInfoBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class GetSelfInfo extends NetBase {

    public GetSelfInfo(Context context) {
        super(context);
    }

    public void getSelfInfo(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<SelfInfoBean> callBack) {
        post(NetConstantValue.getSelfInfoUrl(), jsonObject, showLoading, true, SelfInfoBean.class, callBack);
    }
}
