package com.prisatia.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 登录输入框，输入变化交给 ChangeInterface
 */
public class MyLoginEditText extends EditText {

    public MyLoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeListener(final ChangeInterface changeInterface) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeInterface.changeBefore(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeInterface.change(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeInterface.chageAfter(s);
            }
        });
    }
}
