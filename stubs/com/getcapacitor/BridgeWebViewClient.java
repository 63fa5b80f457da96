// Stand-in for Capacitor's BridgeWebViewClient: the WebViewClient the Bridge installs.
package com.getcapacitor;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(Bridge bridge) {
    }
}
