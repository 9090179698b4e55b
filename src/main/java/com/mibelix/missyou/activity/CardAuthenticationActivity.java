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
import com.mibelix.missyou.entity.CardAuthentication;
import com.mibelix.missyou.server.SyncHelper;

/**
 * 银行卡认证：取认证记录（提交时带其id），填写开户银行、卡号、预留手机号后提交，成功后关闭
 */
public class CardAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView statusTextView;
    private EditText bankNameEditText;
    private EditText cardCodeEditText;
    private EditText telephoneEditText;
    private Button submitButton;
    private CardAuthentication authentication;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 35://获取银行卡认证记录，取到后才能提交
                authentication = (CardAuthentication) msg.obj;
                statusTextView.setText(authentication.getStatus().name());
                submitButton.setEnabled(true);
                break;
            case 33:
                dismissLoadingDialog();
                ToastUtils.showShortToast("银行卡认证成功");
                finish();
                break;
            case 34:
            case 36:
                dismissLoadingDialog();
                ToastUtils.showShortToast((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_authentication);
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        bankNameEditText = (EditText) findViewById(R.id.bank_name_edittext);
        cardCodeEditText = (EditText) findViewById(R.id.card_code_edittext);
        telephoneEditText = (EditText) findViewById(R.id.telephone_edittext);
        submitButton = (Button) findViewById(R.id.submit_button);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        SyncHelper.getCardAuthentication(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_button:
                String bankName = bankNameEditText.getText().toString().trim();
                String cardCode = cardCodeEditText.getText().toString().trim();
                String telephone = telephoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cardCode) || TextUtils.isEmpty(telephone)) {
                    ToastUtils.showShortToast("请完善银行卡信息");
                } else {
                    showLoadingDialog("正在提交...");
                    SyncHelper.submitCardAuthentication(authentication.getId() + "", bankName, cardCode, telephone, handler);
                }
                break;
        }
    }
}
