/*
 * Confirmation step for one product passed in "mall_pro_data". It shows the description, unit
 * price, the quantity worked out from max_cash, the total and the image. Pay posts order status
 * "2" and opens MallPayConfirmActivity with the same product.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.AddOrderStatusModel;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.net.api.AddOrderStatus;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.MainUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 订单确认页
 */
public class MallOrderConfirmActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_pay;
    private TextView tv_desc;
    private TextView tv_money;
    private ImageView im_pro;
    private TextView tv_num;
    private MallProModel proDate;
    private TextView tv_total_pay;
    private TextView tv_total_money;
    @Override
    protected int setContentView() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void findViews() {
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_money = (TextView) findViewById(R.id.tv_money);
        im_pro = (ImageView) findViewById(R.id.im_pro);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);

        // initData writes into the views, so it must follow the lookups.
        initData();
    }
    private void initData(){
        // The extra must be present; it is used without a null check.
        proDate = (MallProModel) getIntent().getSerializableExtra("mall_pro_data");
        tv_desc.setText(proDate.getGoods_description());

        // Quantity is max_cash divided by goods_price. For example, "300" / "100" gives 3, shown
        // as "x3". Both strings must parse as numbers.
        BigDecimal num = new BigDecimal(proDate.getMax_cash()).divide(new BigDecimal(proDate.getGoods_price()), 0, RoundingMode.DOWN);

        // Truncates rather than rounds: 2.5 becomes "2".
        String numStr = num.toPlainString();

        tv_num.setText("x"+numStr);
        tv_money.setText("¥"+ proDate.getGoods_price());
        // Both total views show the raw max_cash string, for example "300" as "¥300", not the
        // quantity times the price.
        tv_total_pay.setText("总付: "+"¥"+proDate.getMax_cash());
        tv_total_money.setText("¥"+proDate.getMax_cash());
        Glide.with(this).load(proDate.getGoods_image()).into(im_pro);
    }

    @Override
    protected void setListensers() {
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()){
            case R.id.tv_pay:
                // The status post is not awaited; navigation follows immediately.
                addOrderStatus();
                bundle = new Bundle();
                bundle.putSerializable("mall_pro_data", proDate);
                gotoActivity(this,MallPayConfirmActivity.class ,bundle);
                break;
        }
    }

    /**
     * 添加订单
     */
    private void addOrderStatus(){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", "0");
            jsonObject.put("goods_id", proDate.getId());
            jsonObject.put("status", "2");

            if (!MainUtil.isLogin(mContext)){
                jsonObject.put("customer_id", "0");
            }else{
                jsonObject.put("customer_id", UserUtil.getId(mContext));
            }

            AddOrderStatus addOrderStatus = new AddOrderStatus(mContext);

            addOrderStatus.addOrderStatus(jsonObject, null, false, new BaseNetCallBack<AddOrderStatusModel>() {
                @Override
                public void onSuccess(AddOrderStatusModel addOrderStatusModel) {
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
