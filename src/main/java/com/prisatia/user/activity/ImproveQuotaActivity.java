package com.prisatia.user.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prisatia.user.R;
import com.prisatia.user.adapter.VerifyItemAdapter;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.GlobalParams;
import com.prisatia.user.model.AuthenticationStatus;
import com.prisatia.user.model.GetBankListBean;
import com.prisatia.user.model.SignInBean;
import com.prisatia.user.model.VerifyStatusItemBean;
import com.prisatia.user.net.api.FaceIdAction;
import com.prisatia.user.net.api.GetAuthListStatus;
import com.prisatia.user.net.api.GetBindBankList;
import com.prisatia.user.net.api.SignIn;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.MyPermission;
import com.prisatia.user.utils.PermissionRequest;
import com.prisatia.user.utils.SharedPreferencesUtil;
import com.prisatia.user.utils.ToastUtil;
import com.prisatia.user.utils.UploadToServerUtil;
import com.prisatia.user.utils.Utils;
import com.prisatia.user.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.alrozo.sdk.taobao.AlrozoManager;
import net.alrozo.sdk.taobao.bean.AlrozoTaobaoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ImproveQuotaActivity extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarListener, UploadToServerUtil.UploadCallBack {
    private TitleBar tb_title;
    private Button bt_submite;
    private TextView tv_self_info_status;
    private TextView tv_contact_info_status;
    private TextView tv_card_status;
    private TextView tv_face_credit_status;
    private RelativeLayout rl_self_info_status;
    private RelativeLayout rl_contact_info_status;
    private RelativeLayout rl_card_status;
    private RelativeLayout rl_face_credit_status;
    private LinearLayout ll_container;
    private ListView lv_content1;
    private ListView lv_content2;
    private View ll_add_score;
    private Bundle mBundle;
    private String fromType;
    private boolean isContactsSave = false;
    private boolean mIsContactsPassByServer = false;//通讯录是否已由服务器确认通过
    private ContactsInfoBroadcastReciver mContactsInfoBroadcastReciver = new ContactsInfoBroadcastReciver();
    private AuthenticationStatus authenticationStatus = new AuthenticationStatus();
    private boolean isNeedRepeat = false;
    private int repeatTime = 5000;//轮询时间,单位毫秒
    private int repeatNum=0;//查询次数,超过100次轮询自动关闭
    private final int REPEAT = 0x83;
    private VerifyItemAdapter requiredVerifyAdapter;
    private VerifyItemAdapter optionalVerifyAdapter;
    private List<VerifyStatusItemBean> requiredVerifyList = new ArrayList<>();
    private List<VerifyStatusItemBean> optionalVerifyList = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        registerReceiver();
        if (mBundle != null) {
            refreshStatus(false);
            fromType = mBundle.getString("goto_improve_from_type_key");
            initTitleBar();//设置标题
            requiredVerifyAdapter = new VerifyItemAdapter(mContext,requiredVerifyList);
            optionalVerifyAdapter = new VerifyItemAdapter(mContext,optionalVerifyList);
            lv_content1.setAdapter(requiredVerifyAdapter);
            lv_content2.setAdapter(optionalVerifyAdapter);
            getSelectStatus();
            initView();
            refreshStatus(false);
        }
    }

    protected int setContentView() {
        return R.layout.activity_improve_quota;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalParams.FACE_PLUS_API_KEY.isEmpty()) {
            FaceIdAction faceIdAction = new FaceIdAction(this);
            faceIdAction.getFaceId(new JSONObject(), null);
        }
        MobclickAgent.onPageStart("ImproveQuotaActivity");
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("ImproveQuotaActivity");
        super.onPause();
    }

    @Override
    protected void findViews() {
        bt_submite = (Button) findViewById(R.id.bt_submite);
        tb_title = (TitleBar) findViewById(R.id.tb_title);
        tv_self_info_status = (TextView) findViewById(R.id.tv_self_info_status);
        tv_contact_info_status = (TextView) findViewById(R.id.tv_contact_info_status);
        tv_card_status = (TextView) findViewById(R.id.tv_card_status);
        tv_face_credit_status = (TextView) findViewById(R.id.tv_face_credit_status);
        rl_self_info_status = (RelativeLayout) findViewById(R.id.rl_self_info_status);
        rl_contact_info_status = (RelativeLayout) findViewById(R.id.rl_contact_info_status);
        rl_card_status = (RelativeLayout) findViewById(R.id.rl_card_status);
        rl_face_credit_status = (RelativeLayout) findViewById(R.id.rl_face_credit_status);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        lv_content1 = (ListView) findViewById(R.id.lv_content1);
        lv_content2 = (ListView) findViewById(R.id.lv_content2);
        ll_add_score = findViewById(R.id.ll_add_score);
    }

    @Override
    protected void setListensers() {
        bt_submite.setOnClickListener(this);
        tb_title.setListener(this);
        rl_self_info_status.setOnClickListener(this);
        rl_contact_info_status.setOnClickListener(this);
        rl_card_status.setOnClickListener(this);
        rl_face_credit_status.setOnClickListener(this);
        //认证点击事件
        lv_content1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VerifyStatusItemBean data = requiredVerifyList.get(position);
                switch (data.getName()) {
                    case "verify_mobile":
                        //进入运营商认证界面
                        gotoMobileVerify(data.getNeed_id_card_pass());
                        break;
                    case "verify_jingdong":
                        //进入京东认证界面
                        gotoAuthen("京东认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_zhima":
                        MobclickAgent.onEvent(mContext, "sesame_certification_submission");
                        //进入芝麻认证界面
                        gotoAuthen("芝麻认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_taobao":
                        //进入淘宝认证界面
                        if ("1".equals(data.getNeed_id_card_pass()) && !"1".equals(UserUtil.getRealNameCreditStatus(mContext))) {
                            ToastUtil.showToast(mContext, "请先完成个人信息实名认证");
                        }else if("1".equals(data.getStatus())){
                            ToastUtil.showToast(mContext, "已认证");
                        }else {
                            AlrozoManager.startTaobaoAuth((Activity) mContext, UserUtil.getId(mContext));
                        }
                        break;
                    case "verify_mb_mobile":
                        //进入通话记录界面
                        gotoAuthen("通话记录认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_ali":
                        //进入支付宝认证界面
                        gotoAuthen("支付宝认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                }
            }
        });
        lv_content2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VerifyStatusItemBean data = optionalVerifyList.get(position);
                switch (data.getName()) {
                    case "verify_mobile":
                        //进入运营商认证界面
                        MobclickAgent.onEvent(mContext, "operator_certification");
                        gotoMobileVerify(data.getNeed_id_card_pass());
                        break;
                    case "verify_jingdong":
                        //进入京东认证界面
                        gotoAuthen("京东认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_zhima":
                        //进入芝麻认证界面
                        gotoAuthen("芝麻认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_taobao":
                        //进入淘宝认证界面
                        if ("1".equals(data.getNeed_id_card_pass()) && !"1".equals(UserUtil.getRealNameCreditStatus(mContext))) {
                            ToastUtil.showToast(mContext, "请先完成个人信息实名认证");
                        }else if("1".equals(data.getStatus())){
                            ToastUtil.showToast(mContext, "已认证");
                        }else {
                            AlrozoManager.startTaobaoAuth((Activity) mContext, UserUtil.getId(mContext));
                        }
                        break;
                    case "verify_mb_mobile":
                        //进入通话记录界面
                        gotoAuthen("通话记录认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    case "verify_ali":
                        //进入支付宝认证界面
                        gotoAuthen("支付宝认证", data.getUrl(), data.getStatus(), data.getNeed_id_card_pass());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submite:
                MobclickAgent.onEvent(mContext, "authentication_submission");
                if ("1".equals(UserUtil.getRealNameCreditStatus(mContext)) && "1".equals(UserUtil.getSelfInfoStatus(mContext))
                        && "1".equals(UserUtil.getContactInfoStatus(mContext)) && "1".equals(UserUtil.getBankInfoStatus(mContext))
                        && "1".equals(UserUtil.getFacePassStatus(mContext)) && isVerifyAll()) {//所有认证都已完成
                    if (mBundle != null) {
                        int applyType = mBundle.getInt("apply_type_key");
                        switch (applyType) {
                            case 2:
                                if ("1".equals(UserUtil.getIsSetPayPass(mContext))) {//已设置过密码的
                                    gotoActivity(mContext, InputPayPwdActivity.class, mBundle);
                                } else {//首次设置密码
                                    gotoActivity(mContext, SetPayPwdActivity.class, mBundle);
                                }
                                break;
                            case 3:
                                //请求bankList
                                getBankInfo();
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext, "基础认证不完整");
                }
                break;
            case R.id.rl_self_info_status:
                MobclickAgent.onEvent(mContext, "personal_info");
                gotoSelfInfo();
                break;
            case R.id.rl_contact_info_status:
                MobclickAgent.onEvent(mContext, "contacts_info");
                Intent intent = new Intent(mContext, ContactsInfoActivity.class);
                startActivityForResult(intent, 111);
                overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
                break;
            case R.id.rl_card_status:
                MobclickAgent.onEvent(mContext, "operator_certification");
                Intent intentCard = new Intent(mContext, AddBankCardActivity.class);
                if (!"1".equals(UserUtil.getRealNameCreditStatus(mContext))) {
                    ToastUtil.showToast(mContext, "请先完成个人信息实名认证");
                } else {
                    startActivityForResult(intentCard, 133);
                    overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
                }
                break;
            case R.id.rl_face_credit_status:
                MobclickAgent.onEvent(mContext, "face_recognition");
                if ("1".equals(UserUtil.getFacePassStatus(mContext))) {
                    ToastUtil.showToast(mContext, "您已完成人脸识别");
                } else if ("1".equals(UserUtil.getRealNameCreditStatus(mContext)) && "1".equals(UserUtil.getSelfInfoStatus(mContext))
                        && "1".equals(UserUtil.getContactInfoStatus(mContext)) && "1".equals(UserUtil.getBankInfoStatus(mContext))
                        && isVerifyAll()) {
                    //请求相机权限
                    new PermissionRequest(this, new PermissionRequest.PermissionCallback() {
                        @Override
                        public void onPermisstionSuccessful() {
                            Intent intentFace = new Intent(mContext, ResultActivity.class);
                            MobclickAgent.onEvent(mContext, "ScanFaceBefore");
                            intentFace.putExtra("scan_id_card_key", 201);
                            startActivityForResult(intentFace, 134);
                            overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
                        }

                        @Override
                        public void onPermisstionFailure() {
                        }
                    }).request(MyPermission.CAMERA);
                } else {
                    ToastUtil.showToast(mContext, "请完成以上认证才可进行人脸识别");
                }
                break;
            default:
                break;
        }
    }

    private void gotoSelfInfo() {
        new PermissionRequest(this, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermisstionSuccessful() {
                Intent intent = new Intent(mContext, SelfInfoActivity.class);
                startActivityForResult(intent, 111);
                overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
            }

            @Override
            public void onPermisstionFailure() {
            }
        }).request(MyPermission.STORAGE);
    }

    private boolean isVerifyAll() {
        boolean result = true;
        for (VerifyStatusItemBean bean : requiredVerifyList) {
            if (!"1".equals(bean.getStatus())) {
                result = false;
            }
        }
        return result;
    }

    private void gotoMobileVerify(String need_id_card_pass) {
        //进入运营商认证界面
        if ("1".equals(need_id_card_pass) && !"1".equals(UserUtil.getRealNameCreditStatus(mContext))) {
            ToastUtil.showToast(mContext, "请先完成个人信息实名认证");
        } else if ("1".equals(authenticationStatus.getData().getMobile_credit_pass().getStatus())) {
            ToastUtil.showToast(mContext, "已认证");
        } else if (isContactsSave || mIsContactsPassByServer) {
            gotoAuthen("运营商认证", authenticationStatus.getData().getMobile_credit_pass().getUrl(),
                    authenticationStatus.getData().getMobile_credit_pass().getStatus(), authenticationStatus.getData().getMobile_credit_pass().getNeed_id_card_pass());
        } else {
            //没有认证运营商,则上传联系人数据后可以进行运营商认证
            MobclickAgent.onEvent(mContext, "UploadPhoneContactBefore");
            //开始上传联系人
            new PermissionRequest(this, new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermisstionSuccessful() {
                    try {
                        UploadToServerUtil uploadToServerUtil = new UploadToServerUtil(mContext, ImproveQuotaActivity.this);
                        uploadToServerUtil.uploadContacts();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, "授权失败,请手动在设置界面打开权限");
                    }
                }

                @Override
                public void onPermisstionFailure() {
                }
            }).request(MyPermission.CONTACTS);
        }
    }

    private void initTitleBar() {
        switch (fromType) {
            case "goto_improve_for_change_status"://从状态进入到提升额度界面
                tb_title.setRightTextVisible(View.VISIBLE);
                bt_submite.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ll_container.setLayoutParams(params);
                break;
            default:
                tb_title.setRightTextVisible(View.GONE);
                bt_submite.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void gotoAuthen(String title, String url, String status, String need_id_card_pass) {
        if ("1".equals(need_id_card_pass) && !"1".equals(UserUtil.getRealNameCreditStatus(mContext))) {
            ToastUtil.showToast(mContext, "请先完成个人信息实名认证");
        } else if ("1".equals(status)) {
            ToastUtil.showToast(mContext, "已认证");
        } else {
            isNeedRepeat = false;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            Intent intent = new Intent(mContext, AuthenticationActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12);
            overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
        }
    }

    /**
     * 注册通讯录上传广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pass_contact_action");
        registerReceiver(mContactsInfoBroadcastReciver, intentFilter);
    }

    public void refreshStatus(boolean isShowLoadingDialog) {
        try {
            SignIn mSignIn = new SignIn(mContext);
            // 检查是否有登陆，无登陆则直接return
            String device_id = UserUtil.getDeviceId(mContext);
            if (device_id == null || "".equals(device_id)) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("device_id", device_id);
            json.put("mobile", UserUtil.getMobile(mContext));
            String password = UserUtil.getLoginPsw(mContext);
            json.put("password", password);
            String push_id = SharedPreferencesUtil.getInstance(mContext).getString("jpush_id_key");
            if (push_id == null || "".equals(push_id)) {
                push_id = JPushInterface.getRegistrationID(mContext);
            }
            json.put("push_id", push_id);
            mSignIn.signIn(json, null, isShowLoadingDialog, new BaseNetCallBack<SignInBean>() {
                @Override
                public void onSuccess(SignInBean paramT) {
                }

                @Override
                public void onFailure(String url, int errorType, int erroCode) {
                    Log.e("loginError", "errorType" + errorType + "  erroCode" + erroCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }

    private void initView() {
        if ("1".equals(UserUtil.getRealNameCreditStatus(mContext)) && "1".equals(UserUtil.getSelfInfoStatus(mContext))) {
            tv_self_info_status.setText("认证完成");
            tv_self_info_status.setTextColor(ContextCompat.getColor(mContext, R.color.vertity_success));
        } else {
            tv_self_info_status.setText("未完成");
            tv_self_info_status.setTextColor(ContextCompat.getColor(mContext, R.color.vertify_no_success));
        }
        freshView(tv_contact_info_status, UserUtil.getContactInfoStatus(mContext));
        freshView(tv_card_status, UserUtil.getBankInfoStatus(mContext));
        freshView(tv_face_credit_status, UserUtil.getFacePassStatus(mContext));
    }

    private void freshView(TextView tv_content, String status) {
        if (status == null) {
            tv_content.setText("未完成");
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.vertify_no_success));
        } else if ("1".equals(status)) {
            tv_content.setText("认证完成");
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.vertity_success));
        } else if ("2".equals(status)) {
            tv_content.setText("已失效");
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.had_too_long_time));
        } else {
            tv_content.setText("未完成");
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.vertify_no_success));
        }
    }

    private void getSelectStatus() {
        GetAuthListStatus getAuthListStatus = new GetAuthListStatus(mContext);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            getAuthListStatus.getAuthList(jsonObject, bt_submite, false, new BaseNetCallBack<AuthenticationStatus>() {
                @Override
                public void onSuccess(AuthenticationStatus paramT) {
                    authenticationStatus = paramT;
                    analysisData(paramT);
                }

                @Override
                public void onFailure(String url, int errorType, int erroCode) {
                    if (isNeedRepeat && repeatNum<=100) {
                        repeatHandler.sendEmptyMessageDelayed(REPEAT,repeatTime);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }

    private void analysisData(AuthenticationStatus paramT) {
        requiredVerifyList.clear();
        optionalVerifyList.clear();
        //必须认证的填充requiredVerifyList,其余认证填充optionalVerifyList

        //运营商认证
        AuthenticationStatus.MobileCreditBean mobileCredit = paramT.getData().getMobile_credit_pass();
        if (mobileCredit != null && "1".equals(mobileCredit.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_MOTILE);
            verifyStatusItemBean.setStatus(mobileCredit.getStatus());
            verifyStatusItemBean.setUrl(mobileCredit.getUrl());
            verifyStatusItemBean.setNeed_id_card_pass(mobileCredit.getNeed_id_card_pass());
            if ("1".equals(mobileCredit.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        //淘宝认证
        AuthenticationStatus.TaoBaoPassBean taobaoCredit = paramT.getData().getTaobao_pass();
        if (taobaoCredit != null && "1".equals(taobaoCredit.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_TAOBAO);
            verifyStatusItemBean.setStatus(taobaoCredit.getStatus());
            verifyStatusItemBean.setNeed_id_card_pass(taobaoCredit.getNeed_id_card_pass());
            if ("1".equals(taobaoCredit.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        //京东认证
        AuthenticationStatus.JingDongPassBean jdCredit = paramT.getData().getJd_pass();
        if (jdCredit != null && "1".equals(jdCredit.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_JINGDONG);
            verifyStatusItemBean.setStatus(jdCredit.getStatus());
            verifyStatusItemBean.setUrl(jdCredit.getUrl());
            verifyStatusItemBean.setNeed_id_card_pass(jdCredit.getNeed_id_card_pass());
            if ("1".equals(jdCredit.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        //芝麻认证
        AuthenticationStatus.ZhimaPassBean zhimaCredit = paramT.getData().getZhima_pass();
        if (zhimaCredit != null && "1".equals(zhimaCredit.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_ZHIMA);
            verifyStatusItemBean.setStatus(zhimaCredit.getStatus());
            verifyStatusItemBean.setUrl(zhimaCredit.getUrl());
            verifyStatusItemBean.setNeed_id_card_pass(zhimaCredit.getNeed_id_card_pass());
            if ("1".equals(zhimaCredit.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        //支付宝认证
        AuthenticationStatus.AliPassBean zhifubao = paramT.getData().getAlipay_pass();
        if (zhifubao != null && "1".equals(zhifubao.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_ALI);
            verifyStatusItemBean.setStatus(zhifubao.getStatus());
            verifyStatusItemBean.setUrl(zhifubao.getUrl());
            verifyStatusItemBean.setNeed_id_card_pass(zhifubao.getNeed_id_card_pass());
            if ("1".equals(zhifubao.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        //通话记录认证
        AuthenticationStatus.MBMobilePassBean mbModile = paramT.getData().getMb_mobile_pass();
        if (mbModile != null && "1".equals(mbModile.getOpen())) {
            VerifyStatusItemBean verifyStatusItemBean = new VerifyStatusItemBean();
            verifyStatusItemBean.setName(GlobalParams.VERIFY_MB_MOBILE);
            verifyStatusItemBean.setStatus(mbModile.getStatus());
            verifyStatusItemBean.setUrl(mbModile.getUrl());
            verifyStatusItemBean.setNeed_id_card_pass(mbModile.getNeed_id_card_pass());
            if ("1".equals(mbModile.getIs_force())) {
                requiredVerifyList.add(verifyStatusItemBean);
            } else {
                optionalVerifyList.add(verifyStatusItemBean);
            }
        }
        requiredVerifyAdapter.notifyDataSetChanged();
        optionalVerifyAdapter.notifyDataSetChanged();
        if (optionalVerifyList.size() > 0) {
            ll_add_score.setVisibility(View.VISIBLE);
        }
        MainActivity.setListViewHeightBasedOnChildren(lv_content1);
        MainActivity.setListViewHeightBasedOnChildren(lv_content2);
        if (isNeedRepeat && repeatNum<=100) {
            repeatHandler.sendEmptyMessageDelayed(REPEAT,repeatTime);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                //重新请求认证信息并开始轮询
                isNeedRepeat = true;
                repeatNum=0;
                getSelectStatus();
                break;
            case 111:
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    initView();
                }
                break;
            case 133:
                initView();
                break;
            case 134://获取人脸识别的结果
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    MobclickAgent.onEvent(mContext, "ScanFaceSuccess");
                    initView();
                }
                break;
            case AlrozoManager.REQUEST_CODE://淘宝认证返回
                if(resultCode==Activity.RESULT_OK) {
                    //返回结果为JSON字符串
                    String result = data.getStringExtra(AlrozoManager.EXTRA_RESULT);
                    AlrozoTaobaoResult alrozoTaobaoResult = GsonUtil.json2bean(result, AlrozoTaobaoResult.class);
                    LogUtil.d("ret", "taobaoauth=" + result);
                    if("1".equals(alrozoTaobaoResult.getSuccessful())){
                        if(authenticationStatus!=null){
                            authenticationStatus.getData().getTaobao_pass().setStatus("1");
                            analysisData(authenticationStatus);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void backActivity() {
        isNeedRepeat = false;
        super.backActivity();
    }

    public void onLeftClick(View view) {
        backActivity();
    }

    public void onAddressClick(View view) {

    }

    public void onRightClick(View view) {
        backActivity();
    }

    @Override
    public void uploadSuccessCallBack(int type) {
        MobclickAgent.onEvent(mContext, "UploadPhoneContactSuccess");
        isContactsSave = true;
        gotoMobileVerify(authenticationStatus.getData().getMobile_credit_pass().getNeed_id_card_pass());
    }

    @Override
    public void uploadFailCallBack(int type) {
        MobclickAgent.onEvent(mContext, "UploadPhoneContactFail");
    }

    /**
     * 通讯录上传广播
     */
    private class ContactsInfoBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Utils.getTopActivityName(mContext).contains("ImproveQuotaActivity")) {
                if ("pass_contact_action".equals(action)) {
                    MobclickAgent.onEvent(mContext, "UploadPhoneContactPassByServer");
                    mIsContactsPassByServer = true;
                    gotoMobileVerify(authenticationStatus.getData().getMobile_credit_pass().getNeed_id_card_pass());
                }
                if ("input_id_card_info_success_action".equals(action)) {
                    Bundle bundle = intent.getExtras();
                    bundle.getString("fontImg");
                    bundle.getString("backImg");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        isNeedRepeat = false;
        repeatHandler.removeMessages(REPEAT);
        super.onDestroy();
        if (mContactsInfoBroadcastReciver != null) {
            unregisterReceiver(mContactsInfoBroadcastReciver);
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
                    Bundle mallBindCardBundle = new Bundle();
                    mallBindCardBundle.putAll(mBundle);
                    mallBindCardBundle.putInt("apply_type_key", 3);
                    mallBindCardBundle.putString("withdrawals_repay_id_key", mBundle.getString("withdrawals_repay_id_key"));
                    mallBindCardBundle.putString("withdrawals_repay_times_key", mBundle.getString("withdrawals_repay_times_key"));
                    if (paramT.getData().size() > 0) {
                        gotoActivity(mContext, MallOrderConfirmActivity.class, mallBindCardBundle);
                    } else {
                        gotoActivity(mContext, AddBankCardActivity.class, mallBindCardBundle);
                    }
                }

                @Override
                public void onFailure(String url, int errorType, int erroCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
        }
    }

    private Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPEAT:
                    repeatNum++;
                    getSelectStatus();
                    break;
            }
        }
    };
}
