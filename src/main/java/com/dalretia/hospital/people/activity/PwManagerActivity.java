/*
 * Shows the password-management menu: a back button and two rows. Each row records an analytics
 * event through MobclickAgent and then starts either ForgetPwActivity or PwChangerActivity. The
 * screen keeps no other state and does not finish itself when it opens either one.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PwManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_pw_forget)
    RelativeLayout rlPwForget;
    @BindView(R.id.rl_pw_change)
    RelativeLayout rlPwChange;
    /**
     * Holds only the last Intent started; it is reassigned on each row click.
     */
    private Intent intent;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText(getResources().getString(R.string.pw_manager));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pw_manager;
    }


    @OnClick({R.id.iv_back, R.id.rl_pw_forget, R.id.rl_pw_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_pw_forget: //忘记密码
                // Logs the tap under the id Pwforget before launching, so every tap that reaches
                // this branch is counted.
                MobclickAgent.onEvent(this, "Pwforget");
                intent = new Intent(this, ForgetPwActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pw_change: //修改密码
                // Same pattern as the forget row, with the event id Pwedit, before the change
                // screen opens.
                MobclickAgent.onEvent(this, "Pwedit");
                intent = new Intent(this, PwChangerActivity.class);
                startActivity(intent);
                break;
        }
    }
}
