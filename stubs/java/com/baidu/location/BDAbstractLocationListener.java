// Stand-in for the Baidu Location SDK (com.baidu.location), not served by Maven Central: a plain stand-in with only the members this app calls; no positioning runs.
package com.baidu.location;

/** Receives locations from a LocationClient. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Diagnostic notes about a failed location; not sent by this stand-in. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
