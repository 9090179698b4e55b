/*
 * Runs the registration screen. Text watchers and the protocol toggle enable the send-code control
 * and the register button only when their inputs allow it. Clicks pass the phone number and form
 * values to SyncHelper along with the shared handler, and onHandleReceive reacts to the replies by
 * their what code. A TimingTextView countdown blocks resending while it runs, and the telephone
 * field set in getCode ties the code request to the later register call. A successful registration
 * closes this screen and opens LoginActivity once the result dialog ends.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.LoadingButton;
import com.mibelix.missyou.view.TimingTextView;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText telephoneEditText;//手机号
    private EditText codeEditText;//验证码
    private EditText passwdEditText;//密码
    private EditText asurePasswdEditText;//确认密码
    private TimingTextView sendCodeTextView;//发送验证码
    private View telephoneMarkLine;//手机号标记线
    private View sendCodeMarkLine;//发送验证码标记线
    private View passwdMarkLine;//密码标记线
    private View asurePasswdMarkLine;//确认密码标记线
    private TextView userProtocolTextView;//用户协议
    private ImageView agreeUserProtocolImageView;//是否同意用户协议
    private LinearLayout backLayout;//返回
    private LoadingButton registerButton;//注册
    /**
     * Starts true, matching a checked box. Every register-button enable check requires it, and the
     * register click checks it once more before sending.
     */
    private boolean isAgreeUserProtocol = true;//是否同意用户协议
    /**
     * Set only in getCode, so registration submits the number the last code was requested for, not
     * the current field text. Until a code has been requested, the field text is sent.
     */
    private String telephone;

    /**
     * Cases 5 and 6 handle the code-request outcome and cases 7 and 8 the registration outcome, as
     * their labels say. Any other what value does nothing. Both failure cases treat obj as an
     * optional error string and toast it only when it is non-empty.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 5://验证码发送成功
                Toast.makeText(RegisterActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                // The label is set at once because onTiming only rewrites it on each tick. Send
                // stays disabled until the countdown's onFinish, and while isTiming is true the
                // phone watcher also keeps it off.
                sendCodeTextView.setText("60s后重发");
                sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
                sendCodeTextView.setEnabled(false);
                sendCodeTextView.start();
                break;
            case 6://验证码发送失败
                // The tap disabled send; a failed request lets the user try again.
                sendCodeTextView.setEnabled(true);
                String error = (String) msg.obj;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShortToast(error);
                }
                break;
            case 7://注册成功
                // The listener form of finishLoading makes the success dialog wait until the
                // button leaves its loading state. The dialog's callback then closes this screen
                // and opens login.
                registerButton.finishLoading(new LoadingButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        showResultDialog(1, "注册成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                //跳转到登录界面
                                RegisterActivity.this.finish();
                                // finish() only schedules teardown, so startActivity still runs
                                // from this context right after it.
                                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                            }
                        });
                    }
                });
                break;
            case 8://注册失败
                // Ends the loading state with no follow-up, so the user stays on this screen with
                // the form intact and can retry.
                registerButton.finishLoading();
                String registerError = (String) msg.obj;
                if (!TextUtils.isEmpty(registerError)) {
                    ToastUtils.showShortToast(registerError);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        telephoneEditText = (EditText) findViewById(R.id.telephone_edittext);
        codeEditText = (EditText) findViewById(R.id.code_edittext);
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
        asurePasswdEditText = (EditText) findViewById(R.id.asure_passwd_edittext);
        sendCodeTextView = (TimingTextView) findViewById(R.id.send_code_textview);
        userProtocolTextView = (TextView) findViewById(R.id.user_protocol_textview);
        agreeUserProtocolImageView = (ImageView) findViewById(R.id.agree_user_protocol_imageview);
        registerButton = (LoadingButton) findViewById(R.id.register_button);
        telephoneMarkLine = findViewById(R.id.telephone_markline);
        sendCodeMarkLine = findViewById(R.id.send_code_markline);
        passwdMarkLine = findViewById(R.id.passwd_markline);
        asurePasswdMarkLine = findViewById(R.id.asure_passwd_markline);
        // The phone field has its own watcher because it also drives the send control. Its
        // register-button check is the same one the shared watcher and the protocol toggle use.
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for a number that isMobileNumber accepts, and not while the
                // resend countdown runs. Emptiness is checked on trimmed text, but isMobileNumber
                // gets the untrimmed text.
                if (telephoneEditText.getText().toString().trim().length() != 0 && CodeUtil.isMobileNumber(telephoneEditText.getText().toString())
                        && !sendCodeTextView.isTiming()) {
                    sendCodeTextView.setEnabled(true);
                    sendCodeTextView.setTextColor(getResources().getColor(R.color.textview_main_color_selector));
                } else {
                    sendCodeTextView.setEnabled(false);
                    sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
                }
                // The same five-condition check appears in the shared watcher and in the protocol
                // toggle, so change all three together.
                if (telephoneEditText.getText().toString().trim().length() != 0 && codeEditText.getText().toString().trim().length() != 0 &&
                        passwdEditText.getText().toString().trim().length() != 0 && asurePasswdEditText.getText().toString().trim().length() != 0 && isAgreeUserProtocol) {
                    registerButton.setEnabled(true);
                    registerButton.setAlpha(1.0f);
                } else {
                    registerButton.setEnabled(false);
                    registerButton.setAlpha(0.5f);
                }
            }
        });

        // One watcher instance serves the code field and both password fields, since each of them
        // affects only the register button.
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness after trim is checked here; password match and length are left to
                // the register click. For example, "abc" in both password fields enables the
                // button, and the click then stops at the 6-character check.
                if (telephoneEditText.getText().toString().trim().length() != 0 && codeEditText.getText().toString().trim().length() != 0 &&
                        passwdEditText.getText().toString().trim().length() != 0 && asurePasswdEditText.getText().toString().trim().length() != 0 && isAgreeUserProtocol) {
                    registerButton.setEnabled(true);
                    registerButton.setAlpha(1.0f);
                } else {
                    registerButton.setEnabled(false);
                    registerButton.setAlpha(0.5f);
                }
            }
        };

        codeEditText.addTextChangedListener(textWatcher);
        passwdEditText.addTextChangedListener(textWatcher);
        asurePasswdEditText.addTextChangedListener(textWatcher);

        sendCodeTextView.setOnTimingListener(new TimingTextView.OnTimingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onTiming(String hour, String minute, String second, TextView v) {
                // Only the seconds string is shown and the hour and minute are ignored, which fits
                // the 60 set as the maximum below.
                v.setText(second + "s" + "后重发");
            }

            @Override
            public void onFinish() {
                // Puts back the idle label and the active color after the countdown, making send
                // available again.
                sendCodeTextView.setText("发送");
                sendCodeTextView.setEnabled(true);
                sendCodeTextView.setTextColor(getResources().getColor(R.color.textview_main_color_selector));
            }
        });
        // Keep this in step with the "60s后重发" text that case 5 shows before the first tick.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);
        // Both controls start disabled because every field starts empty and no watcher has fired
        // yet.
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        registerButton.setEnabled(false);
        registerButton.setAlpha(0.5f);

        // Focus changes only recolor the underline of each field, through onFocusChange.
        telephoneEditText.setOnFocusChangeListener(this);
        codeEditText.setOnFocusChangeListener(this);
        passwdEditText.setOnFocusChangeListener(this);
        asurePasswdEditText.setOnFocusChangeListener(this);

        backLayout.setOnClickListener(this);
        sendCodeTextView.setOnClickListener(this);
        agreeUserProtocolImageView.setOnClickListener(this);
        userProtocolTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    private void getCode(String telephone) {
        // The number is stored before the request goes out, so it is kept even if case 6 later
        // reports a failure.
        this.telephone = telephone;
        SyncHelper.getCode(MarkConstant.CODE_REGISTER, telephone, handler);
    }

    /**
     * 注册
     */
    private void regsiter(String telephone, String code, String passwd) {
        SyncHelper.register(telephone, code, passwd, handler);
    }

    /**
     * 跳转到webViewActivity
     */
    private void turnToWebViewActivity(String url, String title) {
        // The "url" and "title" extra keys must match what WebViewActivity reads.
        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps each field to its own underline: main_color while focused and line_color otherwise.
        // The code field uses sendCodeMarkLine.
        if (v.getId() == R.id.telephone_edittext) {
            telephoneMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        } else if (v.getId() == R.id.code_edittext) {
            sendCodeMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        } else if (v.getId() == R.id.passwd_edittext) {
            passwdMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        } else if (v.getId() == R.id.asure_passwd_edittext) {
            asurePasswdMarkLine.setBackgroundColor(getResources().getColor(hasFocus ? R.color.main_color : R.color.line_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown as the screen goes away. The null check covers a destroy that
        // happens before initView assigned the view.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout://返回
                finish();
                break;
            case R.id.user_protocol_textview://用户协议
                turnToWebViewActivity("http://app.example/static/user.html", "用户注册协议");
                break;
            case R.id.send_code_textview://发送验证码
                // Passes the untrimmed text, and getCode also stores it for the later register
                // call. Send stays disabled until the reply, so one tap sends one request.
                sendCodeTextView.setEnabled(false);
                getCode(telephoneEditText.getText().toString());
                break;
            case R.id.agree_user_protocol_imageview://是否同意用户协议
                // Flips both the flag and the checkbox image, then reruns the shared enable check,
                // since agreement is one of its conditions.
                if (isAgreeUserProtocol) {
                    isAgreeUserProtocol = false;
                    agreeUserProtocolImageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_check_unchecked));
                } else {
                    isAgreeUserProtocol = true;
                    agreeUserProtocolImageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_check_checked));
                }
                if (telephoneEditText.getText().toString().trim().length() != 0 && codeEditText.getText().toString().trim().length() != 0 &&
                        passwdEditText.getText().toString().trim().length() != 0 && asurePasswdEditText.getText().toString().trim().length() != 0 && isAgreeUserProtocol) {
                    registerButton.setEnabled(true);
                    registerButton.setAlpha(1.0f);
                } else {
                    registerButton.setEnabled(false);
                    registerButton.setAlpha(0.5f);
                }
                break;
            case R.id.register_button://注册
                // The checks run in order: mismatch first, then an untrimmed length under 6, then
                // agreement. Only the first failing check is reported. For example, "abc12" in
                // both fields passes the match and stops at the length check.
                if (!passwdEditText.getText().toString().equals(asurePasswdEditText.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else if (passwdEditText.getText().toString().length() < 6) {
                    Toast.makeText(RegisterActivity.this, "密码至少6位", Toast.LENGTH_SHORT).show();
                } else if (!isAgreeUserProtocol) {
                    Toast.makeText(RegisterActivity.this, "请先同意用户协议", Toast.LENGTH_SHORT).show();
                } else {
                    // regsiter runs from the OnStartListener, which ties the request to the
                    // loading state that cases 7 and 8 later end.
                    registerButton.startLoading(new LoadingButton.OnStartListener() {
                        @Override
                        public void onStart() {
                            // Uses the stored telephone, not the phone field's current text, once a
                            // code has been requested.
                            regsiter(telephone != null ? telephone : telephoneEditText.getText().toString(), codeEditText.getText().toString(), passwdEditText.getText().toString());
                        }
                    });
                }
                break;
        }
    }
}
