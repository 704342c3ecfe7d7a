// Stand-in for the NetEase IM UIKit team observable: teams do not change while a screen shows them, so nothing is notified.
package com.netease.nim.uikit.api.model.team;

public class TeamChangedObservable {
    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
    }
}
