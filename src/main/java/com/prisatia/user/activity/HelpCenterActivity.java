/*
 * Shows the usage instructions as static text: the shared text layout gets its title and body from
 * string resources, and no listeners are set.
 */
package com.prisatia.user.activity;

import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.view.TitleBar;

/**
 * 使用说明
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        // Same layout as the about and level pages.
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(getString(R.string.help_center_title));
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.help_center_text);
    }

    @Override
    protected void setListensers() {
    }
}
