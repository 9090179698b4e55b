/*
 * Base screen whose main-looper handler runs every message through a shared switch before passing
 * it to the subclass's onHandleReceive, so subclasses still see the codes handled here. It adds
 * itself to MinApplication's activity list on create. On destroy it removes itself from that list,
 * drops pending handler messages and closes its dialogs. It owns one loading and one uploading
 * progress dialog, and a result dialog that closes itself after a fixed delay.
 */
package com.mibelix.missyou.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.application.MinApplication;

/**
 * Activity基类：handler把服务器结果交给onHandleReceive，并统一处理
 * 无网络(4097)、请求失败(4100)、未登录(0x1002)
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 结果提示框显示时长
    private static final long RESULT_DIALOG_TIME = 1500;

    // 关闭后不再统一处理请求失败和未登录，交给页面自己
    private boolean isOpenFilter = true;
    /**
     * At most one of each dialog is tracked; showing a new one dismisses the old one first.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog uploadingDialog;

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The no-network and request-failure codes close both progress dialogs, while the
            // not-logged-in code closes only the loading dialog. With the filter off, the failure
            // toast and the login redirect are skipped, but the no-network toast still shows.
            switch (msg.what) {
                case 4097:
                    // 无网络
                    dismissLoadingDialog();
                    dismissUploadingDialog();
                    Toast.makeText(BaseActivity.this, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                    break;
                case 4100:
                    // 请求失败
                    dismissLoadingDialog();
                    dismissUploadingDialog();
                    if (isOpenFilter) {
                        Toast.makeText(BaseActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0x1002:
                    // 未登录
                    dismissLoadingDialog();
                    if (isOpenFilter) {
                        turnToLoginActivity();
                    }
                    break;
                default:
                    break;
            }
            // Runs for every code, including those already handled above.
            onHandleReceive(msg);
        }
    };

    protected abstract void onHandleReceive(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MinApplication.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        dismissUploadingDialog();
        // Removing pending messages and callbacks keeps late results and the result dialog's
        // delayed dismiss from running on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        MinApplication.getActivityManager().popActivity(this);
        super.onDestroy();
    }

    public void setIsOpenFilter(boolean isOpenFilter) {
        this.isOpenFilter = isOpenFilter;
    }

    /**
     * 跳转登录页，登录成功后LoginActivity发出MarkConstant.LOGIN_SUCCEED广播，Fragment收到后onRelogin
     */
    public void turnToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so the next show always
        // starts from null.
        loadingDialog = null;
    }

    public void showStartUploadingDialog(String text) {
        dismissUploadingDialog();
        uploadingDialog = new ProgressDialog(this);
        uploadingDialog.setMessage(text);
        uploadingDialog.setIndeterminate(true);
        uploadingDialog.setCancelable(false);
        uploadingDialog.show();
    }

    public void dismissUploadingDialog() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        uploadingDialog = null;
    }

    public void showResultDialog(int type, String text) {
        showResultDialog(type, text, null);
    }

    /**
     * 结果提示框，显示一会儿后自动关闭并回调onFinish
     * @param type 1成功 2提示 3失败
     */
    public void showResultDialog(int type, String text, final DialogShowingCallBack callBack) {
        // Type 1 uses the info icon, 3 the alert icon, and any other value, including 2, the email
        // icon.
        int icon;
        if (type == 1) {
            icon = android.R.drawable.ic_dialog_info;
        } else if (type == 3) {
            icon = android.R.drawable.ic_dialog_alert;
        } else {
            icon = android.R.drawable.ic_dialog_email;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(icon)
                .setTitle(text)
                .create();
        // The callback fires on any dismissal, from the timer or from the user, and is skipped
        // when null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
        dialog.show();
        // After 1500 ms the dialog is dismissed if still showing, which in turn fires the dismiss
        // listener above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, RESULT_DIALOG_TIME);
    }
}
