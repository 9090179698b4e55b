/*
 * Fragment counterpart of the base screen: a main-looper handler gives shared handling to the
 * no-network, request-failure and not-logged-in codes, then passes every message to
 * onHandleReceive. A receiver on the application context listens for the LOGIN_SUCCEED broadcast
 * and calls onRelogin, which does nothing unless overridden. The receiver is registered in
 * onCreate and unregistered in onDestroy, where pending handler messages are also dropped.
 */
package com.mibelix.missyou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.constant.MarkConstant;

/**
 * Fragment基类：handler把服务器结果交给onHandleReceive；
 * 登录成功（LoginActivity发出的MarkConstant.LOGIN_SUCCEED广播）后回调onRelogin
 */
public abstract class BaseFragment extends Fragment {

    // 关闭后不再统一处理请求失败和未登录，交给页面自己
    private boolean isOpenFilter = true;

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097:
                    // 无网络
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4100:
                    // 请求失败
                    if (isOpenFilter && getContext() != null) {
                        Toast.makeText(getContext(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0x1002:
                    // 未登录
                    if (isOpenFilter && getActivity() != null) {
                        turnToLoginActivity();
                    }
                    break;
                default:
                    break;
            }
            onHandleReceive(msg);
        }
    };

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRelogin();
        }
    };

    protected abstract void onHandleReceive(Message msg);

    /**
     * 重新登录成功后调用
     */
    protected void onRelogin() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(MarkConstant.LOGIN_SUCCEED);
        // From Android 13 on, registration must state exportedness; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplicationContext().registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplicationContext().registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate on the same application context, so the receiver
        // does not outlive the fragment.
        getActivity().getApplicationContext().unregisterReceiver(loginReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setIsOpenFilter(boolean isOpenFilter) {
        this.isOpenFilter = isOpenFilter;
    }

    public void turnToLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }
}
