// Stand-in for the NetEase IM servers: the logged-in account, teams and messages, in memory in this process.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages are kept as sent: a custom attachment as its toJson(false) string, read back through the
 * parser registered with MsgService, so every read gives fresh IMMessage objects.
 */
public class MsgStore {

    public interface Observer {
        void onMessage(IMMessage message);
    }

    private static String account;
    private static MsgAttachmentParser parser;
    private static final List<IMMessage> records = new ArrayList<>();
    private static final Map<String, Team> teams = new HashMap<>();
    private static final List<Observer> observers = new ArrayList<>();
    /** Unread one-to-one messages by "receiver/sender". */
    private static final Map<String, Integer> unread = new HashMap<>();
    private static final List<com.netease.nimlib.sdk.Observer<List<RecentContact>>> contactObservers = new ArrayList<>();

    public static boolean login(String account, String token) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return false;
        }
        MsgStore.account = account;
        return true;
    }

    public static void logout() {
        account = null;
    }

    public static void setAccount(String account) {
        MsgStore.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setParser(MsgAttachmentParser parser) {
        MsgStore.parser = parser;
    }

    public static void registerObserver(Observer observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /**
     * Stores the message as sent by its from account to its session (an account, or a team id).
     */
    public static IMMessage send(IMMessage message) {
        IMMessage record = new IMMessage(message.getSessionId(), message.getSessionType(), message.getMsgType());
        record.setFromAccount(message.getFromAccount());
        record.setContent(message.getContent());
        record.setTime(System.currentTimeMillis());
        if (message.getAttachment() != null) {
            record.setAttachStr(message.getAttachment().toJson(false));
        }
        records.add(record);
        IMMessage read = read(record, record.getSessionId());
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onMessage(read);
        }
        if (record.getSessionType() == SessionTypeEnum.P2P) {
            String key = record.getSessionId() + "/" + record.getFromAccount();
            unread.put(key, unread.containsKey(key) ? unread.get(key) + 1 : 1);
            notifyRecentContacts();
        }
        return read;
    }

    /**
     * The logged-in account's one-to-one contacts, latest first, each with the messages it sent since
     * the chat with it was last open.
     */
    public static List<RecentContact> recentContacts() {
        Map<String, RecentContact> contacts = new LinkedHashMap<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            IMMessage record = records.get(i);
            String contact = TextUtils.equals(record.getFromAccount(), account) ? record.getSessionId()
                    : TextUtils.equals(record.getSessionId(), account) ? record.getFromAccount() : null;
            if (record.getSessionType() == SessionTypeEnum.P2P && contact != null && !contacts.containsKey(contact)) {
                Integer count = unread.get(account + "/" + contact);
                contacts.put(contact, new RecentContact(contact, count == null ? 0 : count));
            }
        }
        return new ArrayList<>(contacts.values());
    }

    /** The chat with contact is open: its messages so far are read. */
    public static void clearUnread(String contact) {
        if (unread.remove(account + "/" + contact) != null) {
            notifyRecentContacts();
        }
    }

    public static void observeRecentContact(com.netease.nimlib.sdk.Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            contactObservers.add(observer);
        } else {
            contactObservers.remove(observer);
        }
    }

    private static void notifyRecentContacts() {
        List<RecentContact> contacts = recentContacts();
        for (com.netease.nimlib.sdk.Observer<List<RecentContact>> observer : new ArrayList<>(contactObservers)) {
            observer.onEvent(contacts);
        }
    }

    /** Test hook: sends the message as fromAccount to toAccount (or to the team toAccount). */
    public static IMMessage sendAs(String fromAccount, String toAccount, IMMessage message) {
        message.setFromAccount(fromAccount);
        message.setSessionId(toAccount);
        return send(message);
    }

    /** Test hook: sends a one-to-one text as fromAccount to toAccount. */
    public static IMMessage sendAs(String fromAccount, String toAccount, String text) {
        IMMessage message = new IMMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        message.setContent(text);
        return sendAs(fromAccount, toAccount, message);
    }

    /** The one-to-one conversation of a and b, oldest first, as a sees it (session id b). */
    public static List<IMMessage> messages(String a, String b) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage record : records) {
            if (record.getSessionType() != SessionTypeEnum.P2P) {
                continue;
            }
            String from = record.getFromAccount();
            String to = record.getSessionId();
            if ((TextUtils.equals(from, a) && TextUtils.equals(to, b))
                    || (TextUtils.equals(from, b) && TextUtils.equals(to, a))) {
                list.add(read(record, b));
            }
        }
        return list;
    }

    public static List<IMMessage> teamMessages(String teamId) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage record : records) {
            if (record.getSessionType() == SessionTypeEnum.Team && TextUtils.equals(record.getSessionId(), teamId)) {
                list.add(read(record, teamId));
            }
        }
        return list;
    }

    /** Test hook: creates or replaces a team. */
    public static Team putTeam(String teamId, String name, TeamTypeEnum type, String... members) {
        Team team = new Team(teamId, name, type, new ArrayList<>(Arrays.asList(members)));
        teams.put(teamId, team);
        return team;
    }

    public static Team getTeam(String teamId) {
        return teams.get(teamId);
    }

    /** Test hook: forgets the account, messages, unread counts, teams and recent-contact observers (the registered parser stays). */
    public static void clear() {
        account = null;
        records.clear();
        unread.clear();
        contactObservers.clear();
        teams.clear();
    }

    private static IMMessage read(IMMessage record, String sessionId) {
        IMMessage message = new IMMessage(sessionId, record.getSessionType(), record.getMsgType());
        message.setFromAccount(record.getFromAccount());
        message.setContent(record.getContent());
        message.setTime(record.getTime());
        message.setAttachStr(record.getAttachStr());
        if (record.getAttachStr() != null) {
            if (record.getMsgType() == MsgTypeEnum.avchat) {
                message.setAttachment(new AVChatAttachment());
            } else if (parser != null) {
                message.setAttachment(parser.parse(record.getAttachStr()));
            }
        }
        return message;
    }
}
