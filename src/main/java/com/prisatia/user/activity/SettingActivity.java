/*
 * Shows a logout button only while MainUtil reports a logged-in user. Tapping the button clears
 * the stored user, sends the logout_action broadcast and closes the screen.
 */
package com.prisatia.user.activity;

import android.view.View;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.MainUtil;
import com.prisatia.user.utils.SendBroadCastUtil;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private View bt_logout;

    @Override
    protected int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {
        bt_logout = findViewById(R.id.bt_logout);
        // GONE removes the button from the layout when no one is logged in, so the click handler
        // can only run for a logged-in user.
        bt_logout.setVisibility(MainUtil.isLogin(mContext) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListensers() {
        bt_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserUtil.clearUser(mContext);
        // The user is cleared before the broadcast, so anything reacting to logout_action already
        // finds no stored user.
        new SendBroadCastUtil(mContext).sendBroad("logout_action", null);
        backActivity();
    }
}
