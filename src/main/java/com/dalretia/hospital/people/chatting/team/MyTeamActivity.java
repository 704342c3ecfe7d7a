/*
 * Team chat screen built on BaseMessageActivity. start packs the account, customization, back
 * target and optional anchor into an intent; onCreate reads the back target, and fragment() hands
 * all the extras to a TeamMessageFragment typed as Team. Every onResume loads the team from the
 * local provider or fetches it, and updateTeamInfo refreshes the fragment, title and not-a-member
 * tip; a failed fetch closes the screen. Observers registered in onCreate and removed in onDestroy
 * keep the title, tip and message list in step with team, member and contact changes.
 */
package com.dalretia.hospital.people.chatting.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class MyTeamActivity extends BaseMessageActivity {

	/**
	 * Assigned only in fragment(). updateTeamInfo and all the observers dereference it.
	 */
	private TeamMessageFragment fragment;

	/**
	 * Last team passed to updateTeamInfo. It is null until the first load, and the team observers
	 * ignore events while it is null.
	 */
	private Team team;

	private View invalidTeamTipView;

	private TextView invalidTeamTipText;

	private Class<? extends Activity> backToClass;  // 指定返回的Activity

	/**
	 * Extras are filled before the null-context check, so a null context returns without starting
	 * anything. The intent targets this activity. CLEAR_TOP with SINGLE_TOP brings an
	 * existing instance forward instead of stacking another.
	 */
	public static void start(Context context, String contactId, SessionCustomization customization,
			Class<? extends Activity> backToClass, IMMessage anchor) {
		Intent intent = new Intent();
		// onCreate reads "backToClass" back out of these extras, and fragment() forwards the whole
		// bundle as the fragment's arguments.
		intent.putExtra("account", contactId);
		intent.putExtra("customization", customization);
		intent.putExtra("backToClass", backToClass);
		if (anchor != null) {
			intent.putExtra("anchor", anchor);
		}

		if (context == null) {
			return;
		}
		intent.setClass(context, MyTeamActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.nim_team_message_activity;
	}

	protected void findViews() {
		invalidTeamTipView = findView(R.id.invalid_team_tip);
		invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast is unchecked. It yields null when the extra is absent, and then onBackPressed
		// only performs the normal back action.
		backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
		findViews();
		// Registering here pairs with the unregister call in onDestroy, so the observers live
		// exactly as long as this activity.
		registerTeamUpdateObserver(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		registerTeamUpdateObserver(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen re-reads the team's name, member count
		// and membership.
		requestTeamInfo();
	}

	/**
	 * Uses the local cache first and fetches only on a miss. A failed or empty fetch closes the
	 * screen through onRequestTeamInfoFailed.
	 */
	private void requestTeamInfo() {
		// 请求群基本信息
		Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
		if (t != null) {
			updateTeamInfo(t);
		} else {
			// 请求群信息
			NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
				@Override
				public void onResult(boolean success, Team result, int code) {
					if (success && result != null) {
						updateTeamInfo(result);
					} else {
						onRequestTeamInfoFailed();
					}
				}
			});
		}
	}

	private void onRequestTeamInfoFailed() {
		ToastHelper.showToast(this, "获取群组信息失败!");
		finish();
	}

	/**
	 * A null team is ignored. Otherwise the team is stored and pushed to the fragment, and the
	 * title shows the name plus member count; for example, "Ward" with 12 members becomes
	 * "Ward(12人)".
	 */
	private void updateTeamInfo(final Team team) {
		if (team != null) {
			this.team = team;
			// refresh
			fragment.setTeam(this.team);

			setTitle(this.team == null ? sessionId : this.team.getName() + "(" + this.team.getMemberCount() + "人)");

			// Normal-type teams get one tip string and every other type gets the other. The tip
			// view is shown only when isMyTeam() is false.
			invalidTeamTipText.setText(team.getType() == TeamTypeEnum.Normal ?
					R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
			invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 注册群信息更新监听
	 */
	private void registerTeamUpdateObserver(boolean register) {
		if (register) {
			NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, true);
			NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver,
					true);
			NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, true);
		} else {
			NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, false);
			NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver,
					false);
			NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, false);
		}
	}

	/**
	 * Applies the first team in the batch whose id matches the current team and ignores the rest.
	 */
	TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
		@Override
		public void onUpdateTeams(List<Team> teams) {
			if (team == null) {
				return;
			}

			for (Team t : teams) {
				if (t.getId().equals(team.getId())) {
					updateTeamInfo(t);
					break;
				}
			}
		}

		@Override
		public void onRemoveTeam(Team team) {
			// A removed team matching the current one is passed to updateTeamInfo, so the title
			// and tip reflect its latest state.
			if (team == null || MyTeamActivity.this.team == null) {
				return;
			}
			if (team.getId().equals(MyTeamActivity.this.team.getId())) {
				updateTeamInfo(team);
			}
		}
	};

	/**
	 * Any member update reloads the fragment's message list. Member removal triggers nothing.
	 */
	TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
		@Override
		public void onUpdateTeamMember(List<TeamMember> members) {
			fragment.refreshMessageList();
		}

		@Override
		public void onRemoveTeamMember(List<TeamMember> members) {
		}
	};

	/**
	 * Every contact event reloads the message list: a friend added, updated or deleted, or a user
	 * added to or removed from the blacklist.
	 */
	ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
		@Override
		public void onAddedOrUpdatedFriends(List<String> accounts) {
			fragment.refreshMessageList();
		}

		@Override
		public void onDeletedFriends(List<String> accounts) {
			fragment.refreshMessageList();
		}

		@Override
		public void onAddUserToBlackList(List<String> account) {
			fragment.refreshMessageList();
		}

		@Override
		public void onRemoveUserFromBlackList(List<String> account) {
			fragment.refreshMessageList();
		}
	};

	@Override
	protected MessageFragment fragment() {
		// Reuses the launch extras as the fragment's arguments and adds the session type Team.
		Bundle arguments = getIntent().getExtras();
		arguments.putSerializable("type", SessionTypeEnum.Team);
		// Storing the new fragment in the field is what lets updateTeamInfo and the observers
		// reach it.
		fragment = new TeamMessageFragment();
		fragment.setArguments(arguments);
		fragment.setContainerId(R.id.message_fragment_container);
		return fragment;
	}

	@Override
	protected void initToolBar() {
		ToolBarOptions options = new NimToolBarOptions();
		// Fixed placeholder title. updateTeamInfo later calls setTitle with the team name and
		// member count.
		options.titleString = "群聊";
		setToolBar(R.id.toolbar, options);
	}

	@Override
	protected boolean enableSensor() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// The normal back handling runs first. If a back target was given, that activity is
		// brought forward with clear-top, which drops any activities above it in the task, and
		// this one finishes.
		super.onBackPressed();
		if (backToClass != null) {
			Intent intent = new Intent();
			intent.setClass(this, backToClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
