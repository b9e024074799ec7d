/*
 * Saves one emergency contact for the logged-in user. The click validates the name and phone,
 * posts them with the stored customer id, and on success sets the contact info status to "1" and
 * closes with RESULT_FIRST_USER. When validation fails, nothing changes locally.
 */
package com.prisatia.user.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.RegexUtil;
import com.prisatia.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急联系人：保存后联系人认证状态为 1，返回 RESULT_FIRST_USER
 */
public class ContactsInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_contact_name;
    private EditText et_contact_phone;

    @Override
    protected int setContentView() {
        return R.layout.activity_contacts_info;
    }

    @Override
    protected void findViews() {
        et_contact_name = (EditText) findViewById(R.id.et_contact_name);
        et_contact_phone = (EditText) findViewById(R.id.et_contact_phone);
    }

    @Override
    protected void setListensers() {
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = et_contact_name.getText().toString().trim();
        String phone = et_contact_phone.getText().toString().trim();
        // One combined message covers both failures, so an empty name and an invalid phone show
        // the same toast. The phone must pass RegexUtil.IsTelephone, the same check used at
        // registration.
        if (name.isEmpty() || !RegexUtil.IsTelephone(phone)) {
            ToastUtil.showToast(mContext, "请填写联系人姓名与手机号");
            return;
        }
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext))
                    .put("contact_name", name).put("contact_phone", phone);
            new NetBase(mContext).post(NetConstantValue.getSaveContactsUrl(), json, true, true, ResponseBean.class,
                    new BaseNetCallBack<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean paramT) {
                            // The status is set only inside the success callback, after the server
                            // has saved the contact.
                            UserUtil.setContactInfoStatus(mContext, "1");
                            // A caller has to check for RESULT_FIRST_USER, not RESULT_OK, to learn
                            // that the contact was saved.
                            setResult(Activity.RESULT_FIRST_USER);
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
