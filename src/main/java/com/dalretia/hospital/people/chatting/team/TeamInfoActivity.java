/*
 * Team info screen: shows a team's name, member count and member names, and lets the user leave
 * the team. start puts the team id in an intent extra; onCreate reads it, looks up the team and
 * its members through the UIKit team provider, and adds one TextView per member. Leaving calls the
 * NIM team service asynchronously; on success the activity returns RESULT_OK with a quit reason
 * extra and closes, and on failure it shows a toast and stays open.
 */
package com.dalretia.hospital.people.chatting.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 群资料：群名和成员，退出群聊
 */
public class TeamInfoActivity extends AppCompatActivity {

    private static final String EXTRA_ID = "EXTRA_ID";
    /**
     * Request code used when launched from an Activity, so the caller can match the quit result in
     * its result callback.
     */
    static final int REQUEST_CODE = 4;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, TeamInfoActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        // Only an Activity can receive a result; other contexts start a plain activity and never
        // see the quit result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_info);
        ((TextView) findViewById(R.id.nim_toolbar_title)).setText(R.string.nim_team_info_title);
        findViewById(R.id.nim_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final so the quit click listener below can capture it.
        final String tid = getIntent().getStringExtra(EXTRA_ID);
        // If the provider has no team for this id, the raw id is shown in place of the name.
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        ((TextView) findViewById(R.id.nim_team_name)).setText(team == null ? tid : team.getName());

        // The count label and the name rows both come from this one list, so they always agree.
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(tid);
        ((TextView) findViewById(R.id.nim_team_member_count)).setText("群成员(" + members.size() + "人)");
        LinearLayout memberList = (LinearLayout) findViewById(R.id.nim_team_members);
        for (TeamMember member : members) {
            TextView name = new TextView(this);
            // Padding values are raw pixels and the text size is in sp, not dimension resources.
            name.setPadding(24, 16, 24, 16);
            name.setTextSize(15);
            // Shows the display name resolved from the member account rather than the bare account
            // id.
            name.setText(UserInfoHelper.getUserDisplayName(member.getAccount()));
            memberList.addView(name);
        }
        findViewById(R.id.nim_team_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitTeam(tid);
            }
        });
    }

    /** Leaves the team; the chat closes on the quit result (MyTeamSessionCustomization). */
    private void quitTeam(String tid) {
        NIMClient.getService(TeamService.class).quitTeam(tid).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The extra key and value are plain strings; the receiving side must compare
                // against exactly these texts.
                setResult(RESULT_OK, new Intent().putExtra("RESULT_EXTRA_REASON", "RESULT_EXTRA_REASON_QUIT"));
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception both only toast; the activity stays open so the user can
                // try again.
                ToastUtils.mytoast(TeamInfoActivity.this, "退出群聊失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.mytoast(TeamInfoActivity.this, "退出群聊失败");
            }
        });
    }
}
