/*
 * Registers a new account and then logs it in. The click validates the mobile number and password,
 * posts them to the register url, and on success calls signIn with the same values. signIn sends
 * them together with the device id and push registration id. On success it stores the password,
 * broadcasts order_success_success_action and login_success_action, and closes with result 7.
 */
package com.prisatia.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.model.SignInBean;
import com.prisatia.user.net.api.SignIn;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.RegexUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.prisatia.user.utils.ToastUtil;
import com.prisatia.user.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号与密码注册后直接登录，返回结果 7 以关闭登录页
 */
public class RegisteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code returned to the caller after both registration and login have succeeded.
     */
    private final int REGISTESUCCESS = 7;
    private EditText et_mobile;
    private EditText et_password;
    private Button bt_submit;

    @Override
    protected int setContentView() {
        return R.layout.activity_account_form;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("注册");
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_submit = (Button) findViewById(R.id.bt_submit);
    }

    @Override
    protected void setListensers() {
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are final so the success callback can pass the same values on to signIn.
        final String mobile = et_mobile.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        // The mobile number is checked before the password, so only the first problem is reported.
        if (!RegexUtil.IsTelephone(mobile)) {
            ToastUtil.showToast(mContext, "不是合法的手机号码");
        } else if (password.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入密码");
        } else {
            try {
                JSONObject json = new JSONObject().put("mobile", mobile).put("password", password);
                new NetBase(mContext).post(NetConstantValue.getRegisterUrl(), json, true, true, ResponseBean.class,
                        new BaseNetCallBack<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean paramT) {
                                // Login starts only after the server has accepted the
                                // registration; a failed registration never reaches signIn.
                                signIn(mobile, password);
                            }

                            @Override
                            public void onFailure(String url, int errorType, int errorCode) {
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the login request from the new credentials plus the device id from UserUtil and the
     * registration id from JPushInterface.
     */
    private void signIn(String mobile, final String password) {
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", UserUtil.getDeviceId(mContext));
            json.put("mobile", mobile);
            json.put("password", password);
            json.put("push_id", JPushInterface.getRegistrationID(mContext));
            new SignIn(mContext).signIn(json, bt_submit, true, new BaseNetCallBack<SignInBean>() {
                @Override
                public void onSuccess(SignInBean signInBean) {
                    // The password is stored only after login succeeds, using the value typed at
                    // registration.
                    UserUtil.setLoginPassword(mContext, password);
                    // Both broadcasts go out before this screen closes, so registered receivers
                    // hear of the login first.
                    new SendBroadCastUtil(mContext).sendBroad("order_success_success_action", null);
                    new SendBroadCastUtil(mContext).sendBroad("login_success_action", null);
                    // Result 7 is set before backActivity, so the caller receives it.
                    setResult(REGISTESUCCESS);
                    backActivity();
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
