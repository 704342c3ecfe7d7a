/*
 * Drives the app through Robolectric from the home tiles into the disease encyclopedia, disease
 * search, lab-test explainer, lab search and health-check reports, asserting on list rows, started
 * intents, toasts and the WebView's loaded URL. Each test starts from startLoggedIn(PHONE) or from
 * the local register helper, then moves screen to screen with next. Rows are read and tapped
 * through the static find, shown and tap helpers of SelfCheckTest, which lay the window out before
 * walking its visible views. The local next overload runs an action first, so the activity it
 * starts is the one looked up.
 */
package com.dalretia.hospital.people;

import static com.dalretia.hospital.people.SelfCheckTest.find;
import static com.dalretia.hospital.people.SelfCheckTest.shown;
import static com.dalretia.hospital.people.SelfCheckTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.dalretia.hospital.people.activity.CodeLoginActivity;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.DaquanSearchActivity;
import com.dalretia.hospital.people.activity.DiseaseDesActivity;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.LabDesActivity;
import com.dalretia.hospital.people.activity.LabItemActivity;
import com.dalretia.hospital.people.activity.LabSearchActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.RegisterNewsActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.webutils.JumpDoctorInterface;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Disease encyclopedia, lab-test explainer and health-check reports, from the home tiles. */
public class SelfCheckLookupTest extends AppTest {

    /**
     * Covers paging by department, the letter index, a disease page's WebView route, the doctor
     * link the page calls back into the app, and sharing.
     */
    @Test
    public void encyclopediaPagesByDepartmentAndOpensADiseaseWithItsDoctors() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_disease_all));
        DaquanActivity daquan = next(home, DaquanActivity.class);
        ListView list = daquan.findViewById(R.id.daquan_des_xlv);
        waitFor("内科 diseases", () -> list.getAdapter() != null && find(list, "高血压") != null);
        // The adapter's last row is the footer, so 11 rows mean a page of 10 diseases.
        assertEquals(10, list.getAdapter().getCount() - 1);               // a page, then the footer
        tap(list, "查看更多");
        // After the footer row is tapped, the list grows to 12 diseases plus the footer; the next
        // line then checks that the footer's text is gone.
        waitFor("next page", () -> list.getAdapter().getCount() - 1 == 12);
        assertFalse(shown(list).contains("查看更多"));

        click(daquan.findViewById(R.id.tv_daquan_room));                  // by letter, from A
        // A count of 1 is the footer alone, so the letter A list holds no disease.
        waitFor("letter A", () -> list.getAdapter().getCount() == 1);
        tap(daquan.findViewById(R.id.daquan_char_lv), "X");
        waitFor("letter X", () -> find(list, "荨麻疹") != null);
        // Letter X lists 2 diseases plus the footer.
        assertEquals(2, list.getAdapter().getCount() - 1);
        tap(list, "心律失常");

        DiseaseDesActivity des = next(daquan, DiseaseDesActivity.class);
        assertEquals("心律失常", text(des.getWindow().getDecorView(), R.id.title_tv));
        WebView web = web(des.findViewById(R.id.rl_disease));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(SERVER.baseUrl() + "/app#/DetailDisease/14", url);
        String page = fetch(SERVER.baseUrl() + "/h5/DiseaseDes.html?id=14");
        assertTrue(page, page.contains("心脏冲动的频率") && page.contains("toDoctor(\"1\")"));
        // the page's doctor link calls the app's "android" object
        ((JumpDoctorInterface) shadowOf(web).getJavascriptInterface("android")).toDoctor("1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent doctor = shadowOf(des).getNextStartedActivity();
        assertEquals(DoctorNewsDesActivity.class.getName(), doctor.getComponent().getClassName());
        // The default 0 makes a missing DoctorId extra fail the assert instead of passing.
        assertEquals(1, doctor.getIntExtra(IntentConfig.DoctorId, 0));

        click(des.findViewById(R.id.iv_shape));
        // The share click starts a chooser, and the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(des).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("心律失常")
                && share.getStringExtra(Intent.EXTRA_TEXT).contains("/app#/DetailDisease/14"));
    }

    @Test
    public void diseaseSearchKeepsHistoryAndTellsEmptyAndMissingKeys() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_disease_all));
        DaquanActivity daquan = next(home, DaquanActivity.class);
        click(daquan.findViewById(R.id.ll_daquan_top));
        DaquanSearchActivity search = next(daquan, DaquanSearchActivity.class);
        click(search.findViewById(R.id.tv_search_daquan));
        // An empty key gives a toast and runs no search.
        waitForToast("请输入查询关键字");
        type(search, R.id.et_historysearch, "胃");
        click(search.findViewById(R.id.tv_search_daquan));
        ListView hits = search.findViewById(R.id.lv_search_daquan);
        waitFor("hits", () -> find(hits, "慢性胃炎") != null);
        // Only the first three rows are compared, so their order matters and any later rows do
        // not.
        assertEquals(List.of("急性胃炎", "慢性胃炎", "胃食管反流病"), shown(hits).subList(0, 3));
        type(search, R.id.et_historysearch, "不存在的病");
        click(search.findViewById(R.id.tv_search_daquan));
        // A key with no match leaves only the footer row.
        waitFor("no hits", () -> hits.getAdapter().getCount() == 1);    // only the footer

        DaquanSearchActivity again = next(daquan, DaquanSearchActivity.class, () -> click(daquan.findViewById(R.id.ll_daquan_top)));
        ListView history = again.findViewById(R.id.lv_history_daquan);
        // History lists the newest key first and keeps a key that found nothing.
        assertEquals(List.of("不存在的病", "胃"), shown(history));
        tap(history, "胃");
        ListView hits2 = again.findViewById(R.id.lv_search_daquan);
        waitFor("hits from history", () -> find(hits2, "急性胃炎") != null);
        tap(hits2, "急性胃炎");
        // Tapping the 急性胃炎 hit opens its page with DiseaseId 3.
        assertEquals(3, next(again, DiseaseDesActivity.class).getIntent().getIntExtra(IntentConfig.DiseaseId, 0));
        click(again.findViewById(R.id.clear_history_daquan));
        // After clearing, the history list shows a single blank row.
        assertEquals(List.of(""), shown(history));
    }

    /**
     * Checks that a key contained in an earlier key is stored as its own history row, and that
     * tapping the blank row left after clearing starts no search.
     */
    @Test
    public void diseaseSearchKeepsAShorterKeyAndIgnoresTheBlankRowAfterClearing() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_disease_all));
        DaquanActivity daquan = next(home, DaquanActivity.class);
        click(daquan.findViewById(R.id.ll_daquan_top));
        DaquanSearchActivity search = next(daquan, DaquanSearchActivity.class);
        type(search, R.id.et_historysearch, "慢性胃炎");
        click(search.findViewById(R.id.tv_search_daquan));
        type(search, R.id.et_historysearch, "胃炎");
        click(search.findViewById(R.id.tv_search_daquan));
        // Waits out both searches' answers before the search screen is opened again from the
        // encyclopedia.
        waitForAnswers();
        DaquanSearchActivity again = next(daquan, DaquanSearchActivity.class, () -> click(daquan.findViewById(R.id.ll_daquan_top)));
        ListView history = again.findViewById(R.id.lv_history_daquan);
        assertEquals(List.of("胃炎", "慢性胃炎"), shown(history));
        click(again.findViewById(R.id.clear_history_daquan));
        tap(history, "");
        waitForAnswers();
        // The hit list never got an adapter, so the blank row ran no search.
        assertEquals(null, ((ListView) again.findViewById(R.id.lv_search_daquan)).getAdapter());
    }

    @Test
    public void labTestsDrillDownFromCommonAndAllToTheExplanation() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_sheet_translate));
        LaboratoryActivity lab = next(home, LaboratoryActivity.class);
        View right = lab.findViewById(R.id.rlv_lav_item);
        // The right-hand list starts on 血常规's items.
        waitFor("blood routine items", () -> find(right, "白细胞计数(WBC)") != null);
        assertEquals(List.of("血常规", "肝功能"), shown(lab.findViewById(R.id.lv_analys1)));
        // 血小板 is a branch, so it opens LabItemActivity rather than an explanation page.
        tap(right, "血小板");                                               // a branch
        LabItemActivity item = next(lab, LabItemActivity.class);
        waitFor("platelet items", () -> find(item.findViewById(R.id.rl_lab_item), "血小板计数(PLT)") != null);
        tap(item.findViewById(R.id.rl_lab_item), "血小板计数(PLT)");
        LabDesActivity des = next(item, LabDesActivity.class);
        // The leaf's explanation shows its reference range.
        assertTrue(shown(des.getWindow().getDecorView()).contains("(125-350)×10^9/L"));

        click(lab.findViewById(R.id.tv_analysis_all));
        waitFor("all groups", () -> find(lab.findViewById(R.id.lv_analys1), "血脂") != null);
        waitForAnswers();   // the list's answer asked for its first group's items: they must not land after 血脂's
        tap(lab.findViewById(R.id.lv_analys1), "血脂");
        waitFor("lipid items", () -> find(right, "总胆固醇(TC)") != null);
        tap(right, "总胆固醇(TC)");
        LabDesActivity tc = next(lab, LabDesActivity.class);
        List<String> texts = shown(tc.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("总胆固醇(TC)") && texts.contains("<5.2mmol/L") && texts.contains("空腹12小时采血。"));
        click(tc.findViewById(R.id.iv_shape));
        Intent share = shadowOf(tc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the route for item id 31.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("testSheetDetail?id=31"));
    }

    @Test
    public void labSearchFindsLeavesAndBranchesAndTellsEmptyKeys() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_sheet_translate));
        LaboratoryActivity lab = next(home, LaboratoryActivity.class);
        click(lab.findViewById(R.id.ll_top));
        LabSearchActivity search = next(lab, LabSearchActivity.class);
        // As with disease search, an empty key only toasts.
        click(search.findViewById(R.id.tv_search_daquan));
        waitForToast("请输入查询关键字");
        View hits = search.findViewById(R.id.rlv_lab);
        type(search, R.id.et_historysearch, "转氨酶");
        click(search.findViewById(R.id.tv_search_daquan));
        waitFor("ALT", () -> find(hits, "谷丙转氨酶(ALT)") != null);
        tap(hits, "谷丙转氨酶(ALT)");
        // A leaf hit opens its explanation directly.
        assertTrue(shown(next(search, LabDesActivity.class).getWindow().getDecorView()).contains("9-50U/L"));
        type(search, R.id.et_historysearch, "血小板");
        click(search.findViewById(R.id.tv_search_daquan));
        waitFor("platelets", () -> find(hits, "血小板计数(PLT)") != null);
        // Here the exact text 血小板 is tapped, the branch row, not the 血小板计数(PLT) leaf found above;
        // it opens the item list with LabId 14.
        tap(hits, "血小板");
        assertEquals(14, next(search, LabItemActivity.class).getIntent().getIntExtra(IntentConfig.LabId, 0));
    }

    /**
     * The key wbc differs in case from the row text 白细胞计数(WBC); the test asserts the row is still
     * listed.
     */
    @Test
    public void labSearchNamesHitsTheServerFindsInAnotherCase() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_sheet_translate));
        LaboratoryActivity lab = next(home, LaboratoryActivity.class);
        click(lab.findViewById(R.id.ll_top));
        LabSearchActivity search = next(lab, LabSearchActivity.class);
        View hits = search.findViewById(R.id.rlv_lab);
        type(search, R.id.et_historysearch, "wbc");
        click(search.findViewById(R.id.tv_search_daquan));
        waitFor("WBC", () -> find(hits, "白细胞计数(WBC)") != null);
    }

    @Test
    public void healthReportsShowForTheLoggedInPhone() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        // home6 and home7 open the same HealthyRoomActivity class with different reports.
        click(home.findViewById(R.id.home6));
        HealthyRoomActivity slow = next(home, HealthyRoomActivity.class);
        waitFor("body composition", () -> find(slow.findViewById(R.id.sv), "身高：175.0cm") != null);
        List<String> texts = shown(slow.findViewById(R.id.sv));
        // The report shows the phone the test logged in with.
        assertTrue(texts.toString(), texts.contains("手机号：" + PHONE) && texts.contains("5.4mmol/L"));
        click(home.findViewById(R.id.home7));
        HealthyRoomActivity chest = next(home, HealthyRoomActivity.class);
        waitFor("stroke screening", () -> find(chest.findViewById(R.id.sv), "检查号：NCZ20240301001") != null);
        // The second report is told apart by its title.
        assertEquals("脑卒中报告", text(chest.getWindow().getDecorView(), R.id.title_tv));
    }

    @Test
    public void aPhoneWithNoReportGetsTheServicesNoReportAnswer() throws Exception {
        // A freshly registered phone has no report.
        MainsActivity home = register("13900000001");
        click(home.findViewById(R.id.home7));
        HealthyRoomActivity chest = next(home, HealthyRoomActivity.class);
        waitFor("no report", () -> chest.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // With no report, the report scroll view is hidden, not merely empty.
        assertEquals(View.GONE, chest.findViewById(R.id.sv).getVisibility());
    }

    // ---- helpers ----

    /** A new customer signs up on the register screen and lands on the home screen. */
    private static MainsActivity register(String phone) throws Exception {
        CodeLoginActivity login = next(launch(), CodeLoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterNewsActivity reg = next(login, RegisterNewsActivity.class);
        type(reg, R.id.et_phone, phone);
        // Clearing earlier toasts lets waitForToast see the one this get-code click raises.
        ShadowToast.reset();
        click(reg.findViewById(R.id.get_code));
        waitForToast("验证码已发送");
        // The code is the one the test server holds for this phone.
        type(reg, R.id.et_code, SERVER.smsCode(phone));
        type(reg, R.id.et_pw, "654321");
        // Ticks the agreement before registering.
        click(reg.findViewById(R.id.iv_agree));
        click(reg.findViewById(R.id.tv_register));
        // The register screen finishing is the sign of success; home is then the activity it
        // started.
        waitFor("home", reg::isFinishing);
        return next(reg, MainsActivity.class);
    }

    /**
     * Runs the action before looking up the next started activity, for opening a screen again from
     * an activity that already started one.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected, Runnable action) {
        action.run();
        return next(from, expected);
    }

}
