// Stand-in for Capacitor's Bridge: a WebView that opens server.url of assets/capacitor.config.json.
package com.getcapacitor;

import android.content.Context;
import android.webkit.WebView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class Bridge {
    private final WebView webView;

    public Bridge(Context context) {
        webView = new WebView(context);
        webView.setWebViewClient(new BridgeWebViewClient(this));
        try (InputStream in = context.getAssets().open("capacitor.config.json")) {
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A config without server.url throws here, whereas Capacitor itself serves the bundled
            // web assets.
            webView.loadUrl(new JSONObject(config).getJSONObject("server").getString("url"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public WebView getWebView() {
        return webView;
    }
}
