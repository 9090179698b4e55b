/*
 * Settings screen with a cache-size display and a clear-cache action, a help page opened in
 * WebViewActivity, a customer-service chat, password change, and logout. Logout runs from a
 * confirmation dialog to SyncHelper.logout(handler), and the result comes back as LOGOUT_SUCCESS
 * or LOGOUT_FAIL in onHandleReceive. On success, the stored account, password, token and session
 * values in CacheUtil are overwritten and MainActivity is relaunched with action "exit". The chat
 * goes through conversationWrapper, which opens it directly or first requests external-storage
 * write permission and continues in onRequestPermissionsResult.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CacheUtil;
import com.mibelix.missyou.view.IosDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout questionLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout changePasswdLayout;
    private TextView cacheTextView;
    private TextView logoutTextView;
    private TextView tv_question;

    /**
     * Built the first time logout runs and kept for reuse on later taps.
     */
    private IosDialog dialog;

    // 权限请求码
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1000;

    //退出登陆success
    private static final int LOGOUT_SUCCESS = 3;
    //退出登陆fail
    private static final int LOGOUT_FAIL = 4;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            //退出登陆success
            case LOGOUT_SUCCESS:
                dismissLoadingDialog();
                // The saved account, password, token and session id are overwritten before
                // returning to MainActivity.
                CacheUtil.putString("ACCOUNT", "");
                CacheUtil.putString("PASSWD", "");
                CacheUtil.putString("token", "");
                CacheUtil.putString("JSESSIONID", "");
                turnToMainActivityExit();
                break;
            //退出登陆fail
            case LOGOUT_FAIL:
                // Failure only closes the loading dialog. Nothing is cleared and the user stays on
                // this screen.
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // initData has no body, so only initView does any work.
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
        questionLayout = (LinearLayout) findViewById(R.id.question_layout);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        changePasswdLayout = (LinearLayout) findViewById(R.id.change_passwd_layout);
        cacheTextView = (TextView) findViewById(R.id.cache_textview);
        logoutTextView = (TextView) findViewById(R.id.logout_textview);
        tv_question = (TextView) findViewById(R.id.tv_question);

        try {
            // A zero total shows "0" and disables the clear row. Otherwise the formatted size
            // string is shown and the row is enabled. If computing the size throws, the stack
            // trace is printed and the label and row are left as they were.
            if (CacheUtil.getTotalCacheSizeNumber() == 0) {
                cacheTextView.setText("0");
                clearCacheLayout.setEnabled(false);
            } else {
                cacheTextView.setText(CacheUtil.getTotalCacheSize());
                clearCacheLayout.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        changePasswdLayout.setOnClickListener(this);
        logoutTextView.setOnClickListener(this);
    }

    private void clearCache() {
        showStartUploadingDialog("正在清除缓存");
        // The clearing, the label reset and the success dialog all run inside this Runnable, one
        // second after the progress dialog appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CacheUtil.clearAllCache();
                // The label is set to "0" directly instead of being recomputed after clearing.
                cacheTextView.setText("0");
                dismissUploadingDialog();
                showResultDialog(1, "清除缓存成功");
            }
        }, 1000);
    }

    private void logout() {
        // The first call builds the dialog, which create() shows. Later calls reuse that instance
        // and call show().
        if (dialog == null) {
            dialog = new IosDialog.DialogBuilder(this)
                    .setText("确定退出？")
                    .setAsureText("确认")
                    .setCancelText("取消")
                    .addListener(new IosDialog.OnButtonClickListener() {
                        @Override
                        public void onAsureClick() {
                            // The loading dialog shown next is closed by either the LOGOUT_SUCCESS
                            // or the LOGOUT_FAIL handler branch.
                            dialog.dismiss();
                            showLoadingDialog("退出登陆中...");
                            SyncHelper.logout(handler);
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.dismiss();
                        }
                    }).create();
        } else {
            dialog.show();
        }
    }

    private void turnToMainActivityExit() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task. The "exit"
        // action lets MainActivity recognize this launch as a logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("exit");
        finish();
        startActivity(intent);
    }

    private void turnToWebViewActivity(String url, String title) {
        Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.clear_cache_layout:
                clearCache();
                break;
            case R.id.question_layout:
                // The page address and title reach WebViewActivity as the "url" and "title"
                // extras.
                turnToWebViewActivity("http://help.example/static/QA.html", "常见问题");
                break;
            case R.id.feedback_layout: {
                // Goes through the permission check rather than opening the chat directly.
                conversationWrapper();
                break;
            }
            case R.id.change_passwd_layout:
                startActivity(new Intent(SettingActivity.this, ChangePasswdActivity.class));
                break;
            case R.id.logout_textview:
                logout();
                break;
        }
    }

    // 权限请求回调
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // Only the first result is checked because only one permission is requested. An
                // empty result array, as when the request is cancelled, falls to the notice
                // branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }

    private void conversationWrapper() {

        // If write permission is missing, the chat is deferred until the permission callback
        // reports a grant.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // Builds the chat intent with the builder's default settings.
        Intent intent = new MQIntentBuilder(this)
                .build();
        startActivity(intent);
    }

}
