/*
 * Payment step for the product passed in "mall_pro_data": it shows max_cash as the total and the
 * stored "repay_times" value with a 天 suffix. Pay works out the quantity as max_cash divided by
 * goods_price, rounded down, and posts it to GetOrderPayResult. On code "0" it posts status "3"
 * for the returned order_id and chains status "4" after that succeeds. It also sets the order_id
 * on the product and opens MallPaySucActivity; any other code shows the server message in a toast.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.AddOrderStatusModel;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.model.OrderPayResultModel;
import com.prisatia.user.net.api.AddOrderStatus;
import com.prisatia.user.net.api.GetOrderPayResult;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.MainUtil;
import com.prisatia.user.utils.SharedPreferencesUtil;
import com.prisatia.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 订单付款
 */
public class MallPayConfirmActivity extends BaseActivity implements View.OnClickListener{

    private MallProModel proDate;

    TextView tv_pay;
    TextView tv_total_money;
    TextView tv_day;
    @Override
    protected int setContentView() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    protected void findViews() {
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_day = (TextView) findViewById(R.id.tv_day);
        // Read in findViews and used without a null check, so the extra must be present.
        proDate = (MallProModel) getIntent().getSerializableExtra("mall_pro_data");
        tv_total_money.setText(proDate.getMax_cash());
        tv_day.setText(SharedPreferencesUtil.getInstance(this).getString("repay_times")+"天");
    }

    @Override
    protected void setListensers() {
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_pay:
                gotoPay();
                break;
        }
    }

    private void gotoPay(){

        // Same rule as the confirm screen: "300" / "100" gives buy_num "3"; a non-numeric string
        // or a zero price throws from BigDecimal.
        BigDecimal num = new BigDecimal(proDate.getMax_cash()).divide(new BigDecimal(proDate.getGoods_price()), 0, RoundingMode.DOWN);

        String numStr = num.toPlainString();

        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged and the request is still sent with the fields put so
        // far.
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            jsonObject.put("goods_id",proDate.getId());
            jsonObject.put("buy_num", numStr);
            jsonObject.put("total_price", proDate.getMax_cash());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new GetOrderPayResult(this).getOrderPayResult(jsonObject, new BaseNetCallBack<OrderPayResultModel>() {
            @Override
            public void onSuccess(OrderPayResultModel orderPayResultModel) {

                if ("0".equals(orderPayResultModel.getCode())) {
                    // The status updates run in the background while the success screen opens;
                    // they do not delay navigation.
                    addOrderStatus(orderPayResultModel.getOrder_id(),"3");

                    Bundle bundle = new Bundle();
                    // The product carries the new order_id onward so the success screen receives
                    // it with the rest of the data.
                    proDate.setOrder_id(orderPayResultModel.getOrder_id());
                    bundle.putSerializable("mall_pro_data", proDate);
                    gotoActivity(MallPayConfirmActivity.this, MallPaySucActivity.class,bundle);

                }else {
                    ToastUtil.showToast(MallPayConfirmActivity.this,orderPayResultModel.getMsg());
                }
            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {

            }
        });

    }

    /**
     * 添加订单
     */
    private void addOrderStatus(final String orderId, final String stauts){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            jsonObject.put("goods_id", proDate.getId());
            jsonObject.put("status", stauts);

            if (!MainUtil.isLogin(mContext)){
                jsonObject.put("customer_id", "0");
            }else{
                jsonObject.put("customer_id", UserUtil.getId(mContext));
            }

            AddOrderStatus addOrderStatus = new AddOrderStatus(mContext);

            addOrderStatus.addOrderStatus(jsonObject, null, false, new BaseNetCallBack<AddOrderStatusModel>() {
                @Override
                public void onSuccess(AddOrderStatusModel addOrderStatusModel) {
                    // Only a successful "3" triggers the "4" post, and "4" triggers nothing
                    // further, so a payment makes at most two posts. A failed "3" means "4" is
                    // never sent.
                    if ("3".equals(stauts)){
                        addOrderStatus(orderId,"4");
                    }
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
