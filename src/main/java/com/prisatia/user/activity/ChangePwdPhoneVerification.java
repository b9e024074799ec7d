/*
 * Resets a password by mobile number. The title reads "找回密码" when the type extra is "2" and "修改密码"
 * otherwise, but the submit click always posts the mobile number and new password to the reset
 * url. Validation runs before any request is made, and success shows a toast and closes the
 * screen.
 */
package com.prisatia.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.utils.RegexUtil;
import com.prisatia.user.utils.ToastUtil;
import com.prisatia.user.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码（type 为 "2"）：手机号与新密码
 */
public class ChangePwdPhoneVerification extends BaseActivity implements View.OnClickListener {
    private EditText et_mobile;
    private EditText et_password;
    private Button bt_submit;

    @Override
    protected int setContentView() {
        return R.layout.activity_account_form;
    }

    /**
     * Any type other than "2", including a missing extra, gives the change-password title.
     */
    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("2".equals(getIntent().getStringExtra("type")) ? "找回密码" : "修改密码");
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
        String mobile = et_mobile.getText().toString().trim();
        // Trimming means a password made only of spaces counts as empty, and leading or trailing
        // spaces are never sent.
        String password = et_password.getText().toString().trim();
        // Checks run in order and stop at the first failure, so an invalid mobile number is
        // reported even when the password is also empty.
        if (!RegexUtil.IsTelephone(mobile)) {
            ToastUtil.showToast(mContext, "不是合法的手机号码");
        } else if (password.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入新密码");
        } else {
            try {
                JSONObject json = new JSONObject().put("mobile", mobile).put("password", password);
                new NetBase(mContext).post(NetConstantValue.getResetPasswordUrl(), json, true, true, ResponseBean.class,
                        new BaseNetCallBack<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean paramT) {
                                // Nothing is stored locally; the user has to log in again with the
                                // new password.
                                ToastUtil.showToast(mContext, "密码已重置，请登录");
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
}
