// Stand-in for the NetEase IM UIKit team chat screen: the app only imports it (its own MyTeamActivity
// is the team chat), so only the type is here.
package com.netease.nim.uikit.business.session.activity;

public abstract class TeamMessageActivity extends BaseMessageActivity {
}
