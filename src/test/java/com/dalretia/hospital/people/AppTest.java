package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.Set;
import java.util.function.BooleanSupplier;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dalretia.hospital.people.activity.CodeLoginActivity;
import com.dalretia.hospital.people.activity.RegisterNewsActivity;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.MsgStore;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** Base of the app's tests: the server stand-in on a free port, and helpers to drive the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("people.server", SERVER.baseUrl());
    }

    /** The seeded customer (stub-data.json). */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    /**
     * Each test starts from the seeded server, an empty IM and no earlier tap; screens of earlier tests are gone, so they no
     * longer hear EventBus (pay results).
     */
    @Before
    public void resetServer() {
        SERVER.reset();
        MsgStore.clear();
        ReflectionHelpers.setStaticField(AppHelper.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The test's screens are gone with it: their requests still waiting are dropped, so no answer reaches the next test. */
    @After
    public void dropPendingRequests() {
        RequestQueue queue = ReflectionHelpers.getStaticField(PeopleApplication.class, "requestQueue");
        if (queue != null) {
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
    }

    /** Lets AppHelper.isFastClick's double-click guard pass, as a person pausing between taps. */
    protected static void pause() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
    }

    /** Starts the app and logs in as the given phone with the SMS code, as a person would; returns the home screen. */
    protected static MainsActivity startLoggedIn(String phone) throws Exception {
        CodeLoginActivity login = next(launch(), CodeLoginActivity.class);
        type(login, R.id.et_phone, phone);
        ShadowToast.reset();   // an earlier login's 验证码已发送 is not this code's
        click(login.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        type(login, R.id.et_pw, SERVER.smsCode(phone));
        click(login.findViewById(R.id.tv_login));
        waitFor("home", login::isFinishing);
        return next(login, MainsActivity.class);
    }

    /** Registers a new phone number through the register screen; returns the home screen. */
    protected static MainsActivity registerAndLogIn(String phone) throws Exception {
        CodeLoginActivity login = next(launch(), CodeLoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterNewsActivity register = next(login, RegisterNewsActivity.class);
        type(register, R.id.et_phone, phone);
        ShadowToast.reset();   // the login's 验证码已发送 is not this code's
        click(register.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        type(register, R.id.et_code, SERVER.smsCode(phone));
        type(register, R.id.et_pw, "abc123456");
        click(register.findViewById(R.id.iv_agree));
        click(register.findViewById(R.id.tv_register));
        waitFor("registered", register::isFinishing);
        return next(register, MainsActivity.class);
    }

    /** Idles the main looper until the condition holds (Volley answers arrive there), at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The dialog on screen that holds a view of this id, once it shows: the dialog shown last may be another one, such as
     * the loading dialog ("加载中...") of a request still on its way.
     */
    protected static Dialog dialogWith(int id) {
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper until every request the app queued with Volley has had its answer delivered (Volley drops a
     * request from its queue on the main looper, after the request's listener ran): for an answer that changes nothing on
     * screen, or one that sends a further request of its own.
     */
    protected static void waitForAnswers() {
        waitFor("the app's requests answered", () -> {
            RequestQueue queue = ReflectionHelpers.getStaticField(PeopleApplication.class, "requestQueue");
            if (queue == null) {
                return true;
            }
            Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
            synchronized (current) {
                return current.isEmpty();
            }
        });
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view as a person would, a moment after the last tap (AppHelper.isFastClick drops quicker ones). */
    protected static void click(View view) {
        pause();
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first web view under root, or null. */
    protected static WebView web(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView web = web(((ViewGroup) root).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** The activity the given one started next, created and shown as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app as a person would: its launcher activity. */
    protected static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The server's answer to a request sent with the logged-in customer's token, as the app sends it. */
    protected static JsonObject call(String method, String path, String body, String contentType) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", SPUtil.getTokeId());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A page as the server serves it. */
    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The list dialog on show (the loading dialog is an AlertDialog too, without a list). */
    protected static AlertDialog listDialog() {
        waitFor("list dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps an item of the list dialog on show. */
    protected static void choose(int item) {
        shadowOf(listDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
    }
}
