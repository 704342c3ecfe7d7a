// Stand-in for the NetEase IM UIKit team provider: reads the teams of MsgStore.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamProvider {

    public Team getTeamById(String teamId) {
        return MsgStore.getTeam(teamId);
    }

    /**
     * This calls back at once from MsgStore, while the UIKit's provider asks the IM server for the
     * team and calls back later.
     */
    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        Team team = MsgStore.getTeam(teamId);
        callback.onResult(team != null, team, team != null ? 200 : 404);
    }

    public List<TeamMember> getTeamMemberList(String teamId) {
        List<TeamMember> list = new ArrayList<>();
        Team team = MsgStore.getTeam(teamId);
        if (team != null) {
            for (String account : team.getMembers()) {
                list.add(new TeamMember(account));
            }
        }
        return list;
    }
}
