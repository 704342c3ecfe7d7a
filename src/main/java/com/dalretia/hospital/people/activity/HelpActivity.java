/*
 * Shows a web page in a WebView whose address and heading come from the launching intent, with
 * back navigation that walks the page history before closing the screen. initView runs from
 * createView: it reads the intent extras, sets zoom and layout options by SDK level, starts
 * loading, and installs the clients and the back-button listener. The back button in the layout
 * and the hardware back key follow the same rule: go back in the WebView if it has history,
 * otherwise finish.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class HelpActivity extends BaseActivity {
    /**
     * Created in initView and used by onKeyDown and the back listener.
     */
    private WebView web;


    private String webUrl;
    private TextView title_tv;
    private ImageView iv_back;//返回键
    private String title = "";
    private ImageView loadpic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back = view.findViewById(R.id.iv_back);
        title_tv = view.findViewById(R.id.title_tv);
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent is null, webUrl stays null and the title view keeps whatever its
            // layout set.
            webUrl = intent.getStringExtra(IntentConfig.WebUrl);
            title = intent.getStringExtra(IntentConfig.Title);
            title_tv.setText(title);
        }
        web = view.findViewById(R.id.help_wb);
        WebSettings webSettings = web.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//支持放大缩小
        // SDK 19 is KitKat; below it the page is reflowed to a single column, from it on the page
        // uses its own wide viewport and is zoomed out to fit the screen.
        if (Build.VERSION.SDK_INT < 19) {//如果版本号低于19
            // 使用单列显示
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕
        } else {
            webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
            webSettings.setLoadWithOverviewMode(true); //是否使用预览模式加载界面
        }
        web.loadUrl(webUrl);
        // Returning true after loading the URL in the same view keeps every followed link inside
        // this WebView instead of handing it to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用当前WebView加载新的Url
                view.loadUrl(url);
                return true;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onKeyDown: step back through page history first, close the screen
                // only when there is none.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
            }
        });

        // The progress callback is empty, so loading progress is not shown anywhere.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys fall through to default handling; with no history the screen is finished and
        // the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
