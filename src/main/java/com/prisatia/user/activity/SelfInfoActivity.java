/*
 * Shows and submits the user's personal profile: identity-card verification, QQ number, home and
 * company addresses, company name and phone. onCreate registers a broadcast receiver and fetches
 * the saved profile. The response fills the form, stores the server's edit flag and message, and
 * switches the identity section between verified and unverified states. Address rows, the contact
 * picker and the identity-card scan each start another activity for a result, and onActivityResult
 * routes on request code to update the shared address strings or the identity views. Submitting
 * checks the fields, sends one JSON object and closes with result 1 on success.
 */
package com.prisatia.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.CityListItemBean;
import com.prisatia.user.model.CountyListItemBean;
import com.prisatia.user.model.ProvinceBean;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.model.SelfInfoBean;
import com.prisatia.user.net.api.GetSelfInfo;
import com.prisatia.user.net.api.SaveSelfInfo;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.ImageLoaderUtil;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.MyPermission;
import com.prisatia.user.utils.PermissionRequest;
import com.prisatia.user.utils.TelephoneScreenChangeUtils;
import com.prisatia.user.utils.ToastUtil;
import com.prisatia.user.utils.Utils;
import com.prisatia.user.view.MyEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two region strings and the real-name flag are the state shared between the result handlers,
 * the receiver, the profile load and the submit and back-key paths; the edit-text fields are read
 * only at submit time.
 */
public class SelfInfoActivity extends BaseActivity implements View.OnClickListener, MyEditText.MyEditTextListener {
    private LinearLayout ll_scan_idcard, ll_name, ll_id_card_num;
    private ImageView iv_font_id_img, iv_back_id_img;
    private TextView tv_real_name, tv_id_card_num, tv_self_big_address, tv_company_big_address, tv_title;
    private MyEditText et_qq_num, et_company_phone, et_detail_address, et_company_detail_address, et_company_name;
    private RelativeLayout rl_self_addresst, rl_company_address;
    private Button bt_confirm;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * differ from the others and from the literal 50 and INPUT_ID_CARD_INFO_REQUEST (4).
     */
    private final int GET_COMPANY_PHONE = 11, REQUEST_SELECT_SELF_ADDRESS = 16,
            REQUEST_SELECT_COMPANY_ADDRESS = 17;
    private InputIdCardReceiver inputIdCardReceiver;
    /**
     * The region strings start empty so the submit check fails until an address is picked or
     * loaded; alert_msg and is_can_change stay null until the profile request succeeds.
     */
    private String selfBigAddress = "", companyBigAddress = "", alert_msg, is_can_change;
    /**
     * Set once new or confirmed identity data is shown, so that the back key returns result 1 to
     * the caller.
     */
    private boolean isUpdataRealName = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the fetch so a broadcast that arrives while the
        // request is pending is not missed; onDestroy unregisters it.
        registMyReceiver();
        getSelfInfo();
    }

    /**
     * Listens only for the action that is also checked again inside InputIdCardReceiver.onReceive.
     */
    private void registMyReceiver() {
        inputIdCardReceiver = new InputIdCardReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("input_id_card_info_success_action");
        registerReceiver(inputIdCardReceiver, intentFilter);
    }

    @Override
    protected int setContentView() {

        return R.layout.activity_self_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("SelfInfoActivity");
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SelfInfoActivity");
        super.onPause();
    }

    @Override
    protected void findViews() {
        ll_scan_idcard = (LinearLayout) findViewById(R.id.ll_scan_idcard);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ll_id_card_num = (LinearLayout) findViewById(R.id.ll_id_card_num);
        iv_font_id_img = (ImageView) findViewById(R.id.iv_font_id_img);
        tv_real_name = (TextView) findViewById(R.id.tv_real_name);
        tv_id_card_num = (TextView) findViewById(R.id.tv_id_card_num);
        iv_back_id_img = (ImageView) findViewById(R.id.iv_back_id_img);
        et_company_name = (MyEditText) findViewById(R.id.et_company_name);
        et_qq_num = (MyEditText) findViewById(R.id.et_qq_num);
        et_company_phone = (MyEditText) findViewById(R.id.et_company_phone);
        rl_self_addresst = (RelativeLayout) findViewById(R.id.rl_self_addresst);
        rl_company_address = (RelativeLayout) findViewById(R.id.rl_company_address);
        tv_self_big_address = (TextView) findViewById(R.id.tv_self_big_address);
        tv_company_big_address = (TextView) findViewById(R.id.tv_company_big_address);
        et_detail_address = (MyEditText) findViewById(R.id.et_detail_address);
        et_company_detail_address = (MyEditText) findViewById(R.id.et_company_detail_address);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void setListensers() {
        // The company-name field reports taps on its right-hand control to onRightClick, which
        // opens the contact picker; the other edit texts get no listener.
        et_company_name.setListener(this);
        rl_self_addresst.setOnClickListener(this);
        rl_company_address.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        ll_scan_idcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built for every click but only the two address branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_scan_idcard:
                showScanPopWindow();
                break;
            case R.id.rl_self_addresst:
                intent.setClass(mContext, SelectAddressActivity.class);
                startActivityWithResult(REQUEST_SELECT_SELF_ADDRESS, intent, null);
                break;
            case R.id.rl_company_address:
                intent.setClass(mContext, SelectAddressActivity.class);
                startActivityWithResult(REQUEST_SELECT_COMPANY_ADDRESS, intent, null);
                break;
            case R.id.bt_confirm:
                MobclickAgent.onEvent(mContext, "personal_info_submission");
                // When the server did not return "1", including before the profile has loaded,
                // nothing is validated or sent and only the server's alert message is shown.
                if ("1".equals(is_can_change)) { // 可以修改
                    String companyName = et_company_name.getEditTextString();
                    String qqNum = et_qq_num.getEditTextString();
                    String companyPhone = et_company_phone.getEditTextString();
                    String selfAddressDetail = et_detail_address.getEditTextString();
                    String companyAddressDetail = et_company_detail_address.getEditTextString();
                    // TextUtils.isEmpty is used for the region strings because freshRealnameView
                    // may store null from the server; the typed fields are only compared with the
                    // empty string.
                    if (TextUtils.isEmpty(selfBigAddress) || TextUtils.isEmpty(companyBigAddress) || "".equals(selfAddressDetail)
                            || "".equals(companyAddressDetail) || "".equals(companyName) || "".equals(companyPhone)
                            || "".equals(qqNum)) {
                        ToastUtil.showToast(mContext, "请填写完整");
                        return;
                    } else if (qqNum.length() < 5 || qqNum.length() > 11) {
                        ToastUtil.showToast(mContext, "qq号码格式错误");
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "updateSelfInfoBefore");
                    // The JSON keys are the field names the save request sends; the customer id
                    // comes from UserUtil rather than from the form.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("customer_id", UserUtil.getId(mContext));
                        jsonObject.put("qq_num", qqNum);
                        jsonObject.put("user_big_address", selfBigAddress);
                        jsonObject.put("user_address", selfAddressDetail);
                        jsonObject.put("company_name", companyName);
                        jsonObject.put("company_big_address", companyBigAddress);
                        jsonObject.put("company_address", companyAddressDetail);
                        jsonObject.put("company_phone", companyPhone);
                        saveSelfInfo(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(mContext, alert_msg);
                }

                break;
        }
    }


    /**
     * Only the company-name field is handled; returning false in every case leaves any further
     * handling to MyEditText.
     */
    @Override
    public boolean onRightClick(View view) {
        switch (view.getId()) {
            case R.id.et_company_name:
                getContacts();
                break;
        }
        return false;
    }

    /**
     * The picker is opened only after the contacts permission is granted; a refusal does nothing,
     * so the field stays as typed.
     */
    private void getContacts() {
        new PermissionRequest(this, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermisstionSuccessful() {
                Intent intent = new Intent(mContext, SelectContactsActivity.class);
                startActivityWithResult(GET_COMPANY_PHONE, intent, null);
            }

            @Override
            public void onPermisstionFailure() {

            }
        }).request(MyPermission.CONTACTS);
    }

    /**
     * Needs the camera permission; once granted it dims the screen, shows a centered explanation
     * popup, and its button starts the scan activity.
     */
    private void showScanPopWindow() {
        new PermissionRequest(this, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermisstionSuccessful() {
                // A fresh inflation of the activity layout is used only as the anchor view for
                // showAtLocation.
                View parentView = LayoutInflater.from(mContext).inflate(R.layout.activity_self_info, null);
                View pop_view = LayoutInflater.from(mContext).inflate(R.layout.scan_pop_view, null);
                // The last argument makes the popup focusable, so it takes touches and the back
                // key until it is dismissed.
                final PopupWindow popupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                Button bt_i_known = (Button) pop_view.findViewById(R.id.bt_i_known);
                // 弹出PopWindow时，背景变暗
                TelephoneScreenChangeUtils utils = new TelephoneScreenChangeUtils(mContext);
                utils.changeDark();
                bt_i_known.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first fires the dismiss listener, which restores the screen
                        // brightness before the scan activity opens.
                        popupWindow.dismiss();
                        MobclickAgent.onEvent(mContext, "scanIdCardBefore");
                        Intent intent = new Intent(mContext, ResultActivity.class);
                        intent.putExtra("scan_id_card_key", 200);
                        // Started with the literal request code 50 and without
                        // startActivityWithResult, so no slide animation is applied; the result is
                        // handled under case 50.
                        startActivityForResult(intent, 50);
                    }
                });
                // 关闭PopWindow时，恢复背景亮度
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TelephoneScreenChangeUtils utils2 = new TelephoneScreenChangeUtils(mContext);
                        utils2.changeLight();
                    }
                });
                // 设置PopupWindow的位置
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onPermisstionFailure() {

            }
        }).request(MyPermission.CAMERA);
    }

    /**
     * Adds the optional bundle, starts the activity for a result, then applies the slide-in
     * animation; every caller in this class passes a null bundle.
     */
    private void startActivityWithResult(int requestCode, Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case GET_COMPANY_PHONE: // 获取单位名称和联系人
                    if (data != null) {
                        // Only result 111 with data fills the company name and phone; any other
                        // result leaves both fields untouched.
                        if (111 == resultCode) {
                            setPhoneEditContent(et_company_name, et_company_phone, data);
                        }
                    }

                    break;
                case REQUEST_SELECT_SELF_ADDRESS: // 获取个人大地址
                    if (data != null) {
                        // Result 1 means a region was chosen; the bundle must hold province, city
                        // and county objects under the keys read below.
                        if (resultCode == 1) {

                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                if (bundle != null) {
                                    ProvinceBean province = (ProvinceBean) bundle.getSerializable("province_key");
                                    CityListItemBean city = (CityListItemBean) bundle.getSerializable("city_key");
                                    CountyListItemBean countyList = (CountyListItemBean) bundle
                                            .getSerializable("contry_key");
                                    // Builds the region as province, city and county names joined
                                    // by hyphens, the same format freshRealnameView loads into
                                    // this field from the server.
                                    selfBigAddress = province.getProvince_name() + "-" + city.getCity_name() + "-"
                                            + countyList.getCounty_name();

                                    tv_self_big_address.setText(selfBigAddress);
                                    tv_self_big_address.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                }
                            }

                        }
                    }

                    break;
                case REQUEST_SELECT_COMPANY_ADDRESS: // 获取公司大地址
                    if (data != null) {
                        if (resultCode == 1) {

                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                if (bundle != null) {
                                    ProvinceBean province = (ProvinceBean) bundle.getSerializable("province_key");
                                    CityListItemBean city = (CityListItemBean) bundle.getSerializable("city_key");
                                    CountyListItemBean countyList = (CountyListItemBean) bundle
                                            .getSerializable("contry_key");
                                    companyBigAddress = province.getProvince_name() + "-" + city.getCity_name() + "-"
                                            + countyList.getCounty_name();
                                    tv_company_big_address.setText(companyBigAddress);
                                    tv_company_big_address.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                }
                            }
                        }
                    }

                    break;
                // Results of the scan activity: 121 brings front and back image paths and shows
                // them, while 202 opens the manual entry screen, whose result arrives under
                // INPUT_ID_CARD_INFO_REQUEST.
                case 50:
                    if (resultCode == 121) {
                        isUpdataRealName = true;
                        Bundle bundle = data.getExtras();
                        String fontImg = bundle.getString("fontImg");
                        String backImg = bundle.getString("backImg");
                        updateRealNameView(fontImg, backImg);
                    }
                    // This check is independent of the 121 branch above, so only one of the two
                    // can apply to a given result.
                    if (resultCode == 202) {
                        Intent intent = new Intent(mContext, InputIdCardInfoActivity.class);
                        startActivityForResult(intent, INPUT_ID_CARD_INFO_REQUEST);
                    }
                    break;
                case INPUT_ID_CARD_INFO_REQUEST: // 手动输入身份证信息
                    // Only result 6 counts as success; any other result, including a cancel, is
                    // logged to analytics as a failure or cancel and changes nothing on screen.
                    if (6 == resultCode) {
                        MobclickAgent.onEvent(mContext, "scanIdCardSuccess");
                        isUpdataRealName = true;
                        Bundle bundle = data.getExtras();
                        String fontImg = bundle.getString("fontImg");
                        String backImg = bundle.getString("backImg");
                        updateRealNameView(fontImg, backImg);
                    } else {
                        MobclickAgent.onEvent(mContext, "scanIdCardFailOrCancel");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MobclickAgent.reportError(mContext, LogUtil.getException(e));
            e.printStackTrace();
            ToastUtil.showToast(mContext, "读取通讯录失败，请手动输入");
        }
    }

    /**
     * Value 4, distinct from the other request codes; as an instance field it is usable in the
     * switch above despite being declared after it.
     */
    private final int INPUT_ID_CARD_INFO_REQUEST = 4;

    /*
     * 扫描身份证或手动填写身份信息后更新身份证信息
     */
    private void updateRealNameView(String fontImg, String backImg) {
        Bitmap fontBitmap = BitmapFactory.decodeFile(fontImg);
        Bitmap backBitmap = BitmapFactory.decodeFile(backImg);
        iv_font_id_img.setImageBitmap(fontBitmap);
        iv_back_id_img.setImageBitmap(backBitmap);
        ll_name.setVisibility(View.VISIBLE);
        ll_id_card_num.setVisibility(View.VISIBLE);
        ll_scan_idcard.setEnabled(false);

        String name = UserUtil.getRealName(mContext);
        // Replaces the first character with a star, so a three-character name keeps its last two
        // characters after a leading star; a name of one character is shown as is.
        if (name.length() > 1) {
            name = "*" + name.substring(1, name.length());
        }
        tv_real_name.setText(name);

        String idCardNum = UserUtil.getIdNum(mContext);
        // Numbers of 18 or more characters keep the first 6 and everything from index 14 on, with
        // eight stars between, so an 18-character number stays 18 characters long; shorter numbers
        // are shown unmasked.
        if (idCardNum.length() > 17) {
            idCardNum = idCardNum.substring(0, 6) + "********" + idCardNum.substring(14, idCardNum.length());
        }
        tv_id_card_num.setText(idCardNum);

        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the name and phone fields from the picked contact, turning missing extras into empty
     * strings so the replace calls below never see null.
     */
    private void setPhoneEditContent(MyEditText name, MyEditText phone, Intent phoneData) {
        Bundle bundle = phoneData.getExtras();
        String conName = bundle.getString("name");
        String conPhone = bundle.getString("phone");
        if (conName == null) {
            conName = "";
        }
        if (conPhone == null) {
            conPhone = "";
        }
        // Strips the country prefix, hyphens and spaces in that order, so "+86 123-4567 890"
        // becomes "1234567890".
        if (conPhone.contains("+86")) {
            conPhone = conPhone.replace("+86", "");
        }
        if (conPhone.contains("-")) {
            conPhone = conPhone.replace("-", "");
        }
        if (conPhone.contains(" ")) {
            conPhone = conPhone.replace(" ", "");
        }
        name.setText(conName);
        phone.setText(conPhone);
    }

    /**
     * The verified state comes from UserUtil's stored status, not from the response; the response
     * supplies the masked name, number and image URLs, and after either branch it always fills the
     * other form fields.
     */
    private void freshRealnameView(SelfInfoBean bean) {
        // 刷新实名认证图片状态
        String isConfirmedRealName = UserUtil.getRealNameCreditStatus(mContext);
        // Only "1" counts as verified: the identity rows are shown, the scan row is disabled and
        // isUpdataRealName is set so that backing out returns result 1.
        if ("1".equals(isConfirmedRealName)) {
            tv_title.setVisibility(View.VISIBLE);
            isUpdataRealName = true;
            // 已实名认证
            ll_name.setVisibility(View.VISIBLE);
            ll_id_card_num.setVisibility(View.VISIBLE);
            ll_scan_idcard.setEnabled(false);

            String name = bean.getData().getUser_name();
            if (name.length() > 1) {
                name = "*" + name.substring(1, name.length());
            }
            tv_real_name.setText(name);

            String idCardNum = bean.getData().getId_card_num();
            if (idCardNum.length() > 17) {
                // Here six stars replace indices 6 to 13, so an 18-character number is shown as 16
                // characters.
                idCardNum = idCardNum.substring(0, 6) + "******" + idCardNum.substring(14, idCardNum.length());
            }
            tv_id_card_num.setText(idCardNum);

            String imgFontUrl = bean.getData().getFont_img_url();
            String imgBackUrl = bean.getData().getBack_img_url();
            ImageLoaderUtil imgLoader = new ImageLoaderUtil(mContext);
            ImageLoader loader = imgLoader.getImageLoader();
            DisplayImageOptions options = imgLoader.getNormalOption();

            // Any exception from starting the remote image loads is ignored, leaving the image
            // views as they were.
            try {

                loader.displayImage(imgFontUrl, iv_font_id_img, options);
                loader.displayImage(imgBackUrl, iv_back_id_img, options);

            } catch (Exception e) {

            }

        } else {
            // Unverified: the identity rows are hidden and the scan row stays tappable so the user
            // can start verification.
            tv_title.setVisibility(View.GONE);
            ll_name.setVisibility(View.GONE);
            ll_id_card_num.setVisibility(View.GONE);
            ll_scan_idcard.setEnabled(true);
        }

        String qq_num = bean.getData().getQq_num();
        // Both region strings are overwritten with the server values, possibly null or empty,
        // which the submit check then treats as missing.
        selfBigAddress = bean.getData().getUser_big_address();
        String user_address = bean.getData().getUser_address();
        String company_name = bean.getData().getCompany_name();
        String company_phone = bean.getData().getCompany_phone();
        companyBigAddress = bean.getData().getCompany_big_address();
        String company_address = bean.getData().getCompany_address();
        // A null field leaves the edit text as it is; the region labels also skip empty strings so
        // their placeholder text and color remain.
        if (qq_num != null) {
            et_qq_num.setText(qq_num);
        }
        if (selfBigAddress != null && !"".equals(selfBigAddress)) {
            tv_self_big_address.setText(selfBigAddress);
            tv_self_big_address.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        if (user_address != null) {
            et_detail_address.setText(user_address);
        }
        if (company_name != null) {
            et_company_name.setText(company_name);
        }
        if (company_phone != null) {
            et_company_phone.setText(company_phone);
        }
        if (companyBigAddress != null && !"".equals(companyBigAddress)) {
            tv_company_big_address.setText(companyBigAddress);
            tv_company_big_address.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        if (company_address != null) {
            et_company_detail_address.setText(company_address);
        }

    }

    /**
     * Sends the customer id and, on success, stores the edit flag and alert message before filling
     * the form; a failure is ignored, so the form stays empty and submitting shows a null alert
     * message.
     */
    private void getSelfInfo() {
        GetSelfInfo getSelfInfo = new GetSelfInfo(mContext);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            getSelfInfo.getSelfInfo(jsonObject, ll_scan_idcard, true, new BaseNetCallBack<SelfInfoBean>() {

                @Override
                public void onSuccess(SelfInfoBean response) {
                    is_can_change = response.getData().getIs_can_change();
                    alert_msg = response.getData().getAlert_msg();
                    freshRealnameView(response);
                }

                @Override
                public void onFailure(String errorUrl, int errorType, int errorNo) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it logs, toasts, sets result 1 and leaves; on failure it only logs the event and
     * the user stays on the form with its input intact.
     */
    private void saveSelfInfo(JSONObject jsonObject) {
        SaveSelfInfo saveSelfInfo = new SaveSelfInfo(mContext);
        saveSelfInfo.saveSelfInfo(jsonObject, bt_confirm, true, new BaseNetCallBack<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                MobclickAgent.onEvent(mContext, "updateSelfInfoSuccess");
                ToastUtil.showToast(mContext, "个人信息保存成功");
                setResult(1); // 资料已保存
                backActivity();
            }

            @Override
            public void onFailure(String errorUrl, int errorType, int errorNo) {
                MobclickAgent.onEvent(mContext, "updateSelfInfoFail");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isOnKeyDown()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isUpdataRealName) {
                    setResult(1);
                }
                backActivity();
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected boolean isOnKeyDown() {
        return true;
    }

    /**
     * Receives the manual-entry success broadcast and updates the identity views the same way as
     * result 6 of INPUT_ID_CARD_INFO_REQUEST.
     */
    public class InputIdCardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String topActivity = Utils.getTopActivityName(mContext);
            String action = intent.getAction();
            // Acts only while Utils reports this screen as the top activity, so a broadcast
            // received while another screen is in front is dropped.
            if ("SelfInfoActivity".equals(topActivity) && "input_id_card_info_success_action".equals(action)) {
                isUpdataRealName = true;
                Bundle bundle = intent.getExtras();
                String fontImg = bundle.getString("fontImg");
                String backImg = bundle.getString("backImg");
                updateRealNameView(fontImg, backImg);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(inputIdCardReceiver);
    }
}
