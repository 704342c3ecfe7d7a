/*
 * Runs end-to-end Robolectric tests of booking, paying and order history, each starting with
 * startLoggedIn and then tapping screen by screen as a person would. The private helpers chain:
 * openDoctor finds a doctor in the home list and opens the profile, and bookFirstSlot, familyPay,
 * consultPay and videoPay go from there to a pay screen. payFromBalance and closeSuccessDialog
 * finish a payment. get, post and balance go to SERVER directly, either to seed orders or to check
 * what a tap changed. Expected balances are worked from 200.00, which payFromBalance and familyPay
 * wait to see on screen before they tap.
 */
package com.dalretia.hospital.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.DoctorOrderActivity;
import com.dalretia.hospital.people.activity.FaceReceiptActivity;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.activity.KaifangActivity;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.activity.MyOrderActivity;
import com.dalretia.hospital.people.activity.MyOrderStateActivity;
import com.dalretia.hospital.people.activity.PatientAddDesActivity;
import com.dalretia.hospital.people.activity.PatientManagerActivity;
import com.dalretia.hospital.people.activity.PatientSelectActivity;
import com.dalretia.hospital.people.activity.PayMoneyActivity;
import com.dalretia.hospital.people.activity.PayServerActivity;
import com.dalretia.hospital.people.activity.PrePayActivity;
import com.dalretia.hospital.people.activity.PrescriptionActivity;
import com.dalretia.hospital.people.activity.ScopeActivity;
import com.dalretia.hospital.people.activity.SelfStoreActivity;
import com.dalretia.hospital.people.activity.SendHomeActivity;
import com.dalretia.hospital.people.activity.VideoPayActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.OnlineOrderFragment;
import com.dalretia.hospital.people.fragment.Order1Fragment;
import com.dalretia.hospital.people.fragment.PayDoctorFragment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import com.dalretia.hospital.people.net.HttpUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking and paying for services, my orders and prescriptions, from the app's start. */
public class OrdersTest extends AppTest {

    @Test
    public void inPersonVisitIsBookedPaidFromBalanceAndHasAReceiptWhileASecondBookingIsRefused() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        DoctorNewsDesActivity doctor = openDoctor(home, "张明");
        DoctorOrderActivity order = bookFirstSlot(doctor, true);
        // The booking screen finishes once the booking is accepted, and only then is the pay
        // screen taken from it.
        waitFor("pay screen", order::isFinishing);
        PayServerActivity pay = next(order, PayServerActivity.class);
        assertEquals("¥50.0元", text(pay, R.id.tv_pay_amount));
        // 200.00 less the 50 yuan visit leaves 150.00.
        payFromBalance(pay);
        assertEquals("150.00", balance());

        // Tab 3 of my orders lists paid in-person visits. The receipt text is matched with \S+ for
        // the two tokens before 前 because they depend on the slot that was booked.
        MyOrderActivity orders = openMyOrders(home, 3);
        RecyclerView list = list(orders, PayDoctorFragment.class, R.id.rlv_doctor_pay);
        click(row(list, 0).findViewById(R.id.tv_huizhi));
        FaceReceiptActivity receipt = next(orders, FaceReceiptActivity.class);
        waitFor("receipt", () -> text(receipt, R.id.tv_receipt_content).startsWith("张明医生提醒您"));
        assertTrue(text(receipt, R.id.tv_receipt_content).matches("张明医生提醒您，请与\\S+  \\S+前携带本人身份证到北京协和医院心血管内科就诊。"));

        // The same doctor is booked a second time; the toast refuses it and the booking screen
        // stays open.
        DoctorOrderActivity again = bookFirstSlot(doctor, false);
        waitForToast("您预约过，请勿重复预约");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPaidVisitsContactButtonOpensTheDoctorsChat() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        DoctorOrderActivity order = bookFirstSlot(openDoctor(home, "张明"), true);
        waitFor("pay screen", order::isFinishing);
        payFromBalance(next(order, PayServerActivity.class));
        MyOrderActivity orders = openMyOrders(home, 3);
        // On a paid visit, the first row's state label reads 联系医生 and acts as a button.
        TextView contact = row(list(orders, PayDoctorFragment.class, R.id.rlv_doctor_pay), 0).findViewById(R.id.tv_pay_state);
        assertEquals("联系医生", contact.getText().toString());
        click(contact);
        // The chat screen is not queued at the moment of the click, so the test waits until a
        // started activity appears before taking it.
        waitFor("chat", () -> shadowOf(orders).peekNextStartedActivity() != null);
        next(orders, P2PMessageActivity.class);
    }

    @Test
    public void familyDoctorPackageIsPaidFromBalance() throws Exception {
        // rl_jyone is the 39 yuan package: 200.00 - 39 = 161.00.
        PayMoneyActivity pay = familyPay(startLoggedIn(PHONE), R.id.rl_jyone);
        assertEquals("¥39.0元", text(pay, R.id.tv_pay_amount));
        payFromBalance(pay);
        assertEquals("161.00", balance());
    }

    @Test
    public void familyPackageIsRefusedWhenTheBalanceIsTooLowAndPaidOnlyWhenBillingAnswersPaid() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PayMoneyActivity pay = familyPay(home, R.id.rl_jy2);   // 269 of a balance of 200
        click(pay.findViewById(R.id.bt_pay));
        assertEquals("对不起，您的余额不足", ShadowToast.getTextOfLatestToast());   // refused on the screen, before any order

        // WeChat is refused because it is not installed. Alipay's PayTask answers failure, so the
        // pay screen stays open, until the test calls PayTask.answerPaidForTest(true).
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.bt_pay));
        waitForToast("请先安装微信");
        click(pay.findViewById(R.id.rl_ali));
        click(pay.findViewById(R.id.bt_pay));
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        PayTask.answerPaidForTest(true);
        click(pay.findViewById(R.id.bt_pay));
        closeSuccessDialog(pay);
        // Paying through Alipay leaves the balance at 200.00. On the server, the first listed
        // family order has state 1 and the second has state 0.
        assertEquals("200.00", balance());
        JsonObject family = get("/api/v3/patient/myFamilyOrders/?page=1").getAsJsonObject("result");
        assertEquals(3, family.get("total").getAsInt());
        assertEquals(1, family.getAsJsonArray("list").get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(0, family.getAsJsonArray("list").get(1).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void prescriptionIsRequestedAndPaidFromBalance() throws Exception {
        DoctorNewsDesActivity doctor = openDoctor(startLoggedIn(PHONE), "张明");
        // The prescription button first asks for a patient in a list dialog, and position 0 is
        // taken. Submitting with an empty description is refused with a toast before any text is
        // typed.
        click(doctor.findViewById(R.id.ll_kaifang));
        pickInDialog(0);
        KaifangActivity kaifang = next(doctor, KaifangActivity.class);
        waitFor("price", () -> text(kaifang, R.id.tv_money).equals("¥20.0"));
        click(kaifang.findViewById(R.id.rl_login_out));
        waitForToast("请输入开方药品/开方描述");
        type(kaifang, R.id.et_media_history, "氨氯地平片 一盒");
        click(kaifang.findViewById(R.id.rl_login_out));
        PayMoneyActivity pay = next(kaifang, PayMoneyActivity.class);
        payFromBalance(pay);
        // 200.00 less the 20.0 prescription fee leaves 180.00, and the newest prescription order
        // keeps the typed text as descriptions.
        assertEquals("180.00", balance());
        JsonObject first = get("/api/v3/patient/myPrescriptionOrders/?page=1").getAsJsonObject("result")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("氨氯地平片 一盒", first.get("descriptions").getAsString());
    }

    @Test
    public void onlineConsultationIsPaidThenThePatientIsBoundOnceAndTheIllnessDescribed() throws Exception {
        DoctorNewsDesActivity doctor = openDoctor(startLoggedIn(PHONE), "张明");
        // 30 yuan paid from 200.00 leaves 170.00.
        PrePayActivity pay = consultPay(doctor, "200.00");
        assertEquals("¥30.0元", text(pay, R.id.tv_pay_amount));
        // On this screen the balance row is tapped before paying, and the confirm dialog follows
        // the pay button.
        click(pay.findViewById(R.id.rl_select_card));
        click(pay.findViewById(R.id.bt_pay));
        click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
        waitFor("patient screen", pay::isFinishing);
        assertEquals("170.00", balance());
        // The intent to the patient picker is kept so that a second picker can be built from it
        // later and the same purchase can be bound again.
        Intent toSelect = shadowOf(pay).peekNextStartedActivity();
        PatientSelectActivity select = next(pay, PatientSelectActivity.class);
        choosePatient(select);
        PatientAddDesActivity des = next(select, PatientAddDesActivity.class);
        type(des, R.id.et_des_content, "头晕三天，血压偏高");
        click(des.findViewById(R.id.bt_des_submit));
        waitForToast("提交成功");
        assertTrue(des.isFinishing());

        // A second bind from the same paid consultation is refused with a toast, and the picker
        // closes.
        PatientSelectActivity repeat = Robolectric.buildActivity(PatientSelectActivity.class, toSelect).setup().get();
        choosePatient(repeat);
        waitForToast("您已购买，请勿重复操作");
        assertTrue(repeat.isFinishing());
    }

    @Test
    public void videoConsultationIsPaidFromBalanceAndBothConsultationsRefuseATooLowBalance() throws Exception {
        DoctorNewsDesActivity doctor = openDoctor(startLoggedIn(PHONE), "张明");
        // 60 yuan paid from 200.00 leaves 140.00.
        VideoPayActivity video = videoPay(doctor, "200.00");
        assertEquals("视频问诊", text(video, R.id.pay_title));
        assertEquals("60.0元", text(video, R.id.tv_pay_amount));
        click(video.findViewById(R.id.bt_pay));
        click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
        waitFor("patient screen", video::isFinishing);
        next(video, PatientSelectActivity.class);
        assertEquals("140.00", balance());

        post("/api/pay/putForward/android", "openId", "wx-open-id", "amount", "120");   // 20 left
        // With 20.00 left, both the video and the online consultation pay screens refuse with a
        // toast.
        VideoPayActivity poor = videoPay(doctor, "20.00");
        click(poor.findViewById(R.id.bt_pay));
        assertEquals("对不起，您的余额不足", ShadowToast.getTextOfLatestToast());
        PrePayActivity consult = consultPay(doctor, "20.00");
        click(consult.findViewById(R.id.rl_select_card));
        click(consult.findViewById(R.id.bt_pay));
        assertEquals("对不起，您的余额不足", ShadowToast.getTextOfLatestToast());
        // Neither screen may leave a confirm dialog showing, and the balance stays at 20.00.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("20.00", balance());
    }

    @Test
    public void myOrdersListsPagePastTheFirstAndOpenABoughtArticleAsItsType() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        // Eleven family orders fill a page of ten plus one row on page two.
        for (int i = 0; i < 11; i++) {
            post("/api/pay/family", "doctorId", "1", "price", "39", "days", "7", "payType", "1");
        }
        int booked = 0;
        Calendar day = Calendar.getInstance();
        // Visits are tried over up to seven coming days, three doctors and three times of day.
        // Only bookings the server accepts with errcode 0 are counted, and trying stops at eleven.
        // Slots the server refuses are skipped.
        for (int d = 1; d <= 7 && booked < 11; d++) {
            day.add(Calendar.DATE, 1);
            for (String doc : new String[] {"1", "2", "3"}) {
                for (String time : new String[] {"M", "N", "AN"}) {
                    if (booked < 11 && post("/api/V3/customer/subscribe", "doctorId", doc, "patientId", "0",
                            "subscribeDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                            "subscribeTime", time).get("errcode").getAsInt() == 0) {
                        booked++;
                    }
                }
            }
        }
        // One article is bought with payType 3 so that the articles tab has a row.
        post("/api/pay/article", "articleId", "2", "payType", "3");

        MyOrderActivity orders = openMyOrders(home, 0);
        // Tab 0 holds the family orders, tab 3 the paid visits and tab 4 the bought articles.
        loadsTwoPages(orders, OnlineOrderFragment.class, R.id.rlv_doctor_pay);
        select(orders, 3);
        loadsTwoPages(orders, PayDoctorFragment.class, R.id.rlv_doctor_pay);
        select(orders, 4);
        RecyclerView articles = list(orders, Order1Fragment.class, R.id.rlv_content);
        click(row(articles, 0).findViewById(R.id.tv_jump));
        Intent read = shadowOf(orders).getNextStartedActivity();
        assertEquals(HotNewsDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra(IntentConfig.HotNewType, -1));   // the article's type, not its pay type (3)
    }

    @Test
    public void ordersByStatusShowAPaidConsultationWaitingForItsPatient() throws Exception {
        startLoggedIn(PHONE);
        // A consultation paid with no patient bound yet must show the 待完善 state in the by-status
        // list.
        post("/api/pay/consultation/android", "doctorId", "2", "type", "3");
        MyOrderStateActivity state = Robolectric.buildActivity(MyOrderStateActivity.class).setup().get();
        waitFor("order row", () -> {
            View v = state.findViewById(R.id.tv_news_state);
            return v != null && ((TextView) v).getText().toString().equals("待完善");
        });
    }

    @Test
    public void theDeliveryAreaPickerListsEachProvinceOnce() throws Exception {
        PrescriptionActivity prescription = openPrescription(startLoggedIn(PHONE));
        // The area picker is walked once through three levels and then opened again. Its first
        // level must still hold three entries.
        click(prescription.findViewById(R.id.tv_send_home));
        SendHomeActivity send = next(prescription, SendHomeActivity.class);
        click(send.findViewById(R.id.rl_patient_location));
        choose(0);   // 北京
        choose(0);   // 北京市
        choose(3);   // 海淀区
        click(send.findViewById(R.id.rl_patient_location));   // opened again
        assertEquals(3, listDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void prescriptionIsSentHomeOnlyOnceBillingAnswersPaid() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PrescriptionActivity prescription = openPrescription(home);
        click(prescription.findViewById(R.id.tv_send_home));
        SendHomeActivity send = next(prescription, SendHomeActivity.class);
        // The two drug rows must be listed before submitting.
        waitFor("drugs", () -> ((android.view.ViewGroup) send.findViewById(R.id.ll_drug_content)).getChildCount() == 2);
        // Submitting without an address is refused with a toast. With an address, PayTask answers
        // failure and the screen stays open until answerPaidForTest(true).
        click(send.findViewById(R.id.tv_up_list));
        waitForToast("请输入接收人详细地址");
        type(send, R.id.et_address_des, "东城区东长安街1号");
        click(send.findViewById(R.id.tv_up_list));
        waitForToast("支付失败");
        assertFalse(send.isFinishing());

        PayTask.answerPaidForTest(true);
        click(send.findViewById(R.id.tv_up_list));
        waitForToast("支付成功");
        assertTrue(send.isFinishing());
        // After payment the server's handle state for prescription 9001 reads 已选择配送, and the mail
        // record keeps the area code.
        assertEquals("已选择配送", get("/api/v2/prescriptions/detail/9001").getAsJsonObject("result").get("handleState").getAsString());
        assertEquals("110101", post("/api/v2/prescription/mail", "preCode", "CF202403200001")   // the prefilled 东城区
                .getAsJsonObject("result").get("areaCode").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void prescriptionPickedUpInStoreShowsItsCodeAndThenRefusesDelivery() throws Exception {
        PrescriptionActivity prescription = openPrescription(startLoggedIn(PHONE));
        click(prescription.findViewById(R.id.tv_self_store));
        SelfStoreActivity store = next(prescription, SelfStoreActivity.class);
        ImageView qr = store.findViewById(R.id.iv_qr_code);
        // The QR image arrives after a request, so the test waits until the ImageView holds a
        // BitmapDrawable.
        waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The bitmap's ARGB pixels go through ZXing's QRCodeReader to show that the image encodes
        // the prescription's code.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("CF202403200001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());   // the pickup code
        // Opening the store screen sets the prescription's handle state on SERVER.
        waitFor("code", () -> get("/api/v2/prescriptions/detail/9001").getAsJsonObject("result")
                .get("handleState").getAsString().equals("已选择到店取药"));
        // The prescription screen is resumed by hand so that it reads the state again, after which
        // its delivery button must be disabled.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(prescription);
        waitFor("state", () -> !prescription.findViewById(R.id.tv_send_home).isEnabled());
        assertFalse(store.isFinishing());
    }

    @Test
    public void doctorIsRatedOnlyWithBothScoresAndAfterBeingSeen() throws Exception {
        startLoggedIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScopeActivity.class).putExtra(IntentConfig.DoctorId, 3);
        ScopeActivity scope = Robolectric.buildActivity(ScopeActivity.class, intent).setup().get();
        // Ratings are checked in order: an empty first bar gives the first toast, and then an
        // empty second bar gives the second.
        click(scope.findViewById(R.id.tv_submit_scope));
        waitForToast("未进行医术评分");
        click(star(scope, R.id.rating_scope_doctor, 5));
        click(scope.findViewById(R.id.tv_submit_scope));
        waitForToast("未进行服务评分");
        // Four stars on rating_scope_skill come back from SERVER as serviceScore 4.0.
        click(star(scope, R.id.rating_scope_skill, 4));
        type(scope, R.id.et_scope_content, "讲解很耐心");
        click(scope.findViewById(R.id.tv_submit_scope));
        waitForAnswers();
        assertFalse(scope.isFinishing());   // never seen by doctor 3: the server refuses

        // A paid consultation with doctor 3 counts as having been seen, so the same filled form is
        // now accepted.
        post("/api/pay/consultation/android", "doctorId", "3", "type", "3");
        click(scope.findViewById(R.id.tv_submit_scope));
        waitForToast("评价成功");
        assertTrue(scope.isFinishing());
        JsonObject score = get("/api/schedules/3").getAsJsonObject("result").getAsJsonArray("scores").get(0).getAsJsonObject();
        assertEquals("讲解很耐心", score.get("comments").getAsString());
        assertEquals(4.0, score.get("serviceScore").getAsDouble(), 0);
    }

    @Test
    public void expiredLoginOnThePayScreenGoesBackToTheLogin() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PatientManagerActivity family = familyPackages(home);
        // After SERVER.reset() the token the app holds is no longer accepted. The pay screen's
        // first request must open the login screen and leave the stored token empty.
        SERVER.reset();
        click(family.findViewById(R.id.rl_login_out));
        PayMoneyActivity pay = next(family, PayMoneyActivity.class);
        waitFor("login screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, LoginActivity.class);
        assertEquals("", SPUtil.getTokeId());
    }

    @Test
    public void packageRowsTappedWithoutPricesDoNotCrash() throws Exception {
        startLoggedIn(PHONE);
        PatientManagerActivity family = packagesOf(999);   // no such doctor: the price request is refused
        waitForAnswers();
        // Tapping a package whose price never arrived must not crash, and paying is refused with a
        // toast asking for a package.
        click(family.findViewById(R.id.rl_jy2));
        click(family.findViewById(R.id.rl_login_out));
        waitForToast("请选择服务套餐");
        assertFalse(family.isFinishing());
    }

    @Test
    public void payingWithoutPickingTakesTheFirstPackageShown() throws Exception {
        startLoggedIn(PHONE);
        PatientManagerActivity family = packagesOf(4);   // 赵敏: her first package is switched off
        waitFor("packages", () -> text(family, R.id.money_jy1).length() > 0);
        click(family.findViewById(R.id.rl_login_out));
        Intent pay = shadowOf(family).getNextStartedActivity();
        // With no row tapped, paying sends the first package shown, and its price 159.0 and its 30
        // days travel as intent extras.
        assertEquals("159.0", pay.getStringExtra(IntentConfig.PayNumber));
        assertEquals("30", pay.getStringExtra("days"));
    }

    // ---- helpers ----

    private static DoctorNewsDesActivity openDoctor(MainsActivity home, String name) {
        // Opens the doctor tab and waits until a row with the name is laid out, then taps it. It
        // returns the profile only after the profile's name field matches, so later taps see a
        // loaded profile.
        click(home.findViewById(R.id.tv_tab_doctor));
        PullLoadMoreRecyclerView doctors = home.findViewById(R.id.rcl_doctor_des);
        RecyclerView rv = doctors.getRecyclerView();
        waitFor("doctor " + name, () -> find(rv, name) != null);
        click(find(rv, name));
        DoctorNewsDesActivity doctor = next(home, DoctorNewsDesActivity.class);
        waitFor("profile", () -> text(doctor, R.id.tv_name).equals(name));
        return doctor;
    }

    /**
     * Scans only the rows laid out right now and matches the name view's text exactly. It returns
     * the row's clickable item, or null so that the caller's waitFor keeps trying.
     */
    private static View find(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.riv_find_name);
            if (t != null && name.contentEquals(t.getText())) {
                return rv.getChildAt(i).findViewById(R.id.item_search_doctor);
            }
        }
        return null;
    }

    /** In-person booking from the profile: the seeded "self" patient, then the first bookable cell, confirmed. */
    private static DoctorOrderActivity bookFirstSlot(DoctorNewsDesActivity doctor, boolean firstTime) {
        click(doctor.findViewById(R.id.ll_face));
        pickInDialog(0);
        DoctorOrderActivity order = next(doctor, DoctorOrderActivity.class);
        // Three cells for each of the first three days are tried in this order. The first cell
        // whose text starts with 预约 is tapped and confirmed in the dialog; if none is bookable,
        // AssertionError.
        int[] cells = {R.id.am1, R.id.pm1, R.id.em1, R.id.am2, R.id.pm2, R.id.em2, R.id.am3, R.id.pm3, R.id.em3};
        waitFor("schedule", () -> text(order, R.id.week1).length() > 0);
        for (int id : cells) {
            if (text(order, id).startsWith("预约")) {
                click(order.findViewById(id));
                click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
                return order;
            }
        }
        throw new AssertionError("no bookable slot in the first three days");
    }

    /**
     * Goes through the 张明 profile and waits for the first package price, so that rows are tapped
     * with prices loaded.
     */
    private static PatientManagerActivity familyPackages(MainsActivity home) {
        DoctorNewsDesActivity doctor = openDoctor(home, "张明");
        click(doctor.findViewById(R.id.ll_jiayi));
        PatientManagerActivity family = next(doctor, PatientManagerActivity.class);
        waitFor("packages", () -> text(family, R.id.money_jyone).length() > 0);
        return family;
    }

    /** The family-doctor packages of a doctor, opened with the doctor's id as the profile opens them. */
    private static PatientManagerActivity packagesOf(int doctorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class)
                .putExtra(IntentConfig.DoctorId, doctorId);
        return Robolectric.buildActivity(PatientManagerActivity.class, intent).setup().get();
    }

    /**
     * The row argument picks the package, and rl_login_out is the pay button on this screen. The
     * helper returns once the pay screen shows the 200.00 balance.
     */
    private static PayMoneyActivity familyPay(MainsActivity home, int row) {
        PatientManagerActivity family = familyPackages(home);
        click(family.findViewById(row));
        click(family.findViewById(R.id.rl_login_out));
        PayMoneyActivity pay = next(family, PayMoneyActivity.class);
        waitFor("balance", () -> text(pay, R.id.tv_pay_count).contains("200.00"));
        return pay;
    }

    /** Online consultation from the profile; the seeded customer has her real name certified first. */
    private static PrePayActivity consultPay(DoctorNewsDesActivity doctor, String balance) {
        // Builds a multipart body by hand: two text fields and two file parts whose content is the
        // word image. Each part opens with -- and the boundary, and the body ends with the
        // boundary followed by --. The Content-Type header names the same boundary.
        String b = "----i8";
        StringBuilder body = new StringBuilder();
        String[][] fields = {{"IDCardName", "百姓用户"}, {"IDCardNo", "110101198506010011"}};
        for (String[] f : fields) {
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f[0]).append("\"\r\n\r\n").append(f[1]).append("\r\n");
        }
        for (String f : new String[] {"frontIDCard", "backIDCard"}) {
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f).append("\"; filename=\"")
                    .append(f).append(".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nimage\r\n");
        }
        call("POST", "/api/customer/authentications", body.append("--").append(b).append("--\r\n").toString(), "multipart/form-data; boundary=" + b);
        click(doctor.findViewById(R.id.ll_online));
        // The pay screen is started some time after the tap, so the test waits for it to be
        // queued.
        waitFor("pay screen", () -> shadowOf(doctor).peekNextStartedActivity() != null);
        PrePayActivity pay = next(doctor, PrePayActivity.class);
        waitFor("balance", () -> text(pay, R.id.tv_pay_count).contains(balance));
        return pay;
    }

    /** The layout's own text (当前余额¥0.0元) shows until the balance arrives, as "200.00元". */
    private static VideoPayActivity videoPay(DoctorNewsDesActivity doctor, String balance) {
        // The video button asks for confirmation in a dialog before the pay screen opens.
        click(doctor.findViewById(R.id.ll_video));
        click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
        VideoPayActivity video = next(doctor, VideoPayActivity.class);
        waitFor("balance", () -> text(video, R.id.tv_pay_count).equals(balance + "元"));
        return video;
    }

    /** Balance is the screen's default way to pay; the success dialog's button closes the screen. */
    private static void payFromBalance(Activity pay) {
        // Waiting for the loaded 200.00 makes the tap pay against the real balance.
        waitFor("balance", () -> text(pay, R.id.tv_pay_count).contains("200.00"));
        click(pay.findViewById(R.id.bt_pay));
        closeSuccessDialog(pay);
    }

    private static void closeSuccessDialog(Activity pay) {
        // rl_up_data is the success dialog's button, and the pay screen must be finishing once it
        // is tapped.
        click(dialogWith(R.id.rl_up_data).findViewById(R.id.rl_up_data));
        assertTrue(pay.isFinishing());
    }

    private static void choosePatient(PatientSelectActivity select) {
        AdapterView<?> grid = select.findViewById(R.id.gridview);
        waitFor("patients", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Picks the first patient through performItemClick with an item view made by the adapter,
        // then confirms. It waits until the app either starts the next screen or finishes the
        // picker, the two outcomes the callers check.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(select.findViewById(R.id.tv_data));
        click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
        waitFor("answer", () -> shadowOf(select).peekNextStartedActivity() != null || select.isFinishing());
    }

    private static void pickInDialog(int position) {
        AdapterView<?> names = dialogWith(R.id.listview).findViewById(R.id.listview);
        // The item view is made by the adapter for that position, and position doubles as the row
        // id.
        names.performItemClick(names.getAdapter().getView(position, null, names), position, position);
    }

    private static MyOrderActivity openMyOrders(MainsActivity home, int tab) {
        // Reaches my orders through the me tab and then switches to the given tab index.
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_my_order));
        MyOrderActivity orders = next(home, MyOrderActivity.class);
        select(orders, tab);
        return orders;
    }

    private static void select(MyOrderActivity orders, int tab) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        waitFor("tab", () -> true);
    }

    private static RecyclerView list(MyOrderActivity orders, Class<? extends Fragment> tab, int id) {
        // Takes the first fragment of the given class whose view exists and gets the RecyclerView
        // out of its PullLoadMoreRecyclerView. It waits for at least one row; if no such fragment
        // is found, AssertionError.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView rv = ((PullLoadMoreRecyclerView) f.getView().findViewById(id)).getRecyclerView();
                waitFor("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
                return rv;
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static void loadsTwoPages(MyOrderActivity orders, Class<? extends Fragment> tab, int id) {
        RecyclerView rv = list(orders, tab, id);
        // Pages hold ten rows, so eleven seeded orders show 10 at first and 11 after one loadMore.
        assertEquals(10, rv.getAdapter().getItemCount());
        ((PullLoadMoreRecyclerView) rv.getParent().getParent()).loadMore();   // the scroll past the last row
        waitFor(tab.getSimpleName() + " page 2", () -> rv.getAdapter().getItemCount() == 11);
    }

    private static View row(RecyclerView rv, int position) {
        // Waits until the holder for that adapter position is bound, since rows are laid out after
        // the data arrives.
        waitFor("row", () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PrescriptionActivity openPrescription(MainsActivity home) {
        MyOrderActivity orders = openMyOrders(home, 2);
        Fragment follow = null;
        // Tab 2 holds a FollowDoctorFragment, and its first row's button opens the prescription.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalretia.hospital.people.fragment.FollowDoctorFragment) {
                follow = f;
            }
        }
        RecyclerView rv = ((PullLoadMoreRecyclerView) follow.getView().findViewById(R.id.rlv_doctor_follow)).getRecyclerView();
        click(row(rv, 0).findViewById(R.id.tv_check_manager));
        PrescriptionActivity prescription = next(orders, PrescriptionActivity.class);
        // tv_order_des has the layout's own text before the answer; the prescription number (its preCode) comes with it
        waitFor("prescription", () -> text(prescription, R.id.tv_order_number).length() > 0
                && text(prescription, R.id.tv_order_des).length() > 0);
        return prescription;
    }

    private static View star(Activity activity, int bar, int count) {
        // count is 1-based: 5 taps the fifth star, child index 4.
        return ((android.view.ViewGroup) activity.findViewById(bar)).getChildAt(count - 1);
    }

    private static String balance() throws Exception {
        // The server's balance as the string the assertions compare, such as 150.00.
        return get("/api/pay/balance").get("result").getAsString();
    }

    private static JsonObject get(String path) {
        return call("GET", path, null, null);
    }

    private static JsonObject post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Parameters come in name, value pairs, and only values are URL-encoded. An odd count
        // throws at params[i + 1]. Example: a, 1, b, x y gives a=1&b=x+y.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return call("POST", path, body.toString(), "application/x-www-form-urlencoded");
    }

    @Test
    public void aFailedLoadMoreOfMyOrdersCanBeTriedAgain() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        for (int i = 0; i < 11; i++) {
            post("/api/pay/family", "doctorId", "1", "price", "39", "days", "7", "payType", "1");
        }
        MyOrderActivity orders = openMyOrders(home, 0);
        RecyclerView rv = list(orders, OnlineOrderFragment.class, R.id.rlv_doctor_pay);
        assertEquals(10, rv.getAdapter().getItemCount());
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) rv.getParent().getParent();
        // The base URL points at a closed local port for this single loadMore. finally puts it
        // back so that later requests reach SERVER again.
        String server = HttpUtils.HTTPS_URL;
        HttpUtils.HTTPS_URL = "http://127.0.0.1:1";   // no network for this one scroll
        try {
            pull.loadMore();
            waitForToast("提示：网络连接失败，请检查网络设置");
        } finally {
            HttpUtils.HTTPS_URL = server;
        }
        // A failed page must not stop paging: the second loadMore fetches page 2 and brings the
        // list to 11 rows.
        pull.loadMore();                               // the person scrolls past the last row again
        waitFor("page 2 after the retry", () -> rv.getAdapter().getItemCount() == 11);
    }

}
