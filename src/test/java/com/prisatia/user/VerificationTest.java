/*
 * Robolectric tests of ImproveQuotaActivity, the verification checklist, and of the operator,
 * face, contacts, bank-card and Taobao screens its rows open. open() must run after sign-in; it
 * starts the checklist with the given from-type and apply type 3 and waits for the required list
 * to fill. Each test then opens a row, drives the child screen and hands its result back with
 * receiveResult, checking both the row's status text and the backend's stored state. authorise()
 * plays the browser side of a check against the backend's pages. The idle helpers advance the
 * main-looper clock so that the checklist's timed polling can be observed.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatia.user.activity.AddBankCardActivity;
import com.prisatia.user.activity.AuthenticationActivity;
import com.prisatia.user.activity.ContactsInfoActivity;
import com.prisatia.user.activity.MyBankCardActivity;
import com.prisatia.user.activity.ImproveQuotaActivity;
import com.prisatia.user.activity.ResultActivity;
import com.prisatia.user.net.base.UserUtil;

import net.alrozo.sdk.taobao.activity.AlrozoProtocolActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationTest extends AppTestBase {

    /**
     * Builds a camera-style result: an 8×8 bitmap under the "data" extra, which is how
     * ACTION_IMAGE_CAPTURE returns a thumbnail when no output file is given; SelfInfoTest uses it
     * too.
     */
    static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    private ImproveQuotaActivity open(String fromType) throws Exception {
        Intent intent = new Intent().putExtra("goto_improve_from_type_key", fromType).putExtra("apply_type_key", 3);
        ImproveQuotaActivity activity = start(ImproveQuotaActivity.class, intent);
        await(() -> ((ListView) activity.findViewById(R.id.lv_content1)).getCount() > 0);
        return activity;
    }

    /**
     * Builds the row view from the adapter and passes it to performItemClick, so a listener that
     * reads the clicked view gets a real one rather than null.
     */
    private static void tap(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /**
     * Builds a fresh row from the adapter's current data, so the status read here reflects the
     * latest data even if the list has not been laid out again.
     */
    private static TextView row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_verify_status);
    }


    @Test
    public void listSplitsRequiredAndOptionalWithColouredStatuses() throws Exception {
        signIn("13800138000", "123456");
        ImproveQuotaActivity activity = open("goto_improve_for_change_status");
        // This user has two required and three optional checks; the activity sizes each list from
        // its rows, so the three-row list is taller.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_content1)).getCount());
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_content2)).getCount());
        assertTrue(activity.findViewById(R.id.lv_content2).getLayoutParams().height
                > activity.findViewById(R.id.lv_content1).getLayoutParams().height);
        // A finished check reads 认证完成 in the success colour; an unfinished one reads 未完成.
        TextView done = row(activity, R.id.lv_content1, 0);
        assertEquals("认证完成", done.getText().toString());
        assertEquals(activity.getColor(R.color.vertity_success), done.getCurrentTextColor());
        assertEquals("未完成", row(activity, R.id.lv_content2, 0).getText().toString());
        assertEquals("认证完成", ((TextView) activity.findViewById(R.id.tv_card_status)).getText().toString());
    }

    @Test
    public void itemsNeedingRealNameToastFirstAndSubmitNeedsEveryStatus() throws Exception {
        registerAndSignIn("13500135000", "pw");
        // A new user has no real-name verification yet, so tapping a required row, submitting and
        // opening the bank-card row are all refused with a toast.
        ImproveQuotaActivity activity = open("goto_improve_for_withdrawals");
        tap(activity, R.id.lv_content1, 0);
        assertEquals("请先完成个人信息实名认证", lastToast());
        assertEquals("未完成", ((TextView) activity.findViewById(R.id.tv_self_info_status)).getText().toString());
        activity.findViewById(R.id.bt_submite).performClick();
        assertEquals("基础认证不完整", lastToast());
        activity.findViewById(R.id.rl_card_status).performClick();
        assertEquals("请先完成个人信息实名认证", lastToast());
    }

    @Test
    public void operatorUploadsContactsThenOpensItsPageAndTheReturnPolls() throws Exception {
        signIn("13600136001", "222222");
        // Contacts permission lets the operator row upload the phone contacts; the upload reaches
        // the backend before AuthenticationActivity is started with the check's title and page
        // URL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ImproveQuotaActivity activity = open("goto_improve_for_change_status");
        tap(activity, R.id.lv_content1, 0);
        // nextStarted is polled inside await, so the array carries the found intent out of the
        // lambda.
        Intent[] auth = new Intent[1];
        await(() -> (auth[0] = nextStarted(activity)) != null);
        assertTrue(backend.state().toString().contains("phone_contacts"));
        assertEquals(AuthenticationActivity.class.getName(), auth[0].getComponent().getClassName());
        assertEquals("运营商认证", auth[0].getStringExtra("title"));

        // Counting list requests across the return shows that coming back from the check starts
        // repeated status polls; two more polls arrive while the check is still unfinished.
        int before = count("/api/getAuthListStatus");
        shadowOf(activity).receiveResult(auth[0], Activity.RESULT_OK, null);
        awaitPolls(before + 2);
        assertEquals("未完成", row(activity, R.id.lv_content1, 0).getText().toString());
        // Granting the check on the backend page flips its status; the loop advances the clock one
        // second per try until a poll shows the row done.
        authorise(auth[0].getStringExtra("url"));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "认证完成".equals(row(activity, R.id.lv_content1, 0).getText().toString());
        });
        // After the back button finishes the activity, at most one more poll may arrive in the
        // next 15 s and none in the 15 s after that, so polling stops with the screen.
        int polled = count("/api/getAuthListStatus");
        activity.onLeftClick(null);
        assertTrue(activity.isFinishing());
        idleSeconds(15);
        int afterClose = count("/api/getAuthListStatus");
        assertTrue(afterClose <= polled + 1);
        idleSeconds(15);
        assertEquals(afterClose, count("/api/getAuthListStatus"));
    }

    private static String fetch(URL url) throws Exception {
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token; an empty body throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Opens a check's page as a browser would and follows its 授权 link; returns where that link redirects. */
    private static String authorise(String pageUrl) throws Exception {
        String page = fetch(new URL(pageUrl));
        // The link is found by its 授权 text; the page itself is the assertion message, so a missing
        // link prints what was served.
        Matcher link = Pattern.compile("href=\"([^\"]+)\">授权<").matcher(page);
        assertTrue(page, link.find());
        // The href is resolved against the page URL, so relative links work; redirects are not
        // followed, so the Location header can be returned (null without a redirect), and
        // getResponseCode is what sends the request.
        HttpURLConnection grant = (HttpURLConnection) new URL(new URL(pageUrl), link.group(1)).openConnection();
        grant.setInstanceFollowRedirects(false);
        grant.getResponseCode();
        return grant.getHeaderField("Location");
    }

    private static void idleSeconds(int seconds) throws Exception {
        // Each step advances the main-looper clock by one second, then sleeps 50 ms of real time
        // so replies from background threads can be posted before the next step.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** Advances the clock in 1 s steps (the list is polled every 5 s) until n list requests were made. */
    private void awaitPolls(int n) throws Exception {
        // At one second per try, each poll needs about five tries, so reaching n takes about five
        // times as many tries as there are polls left.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return count("/api/getAuthListStatus") == n;
        });
    }

    @Test
    public void faceCheckAfterTheRestSetsItsStatus() throws Exception {
        signIn("13700137000", "111111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImproveQuotaActivity activity = open("goto_improve_for_change_status");
        // The face row starts ResultActivity in mode 201, which at once asks the camera for a
        // picture.
        activity.findViewById(R.id.rl_face_credit_status).performClick();
        Intent face = nextStarted(activity);
        assertEquals(201, face.getIntExtra("scan_id_card_key", 0));
        ResultActivity result = start(ResultActivity.class, face);
        Intent camera = nextStarted(result);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returning a photo makes ResultActivity finish with RESULT_FIRST_USER, which the
        // checklist takes as the face check passing.
        shadowOf(result).receiveResult(camera, Activity.RESULT_OK, photo());
        await(result::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(result).getResultCode());
        shadowOf(activity).receiveResult(face, Activity.RESULT_FIRST_USER, null);
        assertEquals("认证完成", ((TextView) activity.findViewById(R.id.tv_face_credit_status)).getText().toString());
        // The backend stores the face flag on the third user record, and it must become "1".
        assertEquals("1", backend.state().getAsJsonArray("users").get(2).getAsJsonObject().get("face_status").getAsString());
    }

    @Test
    public void contactsCardAndTaobaoResultsMarkTheirRowsDone() throws Exception {
        signIn("13600136001", "222222");
        ImproveQuotaActivity activity = open("goto_improve_for_change_status");
        activity.findViewById(R.id.rl_contact_info_status).performClick();
        Intent contacts = nextStarted(activity);
        ContactsInfoActivity contactsInfo = start(ContactsInfoActivity.class, contacts);
        ((EditText) contactsInfo.findViewById(R.id.et_contact_name)).setText("钱七");
        ((EditText) contactsInfo.findViewById(R.id.et_contact_phone)).setText("13711112222");
        // Submitting one contact finishes the contacts screen; its own result code is handed back
        // unchanged and marks the row done.
        contactsInfo.findViewById(R.id.bt_submit).performClick();
        await(contactsInfo::isFinishing);
        shadowOf(activity).receiveResult(contacts, shadowOf(contactsInfo).getResultCode(), null);
        assertEquals("认证完成", ((TextView) activity.findViewById(R.id.tv_contact_info_status)).getText().toString());

        activity.findViewById(R.id.rl_card_status).performClick();
        Intent card = nextStarted(activity);
        AddBankCardActivity addCard = start(AddBankCardActivity.class, card);
        ((EditText) addCard.findViewById(R.id.et_card_num)).setText("6222 0200 1234 5678");
        ((EditText) addCard.findViewById(R.id.et_bank_name)).setText("工商银行");
        addCard.findViewById(R.id.bt_submit).performClick();
        await(addCard::isFinishing);
        shadowOf(activity).receiveResult(card, Activity.RESULT_OK, null);
        assertEquals("认证完成", ((TextView) activity.findViewById(R.id.tv_card_status)).getText().toString());
        assertEquals("1", UserUtil.getBindCard(activity));
        MyBankCardActivity cards = start(MyBankCardActivity.class, new Intent());
        await(() -> ((ListView) cards.findViewById(R.id.lv_list)).getCount() == 1);

        ListView optional = (ListView) activity.findViewById(R.id.lv_content2);
        // The first optional row opens the Taobao check, whose web view loads a signed URL from
        // the backend.
        tap(activity, R.id.lv_content2, 0);
        Intent taobao = nextStarted(activity);
        assertEquals(AlrozoProtocolActivity.class.getName(), taobao.getComponent().getClassName());
        AlrozoProtocolActivity kit = start(AlrozoProtocolActivity.class, taobao);
        WebView web = (WebView) kit.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Putting a 0 in front of the sign value must make the backend page answer with a
        // signature error.
        assertTrue(fetch(new URL(url.replace("sign=", "sign=0"))).contains("签名错误"));
        // authorise() grants the check and returns the redirect target; the backend then stores
        // taobao_pass "1" on the fourth user record.
        String result = authorise(url);
        assertEquals("1", backend.state().getAsJsonArray("users").get(3).getAsJsonObject()
                .getAsJsonObject("verify").get("taobao_pass").getAsString());
        // The web view client must intercept that redirect, finish the kit with RESULT_OK and pass
        // the JSON result under the kit's result extra.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, result));
        assertTrue(kit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(kit).getResultCode());
        Intent data = shadowOf(kit).getResultIntent();
        assertEquals("{\"successful\":\"1\"}", data.getStringExtra("net.alrozo.sdk.taobao.EXTRA_RESULT"));
        // Handing that result back marks the optional row done without changing the row count.
        shadowOf(activity).receiveResult(taobao, Activity.RESULT_OK, data);
        assertEquals("认证完成", row(activity, R.id.lv_content2, 0).getText().toString());
        assertEquals(3, optional.getCount());
    }
}
