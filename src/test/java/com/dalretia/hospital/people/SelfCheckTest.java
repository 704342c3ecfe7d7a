/*
 * Runs the symptom self-check through Robolectric, both by typed description and by body map,
 * checking the pick counters, gating toasts, the ten-pick cap, the search history and the
 * likely-disease results. Picks live in static DoctorData fields, so the @Before method empties
 * them and sets defaults before each test. The static helpers are shared with SelfCheckLookupTest:
 * layout measures the whole window at 1080 by 4000, collect walks visible views in pre-order,
 * shown and find build on that walk, and tap climbs from a found text to the first view that
 * handles a click or to the adapter row holding it.
 */
package com.dalretia.hospital.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;
import com.dalretia.hospital.people.activity.DiagnosisSelfActivity;
import com.dalretia.hospital.people.activity.FollowDisActivity;
import com.dalretia.hospital.people.activity.FollowSkinActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.PreExaminationActivity;
import com.dalretia.hospital.people.activity.PreResultActivity;
import com.dalretia.hospital.people.activity.PreSearchActivity;
import com.dalretia.hospital.people.common.DoctorData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Symptom self-check: by description and by body map, through to the likely diseases. */
public class SelfCheckTest extends AppTest {

    /** The self-check keeps its picks in static DoctorData, as a fresh app process starts them. */
    @Before
    public void freshSelfCheck() {
        DoctorData.selectListString.clear();
        DoctorData.selectListSkinString.clear();
        DoctorData.selectSysmptom.clear();
        DoctorData.selectSysmptomFragment.clear();
        // Gives age, sex and isAcute the same starting values in every test.
        DoctorData.age = "30";
        DoctorData.selectSex = "nan";
        DoctorData.isAcute = "1";
    }

    @Test
    public void describedSymptomsLeadToLikelyDiseases() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_utils_all));
        NoopsycheSelfActivity self = next(home, NoopsycheSelfActivity.class);
        type(self, R.id.et_age, "45");
        click(self.findViewById(R.id.tv_select_chronic));
        type(self, R.id.et_sys, "头痛");
        click(self.findViewById(R.id.bt_search));
        // The search answer opens a dialog of matches; waitForDialog returns its view tree once 头痛
        // shows there.
        View dialog = waitForDialog("头痛");
        tap(dialog, "头痛");
        // The dialog's counter counts the pick at once.
        assertEquals("(已选1)", text(dialog, R.id.tv_select_have));
        click(dialog.findViewById(R.id.next));

        FollowDisActivity follow = next(self, FollowDisActivity.class);
        waitFor("accompanying symptoms", () -> find(follow.findViewById(R.id.ll_show_symptom), "头晕") != null);
        tap(follow.findViewById(R.id.ll_show_symptom), "头晕");
        tap(follow.findViewById(R.id.ll_show_symptom), "耳鸣");
        // Only the two accompanying symptoms picked here are counted on this screen.
        assertEquals("(已选2)", text(follow.getWindow().getDecorView(), R.id.tv_select_have));
        click(follow.findViewById(R.id.bt_next));

        PreResultActivity result = next(follow, PreResultActivity.class);
        waitFor("likely diseases", () -> shown(result.findViewById(R.id.rcl_result)).contains("高血压"));
        List<String> rows = shown(result.findViewById(R.id.rcl_result));
        // indexOf gives -1 for a missing row, so if 上呼吸道感染 is absent this fails; with 高血压 at 0 and
        // 上呼吸道感染 at 4 it passes.
        assertTrue(rows.toString(), rows.indexOf("高血压") < rows.indexOf("上呼吸道感染"));
        assertTrue(rows.toString(), rows.contains("心血管内科"));
    }

    @Test
    public void pickedSymptomsStayCountedAfterTheDialogAndGateTheNextStep() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.rl_utils_all));
        NoopsycheSelfActivity self = next(home, NoopsycheSelfActivity.class);
        click(self.findViewById(R.id.et_recognition));
        // Going on with no symptom picked is refused before the age is checked.
        waitForToast("选择症状不能为空");
        type(self, R.id.et_sys, "");
        click(self.findViewById(R.id.bt_search));
        // An empty description is refused with its own toast.
        waitForToast("请描述症状");

        tap(self.findViewById(R.id.rl_symptom), "胸");             // a keyword chip searches at once
        View dialog = waitForDialog("胸闷");
        tap(dialog, "胸痛");
        tap(dialog, "胸闷");
        click(dialog.findViewById(R.id.dialog_cancel));
        // Cancelling the dialog keeps its two picks, and the main screen's counter shows them.
        assertEquals("(已选2)", text(self.getWindow().getDecorView(), R.id.tv_select_have_vp));
        tap(self.findViewById(R.id.rl_symptom), "腹");
        dialog = waitForDialog("腹痛");
        // A new dialog starts from the picks already made, not from zero.
        assertEquals("(已选2)", text(dialog, R.id.tv_select_have));
        tap(dialog, "腹痛");
        assertEquals("(已选3)", text(dialog, R.id.tv_select_have));
        click(dialog.findViewById(R.id.dialog_cancel));
        assertEquals("(已选3)", text(self.getWindow().getDecorView(), R.id.tv_select_have_vp));

        type(self, R.id.et_age, "");
        click(self.findViewById(R.id.et_recognition));
        // With picks present, an empty age is the next thing refused.
        waitForToast("请输入年龄");
        type(self, R.id.et_age, "52");
        click(self.findViewById(R.id.et_recognition));
        FollowDisActivity follow = next(self, FollowDisActivity.class);
        assertEquals("52", follow.getIntent().getStringExtra("age"));
        // Picks are kept in the order they were tapped, across both dialogs.
        assertEquals(List.of("胸痛", "胸闷", "腹痛"), DoctorData.selectListString);
        waitFor("accompanying symptoms", () -> find(follow.findViewById(R.id.ll_show_symptom), "心悸") != null);
    }

    @Test
    public void diagnosisSelfPicksAtMostTenSymptomsThenGoesOn() throws Exception {
        startLoggedIn(PHONE);
        // Nothing in the app opens this screen; it is the same first step as the home tile's.
        DiagnosisSelfActivity self = Robolectric.buildActivity(DiagnosisSelfActivity.class).setup().get();
        type(self, R.id.et_age, "");
        click(self.findViewById(R.id.et_recognition));
        waitForToast("请输入年龄");
        type(self, R.id.et_age, "40");
        click(self.findViewById(R.id.bt_next));
        waitForToast("选择症状不能为空");
        // One description holding many keywords, so the matches outnumber the cap.
        type(self, R.id.et_sys, "头痛头晕耳鸣咽痛流涕颈痛胸痛胸闷心悸气短咳嗽");
        click(self.findViewById(R.id.et_recognition));
        View panel = self.findViewById(R.id.ll_select_symptom);
        waitFor("matches", () -> find(panel, "咳嗽") != null);
        List<String> names = shown(panel);
        // More than 10 matches are needed for the loop below to reach the cap.
        assertTrue(names.toString(), names.size() > 10);
        // Taps every match; once ten are picked, further taps are refused.
        for (String name : names) {
            tap(panel, name);
        }
        assertEquals(10, DoctorData.selectListString.size());
        assertEquals("(已选10)", text(self.getWindow().getDecorView(), R.id.tv_select_have));
        // The refusal shows as an alert dialog with this title.
        assertEquals("选的症状最多不能超过10条", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(self.findViewById(R.id.bt_next));
        FollowDisActivity follow = next(self, FollowDisActivity.class);
        assertEquals("40", follow.getIntent().getStringExtra("age"));
    }

    @Test
    public void bodyMapPartSymptomsLeadToLikelyDiseases() throws Exception {
        PreExaminationActivity body = openBodyMap(startLoggedIn(PHONE));
        click(body.findViewById(R.id.tv_right_bg));                    // woman
        click(body.findViewById(R.id.tv_pre_next));
        // Going on with no symptom picked only toasts.
        waitForToast("请选择相应症状");
        click(body.findViewById(R.id.rl_common_perineum));
        // The symptom view does not exist until the first part's answer arrives, so it is checked
        // for null first.
        waitFor("perineum symptoms", () -> body.findViewById(R.id.rl_symptom_tv) != null
                && find(body.findViewById(R.id.rl_symptom_tv), "月经紊乱") != null);
        assertFalse(shown(body.findViewById(R.id.rl_symptom_tv)).contains("尿频"));   // men only
        tap(body.findViewById(R.id.rl_symptom_tv), "月经紊乱");
        click(body.findViewById(R.id.rl_body_whole));
        waitFor("whole-body symptoms", () -> find(body.findViewById(R.id.rl_symptom_tv), "乏力") != null);
        tap(body.findViewById(R.id.rl_symptom_tv), "乏力");
        // Picks from two body parts add up to one count.
        assertEquals("已选中2项", text(body.getWindow().getDecorView(), R.id.line_symptom_number));
        click(body.findViewById(R.id.tv_pre_next));

        FollowSkinActivity follow = next(body, FollowSkinActivity.class);
        // Choosing the woman figure passes sex W on.
        assertEquals("W", follow.getIntent().getStringExtra("sex"));
        View content = follow.findViewById(R.id.xsc_skin_follow);
        waitFor("accompanying symptoms", () -> find(content, "下腹痛") != null);
        tap(content, "下腹痛");
        click(follow.findViewById(R.id.next_skin));
        PreResultActivity result = next(follow, PreResultActivity.class);
        waitFor("likely diseases", () -> shown(result.findViewById(R.id.rcl_result)).contains("月经不调"));
        // A men-only disease is left out for a woman.
        assertFalse(shown(result.findViewById(R.id.rcl_result)).contains("前列腺炎"));
        String summary = "月经周期或出血量的异常，可伴下腹痛、乏力。";         // picked symptoms are coloured, the last too
        // In the summary, 下腹痛 starts at 14 and ends before 17, and 乏力 sits at 18 to 20, just
        // before the final full stop; each range must carry exactly one colour span.
        Spanned des = (Spanned) find(result.findViewById(R.id.rcl_result), summary).getText();
        for (String picked : new String[]{"乏力", "下腹痛"}) {
            int at = summary.indexOf(picked);
            assertEquals(picked, 1, des.getSpans(at, at + picked.length(), ForegroundColorSpan.class).length);
        }
    }

    @Test
    public void aBodyPartAnsweredWhileTheScreenIsAwayShowsItsSymptomsOnReturn() throws Exception {
        PreExaminationActivity body = openBodyMap(startLoggedIn(PHONE));
        pause();
        // performClick sends the request without any waiting the click helper may do.
        body.findViewById(R.id.rl_common_head).performClick();             // the request is on its way
        Instrumentation in = ShadowInstrumentation.getInstrumentation();
        // Pause, save state and stop are driven by hand, so the activity is backgrounded but not
        // finished when the answer comes.
        in.callActivityOnPause(body);   // home button
        in.callActivityOnSaveInstanceState(body, new Bundle());
        in.callActivityOnStop(body);
        waitForAnswers();                                                  // the answer arrives meanwhile
        // Brought back in lifecycle order; the symptom view appearing afterwards is the assertion.
        in.callActivityOnRestart(body);
        in.callActivityOnStart(body);
        in.callActivityOnResume(body);
        waitFor("head symptoms", () -> body.findViewById(R.id.rl_symptom_tv) != null);
    }

    @Test
    public void aBodyPartAnsweredAfterTheScreenIsLeftIsDropped() throws Exception {
        PreExaminationActivity body = openBodyMap(startLoggedIn(PHONE));
        click(body.findViewById(R.id.rl_common_head));
        waitFor("head symptoms", () -> body.findViewById(R.id.rl_symptom_tv) != null);
        body.findViewById(R.id.rl_body_chest).performClick();               // the request is on its way
        // Finishing before pause, stop and destroy means the screen is gone before the chest
        // answer is handled.
        body.finish();                                                      // the screen is left first
        Instrumentation in = ShadowInstrumentation.getInstrumentation();
        in.callActivityOnPause(body);
        in.callActivityOnStop(body);
        in.callActivityOnDestroy(body);
        // No assertion follows; the test checks only that nothing thrown while the late answer is
        // handled ends it.
        waitForAnswers();
    }

    @Test
    public void symptomSearchAddsTheHitAndKeepsHistory() throws Exception {
        PreExaminationActivity body = openBodyMap(startLoggedIn(PHONE));
        click(body.findViewById(R.id.tv_et_pre));
        PreSearchActivity search = next(body, PreSearchActivity.class);
        click(search.findViewById(R.id.tv_search_pre));
        waitForToast("请输入搜索的症状");
        type(search, R.id.et_search_pre, "咳+");
        click(search.findViewById(R.id.tv_search_pre));
        // A key with a character such as + is refused.
        waitForToast("搜索字符非法");
        type(search, R.id.et_search_pre, "咳");
        click(search.findViewById(R.id.tv_search_pre));
        waitFor("hits", () -> find(search.findViewById(R.id.lv_search_pre), "咳嗽") != null);
        tap(search.findViewById(R.id.lv_search_pre), "咳嗽");
        // Tapping a hit closes the search screen with a result.
        assertTrue(search.isFinishing());
        // The result is handed back to the body map by hand, as the test does not let the search
        // screen's result reach the body map by itself.
        shadowOf(body).receiveResult(search.getIntent(), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals(List.of("咳嗽"), DoctorData.selectListString);
        // The hit becomes a pick and shows on the body map.
        assertTrue(shown(body.findViewById(R.id.framel_pre)).contains("咳嗽"));

        click(body.findViewById(R.id.tv_et_pre));
        PreSearchActivity again = next(body, PreSearchActivity.class);
        // A history row from the first search makes the clear button visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.clear_history).getVisibility());
        // History rows sit in the same list as hits, and tapping one searches again.
        tap(again.findViewById(R.id.lv_search_pre), "咳");             // a history row searches again
        waitFor("hits", () -> find(again.findViewById(R.id.lv_search_pre), "咳嗽") != null);
        click(again.findViewById(R.id.clear_history));
        assertFalse(shown(again.findViewById(R.id.lv_search_pre)).contains("咳"));
    }

    // ---- helpers ----

    /** From the home tile through the self-check screen to the body map. */
    private static PreExaminationActivity openBodyMap(MainsActivity home) {
        click(home.findViewById(R.id.rl_utils_all));
        NoopsycheSelfActivity self = next(home, NoopsycheSelfActivity.class);
        // tv_right on the self-check screen leads to the body map.
        click(self.findViewById(R.id.tv_right));
        return next(self, PreExaminationActivity.class);
    }

    /**
     * A dialog has its own window, so its tree is not under the activity's and must be searched
     * from its decor view.
     */
    private static View waitForDialog(String chip) {
        waitFor("dialog with " + chip, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chip) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Lays the view out on a phone-sized screen, so lists build their rows as they would on screen. */
    static void layout(View root) {
        // Measuring from the root view lays out the whole window, not just the subtree asked for.
        View top = root.getRootView();
        // Adapter views only build rows that fit, so at 4000 px tall, rows below that are never
        // created and cannot be found.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 4000);
    }

    /** The texts of the visible text views under root, in screen order. */
    static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        // A missing view yields an empty list, so callers inside waitFor can poll before the view
        // exists.
        if (root == null) {
            return out;
        }
        layout(root);
        collect(root, out, null);
        return out;
    }

    static TextView find(View root, String text) {
        if (root == null) {
            return null;
        }
        layout(root);
        List<TextView> hit = new ArrayList<>();
        // collect still walks the whole tree; the strings it gathers are thrown away and only the
        // first exact match is kept.
        collect(root, new ArrayList<>(), v -> {
            // The whole text must match, so 血小板 does not match 血小板计数(PLT).
            if (hit.isEmpty() && text.equals(v.getText().toString())) {
                hit.add(v);
            }
        });
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<TextView> each) {
        // A hidden or gone view skips its whole subtree, so a GONE container shows nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view's own text is taken before its children's, giving pre-order screen order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            if (each != null) {
                each.accept((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, each);
            }
        }
    }

    /** Taps the row or chip that shows the text, as a person would. */
    static void tap(View root, String text) {
        // Fails at once with the visible texts when the text is not shown.
        TextView tv = find(root, text);
        assertNotNull("not shown: " + text + " in " + shown(root), tv);
        View v = tv;
        while (true) {
            ViewParent p = v.getParent();
            // A view's own click listener is checked before its parent being an adapter view, so a
            // clickable chip inside a row wins over the row's item click.
            if (v.hasOnClickListeners()) {
                click(v);
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                // The row's position and item id are looked up from the adapter view, as an item
                // click listener would receive them.
                int pos = list.getPositionForView(v);
                pause();
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                // Idling the main looper lets work the item click posts run before tap returns.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            // The decor view's parent is not a View, so climbing to the top without finding a
            // handler fails with this message.
            assertTrue("nothing to tap for " + text, p instanceof View);
            v = (View) p;
        }
    }
}
