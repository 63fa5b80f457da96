/*
 * Hosts the app in a Capacitor bridge activity and, once the bridge exists, swaps in a WebView
 * client that answers HTTP Basic auth challenges from one host and its subdomains with fixed
 * credentials, leaving all other challenges to the inherited handling.
 */
package com.evrefen.portal;

import android.os.Bundle;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebViewClient;

public class MainActivity extends BridgeActivity {
    // Basic auth credentials the WebView answers with for the portal host.
    private static final String PORTAL_BASIC_USER = "guest";
    private static final String PORTAL_BASIC_PASS = "PORTAL_PASSWORD_PLACEHOLDER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the attach step below returns early when the bridge or its WebView is
        // not yet available.
        super.onCreate(savedInstanceState);

        // Replace Capacitor's WebViewClient so we can answer Basic auth for the portal host and its subdomains.
        attachPortalBasicAuthHandler();
    }

    private void attachPortalBasicAuthHandler() {
        if (getBridge() == null || getBridge().getWebView() == null) {
            return;
        }
        WebView webView = getBridge().getWebView();
        // Extending BridgeWebViewClient keeps Capacitor's other WebView callbacks while overriding
        // only auth.
        webView.setWebViewClient(new BridgeWebViewClient(getBridge()) {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Because the suffix check includes the leading dot, "a.portal-host.example"
                // matches but "xportal-host.example" does not.
                if (host != null && (host.equals("portal-host.example") || host.endsWith(".portal-host.example"))) {
                    handler.proceed(PORTAL_BASIC_USER, PORTAL_BASIC_PASS);
                    return;
                }
                // Non-matching or null hosts get the inherited response.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        });
    }
}
