/*
 * Checks the profile tab. It covers how the header masks the phone and name, logging out from
 * settings, and filling the header when the fragment is made visible before its view exists. It
 * also checks where each row leads for a guest, for a verified user and for a user without
 * identity verification. The text helper finds the MyFragment among the activity's fragments and
 * reads a TextView from its view, returning null when no such fragment is attached.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prisatia.user.activity.CardInstructionActivity;
import com.prisatia.user.activity.LoginActivity;
import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.activity.MallWhiteBillActivity;
import com.prisatia.user.activity.MyBankCardActivity;
import com.prisatia.user.activity.SettingActivity;
import com.prisatia.user.fragment.MyFragment;
import com.prisatia.user.net.base.UserUtil;

import org.junit.Test;

public class MyFragmentTest extends AppTestBase {

    private MainActivity meTab() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        return main;
    }

    private static String text(MainActivity main, int id) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void headerMasksPhoneAndNameAndLogOutClearsIt() throws Exception {
        signIn("13800138000", "123456");
        MainActivity main = meTab();
        // The 11-digit number keeps its first three and last three digits around four stars, and
        // the name has its first character replaced by a star.
        assertEquals("138****000", text(main, R.id.tv_phone));
        assertEquals("*小明", text(main, R.id.tv_name));

        main.findViewById(R.id.rl_setting).performClick();
        Intent setting = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        SettingActivity settings = start(SettingActivity.class, setting);
        settings.findViewById(R.id.bt_logout).performClick();
        // Logging out resets the header to the login prompt and clears the stored id to an empty
        // string.
        await(() -> "登录/注册 >".equals(text(main, R.id.tv_phone)));
        assertEquals("", UserUtil.getId(main));
    }

    @Test
    public void shownBeforeItsViewIsMadeFillsTheHeaderOnceMade() throws Exception {
        signIn("13800138000", "123456");
        MyFragment me = new MyFragment();
        // The hint is set before the fragment is attached, so the header must be filled once its
        // view is made and not only when visibility changes.
        me.setUserVisibleHint(true);
        startMain().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        assertEquals("138****000", ((TextView) me.getView().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void unverifiedUserShowsNoName() throws Exception {
        signIn("13800138000", "123456");
        // A real-name credit status of "0" makes the header show the unverified label instead of a
        // name.
        UserUtil.setRealNameCreditStatus(org.robolectric.RuntimeEnvironment.getApplication(), "0");
        assertEquals("未认证", text(meTab(), R.id.tv_name));
    }

    @Test
    public void rowsOpenTheirScreensOrLoginWhenLoggedOut() throws Exception {
        MainActivity main = meTab();
        // A guest is sent to login from the bill row, while the order, grade and copy rows work
        // without logging in.
        main.findViewById(R.id.rl_withdraw_bill).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.ll_wait_receive).performClick();
        assertEquals("state_send", nextStarted(main).getStringExtra("url_type"));
        main.findViewById(R.id.iv_my_grade).performClick();
        assertEquals(CardInstructionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.tv_wechat_name).performClick();
        // Tapping the account name copies it to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example-account-", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        signIn("13800138000", "123456");
        main.findViewById(R.id.rl_withdraw_bill).performClick();
        assertEquals(MallWhiteBillActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.rl_my_bank_card).performClick();
        assertEquals(MyBankCardActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // With credit status "0" the bank card row starts nothing and shows a toast asking for the
        // identity document first.
        UserUtil.setRealNameCreditStatus(main, "0");
        main.findViewById(R.id.rl_my_bank_card).performClick();
        assertNull(nextStarted(main));
        assertEquals("您未提交身份证，暂不能绑定银行卡", lastToast());
        main.findViewById(R.id.rl_my_info).performClick();
        Intent info = nextStarted(main);
        // The info row opens its screen with an extra that tells it to change the user's status.
        assertEquals("goto_improve_for_change_status", info.getStringExtra("goto_improve_from_type_key"));
    }
}
