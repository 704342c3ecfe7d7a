/*
 * Configures the NIM UIKit for one-to-one chats. init registers a parser that turns custom message
 * JSON into CustomAttachment subclasses. It then pairs each of those classes with the view holder
 * that draws it in the message list, and installs a default P2P customization carrying the app's
 * input actions. startP2PSession opens a P2P chat and passes it its own customization. Calling
 * init before any chat opens lets incoming custom messages be parsed and drawn by the registered
 * holders.
 */
package com.dalretia.hospital.people.chatting.session;

import android.content.Context;

import com.dalretia.hospital.people.chatting.action.CheckInfoAction;
import com.dalretia.hospital.people.chatting.action.DrugSuggestAction;
import com.dalretia.hospital.people.chatting.action.FaceUnlineAction;
import com.dalretia.hospital.people.chatting.action.JiayiAction;
import com.dalretia.hospital.people.chatting.session.extension.CheckInfoAttachment;
import com.dalretia.hospital.people.chatting.session.extension.ChufangAttachment;
import com.dalretia.hospital.people.chatting.session.extension.CustomAttachParser;
import com.dalretia.hospital.people.chatting.session.extension.DrugSuggestAttachment;
import com.dalretia.hospital.people.chatting.session.extension.ReferralAttachment;
import com.dalretia.hospital.people.chatting.session.extension.SendEvaluateAttachment;
import com.dalretia.hospital.people.chatting.session.extension.UnLineAttachment;
import com.dalretia.hospital.people.chatting.viewholder.ChufangHolderCrops;
import com.dalretia.hospital.people.chatting.viewholder.DrugSuggestHolder;
import com.dalretia.hospital.people.chatting.viewholder.MsgViewHolderAVChat;
import com.dalretia.hospital.people.chatting.viewholder.MsgViewHolderTip;
import com.dalretia.hospital.people.chatting.viewholder.ReferralHolder;
import com.dalretia.hospital.people.chatting.viewholder.SendInfoHolder;
import com.dalretia.hospital.people.chatting.viewholder.SendevaluateHolder;
import com.dalretia.hospital.people.chatting.viewholder.UnLineHolderCrops;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class SessionHelper {

    /**
     * Holds the customization most recently built by getP2pCustomization. Each call replaces it,
     * so the object given to setCommonP2PSessionCustomization in init is not the one later passed
     * to startChatting.
     */
    private static SessionCustomization p2pCustomization;

    public static void init() {

        // The parser decides which attachment class a message's JSON becomes, and
        // registerViewHolders looks holders up by those same classes. A type added to the parser
        // therefore also needs a holder registered below.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    private static void registerRedPacketViewHolder(){
    }

    /**
     * Builds a fresh customization on every call, overwriting the static field. Its actions list
     * holds the four actions in the order they are added here.
     */
    private static SessionCustomization getP2pCustomization(){

        p2pCustomization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new JiayiAction());
        actions.add(new DrugSuggestAction());    //用药指导
        actions.add(new FaceUnlineAction());      //见面礼
        actions.add(new CheckInfoAction());             //查看医案
        p2pCustomization.actions = actions;
        return p2pCustomization;
    }
    private static void registerViewHolders(){
        // Tip messages get their own holder. Every other registration pairs an attachment class
        // with its holder, including the SDK's AVChatAttachment for audio and video call notices.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        //拆开见面礼
        NimUIKit.registerMsgItemViewHolder(UnLineAttachment.class, UnLineHolderCrops.class);
        //查看转诊信息
        NimUIKit.registerMsgItemViewHolder(ReferralAttachment.class, ReferralHolder.class);
        //查看用药指导
        NimUIKit.registerMsgItemViewHolder(DrugSuggestAttachment.class, DrugSuggestHolder.class);
        //查看评价
        NimUIKit.registerMsgItemViewHolder(SendEvaluateAttachment.class,SendevaluateHolder.class);
        //查看医案
        NimUIKit.registerMsgItemViewHolder(CheckInfoAttachment.class,SendInfoHolder.class);
        //音视频消息通知
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class,MsgViewHolderAVChat.class);
        //查看处方
        NimUIKit.registerMsgItemViewHolder(ChufangAttachment.class,ChufangHolderCrops.class);
        //红包
        registerRedPacketViewHolder();
    }

    /**
     * Opens the chat with a null anchor.
     */
    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    /**
     * The anchor is passed through to startChatting unchanged. A new customization is built for
     * each call.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getP2pCustomization(), anchor);


    }

}
