package com.prisatia.user.activity;

/**
 * 第三方认证页：与借款网页相同，在标题 title 下加载认证地址 url
 */
public class AuthenticationActivity extends BorrowWebViewActivity {
}
