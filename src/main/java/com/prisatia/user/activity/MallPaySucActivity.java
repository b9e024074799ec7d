/*
 * Shows an order summary from the MallProModel in the mall_pro_data extra: the description, total
 * and order id as text in the shared text layout.
 */
package com.prisatia.user.activity;

import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.view.TitleBar;

/**
 * 下单成功：显示所给订单的商品、总价与订单号
 */
public class MallPaySucActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("订单详情");
        MallProModel order = (MallProModel) getIntent().getSerializableExtra("mall_pro_data");
        // When total_price is null, the max_cash value is shown as the total instead.
        String total = order.getTotal_price() != null ? order.getTotal_price() : order.getMax_cash();
        ((TextView) findViewById(R.id.tv_content)).setText(order.getGoods_description() + "\n总价：¥" + total
                + "\n订单号：" + order.getOrder_id());
    }

    @Override
    protected void setListensers() {
    }
}
