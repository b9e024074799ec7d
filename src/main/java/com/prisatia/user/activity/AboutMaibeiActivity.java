/*
 * Shows the about page as static text: the shared text layout gets its title bar text and body
 * from string resources, and no listeners are attached.
 */
package com.prisatia.user.activity;

import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.view.TitleBar;

/**
 * 关于我们
 */
public class AboutMaibeiActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        // Same layout as the other static text pages; only the strings set in findViews differ.
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(getString(R.string.about_title));
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.about_text);
    }

    @Override
    protected void setListensers() {
    }
}
