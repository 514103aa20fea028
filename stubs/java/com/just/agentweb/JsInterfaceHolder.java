// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

/** Registers Java objects that page scripts can call. */
public interface JsInterfaceHolder {

    /** Exposes the object to page scripts under this name (WebView#addJavascriptInterface). */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
