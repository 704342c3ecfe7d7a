// Stand-in for the NetEase IM SDK entry point: services work on the in-memory MsgStore of this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class NIMClient {

    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            MsgStore.setParser(parser);
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            return MsgStore.recentContacts();
        }
    };

    private static final MsgServiceObserve MSG_SERVICE_OBSERVE = new MsgServiceObserve() {
        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            MsgStore.observeRecentContact(observer, register);
        }
    };

    /** Quitting removes the logged-in account from the team's members at once. */
    private static final TeamService TEAM_SERVICE = new TeamService() {
        @Override
        public InvocationFuture<Void> quitTeam(String teamId) {
            final Team team = MsgStore.getTeam(teamId);
            final boolean quit = team != null && team.getMembers().remove(MsgStore.getAccount());
            return new InvocationFuture<Void>() {
                @Override
                public void setCallback(RequestCallback<Void> callback) {
                    if (quit) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(team == null ? 803 : 804);
                    }
                }
            };
        }
    };

    /**
     * options is not read; a non-empty LoginInfo logs that account in, as the SDK's auto-login does.
     */
    public static void init(Context context, LoginInfo info, Object options) {
        if (info != null) {
            MsgStore.login(info.getAccount(), info.getToken());
        }
    }

    /**
     * Only these three services exist in this stub, and any other class throws, whereas the SDK
     * hands out each service it defines, such as AuthService.
     */
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return clazz.cast(MSG_SERVICE);
        }
        if (clazz == MsgServiceObserve.class) {
            return clazz.cast(MSG_SERVICE_OBSERVE);
        }
        if (clazz == TeamService.class) {
            return clazz.cast(TEAM_SERVICE);
        }
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
