// Plain stand-in for the carrier-data authorization SDK (not served here; the service is not
// rebuilt). start() opens no authorization screen: it reports, on the main looper, that the user
// authorized (code 1), as the server records the carrier check passed on submit.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

public class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void start(final Activity activity, final MxParam param, final MoxieCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callback(new MoxieContext(), new MoxieCallBackData(1));
            }
        });
    }
}
