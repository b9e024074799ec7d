/*
 * Gives fragments a Context captured in onAttach, plus an onCreateView template that inflates the
 * layout and then runs the subclass hooks. onAttach runs before onCreateView, so the hooks can use
 * mContext.
 */
package com.prisatia.user.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有页签的基类：加载 setContentView() 的布局后依次调用 findViews、setListensers、initVariable
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework itself adds the returned view to the
        // container.
        View view = inflater.inflate(setContentView(), container, false);
        findViews(view);
        setListensers();
        // initVariable runs last, after the views and listeners exist, so it can fill the views
        // with data.
        initVariable();
        return view;
    }

    protected abstract void initVariable();

    protected abstract int setContentView();

    protected abstract void findViews(View view);

    protected abstract void setListensers();

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Unlike BaseActivity.gotoActivity, this launches through the fragment's own
        // startActivity, so the context argument is used only to build the intent.
        startActivity(intent);
    }
}
