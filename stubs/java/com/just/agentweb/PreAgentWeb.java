// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

/** A created AgentWeb before its first page load. */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the web settings; go() does this itself when it was not called. */
    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.applySettings();
            ready = true;
        }
        return this;
    }

    /** Loads the URL into the WebView (an empty URL loads nothing). */
    public AgentWeb go(String url) {
        ready();
        agentWeb.loadUrl(url);
        return agentWeb;
    }
}
