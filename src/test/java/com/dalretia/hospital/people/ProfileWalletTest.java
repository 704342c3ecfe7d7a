/*
 * Robolectric tests that drive the app's Me tab screens against the test server reached through
 * the inherited helpers, each starting from a logged-in customer. Each test opens a screen through
 * the Me tab with openMe, types and clicks as a user would, and then checks the toasts, screen
 * texts and server answers. A screen started for a result is finished by the app itself, and
 * giveResult then hands that result back to the screen that started it. Pickers and the camera are
 * driven through files that picture writes to the public pictures folder. Some tests call
 * SERVER.reset() to make the server forget the login, or use get, post and register to set up
 * server state directly.
 */
package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dalretia.hospital.people.activity.BillActivity;
import com.dalretia.hospital.people.activity.CertificationActivity;
import com.dalretia.hospital.people.activity.ChangeInfoActivity;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.activity.MyOrderActivity;
import com.dalretia.hospital.people.activity.MyPointsActivity;
import com.dalretia.hospital.people.activity.MyWalletActivity;
import com.dalretia.hospital.people.activity.NotesActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.PutForgetActivity;
import com.dalretia.hospital.people.activity.RechargeActivity;
import com.dalretia.hospital.people.activity.UserInfoActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.PeopleNewsFragment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.view.SignDateView;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yuyh.library.imgsel.ui.ISListActivity;
import com.yuyh.library.imgsel.ui.ImagePickerView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: profile, real-name certification, wallet, points and the message centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileWalletTest extends AppTest {

    // ---- profile ----

    @Test
    public void nicknameAndPhoneChangeForTheLoggedInCustomerAndShowOnTheMeTab() throws Exception {
        register("13900000002");   // customer 2: the change must not go to customer 1
        MainsActivity home = startLoggedIn("13900000002");
        UserInfoActivity info = openMe(home, R.id.rl_me_info, UserInfoActivity.class);
        waitForText(info, R.id.user_tel, "13900000002");

        click(info.findViewById(R.id.user_info_nick_rl));
        changeInfo(info, "小明");
        assertEquals("小明", text(info, R.id.user_nifo_nick));
        click(info.findViewById(R.id.user_tel_rl));
        changeInfo(info, "13900000003");
        assertEquals("13900000003", text(info, R.id.user_tel));

        // A freshly launched main screen reloads the customer from the server, so the Me tab's
        // name and address fields show the saved nickname and phone and not cached values.
        Activity again = meTab(launch());
        waitForText(again, R.id.tv_user_name, "小明");
        assertEquals("13900000003", text(again, R.id.tv_user_address));
    }

    /**
     * Three refusals in order: an empty field is caught before any request, a seven-digit number
     * fails the phone check, and a phone already registered to another customer gets past both
     * checks but is refused by the server.
     */
    @Test
    public void changeInfoRefusesEmptyBadOrTakenValues() throws Exception {
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        waitForText(info, R.id.user_tel, PHONE);
        register("13900000002");
        click(info.findViewById(R.id.user_tel_rl));
        ChangeInfoActivity change = next(info, ChangeInfoActivity.class);
        click(change.findViewById(R.id.title_tv_right));
        waitForToast("修改内容不能为空");
        type(change, R.id.et_content, "1390000");
        click(change.findViewById(R.id.title_tv_right));
        waitForToast("请输入正确的手机号");
        type(change, R.id.et_content, "13900000002");   // another customer's phone: the server refuses
        click(change.findViewById(R.id.title_tv_right));
        // The progress dialog closing marks the server's answer, and waitForAnswers lets any
        // remaining replies finish before the screen's state is checked.
        waitFor("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        waitForAnswers();
        assertFalse(change.isFinishing());
        // The refused phone was not stored: the reloaded Me tab still shows the original number.
        waitForText(meTab(launch()), R.id.tv_user_address, PHONE);
    }

    /**
     * Each picker saves on its own and shows its own success toast, and a reopened info screen
     * reads all three values back from the server.
     */
    @Test
    public void sexBirthdayAndAreaAreSavedFromThePickers() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        UserInfoActivity info = openMe(home, R.id.rl_me_info, UserInfoActivity.class);
        waitForText(info, R.id.user_sex, "男");
        click(info.findViewById(R.id.user_sex_rl));
        choose(1);
        waitForToast("修改成功");
        ShadowToast.reset();   // each change has its own 修改成功
        click(info.findViewById(R.id.user_birthday_rl));
        waitFor("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May and the birthday is later
        // shown as 1990-05-20.
        date.updateDate(1990, 4, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        ShadowToast.reset();
        click(info.findViewById(R.id.user_area_rl));
        // The area picker is three list dialogs in a row (province, city, district), each opened
        // after the previous choice, and the three names are joined with no separator in
        // user_area.
        choose(1);   // 上海
        choose(0);   // 上海市
        choose(1);   // 徐汇区
        waitForToast("修改成功");
        click(info.findViewById(R.id.user_area_rl));   // opened again, it lists each province once
        // Three entries is the province count of the list dialog on the second opening, which
        // shows that reopening the picker does not add the provinces again.
        assertEquals(3, listDialog().getListView().getAdapter().getCount());

        UserInfoActivity again = openMe(home, R.id.rl_me_info, UserInfoActivity.class);
        waitForText(again, R.id.user_sex, "女");
        assertEquals("1990-05-20", text(again, R.id.user_birthday));
        assertEquals("上海上海市徐汇区", text(again, R.id.user_area));
    }

    /**
     * Two uploads in a row must both reach the server: the stored photo URL has to change again
     * for the second picture, not just for the first.
     */
    @Test
    public void avatarIsUploadedEveryTimeItIsChanged() throws Exception {
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        pickAvatar(info, picture("avatar1.jpg", null));
        // A URL under /img/up/ means the server stored the uploaded file for this customer.
        waitFor("first avatar", () -> photoUrl().startsWith("/img/up/"));
        // The broadcast whose Type extra is DataCommon.Avatar tells the other screens that the
        // avatar changed.
        waitFor("avatar passed on", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> DataCommon.Avatar.equals(i.getStringExtra(IntentConfig.Type))));
        String first = photoUrl();
        pickAvatar(info, picture("avatar2.jpg", null));
        waitFor("second avatar", () -> !photoUrl().equals(first));
    }

    @Test
    public void anAvatarTheServerRefusesIsNotShownAsChanged() throws Exception {
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        SERVER.reset();   // the server forgets the token, so it refuses the upload
        pickAvatar(info, picture("avatar4.jpg", null));
        waitForToast("修改失败");
        // With the upload refused, no avatar broadcast may have been sent.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> DataCommon.Avatar.equals(i.getStringExtra(IntentConfig.Type))));
    }

    // ---- real-name certification ----

    @Test
    public void certifiesWithBothSidesOfTheIdCard() throws Exception {
        // The text beside each picture is read by the camera screen as name, ID number and expiry
        // date separated by "|", and the front side fills the name and number fields.
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        waitForText(info, R.id.user_tel, PHONE);   // the customer's answer
        // Certification state is read from the server, and the info row shows 未认证 before and 已认证
        // after.
        waitForText(info, R.id.tv_identity, "未认证");
        click(info.findViewById(R.id.user_hospital_rl));
        CertificationActivity cert = next(info, CertificationActivity.class);
        photograph(cert, R.id.rl_card_p, picture("front.jpg", "张三|11010119900101123X|20351231"));
        waitForText(cert, R.id.et_id_name, "张三");
        assertEquals("11010119900101123X", text(cert, R.id.et_id_card));
        photograph(cert, R.id.rl_card_n, picture("back.jpg", "张三|11010119900101123X|20351231"));
        click(cert.findViewById(R.id.tv_right));
        waitForToast("认证通过");
        assertTrue(cert.isFinishing());
        MainsActivity home = (MainsActivity) launch();
        waitForText(meTab(home), R.id.tv_user_vip, "已认证");
        UserInfoActivity again = openMe(home, R.id.rl_me_info, UserInfoActivity.class);
        waitForText(again, R.id.user_tel, PHONE);
        assertEquals("已认证", text(again, R.id.tv_identity));
    }

    /**
     * Three failures in order: the typed name differs from the card, the back side's expiry date
     * 20200101 has passed, and a four-digit number passes the screen's checks but is refused by
     * the server. The screen stays open and the Me tab still shows 未认证.
     */
    @Test
    public void certificationRefusesAMismatchAnExpiredCardAndShowsTheServersRefusal() throws Exception {
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        click(info.findViewById(R.id.user_hospital_rl));
        CertificationActivity cert = next(info, CertificationActivity.class);
        photograph(cert, R.id.rl_card_p, picture("front.jpg", "张三|11010119900101123X|20351231"));
        photograph(cert, R.id.rl_card_n, picture("old.jpg", "张三|11010119900101123X|20200101"));
        waitForText(cert, R.id.et_id_name, "张三");
        type(cert, R.id.et_id_name, "李四");
        click(cert.findViewById(R.id.tv_right));
        waitForToast("输入姓名和身份证不一致");
        type(cert, R.id.et_id_name, "张三");
        click(cert.findViewById(R.id.tv_right));
        waitForToast("验证身份证信息已超过有效期");

        // Both sides are photographed again so the expiry check passes and only the bad number is
        // left for the server to refuse.
        photograph(cert, R.id.rl_card_p, picture("bad.jpg", "张三|1234|20351231"));
        photograph(cert, R.id.rl_card_n, picture("back.jpg", "张三|1234|20351231"));
        waitForText(cert, R.id.et_id_card, "1234");
        click(cert.findViewById(R.id.tv_right));
        waitForToast("认证未通过，请核对后重新上传");
        assertFalse(cert.isFinishing());
        waitForText(meTab(launch()), R.id.tv_user_vip, "未认证");
    }

    /**
     * The empty field between the two "|" gives a front side with no number. The screen must then
     * ask for the front side again instead of sending the number read from the first photo.
     */
    @Test
    public void aRetakenFrontThatReadsNoNumberIsNotSentWithTheOldNumber() throws Exception {
        UserInfoActivity info = openMe(startLoggedIn(PHONE), R.id.rl_me_info, UserInfoActivity.class);
        click(info.findViewById(R.id.user_hospital_rl));
        CertificationActivity cert = next(info, CertificationActivity.class);
        photograph(cert, R.id.rl_card_p, picture("front.jpg", "张三|11010119900101123X|20351231"));
        photograph(cert, R.id.rl_card_n, picture("back.jpg", "张三|11010119900101123X|20351231"));
        waitForText(cert, R.id.et_id_name, "张三");
        photograph(cert, R.id.rl_card_p, picture("other.jpg", "李四||20351231"));
        waitForText(cert, R.id.et_id_name, "李四");
        click(cert.findViewById(R.id.tv_right));
        waitForToast("请认证身份证正面信息");
        waitForText(meTab(launch()), R.id.tv_user_vip, "未认证");
    }

    // ---- wallet ----

    @Test
    public void topUpIsCreditedOnlyWhenBillingPaysAndShowsInTheBills() throws Exception {
        MyWalletActivity wallet = openMe(startLoggedIn(PHONE), R.id.rl_my_wallet, MyWalletActivity.class);
        // The seeded balance of 200.00 is the starting point for the sums in the wallet tests.
        waitForText(wallet, R.id.tv_wallet_balance, "200.00");
        click(wallet.findViewById(R.id.bt_wallet_recharge));
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        type(recharge, R.id.et_pay_number, "50");
        click(recharge.findViewById(R.id.bt_pay));
        waitForToast("支付失败");   // Alipay answers unpaid
        assertFalse(recharge.isFinishing());
        // From now on the payment task answers paid, so the second tap credits 50: 200.00 + 50.00
        // = 250.00.
        PayTask.answerPaidForTest(true);
        click(recharge.findViewById(R.id.bt_pay));
        // The wallet reloads its balance only after it gets the finished recharge screen's result,
        // which is why the result is handed back before the wait.
        giveResult(recharge, wallet);
        waitForText(wallet, R.id.tv_wallet_balance, "250.00");

        click(wallet.findViewById(R.id.rl_wallet_bill));
        RecyclerView bills = (RecyclerView) next(wallet, BillActivity.class).findViewById(R.id.rlv_content);
        waitFor("bills", () -> bills.getAdapter() != null);
        // Only the paid top-up appears as a bill, and the first unpaid attempt leaves no row.
        assertEquals(1, bills.getAdapter().getItemCount());
        assertEquals("余额充值（支付宝）", rowText(bills, 0, R.id.tv_bill_name));
        assertEquals("+50.00", rowText(bills, 0, R.id.tv_bill_number));
    }

    /**
     * A right SMS code with 80 taken from 200.00 leaves 120.00, shown once the withdraw screen's
     * result reaches the wallet.
     */
    @Test
    public void withdrawToAlipayWithTheSmsCodeLowersTheBalance() throws Exception {
        MyWalletActivity wallet = openMe(startLoggedIn(PHONE), R.id.rl_my_wallet, MyWalletActivity.class);
        waitForText(wallet, R.id.tv_wallet_balance, "200.00");
        click(wallet.findViewById(R.id.bt_wallet_put_forward));
        PutForgetActivity put = next(wallet, PutForgetActivity.class);
        withdraw(put, "80", true);
        giveResult(put, wallet);
        waitForText(wallet, R.id.tv_wallet_balance, "120.00");
    }

    /**
     * None of the three refusals may move money, which the reopened wallet checks by still showing
     * 200.00. The 500 request fails because it is larger than the 200.00 balance.
     */
    @Test
    public void withdrawIsRefusedForAWrongCodeATooLowBalanceOrNoWeChat() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        MyWalletActivity wallet = openMe(home, R.id.rl_my_wallet, MyWalletActivity.class);
        click(wallet.findViewById(R.id.bt_wallet_put_forward));
        PutForgetActivity put = next(wallet, PutForgetActivity.class);
        withdraw(put, "80", false);
        waitForToast("请输入正确的验证码");
        withdraw(put, "500", true);
        waitForToast("对不起，您的余额不足");
        // Switching the channel and paying again without the amount dialog makes the authorization
        // fail and keeps the screen open.
        click(put.findViewById(R.id.rl_wechat));
        click(put.findViewById(R.id.bt_pay));
        waitForToast("Authorize fail");
        assertFalse(put.isFinishing());
        MyWalletActivity again = openMe(home, R.id.rl_my_wallet, MyWalletActivity.class);
        waitForText(again, R.id.tv_wallet_balance, "200.00");
    }

    /**
     * When a call is made with a token the server no longer knows, the app must clear the stored
     * token and start the login screen.
     */
    @Test
    public void billsOfAnExpiredLoginGoBackToTheLoginScreen() throws Exception {
        MyWalletActivity wallet = openMe(startLoggedIn(PHONE), R.id.rl_my_wallet, MyWalletActivity.class);
        waitForText(wallet, R.id.tv_wallet_balance, "200.00");
        SERVER.reset();   // the server forgets the token
        click(wallet.findViewById(R.id.rl_wallet_bill));
        BillActivity bills = next(wallet, BillActivity.class);
        waitFor("login screen", () -> shadowOf(bills).peekNextStartedActivity() != null);
        next(bills, LoginActivity.class);
        // An empty string is how the token reads after the app cleared it.
        assertEquals("", SPUtil.getTokeId());
    }

    // ---- points ----

    @Test
    public void signsInForTheDayAndTheHistoryShowsThePoints() throws Exception {
        // rowText returns null until the list has an adapter and a laid-out row, so these waits
        // keep polling until the header row shows the loaded points.
        MyPointsActivity points = openMe(startLoggedIn(PHONE), R.id.rl_my_integration, MyPointsActivity.class);
        RecyclerView list = points.findViewById(R.id.rlv_content);
        waitFor("points", () -> "积分 20".equals(rowText(list, 0, R.id.tv_points)));
        // One sign-in adds 5 points (20 becomes 25) and starts a streak of one day, and the
        // history lists that single +5 entry.
        tapToday(list);
        waitForToast("签到成功");
        waitFor("reload", () -> "积分 25".equals(rowText(list, 0, R.id.tv_points)));
        assertEquals("连续签到1天", rowText(list, 0, R.id.tv_sign));

        click(points.findViewById(R.id.tv_right));
        // The history screen wraps its list in a pull-to-load view, so the inner RecyclerView is
        // taken from it.
        RecyclerView history = ((PullLoadMoreRecyclerView) next(points, NotesActivity.class)
                .findViewById(R.id.rlv_content)).getRecyclerView();
        waitFor("history", () -> history.getAdapter() != null);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(rowText(history, 0, R.id.tv_note_name).endsWith("每日签到"));
        assertEquals("+5", rowText(history, 0, R.id.tv_note_values));
    }

    /**
     * The first points screen is opened before the sign-in and never reloads, so its calendar
     * still offers today. A tap there must be refused by the server and not counted twice: the
     * points stay at 25 and do not reach 30.
     */
    @Test
    public void aSecondSignInTheSameDayIsRefusedAndNoHistoryShowsNoData() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        MyPointsActivity stale = openMe(home, R.id.rl_my_integration, MyPointsActivity.class);
        RecyclerView staleList = stale.findViewById(R.id.rlv_content);
        waitFor("points", () -> "积分 20".equals(rowText(staleList, 0, R.id.tv_points)));
        click(stale.findViewById(R.id.tv_right));
        NotesActivity empty = next(stale, NotesActivity.class);
        // With no sign-in yet, the history screen shows its no-data view instead of rows.
        waitFor("no data", () -> empty.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);

        click(home.findViewById(R.id.rl_my_integration));
        RecyclerView list = next(home, MyPointsActivity.class).findViewById(R.id.rlv_content);
        waitFor("points", () -> list.getAdapter() != null);
        tapToday(list);
        waitForToast("签到成功");
        tapToday(staleList);   // this screen still shows today unsigned: the server refuses
        waitForToast("已签到，请勿重复操作");
        RecyclerView after = openMe(home, R.id.rl_my_integration, MyPointsActivity.class).findViewById(R.id.rlv_content);
        waitFor("points", () -> "积分 25".equals(rowText(after, 0, R.id.tv_points)));
    }

    @Test
    public void signInWithAnExpiredLoginGoesBackToTheLoginScreen() throws Exception {
        MyPointsActivity points = openMe(startLoggedIn(PHONE), R.id.rl_my_integration, MyPointsActivity.class);
        RecyclerView list = points.findViewById(R.id.rlv_content);
        waitFor("points", () -> "积分 20".equals(rowText(list, 0, R.id.tv_points)));
        SERVER.reset();   // the server forgets the token
        tapToday(list);
        waitFor("login screen", () -> shadowOf(points).peekNextStartedActivity() != null);
        next(points, LoginActivity.class);
        assertEquals("", SPUtil.getTokeId());
    }

    // ---- message centre ----

    @Test
    public void messageCentreListsTheMessagesOpensTheirScreensAndTellsTheListeners() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        // Paying a consultation from the balance and requesting a withdrawal each leave one server
        // message, titled 我的订单 and 我的钱包 in that order.
        post("/api/pay/consultation/android", "doctorId=1&type=3");   // paid by balance: "我的订单"
        post("/api/pay/forward", "account=a@b.cn&amount=10&verificationCode="
                + get("/api/api/withdraw").get("result").getAsString());   // "我的钱包"
        NotifyActivity notify = openMe(home, R.id.rl_notify_ling, NotifyActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) notify.findViewById(R.id.rlv_content)).getRecyclerView();
        waitFor("messages", () -> list.getAdapter() != null);
        // The newest message comes first, so the withdrawal's message is row 0 and the order's is
        // row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("我的钱包", rowText(list, 0, R.id.tv_content));
        assertEquals("我的订单", rowText(list, 1, R.id.tv_content));
        // reduce((a, b) -> b) keeps the last broadcast with this action, and get() fails the test
        // if none was sent.
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> DataCommon.BrocastUnReadConver.equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(DataCommon.BrocastUnRead, told.getStringExtra(IntentConfig.Type));
        // The receiver's class name only has to start with the fragment's name, so a nested or
        // anonymous receiver class declared inside PeopleNewsFragment also counts.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(told).stream()
                .anyMatch(r -> r.getClass().getName().startsWith(PeopleNewsFragment.class.getName())));

        // Each message type opens its own screen: the wallet message opens the wallet and the
        // order message opens the order list.
        click(row(list, 0));
        next(notify, MyWalletActivity.class);
        click(row(list, 1));
        next(notify, MyOrderActivity.class);
    }

    // ---- helpers ----

    private static <T extends Activity> T openMe(MainsActivity home, int row, Class<T> screen) throws Exception {
        // The Me tab is selected first so its rows are the ones on screen, then the chosen row is
        // clicked and the screen it started is returned.
        meTab(home);
        click(home.findViewById(row));
        return next(home, screen);
    }

    private static <T extends Activity> T meTab(T home) {
        // The same activity is returned so the call can be chained, as in meTab(launch()).
        click(home.findViewById(R.id.tv_tab_me));
        return home;
    }

    private static void waitForText(Activity activity, int id, String expected) {
        // The expected text also serves as the wait's label, so a timeout names the value that
        // never appeared.
        waitFor(expected, () -> expected.equals(text(activity, id)));
    }

    /** The finished screen hands its result to the one that started it, as the system would. */
    private static void giveResult(Activity child, Activity parent) {
        // Without a separate request, the child's own starting intent is used as the request it
        // answers.
        giveResult(child, parent, child.getIntent());
    }

    private static void giveResult(Activity child, Activity parent, Intent request) {
        // Only a finishing screen has set its result, so the hand-over waits for that first.
        waitFor(child.getClass().getSimpleName() + " finished", child::isFinishing);
        // The request intent must match the start-for-result the parent made, otherwise
        // Robolectric cannot deliver the result.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper runs the work the parent queued in onActivityResult before the
        // caller checks its views.
        shadowOf(getMainLooper()).idle();
    }

    private static void changeInfo(UserInfoActivity info, String value) {
        // The info screen has already started the edit screen, and saving there returns the new
        // value to it.
        ChangeInfoActivity change = next(info, ChangeInfoActivity.class);
        type(change, R.id.et_content, value);
        click(change.findViewById(R.id.title_tv_right));
        giveResult(change, info);
    }

    /** A picture on the device (with the ID card text the OCR stand-in reads beside it, if any). */
    private static File picture(String name, String card) throws Exception {
        // Files go to the public pictures folder, which is where the picker and camera screens
        // list them from.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // An 8 by 8 image is written in PNG format whatever the file's extension; only its path
        // matters to the picker.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        if (card != null) {
            // The card text goes in a file of the same base name, so front.jpg gets front.txt
            // beside it. With no card text, no such file is written.
            write(new File(dir, name.replace(".jpg", ".txt")), card.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void write(File file, byte[] data) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** Taps the file in a picker screen. */
    private static void pick(Activity picker, File file) {
        // The screen's content view holds the picker view as its first child, and its list adapter
        // returns File items.
        ListView list = ((ImagePickerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Paths are compared as absolute strings because the adapter's File objects are not
            // the ones the test created.
            if (file.getAbsolutePath().equals(((File) list.getAdapter().getItem(i)).getAbsolutePath())) {
                // The item click is made with a null view, which is enough to pick the file at
                // that position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A file missing from the list fails at once instead of leaving a later wait to time out.
        fail("not in the picker: " + file);
    }

    private static void pickAvatar(UserInfoActivity info, File file) {
        // The avatar row opens a choice dialog, and its album entry starts a pick request for a
        // result.
        click(info.findViewById(R.id.head_icon_rl));
        Dialog choice = dialogWith(R.id.add_photo_selet);
        click(choice.findViewById(R.id.add_photo_selet));
        // The for-result queue gives the request that the result must later match, and the request
        // has to be a pick action.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // The same start is also taken off the plain started queue so that a later next(...) call
        // does not find this picker launch.
        shadowOf(info).getNextStartedActivity();
        // The picker is built by hand from a copy of the request, because Robolectric does not
        // launch started activities on its own.
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, new Intent(request)).setup().get();
        pick(picker, file);
        // The result is given with the original request so that it matches the start the info
        // screen made.
        giveResult(picker, info, request);
    }

    private static void photograph(CertificationActivity cert, int side, File card) {
        // Each card side has its own row, and each row opens a camera screen that shows the
        // picture files.
        click(cert.findViewById(side));
        // The camera screen is driven with pick just like the picker, and its finished result goes
        // back to the certification screen.
        CameraActivity camera = next(cert, CameraActivity.class);
        pick(camera, card);
        giveResult(camera, cert);
    }

    private static void withdraw(PutForgetActivity put, String amount, boolean rightCode) {
        // The pay button opens the dialog that asks for the account and the SMS code for this
        // amount.
        type(put, R.id.et_pay_number, amount);
        click(put.findViewById(R.id.bt_pay));
        Dialog dialog = dialogWith(R.id.et_order);
        ((TextView) dialog.findViewById(R.id.et_order)).setText("a@b.cn");
        // Toasts are cleared so that the wait below can only match the toast from this code
        // request.
        ShadowToast.reset();   // the login's 验证码已发送 is not this code's
        click(dialog.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        ((TextView) dialog.findViewById(R.id.et_code)).setText(SERVER.smsCode(PHONE) + (rightCode ? "" : "0"));
        click(dialog.findViewById(R.id.dialog_ok));
        // The dialog is closed after the answer so it is no longer showing when the next call
        // opens its own.
        dialog.dismiss();
    }

    /** Lays the list out on a phone-sized area and returns the row's view. */
    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 720 by 4000 pixels, which makes it bind the rows for the asked positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null result means the position was not laid out, for example while the list is still
        // empty.
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Null instead of an exception lets the waitFor conditions call this before the adapter
        // exists.
        View row = list.getAdapter() == null ? null : row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps today's day in the sign-in calendar. */
    private static void tapToday(RecyclerView list) {
        // Row 1 of the points list holds the month calendar.
        SignDateView calendar = row(list, 1).findViewById(R.id.sign_date);
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday, so the 1st sits at DAY_OF_WEEK minus one and today follows
        // after it. For a month starting on a Wednesday (4) with today the 10th, cell is 3 + 9 =
        // 12.
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + today - 1;
        // The column is cell % 7, and the tap goes to its middle: for cell 12 this is column 5, at
        // 5.5/7 of the calendar width.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        // Rows are 40 dp tall and one row is skipped above the days. Cell 12 is in row 1, so y =
        // (1 + 1.5) * 40 dp = 100 dp, the middle of the second day row.
        float y = (cell / 7 + 1.5f) * 40 * calendar.getResources().getDisplayMetrics().density;
        // A down then an up at the same point is read as a tap. Idling the looper then runs the
        // sign-in request it starts.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static String photoUrl() {
        try {
            // The server's own record of the logged-in customer is read, so the checks see what
            // was stored and not what the screen shows.
            return get("/api/customers/" + SPUtil.getUserId()).getAsJsonObject("result").get("photoUrl").getAsString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that this can be called from inside the waitFor
            // conditions.
            throw new AssertionError(e);
        }
    }

    /** A second customer, registered with the server directly. */
    private static void register(String phone) throws Exception {
        get("/api/verificationCode?phoneNumber=" + phone);
        // The code requested on the line before is the one the server now holds for this phone, so
        // registration passes its check.
        post("/api/register", "phoneNumber=" + phone + "&passWord=e14fcd72fc01736928c70c08a0328de5&verificationCode="
                + SERVER.smsCode(phone));
    }

    private static JsonObject get(String path) throws Exception {
        // A GET sends no form body.
        return http("GET", path, null);
    }

    private static JsonObject post(String path, String form) throws Exception {
        // The form is sent as an already encoded query string, so its values must not hold an
        // unescaped & or =.
        return http("POST", path, form);
    }

    /** The logged-in customer's own call to the server (state a test starts from). */
    private static JsonObject http(String method, String path, String form) {
        // The call uses the logged-in customer's session, the same as the app would.
        JsonObject answer = call(method, path, form, "application/x-www-form-urlencoded");
        // An errcode other than 0 fails the test at once, with the whole answer as the message, so
        // a test never starts from an unexpected state.
        assertEquals(answer.toString(), 0, answer.get("errcode").getAsInt());
        return answer;
    }
}
