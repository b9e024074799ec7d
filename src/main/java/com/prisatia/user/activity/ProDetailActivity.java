/*
 * Shows one loan product's details and lets the user apply for it. onCreate reads the product id
 * from the intent. onResume fetches the product through getProInfo each time the screen returns
 * and fills the views bound in findViews. The result is kept in mProInfo. The submit button posts
 * an application through postInfo only once mProInfo is set. On success, or when a launched screen
 * returns RESULT_OK, gotoTarget opens BorrowWebViewActivity with the product's links and records a
 * click_submit analytics event.
 */
package com.prisatia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.adapter.BorrowStepGridAdapter;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.BorrowDetailsBean;
import com.prisatia.user.model.BorrowTemp;
import com.prisatia.user.model.ProductInfoBean;
import com.prisatia.user.net.api.BorrowDetails;
import com.prisatia.user.net.api.BorrowToServer;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.ImageLoaderUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_download;
    private TextView tv_content;
    private TextView tv_money;
    private TextView tv_time;
    private TextView tv_day;
    private TextView tv_month;
    private TextView tv_fast_time;
    private TextView tv_reg_str;
    private TextView tv_reg_datum;
    private TextView tv_examine_msg;
    private TextView tv_step;

    private View view_line5;
    private View view_line6;

    private View ll_reg_str;
    private View ll_reg_datum;
    private View ll_examine_msg;
    private View ll_gv_border;

    private GridView gv_step;
    private HorizontalScrollView sv_horizontal;

    private Button bt_submit;

    private ProductInfoBean data;
    /**
     * Defaults to an empty string, so getProInfo and postInfo still send a value when the extras
     * lack "id".
     */
    private String id = "";

    /**
     * Gets the same object as data from each response. data fills the views, while mProInfo gates
     * the submit button and feeds gotoTarget.
     */
    private ProductInfoBean mProInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getExtras() returns null when the intent has no extras. The catch logs that case and
            // leaves id empty.
            id = getIntent().getExtras().getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_pro_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the screen after returning from other screens. It
        // relies on findViews having already bound the views.
        getProInfo(id);
    }

    @Override
    protected void findViews() {
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_fast_time = (TextView) findViewById(R.id.tv_fast_time);
        tv_reg_str = (TextView) findViewById(R.id.tv_reg_str);
        tv_reg_datum = (TextView) findViewById(R.id.tv_reg_datum);
        tv_examine_msg = (TextView) findViewById(R.id.tv_examine_msg);

        tv_step = (TextView) findViewById(R.id.tv_step);
        view_line5 = findViewById(R.id.view_line5);
        view_line6 = findViewById(R.id.view_line6);

        ll_reg_str = findViewById(R.id.ll_reg_str);
        ll_reg_datum = findViewById(R.id.ll_reg_datum);
        ll_examine_msg = findViewById(R.id.ll_examine_msg);
        ll_gv_border = findViewById(R.id.ll_gv_border);

        gv_step = (GridView) findViewById(R.id.gv_step);
        sv_horizontal = (HorizontalScrollView) findViewById(R.id.sv_horizontal);

        bt_submit = (Button) findViewById(R.id.bt_submit);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListensers() {
        bt_submit.setOnClickListener(this);
    }

    private void getProInfo(String app_id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("app_id", app_id);

            new BorrowDetails(this).getProInfo(jsonObject, null, true, new BaseNetCallBack<BorrowDetailsBean>() {

                @Override
                public void onSuccess(BorrowDetailsBean borrowDetailsBean) {

                    // The whole view update runs inside one try. An exception part-way through,
                    // such as a null process image list, leaves the later fields untouched and is
                    // only logged.
                    try {
                        data = borrowDetailsBean.getResponse().getData();

                        mProInfo = borrowDetailsBean.getResponse().getData();

                        new ImageLoaderUtil(mContext).getImageLoader().displayImage(data.getHead_img(), iv_image);
                        tv_name.setText(data.getTitle());
                        // The download count is joined with a fixed text suffix.
                        tv_download.setText(data.getSum_download() + " 人申请成功");
                        tv_content.setText(data.getDescription());
                        tv_money.setText(data.getMin_money() + "-" + data.getMax_money());
                        // Builds the term range; for example, day_start 7 and day_end 30 with a
                        // day_type other than "1" give "7-30天", and day_type "1" switches the unit
                        // to 月.
                        tv_time.setText(data.getDay_start() + "-" + data.getDay_end() + ("1".equals(data.getDay_type()) ? "月" : "天"));
                        tv_day.setText(data.getDay_interest());
                        tv_month.setText(data.getRepayment());
                        tv_fast_time.setText(data.getMoney_time());

                        // With no process images, the step title, both divider lines and the
                        // scroll container are hidden.
                        if (data.getProcess_img().size() == 0) {
                            tv_step.setVisibility(View.GONE);
                            view_line5.setVisibility(View.GONE);
                            view_line6.setVisibility(View.GONE);
                            sv_horizontal.setVisibility(View.GONE);
                        } else {
                            List<String> imgList = data.getProcess_img();
                            float scale = getResources().getDisplayMetrics().density;
                            // The border width grows with the image count: 55 dp per image plus 15
                            // dp, converted to pixels by the screen density and truncated. For
                            // example, 4 images at density 2.0 give (4*55+15)*2 = 470 px.
                            ll_gv_border.getLayoutParams().width = (int) ((imgList.size() * 55 + 15) * scale);
                            // One column per image keeps every step in a single row that the
                            // horizontal scroll view can pan.
                            gv_step.setNumColumns(imgList.size());
                            BorrowStepGridAdapter adapter = new BorrowStepGridAdapter(ProDetailActivity.this, imgList);
                            gv_step.setAdapter(adapter);
                        }
                        // Each of these three sections is only ever made visible here, and only
                        // when its text is non-empty. Their starting visibility therefore comes
                        // from the layout.
                        if (data.getReg_str() != null && !data.getReg_str().isEmpty()) {
                            ll_reg_str.setVisibility(View.VISIBLE);
                            tv_reg_str.setText(data.getReg_str());
                        }
                        if (data.getReg_datum() != null && !data.getReg_datum().isEmpty()) {
                            ll_reg_datum.setVisibility(View.VISIBLE);
                            tv_reg_datum.setText(data.getReg_datum());
                        }
                        if (data.getExamine_msg() != null && !data.getExamine_msg().isEmpty()) {
                            ll_examine_msg.setVisibility(View.VISIBLE);
                            tv_examine_msg.setText(data.getExamine_msg());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String method, int code, int id) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Taps before the product has loaded are ignored, so this path never reaches gotoTarget
        // with a null mProInfo.
        if (mProInfo != null) {
            switch (v.getId()) {
                case R.id.bt_submit:
                    postInfo();
                    break;
            }
        }
    }

    private void postInfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The application body holds the user's mobile, fixed client and type values, and the
            // product id taken from the intent.
            jsonObject.put("mobile", UserUtil.getMobile(this));
            jsonObject.put("client_id", "1018");
            jsonObject.put("type", "1");
            jsonObject.put("app_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // bt_submit is handed to the request call. The success callback ignores the BorrowTemp
        // body and goes straight to gotoTarget.
        new BorrowToServer(this).postInfo(jsonObject, bt_submit, true, new BaseNetCallBack<BorrowTemp>() {
            @Override
            public void onSuccess(BorrowTemp borrowTemp) {

                gotoTarget();

            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {

            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {

        // Any RESULT_OK continues to the target, whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {
            gotoTarget();
        }
    }

    private void gotoTarget() {
        Bundle bundle = new Bundle();
        // These extras for BorrowWebViewActivity are the app link, the title, two further product
        // URLs under "reg" and "help", and isTurn, which is true only when jump_type equals "1".
        bundle.putString("url", mProInfo.getApp_url());
        bundle.putString("title", mProInfo.getTitle());
        bundle.putString("reg", mProInfo.getCharles_url());
        bundle.putString("help", mProInfo.getGongl_url());
        bundle.putBoolean("isTurn", "1".equals(mProInfo.getJump_type()));

        gotoActivity(mContext, BorrowWebViewActivity.class, bundle);

        // The event records the product title and id under click_submit, after the web screen has
        // been started.
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", mProInfo.getTitle());
        map.put("app_id", mProInfo.getId());
        MobclickAgent.onEvent(mContext, "click_submit", map);

    }
}
