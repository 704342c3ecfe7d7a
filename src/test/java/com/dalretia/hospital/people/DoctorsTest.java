/*
 * Exercises the find-doctor tab, doctor search, the two doctor profile screens and QR scanning
 * against the test server, under Robolectric with native graphics so bitmaps are really drawn and
 * decoded. Tests reach screens through AppTest helpers and then use the private helpers below.
 * writeQr draws a real QR image into the public pictures folder, and pickIn taps that file in the
 * list a scanner or camera screen shows. take and start pull out an intent that was started for a
 * result and launch it, and receiveResult on the caller's shadow hands the result back. The list
 * helpers read only the rows laid out at that moment, so scrolling changes what names returns.
 */
package com.dalretia.hospital.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.hospital.people.activity.CertificationActivity;
import com.dalretia.hospital.people.activity.DoctorAllArticleActivity;
import com.dalretia.hospital.people.activity.DoctorDesActivity;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.activity.PatientManagerActivity;
import com.dalretia.hospital.people.activity.PrePayActivity;
import com.dalretia.hospital.people.activity.Scan2Activity;
import com.dalretia.hospital.people.activity.SearchDoctorActivity;
import com.dalretia.hospital.people.activity.TeamDocInfoActivity;
import com.dalretia.hospital.people.activity.VideoPayActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.SPUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find and search doctors, the doctor profile, and scanning a doctor's QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorsTest extends AppTest {

    @Test
    public void findsDoctorsNearTheSavedLocationFilteredByThePickers() throws Exception {
        // The location must be in place before login so that the tab can save it and order doctors
        // by distance.
        locateAt(39.99, 116.36);   // beside 北京大学第三医院
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_doctor));
        RecyclerView list = doctorList(home);
        waitFor("doctors", () -> list.getAdapter() != null);
        // The tab stores the position it found; without location permission the stored latitude
        // stays "0", as the next test shows.
        assertEquals("39.99", SPUtil.getLatitude());
        assertEquals("王强", names(list).get(0));   // the nearest hospital's doctors first
        assertEquals("0.9KM", rowText(list, 0, R.id.tv_distance));

        click(home.findViewById(R.id.rl_area));          // 北京 / 北京市 / 海淀区
        // The area picker is a chain of three dialogs: province, city, district. Each pick leads
        // to the next one, and the third pick narrows the list to five doctors.
        pick(0);
        pick(0);
        pick(3);
        waitFor("海淀区", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("海淀区", text(home, R.id.tv_select_area));

        click(home.findViewById(R.id.rl_offices));       // 内科 / 内分泌科 (row 0 is 默认)
        pick(1);
        pick(3);
        waitFor("内分泌科", () -> list.getAdapter().getItemCount() == 1);
        // The hospital picker lists the hospitals of the chosen district; here there is exactly
        // one.
        click(home.findViewById(R.id.rl_seniority));     // the district's hospitals
        ListView hospitals = listDialog().getListView();
        assertEquals(1, hospitals.getAdapter().getCount());
        assertEquals("北京大学第三医院", hospitals.getAdapter().getItem(0));
        pick(0);
        waitFor("刘洋", () -> names(list).equals(List.of("刘洋")));
        assertEquals("北京大学第三医院", text(home, R.id.tv_select_age));

        // row returns the clickable item view inside the laid-out child, not the child itself.
        click(row(list, 0));
        DoctorNewsDesActivity profile = next(home, DoctorNewsDesActivity.class);
        waitFor("profile", () -> "刘洋".equals(text(profile, R.id.tv_name)));

        click(home.findViewById(R.id.rl_offices));       // 默认, then another area: the hospital is dropped too
        pick(0);
        pick(0);
        waitFor("默认", () -> list.getAdapter().getItemCount() == 5);
        click(home.findViewById(R.id.rl_area));          // 北京 / 北京市 / 东城区
        pick(0);
        pick(0);
        pick(0);
        // Changing the area also clears the chosen hospital, so its label falls back to the
        // placeholder and the district's whole list returns.
        waitFor("东城区", () -> list.getAdapter().getItemCount() == 7 && names(list).contains("张明"));
        assertEquals("医院", text(home, R.id.tv_select_age));
    }

    @Test
    public void pagesResultsAndShowsRecommendationsWhenNothingMatches() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);   // no location permission: no distance order
        click(home.findViewById(R.id.tv_tab_doctor));
        RecyclerView list = doctorList(home);
        waitFor("page 1", () -> list.getAdapter() != null);
        // The first page holds ten doctors; a scroll past the end loads a second page, bringing
        // the total to twelve.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("张明", names(list).get(0));
        assertEquals("0", SPUtil.getLatitude());
        list.scrollBy(0, 100000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        // A further scroll after the last page adds nothing: after idling, the count stays at
        // twelve.
        list.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());

        click(home.findViewById(R.id.rl_area));          // 上海 / 上海市 / 黄浦区: only a 小儿内科 doctor there
        pick(1);
        pick(0);
        pick(0);
        waitFor("黄浦区", () -> names(list).equals(List.of("赵敏")));
        click(home.findViewById(R.id.rl_offices));       // 外科 / 骨科: nobody in 黄浦区
        pick(2);
        pick(1);
        waitFor("empty", () -> home.findViewById(R.id.ll_empty_doctor).getVisibility() == View.VISIBLE);
        // When the filters match nobody, the empty view shows and the list is filled with ten
        // recommended doctors.
        assertEquals(10, list.getAdapter().getItemCount());   // the server's recommendations instead
    }

    @Test
    public void searchesDoctorsByNameWithTheEmptyRow() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_doctor));
        click(home.findViewById(R.id.rl_search_doctor));
        SearchDoctorActivity search = next(home, SearchDoctorActivity.class);
        // Searching with an empty box only shows a toast and sends nothing.
        click(search.findViewById(R.id.tv_search));
        waitForToast("搜索内容不能为空");

        RecyclerView list = ((PullLoadMoreRecyclerView) search.findViewById(R.id.prl_search_doctor)).getRecyclerView();
        type(search, R.id.et_search, "王强");
        click(search.findViewById(R.id.tv_search));
        waitFor("王强", () -> names(list).equals(List.of("王强")));

        type(search, R.id.et_search, "没有这位医生");
        click(search.findViewById(R.id.tv_search));
        // An unknown name gives the ten recommendations plus a leading notice row, eleven in all.
        waitFor("empty row", () -> list.getAdapter().getItemCount() == 11);
        assertEquals(null, list.getChildAt(0).findViewById(R.id.riv_find_name));   // 没有找到… row first
        assertEquals("张明", names(list).get(0));
        // Row 1 is tapped because row 0 is the notice, which has no name view and which names
        // skips.
        click(row(list, 1));
        DoctorNewsDesActivity profile = next(search, DoctorNewsDesActivity.class);
        waitFor("profile", () -> "张明".equals(text(profile, R.id.tv_name)));
    }

    @Test
    public void twoQuickLoadMoresShowEveryFoundDoctor() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_doctor));
        click(home.findViewById(R.id.rl_search_doctor));
        SearchDoctorActivity search = next(home, SearchDoctorActivity.class);
        PullLoadMoreRecyclerView more = search.findViewById(R.id.prl_search_doctor);
        type(search, R.id.et_search, "医院");   // every doctor: a page of 10 and a page of 4
        click(search.findViewById(R.id.tv_search));
        waitFor("page 1", () -> more.getRecyclerView().getAdapter() != null
                && more.getRecyclerView().getAdapter().getItemCount() == 10);
        more.loadMore();   // scrolled to the end twice before page 2 came
        more.loadMore();
        // waitForAnswers lets both requests finish. A total of fourteen, ten plus four, shows that
        // the second load-more neither repeated nor dropped a page.
        waitForAnswers();
        assertEquals(14, more.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void profileOffersOnlyTheServicesTheDoctorHasOn() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        DoctorNewsDesActivity zhang = openProfile(home, "张明");
        assertEquals("内科", text(zhang, R.id.keshi));
        assertEquals("北京协和医院", text(zhang, R.id.tv_title_hospital));
        assertEquals("高血压、冠心病、心律失常", text(zhang, R.id.tv_good_des));
        assertEquals(2, ((RecyclerView) zhang.findViewById(R.id.rcl_doctor_des)).getAdapter().getItemCount());
        click(zhang.findViewById(R.id.ll_jiayi));
        // The family-doctor entry opens the patient screen with the doctor id as an int extra.
        assertEquals(1, next(zhang, PatientManagerActivity.class).getIntent().getIntExtra(IntentConfig.DoctorId, 0));
        click(zhang.findViewById(R.id.ll_kaifang));      // the patient picker of a prescription
        // The prescription entry loads patients first, so the test waits until the shown dialog
        // has its title view.
        waitFor("patients", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt) != null);
        assertEquals("选择开方患者", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt));
        ShadowDialog.getLatestDialog().dismiss();
        click(zhang.findViewById(R.id.bt_all_article));
        DoctorAllArticleActivity articles = next(zhang, DoctorAllArticleActivity.class);
        assertEquals(1, articles.getIntent().getIntExtra(IntentConfig.DoctorId, 0));
        assertEquals("张明-主任医师-北京协和医院", articles.getIntent().getStringExtra("doc_info"));
        click(zhang.findViewById(R.id.iv_right2));
        // The share button starts a chooser, and the actual share intent is carried as the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(zhang).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/informationUser/1?"));

        zhang.finish();
        DoctorNewsDesActivity wang = openProfile(home, "王强");   // no family service, no prescription
        click(wang.findViewById(R.id.ll_jiayi));
        waitForToast("该医生未开通家庭医生服务");
        click(wang.findViewById(R.id.ll_kaifang));
        waitForToast("该医生未开通开方服务");
        DoctorNewsDesActivity sun = openProfile(home, "孙丽");    // family service on, every package off
        click(sun.findViewById(R.id.ll_jiayi));
        waitForToast("该医生未开通家庭医生服务");
        click(sun.findViewById(R.id.ll_face));
        waitForToast("该医生未开通线下面诊");
        // When there is no brief, the placeholder is visible and the all-articles button is gone.
        assertEquals(View.VISIBLE, sun.findViewById(R.id.tv_no_data).getVisibility());   // no brief
        assertEquals(View.GONE, sun.findViewById(R.id.bt_all_article).getVisibility());
    }

    @Test
    public void onlineConsultationPassesTheCertificationGateAndVoiceOpensItsPayment() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        DoctorNewsDesActivity profile = openProfile(home, "张明");
        click(profile.findViewById(R.id.ll_online));
        // Without certification, the online entry starts the certification screen for a result;
        // take returns its intent and the screen is built from it by hand.
        Intent gate = take(profile, CertificationActivity.class);
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class, gate).setup().get();
        // Both card sides use the same QR picture written to the pictures folder; the name field
        // filled by OCR is awaited afterwards.
        writeQr("张三|110101199001011234|20991231", "idcard.png");
        // Each side goes through the same round: tap, take the camera intent, pick the picture,
        // then return the camera's result to the certification screen.
        for (int side : new int[]{R.id.rl_card_p, R.id.rl_card_n}) {
            click(cert.findViewById(side));
            Intent camera = take(cert, CameraActivity.class);
            Activity picker = pickIn(start(camera), "idcard.png");
            shadowOf(cert).receiveResult(camera, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        waitFor("ocr", () -> "张三".equals(text(cert, R.id.et_id_name)));
        click(cert.findViewById(R.id.tv_right));
        waitForToast("认证通过");
        // Result code 1002 hands the certification result back to the profile; after that, the
        // online entry goes straight to prepayment.
        shadowOf(profile).receiveResult(gate, 1002, shadowOf(cert).getResultIntent());

        click(profile.findViewById(R.id.ll_online));
        waitFor("prepay", () -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent pay = shadowOf(profile).getNextStartedActivity();
        assertEquals(PrePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(30.0, pay.getDoubleExtra(IntentConfig.Price, 0), 0);
        assertEquals("1", pay.getStringExtra(IntentConfig.DoctorYunXinId));

        click(profile.findViewById(R.id.ll_voice));
        // Voice consultation first shows a notice with its price and hours; confirming it starts
        // the payment screen marked as voice.
        Dialog notice = dialogWith(R.id.update_dialog_info);
        assertEquals("语音问诊 40.0元/次，服务时间 08:00-20:00", text(notice.getWindow().getDecorView(), R.id.update_dialog_info));
        click(notice.findViewById(R.id.update_dialog_ok));
        Intent voice = shadowOf(profile).getNextStartedActivity();
        assertEquals(VideoPayActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("voice", voice.getStringExtra(IntentConfig.From));
        assertEquals(40.0, voice.getDoubleExtra(IntentConfig.Price, 0), 0);
    }

    @Test
    public void scansADoctorFromHomeAndAddsHimAsMyDoctor() throws Exception {
        grant(Manifest.permission.CAMERA);
        // The code links to doctor 3 on the test server, with zero for both longitude and
        // latitude.
        writeQr(SERVER.baseUrl() + "/app#/DetailDoctor/3?longitude=0&latitude=0", "doctor.png");
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.iv_scan));
        Intent scanIntent = take(home, Scan2Activity.class);
        Activity scan = start(scanIntent);
        pickIn(scan, "doctor.png");
        // The scanner finishes once it decodes the picture, and its result is fed back to home by
        // hand.
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        DoctorNewsDesActivity profile = next(home, DoctorNewsDesActivity.class);
        waitFor("王强", () -> "王强".equals(text(profile, R.id.tv_name)));
        // On this profile the rl_login_out view is the add button; tapping it adds the doctor,
        // toasts, and closes the profile.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_login_out).getVisibility());
        click(profile.findViewById(R.id.rl_login_out));
        waitForToast("添加成功");
        assertTrue(profile.isFinishing());
        assertEquals(1, DataCommon.isUpdate);
    }

    @Test
    public void scansFromTheFindTabByLinkKind() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_doctor));
        click(home.findViewById(R.id.iv_code_qr));       // no camera permission yet: the system asks
        // The permission request started by the tap is discarded, and the denial is delivered by
        // calling onRequestPermissionsResult directly with request code 11003.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(11003, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("请至权限中心打开本应用的相机访问权限");
        grant(Manifest.permission.CAMERA);

        // A doctor link opens the newer profile, a /h5/ link opens the help page with the link as
        // WebUrl, and a qclogin: code opens nothing and shows a toast.
        assertEquals("王强", text(scanFromFindTab(home, SERVER.baseUrl() + "/app#/DetailDoctor/3?longitude=0&latitude=0", true), R.id.tv_name));
        Activity page = scanFromFindTab(home, SERVER.baseUrl() + "/h5/DetailY/7?x=1", false);
        assertEquals(SERVER.baseUrl() + "/h5/DetailY/7?x=1", page.getIntent().getStringExtra(IntentConfig.WebUrl));
        assertEquals(null, scanFromFindTab(home, "qclogin:abc", false));
        waitForToast("请用医生端登录");
        // An all-white image holds no QR code: the capture screen toasts at startup, and its
        // result starts nothing.
        File blank = picture("blank.png");
        Bitmap white = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(blank)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(home.findViewById(R.id.iv_code_qr));
        Intent intent = take(home, CaptureActivity.class);
        // The capture screen is built directly with EXTRA_IMAGE_PATH, so it reads that file at
        // startup instead of going through the picker list.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(intent).putExtra(CaptureActivity.EXTRA_IMAGE_PATH, blank.getPath())).setup().get();
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void olderProfileAndTeamProfileOpenWithTheirExtras() throws Exception {
        startLoggedIn(PHONE);
        DoctorDesActivity des = scannedProfile();
        idle();
        waitForAnswers();   // the profile's answer shows nothing, but following and sharing use the doctor it loads
        // Follow toggles: the first tap follows and relabels the button, the second tap unfollows.
        click(des.findViewById(R.id.rl_follow));
        waitForToast("关注成功");
        assertEquals("取消关注", text(des, R.id.tv_follow));
        click(des.findViewById(R.id.iv_shape));
        Intent share = shadowOf(des).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The message argument prints the share text if it does not start as expected.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("赵敏\n上海瑞金医院-主任医师-儿科"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/DetailDoctor/4?"));
        click(des.findViewById(R.id.rl_follow));
        waitForToast("取消关注");

        Intent team = new Intent(RuntimeEnvironment.getApplication(), TeamDocInfoActivity.class)
                .putExtra(IntentConfig.DoctorId, 5006);   // the avatar of account dahm_5006
        TeamDocInfoActivity info = Robolectric.buildActivity(TeamDocInfoActivity.class, team).setup().get();
        waitFor("team doctor", () -> "刘洋".equals(text(info, R.id.doctor_name)));
        // The hospital label shows province, city and district run together without separators.
        assertEquals("北京北京市海淀区", text(info, R.id.tv_hospital_name));
    }

    @Test
    public void aFollowedDoctorsProfileOffersToUnfollow() throws Exception {
        startLoggedIn(PHONE);
        // Doctor 4 is followed through the API before the screen opens, so the screen must learn
        // the follow state from the server.
        call("POST", "/api/customer/doctors", "doctorId=4", "application/x-www-form-urlencoded");   // followed earlier
        DoctorDesActivity des = scannedProfile();
        waitFor("follow state", () -> "取消关注".equals(text(des, R.id.tv_follow)));
        click(des.findViewById(R.id.rl_follow));
        waitForToast("取消关注");
        assertEquals("关注", text(des, R.id.tv_follow));
    }

    // ---- helpers ----

    /** The older doctor profile screen, opened from a scanned code of doctor 4 (赵敏). */
    private static DoctorDesActivity scannedProfile() {
        // The extras give the doctor link and the 扫码 state; setup runs the full lifecycle, so the
        // screen starts its loads.
        Intent old = new Intent(RuntimeEnvironment.getApplication(), DoctorDesActivity.class)
                .putExtra(IntentConfig.DoctorUrl, SERVER.baseUrl() + "/app#/DetailDoctor/4?longitude=0&latitude=0")
                .putExtra(IntentConfig.DoctorState, "扫码");
        return Robolectric.buildActivity(DoctorDesActivity.class, old).setup().get();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work and delivered answers take
        // effect before the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void grant(String... permissions) {
        // Grants on the application's shadow, so activities created afterwards see these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The platform's location service knows this position (as a phone with GPS would). */
    private static void locateAt(double lat, double lon) {
        // Both location permissions and an enabled GPS provider are set before the simulated fix
        // is delivered.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
    }

    private static DoctorNewsDesActivity openProfile(MainsActivity home, String name) {
        click(home.findViewById(R.id.tv_tab_doctor));
        RecyclerView list = doctorList(home);
        waitFor("doctors", () -> list.getChildCount() > 0);
        // Scrolls at most twenty steps of 200 pixels; if the name is still not laid out, the
        // waitFor below fails with the name as its label.
        for (int i = 0; i < 20 && !names(list).contains(name); i++) {
            list.scrollBy(0, 200);   // as a person scrolls down to the doctor
            idle();
        }
        waitFor(name, () -> names(list).contains(name));
        // The index from names is used as a child index, which holds only while every laid-out row
        // above it has a name view.
        click(row(list, names(list).indexOf(name)));
        DoctorNewsDesActivity profile = next(home, DoctorNewsDesActivity.class);
        waitFor("profile " + name, () -> name.equals(text(profile, R.id.tv_name)));
        return profile;
    }

    /** Scans a QR code of this text from the find-doctor tab; returns the screen it opened, if any. */
    private static Activity scanFromFindTab(MainsActivity home, String code, boolean profile) throws Exception {
        // The file name carries the text's hash, so each code gets its own picture file.
        File qr = writeQr(code, "code" + code.hashCode() + ".png");
        click(home.findViewById(R.id.iv_code_qr));
        Intent intent = take(home, CaptureActivity.class);
        Activity capture = pickIn(start(intent), qr.getName());
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // Peeks rather than takes, so next below can still find the started screen; null means the
        // scan opened nothing.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        if (opened == null) {
            return null;
        }
        if (profile) {
            DoctorNewsDesActivity des = next(home, DoctorNewsDesActivity.class);
            waitFor("profile", () -> !text(des, R.id.tv_name).isEmpty());
            return des;
        }
        return next(home, HelpPagerActivity.class);
    }

    private static File picture(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A real QR code image of the text, saved where the device keeps pictures. */
    private static File writeQr(String text, String name) throws Exception {
        // Encodes at 300 by 300 pixels with a UTF-8 character set so non-ASCII text survives; the
        // matrix is then copied pixel by pixel, black where a bit is set.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A file of the same name is overwritten.
        File file = picture(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the picture of this file name in the picker list a scanner or camera screen shows. */
    private static Activity pickIn(Activity picker, String fileName) {
        // The picker is the first ListView found depth-first in the window; its adapter items are
        // File objects, matched by name.
        ListView files = findList(picker.getWindow().getDecorView());
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().equals(fileName)) {
                // performItemClick needs an item view, so one is made from the adapter; the idle
                // afterwards lets the picker act on the choice.
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
                idle();
                return picker;
            }
        }
        // Fails the test when no listed picture has this name.
        throw new AssertionError("no picture " + fileName);
    }

    /** The intent of the screen of this class started for a result (taken off both of the shadow's lists). */
    private static Intent take(Activity from, Class<? extends Activity> cls) {
        // Waits until the next activity started for a result is of the wanted class.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // The shadow records a for-result start in both lists; both entries are popped so that
        // later peeks see the next screen instead of this one.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    private static Activity start(Intent intent) {
        try {
            // The class is resolved from the intent's component name, so any screen the app
            // started can be built.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView findList(View root) {
        // Depth-first search that returns the first ListView it meets, or null if the tree has
        // none.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps item i of the picker dialog shown last. */
    private static void pick(int i) {
        AlertDialog picker = listDialog();
        pause();
        // clickOnItem fires the item listener; idle then lets a chained picker show its next
        // dialog, so the next pick call finds it as the latest.
        shadowOf(picker).clickOnItem(i);
        idle();
    }

    private static RecyclerView doctorList(Activity home) {
        return ((PullLoadMoreRecyclerView) home.findViewById(R.id.rcl_doctor_des)).getRecyclerView();
    }

    /** Names on the doctor rows laid out now, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a name view, such as the search notice row, are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.riv_find_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // i counts laid-out children, not adapter positions.
        return row.findViewById(R.id.item_search_doctor);
    }

    private static String rowText(RecyclerView list, int i, int id) {
        // Reads a text view by id from child i; a row without that view makes the cast and call
        // fail.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }


    @Test
    public void scanningAnotherSitesCodeOnTheFindTabSaysSo() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_doctor));
        grant(Manifest.permission.CAMERA);
        // A link from another site opens nothing and shows its own toast.
        assertEquals(null, scanFromFindTab(home, "https://www.example.com/shop", false));
        waitForToast("无法识别的二维码");
    }

}
