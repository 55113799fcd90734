/*
 * Hands each host name check to the platform's default HTTPS verifier, so it accepts exactly what
 * that verifier accepts.
 */
package com.ixrino.gfwallet.utils.netutils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class loads, so a default verifier set later through
     * setDefaultHostnameVerifier is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public boolean verify(String arg0, SSLSession arg1) {
        return PLATFORM_VERIFIER.verify(arg0, arg1);
    }
}
