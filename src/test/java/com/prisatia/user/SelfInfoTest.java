/*
 * Robolectric tests of SelfInfoActivity, the personal-information form. They cover loading and
 * masking a verified user's data, refusing an incomplete or badly formed form, and filling fields
 * from the address picker, the contact picker and the manual ID-card screen. Each test signs in
 * first; open() then starts the form and waits until its load request has reached the backend and
 * the progress dialog is gone. Results from child screens are handed back through receiveResult,
 * so each test must pass the intent the form started together with the result code that screen
 * returned.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatia.user.activity.InputIdCardInfoActivity;
import com.prisatia.user.activity.ResultActivity;
import com.prisatia.user.activity.SelectAddressActivity;
import com.prisatia.user.activity.SelectContactsActivity;
import com.prisatia.user.activity.SelfInfoActivity;
import com.prisatia.user.net.base.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SelfInfoTest extends AppTestBase {

    private SelfInfoActivity open() throws Exception {
        SelfInfoActivity activity = start(SelfInfoActivity.class, new Intent());
        await(() -> backend.requests().contains("/api/getSelfInfo") && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * Reads any field as a TextView; EditText fields work too, because EditText extends TextView.
     */
    private static String text(SelfInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(SelfInfoActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void loadsAndMasksTheVerifiedUserAndSavesTheFullForm() throws Exception {
        signIn("13800138000", "123456");
        SelfInfoActivity activity = open();
        // The name keeps only its last character, and the 18-character ID keeps its first 6 and
        // last 4 characters with the 8 between starred.
        assertEquals("*小明", text(activity, R.id.tv_real_name));
        assertEquals("110101******1234", text(activity, R.id.tv_id_card_num));
        assertEquals("北京市-北京市-海淀区", text(activity, R.id.tv_self_big_address));
        // The verified user's loaded data already passes every check, so confirm saves at once,
        // returns result code 1 and stores self-info status "1".
        activity.findViewById(R.id.bt_confirm).performClick();
        await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("1", UserUtil.getSelfInfoStatus(activity));
    }

    @Test
    public void emptyFieldsAndBadQqAreRefused() throws Exception {
        // A newly registered user starts with an empty form, so confirm is refused straight away.
        registerAndSignIn("13500135000", "pw");
        SelfInfoActivity activity = open();
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请填写完整", lastToast());

        Intent pick = new Intent(activity, SelectAddressActivity.class);
        // The address row starts SelectAddressActivity, which the test then starts by hand with
        // the captured intent.
        activity.findViewById(R.id.rl_self_addresst).performClick();
        Intent address = nextStarted(activity);
        assertEquals(pick.getComponent(), address.getComponent());
        SelectAddressActivity select = start(SelectAddressActivity.class, address);
        ListView list = (ListView) select.findViewById(R.id.lv_list);
        // Picking row 1 on each of three levels makes the picker finish; its result, handed back
        // with code 1, is shown as the three names joined by "-".
        for (int level = 0; level < 3; level++) {
            list.performItemClick(null, 1, 0);
        }
        assertTrue(select.isFinishing());
        shadowOf(activity).receiveResult(address, 1, shadowOf(select).getResultIntent());
        assertEquals("广东省-深圳市-南山区", text(activity, R.id.tv_self_big_address));
        activity.findViewById(R.id.rl_company_address).performClick();
        // The company address row receives the same result intent, so both addresses get the same
        // value.
        shadowOf(activity).receiveResult(nextStarted(activity), 1, shadowOf(select).getResultIntent());

        set(activity, R.id.et_company_name, "孙八");
        set(activity, R.id.et_company_phone, "13711112222");
        set(activity, R.id.et_detail_address, "科技园1号");
        set(activity, R.id.et_company_detail_address, "科技园2号");
        set(activity, R.id.et_qq_num, "1234");
        // With every field filled, a four-digit QQ number is refused and a five-digit one passes.
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals("qq号码格式错误", lastToast());
        set(activity, R.id.et_qq_num, "12345");
        activity.findViewById(R.id.bt_confirm).performClick();
        await(activity::isFinishing);
        // The saved address must reach the backend's stored state.
        assertTrue(backend.state().toString().contains("广东省-深圳市-南山区"));
    }

    @Test
    public void companyContactIconPicksAPhoneContact() throws Exception {
        registerAndSignIn("13500135000", "pw");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SelfInfoActivity activity = open();
        EditText name = (EditText) activity.findViewById(R.id.et_company_name);
        // Laying the field out 600 px wide puts the touch at x=590 on its right edge; a single
        // ACTION_UP there is enough to open the contact picker.
        name.layout(0, 0, 600, 100);
        long t = SystemClock.uptimeMillis();
        name.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 590, 50, 0));
        Intent contacts = nextStarted(activity);
        assertEquals(SelectContactsActivity.class.getName(), contacts.getComponent().getClassName());
        // The picker's answer is delivered with result code 111; the phone "+86 137-1111-2222"
        // comes out as 13711112222, with the country code, spaces and dashes removed.
        shadowOf(activity).receiveResult(contacts, 111,
                new Intent().putExtra("name", "孙八").putExtra("phone", "+86 137-1111-2222"));
        assertEquals("孙八", name.getText().toString());
        assertEquals("13711112222", ((EditText) activity.findViewById(R.id.et_company_phone)).getText().toString());
    }

    @Test
    public void manualIdInputAfterTheScannerIsMissing() throws Exception {
        registerAndSignIn("13500135000", "pw");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelfInfoActivity activity = open();
        // With CAMERA granted, the scan row first shows a popup; its confirm button starts
        // ResultActivity with mode 200.
        activity.findViewById(R.id.ll_scan_idcard).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_i_known).performClick();
        Intent scan = nextStarted(activity);
        assertEquals(200, scan.getIntExtra("scan_id_card_key", 0));
        ResultActivity scanner = start(ResultActivity.class, scan);
        // ResultActivity returns 202 as soon as it starts; handing 202 back makes the form open
        // InputIdCardInfoActivity for manual input.
        assertEquals(202, shadowOf(scanner).getResultCode());
        shadowOf(activity).receiveResult(scan, 202, null);
        Intent input = nextStarted(activity);
        InputIdCardInfoActivity idCard = start(InputIdCardInfoActivity.class, input);
        ((EditText) idCard.findViewById(R.id.et_name)).setText("周九");
        ((EditText) idCard.findViewById(R.id.et_id_num)).setText("11010119900101123x");
        // Name and ID are filled but both photos are missing, so submit only toasts.
        idCard.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写姓名、18位身份证号并拍摄身份证正反面", lastToast());
        idCard.findViewById(R.id.iv_font_id_img).performClick();
        // Each photo button starts a capture whose RESULT_OK answer carries a small bitmap; with
        // both sides set, submit finishes with result code 6.
        shadowOf(idCard).receiveResult(nextStarted(idCard), android.app.Activity.RESULT_OK, VerificationTest.photo());
        idCard.findViewById(R.id.iv_back_id_img).performClick();
        shadowOf(idCard).receiveResult(nextStarted(idCard), android.app.Activity.RESULT_OK, VerificationTest.photo());
        idCard.findViewById(R.id.bt_submit).performClick();
        await(idCard::isFinishing);
        assertEquals(6, shadowOf(idCard).getResultCode());
        shadowOf(activity).receiveResult(input, 6, shadowOf(idCard).getResultIntent());
        // The lower-case x of the ID is shown upper-case and masked to its first 6 and last 4
        // characters: 11010119900101123x becomes 110101********123X.
        assertEquals("*九", text(activity, R.id.tv_real_name));
        assertEquals("110101********123X", text(activity, R.id.tv_id_card_num));
        assertEquals("1", UserUtil.getRealNameCreditStatus(activity));
    }
}
