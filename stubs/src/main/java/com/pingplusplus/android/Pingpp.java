// Plain stand-in for the payment SDK's Pingpp (not served here; payment is not rebuilt). No payment
// screen opens: the activity gets onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with
// pay_result "fail" (unpaid).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x5A01;

    public static void createPayment(final Activity activity, String charge) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "fail");
                data.putExtra("error_msg", "payment_unavailable");
                data.putExtra("extra_msg", "");
                try {
                    // The result comes from calling the nearest declared onActivityResult
                    // directly, not from a payment activity started for a result as in the SDK, so
                    // fragments get nothing.
                    Method m = findOnActivityResult(activity.getClass());
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static Method findOnActivityResult(Class<?> c) throws NoSuchMethodException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException("onActivityResult");
    }
}
