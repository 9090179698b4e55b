/*
 * Runs the startup screen's sequence. onCreate requests phone-state and SMS permissions, and both
 * permission outcomes can lead to initView. On first launch the user is sent to GuideActivity; on
 * later launches the app logs in with the cached token after a delay, and the replies return to
 * onHandleReceive by msg.what. A code 20 reply falls back to login with the cached account and
 * password, while codes 1, 2 and 19 all open MainActivity and close this screen.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CacheUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 软件启动页
 */

public class OpenActivity extends BaseActivity {
    /**
     * Request code that links the permission request to the PermissionYes and PermissionNo
     * handlers below.
     */
    public static final int REQUEST_READ_PHONE_STATE = 100001;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 1:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 20:
                // Code 20 moves on to the second login attempt instead of leaving this screen.
                autoLogin();
                break;
            case 2:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 19:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        initData();
        initPermission();
    }

    private void initPermission(){
        AndPermission.with(this)
            .requestCode(REQUEST_READ_PHONE_STATE)
            .permission(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_SMS")
            .rationale(new RationaleListener() {
                @Override
                public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                    AndPermission.rationaleDialog(OpenActivity.this, rationale).show();
                }
            })
            .callback(this)
                .start();
    }

    private void initData() {
        setIsOpenFilter(false);
    }

    private void initView() {
        // IS_FIRST_OPEN defaults to true when absent, so a fresh install takes the guide branch
        // once. The flag is cleared before leaving, so every later start goes to token login.
        if (CacheUtil.getBoolean("IS_FIRST_OPEN", true)) {
            CacheUtil.putBoolean("IS_FIRST_OPEN", false);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            // Waits 2000 ms before the token login; when no token is cached, an empty string is
            // sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 用缓存中的token直接登录
                    SyncHelper.tokenLogin(CacheUtil.getString("token",""), handler);
                }
            },2000);
        }
    }

    private void autoLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If either cached credential is empty, the user goes to MainActivity without
                // logging in; otherwise login runs with both, and its reply comes back through
                // handler.
                if (CacheUtil.getString("ACCOUNT", "").equals("") || CacheUtil.getString("PASSWD", "").equals("")) {
                    startActivity(new Intent(OpenActivity.this, MainActivity.class));
                    finish();
                } else {
                    SyncHelper.login(CacheUtil.getString("ACCOUNT", ""), CacheUtil.getString("PASSWD", ""), handler);
                }
            }
        }, 1000);
    }



    @PermissionYes(REQUEST_READ_PHONE_STATE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Startup continues from here only when the system confirms the permissions; otherwise the
        // settings dialog is shown, and initView is not called from this path.
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            initView();
        } else {
            AndPermission.defaultSettingDialog(this, REQUEST_READ_PHONE_STATE).show();
        }
    }

    @PermissionNo(REQUEST_READ_PHONE_STATE)
    private void getPermissionNo(List<String> deniedPermissions) {

        // Unlike the granted path, denial always proceeds to initView, after first showing the
        // settings dialog for a permanent denial.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_READ_PHONE_STATE).show();
        }
        initView();
    }
}
