/*
 * Shows the outcome of a submitted repayment as plain text built from the launching intent's
 * extras, inside the generic text layout. It sets no listeners. The launching intent must carry
 * extras, because getExtras() is used directly.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.view.TitleBar;

/**
 * 还款已提交：显示状态、金额、收款方、还款方式、时间与订单号
 */
public class RepayWithdrawalsSuccessActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("还款结果");
        // status is read with getInt, so a missing status prints 0. The other fields are read with
        // getString, so a missing one prints as the text "null".
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_content)).setText("状态：" + bundle.getInt("status")
                + "\n金额：" + bundle.getString("amount") + "\n收款方：" + bundle.getString("merchant")
                + "\n还款方式：" + bundle.getString("repay_type") + "\n时间：" + bundle.getString("time")
                + "\n订单号：" + bundle.getString("orderNum"));
    }

    @Override
    protected void setListensers() {
    }
}
