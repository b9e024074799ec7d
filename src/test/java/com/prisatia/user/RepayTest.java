/*
 * Robolectric tests that take a signed-in user from the bill list into RePayActivity and through
 * each way to pay, checking the screens, the started intents and what the test backend recorded.
 * repay() and confirm() are the shared path. repay() must run first, since it signs in, opens the
 * only bill and waits for the pay types to load. confirm() then presses the confirm button and
 * returns the intent that screen starts. Tests that change the backend seed do so before calling
 * repay(), so the screen loads from the changed data.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatia.user.activity.AddBankCardActivity;
import com.prisatia.user.activity.BFVerificationActivity;
import com.prisatia.user.activity.MallWhiteBillActivity;
import com.prisatia.user.activity.RePayActivity;
import com.prisatia.user.activity.RepayWithdrawalsSuccessActivity;
import com.prisatia.user.model.WhiteBillModel;
import com.prisatia.user.net.base.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RepayTest extends AppTestBase {

    /** Signs in as the user with a bill and opens RePayActivity from the bill list. */
    private RePayActivity repay() throws Exception {
        signIn("13900139000", "654321");
        MallWhiteBillActivity bills = start(MallWhiteBillActivity.class, new Intent());
        ListView list = (ListView) bills.findViewById(R.id.lv_list);
        // The bill list fills asynchronously, so the click waits until exactly one row is there;
        // position 0 is that bill.
        await(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The click must start an intent whose extras tell RePayActivity where it was opened from
        // and which bill (id 7001) to pay; the screen is then started by hand with that intent.
        Intent open = nextStarted(bills);
        assertEquals("repay_from_borrow_detail", open.getStringExtra("repay_from_key"));
        assertEquals("7001", ((WhiteBillModel.ResBean) open.getSerializableExtra("repay_bean_key")).getId());
        RePayActivity repay = start(RePayActivity.class, open);
        // Loading counts as done once the pay-type request has reached the backend and the
        // progress dialog is hidden.
        await(() -> backend.requests().contains("/api/getRepayTypeList") && !ShadowDialog.getLatestDialog().isShowing());
        // The short real-time pause and the drain of the main looper let work queued after the
        // dialog closed update the views before the tests read them.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return repay;
    }

    /**
     * Clicks confirm and waits for the next started intent; the one-element array carries the
     * value out of the lambda, which cannot assign a local.
     */
    private Intent confirm(RePayActivity repay) throws Exception {
        repay.findViewById(R.id.bt_confirm).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(repay)) != null);
        return next[0];
    }

    @Test
    public void billOpensRepayWithItsAmountAndBankCardFirst() throws Exception {
        // The seed is changed before repay(), so the bill loads with it.
        restartBackendWithSeed("\"consume_amount\": \"15000\"", "\"consume_amount\": \"45000\"");
        RePayActivity repay = repay();
        // The total shows 150.0 while the request below carries 15000, so the amount reaches the
        // backend in hundredths of the shown value.
        assertEquals("150.0", ((TextView) repay.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("建设银行(4321)", ((TextView) repay.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(View.VISIBLE, repay.findViewById(R.id.ll_repay_wechat).getVisibility());
        assertEquals(View.VISIBLE, repay.findViewById(R.id.rl_alipay_offline).getVisibility());

        // With the default bank-card way selected, confirm pays at once, opens the success screen
        // with the shown amount and status 1, and finishes RePayActivity.
        Intent success = confirm(repay);
        assertEquals(RepayWithdrawalsSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("150.0", success.getStringExtra("amount"));
        assertEquals(1, success.getIntExtra("status", 0));
        assertTrue(repay.isFinishing());
        // The backend keeps each repay request; the first must name bill 7001 and the raw amount.
        com.google.gson.JsonObject request = backend.state().getAsJsonArray("repay_requests").get(0).getAsJsonObject();
        assertEquals("7001", request.get("bill_id").getAsString());
        assertEquals("15000", request.get("amount").getAsString());
        // Besides opening the success screen, the payment must send a broadcast with this action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "repay_withdrawal_success_action".equals(i.getAction())));
    }

    @Test
    public void onlyWeChatLeftAndBfPayOpensTheBankVerification() throws Exception {
        // The seed flips the pay-type flags so that only wxPayy stays on among the listed ways and
        // bfPay turns on; the bank-card and Alipay rows are then hidden.
        restartBackendWithSeed("\"unionPay\": 1, \"wxPayy\": 1, \"alipayOnline\": 1, \"alipayOffline\": 1, \"bfPay\": 0",
                "\"unionPay\": 0, \"wxPayy\": 1, \"alipayOnline\": 0, \"alipayOffline\": 0, \"bfPay\": 1");
        RePayActivity repay = repay();
        assertEquals(View.GONE, repay.findViewById(R.id.ll_repay_bank_card).getVisibility());
        assertEquals(View.GONE, repay.findViewById(R.id.ll_repay_ali).getVisibility());
        // With WeChat as the selected way, confirm starts no screen and sends no WeChat order
        // request.
        repay.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(repay));
        assertTrue(!backend.requests().contains("/api/getWeChatOrder"));

        // performClick works on a GONE view, so the bank-card way can still be chosen; with bfPay
        // on, confirm then opens the bank verification screen instead of paying directly.
        repay.findViewById(R.id.ll_repay_bank_card).performClick();
        Intent verify = confirm(repay);
        assertEquals(BFVerificationActivity.class.getName(), verify.getComponent().getClassName());
        BFVerificationActivity bank = start(BFVerificationActivity.class, verify);
        ((EditText) bank.findViewById(R.id.et_code)).setText("12");
        // A two-digit code is refused with a toast; the six-digit code finishes the screen and
        // opens the success page.
        bank.findViewById(R.id.bt_submit).performClick();
        await(() -> "验证码错误".equals(lastToast()));
        ((EditText) bank.findViewById(R.id.et_code)).setText("123456");
        bank.findViewById(R.id.bt_submit).performClick();
        await(bank::isFinishing);
        Intent success = nextStarted(bank);
        assertEquals(RepayWithdrawalsSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen builds its text from the intent extras, including the amount line
        // with 150.0.
        TextView shown = (TextView) start(RepayWithdrawalsSuccessActivity.class, success).findViewById(R.id.tv_content);
        assertTrue(shown.getText().toString().contains("金额：150.0\n"));
    }

    @Test
    public void withoutABoundCardTheConfirmAddsOne() throws Exception {
        RePayActivity repay = repay();
        // The bind flag changes only after the screen has loaded, so confirm must read it at click
        // time; with "0" it sends the user to add a card.
        UserUtil.setBindCard(repay, "0");
        assertEquals(AddBankCardActivity.class.getName(), confirm(repay).getComponent().getClassName());
    }

    @Test
    public void alipayNeedsTheAppThenOpensItsUrlOrAccount() throws Exception {
        RePayActivity repay = repay();
        repay.findViewById(R.id.ll_repay_ali).performClick();
        // Before Alipay is installed, confirm only shows a toast.
        repay.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请先下载安装支付宝App", lastToast());

        // Installing a package under Alipay's package name through the shadow package manager is
        // enough to pass the check; confirm then opens the payment URL for consume 9001.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        alipay.applicationInfo.nonLocalizedLabel = "支付宝";
        shadowOf(repay.getPackageManager()).installPackage(alipay);
        Intent view = confirm(repay);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://alipay.example/pay?consume_id=9001", view.getDataString());

        // A fresh RePayActivity started from the same intent reuses the signed-in session;
        // choosing offline Alipay shows a dialog with the payee account instead of leaving the
        // app.
        RePayActivity offline = start(RePayActivity.class, repay.getIntent());
        offline.findViewById(R.id.rl_alipay_offline).performClick();
        offline.findViewById(R.id.bt_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_company) != null);
        assertEquals("账户名称：示例科技有限公司",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_company)).getText().toString());
    }
}
