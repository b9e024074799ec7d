/*
 * Binds a bank card for the logged-in user. The submit click checks the typed card number and bank
 * name, posts them with the stored customer id, and on success marks the card as bound in
 * UserUtil. If the screen was opened with mall_pro_data in its extras, success also forwards those
 * same extras to the order confirmation screen, so the purchase continues after binding. Either
 * way the screen finishes with RESULT_OK.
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
import com.prisatia.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡；从商城下单进入时（带 mall_pro_data）绑定后继续到订单确认
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_card_num;
    private EditText et_bank_name;

    @Override
    protected int setContentView() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void findViews() {
        et_card_num = (EditText) findViewById(R.id.et_card_num);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
    }

    @Override
    protected void setListensers() {
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Spaces are stripped before validation, so "1234 5678 9012 3456" becomes the 16-digit
        // "1234567890123456" and passes the 12-to-19-digit check.
        String cardNum = et_card_num.getText().toString().replace(" ", "");
        String bankName = et_bank_name.getText().toString().trim();
        if (!cardNum.matches("\\d{12,19}") || bankName.isEmpty()) {
            ToastUtil.showToast(mContext, "请填写正确的银行卡号与开户行");
            return;
        }
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext))
                    .put("card_num", cardNum).put("bank_name", bankName);
            new NetBase(mContext).post(NetConstantValue.getAddBankCardUrl(), json, true, true, ResponseBean.class,
                    new BaseNetCallBack<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean paramT) {
                            // Both stored flags are set to "1" here, only after the server has
                            // accepted the card.
                            UserUtil.setBankInfoStatus(mContext, "1");
                            UserUtil.setBindCard(mContext, "1");
                            if (getIntent().hasExtra("mall_pro_data")) {
                                gotoActivity(mContext, MallOrderConfirmActivity.class, getIntent().getExtras());
                            }
                            // The result is set before closing, so a caller that started this
                            // screen for a result, such as the card list, receives RESULT_OK.
                            setResult(Activity.RESULT_OK);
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
