/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, taking the address and
 * title from the MarkConstant.URL and MarkConstant.TITLE intent extras. initData reads the extras
 * before initView uses them. Links followed inside the page load in the same view, and the back
 * area closes the screen.
 */
package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.MarkConstant;

/**
 * 网页页面：extra "url" 为地址，"title" 为标题
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleTextView;
    private WebView webView;
    private String url;
    private String title;

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initData must run before initView, because initView reads url and title.
        initData();
        initView();
    }

    private void initData() {
        url = getIntent().getStringExtra(MarkConstant.URL);
        title = getIntent().getStringExtra(MarkConstant.TITLE);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        webView = (WebView) findViewById(R.id.webview);
        titleTextView.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Without a URL extra the view stays blank and only the title is set.
        if (url != null) {
            webView.loadUrl(url);
        }
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
