/*
 * Saves personal info through NetBase.post and then updates the stored status through the onBean
 * hook.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;

import org.json.JSONObject;

/**
 * 保存个人信息，成功后个人信息状态为 1
 */
public class SaveSelfInfo extends NetBase {

    public SaveSelfInfo(Context context) {
        super(context);
    }

    public void saveSelfInfo(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<ResponseBean> callBack) {
        post(NetConstantValue.getSaveSelfInfoUrl(), jsonObject, showLoading, true, ResponseBean.class, callBack);
    }

    /**
     * Runs on the main thread after the reply parses with code "0" (or no code) and before the
     * caller's onSuccess, so the caller already sees the new status. A failed save leaves the
     * stored status as it was.
     */
    @Override
    protected void onBean(Object bean) {
        UserUtil.setSelfInfoStatus(mContext, "1");
    }
}
