/*
 * Shows a web page, whose address and heading come from the launching intent, inside a PrimWeb
 * view attached to the rlWeb container. createView builds the web view through initView and then
 * hides the share image, so its click branch is not reached while it stays hidden. Back clicks,
 * key events and the pause, resume and destroy callbacks are all forwarded to the one PrimWeb
 * instance that initWeb creates when the intent is present.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.prim.primweb.core.PrimWeb;

public class HelpPagerActivity extends BaseActivity {
    private static final String TAG = "HelpPagerActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_right2)
    ImageView ivShape;

    private String webUrl;
    private String title;
    /**
     * Read from the extra named hotNewsId, defaulting to 0, and used only to build the share link.
     */
    private int hotNewsId;//新闻id
    private String hotNewsTitle;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    private PrimWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_news;
    }

    /**
     * initWeb is marked for KitKat, and the annotation is repeated up the call chain so each
     * caller carries the same API requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
        ivShape.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        hotNewsId = getIntent().getIntExtra("hotNewsId", 0);
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra(IntentConfig.WebUrl);
            title = intent.getStringExtra(IntentConfig.Title);
            titleTv.setText(title);
            initWeb(webUrl);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back button closes the screen only when handlerBack reports false.
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
            case R.id.iv_right2:
                // isFastClick drops repeated taps so the share call is not made several times in a
                // row.
                if (AppHelper.isFastClick()) return;
                // The share link is the news detail URL followed by the id, e.g. id 42 gives
                // HotNewsDesUrl + "42?form=ios&doctorId=".
                ShareThirdUtils.share(this, "疾病", "", UrlCommon.HotNewsDesUrl + hotNewsId + "?form=ios&doctorId=", hotNewsTitle, "专业学术资讯，尽在百姓医生");
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initWeb(String url) {
        // -1, -1 is MATCH_PARENT on both axes, so the web view fills rlWeb; the chain ends with
        // launch, which starts loading url, and the result is kept in agentWeb.
        agentWeb = PrimWeb.with(this)                     // 传入Activity
                .setWebParent(rlWeb, new LinearLayout.LayoutParams(-1, -1))  // 传入WebView 的父控件
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys PrimWeb consumes stop here; all others go to the default handling.
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // In all three lifecycle callbacks the web view is notified before the activity's own
        // super call.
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
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
    }

}
