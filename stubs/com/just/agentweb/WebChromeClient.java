package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb's WebChromeClient: page progress moves AgentWeb's progress line. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.progress(newProgress);
        }
    }
}
