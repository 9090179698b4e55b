package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AlipayAuthentication;
import com.mibelix.missyou.server.SyncHelper;

/**
 * 支付宝认证：取认证记录（提交时带其id），填写支付宝账号和密码后提交，成功后关闭
 */
public class AlipayAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView statusTextView;
    private EditText accountEditText;
    private EditText passwdEditText;
    private Button submitButton;
    private AlipayAuthentication authentication;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 25://获取支付宝认证记录，取到后才能提交
                authentication = (AlipayAuthentication) msg.obj;
                statusTextView.setText(authentication.getStatus().name());
                submitButton.setEnabled(true);
                break;
            case 23:
                dismissLoadingDialog();
                ToastUtils.showShortToast("支付宝认证成功");
                finish();
                break;
            case 24:
            case 32:
                dismissLoadingDialog();
                ToastUtils.showShortToast((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_authentication);
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        accountEditText = (EditText) findViewById(R.id.account_edittext);
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
        submitButton = (Button) findViewById(R.id.submit_button);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        SyncHelper.getAlipayAuthentication(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_button:
                String account = accountEditText.getText().toString().trim();
                String passwd = passwdEditText.getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(passwd)) {
                    ToastUtils.showShortToast("请输入支付宝账号和密码");
                } else {
                    showLoadingDialog("正在提交...");
                    SyncHelper.submitAlipayAuthentication(account, passwd, authentication.getId() + "", handler);
                }
                break;
        }
    }
}
