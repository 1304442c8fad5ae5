/*
 * Loads the address from the intent into a WebView with JavaScript on, and closes when the back
 * icon is tapped.
 */
package com.minelor.crame.ui.activity.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.crame.R;
import com.minelor.crame.ui.base.BaseActivity;

/**
 * Shows the page at the "url" extra.
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after initWidget, so mWebView is already set.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
