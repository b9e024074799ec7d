/*
 * Covers the message center, the in-app web screen, push message handling and the request-signing
 * helpers. The message test walks from the profile tab into the list and then into the detail
 * screen. The web test checks which URL each url_type loads and how a load error swaps the WebView
 * for a retry view. The push test broadcasts JPush message intents to the application, then counts
 * notifications and the broadcasts that follow. The signing tests recompute keys and digests
 * independently and compare them with what the app produced.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.activity.MsgCenterActivity;
import com.prisatia.user.activity.MsgDetailsActivity;
import com.prisatia.user.activity.WebViewActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.utils.SignUtils;

import net.alrozo.sdk.taobao.AlrozoManager;
import net.alrozo.sdk.taobao.activity.AlrozoProtocolActivity;
import net.alrozo.sdk.taobao.utils.EncrptyUtils;
import net.alrozo.sdk.taobao.utils.MD5Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesWebPushTest extends AppTestBase {

    @Test
    public void messageListOpensTheDetailAndAnEmptyListShowsTheEmptyView() throws Exception {
        signIn("13800138000", "123456");
        MainActivity main = startMain().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        // The message center is reached through an icon on the profile tab.
        main.findViewById(R.id.iv_msg_center).performClick();
        MsgCenterActivity center = start(MsgCenterActivity.class, nextStarted(main));
        RecyclerView list = (RecyclerView) center.findViewById(R.id.rv_msg);
        await(() -> list.getAdapter() != null);
        // A layout pass at a fixed size is needed before any row's view holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("淘优品", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("认证通过", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        row.performClick();
        MsgDetailsActivity detail = start(MsgDetailsActivity.class, nextStarted(center));
        // The detail screen shows the message title in its toolbar and the full content in its
        // body.
        assertTrue(texts(detail.findViewById(R.id.tb_title)).contains("认证通过"));
        assertEquals("您的资料已审核通过，白条额度已开通。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // This account has no messages; the single adapter item is the empty view.
        signIn("13700137000", "111111");
        MsgCenterActivity empty = start(MsgCenterActivity.class, new Intent());
        RecyclerView none = (RecyclerView) empty.findViewById(R.id.rv_msg);
        await(() -> none.getAdapter() != null);
        assertEquals(1, none.getAdapter().getItemCount());
    }

    /**
     * intent_url may be null for url types that build their own address.
     */
    private static WebViewActivity web(String urlType, String intentUrl) {
        return start(WebViewActivity.class, new Intent().putExtra("url_type", urlType).putExtra("intent_url", intentUrl));
    }

    private static String loaded(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    @Test
    public void webPagesByUrlTypeWithErrorPageRetryAndBack() {
        String mall = NetConstantValue.BASE_URL + "mall/";
        // Each order-state type opens the mall's member_order page with the state as a query
        // parameter, and member_refund.html is used as the page name itself.
        assertEquals(mall + "member_order.html?state=state_new", loaded(web("state_new", null)));
        assertEquals(mall + "member_order.html?state=state_noeval", loaded(web("state_noeval", null)));
        assertEquals(mall + "member_refund.html", loaded(web("member_refund.html", null)));
        WebViewActivity banner = web("mall_banner", mall + "activity.html");
        assertEquals(mall + "activity.html", loaded(banner));

        WebView webView = (WebView) banner.findViewById(R.id.wv_content);
        ViewGroup parent = (ViewGroup) webView.getParent();
        // The page may not load plain-http content inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // An error on a sub-resource, where isForMainFrame is false, must leave the WebView where
        // it is.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(mall + "missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return null; }
        }, null);
        assertEquals(parent, webView.getParent());
        // The older four-argument error callback swaps the WebView out for a retry view; clicking
        // retry puts it back and removes the retry view.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", mall + "activity.html");
        TextView retry = (TextView) parent.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(null, webView.getParent());
        retry.performClick();
        assertEquals(parent, webView.getParent());
        assertEquals(null, parent.findViewById(R.id.tv_error));

        ((WebViewActivity) shadowOf(webView).getJavascriptInterface("AndroidBack")).fromAndroid();
        assertTrue(banner.isFinishing());
        WebViewActivity other = web("state_send", null);
        // The native back button closes the screen the same way.
        other.findViewById(R.id.tv_back).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * Sends the push broadcast, then idles the main looper so the receiver runs before the caller
     * checks anything.
     */
    private static void push(String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().size();
    }

    private static boolean broadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void pushMessagesReachTheirHandlersAndScreens() {
        // Type 2 posts a notification and also sends a withdrawal-finished broadcast.
        push("{\"msg_type\":\"2\",\"title\":\"提现完成\",\"content\":\"已到账\"}");
        assertEquals(1, notifications());
        assertTrue(broadcast("withdrawals_verify_finished_action"));
        push("{\"msg_type\":\"5\",\"title\":\"认证状态\",\"content\":\"多项认证已更新\"}");
        assertTrue(broadcast("lot_of_verify_status_action"));
        // Types 1, 3 and 6 each post a notification, which brings the total to 5.
        push("{\"msg_type\":\"1\",\"title\":\"审核完成\",\"content\":\"额度已更新\"}");
        push("{\"msg_type\":\"3\",\"title\":\"更新\",\"content\":\"v2\"}");
        push("{\"msg_type\":\"6\",\"title\":\"系统消息\",\"content\":\"维护通知\"}");
        assertEquals(5, notifications());
        assertFalse(broadcast("repay_withdrawal_success_action"));
        // Type 4 only sends the repay broadcast and posts no notification.
        push("{\"msg_type\":\"4\"}");
        assertTrue(broadcast("repay_withdrawal_success_action"));
        assertEquals(5, notifications());

        // An unknown type and text that is not JSON post nothing; the two extra broadcasts are
        // just the two push intents, and each bad message writes one line under the tag that is
        // checked.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        push("{\"msg_type\":\"x\"}");
        push("not json");
        assertEquals(5, notifications());
        assertEquals(sent + 2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
    }

    @Test
    public void taobaoAuthorisationUrlIsSignedAndOpensTheKitScreen() {
        MainActivity main = startMain().get();
        AlrozoManager.startTaobaoAuth(main, "7");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The kit screen is started for a result with request code 0xffff.
        assertEquals(0xffff, started.requestCode);
        Intent open = started.intent;
        assertEquals(AlrozoProtocolActivity.class.getName(), open.getComponent().getClassName());
        Uri url = Uri.parse(open.getStringExtra("URL"));
        assertEquals("prisatia", url.getQueryParameter("source"));
        assertEquals("100", url.getQueryParameter("version_code"));
        // The test cannot know the timestamp in advance, so it reads it back from the URL and uses
        // it to recompute the key.
        String timestamp = url.getQueryParameter("timestamp");
        String key = EncrptyUtils.getKey("prisatia", timestamp, "100", "7");
        assertEquals(key, url.getQueryParameter("key"));
        // The sign is the MD5 of the five values, sorted as strings and joined, followed by a
        // fixed suffix.
        List<String> values = new ArrayList<>();
        Collections.addAll(values, "prisatia", timestamp, "100", "7", key);
        Collections.sort(values);
        assertEquals(MD5Util.getMD5String(String.join("", values) + "alrozo_sign_key"), url.getQueryParameter("sign"));

        // The kit screen shows its title and loads exactly the signed URL.
        AlrozoProtocolActivity kit = start(AlrozoProtocolActivity.class, open);
        assertTrue(texts(kit.getWindow().getDecorView()).contains("淘宝授权"));
        assertEquals(url.toString(), shadowOf((WebView) kit.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signingGivesKnownValues() throws Exception {
        // Pins the helper to the lowercase hex MD5 digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5String("abc"));
        // Fixes the key the helper builds from these sample inputs.
        assertEquals("src17000000001007FFFFFFFF", EncrptyUtils.getKey("src", "1700000000123", "100789", "7"));
        JSONObject body = new JSONObject().put("b", "2").put("a", 10).put("list", new JSONArray().put("x"));
        // The expected sign joins the values in key order, a then b ("10" + "2"), leaves out the
        // list field, and adds the sign key before hashing.
        assertEquals(MD5Util.getMD5String("102" + NetConstantValue.SIGN_KEY), SignUtils.signJsonNotContainList(body).getString("sign"));
    }
}
