/*
 * Shows a web page inside the app for an authorization step and hands the outcome back to the
 * activity that started it. onCreate builds the screen, and initView then sets up the back button,
 * hides the tip views and configures the WebView. initData then attaches WeiboWebViewClient and
 * loads the URL from the intent's "URL" extra. The client must be attached before loading, or it
 * would miss the first navigation. While it is attached, it shows the progress view during each
 * page load, catches the result URL and finishes with the page's "json" value.
 */
package net.alrozo.sdk.taobao.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.alrozo.sdk.taobao.AlrozoManager;
import net.alrozo.sdk.taobao.utils.WECResourceUtil;

/**
 * 用于显示淘宝页面。
 */
@TargetApi(11)
public class AlrozoProtocolActivity extends FragmentActivity {

	private WebView mWebView;
	private WeiboWebViewClient mWeiboWebViewClient;

	@Override
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(WECResourceUtil.getLayoutId(this, "alrozo_activity_taobao_webview"));
		initView();
		initData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		
		findViewById(WECResourceUtil.getId(this, "iv_navigation_back"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		
		findViewById(WECResourceUtil.getId(this, "alrozo_tip")).setVisibility(View.GONE);
		findViewById(WECResourceUtil.getId(this, "alrozo_tip_top")).setVisibility(View.GONE);
		findViewById(WECResourceUtil.getId(this, "alrozo_protocol")).setVisibility(View.GONE);
		
		titleTV = (TextView) findViewById(WECResourceUtil.getId(this, "tv_navigation_title"));
		titleTV.setText("淘宝授权");
		mWebView = (WebView) findViewById(WECResourceUtil.getId(this, "webview"));
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.requestFocus();
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The later setBuiltInZoomControls(false) call in this method overrides this one, so
		// built-in zoom controls end up disabled.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		
		//设置缓存模式
		 webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		//设置缩放控件显示
		 webSettings.setBuiltInZoomControls(false);
		 //设置缓存可用
		 mWebView.getSettings().setAppCacheEnabled(true);
		
		// progressBar is assigned here, so showProgress and hideProgress rely on initView having
		// run before the first page load.
		progressBar = findViewById(WECResourceUtil.getId(this, "view_progress_bar"));
	}
	
	private void initData() {
		mWeiboWebViewClient = new WeiboWebViewClient();
		mWebView.setWebViewClient(mWeiboWebViewClient);
		mWebView.loadUrl(getIntent().getStringExtra("URL"));
	}

	private class WeiboWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL that starts with AUTH_URL + "/result", such as one ending in
			// "/result?json=...", is never loaded. Its decoded "json" query value, or null if the
			// parameter is absent, becomes the EXTRA_RESULT extra of a RESULT_OK result. Returning
			// true tells the WebView it was handled; any other URL returns false and loads
			// normally.
			if (url.startsWith(AlrozoManager.AUTH_URL + "/result")) {
				setResult(RESULT_OK, new Intent().putExtra(AlrozoManager.EXTRA_RESULT, Uri.parse(url).getQueryParameter("json")));
				finish();
				return true;
			}
			return false;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showProgress();
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			hideProgress();
			super.onPageFinished(view, url);
		}
	};

    private TextView titleTV;
    private View progressBar;
	/**
	 * runOnUiThread runs the change immediately when already on the UI thread and posts it
	 * otherwise, so either path is allowed to touch the view.
	 */
	private void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the progress view's layout space, so the page does not shift
                // when loading ends.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
