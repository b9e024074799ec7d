/*
 * Fetches the status of each verification item into AuthenticationStatus. As with the other
 * NetBase wrappers, the request runs on a new thread and the callback fires on the main thread,
 * and any code other than "0" ends in onFailure.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.AuthenticationStatus;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 各项认证的状态
 */
public class GetAuthListStatus extends NetBase {

    public GetAuthListStatus(Context context) {
        super(context);
    }

    public void getAuthList(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<AuthenticationStatus> callBack) {
        post(NetConstantValue.getAuthListStatusUrl(), jsonObject, showLoading, true, AuthenticationStatus.class, callBack);
    }
}
