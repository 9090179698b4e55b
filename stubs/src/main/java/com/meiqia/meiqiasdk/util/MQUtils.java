// Plain stand-in for the customer-chat SDK's MQUtils (SDK not served here): show() is a short toast.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

public class MQUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
