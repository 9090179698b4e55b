/*
 * Lets a user reset a forgotten password with a phone verification code. Text watchers on the four
 * fields decide when the send-code control and the submit button are enabled. Tapping send calls
 * SyncHelper.getCode, and tapping submit checks the two passwords on the device before starting
 * the button's loading animation and calling SyncHelper.resetPasswd. Both requests reply through
 * the shared handler to onHandleReceive. On a sent code it starts the resend countdown; on a
 * successful reset it shows a result dialog, closes this screen and opens LoginActivity.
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
 * 功能：找回密码界面
 */
public class ForgetPasswdActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TimingTextView sendCodeTextView;
    private EditText telephoneEditText,codeEditText,passwdEditText,asurePasswdEditText;
    private LoadingButton submitButton;

    /**
     * Null until getCode runs; the submit path checks for null before choosing which number to
     * send.
     */
    private String telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        // initView looks up every view in the layout just set, so it must run after
        // setContentView.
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
        submitButton = (LoadingButton) findViewById(R.id.submit_button);
        // The phone field counts toward both controls, so its watcher decides the send-code state
        // and also repeats the submit-state check done by the shared watcher below.
        telephoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send-code control is enabled only for a non-blank value that
                // CodeUtil.isMobileNumber accepts, and not while the resend countdown runs. Every
                // edit re-evaluates this, so clearing the field disables it again.
                if (telephoneEditText.getText().toString().trim().length()!=0&&
                        CodeUtil.isMobileNumber(telephoneEditText.getText().toString())&&
                        !sendCodeTextView.isTiming()){
                    sendCodeTextView.setEnabled(true);
                    sendCodeTextView.setTextColor(getResources().getColor(R.color.textview_main_color_selector));
                }else {
                    sendCodeTextView.setEnabled(false);
                    sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
                }
                // Submit is enabled only when all four fields hold non-whitespace text. For
                // example, a code field of three spaces trims to empty and keeps submit disabled
                // at half opacity.
                if (telephoneEditText.getText().toString().trim().length()!=0&&
                        codeEditText.getText().toString().trim().length()!=0&&
                        passwdEditText.getText().toString().trim().length()!=0&&
                        asurePasswdEditText.getText().toString().trim().length()!=0){
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1);
                }else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha((float)0.5);
                }
            }
        });
        // One watcher instance is shared by the other three fields; it recomputes only the submit
        // state, because those fields do not affect the send-code control.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (telephoneEditText.getText().toString().trim().length()!=0&&
                        codeEditText.getText().toString().trim().length()!=0&&
                        passwdEditText.getText().toString().trim().length()!=0&&
                        asurePasswdEditText.getText().toString().trim().length()!=0){
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1);
                }else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha((float)0.5);
                }
            }
        };
        codeEditText.addTextChangedListener(textWatcher);
        passwdEditText.addTextChangedListener(textWatcher);
        asurePasswdEditText.addTextChangedListener(textWatcher);


        // While the countdown runs, onTiming rewrites the label with the seconds left. onFinish
        // restores the label and re-enables the control without re-checking the phone field.
        sendCodeTextView.setOnTimingListener(new TimingTextView.OnTimingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onTiming(String hour, String minute, String second,TextView tv) {
                tv.setText(second + "s后重发");
            }

            @Override
            public void onFinish() {
                sendCodeTextView.setText("发送");
                sendCodeTextView.setEnabled(true);
                sendCodeTextView.setTextColor(getResources().getColor(R.color.textview_main_color_selector));
            }
        });
        // The text set when a code is sent starts at "60s", matching this maximum.
        sendCodeTextView.setMaxTime(60);
        sendCodeTextView.setIsAutoRefresh(false);
        // Both controls start disabled and the watchers enable them once input arrives.
        sendCodeTextView.setEnabled(false);
        sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));

        submitButton.setEnabled(false);
        submitButton.setAlpha((float)0.5);
        backLayout.setOnClickListener(this);
        sendCodeTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void getCode(String telephone) {
        // This number is what the reset request sends later. Editing the phone field after
        // requesting a code does not change it; until a code has been requested, the field is sent.
        this.telephone = telephone;
        // The reply arrives in onHandleReceive as what 5 on success or 6 on failure.
        SyncHelper.getCode(MarkConstant.CODE_RESET_PASSWD,telephone, handler);
    }

    private void resetPasswd(String telephone, String code, String passwd) {
        // The reply arrives in onHandleReceive as what 17 on success or 18 on failure.
        SyncHelper.resetPasswd(telephone, code,null, passwd, handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the activity is destroyed; the null check covers a destroy
        // before initView assigned the view.
        if (sendCodeTextView != null) {
            sendCodeTextView.stop();
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            //获取验证码成功
            case 5:
                Toast.makeText(this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                // The label is set to its starting value here; after start(), onTiming rewrites it
                // on each tick.
                sendCodeTextView.setText("60s后重发");
                sendCodeTextView.setTextColor(getResources().getColor(R.color.light_text_color));
                sendCodeTextView.setEnabled(false);
                sendCodeTextView.start();
                break;
            //获取验证码失败
            case 6:
                // The tap disabled send; a failed request lets the user try again.
                sendCodeTextView.setEnabled(true);
                String error = (String) msg.obj;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShortToast(error);
                }
                break;
            //密码重置成功
            case 17:
                // The dialog is shown only from the button's finish callback, and closing the
                // dialog finishes this screen before opening login.
                submitButton.finishLoading(new LoadingButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        showResultDialog(1, "密码重置成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                finish();
                                startActivity(new Intent(ForgetPasswdActivity.this, LoginActivity.class));
                            }
                        });
                    }
                });
                break;
            //密码重置失败
            case 18:
                // Stops the loading animation only; the fields keep their text, so the user can
                // correct them and submit again.
                submitButton.finishLoading();
                String failString = (String) msg.obj;
                if (!TextUtils.isEmpty(failString)) {
                    ToastUtils.showShortToast(failString);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回的点击事件
            case R.id.back_layout:
                finish();
                break;
            //获取验证码的点击事件
            case R.id.send_code_textview:
                // Disabled until the reply, so one tap sends one request.
                sendCodeTextView.setEnabled(false);
                getCode(telephoneEditText.getText().toString());
                break;
            //提交的点击事件
            case R.id.submit_button:
                // The mismatch check runs before the length check: "abc"/"abcd" reports a
                // mismatch, while "abc"/"abc" reports too short. The length is counted untrimmed,
                // so six characters that include spaces pass.
                if (!passwdEditText.getText().toString().equals(asurePasswdEditText.getText().toString())){
                    Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (passwdEditText.getText().toString().length()<6){
                    Toast.makeText(this,"密码至少6位",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The request is sent only once the loading animation has started. It uses the
                // stored number, not the current phone field, once a code has been requested.
                submitButton.startLoading(new LoadingButton.OnStartListener() {
                    @Override
                    public void onStart() {
                        resetPasswd(telephone!=null?telephone:telephoneEditText.getText().toString(),codeEditText.getText().toString(),passwdEditText.getText().toString());
                    }
                });
                break;
        }
    }
}
