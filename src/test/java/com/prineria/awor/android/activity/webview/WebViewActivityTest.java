package com.prineria.awor.android.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;

import org.junit.Test;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void intentLinkGoesToTheNativeMeeting() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity web = start(WebViewActivity.class, new Intent(context, WebViewActivity.class));
        assertEquals("https://dev.vendor.example/meet", shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // What the page navigates to, as the web engine hands it over.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://dev.vendor.example/meet/abc"));
        // Returning false lets the WebView load the page itself, so no activity is started.
        assertNull(nextStarted(web));

        String meet = "https://rtc.vendor.example/abc?jwt=t#subject=Rapat Pagi&server=https://dev.vendor.example";
        // The meeting URL is encoded into the link query value; the started intent must carry it
        // decoded and identical to meet.
        client.shouldOverrideUrlLoading(web.webView, "intent://links.vendor.example/?link=" + Uri.encode(meet));
        Intent started = nextStarted(web);
        assertEquals(JitsiNativeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(meet, started.getStringExtra("url"));
        assertTrue(web.isFinishing());
    }
}
