/*
 * Signs a user in with a mobile number and password, and links out to registration and password
 * recovery. Text-change listeners copy both inputs into the mobile and password fields and turn
 * the login button on or off. A tap on the button starts a TimeCount whose onFinish calls login(),
 * which posts the credentials with device and push IDs through SignIn. On success it stores the
 * push ID and password, returns result code 5, sends two broadcasts and leaves the screen; on
 * failure it only makes the button clickable again.
 */
package com.prisatia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.SignInBean;
import com.prisatia.user.net.api.SignIn;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.RegexUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.prisatia.user.utils.SharedPreferencesUtil;
import com.prisatia.user.utils.TimeCount;
import com.prisatia.user.utils.ToastUtil;
import com.prisatia.user.view.ChangeInterface;
import com.prisatia.user.view.MyLoginEditText;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private Button bt_login;
    private TextView tv_forget;
    private MyLoginEditText et_mobile;
    private MyLoginEditText et_password;
    private TextView tv_registe;
    /**
     * Hold the latest input text; the listeners overwrite them on every edit and onClick replaces
     * them with trimmed copies just before login() reads them.
     */
    private String mobile = "";
    private String password = "";
    /**
     * The JPush registration ID, read in onCreate and read again on each countdown tick while it
     * is still empty.
     */
    private String pushId = "";

    private SignIn mSignIn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // login() depends on mSignIn, so it must be built here, before any click can reach the
        // request.
        mSignIn = new SignIn(mContext);
        // JPush
        pushId = JPushInterface.getRegistrationID(mContext);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both calls must use the same page name.
        MobclickAgent.onPageStart("LoginActivity");
    }

    /**
     * 用户登陆
     */
    private final int LOGINSUCCESS = 5;
    /**
     * LOGINSUCCESS is the result code handed back on a successful login, REGISTEREQUEST the
     * request code used to open registration, and REGISTESUCCESS the result code from registration
     * that also closes this screen.
     */
    private final int REGISTEREQUEST = 6;
    private final int REGISTESUCCESS = 7;
    private void login(){
        try {
            JSONObject json = new JSONObject();
            json.put("device_id",UserUtil.getDeviceId(mContext));
            json.put("mobile",mobile);
            json.put("password",password);
            // Prefers the push ID saved by an earlier successful login and falls back to the live
            // JPush ID when none is stored; onSuccess then saves whichever value was sent.
            String push_id = SharedPreferencesUtil.getInstance(mContext).getString("jpush_id_key");
            if (push_id==null||"".equals(push_id)){
                push_id = JPushInterface.getRegistrationID(mContext);
            }
            json.put("push_id",push_id);
            // The anonymous callback can only capture an effectively final variable, and push_id
            // may be reassigned above, so a final copy is made.
            final String finalPush_id = push_id;
            mSignIn.signIn(json, bt_login, true, new BaseNetCallBack<SignInBean>() {
                @Override
                public void onSuccess(SignInBean signInBean) {
                    SharedPreferencesUtil.getInstance(mContext).putString("jpush_id_key", finalPush_id);
                    UserUtil.setLoginPassword(mContext,password);
                    setResult(LOGINSUCCESS);
                    new SendBroadCastUtil(mContext).sendBroad("order_success_success_action",null);
                    new SendBroadCastUtil(mContext).sendBroad("login_success_action",null);
                    backActivity();
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {
                    // onClick made the button unclickable before the countdown; without this the
                    // user could not retry after a failed request.
                    bt_login.setClickable(true);
                }
            });
        }catch (SecurityException e){
            e.printStackTrace();
            ToastUtil.showToast(mContext,"授权失败,请手动在设置界面打开权限");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("LoginActivity");
        super.onPause();
    }

    @Override
    protected void findViews() {
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        et_mobile = (MyLoginEditText) findViewById(R.id.et_mobile);
        et_password = (MyLoginEditText) findViewById(R.id.et_password);
        tv_registe = (TextView) findViewById(R.id.tv_registe);
    }

    @Override
    protected void setListensers() {
        bt_login.setOnClickListener(this);
        // The button stays unclickable until the listeners see a valid 11-character number and a
        // non-empty password.
        bt_login.setClickable(false);
        tv_forget.setOnClickListener(this);
        tv_registe.setOnClickListener(this);
        et_mobile.setChangeListener(new ChangeInterface() {
            @Override
            public void changeBefore(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void change(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void chageAfter(Editable s) {
                // Length 11 plus a RegexUtil.IsTelephone match enables the button only if a
                // password is already typed; any other length disables it. An 11-character string
                // that fails the check only shows a toast and leaves the button as it was.
                mobile = s.toString();
                if (mobile.length() ==11){
                    if (RegexUtil.IsTelephone(mobile)){
                        if (!password.equals("")) {
                            bt_login.setClickable(true);
                            bt_login.setBackgroundResource(R.drawable.select_bt);
                        }
                    }else

                        ToastUtil.showToast(mContext, "不是合法的手机号码");

                } else {
                    bt_login.setClickable(false);
                    bt_login.setBackgroundResource(R.drawable.button_gray);
                }

            }
        });
        et_password.setChangeListener(new ChangeInterface() {
            @Override
            public void changeBefore(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void change(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void chageAfter(Editable s) {
                // Mirrors the mobile rule from the password side: for example, "13800000000" and
                // "x" enable the button, and an empty password disables it.
                password = s.toString();
                if (!password.equals("") && mobile.length() == 11){
                    if (RegexUtil.IsTelephone(mobile)) {
                        bt_login.setClickable(true);
                        bt_login.setBackgroundResource(R.drawable.select_bt);
                    }
                } else {
                    bt_login.setClickable(false);
                    bt_login.setBackgroundResource(R.drawable.button_gray);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.bt_login:
                // The listeners stored the untrimmed text, so surrounding spaces are removed here,
                // for example "abc " is sent as "abc".
                mobile = et_mobile.getText().toString().trim();
                password = et_password.getText().toString().trim();
                // Blocks repeated taps while the countdown and request run; onFailure turns the
                // button back on.
                bt_login.setClickable(false);

                // TimeCount receives 7000 and 1000. onTick closes the screen when pushId is
                // non-empty and otherwise fetches it again and shows a wait toast; onFinish is the
                // only place in this file where login() is called.
                new TimeCount(7*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!pushId.isEmpty()){
                            finish();
                        }else{
                            pushId = JPushInterface.getRegistrationID(mContext);
                            ToastUtil.showToast(mContext,getResources().getString(R.string.initialization_please_wait));
                        }
                    }
                    @Override
                    public void onFinish() {
                        login();// 执行方法
                    }
                }.start();
                break;
            case R.id.tv_registe:
                MobclickAgent.onEvent(this, "speed_register");
                Intent intent = new Intent(mContext,RegisteActivity.class);
                // The request code lets onActivityResult recognise the registration result.
                startActivityForResult(intent, REGISTEREQUEST);
                overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
                break;
            case R.id.tv_forget:
                bundle = new Bundle();
                bundle.putString("type","2");
                gotoActivity(mContext,ChangePwdPhoneVerification.class,bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REGISTEREQUEST:
                // Registration that ends with result 7 closes this screen too, so the user does
                // not land back on the login form.
                if (resultCode == REGISTESUCCESS)
                    backActivity();
                break;
        }
    }


}
