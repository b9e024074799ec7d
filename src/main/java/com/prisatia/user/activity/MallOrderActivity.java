/*
 * Lists the current user's orders and opens a follow-up screen when a child view in an order row
 * is tapped. findViews sets a vertical LinearLayoutManager, then initData asks GetOrderList for
 * the orders of this customer_id. A response with code "0" fills proModelList and builds an
 * OrderAdapter over the same data, with an empty-state view. Taps on order status "0" open
 * MallPaySucActivity with that order, status "3" opens MallWhiteBillActivity, and any other status
 * does nothing.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisatia.user.R;
import com.prisatia.user.adapter.OrderAdapter;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.model.OrderListModel;
import com.prisatia.user.net.api.GetOrderList;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView rv_order;
    TextView tv_pay;
    /**
     * Stays null until a response with code "0" arrives; taps can only reach it after the adapter
     * exists.
     */
    List<MallProModel> proModelList;
    @Override
    protected int setContentView() {
        return R.layout.activity_mall_order;
    }

    @Override
    protected void findViews() {

        rv_order = (RecyclerView) findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(this));

        initData();
    }

    private void initData(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new GetOrderList(this).getOrderList(jsonObject, new BaseNetCallBack<OrderListModel>() {
            @Override
            public void onSuccess(OrderListModel orderListModel) {
                // Any other code, or a failed request, leaves the list without an adapter.
                if ("0".equals(orderListModel.getCode())) {

                    proModelList = orderListModel.getData();
                    OrderAdapter orderAdapter = new OrderAdapter(orderListModel.getData());
                    rv_order.setAdapter(orderAdapter);
                    orderAdapter.setOnItemChildClickListener(MallOrderActivity.this);

                    // Inflated against the RecyclerView's parent for layout params but not
                    // attached, since the adapter shows it when the list is empty.
                    View emptyView = getLayoutInflater().inflate(R.layout.view_empty_layout, (ViewGroup) rv_order.getParent(), false);
                    orderAdapter.setEmptyView(emptyView);

                }

            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {

            }
        });
    }

    @Override
    protected void setListensers() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes proModelList, which holds the same list the adapter shows.
        String status = proModelList.get(position).getOrder_status();
        proModelList.get(position).getTotal_price();

        if("0".equals(status)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("mall_pro_data", proModelList.get(position));
            gotoActivity(this, MallPaySucActivity.class,bundle);
        }else if("3".equals(status)) {
            gotoActivity(mContext, MallWhiteBillActivity.class, null);
        }
    }
}
