package com.prineria.awor.android.activity.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String USER_AGENT;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Log.d("KENALOG", "manufacturer " + android.os.Build.MANUFACTURER
                + " \n model " + android.os.Build.MODEL + " \n version " + android.os.Build.VERSION.SDK_INT
                + " \n versionRelease " + android.os.Build.VERSION.RELEASE + " \n buildId " + android.os.Build.ID
        );

        // Must be set before loadURL, which applies it in place of the WebView's default user
        // agent.
        USER_AGENT = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/43.0.2357.65 Mobile Safari/535.19";


        Log.d("KENALOG", USER_AGENT);

        webView = findViewById(R.id.web_view);

        // The request code 100 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            loadURL();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadURL() {
        // Settings and the client are applied before loadUrl so the first page already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(USER_AGENT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://dev.vendor.example/meet");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request is interrupted, so the length check
        // avoids reading index 0.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadURL();
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("WebActivity", "shouldOverrideUrlLoading: url:" + url);

            // Meeting links are handed over to the native Jitsi screen
            if (url.startsWith("intent://")) {
                // Decoding comes first because the prefix is matched against decoded text;
                // whatever follows the fixed prefix becomes the extra passed on.
                url = Uri.decode(url);
                url = url.replace("intent://links.vendor.example/?link=", "");
                Log.d("WebActivity", "hasil: url:" + url);
                startActivity(new Intent(WebViewActivity.this, JitsiNativeActivity.class).putExtra("url", url));
                // Finishing means back from the native screen does not return to this page.
                finish();
                return true;
            }


            // Returning false lets the WebView load every other URL itself.
            return false;

        }
    }
}
