// Stand-in for AgentWeb's web client: keeps web links in the WebView, drops links to other apps
// as configured, and shows the main-frame error view when the page fails.
package com.just.agentweb;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        ASK, DISALLOW
    }

    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private final View errorView;
    private final WebViewClient client;

    DefaultWebClient(OpenOtherPageWays ways, boolean interceptUnknownUrl, View errorView, WebViewClient client) {
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.errorView = errorView;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        // ASK opens the other app at once with no prompt, where AgentWeb first asks the user.
        if (ways == OpenOtherPageWays.DISALLOW) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.getContext().startActivity(intent);
            return true;
        }
        return interceptUnknownUrl;
    }

    /**
     * Not passed on to the caller's client, nor is onReceivedError; AgentWeb passes each callback
     * on.
     */
    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (errorView != null && request.isForMainFrame()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
