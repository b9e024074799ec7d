/*
 * Fetches the bound bank cards into GetBankListBean through NetBase.post with code checking on.
 * Network errors and HTTP statuses other than 200 reach onFailure with errorType -2 and the HTTP
 * status, or with -1 if no response arrived.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.GetBankListBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 已绑定的银行卡
 */
public class GetBindBankList extends NetBase {

    public GetBindBankList(Context context) {
        super(context);
    }

    public void getBindBankList(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<GetBankListBean> callBack) {
        post(NetConstantValue.getBindBankListUrl(), jsonObject, showLoading, true, GetBankListBean.class, callBack);
    }
}
