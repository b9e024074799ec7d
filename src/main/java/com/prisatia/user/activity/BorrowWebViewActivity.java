/*
 * Shows a web page whose title and url both come from intent extras, with JavaScript enabled and a
 * plain WebViewClient so that link navigation stays inside this view.
 */
package com.prisatia.user.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.view.TitleBar;

/**
 * 网页：在标题 title 下加载 url
 */
public class BorrowWebViewActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(getIntent().getStringExtra("title"));
        WebView wv_content = (WebView) findViewById(R.id.wv_content);
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new WebViewClient());
        // Loading starts only after the settings and client are in place, so the first page
        // already runs with JavaScript.
        wv_content.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListensers() {
    }
}
