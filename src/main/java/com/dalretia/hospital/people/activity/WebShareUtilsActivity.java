/*
 * Shows a web page given by URL in a WebView, with a share action in the title bar. The URL and
 * title come from the starting intent. JavaScript and DOM storage are turned on, and links open
 * inside the WebView. Both the title-bar back button and the hardware back key step back through
 * page history first and close the screen only when there is none. Results from the share flow are
 * forwarded to UMShareAPI in onActivityResult, and the WebView is destroyed together with the
 * activity.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 网页详情（首页轮播图等），右上角可分享
 */
public class WebShareUtilsActivity extends BaseActivity {
    private WebView webView;
    /**
     * Null when the intent has no URL; then nothing loads and share receives null.
     */
    private String webUrl;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_share;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra(IntentConfig.WebUrl);
        title = getIntent().getStringExtra(IntentConfig.Title);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        titleTv.setText(title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("分享");
        webView = (WebView) findViewById(R.id.web_share);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when AppHelper.isFastClick reports a rapid repeated tap.
                if (AppHelper.isFastClick()) return;
                ShareThirdUtils.share(WebShareUtilsActivity.this, "", "", webUrl, title, "专业学术资讯，尽在百姓医生");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive results from the apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released along with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
