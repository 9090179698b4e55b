/*
 * Phone-and-password login screen. A tap on the login button validates the inputs, starts the
 * button's loading animation and, once that has started, hands the credentials to SyncHelper.login
 * along with the inherited handler. The result comes back through onHandleReceive. On success the
 * animation finishes, a LOGIN_SUCCEED broadcast limited to this package goes out, the main screen
 * opens if this activity is the task root, and the screen closes. On failure the animation stops
 * and any error text is shown, while the two underline views recolour as their fields gain or lose
 * focus.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.LoadingButton;

/**
 * 登录页面：手机号+密码登录，SyncHelper保存token/ACCOUNT/PASSWD
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private LinearLayout backLayout;
    private EditText telephoneEditText;//手机号
    private EditText passwdEditText;//密码
    private View telephoneMarkLine;
    private View passwdMarkLine;
    private LoadingButton loginButton;//登录
    private TextView registerTextView;//注册
    private TextView forgetPasswdTextView;//忘记密码

    @Override
    protected void onHandleReceive(Message msg) {
        // Codes 1 and 2 are the login outcomes posted to the handler; BaseActivity's shared switch
        // has already seen every message before it reaches here, and other codes pass through
        // untouched.
        switch (msg.what) {
            case 1://登录成功
                // The broadcast, the navigation and finish all wait for the button's finish
                // animation, so the screen never closes while the animation is still running.
                loginButton.finishLoading(new LoadingButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // 通知各Fragment重新获取数据(onRelogin)
                        sendBroadcast(new Intent(MarkConstant.LOGIN_SUCCEED).setPackage(getPackageName()));
                        // 退出登录后主页已关闭，登录页下面没有页面时回到主页
                        if (isTaskRoot()) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
                break;
            case 2://登录失败
                loginButton.finishLoading();
                // msg.obj is cast to String; a null or empty message shows no toast, leaving only
                // the stopped loading state as feedback.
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
        setContentView(R.layout.activity_login);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        telephoneEditText = (EditText) findViewById(R.id.telephone_edittext);
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
        telephoneMarkLine = findViewById(R.id.telephone_markline);
        passwdMarkLine = findViewById(R.id.passwd_markline);
        loginButton = (LoadingButton) findViewById(R.id.login_button);
        registerTextView = (TextView) findViewById(R.id.register_textview);
        forgetPasswdTextView = (TextView) findViewById(R.id.forget_passwd_textview);

        telephoneEditText.setOnFocusChangeListener(this);
        passwdEditText.setOnFocusChangeListener(this);
        backLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        forgetPasswdTextView.setOnClickListener(this);
    }

    /**
     * The handler is built on the main looper in BaseActivity, so the result is delivered to
     * onHandleReceive on the main thread.
     */
    private void login(String telephone, String passwd) {
        SyncHelper.login(telephone, passwd, handler);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.telephone_edittext) {
            // Both fields share this listener and are told apart by view id; a focused field gets
            // the main colour underline, an unfocused one the line colour.
            telephoneMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        } else if (v.getId() == R.id.passwd_edittext) {
            passwdMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.register_textview:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget_passwd_textview:
                startActivity(new Intent(this, ForgetPasswdActivity.class));
                break;
            case R.id.login_button:
                // The phone number is trimmed but the password is not, so leading or trailing
                // spaces stay part of the password.
                final String telephone = telephoneEditText.getText().toString().trim();
                final String passwd = passwdEditText.getText().toString();
                // Checks run in order and stop at the first failure: empty phone, then phone
                // format via CodeUtil.isMobileNumber, then empty password; each failure shows its
                // own toast and sends no request.
                if (telephone.length() == 0) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!CodeUtil.isMobileNumber(telephone)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (passwd.length() == 0) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // login runs from the start listener, so the request begins only after the
                    // button has entered its loading state; finishLoading in onHandleReceive ends
                    // that state.
                    loginButton.startLoading(new LoadingButton.OnStartListener() {
                        @Override
                        public void onStart() {
                            login(telephone, passwd);
                        }
                    });
                }
                break;
        }
    }
}
