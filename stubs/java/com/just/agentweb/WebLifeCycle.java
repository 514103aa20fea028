// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

/** Passes the screen's pause, resume and destroy on to the WebView. */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
