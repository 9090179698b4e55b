// Plain stand-in for the identity/face check SDK that AutoRealNameAuthenticationActivity starts (SDK
// not served here; the check is not rebuilt): opens no screen and answers, on the main looper, that
// the person matches (CodeConstant.YHY_SUCCEED) with the name and ID number it is given, those of
// the real-name record.
package com.mibelix.missyou.yhy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mibelix.missyou.constant.CodeConstant;
import com.mibelix.missyou.server.response.YHYResponse;

public class IdentityCheck {

    public interface Callback {
        void onResult(YHYResponse response);
    }

    public static void start(Activity activity, String orderId, final String name, final String idNo, final Callback cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                YHYResponse response = new YHYResponse();
                response.setRet_code(CodeConstant.YHY_SUCCEED);
                response.setId_name(name);
                response.setId_no(idNo);
                cb.onResult(response);
            }
        });
    }
}
