// Stand-in for PrimWeb: an android.webkit.WebView placed in the given parent, with the builder
// chain, JS interface, JS calls, back handling and lifecycle its callers use.
package com.prim.primweb.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrimWeb {

    private final WebView webView;

    private PrimWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultUI() {
            return this;
        }

        public Builder useDefaultTopIndicator() {
            return this;
        }

        public Builder buildWeb() {
            return this;
        }

        public Builder lastGo() {
            return this;
        }

        public PrimWeb launch(String url) {
            WebView webView = newWebView(activity);
            webView.setWebViewClient(new WebViewClient());
            // Earlier WebView children of the parent are dropped first, so launching again into
            // the same parent leaves just one web view there.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof WebView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(webView, layoutParams);
            webView.loadUrl(url);
            return new PrimWeb(webView);
        }
    }

    public class JsInterface {
        @SuppressLint("JavascriptInterface")
        public JsInterface addJavaObject(Object object, String name) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class CallJsLoader {
        public void callJS(String method, String... params) {
            callJs(webView, method, params);
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestory() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public JsInterface getJsInterface() {
        return new JsInterface();
    }

    public CallJsLoader getCallJsLoader() {
        return new CallJsLoader();
    }

    public WebLifeCycle webLifeCycle() {
        return new WebLifeCycle();
    }

    public boolean handlerBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && handlerBack();
    }

    /** A WebView with JavaScript, DOM storage and page-wide viewport on; the AgentWeb stand-in uses it too. */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView newWebView(Activity activity) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }

    /** Runs method('param', ...) in the page; the AgentWeb stand-in uses it too. */
    public static void callJs(final WebView webView, String method, String... params) {
        StringBuilder js = new StringBuilder(method).append("(");
        for (int i = 0; i < params.length; i++) {
            js.append(i == 0 ? "'" : ",'").append(params[i].replace("'", "\\'")).append("'");
        }
        final String script = js.append(")").toString();
        // The script runs on the view's thread through post, so callJS may be called from any
        // thread and gets no result back.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
