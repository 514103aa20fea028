/*
 * Supplies a HostnameVerifier that passes every hostname check to the platform's default verifier.
 * It fetches that default anew on each call, so a later
 * HttpsURLConnection.setDefaultHostnameVerifier change is picked up.
 */
package com.obdafen.commonlib.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifierFactory {

    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

}
