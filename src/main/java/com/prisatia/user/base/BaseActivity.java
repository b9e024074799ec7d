/*
 * Registers every screen in MyApplication's activity list when it is created and removes it when
 * it is destroyed, so that list mirrors the live screens. gotoActivity and backActivity give
 * subclasses one shared way to open and close screens.
 */
package com.prisatia.user.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类：onCreate 中依次设置 setContentView() 返回的布局、findViews()、setListensers()
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before the subclass hooks run, so findViews and setListensers can use
        // it.
        mContext = this;
        MyApplication.addActivity(this);
        // The layout must be in place before findViews, which looks up views inside it.
        setContentView(setContentView());
        findViews();
        setListensers();
    }

    protected abstract int setContentView();

    protected abstract void findViews();

    protected abstract void setListensers();

    /**
     * Starts cls from the given context, copying the bundle's extras only when a bundle is passed.
     */
    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Every screen in this document closes through this method, which just calls finish().
     */
    protected void backActivity() {
        finish();
    }

    protected boolean isOnKeyDown() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removal happens before super.onDestroy, so the list no longer holds this activity while
        // it is being torn down.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
