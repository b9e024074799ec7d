package com.prisatia.user.utils;

import android.os.CountDownTimer;

/**
 * 倒计时，onTick / onFinish 由使用者实现
 */
public abstract class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
