// Stand-in for the NetEase AVChatKit team call profile: calls are not rebuilt, there is nothing to observe.
package com.netease.nim.avchatkit;

public class TeamAVChatProfile {

    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public void registerObserver(boolean register) {
    }
}
