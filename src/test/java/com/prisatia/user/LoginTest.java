/*
 * Drives the login screen and the screens it opens, registration and password reset, through
 * Robolectric. Each flow is checked by what it leaves behind: stored user data, result codes,
 * broadcasts and toasts. Every test builds a LoginActivity with the private login helper, which
 * only fills the two fields. tapLogin then clicks and advances the main looper so the backend's
 * answer is delivered before anything is asserted. The tests depend on the backend's seeded
 * accounts and on AppTestBase helpers to start activities, wait for conditions and read the last
 * toast.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prisatia.user.activity.ChangePwdPhoneVerification;
import com.prisatia.user.activity.LoginActivity;
import com.prisatia.user.activity.RegisteActivity;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.MainUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    /**
     * Only sets text and clicks nothing, so each caller decides whether and how to submit; the
     * mobile field is filled last.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        return login;
    }

    private void tapLogin(LoginActivity login) {
        login.findViewById(R.id.bt_login).performClick();
        // Advancing the main looper's clock by eight seconds lets posted and delayed work run
        // before the caller asserts, such as the login reply and re-enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    @Test
    public void signInStoresTheUserAndCloses() throws Exception {
        LoginActivity login = login("13800138000", "123456");
        assertTrue(login.findViewById(R.id.bt_login).isClickable());
        tapLogin(login);
        // Finishing is the sign of success, so the stored id, name and password are read only
        // after it.
        await(login::isFinishing);
        assertEquals("1", UserUtil.getId(login));
        assertEquals("张小明", UserUtil.getRealName(login));
        // The password is stored exactly as it was typed, here 123456.
        assertEquals("123456", UserUtil.getLoginPsw(login));
        // 5 is the success result the caller of the login screen receives; the reset test writes
        // the same value as RESULT_FIRST_USER + 4, that is 1 + 4.
        assertEquals(5, shadowOf(login).getResultCode());
        // Other screens learn about the login from this broadcast action on the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "login_success_action".equals(i.getAction())));
    }

    @Test
    public void wrongPasswordReEnablesTheButtonAndShowsTheServersMessage() throws Exception {
        LoginActivity login = login("13800138000", "bad");
        // Clicks without tapLogin so the button can be checked while the request is still pending;
        // it must stay unclickable until the reply arrives.
        login.findViewById(R.id.bt_login).performClick();
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // After a failed reply the button becomes clickable again, the screen stays open, nobody
        // is logged in and the server's own message is shown.
        await(() -> login.findViewById(R.id.bt_login).isClickable());
        assertFalse(login.isFinishing());
        assertFalse(MainUtil.isLogin(login));
        assertEquals("手机号或密码错误", lastToast());
    }

    @Test
    public void buttonNeedsAValidElevenDigitMobileAndAPassword() {
        // This number has eleven digits but the app rejects it, so the button stays disabled and a
        // toast says the number is invalid.
        LoginActivity login = login("12345678901", "123456");
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        assertEquals("不是合法的手机号码", lastToast());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("1380013800");
        // Ten digits, one short, also keeps the button disabled.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        // A valid number with an empty password is still disabled, so both fields are required.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
    }

    @Test
    public void registeringSignsInAndClosesTheLoginScreen() throws Exception {
        LoginActivity login = login("", "");
        login.findViewById(R.id.tv_registe).performClick();
        Intent registe = nextStarted(login);
        assertEquals(RegisteActivity.class.getName(), registe.getComponent().getClassName());
        RegisteActivity activity = start(RegisteActivity.class, registe);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13600136000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw1234");
        activity.findViewById(R.id.bt_submit).performClick();
        await(activity::isFinishing);
        // Registration finishes with result code 7 and stores the new mobile.
        assertEquals(7, shadowOf(activity).getResultCode());
        assertEquals("13600136000", UserUtil.getMobile(activity));
        // Passing that same code 7 back to the login screen must close it as well.
        shadowOf(login).receiveResult(registe, 7, null);
        assertTrue(login.isFinishing());

        // Registering the same number a second time is refused by the backend, and the screen
        // stays open showing the server's message.
        RegisteActivity again = start(RegisteActivity.class, new Intent());
        ((EditText) again.findViewById(R.id.et_mobile)).setText("13600136000");
        ((EditText) again.findViewById(R.id.et_password)).setText("pw1234");
        again.findViewById(R.id.bt_submit).performClick();
        await(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() throws Exception {
        LoginActivity login = login("", "");
        login.findViewById(R.id.tv_forget).performClick();
        Intent forget = nextStarted(login);
        // The forget-password link sends the verification screen the type extra "2".
        assertEquals("2", forget.getStringExtra("type"));
        ChangePwdPhoneVerification reset = start(ChangePwdPhoneVerification.class, forget);
        ((EditText) reset.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass");
        reset.findViewById(R.id.bt_submit).performClick();
        await(reset::isFinishing);

        // The old password must now fail and the new one must succeed, which shows the reset
        // reached the backend.
        LoginActivity old = login("13800138000", "123456");
        tapLogin(old);
        await(() -> "手机号或密码错误".equals(lastToast()));
        LoginActivity again = login("13800138000", "newpass");
        tapLogin(again);
        await(again::isFinishing);
        assertEquals("1", UserUtil.getId(RuntimeEnvironment.getApplication()));
        assertEquals(Activity.RESULT_FIRST_USER + 4, shadowOf(again).getResultCode());
    }
}
