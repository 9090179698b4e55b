package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.view.LoadingButton;

/**
 * 修改密码页面
 */
public class ChangePasswdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText oldPasswdEditText;//原密码
    private EditText passwdEditText;//新密码
    private EditText asurePasswdEditText;//确认新密码
    private LoadingButton submitButton;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 53://修改成功
                submitButton.finishLoading(new LoadingButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        showResultDialog(1, "密码修改成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                finish();
                            }
                        });
                    }
                });
                break;
            case 54://修改失败
                submitButton.finishLoading();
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
        setContentView(R.layout.activity_change_passwd);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        oldPasswdEditText = (EditText) findViewById(R.id.old_passwd_edittext);
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
        asurePasswdEditText = (EditText) findViewById(R.id.asure_passwd_edittext);
        submitButton = (LoadingButton) findViewById(R.id.submit_button);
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
                final String oldPasswd = oldPasswdEditText.getText().toString();
                if (oldPasswd.length() == 0) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!passwdEditText.getText().toString().equals(asurePasswdEditText.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (passwdEditText.getText().toString().length() < 6) {
                    Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
                    break;
                }
                final String newPasswd = passwdEditText.getText().toString();
                submitButton.startLoading(new LoadingButton.OnStartListener() {
                    @Override
                    public void onStart() {
                        SyncHelper.changePasswd(oldPasswd, newPasswd, handler);
                    }
                });
                break;
        }
    }
}
