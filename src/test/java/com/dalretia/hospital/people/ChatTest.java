/*
 * Drives the real chat screens from end to end against the test server and the in-memory IM store
 * (MsgStore). Each test logs in through AppTest's helpers, reaches a screen by tapping views, then
 * checks what the app sent to the server or to MsgStore and what it shows. Messages from the other
 * side are injected with MsgStore.sendAs, and the test idles the main looper with waitFor until
 * they appear. The private helpers find views by their text, climb to the tappable ancestor, press
 * chat actions by string resource, and hand finished screens' results back by hand. The onScope
 * counter is shared only with the evaluation test, which registers this instance on EventBus while
 * it runs.
 */
package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.DoctorOrderActivity;
import com.dalretia.hospital.people.activity.KaifangActivity;
import com.dalretia.hospital.people.activity.PatientDesActivity;
import com.dalretia.hospital.people.activity.PatientManagerActivity;
import com.dalretia.hospital.people.activity.PayMoneyActivity;
import com.dalretia.hospital.people.activity.PayServerActivity;
import com.dalretia.hospital.people.activity.PrescriptionActivity;
import com.dalretia.hospital.people.activity.RemoteActivity;
import com.dalretia.hospital.people.activity.SuggestActivity;
import com.dalretia.hospital.people.activity.TeamDocInfoActivity;
import com.dalretia.hospital.people.chatting.kefu.MyMsgActivity;
import com.dalretia.hospital.people.chatting.session.extension.ReferralAttachment;
import com.dalretia.hospital.people.chatting.session.extension.SendEvaluateAttachment;
import com.dalretia.hospital.people.chatting.team.MyTeamActivity;
import com.dalretia.hospital.people.chatting.team.TeamInfoActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.event.ScopeEvent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** Chat with a doctor, its actions and cards, the consultation team chat and customer service. */
public class ChatTest extends AppTest {

    /** 张明 (doctor 1, customer 5001): every service on. */
    private static final String DOCTOR = DataCommon.yunXinId + "5001";

    @Test
    public void chatsWithADoctorFromTheProfileBothWays() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        type(chat, R.id.nim_message_edit, "医生您好");
        click(chat.findViewById(R.id.nim_message_send));
        // MsgStore.messages returns the stored conversation between the two accounts in send
        // order, so right after sending it holds only the customer's own text; the list's toString
        // gives the "[a, b]" form compared here.
        assertEquals("[医生您好]", texts(MsgStore.messages(DOCTOR, NimUIKit.getAccount())).toString());
        MsgStore.sendAs(DOCTOR, NimUIKit.getAccount(), "请讲");
        waitFor("reply", () -> find(chat, "请讲") != null);
        assertNotNull(find(chat, "医生您好"));
        // Checks the layout sides: the customer's bubble must start to the right of where the
        // doctor's reply ends.
        assertTrue("own message right, doctor's left", find(chat, "医生您好").getLeft() > find(chat, "请讲").getRight());
    }

    @Test
    public void prescriptionRequestPicksAPatientAndTellsTheDoctorOnlyWhenSubmitted() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        KaifangActivity kaifang = pickPatient(chat, R.string.chatting_chufang, KaifangActivity.class);
        assertEquals("百姓用户(本人)", ((TextView) kaifang.findViewById(R.id.tv_data)).getText().toString());
        // Backing out finishes the screen without submitting; once its result reaches the chat, no
        // IM message may have been sent.
        click(kaifang.findViewById(R.id.iv_back));
        returnResult(chat, kaifang);
        assertTrue(MsgStore.messages(NimUIKit.getAccount(), DOCTOR).isEmpty());

        kaifang = pickPatient(chat, R.string.chatting_chufang, KaifangActivity.class);
        TextView money = kaifang.findViewById(R.id.tv_money);
        // The price arrives from the server after the screen opens, so the test waits for it
        // before submitting.
        waitFor("price", () -> money.getText().toString().equals("¥20.0"));
        type(kaifang, R.id.et_media_history, "降压药");
        click(kaifang.findViewById(R.id.rl_login_out));
        // Submitting opens the payment screen with type "chufang" and finishes this screen, which
        // returnResult then asserts.
        assertEquals("chufang", next(kaifang, PayMoneyActivity.class).getIntent().getStringExtra("type"));
        returnResult(chat, kaifang);
        // The chat sends the tip text only after the submitted screen's result comes back to it.
        assertEquals("[已申请开具处方]", texts(MsgStore.messages(NimUIKit.getAccount(), DOCTOR)).toString());
        assertNotNull(find(chat, "已申请开具处方"));
    }

    @Test
    public void inPersonBookingTellsTheDoctorOnlyWhenBooked() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        DoctorOrderActivity order = pickPatient(chat, R.string.input_panel_test, DoctorOrderActivity.class);
        click(order.findViewById(R.id.iv_back));
        returnResult(chat, order);
        assertTrue(MsgStore.messages(NimUIKit.getAccount(), DOCTOR).isEmpty());

        DoctorOrderActivity booking = pickPatient(chat, R.string.input_panel_test, DoctorOrderActivity.class);
        // A free slot's button text starts with the booking word and a line break; its schedule
        // loads from the server, so the test waits for it.
        waitFor("free slot", () -> find(booking, t -> t.startsWith("预约\n")) != null);
        click(find(booking, t -> t.startsWith("预约\n")));
        // dialogWith waits past any loading dialog for the one that holds the confirm button.
        click(dialogWith(R.id.update_dialog_ok).findViewById(R.id.update_dialog_ok));
        // The pay screen starts only after the server answers; peekNextStartedActivity leaves the
        // Intent in place so next() can still take it.
        waitFor("pay screen", () -> shadowOf(booking).peekNextStartedActivity() != null);
        next(booking, PayServerActivity.class);
        returnResult(chat, booking);
        assertEquals("[已预约线下面诊]", texts(MsgStore.messages(NimUIKit.getAccount(), DOCTOR)).toString());
    }

    @Test
    public void inPersonBookingRestoredAfterTheProcessDiedKeepsItsDoctor() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        DoctorOrderActivity order = pickPatient(chat, R.string.input_panel_test, DoctorOrderActivity.class);
        // the process dies while the booking screen is in the background: statics are gone, the Intent is kept
        ReflectionHelpers.setStaticField(DoctorOrderActivity.class, "dId", 0);
        ReflectionHelpers.setStaticField(DoctorOrderActivity.class, "pId", 0);
        // Rebuilding from the kept Intent alone must be enough: the doctor's name appears only if
        // the schedule was fetched for the right doctor with the statics at 0.
        DoctorOrderActivity restored = Robolectric.buildActivity(DoctorOrderActivity.class, order.getIntent()).setup().get();
        waitFor("the doctor's schedule", () -> "张明".equals(text(restored, R.id.tv_name)));
    }

    @Test
    public void familyPackageFromTheChatMakesHimMyDoctorOnTheHome() throws Exception {
        // Leaves the customer with a paid family package, so the home screen's my-doctors list
        // gains a row.
        buyFamilyPackage(openChat(startLoggedIn(PHONE), "张明"));
        // The launcher activity is the home screen here (the cast requires it); a fresh one loads
        // my doctors from the server again.
        MainsActivity home = (MainsActivity) launch();
        ListView myDoctors = home.findViewById(R.id.listview);
        waitFor("my doctors", () -> myDoctors.getAdapter() != null && myDoctors.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so the test can tap its button without
        // waiting for the list's layout.
        View row = myDoctors.getAdapter().getView(0, null, myDoctors);
        assertNotNull(find(row, "张明"));
        IntentConfig.jiayi_fuwu = 0;   // a new start of the app knows no doctor's services yet
        click(row.findViewById(R.id.check_list));
        P2PMessageActivity again = next(home, P2PMessageActivity.class);
        assertEquals(DOCTOR, again.getIntent().getStringExtra("account"));
        // With the static cleared, this passes only if the chat learns the doctor's services again
        // instead of reading what the earlier chat left.
        click(action(again, R.string.chatting_jiayi));
        next(again, PatientManagerActivity.class);
    }

    @Test
    public void myDoctorsRowCountsTheDoctorsUnreadMessagesUntilTheChatOpens() throws Exception {
        buyFamilyPackage(openChat(startLoggedIn(PHONE), "张明"));
        MainsActivity home = (MainsActivity) launch();
        ListView myDoctors = home.findViewById(R.id.listview);
        // Waits for the row to be laid out with its badge hidden, so the count below starts from
        // zero unread.
        waitFor("my doctors", () -> myDoctors.getChildCount() == 1 && unRead(myDoctors) == null);
        MsgStore.sendAs(DOCTOR, NimUIKit.getAccount(), "记得按时吃药");
        MsgStore.sendAs(DOCTOR, NimUIKit.getAccount(), "明天复查血压");
        // Two messages from the doctor give a badge of "2".
        waitFor("badge", () -> "2".equals(unRead(myDoctors)));
        click(myDoctors.getChildAt(0).findViewById(R.id.check_list));
        next(home, P2PMessageActivity.class);
        // Opening the chat marks the messages read and the home row hides its badge.
        waitFor("badge cleared", () -> unRead(myDoctors) == null);
    }

    @Test
    public void actionsOfDoctorsWithoutTheServiceOnlyTellSo() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        P2PMessageActivity chat = openChat(home, "王强");   // no prescriptions, no family doctor
        click(action(chat, R.string.chatting_jiayi));
        waitForToast("该医生未开通家庭医生服务");
        click(action(chat, R.string.chatting_chufang));
        waitForToast("该医生未开通开方服务");
        // getNextStartedActivity also consumes the Intent; null here means neither tap started any
        // screen.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertFalse(pickerShown());

        // The second doctor is reached from the home tab again, with a chat of its own.
        chat = openChat(home, "孙丽");   // no in-person visits
        click(action(chat, R.string.input_panel_test));
        waitForToast("该医生未开通线下面诊");
        assertFalse(pickerShown());
    }

    @Test
    public void complaintFromTheChatIsFiled() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        click(action(chat, R.string.chatting_referral));
        SuggestActivity complaint = next(chat, SuggestActivity.class);
        assertEquals("投诉", ((TextView) complaint.findViewById(R.id.title_tv)).getText().toString());
        // An empty complaint is refused with a toast and nothing reaches the server, so the first
        // feedback entry below is the typed one.
        click(complaint.findViewById(R.id.bt_suggest_submit));
        waitForToast("请输入内容");
        type(complaint, R.id.et_suggest, "回复太慢");
        click(complaint.findViewById(R.id.bt_suggest_submit));
        waitForToast("提交成功，感谢您的反馈");
        // SERVER.feedback() lists the submissions the server received, oldest first; the complaint
        // screen files its text with type "tousu".
        assertEquals("tousu", SERVER.feedback().get(0).get("type"));
        assertEquals("回复太慢", SERVER.feedback().get(0).get("content"));
    }

    @Test
    public void doctorsCardsShowInTheChatAndOpenTheirScreens() throws Exception {
        P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
        String me = NimUIKit.getAccount();
        // A card envelope: type 6 with a pay record id that the prescription screen later loads.
        doctorSends(me, card(6, "{\"payRecordId\":\"9001\",\"createTime\":\"2024-03-20 10:30:00\"}"));
        ReferralAttachment referral = new ReferralAttachment();
        referral.setDoctorName("李华");
        referral.setDoctorHospital("北京协和医院");
        referral.setDepartment("消化内科");
        referral.setTitle("副主任医师");
        // The referral names doctor id 2, another doctor than the one chatted with; tapping it
        // must open that doctor's profile.
        referral.setDoctorId(2);
        referral.setReferralId(7);
        doctorSends(me, referral);
        doctorSends(me, card(5, "{\"patientId\":1}"));
        doctorSends(me, card(1, "{}"));
        doctorSends(me, card(3, "{}"));
        IMMessage tip = MessageBuilder.createTipMessage(me, SessionTypeEnum.P2P);
        tip.setContent("本次问诊已结束");
        MsgStore.sendAs(DOCTOR, me, tip);
        // The audio/video call message is sent last, so the wait below is for its label before the
        // other cards are checked.
        MsgStore.sendAs(DOCTOR, me, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "", new AVChatAttachment()));
        waitFor("cards", () -> find(chat, "音视频通话") != null);
        assertNotNull(find(chat, "本次问诊已结束"));
        assertNotNull(find(chat, t -> t.startsWith("用药建议已经提交给药师审核")));
        assertNotNull(find(chat, "北京协和医院 消化内科"));

        // row() climbs from the card's text to the view with the click listener; the prescription
        // then loads from the server by the card's pay record id.
        click(row(find(chat, "点击查看处方")));
        PrescriptionActivity prescription = next(chat, PrescriptionActivity.class);
        waitFor("prescription", () -> find(prescription, "原发性高血压") != null);
        click(row(find(chat, "李华")));
        assertEquals(2, next(chat, DoctorNewsDesActivity.class).getIntent().getIntExtra(IntentConfig.DoctorId, 0));
        click(row(find(chat, "已发送就诊者信息，点击查看详情")));
        // The patient card carries patientId 1 in its data, and the screen it opens receives that
        // id as an extra.
        assertEquals(1, next(chat, PatientDesActivity.class).getIntent().getIntExtra(IntentConfig.Patident_Id, 0));
        click(row(find(chat, "医生提醒您线下预约面诊")));
        // The reminder card opens booking for the chatting doctor's id, 1, not the 5001 suffix of
        // the IM account.
        assertEquals(1, next(chat, DoctorOrderActivity.class).getIntent().getIntExtra(IntentConfig.DoctorId, 0));
    }

    /**
     * Counts ScopeEvent posts while this instance is registered; JUnit makes a new instance for
     * each test, so each test starts from 0.
     */
    private int scopeEvents;

    /**
     * Subscribed with EventBus's default thread mode, so the count rises on the posting thread
     * during the tap that submits.
     */
    @Subscribe
    public void onScope(ScopeEvent event) {
        scopeEvents++;
    }

    @Test
    public void evaluationNeedsBothScoresAndAVisitToThatDoctor() throws Exception {
        EventBus.getDefault().register(this);
        try {
            P2PMessageActivity chat = openChat(startLoggedIn(PHONE), "张明");
            View never = evaluationCard(chat, 3);   // no paid order with 王强
            // Child 3 of the rating group is its fourth star; only the tap rates, nothing is sent
            // yet.
            click(((ViewGroup) never.findViewById(R.id.rating_scope_doctor)).getChildAt(3));
            click(((ViewGroup) never.findViewById(R.id.rating_scope_skill)).getChildAt(4));
            click(never.findViewById(R.id.tv_submit_scope));
            waitForToast("您还没有在该医生处就诊");

            // Doctor id 1 is the one with a paid order, so this card can be accepted once both
            // ratings are set.
            View card = evaluationCard(chat, 1);
            // With no ratings the card first asks for the rating_scope_doctor score, then, once
            // that is set, for the rating_scope_skill one.
            click(card.findViewById(R.id.tv_submit_scope));
            waitForToast("未进行医术评分");
            click(((ViewGroup) card.findViewById(R.id.rating_scope_doctor)).getChildAt(3));
            click(card.findViewById(R.id.tv_submit_scope));
            waitForToast("未进行服务评分");
            click(((ViewGroup) card.findViewById(R.id.rating_scope_skill)).getChildAt(4));
            // Child 4, the fifth star, labels the rating_scope_skill score with the top wording.
            assertEquals("非常满意", ((TextView) card.findViewById(R.id.tv_scope_server)).getText().toString());
            ((TextView) card.findViewById(R.id.et_scope_content)).setText("很耐心");
            // No ScopeEvent may be posted by the rejected submits; exactly one follows the
            // accepted one.
            assertEquals(0, scopeEvents);
            click(card.findViewById(R.id.tv_submit_scope));
            waitForToast("评价成功");
            assertEquals(1, scopeEvents);
        } finally {
            // Unregistering in finally keeps this instance off the bus even when an assertion
            // fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void consultationTeamChatFromTheMeTab() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        String me = NimUIKit.getAccount();
        // putTeam takes the team id, name, type and then its members: the customer and two
        // doctors, which gives the "(3人)" in titles.
        MsgStore.putTeam("30001", "高血压会诊", TeamTypeEnum.Normal, me, DOCTOR, DataCommon.yunXinId + "5002");
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_remote));
        RemoteActivity remote = next(home, RemoteActivity.class);
        // The consultation list comes from the server, while the team itself lives in MsgStore;
        // both use id 30001.
        waitFor("consultations", () -> find(remote, "会诊室：30001") != null);
        click(row(find(remote, "会诊室：30001")));
        MyTeamActivity team = next(remote, MyTeamActivity.class);
        assertEquals("高血压会诊(3人)", team.getTitle().toString());

        type(team, R.id.nim_message_edit, "请各位专家看看");
        click(team.findViewById(R.id.nim_message_send));
        // The doctor posts into the team session, addressed by the team id.
        MsgStore.sendAs(DOCTOR, "30001", teamText("建议加做心脏彩超"));
        assertEquals("[请各位专家看看, 建议加做心脏彩超]", texts(MsgStore.teamMessages("30001")).toString());
        waitFor("doctor's message", () -> find(team, "建议加做心脏彩超") != null);
        // A team message shows its sender's account as text; tapping it opens that doctor's info
        // with the account's numeric part, 5001, as doctor id.
        click(find(team, DOCTOR));
        assertEquals(5001, next(team, TeamDocInfoActivity.class).getIntent().getIntExtra(IntentConfig.DoctorId, 0));

        // The first toolbar button of the team chat opens the team's info.
        click(((ViewGroup) team.findViewById(R.id.nim_toolbar_buttons)).getChildAt(0));
        TeamInfoActivity info = next(team, TeamInfoActivity.class);
        assertEquals("群成员(3人)", ((TextView) info.findViewById(R.id.nim_team_member_count)).getText().toString());
    }

    @Test
    public void aConsultationOpenedLaterShowsOnRefreshAndTheClosedListHearsNoMore() throws Exception {
        String phone = "13912345678";
        // A freshly registered customer has no consultations, so the empty view shows first.
        MainsActivity home = registerAndLogIn(phone);   // a new customer, with no consultation yet
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_remote));
        RemoteActivity remote = next(home, RemoteActivity.class);
        waitFor("no consultations", () -> remote.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // The consultation is added on the server only; nothing shows until the list asks again.
        SERVER.openConsultation(phone, "30002");
        SwipeRefreshLayout refresh = remote.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();   // pulled down
        waitFor("consultations", () -> find(remote, "会诊室：30002") != null);
        assertEquals(View.VISIBLE, remote.findViewById(R.id.rlv_content).getVisibility());
        assertEquals(View.GONE, remote.findViewById(R.id.rl_no_data).getVisibility());

        // Counts the application's registered receivers before closing, so the destroy must remove
        // exactly one: the one this list registered.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        remote.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(remote);
        assertEquals(receivers - 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void teamChatTellsWhenTheRoomIsGoneOrLeft() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_remote));
        RemoteActivity remote = next(home, RemoteActivity.class);
        waitFor("consultations", () -> find(remote, "会诊室：30001") != null);
        click(row(find(remote, "会诊室：30001")));
        // The server lists 30001 but MsgStore was cleared before the test, so the team lookup
        // fails and the chat closes with a toast.
        MyTeamActivity gone = next(remote, MyTeamActivity.class);
        waitForToast("获取群组信息失败!");
        assertTrue(gone.isFinishing());

        // Now the team exists without the customer, so opening it warns, shows the invalid-team
        // tip and stays open.
        MsgStore.putTeam("30001", "高血压会诊", TeamTypeEnum.Normal, DOCTOR);
        click(row(find(remote, "会诊室：30001")));
        waitForToast("您退出本群或本群已解散！");
        MyTeamActivity left = next(remote, MyTeamActivity.class);
        assertEquals(View.VISIBLE, left.findViewById(R.id.invalid_team_tip).getVisibility());
        click(((ViewGroup) left.findViewById(R.id.nim_toolbar_buttons)).getChildAt(0));
        waitForToast("您已退出本群或本群已解散，留在此页面");
        // The toolbar's info button only shows a toast for a left team and starts nothing.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void quittingTheTeamClosesItsChat() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        MsgStore.putTeam("30001", "高血压会诊", TeamTypeEnum.Normal, NimUIKit.getAccount(), DOCTOR);
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_remote));
        RemoteActivity remote = next(home, RemoteActivity.class);
        waitFor("consultations", () -> find(remote, "会诊室：30001") != null);
        click(row(find(remote, "会诊室：30001")));
        MyTeamActivity team = next(remote, MyTeamActivity.class);
        click(((ViewGroup) team.findViewById(R.id.nim_toolbar_buttons)).getChildAt(0));
        TeamInfoActivity info = next(team, TeamInfoActivity.class);
        // Quitting removes the customer from the team in MsgStore; the chat finishes only once the
        // info screen's result reaches it.
        click(info.findViewById(R.id.nim_team_quit));
        returnResult(team, info);
        assertTrue(team.isFinishing());
        assertEquals("[" + DOCTOR + "]", MsgStore.getTeam("30001").getMembers().toString());
    }

    @Test
    public void customerServiceFromTheMeTab() throws Exception {
        MainsActivity home = startLoggedIn(PHONE);
        click(home.findViewById(R.id.tv_tab_me));
        click(home.findViewById(R.id.rl_kefu));
        MyMsgActivity kefu = next(home, MyMsgActivity.class);
        assertEquals("在线客服", kefu.getTitle().toString());
        type(kefu, R.id.nim_message_edit, "怎么退款");
        click(kefu.findViewById(R.id.nim_message_send));
        // Customer service is an IM account of its own, the app prefix followed by "kefu".
        MsgStore.sendAs(DataCommon.yunXinId + "kefu", NimUIKit.getAccount(), "您好，请提供订单号");
        assertEquals("[怎么退款, 您好，请提供订单号]", texts(MsgStore.messages(NimUIKit.getAccount(), DataCommon.yunXinId + "kefu")).toString());
        waitFor("reply", () -> find(kefu, "您好，请提供订单号") != null);
    }

    // ---- helpers ----

    /** Opens the doctor's profile from the find-doctor tab and taps its chat button. */
    private static P2PMessageActivity openChat(MainsActivity home, String doctor) {
        click(home.findViewById(R.id.tv_tab_doctor));
        RecyclerView list = ((PullLoadMoreRecyclerView) home.findViewById(R.id.rcl_doctor_des)).getRecyclerView();
        waitFor("doctors", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Scrolls one position further each pass until the doctor's text is laid out; failing
        // after passing every item means no such doctor.
        for (int i = 0; find(list, doctor) == null; i++) {   // scrolls down as a person would
            assertTrue("no doctor " + doctor, i < list.getAdapter().getItemCount());
            list.scrollToPosition(i);
            // scrollToPosition only requests layout; idling until no layout is pending lets the
            // new rows be searched.
            waitFor("scrolled", () -> !list.isLayoutRequested());
        }
        View row = find(list, doctor);
        // Climbs from the name's text view to the whole list item, which holds the click listener.
        while (row.getId() != R.id.item_search_doctor) {
            row = (View) row.getParent();
        }
        click(row);
        DoctorNewsDesActivity profile = next(home, DoctorNewsDesActivity.class);
        // The profile loads the doctor from the server, so the test waits for the name before
        // tapping chat.
        waitFor("profile", () -> find(profile, doctor) != null);
        click(profile.findViewById(R.id.ll_chatting));
        return next(profile, P2PMessageActivity.class);
    }

    /** Buys the doctor's family package from the chat's action, paying from the balance. */
    private static void buyFamilyPackage(P2PMessageActivity chat) {
        click(action(chat, R.string.chatting_jiayi));
        PatientManagerActivity family = next(chat, PatientManagerActivity.class);
        // Doctor 1 is the chatting doctor, passed on as the package screen's doctor id.
        assertEquals(1, family.getIntent().getIntExtra(IntentConfig.DoctorId, 0));
        waitFor("packages", () -> find(family, t -> t.contains("99")) != null);
        click(family.findViewById(R.id.rl_login_out));
        PayMoneyActivity pay = next(family, PayMoneyActivity.class);
        // The seeded balance reads 200.00 once loaded; paying waits for it.
        waitFor("balance", () -> ((TextView) pay.findViewById(R.id.tv_pay_count)).getText().toString().contains("200.00"));
        click(pay.findViewById(R.id.rl_select_card));
        click(pay.findViewById(R.id.bt_pay));
        // Payment is done when an alert dialog with the success layout's view shows.
        waitFor("paid", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rl_up_data) != null);
    }

    /** The unread badge of the first row of my doctors, or null when it is hidden. */
    private static String unRead(ListView myDoctors) {
        // Reads the first laid-out child, so callers first wait for the list to have one child.
        TextView badge = myDoctors.getChildAt(0).findViewById(R.id.unRead);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** Taps the chat's action, picks the first patient in its dialog and returns the screen it opens. */
    private static <T extends Activity> T pickPatient(P2PMessageActivity chat, int action, Class<T> screen) {
        click(action(chat, action));
        waitFor("patients", ChatTest::pickerShown);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView patients = dialog.findViewById(R.id.listview);
        // The first patient offered is always the customer's own record.
        assertEquals("百姓用户(本人)", patients.getAdapter().getItem(0));
        // performItemClick bypasses click(), so the pause is needed to pass the double-tap guard.
        pause();
        patients.performItemClick(patients.getAdapter().getView(0, null, patients), 0, 0);
        shadowOf(getMainLooper()).idle();
        // Picking a patient closes the picker before the next screen starts.
        assertFalse(dialog.isShowing());
        return next(chat, screen);
    }

    private static boolean pickerShown() {
        // The loading dialog is an AlertDialog too; only the picker holds a list view with this
        // id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.listview) != null;
    }

    private static Button action(P2PMessageActivity chat, int title) {
        ViewGroup actions = chat.findViewById(R.id.nim_message_actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            Button button = (Button) actions.getChildAt(i);
            // Buttons are matched by text against the string resource, and an AssertionError
            // follows when no button has it.
            if (button.getText().toString().equals(chat.getString(title))) {
                return button;
            }
        }
        throw new AssertionError("no action " + chat.getString(title));
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must already have finished; its result code and result Intent are then
        // replayed into the parent.
        assertTrue(child.isFinishing());
        // The child's own Intent lets Robolectric match the result to the request it was started
        // for.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs whatever onActivityResult posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /** The doctor sends an evaluation card for the given doctor id; returns its row in the chat. */
    private static View evaluationCard(P2PMessageActivity chat, int doctorId) {
        SendEvaluateAttachment evaluation = new SendEvaluateAttachment();
        evaluation.setDoctorId(doctorId);
        ViewGroup list = chat.findViewById(R.id.nim_message_list);
        // Counts message rows before sending; the card is taken as the one new row, at that former
        // count.
        int before = list.getChildCount();
        doctorSends(NimUIKit.getAccount(), evaluation);
        waitFor("evaluation card", () -> list.getChildCount() == before + 1);
        return list.getChildAt(before);
    }

    /** A card as the doctor's app sends it: the {"type","data"} envelope. */
    private static MsgAttachment card(int type, String data) {
        // A lambda stands for the attachment's JSON method and ignores its flag, e.g. card(5,
        // "{\"patientId\":1}") gives {"type":5,"data":{"patientId":1}}.
        return send -> "{\"type\":" + type + ",\"data\":" + data + "}";
    }

    private static void doctorSends(String me, MsgAttachment attachment) {
        // The custom message has empty content; sendAs delivers it as coming from the doctor to
        // the customer.
        MsgStore.sendAs(DOCTOR, me, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "", attachment));
    }

    private static IMMessage teamText(String text) {
        // A text message addressed to team 30001, to be posted with sendAs as a doctor.
        return MessageBuilder.createTextMessage("30001", SessionTypeEnum.Team, text);
    }

    private static List<String> texts(List<IMMessage> messages) {
        List<String> list = new ArrayList<>();
        for (IMMessage message : messages) {
            // Compares by content only; custom messages built with empty content add "" here.
            list.add(message.getContent());
        }
        return list;
    }

    /** The nearest view a person can tap that holds this one (a message row or list row). */
    private static View row(View view) {
        // Climbs parents until one has a click listener, e.g. from a card's text up to its message
        // row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(Activity activity, Predicate<String> text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View root, String text) {
        return find(root, text::equals);
    }

    /** The first text view under root whose text matches, or null. */
    private static TextView find(View root, Predicate<String> text) {
        // Depth-first and in child order: a matching text view is returned before anything under
        // it or after it is checked.
        if (root instanceof TextView && text.test(((TextView) root).getText().toString())) {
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
