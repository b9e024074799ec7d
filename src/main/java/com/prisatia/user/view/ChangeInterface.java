package com.prisatia.user.view;

import android.text.Editable;

/**
 * MyLoginEditText 的输入变化回调
 */
public interface ChangeInterface {
    void changeBefore(CharSequence s, int start, int count, int after);

    void change(CharSequence s, int start, int before, int count);

    void chageAfter(Editable s);
}
