/*
 * Shows the level instructions as static text: the shared text layout gets its title and body from
 * string resources, with no listeners.
 */
package com.prisatia.user.activity;

import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.view.TitleBar;

/**
 * 等级说明
 */
public class CardInstructionActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        // Shares activity_text with the other static pages; only the strings differ.
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(getString(R.string.card_instruction_title));
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.card_instruction_text);
    }

    @Override
    protected void setListensers() {
    }
}
