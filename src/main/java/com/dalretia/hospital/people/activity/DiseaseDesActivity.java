/*
 * Shows one disease's detail page in an embedded web view and lets the user share it. initData
 * reads the disease name and id from the launching intent, sets the title and calls initWeb.
 * initWeb places the web view inside rlDisease, loads the detail path for that id and exposes a
 * Java bridge to the page. The back button, hardware keys and the pause, resume and destroy
 * callbacks go to agentWeb first, so all of them rely on initWeb having already assigned it.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.webutils.JumpDoctorInterface;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class DiseaseDesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_shape)
    ImageView ivShape;

    private PrimWeb agentWeb;

    @BindView(R.id.rl_disease)
    RelativeLayout rlDisease;
    private String title = "";
    private String diseaseName;
    /**
     * Becomes 0 when the intent carries no id, and that 0 then appears in both the loaded URL and
     * the shared URL.
     */
    private int diseaseId;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        diseaseName = intent.getStringExtra(IntentConfig.DiseaseName);
        diseaseId = intent.getIntExtra(IntentConfig.DiseaseId, 0);
        titleTv.setText(diseaseName);
        initWeb();
    }

    private void initWeb() {
        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // rlDisease.
        agentWeb = PrimWeb.with(this)//传入Activity or Fragment
                .setWebParent(rlDisease, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(HttpUtils.HTTPS_URL + "/app#/DetailDisease/" + diseaseId);

        // Registers the bridge under the name "android", which is how page scripts reach
        // JumpDoctorInterface.
        agentWeb.getJsInterface().addJavaObject(new JumpDoctorInterface(this), "android");

        // Called after addJavaObject, so the android object is already registered when JumpApp
        // runs.
        agentWeb.getCallJsLoader().callJS("JumpApp");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease;
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // handlerBack returns true when the web view used the back step itself, for
                // example to go back a page. The activity closes only when it returns false.
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
            case R.id.iv_shape:
                {
                    // The shared link is the same detail path with extra query parameters,
                    // together with fixed title and description texts.
                    ShareThirdUtils.share(DiseaseDesActivity.this, "疾病", "", HttpUtils.HTTPS_URL + "/app#/DetailDisease/" + diseaseId+"?form=ios&doctorId=1041", diseaseName + "\n疾病深入解读，医师在线指导", "百姓医生疾病大全，疾病的百科全书");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the web view first, and only keys it does not handle reach the default
        // activity handling.
        if (agentWeb.handlerKeyEvent(keyCode, event)) {//替换 Activity 中的 onKeyDown

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and onResume likewise resumes it
        // before the activity's own resume.
        agentWeb.webLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.webLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy.
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
    }
}
