/*
 * Drives the account flows through the app's screens under Robolectric: registering, password
 * login, resetting and changing the password, the Me tab rows, and the Settings screen. Each test
 * starts from launch() or a logged-in home screen and steps to each following screen with next.
 * Because server replies arrive asynchronously, it waits on toasts, finishing screens or view
 * text. Results are checked in SPUtil's stored values, the NimUIKit account and SERVER's records.
 * The helpers at the end open shared screens and fill forms.
 */
package com.dalretia.hospital.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import com.dalretia.hospital.people.activity.CaseManagerActivity;
import com.dalretia.hospital.people.activity.CodeLoginActivity;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.ForgetPwActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.HelpActivity;
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.activity.MyCollectActivity;
import com.dalretia.hospital.people.activity.MyOrderActivity;
import com.dalretia.hospital.people.activity.MyPointsActivity;
import com.dalretia.hospital.people.activity.MyWalletActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.PwChangerActivity;
import com.dalretia.hospital.people.activity.PwManagerActivity;
import com.dalretia.hospital.people.activity.RegisterNewsActivity;
import com.dalretia.hospital.people.activity.RemoteActivity;
import com.dalretia.hospital.people.activity.SettingActivity;
import com.dalretia.hospital.people.activity.SuggestActivity;
import com.dalretia.hospital.people.activity.UserInfoActivity;
import com.dalretia.hospital.people.chatting.kefu.MyMsgActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** Account jobs: register, password login, forgotten and changed password, the Me tab and Settings. */
public class AccountTest extends AppTest {

    /**
     * Registration tests expect this number to be free on the test server, while PHONE already has
     * an account with PASSWORD.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registersFromTheStartAndLogsInAgainWithThePassword() throws Exception {
        CodeLoginActivity start = next(launch(), CodeLoginActivity.class);
        click(start.findViewById(R.id.tv_register));
        RegisterNewsActivity register = next(start, RegisterNewsActivity.class);
        fillRegistration(register, NEW_PHONE, "abc123");
        click(register.findViewById(R.id.iv_agree));
        // The agreement must be ticked before submitting; the next test shows the toast given
        // otherwise.
        click(register.findViewById(R.id.tv_register));
        // The register screen finishing marks success; waiting lets the server reply land before
        // the stored values are read.
        waitFor("home", register::isFinishing);
        MainsActivity home = next(register, MainsActivity.class);
        assertEquals(NEW_PHONE, SPUtil.getTel());
        assertEquals(Md5Utils.encode("abc123"), SPUtil.getUserPw());   // MD5, as the other logins store it, not the plain password
        // The IM account is the yunXinId prefix joined with the user id, which shows that
        // registration also signed in to the IM.
        assertEquals(DataCommon.yunXinId + SPUtil.getUserId(), NimUIKit.getAccount());

        // later: log out from the Me tab, then log in with the new password
        click(home.findViewById(R.id.tv_tab_me));
        // Waits until the Me tab's header is filled before using its rows.
        waitFor("header", () -> text(home, R.id.tv_user_name).length() > 0);
        click(home.findViewById(R.id.rl_login_out));
        // Logging out from the Me tab also clears the IM account.
        assertNull(NimUIKit.getAccount());
        passwordLogin(next(home, LoginActivity.class), NEW_PHONE, "abc123");
    }

    @Test
    public void registrationNeedsTheAgreementTheSentCodeAndAFreePhone() throws Exception {
        CodeLoginActivity start = next(launch(), CodeLoginActivity.class);
        click(start.findViewById(R.id.tv_register));
        RegisterNewsActivity register = next(start, RegisterNewsActivity.class);
        fillRegistration(register, NEW_PHONE, "abc123");
        click(register.findViewById(R.id.tv_register));
        waitForToast("请阅读并同意用户注册及隐私协议");

        click(register.findViewById(R.id.iv_agree));
        String code = SERVER.smsCode(NEW_PHONE);
        // Types a code that cannot match: if the sent code is 000000 it types 111111, otherwise it
        // types 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.tv_register));
        waitForToast("验证码错误");

        // fillRegistration asks for a new code for PHONE. The agreement stays ticked from the
        // earlier click, so this submission reaches the duplicate-phone check.
        fillRegistration(register, PHONE, "abc123");
        click(register.findViewById(R.id.tv_register));
        waitForToast("该手机号已注册");
        // A refused registration leaves the screen open and stores no token.
        assertFalse(register.isFinishing());
        assertEquals("", SPUtil.getTokeId());
    }

    @Test
    public void logsInWithThePasswordFromTheCodeLoginScreen() throws Exception {
        CodeLoginActivity start = next(launch(), CodeLoginActivity.class);
        // On the start screen, the view with id tv_forget_pw is what opens the password login
        // screen.
        click(start.findViewById(R.id.tv_forget_pw));
        passwordLogin(next(start, LoginActivity.class), PHONE, PASSWORD);
        assertEquals(DataCommon.yunXinId + SPUtil.getUserId(), NimUIKit.getAccount());
    }

    @Test
    public void passwordLoginRefusesBadFormatsOnTheScreenAndAWrongPasswordWithTheServersMessage() throws Exception {
        CodeLoginActivity start = next(launch(), CodeLoginActivity.class);
        click(start.findViewById(R.id.tv_forget_pw));
        LoginActivity login = next(start, LoginActivity.class);
        // Checks run in order: a seven-digit phone fails first, then a five-character password,
        // and only a well-formed wrong password reaches the server.
        type(login, R.id.et_phone, "1380000");
        type(login, R.id.et_pw, PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitForToast("请输入正确的手机号码");
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pw, "12345");
        click(login.findViewById(R.id.tv_login));
        waitForToast("密码格式不正确");
        type(login, R.id.et_pw, "654321");
        click(login.findViewById(R.id.tv_login));
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", SPUtil.getTokeId());
    }

    @Test
    public void resetsAForgottenPasswordWithTheSmsCode() throws Exception {
        ForgetPwActivity forget = openForgetPw();
        fillReset(forget, "newpw1", "newpw1");
        click(forget.findViewById(R.id.tv_save));
        waitForToast("修改密码成功");
        LoginActivity login = next(forget, LoginActivity.class);
        // The old password is refused before the new one is accepted on the same screen.
        refusedLogin(login, PASSWORD);
        passwordLogin(login, PHONE, "newpw1");
    }

    @Test
    public void passwordResetNeedsMatchingPasswordsAndTheSentCode() throws Exception {
        ForgetPwActivity forget = openForgetPw();
        // Mismatched entries are caught first; once they match, a code that differs from the sent
        // one is refused.
        fillReset(forget, "newpw1", "newpw2");
        click(forget.findViewById(R.id.tv_save));
        waitForToast("两次密码不一致");
        type(forget, R.id.et_pw_re, "newpw1");
        String code = SERVER.smsCode(PHONE);
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(forget.findViewById(R.id.tv_save));
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changesThePasswordAfterCheckingTheOldOne() throws Exception {
        PwChangerActivity changer = openPwChanger();
        fillChange(changer, PASSWORD, "654321", "654321");
        click(changer.findViewById(R.id.tv_change_save));
        waitForToast("修改密码成功");
        LoginActivity login = next(changer, LoginActivity.class);
        refusedLogin(login, PASSWORD);
        passwordLogin(login, PHONE, "654321");
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAndUnequalNewOnes() throws Exception {
        PwChangerActivity changer = openPwChanger();
        // Three refusals in turn: a wrong old password, new entries that differ, and a
        // four-character new password.
        fillChange(changer, "000000", "654321", "654321");
        click(changer.findViewById(R.id.tv_change_save));
        waitForToast("原来的密码不正确");
        fillChange(changer, PASSWORD, "654321", "654322");
        click(changer.findViewById(R.id.tv_change_save));
        waitForToast("输入的新密码不一致");
        fillChange(changer, PASSWORD, "6543", "6543");
        click(changer.findViewById(R.id.tv_change_save));
        waitForToast("密码格式不正确");
        // None of the refused saves started another screen.
        assertNull(shadowOf(changer).getNextStartedActivity());
    }

    @Test
    public void meTabShowsTheCustomerAndEachRowOpensItsScreen() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_me));
        waitFor("header", () -> "百姓用户".equals(text(home, R.id.tv_user_name)));
        assertEquals(PHONE, text(home, R.id.tv_user_address));
        assertEquals("未认证", text(home, R.id.tv_user_vip));
        ImageView avatar = home.findViewById(R.id.riv_head_avatar);   // no photo: the server's default picture
        waitFor("avatar", () -> avatar.getDrawable() != null);

        // LinkedHashMap keeps insertion order, so the rows are clicked in the order listed; three
        // rows lead to MyOrderActivity.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.rl_me_info, UserInfoActivity.class);
        rows.put(R.id.rl_my_order, MyOrderActivity.class);
        rows.put(R.id.rl_my_doctor, MyOrderActivity.class);
        rows.put(R.id.rl_my_prescribe, MyOrderActivity.class);
        rows.put(R.id.rl_my_wallet, MyWalletActivity.class);
        rows.put(R.id.rl_my_integration, MyPointsActivity.class);
        rows.put(R.id.rl_case_manager, CaseManagerActivity.class);
        rows.put(R.id.rl_my_collect, MyCollectActivity.class);
        rows.put(R.id.rl_blood_record, HealthyRoomActivity.class);
        rows.put(R.id.rl_disease_all, DaquanActivity.class);
        rows.put(R.id.rl_sheet_translate, LaboratoryActivity.class);
        rows.put(R.id.rl_utils_all, NoopsycheSelfActivity.class);
        rows.put(R.id.rl_remote, RemoteActivity.class);
        rows.put(R.id.rl_notify_ling, NotifyActivity.class);
        rows.put(R.id.rl_kefu, MyMsgActivity.class);
        rows.put(R.id.rl_setting, SettingActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            click(home.findViewById(row.getKey()));
            // getNextStartedActivity removes the intent it returns, so each row is checked only
            // against the start from its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(row.getValue().getName(), intent.getComponent().getClassName());
        }
        click(home.findViewById(R.id.rl_share_user));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // This row opens no screen; it switches the home screen to the family tab.
        click(home.findViewById(R.id.rl_patient_manager));
        assertTrue(home.findViewById(R.id.tv_tab_family).isSelected());
    }

    @Test
    public void settingsShowAndClearTheCacheOpenThePoliciesAndShare() throws Exception {
        // A 3 KB file in the cache directory before Settings opens makes the shown cache size
        // non-zero, so the label must start with a digit from 1 to 9 and end in KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = openSettings(startLoggedIn(PHONE));
        assertTrue(text(settings, R.id.tv_clear_save), text(settings, R.id.tv_clear_save).matches("[1-9][0-9.]*KB"));
        click(settings.findViewById(R.id.rl_clear_save));
        Dialog dialog = dialogWith(R.id.update_dialog_ok);
        click(dialog.findViewById(R.id.update_dialog_ok));
        waitForToast("缓存已清除");
        // After the dialog is confirmed, the label reads 0K and the file is gone.
        assertEquals("0K", text(settings, R.id.tv_clear_save));
        assertFalse(cached.exists());

        click(settings.findViewById(R.id.tv_yinsi));
        HelpActivity privacy = next(settings, HelpActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.title_tv));
        // The privacy row passes the policy address to HelpActivity in the webUrl extra.
        assertEquals(UrlCommon.YinsiUrl, privacy.getIntent().getStringExtra("webUrl"));
        click(settings.findViewById(R.id.tv_agree));
        assertEquals("互联网诊疗风险告知及知情同意书", text(next(settings, HelpActivity.class), R.id.title_tv));
        click(settings.findViewById(R.id.rl_user_agreement));
        assertEquals("百姓医生用户协议", text(next(settings, HelpPagerActivity.class), R.id.title_tv));

        click(settings.findViewById(R.id.rl_share_user));
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the shared intent in EXTRA_INTENT, and that intent's text must
        // contain the company profile page path.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/h/CompanyProfile_user.html"));
    }

    @Test
    public void sendsFeedbackFromSettingsToTheServer() throws Exception {
        SettingActivity settings = openSettings(startLoggedIn(PHONE));
        click(settings.findViewById(R.id.rl_suggest_back));
        SuggestActivity suggest = next(settings, SuggestActivity.class);
        assertEquals("意见反馈", text(suggest, R.id.title_tv));
        click(suggest.findViewById(R.id.bt_suggest_submit));
        waitForToast("请输入内容");
        // An empty submission shows a toast and sends nothing.
        assertTrue(SERVER.feedback().isEmpty());

        type(suggest, R.id.et_suggest, "希望增加夜间问诊");
        click(suggest.findViewById(R.id.bt_suggest_submit));
        waitFor("sent", suggest::isFinishing);
        Map<String, String> stored = SERVER.feedback().get(0);
        assertEquals("yijian", stored.get("type"));
        assertEquals("希望增加夜间问诊", stored.get("content"));
        // The stored feedback carries the type yijian, the typed text and the logged-in user's id.
        assertEquals(String.valueOf(SPUtil.getUserId()), stored.get("customerId"));
    }

    @Test
    public void logsOutFromSettingsBackToTheLoginScreenAndOutOfTheIm() throws Exception {
        SettingActivity settings = openSettings(startLoggedIn(PHONE));
        click(settings.findViewById(R.id.rl_login_out));
        // peekNextStartedActivity leaves the intent queued, so next below can still take it;
        // CLEAR_TASK drops the screens behind the login screen.
        Intent intent = shadowOf(settings).peekNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        next(settings, LoginActivity.class);
        assertEquals("", SPUtil.getTokeId());
        assertNull(NimUIKit.getAccount());
        // A fresh launch goes to the code login screen, which shows that the logout persisted.
        next(launch(), CodeLoginActivity.class);
    }

    @Test
    public void deletesTheAccountSoItCanNoLongerLogIn() throws Exception {
        SettingActivity settings = openSettings(startLoggedIn(PHONE));
        click(settings.findViewById(R.id.rl_zhuxiao));
        Dialog dialog = dialogWith(R.id.update_dialog_ok);
        click(dialog.findViewById(R.id.update_dialog_ok));
        // The deletion reply is asynchronous, so the test waits until a screen start is queued.
        waitFor("login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        LoginActivity login = next(settings, LoginActivity.class);
        assertNull(NimUIKit.getAccount());
        refusedLogin(login, PASSWORD);
    }

    private static SettingActivity openSettings(MainsActivity home) {
        click(home.findViewById(R.id.tv_tab_me));
        // Waiting for the header name makes sure the Me tab is ready before its settings row is
        // clicked.
        waitFor("header", () -> text(home, R.id.tv_user_name).length() > 0);
        click(home.findViewById(R.id.rl_setting));
        return next(home, SettingActivity.class);
    }

    private static PwChangerActivity openPwChanger() throws Exception {
        SettingActivity settings = openSettings(startLoggedIn(PHONE));
        click(settings.findViewById(R.id.rl_pw_manager));
        PwManagerActivity manager = next(settings, PwManagerActivity.class);
        click(manager.findViewById(R.id.rl_pw_change));
        return next(manager, PwChangerActivity.class);
    }

    /** From the start: the password login, its forgotten-password link, and an SMS code asked for. */
    private static ForgetPwActivity openForgetPw() throws Exception {
        CodeLoginActivity start = next(launch(), CodeLoginActivity.class);
        click(start.findViewById(R.id.tv_forget_pw));
        LoginActivity login = next(start, LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pw));
        ForgetPwActivity forget = next(login, ForgetPwActivity.class);
        type(forget, R.id.et_phone, PHONE);
        // Clears the recorded toasts, so the wait below can only be met by a toast from this
        // click.
        ShadowToast.reset();
        click(forget.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        return forget;
    }

    private static void fillRegistration(RegisterNewsActivity register, String phone, String pw) {
        type(register, R.id.et_phone, phone);
        ShadowToast.reset();
        click(register.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        // The code can be read from SERVER only after get_code was clicked above.
        type(register, R.id.et_code, SERVER.smsCode(phone));
        type(register, R.id.et_pw, pw);
    }

    private static void fillReset(ForgetPwActivity forget, String pw, String again) {
        // Uses the code requested in openForgetPw, so this must run after it.
        type(forget, R.id.et_code, SERVER.smsCode(PHONE));
        type(forget, R.id.et_pw, pw);
        type(forget, R.id.et_pw_re, again);
    }

    private static void fillChange(PwChangerActivity changer, String old, String pw, String again) {
        type(changer, R.id.et_old_pw, old);
        type(changer, R.id.et_pw, pw);
        type(changer, R.id.et_pw_re, again);
    }

    private static void refusedLogin(LoginActivity login, String pw) {
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pw, pw);
        click(login.findViewById(R.id.tv_login));
        waitForToast("手机号或密码错误");
        // The login screen stays open, so the caller can try again on it.
        assertFalse(login.isFinishing());
    }

    private static void passwordLogin(LoginActivity login, String phone, String pw) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pw, pw);
        click(login.findViewById(R.id.tv_login));
        // Success shows as the login screen finishing and the home screen opening with the phone
        // stored.
        waitFor("home", login::isFinishing);
        next(login, MainsActivity.class);
        assertEquals(phone, SPUtil.getTel());
    }
}
