/*
 * Posts to the SelWithdrawals URL and parses the combined reply into SelWithdrawalsBean. With
 * checkCode true, a body like {"code":"3","msg":"..."} shows the msg as a toast and calls
 * onFailure(url, -1, 3).
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.SelWithdrawalsBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 商城商品、banner 与额度
 */
public class SelWithdrawals extends NetBase {

    public SelWithdrawals(Context context) {
        super(context);
    }

    public void selWithdrawals(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<SelWithdrawalsBean> callBack) {
        post(NetConstantValue.getSelWithdrawalsUrl(), jsonObject, showLoading, true, SelWithdrawalsBean.class, callBack);
    }
}
