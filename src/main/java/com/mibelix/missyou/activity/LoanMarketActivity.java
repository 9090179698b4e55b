package com.mibelix.missyou.activity;

import android.os.Bundle;

import com.mibelix.missyou.R;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.tools.CacheUtil;

/**
 * 贷款超市：黑名单用户由首页跳转，展示MainActivity缓存的jumpUrl页面
 */
public class LoanMarketActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(MarkConstant.URL, CacheUtil.getString("jumpUrl", ""));
        getIntent().putExtra(MarkConstant.TITLE, getString(R.string.screens_loan_market_title));
        super.onCreate(savedInstanceState);
    }
}
