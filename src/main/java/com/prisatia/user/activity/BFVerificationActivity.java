/*
 * Confirms a bank repayment with the code the bank sent. The click reads the typed code and the
 * BankRepayBean.Data passed as BFData, then posts the customer, repay and consume ids together
 * with the code. On success it broadcasts repay_withdrawal_success_action and opens the result
 * screen with the incoming extras. Those extras must carry BFData and an amount string in fen,
 * which is converted to yuan before forwarding.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.BankRepayBean;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.prisatia.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行还款验证：输入银行发送的验证码，确认后转到还款结果（金额由分换算为元）
 */
public class BFVerificationActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_code;

    @Override
    protected int setContentView() {
        return R.layout.activity_bf_verification;
    }

    @Override
    protected void findViews() {
        et_code = (EditText) findViewById(R.id.et_code);
    }

    @Override
    protected void setListensers() {
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = et_code.getText().toString().trim();
        // An empty code stops here, before any intent extras are read.
        if (code.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }
        BankRepayBean.Data bfData = (BankRepayBean.Data) getIntent().getSerializableExtra("BFData");
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext))
                    .put("repay_id", bfData.getRepay_id()).put("consume_id", bfData.getConsumeId()).put("code", code);
            new NetBase(mContext).post(NetConstantValue.getBfVerifyUrl(), json, true, true, ResponseBean.class,
                    new BaseNetCallBack<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean paramT) {
                            // The broadcast goes out before navigation, so listening screens learn
                            // of the repayment even though this screen closes right after.
                            new SendBroadCastUtil(mContext).sendBroad("repay_withdrawal_success_action", null);
                            Bundle bundle = getIntent().getExtras();
                            // Rewrites amount in the same bundle: "12345" parses to 12345.0, and
                            // dividing by 100.00 gives 123.45, stored as "123.45". A whole amount
                            // such as "10000" becomes "100.0".
                            bundle.putString("amount", (Double.parseDouble(bundle.getString("amount")) / 100.00) + "");
                            gotoActivity(mContext, RepayWithdrawalsSuccessActivity.class, bundle);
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
