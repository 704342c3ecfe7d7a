// Stand-in for the NetEase IM SDK team: a name and member accounts kept by MsgStore.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.util.List;

/**
 * Unlike the SDK, where Team is an interface, this stub keeps members here, and getMembers returns
 * that same list.
 */
public class Team {
    private final String id;
    private final String name;
    private final TeamTypeEnum type;
    private final List<String> members;

    public Team(String id, String name, TeamTypeEnum type, List<String> members) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public int getMemberCount() {
        return members.size();
    }

    public List<String> getMembers() {
        return members;
    }

    public boolean isMyTeam() {
        return members.contains(MsgStore.getAccount());
    }
}
