package com.prisatia.user.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 本版本中没有入口的界面
 */
public class SetPayPwdActivity extends FragmentActivity {
}
