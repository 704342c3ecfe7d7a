// Stand-in for AgentWeb's WebViewClient: the page callbacks a caller overrides, which the
// stand-in's DefaultWebClient passes on.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
