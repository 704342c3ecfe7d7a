/*
 * Shows a news article or video detail page inside an AgentWeb view and lets the user share it.
 * createView reads the launch extras into fields, builds the page URL with the user id and an
 * encrypted token, and passes it to initWeb. initWeb builds the web view, loads the page, calls
 * the page's payFun function after each load and exposes a Java bridge named android that carries
 * payNumber and hotNewsId. The share button builds an outward link from the same extras.
 * setWebData sets up a plain WebView with its own routing, and InJavaScriptLocalObj receives page
 * HTML from the script that setup injects.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.TokenIdUtils;
import com.dalretia.hospital.people.webutils.AndroidInterface_AgentWeb;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.iv_right2)
    ImageView iv_right;

    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    /**
     * Article id from the hotNewsId extra, 0 when absent. It is appended directly after the base
     * URL in both the page link and the share link, and it is passed to the JS bridge.
     */
    private int hotNewsId;

    private String hotNewsTitle;

    private int hotNewType;

    /**
     * Amount from the PayNumber extra, 0.0 when absent. This class only hands it to the JS bridge
     * and does not use it otherwise.
     */
    private double payNumber;

    private String photoUrl;

    /**
     * From the doctorId extra, 0 when absent. It appears only in the shared link.
     */
    private int doctorId;
    /**
     * Public and set once in initWeb. The onPageFinished callback reads it back to reach the
     * page's JavaScript.
     */
    public AgentWeb mAgentWeb;

    /**
     * When type is non-empty, doc_info is read from the intent and used as the share description.
     * When type is null or empty, doc_info stays null and a fixed tagline is shared instead.
     */
    private String type;
    private String doc_info;

    @Override
    public int getLayoutId() {
        // The layout must contain iv_back, title_tv, iv_right2 and rl_web, because the binder
        // requires all four.
        return R.layout.activity_hot_news;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        //白色状态栏，黑色文字
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Locks this activity to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Numeric extras fall back to 0 and string extras to null, so a launch without extras
        // still builds a URL, with id 0.
        hotNewsId = getIntent().getIntExtra("hotNewsId", 0);
        hotNewType = getIntent().getIntExtra(IntentConfig.HotNewType, 0);
        payNumber = getIntent().getDoubleExtra(IntentConfig.PayNumber, 0.00);
        hotNewsTitle = getIntent().getStringExtra(IntentConfig.HotNewTitle);
        photoUrl = getIntent().getStringExtra(IntentConfig.PhotoUrl);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        type = getIntent().getStringExtra("type");
        if (!(type == null || type.isEmpty())) {
            // doc_info can still be null here if its extra is missing.
            doc_info = getIntent().getStringExtra("doc_info");
        }
        title_tv.setText("详情");

        // The right-hand icon becomes visible and shows the share drawable; taps on it go to the
        // iv_right2 branch of onViewClicked.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_share_doc);

        String mHotNewsUrl;
        // Only hotNewType DataCommon.IsVideo picks the video base URL. Any other value, including a
        // missing extra (0), uses the article URL. Both append customerId and a freshly encrypted
        // token on every creation.
        if (hotNewType == DataCommon.IsVideo) {
            mHotNewsUrl = UrlCommon.HotNewsVideoDesUrl + hotNewsId + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken();
        } else {
            mHotNewsUrl = UrlCommon.HotNewsDesUrl + hotNewsId + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken();
        }
        initWeb(mHotNewsUrl);
    }

    /**
     * Builds the AgentWeb inside rlWeb so that it fills its parent (-1 is MATCH_PARENT for both
     * sizes). It adds a progress indicator with colour -1 and height 3, strict security, and an
     * error page that refreshes on a tap anywhere. Links that would open another app are refused,
     * and unknown URL schemes are intercepted.
     */
    private void initWeb(String url) {
        // Order matters: the page is requested in go(url) first. The JS bridge below dereferences
        // mAgentWeb, so it must stay after this assignment. payFun is called once the page has loaded.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWeb, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setWebViewClient(new com.just.agentweb.WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String pageUrl) {
                        super.onPageFinished(view, pageUrl);
                        // Runs after every page load finishes, not only the first, and calls
                        // payFun with no arguments each time.
                        mAgentWeb.getJsAccessEntrace().quickCallJs("payFun");
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);
        AgentWebConfig.debug();
        // The page reaches this object as window.android; it is built from this AgentWeb, this
        // activity, and the payNumber and hotNewsId read in createView.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface_AgentWeb(mAgentWeb, this, payNumber, hotNewsId));
    }

    @OnClick({R.id.iv_back, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right2:
                // Taps that AppHelper.isFastClick flags are ignored; only the others log the
                // analytics event and open sharing.
                if (!AppHelper.isFastClick()) {
                    //分享
                    //友盟统计
                    MobclickAgent.onEvent(this, "Detailshare");
                    if (!(type == null || type.isEmpty())) {
                        // The shared link always uses HotNewsDesUrl, even when hotNewType is
                        // DataCommon.IsVideo. It carries form=ios and doctorId rather than the
                        // user id and token, and doctorId is 0 if the extra was absent.
                        ShareThirdUtils.share(ScanActivity.this, "", photoUrl, UrlCommon.HotNewsDesUrl + hotNewsId + "?form=ios&doctorId=" + doctorId, hotNewsTitle, doc_info);
                    } else {
                        // With no type, the fixed tagline takes doc_info's place; otherwise the
                        // arguments match the branch above.
                        ShareThirdUtils.share(ScanActivity.this, "", photoUrl, UrlCommon.HotNewsDesUrl + hotNewsId + "?form=ios&doctorId=" + doctorId, hotNewsTitle, "专业学术资讯，尽在百姓医生");
                    }
                }
                break;
        }
    }

    /**
     * Sets up a plain WebView and loads data into it: a string starting with http is loaded as a
     * URL, anything else as inline UTF-8 HTML. A null webView returns at once, but data must not
     * be null because startsWith is called on it. JavaScript, DOM storage, file access and, on API
     * 21+, mixed content are switched on, and caching is off.
     */
    private void setWebData(String data, WebView webView) {
        if (webView == null) {
            return;
        }
        //获取webSettings对象
        WebSettings webSettings = webView.getSettings();
        //设置打开新窗口模式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkLoads(false);
        //支持离线
        webSettings.setDomStorageEnabled(true);
        //解决图片不显示问题
        webSettings.setLoadsImagesAutomatically(true);
        //关闭缓存模式，不需要频繁读取新加载的文章
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //让页面加载规则为SINGLE_COLUMN
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        //开启js的功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持无限缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //根据文章内容调整文字大小
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // On API 19+ this replaces the SINGLE_COLUMN algorithm set above; older versions keep
            // SINGLE_COLUMN and get the largest text size instead.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);  //此方法api默认被标注为过期api
        }
        /* 设置Web路由 */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https URLs are loaded in this same view.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme, such as tel: or mailto:, goes to the system as an ACTION_VIEW
                // intent. If no app handles it, the exception is printed and the page stays as it
                // is; returning true keeps the WebView from loading it.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, the inner HTML of the html element, wrapped in head tags, is
                // passed to window.local_obj.showSource. That name reaches InJavaScriptLocalObj
                // only when an instance is registered under local_obj.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                //证书校验失败时终止请求
                handler.cancel();
            }
        });
        /* 设置Web视图 */
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int pos) {
                super.onProgressChanged(webView, pos);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Returning true consumes long presses on images and image links, so no default action
        // follows for them; other long presses fall through to the WebView.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                int type = result.getType();
                return type == WebView.HitTestResult.IMAGE_TYPE //这是一个长按图片
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE; //这是一个长按图片链接
            }
        });
        //支持https和http两类
        if (data.startsWith("http")) {
            webView.loadUrl(data);
        } else {
            //富文本加载原数据
            webView.loadData(data, "text/html; charset=utf-8", "utf-8");
        }
    }

    /**
     * Target of the injected script; as a JavascriptInterface method, showSource runs on a WebView
     * background thread, not the UI thread.
     */
    public class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // Cuts out the first flat JSON object from pages that mention returnCode. For
            // '<p>{"returnCode":0}</p>', cutting at the first '{' gives '{"returnCode":0}</p>',
            // cutting before the first '}' gives '{"returnCode":0', and the '}' is then added
            // back. Nested braces end the cut early. Input with returnCode but no '{', or no '}'
            // after it, makes substring throw.
            if (html.contains("returnCode")) {
                String substring = html.substring(html.indexOf("{"));
                String substring1 = substring.substring(0, substring.indexOf("}"));
                String json = substring1 + "}";
                //抽取出页面中返回的json数据
                Gson gson = new Gson();
            }
        }
    }
}
