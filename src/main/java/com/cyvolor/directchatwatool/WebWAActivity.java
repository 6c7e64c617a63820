/*
 * Shows one fixed web page in a WebView that fills the screen. onCreate turns on JavaScript and
 * DOM storage, keeps navigation inside the view, and loads WEB_URL. No state lives beyond the view
 * itself.
 */
package com.cyvolor.directchatwatool;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Opens WhatsApp Web in the app, from the hub (StartActivity). */
public class WebWAActivity extends AppCompatActivity {
    public static final String WEB_URL = "https://web.whatsapp.com/";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_wa);
        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are both off by default in a WebView. A script-driven page
        // needs them to run and to keep its local data between loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, following a link would hand the address to an outside browser.
        // The plain client keeps every navigation in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WEB_URL);
    }
}
