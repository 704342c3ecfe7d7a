/*
 * Static helpers that open the one-to-one, customer-service and group chat screens, start an
 * outgoing audio or video call, and log the IM client in. Each method stands alone and shares no
 * state with the others. The plain one-to-one and group paths call SessionHelper.init before
 * handing control to NimUIKit or the team activity.
 */
package com.dalretia.hospital.people.chatting.utils;

import android.content.Context;

import com.dalretia.hospital.people.chatting.kefu.MyMsgActivity;
import com.dalretia.hospital.people.chatting.session.SessionHelper;
import com.dalretia.hospital.people.chatting.team.MyTeamActivity;
import com.dalretia.hospital.people.chatting.team.MyTeamSessionCustomization;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.team.model.Team;

public class ChattingUtils {
    /**
     * 跳转到客服聊天页面
     *
     * @param context
     * @param account
     */
    public static void toKefuChatting(Context context, String account) {
        // Opens MyMsgActivity with the default one-to-one session customization and a null last
        // argument. Unlike toChatting, this path does not call SessionHelper.init.
        MyMsgActivity.start(context, account, new DefaultP2PSessionCustomization(), null);
    }

    /**
     * 跳转到聊天页面
     *
     * @param context
     * @param account
     */
    public static void toChatting(Context context, String account) {
        // Runs before the kit opens the session, so SessionHelper's setup comes before the chat
        // screen.
        SessionHelper.init();
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * 语音或视频
     *
     * @param context
     * @param account
     */
    public static void toChattingVoice(Context context, String account, AVChatType type) {
        // The callee's display name is looked up from the account, and the call type is passed as
        // its integer value from AVChatType.
        AVChatKit.outgoingCall(context, account, UserInfoHelper.getUserDisplayName(account), type.getValue(), 1);
    }

    /**
     * 用已保存的账号和令牌登录聊天，结果不做处理
     */
    public static void toLogin() {
        // Both credentials are read from SPUtil on every call, so a login uses whatever account
        // and token are stored at that moment.
        String accountId = SPUtil.getUserAccount();
        String imToken = SPUtil.getChatToken();

        LoginInfo info = new LoginInfo(accountId, imToken);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };

        NimUIKit.login(info, callback);
    }

    /**
     * 跳转到群组聊天页面
     *
     * @param context
     * @param tid     所在群的id
     */
    public static void chatMyTeam(Context context, String tid) {
        SessionHelper.init();

        TeamAVChatProfile.sharedInstance().registerObserver(true);
        Team t = NimUIKit.getTeamProvider().getTeamById(tid);
        // A warning appears only when the team is found locally and the user is no longer a
        // member. A null team gives no toast, and in every case the team screen still opens below.
        if (t != null && !t.isMyTeam()) {
            ToastUtils.mytoast(context, "您退出本群或本群已解散！");
        }
        MyTeamActivity.start(context, tid, new MyTeamSessionCustomization(), null, null);
    }
}
