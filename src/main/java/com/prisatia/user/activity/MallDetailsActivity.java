/*
 * Shows one product passed in the "mall_pro_data" extra (description, price and image) and handles
 * its pay button. A user who is not logged in is sent to LoginActivity; otherwise the order status
 * "1" is posted and ImproveQuotaActivity opens with the product and apply type 3. This screen
 * closes in both cases.
 */
package com.prisatia.user.activity;

import android.app.Activity;
import android.content.Intent;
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

public class MallDetailsActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_pay;
    private TextView tv_desc;
    private TextView tv_money;
    private ImageView im_pro;
    private MallProModel proDate;
    @Override
    protected int setContentView() {
        return R.layout.activity_mall_details;
    }

    @Override
    protected void findViews() {
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_money = (TextView) findViewById(R.id.tv_money);
        im_pro = (ImageView) findViewById(R.id.im_pro);

        // initData writes into the views, so it has to run after they are looked up.
        initData();
    }

    private void initData(){
        // The extra must be present; the fields are read from it without a null check.
        proDate = (MallProModel) getIntent().getSerializableExtra("mall_pro_data");
        tv_desc.setText(proDate.getGoods_description());
        // The price string is shown as it is, prefixed with the ¥ sign, for example "100" shows as
        // "¥100".
        tv_money.setText("¥"+proDate.getGoods_price());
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
                // isLogin decides the branch; the status post and the quota screen are reached
                // only by a logged-in user.
                if (!MainUtil.isLogin(mContext)) {
                    gotoActivity(mContext, LoginActivity.class, null);
                    finish();
                }else{
                    // The post runs in the background and is not awaited; the next screen opens
                    // straight away.
                    addOrderStatus();
                    bundle = new Bundle();
                    bundle.putString("goto_improve_from_type_key", "goto_improve_for_withdrawals");
                    bundle.putInt("apply_type_key", 3);
                    bundle.putInt("apply_type_key", 3);
                    Intent intent = new Intent(mContext, ImproveQuotaActivity.class);
                    // The product travels on under the same "mall_pro_data" key the later screens
                    // read.
                    bundle.putSerializable("mall_pro_data", proDate);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 154);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
                    finish();
                }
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
            jsonObject.put("status", "1");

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
