/*
 * Drives the SMS-code login from the app's launch screen against the test server SERVER, using
 * AppTest helpers such as launch, next, type, click and the waitFor family. One test logs in, then
 * launches again to show that a stored token skips the login screen. Another checks the on-screen
 * refusals for a short phone number, for a code typed before one was requested, for an empty code
 * and for a wrong code. The last resets the server so the stored token stops working, and follows
 * the app back to the login screen.
 */
package com.dalretia.hospital.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.app.Dialog;
import com.dalretia.hospital.people.activity.CodeLoginActivity;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.activity.MyCollectActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import org.junit.Test;

/** SMS-code login from the app's start. */
public class CodeLoginTest extends AppTest {

    @Test
    public void logsInWithTheSmsCodeAndStartsLoggedInLater() throws Exception {
        Activity start = launch();
        // Without a saved token the launch screen finishes itself and starts the code login
        // screen, which next then takes off its started-activity list.
        assertTrue(start.isFinishing());
        CodeLoginActivity login = next(start, CodeLoginActivity.class);

        type(login, R.id.et_phone, PHONE);
        click(login.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        TextView getCode = login.findViewById(R.id.get_code);
        assertFalse(getCode.isEnabled());
        // Once the code is sent, the button turns into a disabled countdown labelled with whole
        // seconds and an s, such as 60s; the message argument shows the real label on failure.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+s"));

        // The code is read from the test server's record for this phone, so no real SMS is needed.
        type(login, R.id.et_pw, SERVER.smsCode(PHONE));
        click(login.findViewById(R.id.tv_login));
        waitFor("home", () -> login.isFinishing());
        next(login, MainsActivity.class);
        assertTrue(SPUtil.getTokeId().length() > 0);
        // The instant-messaging account is the prefix in DataCommon.yunXinId joined to the stored
        // user id.
        assertEquals(DataCommon.yunXinId + SPUtil.getUserId(), NimUIKit.getAccount());

        // With the token now stored, a second launch keeps the launch screen open and starts
        // nothing.
        Activity later = launch();
        assertFalse(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void refusesBadPhoneAndWrongCodeOnTheScreen() throws Exception {
        CodeLoginActivity login = next(launch(), CodeLoginActivity.class);
        type(login, R.id.et_phone, "1380000");
        click(login.findViewById(R.id.get_code));
        waitForToast("请输入正确的手机号");
        // The short number is refused before any request, so the server holds no code for it.
        assertNull(SERVER.smsCode("1380000"));

        type(login, R.id.et_phone, PHONE);
        // A code typed before one was requested gets the same prompt as an empty field.
        type(login, R.id.et_pw, "000000");
        click(login.findViewById(R.id.tv_login));
        waitForToast("请输入验证码");

        click(login.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        type(login, R.id.et_pw, "");
        click(login.findViewById(R.id.tv_login));
        waitForToast("请输入验证码");
        String code = SERVER.smsCode(PHONE);
        // Picks a six-digit value that cannot equal the real code, whatever that code is.
        type(login, R.id.et_pw, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        waitForToast("验证码不正确");
        assertFalse(login.isFinishing());
        // A refused login leaves the screen open and stores no token.
        assertEquals("", SPUtil.getTokeId());
    }

    @Test
    public void expiredLoginGoesBackToTheLoginScreenWithTheOfflineNotice() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        SERVER.reset();   // the server forgets the token: the login has expired
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_my_collect));
        MyCollectActivity collect = next(home, MyCollectActivity.class);
        // The collect screen's request fails on the forgotten token, and the app starts the login
        // screen from there.
        waitFor("login screen", () -> shadowOf(collect).peekNextStartedActivity() != null);
        LoginActivity login = next(collect, LoginActivity.class);
        assertEquals("", SPUtil.getTokeId());
        Dialog notice = dialogWith(R.id.update_diglog_data);
        assertTrue(notice.isShowing());
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.update_diglog_data)).getText().toString());
    }
}
