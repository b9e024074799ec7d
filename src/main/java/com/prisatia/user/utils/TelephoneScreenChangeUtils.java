package com.prisatia.user.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹窗时调暗界面背景，关闭时恢复
 */
public class TelephoneScreenChangeUtils {
    private Activity mActivity;

    public TelephoneScreenChangeUtils(Context context) {
        mActivity = (Activity) context;
    }

    public void changeDark() {
        setAlpha(0.5f);
    }

    public void changeLight() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
