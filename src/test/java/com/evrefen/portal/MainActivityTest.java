/*
 * Robolectric tests that start the app through its launcher intent, take the WebView its Bridge
 * builds, and check both the first URL it loads and how its WebViewClient answers HTTP basic-auth
 * requests for different hosts.
 */
package com.evrefen.portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static WebView launch() {
        // Resolving through the package manager proves the manifest makes MainActivity the
        // launcher entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evrefen.portal");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs onCreate and later lifecycle steps, so the Bridge and its WebView exist
        // before the tests use them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().getBridge().getWebView();
    }

    private static String answer(WebView view, String host) {
        // A one-element array lets the anonymous handler record its outcome; null remains if the
        // client calls neither proceed nor cancel.
        String[] seen = {null};
        shadowOf(view).getWebViewClient().onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                seen[0] = username + ":" + password;
            }

            @Override
            public void cancel() {
                seen[0] = "cancel";
            }
        }, host, "realm");
        return seen[0];
    }

    @Test
    public void launcherOpensPortal() {
        // The stub Bridge loads the server.url value from capacitor.config.json.
        assertEquals("https://portal-host.example", shadowOf(launch()).getLastLoadedUrl());
    }

    @Test
    public void basicAuthOnlyForPortalHost() {
        WebView view = launch();
        assertEquals("guest:PORTAL_PASSWORD_PLACEHOLDER", answer(view, "portal-host.example"));
        assertEquals("guest:PORTAL_PASSWORD_PLACEHOLDER", answer(view, "app.portal-host.example"));
        // This name ends with the portal host but is not a dot-separated subdomain, so it must be
        // refused.
        assertEquals("cancel", answer(view, "otherportal-host.example"));
        assertEquals("cancel", answer(view, null));
    }
}
