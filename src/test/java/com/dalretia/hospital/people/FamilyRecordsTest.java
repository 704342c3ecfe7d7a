/*
 * Drives the family-records screens end to end under Robolectric, against the server and helpers
 * the base class supplies. Each test logs in and works through one of the screens: the family
 * tab's list, the add-patient form, a patient's record, or its medication, abnormal-indicator and
 * case screens. It then checks what the server's seeded or newly saved data shows. The private
 * helpers at the end find the family fragment and its inner list and bind rows. They also drive
 * the date, area and picture pickers, and hand activity results back by hand. The tests expect the
 * logged-in customer to start with one self record, which gives a list of three rows.
 */
package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.dalretia.hospital.people.activity.CaseActivity;
import com.dalretia.hospital.people.activity.CaseDesActivity;
import com.dalretia.hospital.people.activity.CaseManagerActivity;
import com.dalretia.hospital.people.activity.ChattingNoteActivity;
import com.dalretia.hospital.people.activity.MyDoctorActivity;
import com.dalretia.hospital.people.activity.MyPrescribeActivity;
import com.dalretia.hospital.people.activity.NewPatientActivity;
import com.dalretia.hospital.people.activity.PatientDesActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.NoopsycheSelfFragment;
import com.dalretia.hospital.people.video.PlayActivity;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yuyh.library.imgsel.ui.ISListActivity;
import com.yuyh.library.imgsel.ui.ImagePickerView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Family health records (家庭档案 tab), a patient's record, medication and abnormal indicators, case records. */
public class FamilyRecordsTest extends AppTest {

    @Test
    public void deletedPatientLeavesTheFamilyList() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        RecyclerView list = familyList(home);
        waitFor("self record", () -> count(list) == 3);   // the patient, the add row, the help row
        assertEquals("就诊者：百姓用户", text(row(list, 0), R.id.tv_patient_name));
        // Removes the only record, the self record, so the family list becomes empty.
        deleteFirst(list);
        // The empty view belongs to the fragment's own view, so it is looked up there and not on
        // the activity.
        View empty = family(home).getView().findViewById(R.id.tv_no_data);
        waitFor("empty family", () -> empty.getVisibility() == View.VISIBLE);
        // An empty family hides the list itself, so the test checks both the empty view and the
        // list's visibility.
        assertEquals(View.GONE, family(home).getView().findViewById(R.id.rlv_content).getVisibility());
    }

    @Test
    public void addsAFamilyMemberWithTheWholeForm() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        RecyclerView list = familyList(home);
        waitFor("self record", () -> count(list) == 3);
        click(row(list, 1).findViewById(R.id.rl_add));   // a self record exists: no question asked
        NewPatientActivity form = next(home, NewPatientActivity.class);
        type(form, R.id.et_patient_name, "王芳");
        click(form.findViewById(R.id.rl_patient_sex));
        choose(1);                                          // 女
        type(form, R.id.et_patient_id, "110101196005051224");
        click(form.findViewById(R.id.rl_patient_birth));
        pickDate(1960, 5, 5);
        // Fills the city field through the three-level area dialog; the form refuses to save
        // without it.
        pickArea(form);
        click(form.findViewById(R.id.rl_patient_relation));
        choose(2);                                          // 母亲
        type(form, R.id.et_patient_tel, "13900000001");
        click(form.findViewById(R.id.ll_select1));
        type(form, R.id.et_media_history, "青霉素");
        // Ticks the remaining answer boxes the form requires before it saves; the smoking-history
        // assertion below depends on which boxes these are.
        for (int id : new int[]{R.id.ll_select4, R.id.ll_select6, R.id.ll_select8, R.id.ll_select10}) {
            click(form.findViewById(id));
        }
        // tv_right is the title bar's save action; the form closes only after the server accepts
        // the patient.
        click(form.findViewById(R.id.tv_right));
        waitFor("saved", form::isFinishing);

        // The home screen is paused and resumed so the family tab reloads its list.
        backTo(home);
        // Two patients plus the add and help rows: 2 + 2 = 4.
        waitFor("two records", () -> count(list) == 4);
        // The new member sits after the self record, at position 1.
        assertEquals("就诊者：王芳", text(row(list, 1), R.id.tv_patient_name));
        assertEquals("关系：母亲", text(row(list, 1), R.id.tv_relation));
        click(row(list, 1).findViewById(R.id.tv_btn));
        PatientDesActivity des = next(home, PatientDesActivity.class);
        // The record loads asynchronously, so the test waits until the title reads the patient's
        // name followed by 的档案.
        waitFor("record", () -> text(des, R.id.title_tv).equals("王芳的档案"));
        // pickDate(1960, 5, 5) comes back zero-padded as 1960-05-05, which shows the one-based
        // month survived the picker's zero-based one.
        assertEquals("1960-05-05", text(des, R.id.tv_patient_birth));
        assertEquals("青霉素", text(des, R.id.tv_media_history));
        assertEquals("无", text(des, R.id.tv_smoke_history));
    }

    @Test
    public void withoutASelfRecordAddingAsksIfItIsYouPrefillsAndChecksTheForm() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        RecyclerView list = familyList(home);
        waitFor("self record", () -> count(list) == 3);
        // With the self record gone, the add row lives inside the empty view rather than in the
        // list.
        deleteFirst(list);
        View empty = family(home).getView().findViewById(R.id.tv_no_data);
        waitFor("empty family", () -> empty.getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.rl_add));
        // With no self record, tapping add first asks whether the patient is the customer.
        Dialog ask = dialogWith(R.id.update_dialog_info);
        assertEquals("就诊者是否为用户本人？", text(ask.findViewById(R.id.update_dialog_info)));
        click(ask.findViewById(R.id.update_dialog_cancel));   // "是"
        NewPatientActivity form = next(home, NewPatientActivity.class);
        // Answering yes prefills the form from the account: name, sex, the login phone and the
        // relation 本人.
        waitFor("prefill", () -> text(form, R.id.et_patient_name).equals("百姓用户"));
        assertEquals("男", text(form, R.id.tv_patient_sex));
        assertEquals(PHONE, text(form, R.id.et_patient_tel));
        assertEquals("本人", text(form, R.id.tv_patient_relation));

        save(form, "请输入正确的身份证号码");                   // the customer has no ID card yet
        // Seventeen characters, one short of an 18-character ID number, so the same refusal
        // repeats.
        type(form, R.id.et_patient_id, "11010119850601123");
        save(form, "请输入正确的身份证号码");
        // Eighteen characters ending in X pass, and validation moves on to the next field. The
        // order the toasts show is ID, birth date, city, phone, whether there is a history, then
        // the history text.
        type(form, R.id.et_patient_id, "11010119850601123X");
        save(form, "请选择出生日期");
        click(form.findViewById(R.id.rl_patient_birth));
        pickDate(1985, 6, 1);
        save(form, "请选择城市");
        pickArea(form);
        // A 7-digit number is refused as a contact number.
        type(form, R.id.et_patient_tel, "1380000");
        save(form, "请输入正确的联系方式");
        type(form, R.id.et_patient_tel, PHONE);
        save(form, "请选择是否有既往病史");
        // Choosing that there is a past history makes the history text mandatory, hence the next
        // refusal.
        click(form.findViewById(R.id.ll_select5));
        save(form, "请填写病史");
        for (int id : new int[]{R.id.ll_select6, R.id.ll_select4, R.id.ll_select2, R.id.ll_select8, R.id.ll_select10}) {
            click(form.findViewById(id));
        }
        click(form.findViewById(R.id.tv_right));
        waitFor("saved", form::isFinishing);
        backTo(home);
        // Back to three rows: the self record is restored, and its relation shows as 本人.
        waitFor("self record again", () -> count(list) == 3);
        assertEquals("关系：本人", text(row(list, 0), R.id.tv_relation));
    }

    @Test
    public void patientRecordShowsDetailsAndUploadsEachPickOnce() throws Exception {
        PatientDesActivity des = openSelfRecord(startLoggedIn(PHONE));
        assertEquals("男", text(des, R.id.tv_patient_sex));
        assertEquals("本人", text(des, R.id.tv_patient_ship));
        // tv_patient_age holds the contact number on this screen, so it is compared with PHONE.
        assertEquals(PHONE, text(des, R.id.tv_patient_age));
        assertEquals("1985-06-01", text(des, R.id.tv_patient_birth));
        // The photo list stays hidden until a photo has been uploaded.
        assertEquals(View.GONE, des.findViewById(R.id.ll_other_history).getVisibility());
        // Both files must exist before the picker opens, because the picker lists the pictures
        // directory when it starts.
        picture("first.png");
        picture("second.png");
        RecyclerView photos = des.findViewById(R.id.ll_other_history);

        click(des.findViewById(R.id.rl_other));
        // pick ticks the file in the picker and delivers the result back to the record screen.
        pick(des, "first.png");
        waitFor("first upload shown", () -> count(photos) == 1);
        click(des.findViewById(R.id.rl_other));
        pick(des, "second.png");
        // The list reloads after the second upload. Waiting for at least two rows and then idling
        // lets every pending answer land, so the exact count below can catch a resend.
        waitFor("reload", () -> count(photos) >= 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, count(photos));   // the first photo is not sent again

        // Tapping the second photo opens the preview at it, so its indicator reads 2/2.
        click(row(photos, 1).findViewById(R.id.iv_patientdes1));
        GPreviewActivity preview = next(des, GPreviewActivity.class);
        shadowOf(getMainLooper()).idle();
        assertNotNull(find(preview.getWindow().getDecorView(), "2/2"));
        assertFalse(preview.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void medicationRecordByNameShowsOnTheRecord() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PatientDesActivity des = openSelfRecord(home);
        // The medication history stays hidden while the patient has no medication record.
        assertEquals(View.GONE, des.findViewById(R.id.ll_yao_history).getVisibility());
        click(des.findViewById(R.id.rl_yao));
        MyDoctorActivity drug = next(des, MyDoctorActivity.class);
        type(drug, R.id.et_media_history, "苯磺酸氨氯地平片");
        click(drug.findViewById(R.id.rl_data));
        pickDate(2024, 3, 21);
        click(drug.findViewById(R.id.tv_select5));   // 一般
        type(drug, R.id.et_pingjia, "头晕减轻");
        // rl_login_out is this screen's submit button.
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("上传成功");
        // The screen closes itself after the success toast.
        assertTrue(drug.isFinishing());

        // The record is closed and reopened so it fetches the new medication record from the
        // server.
        des.finish();
        PatientDesActivity again = openSelfRecord(home);
        RecyclerView records = again.findViewById(R.id.ll_yao_history);
        View record = row(records, 0);
        assertEquals("苯磺酸氨氯地平片", text(record, R.id.tv_drug));
        assertEquals("2024-03-21", text(record, R.id.tv_drugData));
        assertEquals("一般", text(record, R.id.tv_pingjia));
        assertEquals("头晕减轻", text(record, R.id.tv_pingjiaContent));
    }

    @Test
    public void medicationRecordChecksTheFormAndNeedsAPhotoWhenByPhoto() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PatientDesActivity des = openSelfRecord(home);
        click(des.findViewById(R.id.rl_yao));
        MyDoctorActivity drug = next(des, MyDoctorActivity.class);
        // Submitting an empty form shows the checks in order: drug name, then date, then
        // evaluation.
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("请输入药品名称");
        type(drug, R.id.et_media_history, "阿司匹林");
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("请选择用药时间");
        click(drug.findViewById(R.id.rl_data));
        pickDate(2024, 3, 22);
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("请输入用药记录评价");
        type(drug, R.id.et_pingjia, "无不适");
        click(drug.findViewById(R.id.ll_select2));   // by photo, none chosen: the server refuses
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("上传失败");
        // After the upload fails the screen stays open, so the test can add a photo and submit
        // again.
        assertFalse(drug.isFinishing());

        AdapterView<?> grid = addPhoto(drug, "box.png");
        // The add tile stays after the photo, which gives 1 + 1 = 2 grid items.
        assertEquals(2, grid.getAdapter().getCount());   // the photo and the add tile
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("上传成功");
        des.finish();
        View record = row(openSelfRecord(home).findViewById(R.id.ll_yao_history), 0);
        assertEquals(View.VISIBLE, record.findViewById(R.id.gv).getVisibility());
        // The saved record's grid shows exactly the one uploaded photo.
        assertEquals(1, ((AdapterView<?>) record.findViewById(R.id.gv)).getAdapter().getCount());
    }

    @Test
    public void aRecordByNameSendsNoPhotoPickedBeforeSwitchingBack() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PatientDesActivity des = openSelfRecord(home);
        click(des.findViewById(R.id.rl_yao));
        MyDoctorActivity drug = next(des, MyDoctorActivity.class);
        // Switches to by-photo mode and adds a photo. The test then switches back to see whether
        // that photo still gets sent.
        click(drug.findViewById(R.id.ll_select2));
        addPhoto(drug, "box.png");
        click(drug.findViewById(R.id.ll_select1));   // back to a typed name
        type(drug, R.id.et_media_history, "阿司匹林");
        click(drug.findViewById(R.id.rl_data));
        pickDate(2024, 3, 22);
        type(drug, R.id.et_pingjia, "无不适");
        click(drug.findViewById(R.id.rl_login_out));
        waitForToast("上传成功");
        des.finish();
        // The patient id comes from the extra the record screen passed to this screen; 0 is only
        // the fallback.
        int id = drug.getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
        // Reads the patient straight from the server to see what was stored, not what the screen
        // shows.
        JsonObject first = call("GET", "/api/customer/patient/" + id, null, null).getAsJsonObject("result")
                .getAsJsonArray("drugRecords").get(0).getAsJsonObject();
        assertEquals("阿司匹林", first.get("drugName").getAsString());
        assertEquals(0, first.getAsJsonArray("drugRecordPhotos").size());   // the photo picked before switching back is not sent
    }

    @Test
    public void abnormalIndicatorsAreListedAddedAndShownOnTheRecord() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        PatientDesActivity des = openSelfRecord(home);
        // rl_zhibiao opens the abnormal-indicator list, which is MyPrescribeActivity.
        click(des.findViewById(R.id.rl_zhibiao));
        MyPrescribeActivity anomalies = next(des, MyPrescribeActivity.class);
        View none = anomalies.findViewById(R.id.tv_anomaly_empty);
        waitFor("empty list", () -> none.getVisibility() == View.VISIBLE);
        click(anomalies.findViewById(R.id.bt_anomaly_add));
        // Adding with an empty field is refused with a toast, and nothing is added.
        waitForToast("请输入异常指标");
        type(anomalies, R.id.et_anomaly, "血压 150/95mmHg");
        click(anomalies.findViewById(R.id.bt_anomaly_add));
        waitForToast("添加成功");
        RecyclerView list = anomalies.findViewById(R.id.rlv_anomaly);
        waitFor("added", () -> count(list) == 1);
        assertEquals("血压 150/95mmHg", text(row(list, 0), R.id.tv_anomaly_content));
        // The empty view hides once the list has a row.
        assertEquals(View.GONE, none.getVisibility());

        des.finish();
        // The reopened record shows the new indicator in the first row of its abnormal history, in
        // that row's t1.
        View row = row(openSelfRecord(home).findViewById(R.id.rl_abnormal_history), 0);
        assertEquals("血压 150/95mmHg", text(row, R.id.t1));
    }

    @Test
    public void caseRecordShowsBothDoctorsAndTheFirstCaseWithItsPhotos() throws Exception {
        // openCase shows referral 9003, which carries both a first and a second doctor.
        CaseActivity record = openCase(startLoggedIn(PHONE));
        assertEquals("张明", text(record, R.id.tv_doctor_name));
        assertEquals("李华", text(record, R.id.tv_doctor_name_second));
        assertEquals("百姓用户", text(record, R.id.tv_patient_name));
        click(record.findViewById(R.id.tv_check_first));
        CaseDesActivity des = next(record, CaseDesActivity.class);
        // The case detail loads asynchronously; the first doctor's name marks its arrival.
        waitFor("case", () -> text(des, R.id.tv_doctor_name).equals("张明"));
        assertEquals("饭后胃部隐痛一周，偶有反酸。", text(des, R.id.tv_condition_des));
        ViewGroup chat = des.findViewById(R.id.ll_chatting);
        assertEquals(2, chat.getChildCount());       // the first two text lines
        // Each chat line shows the speaker's name and the text joined by a colon.
        assertEquals("张明:有没有反酸、黑便？", text(chat.getChildAt(1), R.id.tv_chatting_content));
        ViewGroup pics = des.findViewById(R.id.ll_pic_des);
        assertEquals(2, pics.getChildCount());
        // The second of the two pictures opens the preview at position 2/2.
        click(pics.getChildAt(1));
        GPreviewActivity preview = next(des, GPreviewActivity.class);
        shadowOf(getMainLooper()).idle();
        assertNotNull(find(preview.getWindow().getDecorView(), "2/2"));
    }

    @Test
    public void consultationTranscriptPlaysVoiceUntilLeftAndOpensVideo() throws Exception {
        CaseActivity record = openCase(startLoggedIn(PHONE));
        click(record.findViewById(R.id.tv_check_first));
        CaseDesActivity des = next(record, CaseDesActivity.class);
        waitFor("case", () -> des.findViewById(R.id.ll_chatting_content).getVisibility() == View.VISIBLE);
        // Registers a duration of 3000 ms and no preparation delay for the voice URL, so the
        // shadow media player can prepare and play it.
        String voice = SERVER.baseUrl() + "/media/case9002-1.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(des.findViewById(R.id.tv_chatting));
        // The started screen is caught from the intent and built by hand, so its lifecycle can be
        // driven step by step below.
        Intent open = shadowOf(des).getNextStartedActivity();
        assertEquals(ChattingNoteActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ChattingNoteActivity> controller = Robolectric.buildActivity(ChattingNoteActivity.class, open).setup();
        ChattingNoteActivity note = controller.get();
        RecyclerView list = ((PullLoadMoreRecyclerView) note.findViewById(R.id.rlv_content)).getRecyclerView();
        // The seeded transcript has five lines; rows 2 and 3 hold the voice clip and the video.
        waitFor("transcript", () -> count(list) == 5);
        assertEquals("有没有反酸、黑便？", text(row(list, 1), R.id.tv_chatting_content));
        assertEquals("推荐了转诊医生", text(row(list, 4), R.id.tv_chatting_content));

        View audio = row(list, 2).findViewById(R.id.iv_chatting_audio);
        click(audio);
        // The icon's selected state is the screen's playing indicator; clicking it again pauses,
        // and a third click resumes.
        waitFor("playing", audio::isSelected);
        click(audio);
        assertFalse(audio.isSelected());             // paused
        click(audio);
        assertTrue(audio.isSelected());

        // The video row starts PlayActivity with the clip's URL in the URL extra; the test only
        // checks that intent.
        click(row(list, 3).findViewById(R.id.rl_video));
        Intent video = shadowOf(note).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "/media/case9002-2.mp4", video.getStringExtra("URL"));

        note.onBackPressed();                        // system back, not the title's back arrow
        // After back, the screen is paused, stopped and destroyed, and playback must end with it,
        // so the icon loses its selection.
        controller.pause().stop().destroy();
        assertFalse(audio.isSelected());
    }

    @Test
    public void caseManagerFormOpensFromTheMeTab() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_case_manager));
        CaseManagerActivity form = next(home, CaseManagerActivity.class);
        assertEquals("编辑档案信息", text(form, R.id.title_tv));
    }

    // ---- helpers ----

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Searches the home screen's fragments for the family tab and fails the test if the tab has
     * not been created.
     */
    private static NoopsycheSelfFragment family(MainsActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoopsycheSelfFragment) {
                return (NoopsycheSelfFragment) f;
            }
        }
        throw new AssertionError("no family tab");
    }

    /**
     * Selects the family tab first so its fragment and view exist. It then unwraps the
     * pull-to-load container to reach the RecyclerView inside.
     */
    private static RecyclerView familyList(MainsActivity home) {
        click(home.findViewById(R.id.tv_tab_family));
        return ((PullLoadMoreRecyclerView) family(home).getView().findViewById(R.id.rlv_content)).getRecyclerView();
    }

    private static void deleteFirst(RecyclerView list) {
        // Deletion asks for confirmation first; the test waits for the server's success toast
        // before returning.
        click(row(list, 0).findViewById(R.id.tv_del));
        Dialog confirm = dialogWith(R.id.update_dialog_info);
        assertEquals("是否删除？", text(confirm.findViewById(R.id.update_dialog_info)));
        click(confirm.findViewById(R.id.update_dialog_ok));
        waitForToast("删除成功");
    }

    /**
     * Always opens row 0, which the tests expect to be the customer's own record.
     */
    private static PatientDesActivity openSelfRecord(MainsActivity home) {
        RecyclerView list = familyList(home);
        click(row(list, 0).findViewById(R.id.tv_btn));
        PatientDesActivity des = next(home, PatientDesActivity.class);
        waitFor("record", () -> text(des, R.id.title_tv).equals("百姓用户的档案"));
        return des;
    }

    /** Nothing in the app opens CaseActivity; it is shown for the seeded referral (second visit) 9003. */
    private static CaseActivity openCase(MainsActivity home) {
        // CaseActivity is built directly with case 9003 in the CaseManager extra.
        Intent intent = new Intent(home, CaseActivity.class).putExtra(IntentConfig.CaseManager, 9003);
        CaseActivity record = Robolectric.buildActivity(CaseActivity.class, intent).setup().get();
        // The second doctor's name is filled only once the server answers, so a non-empty name
        // marks the loaded record.
        waitFor("case record", () -> !text(record, R.id.tv_doctor_name_second).isEmpty());
        return record;
    }

    /** Back on the home screen after the screen above it closed. */
    private static void backTo(Activity home) {
        // Pausing and resuming the home screen mimics coming back to it, which is when its tab
        // refreshes.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        // Runs the work the resume posted, so reloads start before the caller waits.
        shadowOf(getMainLooper()).idle();
    }

    private static void save(NewPatientActivity form, String refusal) {
        // Clears earlier toasts so that the same refusal from an earlier save, as with the two
        // ID-number checks, cannot satisfy this wait.
        ShadowToast.reset();
        click(form.findViewById(R.id.tv_right));
        waitForToast(refusal);
    }

    /** Sets the date picker on show to this date and taps OK. */
    private static void pickDate(int year, int month, int day) {
        // Waits for the screen to show its date dialog; the latest dialog must both be a
        // DatePickerDialog and be showing.
        waitFor("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: pickDate(1985, 6, 1) sets month index 5, and the
        // screen shows 1985-06-01.
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** 北京 / 北京市 / 海淀区 from the server's areas. */
    private static void pickArea(NewPatientActivity form) {
        // Keeps the dialog shown before the tap, so a new dialog can be told apart from the old
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.rl_patient_location));
        waitFor("areas", () -> ShadowDialog.getLatestDialog() != before);
        // Indexes into the server's area lists level by level: province 0, city 0, district 3.
        choose(0);
        choose(0);
        choose(3);
        // The screen joins the three names without separators.
        assertEquals("北京北京市海淀区", text(form, R.id.tv_patient_location));
    }

    /** Puts a small PNG where the picker looks for pictures. */
    private static void picture(String name) throws Exception {
        // The public pictures directory, which is where the picker looks for pictures.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the directory on first use; the test fails if it neither exists nor can be made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Writes the decoded bytes of the PNG constant as the file's content.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
    }

    /** In the picker the screen opened, ticks the named pictures and taps 确定; the screen gets the result. */
    /** Adds a photo to the medication record through its add tile and the picker; returns the photo grid. */
    private static AdapterView<?> addPhoto(MyDoctorActivity drug, String name) throws Exception {
        picture(name);
        AdapterView<?> grid = drug.findViewById(R.id.gv_pic);
        // Position 0 is the add tile while the grid holds no photo.
        grid.performItemClick(null, 0, 0);           // the add tile
        // Taps the option with id add_photo_selet in the dialog the add tile opened, which starts
        // the picker.
        click(dialogWith(R.id.add_photo_selet).findViewById(R.id.add_photo_selet));
        pick(drug, name);
        return grid;
    }

    private static void pick(Activity from, String... names) {
        ISListActivity picker = next(from, ISListActivity.class);
        // The picker screen's content view has the ImagePickerView as its first child.
        ImagePickerView view = (ImagePickerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = view.getListView();
        for (String name : names) {
            // Every file whose name matches is clicked, once per name given.
            for (int i = 0; i < files.getAdapter().getCount(); i++) {
                if (((File) files.getAdapter().getItem(i)).getName().equals(name)) {
                    files.performItemClick(null, i, i);
                }
            }
        }
        click(view.getOkButton());
        // Confirming must close the picker; otherwise no result exists to hand back.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between screens it did not start itself, so the
        // picker's result code and data are passed to the caller by hand.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private static int count(RecyclerView list) {
        // Returns 0 before the first answer sets an adapter, so the waits can poll safely.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the row gets bound, then waits, because binding happens on a later
        // layout pass.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null when none
     * does.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
