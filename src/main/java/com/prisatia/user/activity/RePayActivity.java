/*
 * Screen where a user settles a repayment: it reads the bill and its origin from the intent
 * extras, shows the amount, and lets the user pick bank card, WeChat, online Alipay or offline
 * Alipay. On start it asks the server which channels are enabled and which bank card is bound,
 * then preselects a channel in repayType and marks it through initCheck. The confirm button
 * dispatches on repayType and from. The bank path either forwards to other screens or posts a
 * repayment, the WeChat path fetches a prepay order and hands it to the WeChat SDK, and the Alipay
 * paths fetch a URL to open or account details to show in a dialog. repayData, from, repayType and
 * bfStatus are shared state that the request builders and the asynchronous callbacks all read.
 */
package com.prisatia.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.base.MyApplication;
import com.prisatia.user.model.AlipayUrlBean;
import com.prisatia.user.model.BankRepayBean;
import com.prisatia.user.model.ConsumeDataBean;
import com.prisatia.user.model.GetBankListBean;
import com.prisatia.user.model.InstallmentHistoryBean;
import com.prisatia.user.model.RepayTypeListBean;
import com.prisatia.user.model.WeChatOrder;
import com.prisatia.user.model.WhiteBillModel;
import com.prisatia.user.net.api.AlipayAction;
import com.prisatia.user.net.api.GetBindBankList;
import com.prisatia.user.net.api.GetWeChatOrder;
import com.prisatia.user.net.api.RepayAction;
import com.prisatia.user.net.api.Repayment;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.prisatia.user.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the four channel rows and the confirm button, so every click
 * on this screen goes through onClick below.
 */
public class RePayActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_total_money, tv_shop_name, tv_bank_name, tv_merchant_name_title, tv_bank_card_title;
    private LinearLayout ll_repay_bank_card, ll_repay_wechat, ll_repay_ali;
    private Button bt_confirm;
    private View rl_alipay_offline;
    private ImageView iv_repay_by_bank_card, iv_repay_by_wechat, iv_repay_by_ali, iv_alipay_offline;
    /**
     * Selected repayment channel: 0 bank card, 1 WeChat, 2 online Alipay, 4 offline Alipay. It
     * starts at 0 and is overwritten by the channel list response and by row clicks.
     */
    private int repayType = 0;
    /**
     * WeChat SDK handle created in initWeChatPay; it is used both for the install check and to
     * send the pay request.
     */
    private IWXAPI api;
    /**
     * Last prepay order from the server, stored by getWechatOrder immediately before payByWeChat
     * reads it.
     */
    private WeChatOrder mWeChatOrder;
    /**
     * Intent extras, also forwarded unchanged to the password and add-card screens.
     */
    private Bundle mBundle;
    /**
     * Shown as the shop name for consumption repayments; only its initial empty value is assigned
     * here.
     */
    private String merchantName = "";
    /**
     * Bill being repaid. Its amount is a string in hundredths, divided by 100 for display, and its
     * ids and dates fill the request bodies.
     */
    private WhiteBillModel.ResBean repayData;
    /**
     * Origin key such as repay_from_borrow_detail; it picks the header texts, the request fields
     * and the screen shown after payment. While it is empty, the confirm button does nothing.
     */
    private String from = "";
    /**
     * BfPay flag from the channel list response; a value of 1 sends a successful bank repayment to
     * BFVerificationActivity instead of the success screen.
     */
    private int bfStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that api exists before any confirm click checks it or sends a request
        // through it.
        initWeChatPay();
        mBundle = getIntent().getExtras();
        // initData must run before initView, which reads from and repayData.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("RePayActivity");
    }

    @Override
    protected void onPause() {
        // Ends the page before super.onPause, using exactly the name passed to onPageStart so the
        // two calls pair up.
        MobclickAgent.onPageEnd("RePayActivity");
        super.onPause();
    }

    private void initData() {
        if (mBundle != null) {
            // from stays "" when there are no extras; a null from the bundle is treated like an
            // empty one below.
            from = mBundle.getString("repay_from_key");
            if (!"".equals(from) && from != null) {
                // The bill is only read when an origin is present, so repayData stays null
                // otherwise.
                repayData = (WhiteBillModel.ResBean) mBundle.getSerializable("repay_bean_key");
            }

        }
    }

    private void initView() {
        // The amount is stored in hundredths, so "12345" is shown as 123.45. parseDouble needs a
        // numeric string here.
        tv_total_money.setText("" + Double.parseDouble(repayData.getAmount()) / 100.00);
        // Every channel row except the bank card starts hidden; getRepayTypeList reveals the
        // enabled rows when its response arrives.
        rl_alipay_offline.setVisibility(View.GONE);
        ll_repay_ali.setVisibility(View.GONE);
        ll_repay_wechat.setVisibility(View.GONE);
        ll_repay_bank_card.setVisibility(View.VISIBLE);
        // Both requests are asynchronous, and their callbacks update the views later, in whatever
        // order they return.
        getRepayTypeList();
        getBankInfo();
        // A String switch, so from must not be null at this point.
        switch (from) {
            case "repay_from_consumption"://收付款
                tv_merchant_name_title.setText("消费商家");
                tv_shop_name.setText(merchantName);
                break;
            case "repay_from_borrow_detail"://白条还款
                tv_merchant_name_title.setText("收款平台");
                tv_shop_name.setText("淘优品");
                break;
            default:
                break;
        }
    }

    /**
     * Marks only the icon for the current repayType as selected and clears the other three. Any
     * value other than 0, 1, 2 or 4 leaves the icons unchanged.
     */
    private void initCheck() {

        switch (repayType) {
            case 0:
                iv_repay_by_bank_card.setImageResource(R.mipmap.lift_ok);
                iv_repay_by_wechat.setImageResource(R.mipmap.unrouted);
                iv_repay_by_ali.setImageResource(R.mipmap.unrouted);
                iv_alipay_offline.setImageResource(R.mipmap.unrouted);
                break;
            case 1:
                iv_repay_by_wechat.setImageResource(R.mipmap.lift_ok);
                iv_repay_by_bank_card.setImageResource(R.mipmap.unrouted);
                iv_repay_by_ali.setImageResource(R.mipmap.unrouted);
                iv_alipay_offline.setImageResource(R.mipmap.unrouted);
                break;
            case 2:
                iv_repay_by_ali.setImageResource(R.mipmap.lift_ok);
                iv_repay_by_wechat.setImageResource(R.mipmap.unrouted);
                iv_repay_by_bank_card.setImageResource(R.mipmap.unrouted);
                iv_alipay_offline.setImageResource(R.mipmap.unrouted);
                break;
            case 4:
                iv_alipay_offline.setImageResource(R.mipmap.lift_ok);
                iv_repay_by_wechat.setImageResource(R.mipmap.unrouted);
                iv_repay_by_bank_card.setImageResource(R.mipmap.unrouted);
                iv_repay_by_ali.setImageResource(R.mipmap.unrouted);
                break;

            default:
                break;
        }
    }

    private void getRepayTypeList() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("customer_id", UserUtil.getId(this));
            new RepayAction(this).getRepayTypeList(json, new BaseNetCallBack<RepayTypeListBean>() {
                @Override
                public void onSuccess(RepayTypeListBean paramT) {
                    // Each enabled channel overwrites repayType, and the checks run offline
                    // Alipay, online Alipay, WeChat, bank card, so the last enabled channel wins.
                    // Example: online Alipay and WeChat on with union pay off gives repayType 1
                    // and hides the bank row.
                    if (paramT.getData().getAlipayOffline() == 1) {
                        rl_alipay_offline.setVisibility(View.VISIBLE);
                        repayType = 4;
                    }
                    if (paramT.getData().getAlipayOnline() == 1) {
                        ll_repay_ali.setVisibility(View.VISIBLE);
                        repayType = 2;
                    }
                    if (paramT.getData().getWxPayy() == 1) {
                        ll_repay_wechat.setVisibility(View.VISIBLE);
                        repayType = 1;
                    }
                    // With union pay off, the bank row is hidden but repayType keeps any value set
                    // above; if nothing is enabled, it keeps its earlier value, which is 0 at
                    // start.
                    if (paramT.getData().getUnionPay() == 1) {
                        repayType = 0;
                    } else {
                        ll_repay_bank_card.setVisibility(View.GONE);
                    }
                    bfStatus = paramT.getData().getBfPay();
                    // Refreshes the icons only after repayType holds its final value.
                    initCheck();
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getBankInfo() {
        GetBindBankList getBindBankList = new GetBindBankList(mContext);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            getBindBankList.getBindBankList(jsonObject, null, true, new BaseNetCallBack<GetBankListBean>() {
                @Override
                public void onSuccess(GetBankListBean paramT) {
                    // Only the first bound card is shown.
                    if (paramT.getData().size() > 0) {
                        String bankCardNum = paramT.getData().get(0).getCard_num();
                        String bankName = paramT.getData().get(0).getBank_name();
                        // Shows the bank name with the last four digits of the card number, so a
                        // number ending 5678 appears as the bank name followed by (5678). The card
                        // number needs at least four characters.
                        tv_bank_name.setText(bankName
                                + "(" + bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length()) + ")");
                        tv_bank_card_title.setText("已绑定银行卡");
                    } else {
                        tv_bank_name.setText("银行卡支付");
                        tv_bank_card_title.setText("需要绑定银行卡");
                    }
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }


    private void getBankList() {
        // A bind flag of "1" means a card is bound. Any other value, including null, goes to the
        // add-card screen with the same extras.
        if ("1".equals(UserUtil.getBindCard(mContext))) {
            // Shoufu and consumption repayments continue on the password screen with the original
            // extras; only other origins post a repayment from here.
            if ("repay_from_shoufu".equals(from) || "repay_from_consumption".equals(from)) {
                gotoActivity(mContext, RepayPasswordActivity.class, mBundle);
            } else {
                JSONObject mJson = new JSONObject();
                // type stays 0 unless the origin is borrow detail, where it becomes 5; it is
                // passed to the repayment call alongside the body.
                int type = 0;
                try {
                    mJson.put("customer_id", UserUtil.getId(mContext));
                    // paytype 1 is sent for the bank card path, while getWeChatOrAliOrder sends 2.
                    mJson.put("paytype", "1");
                    mJson.put("check_pass", "no");
                    if ("repay_from_borrow_detail".equals(from)) {//白条还款
                        type = 5;
                        mJson.put("type", "1");
                        // The top-level date and amount fields are sent empty; the real values
                        // travel inside consume_data.
                        mJson.put("repay_date", "");
                        mJson.put("amount", "");
                        mJson.put("overdue_amount", "");
                        // consume_data holds one consume entry containing one installment copied
                        // from repayData. The amount is the raw stored string, not divided by 100.
                        List<InstallmentHistoryBean> installmentHistoryBeanList = new ArrayList<>();
                        InstallmentHistoryBean installmentHistoryBean = new InstallmentHistoryBean();
                        installmentHistoryBean.setId(repayData.getId());
                        installmentHistoryBean.setAmount(repayData.getAmount());
                        installmentHistoryBean.setRepay_date(repayData.getRepayment_time());
                        installmentHistoryBean.setOverdue_amount(repayData.getOverdue_amount());
                        installmentHistoryBeanList.add(installmentHistoryBean);
                        List<ConsumeDataBean> consumeDataBeenList = new ArrayList<>();
                        ConsumeDataBean consumeDataBean = new ConsumeDataBean();
                        consumeDataBean.setInstallment_history(installmentHistoryBeanList);
                        consumeDataBean.setConsume_id(repayData.getConsume_id());
                        consumeDataBean.setRepay_date("");
                        consumeDataBean.setAmount("");
                        consumeDataBean.setOverdue_amount("");
                        consumeDataBean.setType("5");
                        consumeDataBeenList.add(consumeDataBean);
                        // The list is serialised with Gson and then parsed into a JSONArray, so
                        // the field nests as an array rather than as a quoted string.
                        mJson.put("consume_data", new JSONArray(GsonUtil.bean2json(consumeDataBeenList)));
                    }

                    Repayment mRepayment = new Repayment(mContext);
                    mRepayment.repayment(mJson, bt_confirm, true, type, new BaseNetCallBack<BankRepayBean>() {
                        @Override
                        public void onSuccess(BankRepayBean mResponseBean) {
                            switch (from) {
                                case "repay_from_borrow_detail"://白条还款
                                    // bfStatus comes from the channel list response; if that
                                    // response has not arrived yet, it is still 0 and the else
                                    // branch runs.
                                    if (bfStatus == 1) {
                                        BankRepayBean.Data bfData = mResponseBean.getData();
                                        // Tags the response data with the consume id before
                                        // passing it on; this bundle carries the raw amount string
                                        // from repayData.
                                        bfData.setConsumeId(repayData.getConsume_id());
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("status", mResponseBean.getData().getStatus());
                                        bundle.putString("amount", repayData.getAmount());
                                        bundle.putString("merchant", "淘优品");
                                        bundle.putString("repay_type", "银行还款");
                                        bundle.putString("time", "12:00");
                                        bundle.putString("orderNum", "00000000");
                                        bundle.putSerializable("BFData", bfData);
                                        gotoActivity(mContext, BFVerificationActivity.class, bundle);
                                    } else {
                                        // Broadcasts the success action, opens the success screen
                                        // with the amount divided by 100, then calls backActivity.
                                        new SendBroadCastUtil(mContext).sendBroad("repay_withdrawal_success_action", null);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("status", mResponseBean.getData().getStatus());
                                        bundle.putString("amount", (Double.parseDouble(repayData.getAmount()) / 100.00) + "");
                                        bundle.putString("merchant", "淘优品");
                                        bundle.putString("repay_type", "银行还款");
                                        bundle.putString("time", "12:00");//创建时间
                                        bundle.putString("orderNum", "00000000");//订单id
                                        gotoActivity(mContext, RepayWithdrawalsSuccessActivity.class, bundle);
                                        backActivity();
                                    }
                                    break;
                                // These origins branch to the password screen before any request
                                // is built, so this callback never sees them.
                                case "repay_from_shoufu":
                                    break;
                                case "repay_from_consumption":
                                    break;
                                default:
                                    break;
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

        } else {//未绑定银行卡
            // No bound card, so the user is sent to add one, carrying the same extras.
            gotoActivity(mContext, AddBankCardActivity.class, mBundle);
        }
    }

    @Override
    protected int setContentView() {
        // Layout whose views findViews binds.
        return R.layout.activity_re_pay;
    }

    @Override
    protected void findViews() {
        // Binds every view field; initView, initCheck and the callbacks all depend on these being
        // set first.
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_bank_card_title = (TextView) findViewById(R.id.tv_bank_card_title);
        ll_repay_bank_card = (LinearLayout) findViewById(R.id.ll_repay_bank_card);
        ll_repay_wechat = (LinearLayout) findViewById(R.id.ll_repay_wechat);
        rl_alipay_offline = findViewById(R.id.rl_alipay_offline);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        iv_repay_by_bank_card = (ImageView) findViewById(R.id.iv_repay_by_bank_card);
        iv_repay_by_wechat = (ImageView) findViewById(R.id.iv_repay_by_wechat);
        tv_merchant_name_title = (TextView) findViewById(R.id.tv_merchant_name_title);
        iv_repay_by_ali = (ImageView) findViewById(R.id.iv_repay_by_ali);
        iv_alipay_offline = (ImageView) findViewById(R.id.iv_alipay_offline);
        ll_repay_ali = (LinearLayout) findViewById(R.id.ll_repay_ali);
    }

    @Override
    protected void setListensers() {
        // Each channel row and the confirm button share this activity's onClick.
        ll_repay_bank_card.setOnClickListener(this);
        ll_repay_wechat.setOnClickListener(this);
        ll_repay_ali.setOnClickListener(this);
        rl_alipay_offline.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm://确认还款
                // Nothing happens without an origin, because every request body depends on from.
                if (!"".equals(from) && from != null) {
                    if (repayType == 0) {//银行卡
                        //判断有无绑卡
                        getBankList();
                    } else if (repayType == 1) {//微信
                        // If WeChat is missing or does not support the API, the tap is ignored
                        // without a message.
                        if (isWXAppInstalledAndSupported()) {
                            getWeChatOrAliOrder();
                        }
                    } else if (repayType == 2) {//支付宝
                        getAlipayUrl();
                    } else if (repayType == 4) {//线下支付宝
                        getAlipayOffLineInfo();
                    }
                }
                break;
            case R.id.ll_repay_bank_card:
                // Row taps only change the selection and refresh the icons; they send nothing.
                repayType = 0;
                initCheck();
                break;
            case R.id.ll_repay_wechat:
                repayType = 1;
                initCheck();
                break;
            case R.id.ll_repay_ali:
                repayType = 2;
                initCheck();
                break;
            case R.id.rl_alipay_offline:
                repayType = 4;
                initCheck();
                break;
            default:
                break;
        }
    }

    private void showAliDialog(AlipayUrlBean bean) {
        final Dialog dialog = new Dialog(RePayActivity.this, R.style.dialog);
        View rootView = LayoutInflater.from(RePayActivity.this).inflate(R.layout.dialog_repay_offline, null);
        // Touching outside the dialog does not close it; its own button cancels it.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) rootView.findViewById(R.id.tv_company)).setText("账户名称：" + bean.getData().getCompany());
        ((TextView) rootView.findViewById(R.id.tv_account)).setText(bean.getData().getUrl());
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(rootView);
        dialog.show();

    }

    /**
     * Returns true only if some non-system package has the Alipay package name and its label also
     * equals the Chinese Alipay name; both checks must pass. The loop scans every package even
     * after a match, but the result is the same.
     */
    private boolean isInstallAlipay() {
        boolean flag = false;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            // System apps are skipped, so a preinstalled system copy does not count.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if ("com.eg.android.AlipayGphone".equals(packageInfo.packageName)) {
                    if ("支付宝".equals(packageInfo.applicationInfo.loadLabel(pm).toString())) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 跳转支付宝
     */
    private void getAlipayUrl() {
        if (isInstallAlipay()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Only borrow-detail repayments fill the body, and other origins send an empty
                // object. alipay_type 1 here versus 2 in getAlipayOffLineInfo is the only
                // difference between the two requests.
                if ("repay_from_borrow_detail".equals(from)) {
                    jsonObject.put("consume_id", repayData.getConsume_id());
                    jsonObject.put("type", 2);
                    jsonObject.put("alipay_type", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AlipayAction mAlipayAction = new AlipayAction(this);
            mAlipayAction.getAlipayUrl(jsonObject, new BaseNetCallBack<AlipayUrlBean>() {
                @Override
                public void onSuccess(AlipayUrlBean paramT) {
                    ((MyApplication) getApplication()).clearTempActivityInBackStack(MainActivity.class);
                    Uri uri = Uri.parse(paramT.getData().getUrl());
                    // ACTION_VIEW on the returned URL lets the system choose which installed app
                    // handles it.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {

                }
            });
        } else {//未安装支付宝
            ToastUtil.showToast(RePayActivity.this, "请先下载安装支付宝App");
        }

    }

    /**
     * 线下支付宝
     */
    private void getAlipayOffLineInfo() {
        // The Alipay app is required even though the result is only shown in a dialog.
        if (isInstallAlipay()) {

            JSONObject jsonObject = new JSONObject();
            try {
                if ("repay_from_borrow_detail".equals(from)) {
                    jsonObject.put("consume_id", repayData.getConsume_id());
                    jsonObject.put("type", 2);
                    jsonObject.put("alipay_type", 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AlipayAction mAlipayAction = new AlipayAction(this);
            mAlipayAction.getAlipayUrl(jsonObject, new BaseNetCallBack<AlipayUrlBean>() {
                @Override
                public void onSuccess(AlipayUrlBean paramT) {
                    // The same response type as the online path is used here to fill the account
                    // dialog.
                    showAliDialog(paramT);

                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {

                }
            });
        } else {//未安装支付宝
            ToastUtil.showToast(RePayActivity.this, "请先下载安装支付宝App");
        }
    }

    /**
     * 微信支付部分
     */
    private void initWeChatPay() {
        // Created with a null app id and then registered with the id that payByWeChat also puts
        // into every PayReq; the two must match.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private boolean isWXAppInstalledAndSupported() {
        // Both conditions must hold: WeChat is installed and it supports the API.
        return (api.isWXAppInstalled() && api.isWXAppSupportAPI());
    }

    /**
     * Builds the same consume_data body as the bank path, but with paytype 2 and no check_pass.
     * onClick only calls it with repayType 1, which passes the body on as a WeChat order request.
     */
    private void getWeChatOrAliOrder() {
        try {
            int type = 0;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            jsonObject.put("paytype", "2");
            // A String switch, so from must not be null here; only borrow detail adds the bill
            // data and sets type 5.
            switch (from) {
                case "repay_from_borrow_detail"://白条详情
                    type = 5;
                    jsonObject.put("type", "1");
                    List<ConsumeDataBean> consumeDataBeenList = new ArrayList<>();
                    List<InstallmentHistoryBean> installmentHistoryBeanList = new ArrayList<>();
                    InstallmentHistoryBean installmentHistoryBean = new InstallmentHistoryBean();
                    installmentHistoryBean.setId(repayData.getId());
                    installmentHistoryBean.setAmount(repayData.getAmount());
                    installmentHistoryBean.setRepay_date(repayData.getRepayment_time());
                    installmentHistoryBean.setOverdue_amount(repayData.getOverdue_amount());
                    installmentHistoryBeanList.add(installmentHistoryBean);
                    ConsumeDataBean consumeDataBean = new ConsumeDataBean();
                    consumeDataBean.setInstallment_history(installmentHistoryBeanList);
                    consumeDataBean.setConsume_id(repayData.getConsume_id());
                    consumeDataBean.setRepay_date("");
                    consumeDataBean.setAmount("");
                    consumeDataBean.setOverdue_amount("");
                    consumeDataBean.setType("5");
                    consumeDataBeenList.add(consumeDataBean);
                    jsonObject.put("consume_data", new JSONArray(GsonUtil.bean2json(consumeDataBeenList)));
                    break;
                default:
                    break;
            }

            if (1 == repayType) {//微信
                getWechatOrder(jsonObject, type);
            }
            if (2 == repayType) {//支付宝


            }
        } catch (JSONException e) {
            e.printStackTrace();
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }


    private void getWechatOrder(JSONObject jsonObject, int type) {
        GetWeChatOrder mGetWeChatOrder = new GetWeChatOrder(mContext);
        mGetWeChatOrder.getWeChatOrder(jsonObject, bt_confirm, true, type, new BaseNetCallBack<WeChatOrder>() {

            @Override
            public void onSuccess(WeChatOrder paramT) {
                // Stored before payByWeChat runs, because that method reads the field rather than
                // a parameter.
                mWeChatOrder = paramT;
                payByWeChat();
            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {

            }
        });
    }

    private void payByWeChat() {
        PayReq request = new PayReq();
        // appId must match the id registered in initWeChatPay. The other fields are copied
        // unchanged from the server's signed order, since the signature covers them.
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = mWeChatOrder.getData().getPartnerid();
        request.prepayId = mWeChatOrder.getData().getPrepayid();
        request.packageValue = mWeChatOrder.getData().getPackagevalue();
        request.nonceStr = mWeChatOrder.getData().getNoncestr();
        request.timeStamp = mWeChatOrder.getData().getTimestamp();
        request.sign = mWeChatOrder.getData().getSign();
        // from travels as extData, which the WeChat SDK returns with its payment response.
        request.extData = from;
        // sendReq only hands the request to the WeChat app; nothing here waits for or checks the
        // outcome.
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
