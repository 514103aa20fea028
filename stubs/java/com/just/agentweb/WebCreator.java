// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView that AgentWeb created. */
public interface WebCreator {

    WebView getWebView();
}
