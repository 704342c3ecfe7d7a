/*
 * Shows the explanation of one lab test (its name, description, reference values, clinical meaning
 * and precautions) taken from intent extras, and lets the user share a web page for that test. The
 * name and the test id are kept in fields because the share click needs them after createView has
 * run.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class LabDesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_analysis_name)
    TextView tvAnalysisName;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_cankaozhi)
    TextView tvCankaozhi;
    @BindView(R.id.tv_linchaung)
    TextView tvLinchaung;
    @BindView(R.id.tv_zhuyi)
    TextView tvZhuyi;
    private String name;
    private int sechemId;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        // With no intent nothing is set, which leaves the title and text views empty and sechemId
        // at 0.
        if (intent != null) {
            name = intent.getStringExtra(IntentConfig.LabName);
            String shuoming = intent.getStringExtra(IntentConfig.LabDes);
            String cankaoZhi = intent.getStringExtra(IntentConfig.LabRefer);
            String linchuang = intent.getStringExtra(IntentConfig.LabClinical);
            String zhuyi = intent.getStringExtra(IntentConfig.LabAttention);
            // A missing id defaults to 0, which then goes into the shared link.
            sechemId = getIntent().getIntExtra(IntentConfig.LabId, 0);
            titleTv.setText(getResources().getString(R.string.laboratory));
            tvAnalysisName.setText(name);
            tvShuoming.setText(shuoming);
            tvCankaozhi.setText(cankaoZhi);
            tvLinchaung.setText(linchuang);
            tvZhuyi.setText(zhuyi);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_read;
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shape:
                // The link carries sechemId as its id parameter together with a fixed doctorId.
                // The test name and a fixed line of text are passed with it to ShareThirdUtils.
                String url = "https://www.clinic-app.example/app#/testSheetDetail?id=" + sechemId + "&doctorId=1041";
                ShareThirdUtils.share(LabDesActivity.this, getResources().getString(R.string.laboratory), "", url, name, "帮您看懂化验单。");
                break;
        }
    }
}
