package com.prisatia.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.model.SignInBean;
import com.prisatia.user.net.api.SignIn;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;

import net.alrozo.sdk.taobao.AlrozoManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        startBackend("stubs/seed.json");
    }

    /** Restarts the stand-in on a copy of the seed with one text replaced. */
    protected void restartBackendWithSeed(String from, String to) throws Exception {
        backend.stop();
        java.nio.file.Path seed = java.nio.file.Files.createTempFile("seed", ".json");
        String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/seed.json")), "UTF-8");
        java.nio.file.Files.write(seed, text.replace(from, to).getBytes("UTF-8"));
        startBackend(seed.toString());
    }

    private void startBackend(String seed) throws Exception {
        backend = new BackendServer(0, seed);
        NetConstantValue.BASE_URL = "http://127.0.0.1:" + backend.getPort() + "/";
        AlrozoManager.AUTH_URL = NetConstantValue.BASE_URL + "taobao/auth";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Signs in through the app's own SignIn call, which stores the user. */
    protected void signIn(String mobile, String password) throws Exception {
        final boolean[] done = {false};
        JSONObject json = new JSONObject().put("device_id", "test-device").put("mobile", mobile).put("password", password);
        new SignIn(RuntimeEnvironment.getApplication()).signIn(json, null, false, new BaseNetCallBack<SignInBean>() {
            @Override
            public void onSuccess(SignInBean paramT) {
                done[0] = true;
            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {
                fail("sign-in failed " + errorCode);
            }
        });
        await(() -> done[0]);
        UserUtil.setLoginPassword(RuntimeEnvironment.getApplication(), password);
    }

    /** Registers a new user (all statuses "0") on the stand-in and signs in as that user. */
    protected void registerAndSignIn(String mobile, String password) throws Exception {
        final boolean[] done = {false};
        new NetBase(RuntimeEnvironment.getApplication()).post(NetConstantValue.getRegisterUrl(),
                new JSONObject().put("mobile", mobile).put("password", password), false, true, ResponseBean.class,
                new BaseNetCallBack<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean paramT) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String url, int errorType, int errorCode) {
                        fail("register failed " + errorCode);
                    }
                });
        await(() -> done[0]);
        signIn(mobile, password);
    }

    /** How many requests the stand-in has had for the path. */
    protected int count(String path) {
        return (int) backend.requests().stream().filter(path::equals).count();
    }

    protected static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
