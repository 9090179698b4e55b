// Small working replacement for the utility library's ToastUtils (library not served here):
// shows toasts with the application context.
package com.blankj.utilcode.utils;

import android.widget.Toast;

import com.mibelix.missyou.application.MinApplication;

public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        Toast.makeText(MinApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence text) {
        Toast.makeText(MinApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
