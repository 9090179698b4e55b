package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.tools.CacheUtil;

/**
 * 贷款超市：黑名单用户由首页跳转，展示MainActivity缓存的jumpUrl页面
 */
public class LoanMarketActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private WebView webView;

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_market);
        initView();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(CacheUtil.getString("jumpUrl", ""));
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
