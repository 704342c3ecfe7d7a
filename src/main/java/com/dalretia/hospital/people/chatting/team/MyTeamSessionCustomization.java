/*
 * Customization for team chats. It adds one toolbar button that opens the team info page only
 * while the user is still a member. The constructor also installs a session listener through a
 * static NimUIKit setter, so each new instance replaces the previous one; in team chats it opens a
 * doctor profile when another sender's avatar is tapped. The chat closes when the team info page
 * returns a dismiss or quit reason.
 */
package com.dalretia.hospital.people.chatting.team;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.TeamDocInfoActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

public class MyTeamSessionCustomization extends SessionCustomization {
    public  MyTeamSessionCustomization(){
        // Checks only the local team provider. A null team or a team the user no longer belongs to
        // shows a toast and keeps the page; otherwise it opens the team info page for this
        // session.
        OptionsButton buttons = new OptionsButton() {
            @Override
            public void onClick(final Context context, View view, String sessionId) {
                Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
                if(team==null||!team.isMyTeam()){
                    ToastUtils.mytoast(context,"您已退出本群或本群已解散，留在此页面");
                }else
                    TeamInfoActivity.start(context, sessionId);
            }
        };

        buttons.iconId = R.drawable.nim_ic_message_actionbar_team;

        // Replaces any inherited button list with a list holding only this one button.
        this.buttons=new ArrayList<>();
        this.buttons.add(buttons);

        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 头像点击事件处理，一般用于打开用户资料页面
                if(message.getSessionType() == SessionTypeEnum.Team){
                    String account=message.getFromAccount();
                    if(!account.equals(NimUIKit.getAccount())){
                        Intent doctorInfo = new Intent(context, TeamDocInfoActivity.class);
                        // Treats everything after the first five characters of the account as the
                        // numeric doctor id; for example, "abcde123" gives 123. An account shorter
                        // than five characters throws StringIndexOutOfBoundsException, and a
                        // non-numeric tail throws NumberFormatException.
                        doctorInfo.putExtra(IntentConfig.DoctorId,Integer.valueOf(account.substring(5)));
                        context.startActivity(doctorInfo);
                    }
                }

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                // 头像长按事件处理，一般用于群组@功能，或者弹出菜单，做拉黑，加好友等功能

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                // 已读回执事件处理
            }
        });


    }

   @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
       // Only TeamInfoActivity.REQUEST_CODE with RESULT_OK is handled. The page closes when the
       // reason extra says the team was dismissed or quit; any other reason keeps it open.
       if(requestCode == TeamInfoActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK ){
           String result = data.getStringExtra("RESULT_EXTRA_REASON");
           boolean isclose = result != null &&  (result.equals("RESULT_EXTRA_REASON_DISMISS")
                   || result.equals("RESULT_EXTRA_REASON_QUIT"));
           if(isclose){
               activity.finish();
           }
       }
    }

    /**
     * Inflates the alert_update layout into an AlertDialog. The dialog is shown first and its
     * window content is replaced afterwards; new ColorDrawable() has color 0, which gives the
     * window a transparent background. Touches outside the dialog do not cancel it.
     */
    private static void showNotify(final Context context,String title, String content){
        View update_view = LayoutInflater.from(context).inflate(R.layout.alert_update,null);
        final AlertDialog editDialog = new AlertDialog.Builder(context).create();
        editDialog.show();
        editDialog.getWindow().setContentView(update_view);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancle_rela = (RelativeLayout) update_view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout ok_rela = (RelativeLayout) update_view.findViewById(R.id.update_dialog_ok);
        TextView tv_title = (TextView) update_view.findViewById(R.id.update_diglog_data);
        TextView tv_ok = (TextView)update_view.findViewById(R.id.tv_updata);
        TextView tv_content = (TextView)update_view.findViewById(R.id.update_dialog_info);
        tv_title.setText("温馨提示");
        // Only the exact string "会诊室" selects the first message, and any other content selects the
        // second. Null content throws here.
        if(content.equals("会诊室")){
            tv_content.setText("您已退出本群或本群已解散，留在此页面?");
        }else{
            tv_content.setText("您已被移出本群或本群已解散,是否删除该群?");
        }
        tv_ok.setText("确定");
        // Both the cancel and the confirm area only dismiss the dialog.
        cancle_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        ok_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }
}
