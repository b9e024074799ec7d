/*
 * Shows a web page inside the app, choosing its address from the launch extras: fixed status keys
 * become MAll_URL plus that key, "member_refund.html" becomes MAll_GOBACK_URL, and anything else
 * loads the passed intent_url. The WebView runs JavaScript with DOM storage, keeps every link
 * inside itself and sends the current page as Referer. It also exposes the activity to scripts so
 * a page can close it. When a main page load fails, the WebView is swapped out of its parent for
 * an error view whose retry button puts it back and reloads. Page start and end are reported to
 * MobclickAgent on resume and pause.
 */
package com.prisatia.user.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    private Bundle bundle;
    private String url_type = "other";
    private String id;
    private WebView wv_content;
    private String intent_url;
    private View mErrorView;
    private String URL = "";
    /**
     * Prefix for the order status pages; init appends the url_type key, so "state_noeval" gives
     * MAll_URL followed by state_noeval.
     */
    private String MAll_URL = NetConstantValue.getMallFragUrl() + NetConstantValue.getMallStatusUrlSuffix();
    private String MAll_GOBACK_URL = NetConstantValue.getMallFragUrl() + NetConstantValue.getMallGoBackSuffix();
    private RelativeLayout webParentView;


    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url_type picks the branch in init, and intent_url is read only by that switch's default
        // branch.
        bundle = getIntent().getExtras();
        url_type = bundle.getString("url_type");
        intent_url = bundle.getString("intent_url");
        id = UserUtil.getId(mContext);
        // init reads wv_content, so the view lookup in findViews must already have happened by
        // this call.
        init();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void init() {
        // Runs before any load so that webParentView and mErrorView exist before an error callback
        // can fire.
        initErrorPage();
        // Each status key is appended to MAll_URL as is, so "state_send" loads MAll_URL +
        // "state_send"; any unknown type falls through to intent_url.
        switch (url_type) {
            case "state_new":
                URL = MAll_URL + "state_new";
                break;
            case "state_send":
                URL = MAll_URL + "state_send";
                break;
            case "state_notakes":
                URL = MAll_URL + "state_notakes";
                break;
            case "state_noeval":
                URL = MAll_URL + "state_noeval";
                break;
            case "member_refund.html":
                URL = MAll_GOBACK_URL;
                break;
            default:
                URL = intent_url;
                break;
        }
        LogUtil.i("++++++++++++++++++++===",
                "++++++++++++++++WebView+++++++++++++++" + "url=" + URL);

        WebSettings setting = wv_content.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true); // 允许访问文件
        setting.setSupportZoom(true); // 支持缩放
        setting.setLoadWithOverviewMode(true);
        setting.setBlockNetworkImage(false);

        //设置混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a secure page may not load insecure subresources; older versions
            // keep their default.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is reloaded by this same WebView with the current page as Referer,
                // and returning true cancels the WebView's own load of it, so navigation never
                // leaves the app and is not loaded twice.
                Map<String,String> headers = new HashMap<>();
                headers.put("Referer",view.getUrl());
                view.loadUrl(url,headers);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This form also reports failed images, scripts and other subresources; only a
                // main frame failure replaces the page.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
        // Scripts in the loaded page reach fromAndroid below through AndroidBack.fromAndroid().
        wv_content.addJavascriptInterface(WebViewActivity.this, "AndroidBack");

        wv_content.loadData("", "text/html", "UTF-8");
        wv_content.loadUrl(URL);

    }

    /**
     * The annotation is what lets the JavaScript bridge call this method; the page uses it to
     * close the activity.
     */
    @JavascriptInterface
    public void fromAndroid() {
        LogUtil.i("+++++++++++++", "++++++++++js++++++");
        finish();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void findViews() {
        // The WebView's parent is later cast to RelativeLayout in initErrorPage, so the layout
        // must keep it inside one.
        wv_content = (WebView) findViewById(R.id.wv_content);

        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setListensers() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebViewActivity");
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, just as onResume reports the start after
        // super.onResume.
        MobclickAgent.onPageEnd("WebViewActivity");
        super.onPause();
    }

    private void showErrorPage() {
        // All children go, the WebView too, so only the error view shows until retry adds the
        // WebView back.
        webParentView.removeAllViews();

        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        webParentView.addView(mErrorView, 0, errorLayoutParams);
    }

    private void initErrorPage() {
        // Inflated once; later calls reuse this view, and only its retry listener is set again.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_web_view_error, null);
        }
        webParentView = (RelativeLayout) wv_content.getParent();
        mErrorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry swaps the error view back out for the WebView and reloads the page that
                // failed.
                webParentView.removeAllViews();
                webParentView.addView(wv_content);
                wv_content.reload();
            }
        });
    }
}
