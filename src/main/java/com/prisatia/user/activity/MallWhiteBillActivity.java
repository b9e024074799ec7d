/*
 * Lists the logged-in user's installment bills. Every onResume posts the customer id, turns each
 * returned bill into a text row and replaces the adapter. Tapping a row opens RePayActivity with
 * that bill. The bills field and the rows share one order, so a row's position picks its own bill.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.WhiteBillModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 白条账单：登录用户的分期，点击一期去还款
 */
public class MallWhiteBillActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv_list;
    /**
     * Starts empty and is replaced by each successful load; it must stay in the same order as the
     * displayed rows.
     */
    private List<WhiteBillModel.ResBean> bills = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_list;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("白条账单");
        lv_list = (ListView) findViewById(R.id.lv_list);
        // The empty view shows while no adapter is set, and whenever the loaded list has no bills.
        lv_list.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than once at creation, refreshes the list each time the screen
        // comes back to the front, for example after a repayment.
        loadBills();
    }

    @Override
    protected void setListensers() {
        lv_list.setOnItemClickListener(this);
    }

    private void loadBills() {
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext));
            new NetBase(mContext).post(NetConstantValue.getWhiteBillUrl(), json, true, true, WhiteBillModel.class,
                    new BaseNetCallBack<WhiteBillModel>() {
                        @Override
                        public void onSuccess(WhiteBillModel paramT) {
                            bills = paramT.getRes();
                            List<String> rows = new ArrayList<>();
                            for (WhiteBillModel.ResBean bill : bills) {
                                // Amounts are in fen: "150000" becomes 1500.0 and is shown as
                                // "¥1500.0  还款日 " followed by the repayment time.
                                rows.add("¥" + Double.parseDouble(bill.getAmount()) / 100.00 + "  还款日 " + bill.getRepayment_time());
                            }
                            lv_list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                        }

                        @Override
                        public void onFailure(String url, int errorType, int errorCode) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Passes the selected bill under repay_bean_key, tagged with the repay_from_borrow_detail
        // source value.
        bundle.putString("repay_from_key", "repay_from_borrow_detail");
        bundle.putSerializable("repay_bean_key", bills.get(position));
        gotoActivity(mContext, RePayActivity.class, bundle);
    }
}
