/*
 * Shows one of two views in the same screen: a two-column product grid with a banner, or an
 * order-status list for a current order. initLayout runs once the fragment is both resumed and
 * visible: for a logged-in user it first asks for the order status, and a status from "3" to "10"
 * shows the status view; any other status, no order info, or a logged-out user leads to the
 * product request and the grid. Response data is kept in fields (selWithdrawalsBean, banner,
 * orderInfoBean) that the click handlers read later. A broadcast receiver registered on the first
 * layout call reruns initLayout after login, logout and several order events.
 */
package com.prisatia.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisatia.user.R;
import com.prisatia.user.activity.MallDetailsActivity;
import com.prisatia.user.activity.MallWhiteBillActivity;
import com.prisatia.user.activity.WebViewActivity;
import com.prisatia.user.adapter.MallAdapter;
import com.prisatia.user.adapter.MallStatusAdapter;
import com.prisatia.user.base.BaseFragment;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.model.OrderStatusModel;
import com.prisatia.user.model.SelWithdrawalsBean;
import com.prisatia.user.net.api.GetOrderStatus;
import com.prisatia.user.net.api.SelWithdrawals;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.MainUtil;
import com.prisatia.user.utils.SharedPreferencesUtil;
import com.prisatia.user.view.MallItemDecoration;
import com.prisatia.user.view.MallItemStatusDecoration;
import com.prisatia.user.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */

public class MallFragment extends BaseFragment implements View.OnClickListener {


    //商城
    private View mallHeadView;
    private RecyclerView rv_mall;
    private SelWithdrawalsBean selWithdrawalsBean = new SelWithdrawalsBean();
    private ImageView im_banner;
    MallItemDecoration mallItemDecoration;
    MallItemStatusDecoration mallItemStatusDecoration;

    //商城状态
    private TextView tv_status;
    private RecyclerView rv_mall_status;
    private List<OrderStatusModel.OrderStatusBean> orderStatusList = new ArrayList<>();
    private SelWithdrawalsBean.ImBanner banner;
    private OrderStatusModel.OrderInfoBean orderInfoBean;
    private View statusHeadView;
    /**
     * Registered only once, guarded by isRegistered, and unregistered in onDestroy.
     */
    private MallReciver mMallReciver = new MallReciver();
    private boolean isRegistered;
    /**
     * isResume and isVisible together make sure initLayout runs only when the fragment is both in
     * the foreground and the page shown to the user, whichever of the two becomes true last.
     */
    private boolean isResume;
    private boolean isVisible;
    private TitleBar titleBar;


    @Override
    protected void initVariable() {
    }

    /**
     * Registers the receiver first, so the events that reload this screen are caught from the
     * first display on.
     */
    private void initLayout() {
        registerReceiver();
        if (MainUtil.isLogin(getContext())) {
            getOrderStatus();
        } else {
            selWithdrawals();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            if (isResume) {
                initLayout();
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (isVisible) {
            initLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Saves the status list and order info in fields before switching, because initStatusLayout
     * and statusTopLayout read them from there.
     */
    private void setStatusLayout(OrderStatusModel orderStatus) {
        String status = orderStatus.getOrder_info().getStatus();
        orderStatusList = orderStatus.getOrder_status();
        orderInfoBean = orderStatus.getOrder_info();
        LogUtil.i("++++++++", "+++++++mallFragment++++++++++" + status);
        // 状态 3~10 显示订单状态，其余显示商城
        switch (status) {
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                initStatusLayout();
                break;
            case "10":
                initStatusLayout();
                break;
            default:
                selWithdrawals();
                break;
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_mall_new;
    }

    @Override
    protected void findViews(View view) {
        rv_mall = (RecyclerView) view.findViewById(R.id.rv_mall);
        rv_mall_status = (RecyclerView) view.findViewById(R.id.rv_mall_status);
        titleBar = (TitleBar) view.findViewById(R.id.tb_title);
    }

    @Override
    protected void setListensers() {

    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // Opens the banner link in the web view; banner is set by initMallLayout, which also
            // attaches this listener.
            case R.id.im_banner:
                bundle = new Bundle();
                bundle.putString("url_type", "mall_banner");//url_type  参数设置mall_banner
                bundle.putString("intent_url", banner.getImageLink());// url  参数设置为banner.imageLink
                gotoActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.tv_status:
                // Only status "10" leads to the repayment screen; for other statuses the button is
                // hidden by statusTopLayout, so taps do nothing.
                String status = orderInfoBean.getStatus();
                if ("10".equals(status)) {
                    gotoActivity(getActivity(), MallWhiteBillActivity.class, null);
                }
                break;

        }

    }

    /**
     * 获取商城借款状态
     */
    private void getOrderStatus() {
        try {
            JSONObject jsonObject = new JSONObject();
            // A logged-out user is sent as customer "0", although initLayout only calls this
            // method after a login check.
            if (!MainUtil.isLogin(mContext)) {
                jsonObject.put("customer_id", "0");
            } else {
                jsonObject.put("customer_id", UserUtil.getId(mContext));
            }
            GetOrderStatus orderStatus = new GetOrderStatus(mContext);
            orderStatus.getOrderStatus(jsonObject, null, false, new BaseNetCallBack<OrderStatusModel>() {
                @Override
                public void onSuccess(OrderStatusModel paramT) {
                    // A response with no order info means there is no current order, so the mall
                    // grid is loaded instead.
                    if (paramT.getOrder_info() != null) {
                        setStatusLayout(paramT);
                    } else selWithdrawals();
                }

                // A failed status request leaves the screen as it was, with no fallback to the
                // mall data.
                @Override
                public void onFailure(String tag, int errorNo, int statusCode) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商城数据
     */
    private void selWithdrawals() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!MainUtil.isLogin(mContext)) {
                jsonObject.put("customer_id", "0");
            } else {
                jsonObject.put("customer_id", UserUtil.getId(mContext));
            }
            jsonObject.put("app_id", "6");//app_id 参数填写：6
            SelWithdrawals selWithdrawals = new SelWithdrawals(mContext);
            selWithdrawals.selWithdrawals(jsonObject, null, false, new BaseNetCallBack<SelWithdrawalsBean>() {
                @Override
                public void onSuccess(SelWithdrawalsBean paramT) {
                    selWithdrawalsBean = paramT;
                    // Saves the id and repay_times of the first data entry to shared preferences,
                    // so the response must hold at least one entry.
                    SharedPreferencesUtil.getInstance(getActivity()).putString("repay_id", selWithdrawalsBean.getData().get(0).getId());//data.get(0).getid()
                    SharedPreferencesUtil.getInstance(getActivity()).putString("repay_times", selWithdrawalsBean.getData().get(0).getRepay_times());
                    initMallLayout(selWithdrawalsBean.getProList());
                }

                @Override
                public void onFailure(String tag, int errorNo, int statusCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商城层数据
     */
    private void initMallLayout(final List<MallProModel> mallProList) {
        // Hides the status list so only the grid is visible; initStatusLayout does the reverse.
        rv_mall_status.setVisibility(View.GONE);
        rv_mall.setVisibility(View.VISIBLE);
        titleBar.setTitle("商城");

        rv_mall.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Decorations stack each time addItemDecoration is called, so one is created and added
        // only once, even though this layout is rebuilt on every reload.
        if (mallItemDecoration == null) {
            mallItemDecoration = new MallItemDecoration(getActivity());
            rv_mall.addItemDecoration(mallItemDecoration);
        }
        // A new header is inflated on every call and attached through the new adapter, so an
        // earlier header is dropped along with the earlier adapter.
        mallHeadView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mall_top, (ViewGroup) rv_mall.getParent(), false);
        im_banner = (ImageView) mallHeadView.findViewById(R.id.im_banner);
        im_banner.setOnClickListener(this);
        banner = selWithdrawalsBean.getBanner_image();
        if (banner != null && banner.getImage() != null) {
            Glide.with(getActivity())
                    .load(banner.getImage())
                    .into(im_banner);
            im_banner.setVisibility(View.VISIBLE);
        } else {
            im_banner.setVisibility(View.GONE);
        }

        MallAdapter mallApapter = new MallAdapter(mallProList);
        mallApapter.addHeaderView(mallHeadView);
        rv_mall.setAdapter(mallApapter);
        mallApapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the product from the stored response rather than the adapter, and the
                // header view does not move the index here.
                MallProModel proDate = selWithdrawalsBean.getProList().get(position);
                // max_cash is divided by 100 before it is shown; "12000" becomes the string
                // "120.0", and a non-numeric value throws NumberFormatException.
                proDate.setMax_cash("" + (Double.parseDouble(selWithdrawalsBean.getMax_cash()) / 100));
                Bundle bundle = new Bundle();
                bundle.putSerializable("mall_pro_data", proDate);
                gotoActivity(getContext(), MallDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 商城状态层数据
     */
    private void initStatusLayout() {
        // Rebuilds the status view from the orderStatusList and orderInfoBean that setStatusLayout
        // stored.
        titleBar.setTitle("订单状态");
        rv_mall_status.setVisibility(View.VISIBLE);
        rv_mall.setVisibility(View.GONE);
        rv_mall_status.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Same rule as the mall grid: the divider is added only on the first build, so it does not
        // stack.
        if (mallItemStatusDecoration == null) {
            mallItemStatusDecoration = new MallItemStatusDecoration(getActivity());
            rv_mall_status.addItemDecoration(mallItemStatusDecoration);
        }
        // The header must be inflated before statusTopLayout runs, because that method looks up
        // its views inside statusHeadView.
        statusHeadView = getActivity().getLayoutInflater().inflate(R.layout.mall_order_layout, (ViewGroup) rv_mall_status.getParent(), false);
        statusTopLayout();
        MallStatusAdapter mallStatusAdapter = new MallStatusAdapter(orderStatusList);

        mallStatusAdapter.addHeaderView(statusHeadView);
        rv_mall_status.setAdapter(mallStatusAdapter);

    }

    /**
     * 商城状态头布局
     */

    private void statusTopLayout() {

        TextView tv_desc = (TextView) statusHeadView.findViewById(R.id.tv_desc);
        tv_desc.setText(orderInfoBean.getGoods_description());
        TextView tv_money = (TextView) statusHeadView.findViewById(R.id.tv_money);
        tv_money.setText("¥" + orderInfoBean.getTotal_price());
        ImageView im_prp = (ImageView) statusHeadView.findViewById(R.id.im_pro);
        Glide.with(getActivity()).load(orderInfoBean.getGoods_thumb()).into(im_prp);
        tv_status = (TextView) statusHeadView.findViewById(R.id.tv_status);
        tv_status.setOnClickListener(this);

        String status = orderInfoBean.getStatus();
        // The "go to repayment" button appears only for status "10", which matches the check in
        // onClick.
        if ("10".equals(status)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("前往还款");
        } else {
            tv_status.setVisibility(View.GONE);
        }

    }

    private void registerReceiver() {
        // initLayout runs on every resume and every broadcast, so this early return keeps the
        // receiver from being registered more than once.
        if (isRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success_action");
        intentFilter.addAction("withdrals_order_success_action");
        intentFilter.addAction("withdrawals_verify_finished_action");
        intentFilter.addAction("repay_withdrawal_success_action");
        intentFilter.addAction("lot_of_verify_status_action");
        intentFilter.addAction("cash_step_fresh_action");
        intentFilter.addAction("logout_action");
        intentFilter.addAction("refresh_step_action");
        mContext.registerReceiver(mMallReciver, intentFilter);
        isRegistered = true;
    }

    @Override
    public void onDestroy() {
        if (isRegistered) {
            // Unregisters only when a registration took place, which avoids an exception when the
            // fragment was never shown.
            getActivity().unregisterReceiver(mMallReciver);
        }
        super.onDestroy();
    }

    // 广播接收器
    private class MallReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Six of the registered actions rerun initLayout; "lot_of_verify_status_action" and
            // "refresh_step_action" reach this switch with no matching case, so nothing happens
            // for them.
            switch (action) {
                case "login_success_action":
                case "withdrawals_verify_finished_action":
                case "withdrals_order_success_action":
                case "repay_withdrawal_success_action":
                case "cash_step_fresh_action":
                case "logout_action":
                    initLayout();
                    break;
            }
        }
    }
}
