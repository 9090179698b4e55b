// Plain stand-in for the LianLian payment SDK bridge (SDK not served here; payment is not rebuilt).
// payAuth opens no payment screen: it posts to the handler a Message with the given what and obj =
// the JSON reply of a payment the user left unpaid. Only a test's own call to setResultForTest may
// set another reply.
package com.mibelix.missyou.lianlianpay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MobileSecurePayer {

    private static final String UNPAID = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";

    private static String nextResult;

    /** Test hook: the JSON reply of the next payment only, e.g. {"ret_code":"0000",...}. */
    public static void setResultForTest(String json) {
        nextResult = json;
    }

    public boolean payAuth(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        String result = nextResult == null ? UNPAID : nextResult;
        nextResult = null;
        Message msg = handler.obtainMessage(what, result);
        handler.sendMessage(msg);
        return true;
    }
}
