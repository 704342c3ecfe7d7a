// Stand-in for the NetEase IM UIKit team message list.
package com.netease.nim.uikit.business.session.fragment;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {

    public void setTeam(Team team) {
    }
}
