package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.URLConstant;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;

/**
 * 借款协议：展示协议页面和借款金额，确认后提交借款
 */
public class LoanProtocolActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView loanMoneyTextView;
    private WebView webView;
    private Button submitButton;
    /**
     * LoanActivity传来的借款金额，单位同额度字段
     */
    private long money;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 73://借款成功
                dismissLoadingDialog();
                showResultDialog(1, "借款申请成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
                break;
            case 80://借款失败
                dismissLoadingDialog();
                submitButton.setEnabled(true);
                String error = (String) msg.obj;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShortToast(error);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_protocol);
        initData();
        initView();
    }

    private void initData() {
        money = getIntent().getLongExtra("item", 0);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        loanMoneyTextView = (TextView) findViewById(R.id.loan_money_textview);
        webView = (WebView) findViewById(R.id.webview);
        submitButton = (Button) findViewById(R.id.submit_button);
        loanMoneyTextView.setText(CodeUtil.formatMoney(money) + "元");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URLConstant.LOAN_PROTOCOL_URL);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_button:
                submitButton.setEnabled(false);
                showLoadingDialog("正在提交...");
                SyncHelper.loan(String.valueOf(money), "", handler);
                break;
        }
    }
}
