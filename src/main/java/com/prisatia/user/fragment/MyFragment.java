/*
 * Shows the account page: a header with the masked phone number, masked real name and a login
 * entry, plus rows that open mall orders, bills, bank cards, help, settings and the
 * official-account label. A receiver is registered in onCreateView and unregistered in onDestroy.
 * Between those calls, login, payment and order broadcasts rebuild the header through
 * initStatusView, which also runs whenever the page becomes visible. Clicks go through one onClick
 * switch, which sends logged-out users to LoginActivity for the rows that need an account. The
 * bank-card row also requires the real-name status to be "1".
 */
package com.prisatia.user.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.activity.AboutMaibeiActivity;
import com.prisatia.user.activity.BillDetailActivity;
import com.prisatia.user.activity.CardInstructionActivity;
import com.prisatia.user.activity.HelpCenterActivity;
import com.prisatia.user.activity.ImproveQuotaActivity;
import com.prisatia.user.activity.LoginActivity;
import com.prisatia.user.activity.MallOrderActivity;
import com.prisatia.user.activity.MallWhiteBillActivity;
import com.prisatia.user.activity.MsgCenterActivity;
import com.prisatia.user.activity.MyBankCardActivity;
import com.prisatia.user.activity.SettingActivity;
import com.prisatia.user.activity.WebViewActivity;
import com.prisatia.user.activity.WithdrawalsBillActivity;
import com.prisatia.user.base.BaseFragment;
import com.prisatia.user.model.WithdrawalsBillBigBean;
import com.prisatia.user.net.api.GetWithdrawalsBill;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.MainUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.prisatia.user.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account tab fragment that is its own click listener, so every clickable view shares the one
 * switch in onClick.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rl_about_maibei;
    private RelativeLayout rl_apply_record;
    private RelativeLayout rl_my_bank_card;
    private RelativeLayout rl_my_info;
    private View rl_setting;
    private TextView tv_wechat_name;
    private View rl_withdraw_bill;
    private ImageView iv_my_grade;
    private LinearLayout ll_name;
    private TextView tv_phone;
    private TextView tv_name;
    private ImageView iv_msg_center;
    /**
     * Created with the fragment so the same instance can be passed to both registerReceiver and
     * unregisterReceiver.
     */
    private MyBroadcastReciver myBroadcastReciver = new MyBroadcastReciver();
    private LinearLayout ll_login;

    /**
     * Shown inside the label text in initVariable and, on its own without the label wording,
     * copied to the clipboard when the label is tapped.
     */
    private String wechatName = "example-account-";
    private RelativeLayout rl_my_esq;
    final int REQUEST_LOGIN = 4;
    final int LOGINSUCCESS = 5;
    final int REQUEST_SETTING = 6;
    final int UNREGISTERE = 7;

    //订单数量showView
    private LinearLayout ll_wait_pay;
    private LinearLayout ll_wait_receive;
    private LinearLayout ll_wait_takeSelf;
    private LinearLayout ll_wait_evaluated;
    private LinearLayout ll_wait_goBack;

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is done here, not in onResume, so broadcasts still refresh the header while
        // another screen is in front.
        registerReceiver();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void registerReceiver() {
        // Only these four actions reach onReceive; the receiver then treats them all as a request
        // to rebuild the header.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_success");
        intentFilter.addAction("order_success_success_action");
        intentFilter.addAction("refresh_step_action");
        intentFilter.addAction("logout_action");
        mContext.registerReceiver(myBroadcastReciver, intentFilter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The header is refreshed each time the page becomes visible once its views exist (a page
        // made while visible is refreshed in initVariable). Login state may have changed on
        // another screen since the last refresh.
        if (isVisibleToUser && tv_phone != null) {
            //页面被显示的时候执行的操作,进行刷新
            initStatusView();
        }
    }

    @Override
    protected void initVariable() {
        // The label needs only wechatName, so it is set once per setup and not on each refresh.
        tv_wechat_name.setText("微信公众号：示例品牌（" + wechatName + ")");
        if (getUserVisibleHint()) {
            initStatusView();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void findViews(View rootView) {
        // Each cast must match the view type in fragment_my, or a ClassCastException is thrown
        // during setup.
        rl_about_maibei = (RelativeLayout) rootView.findViewById(R.id.rl_about_maibei);
        rl_apply_record = (RelativeLayout) rootView.findViewById(R.id.rl_apply_record);
        rl_my_bank_card = (RelativeLayout) rootView.findViewById(R.id.rl_my_bank_card);
        rl_my_info = (RelativeLayout) rootView.findViewById(R.id.rl_my_info);
        // These two are kept as plain View because only their click listener is needed, so no cast
        // is made.
        rl_setting = rootView.findViewById(R.id.rl_setting);
        tv_wechat_name = (TextView) rootView.findViewById(R.id.tv_wechat_name);
        rl_withdraw_bill = rootView.findViewById(R.id.rl_withdraw_bill);

        tv_phone = (TextView) rootView.findViewById(R.id.tv_phone);
        iv_my_grade = (ImageView) rootView.findViewById(R.id.iv_my_grade);
        ll_name = (LinearLayout) rootView.findViewById(R.id.ll_name);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        iv_msg_center = (ImageView) rootView.findViewById(R.id.iv_msg_center);
        rl_my_esq = (RelativeLayout) rootView.findViewById(R.id.rl_my_esq);
        ll_login = (LinearLayout) rootView.findViewById(R.id.ll_login);

        // The five order-count entries below all open WebViewActivity and differ only in the
        // url_type they pass.
        ll_wait_pay = (LinearLayout) rootView.findViewById(R.id.ll_wait_pay);//'待支付'
        ll_wait_receive = (LinearLayout) rootView.findViewById(R.id.ll_wait_receive);//'待收货'
        ll_wait_takeSelf = (LinearLayout) rootView.findViewById(R.id.ll_wait_takeSelf);//'待自提'
        ll_wait_evaluated = (LinearLayout) rootView.findViewById(R.id.ll_wait_evaluated);//'待评价'
        ll_wait_goBack = (LinearLayout) rootView.findViewById(R.id.ll_wait_goBack);//'退换货'
    }

    @Override
    protected void setListensers() {
        rl_about_maibei.setOnClickListener(this);
        rl_my_bank_card.setOnClickListener(this);
        rl_apply_record.setOnClickListener(this);
        rl_my_info.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        tv_wechat_name.setOnClickListener(this);
        rl_withdraw_bill.setOnClickListener(this);
        rl_my_esq.setOnClickListener(this);
        iv_my_grade.setOnClickListener(this);

        iv_msg_center.setOnClickListener(this);
        ll_login.setOnClickListener(this);

        ll_wait_pay.setOnClickListener(this);
        ll_wait_receive.setOnClickListener(this);
        ll_wait_takeSelf.setOnClickListener(this);
        ll_wait_evaluated.setOnClickListener(this);
        ll_wait_goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made per click but is filled only by the five order-count cases; the
        // other cases pass null or build their own extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_msg_center://消息中心
                gotoActivity(mContext, MsgCenterActivity.class, null);
                break;
            case R.id.ll_login:
                gotoActivity(mContext, LoginActivity.class, null);
                break;
            case R.id.ll_wait_pay:
                // The url_type value is read by WebViewActivity to choose which order list to
                // load; each order-state entry passes a state key.
                bundle.putString("url_type", "state_new");
                gotoActivity(mContext, WebViewActivity.class, bundle);

                break;
            case R.id.ll_wait_receive:
                bundle.putString("url_type", "state_send");
                gotoActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.ll_wait_takeSelf:
                bundle.putString("url_type", "state_notakes");
                gotoActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.ll_wait_evaluated:
                bundle.putString("url_type", "state_noeval");
                gotoActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.ll_wait_goBack:
                // Unlike the state keys above, the returns entry passes a page file name as its
                // url_type.
                bundle.putString("url_type", "member_refund.html");
                gotoActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.rl_my_esq://使用说明
                gotoActivity(mContext, HelpCenterActivity.class, null);
                break;
            case R.id.iv_my_grade://等级说明
                gotoActivity(mContext, CardInstructionActivity.class, null);
                break;
            case R.id.rl_withdraw_bill:
                // The same login gate is used for every account row: without a login the user goes
                // to LoginActivity and the chosen target is not opened.
                if (!MainUtil.isLogin(mContext)) {
                    gotoActivity(mContext, LoginActivity.class, null);
                } else {
                    gotoActivity(mContext, MallWhiteBillActivity.class, null);
                }
                break;
            case R.id.rl_apply_record://商品订单
                if (!MainUtil.isLogin(mContext)) {
                    gotoActivity(mContext, LoginActivity.class, null);
                } else {
                    gotoActivity(getActivity(), MallOrderActivity.class, null);
                }
                break;
            case R.id.rl_my_bank_card://银行卡
                if (!MainUtil.isLogin(mContext)) {
                    gotoActivity(mContext, LoginActivity.class, null);
                } else {
                    String bankStatus = UserUtil.getRealNameCreditStatus(mContext);
                    // Any status other than "1", including null, blocks binding and shows a toast
                    // instead of opening the bank-card screen.
                    if (!"1".equals(bankStatus)) {
                        ToastUtil.showToast(mContext, "您未提交身份证，暂不能绑定银行卡");
                    } else {
                        gotoActivity(mContext, MyBankCardActivity.class, null);
                    }
                }
                break;
            case R.id.rl_my_info:
                // The analytics event is sent before the login check, so taps by logged-out users
                // are counted too.
                MobclickAgent.onEvent(mContext, "authentication");//我的信息页面
                if (!MainUtil.isLogin(mContext)) {
                    gotoActivity(mContext, LoginActivity.class, null);
                } else {
                    Bundle gotoImproveBundle = new Bundle();
                    gotoImproveBundle.putString("goto_improve_from_type_key", "goto_improve_for_change_status");
                    Intent intent = new Intent(mContext, ImproveQuotaActivity.class);
                    intent.putExtras(gotoImproveBundle);
                    // Started for a result with code 154 so that onActivityResult can ask for a
                    // header refresh after the user edits their details.
                    startActivityForResult(intent, 154);
                }
                break;
            case R.id.rl_setting://设置
                gotoActivity(mContext, SettingActivity.class, null);
                break;
            case R.id.rl_about_maibei://关于
                gotoActivity(mContext, AboutMaibeiActivity.class, null);
                break;
            case R.id.tv_wechat_name://微信公众号：
                // Only wechatName goes to the clipboard, not the full label text shown in
                // tv_wechat_name.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", wechatName);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(mContext, "已复制公众号到剪切板");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreateView so the receiver stops getting broadcasts
        // once the fragment is destroyed.
        getActivity().unregisterReceiver(myBroadcastReciver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This runs for any result code, including a cancelled edit, so the refresh is sent
            // whether or not anything changed.
            case 154: //如果从修改信息跳转
                SendBroadCastUtil sendBroadCastUtil = new SendBroadCastUtil(mContext);
                // refresh_step_action is one of the actions this fragment's own receiver listens
                // for, so this broadcast leads back to initStatusView here.
                sendBroadCastUtil.sendBroad("refresh_step_action", null);
                break;
        }

    }

    /**
     * Inner class, so it can call initStatusView and read mContext of the enclosing fragment.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // All listed actions lead to the same full header rebuild; none of them carries
                // data that is read here.
                if ("logout_action".equals(action) || "wx_pay_success".equals(action)
                        || "order_success_success_action".equals(action) || "wx_repay_success".equals(action)
                        || "refresh_step_action".equals(action)) {
                    initStatusView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                MobclickAgent.reportError(mContext, LogUtil.getException(e));
            }
        }


    }

    /**
     * Rebuilds the header from stored user data and depends on findViews having set the views; a
     * logged-in user sees the phone, grade icon and name row, and a logged-out user sees only the
     * login prompt.
     */
    private void initStatusView() {
        if (MainUtil.isLogin(mContext)) {
            String phone_num = UserUtil.getMobile(mContext);
            // A missing mobile number becomes an empty string, which then skips masking and shows
            // an empty phone line.
            if (phone_num == null) {
                phone_num = "";
            }
            // Only 11-character numbers are masked: "12345678901" keeps chars 0-2 and 8-10, giving
            // "123****901", so four stars stand for five hidden digits; numbers of any other
            // length are shown unchanged.
            if (phone_num.length() == 11) {
                phone_num = phone_num.substring(0, 3) + "****" + phone_num.substring(8);
            }
            tv_phone.setText(phone_num);

            iv_my_grade.setVisibility(View.VISIBLE);
            ll_name.setVisibility(View.VISIBLE);

            String userName = "";
            String realNameCreditStatus = UserUtil.getRealNameCreditStatus(mContext);
            // Users whose real-name status is not "1" see the unverified label instead of a name.
            if (!"1".equals(realNameCreditStatus)) {
                userName = "未认证";
            } else {
                userName = UserUtil.getRealName(mContext);
                if (userName == null) {
                    userName = "";
                }
                // Names longer than one character have their first character replaced by a star,
                // so "ABC" becomes "*BC"; a one-character name is shown as it is.
                if (userName.length() > 1) {
                    userName = "*" + userName.substring(1);
                }
            }
            tv_name.setText(userName);

            // The login entry is disabled while logged in so that tapping the header does not open
            // LoginActivity again.
            ll_login.setEnabled(false);
        } else {
            iv_my_grade.setVisibility(View.GONE);
            ll_name.setVisibility(View.GONE);
            // Logged out: the phone line becomes the login/register prompt, and the grade and name
            // views are removed from the layout with GONE.
            tv_phone.setText("登录/注册 >");
            ll_login.setEnabled(true);
        }
    }


    /**
     * 跳转白条账单
     */
    private void gotoWithdrawalsActivity() {
        // Requests up to 1000 bills from offset 0 for the current customer, then chooses a screen
        // from the response type.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            // offset and length are sent as strings, not numbers, in the request JSON.
            jsonObject.put("offset", "0");
            jsonObject.put("length", "1000");
            GetWithdrawalsBill getWithdrawalsBill = new GetWithdrawalsBill(mContext);
            // rl_withdraw_bill and true are passed through to GetWithdrawalsBill together with the
            // callback that picks the next screen.
            getWithdrawalsBill.getWithdrawalsBill(jsonObject, rl_withdraw_bill, true, new BaseNetCallBack<WithdrawalsBillBigBean>() {
                @Override
                public void onSuccess(WithdrawalsBillBigBean bean) {
                    try {
                        // A response of type "2" opens the detail screen straight away for the
                        // single bill in data_small; any other type opens the bill list.
                        if ("2".equals(bean.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("consume_id", bean.getData_small().getConsume_id());
                            // Source key 4 tells BillDetailActivity how it was reached, and the
                            // whole data_small bean is passed along as a Serializable.
                            bundle.putInt("bill_detail_from_key", 4);
                            bundle.putSerializable("withdrawals_bean_key", bean.getData_small());
                            gotoActivity(mContext, BillDetailActivity.class, bundle);
                        } else {
                            gotoActivity(mContext, WithdrawalsBillActivity.class, null);
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(mContext, LogUtil.getException(e));
                    }
                }

                // A failed request shows nothing here, and the user stays on this page.
                @Override
                public void onFailure(String url, int errorType, int errorCode) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error is reported to analytics and no request is sent.
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }

}
