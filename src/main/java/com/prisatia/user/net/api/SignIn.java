/*
 * Signs the user in through NetBase.post and stores the returned user before reporting success.
 */
package com.prisatia.user.net.api;

import android.content.Context;
import android.view.View;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.SignInBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;

import org.json.JSONObject;

/**
 * 登录，成功后保存登录用户
 */
public class SignIn extends NetBase {

    public SignIn(Context context) {
        super(context);
    }

    public void signIn(JSONObject jsonObject, View view, boolean showLoading, BaseNetCallBack<SignInBean> callBack) {
        post(NetConstantValue.getSignInUrl(), jsonObject, showLoading, true, SignInBean.class, callBack);
    }

    /**
     * Called by NetBase.post after parsing and before callBack.onSuccess, so the user is already
     * in SharedPreferences when the caller runs. The cast holds because post was given
     * SignInBean.class.
     */
    @Override
    protected void onBean(Object bean) {
        UserUtil.saveUser(mContext, ((SignInBean) bean).getData());
    }
}
