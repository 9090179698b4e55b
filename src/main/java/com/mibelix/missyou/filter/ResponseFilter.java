/*
 * Sits between the HTTP layer and a UtilHttpCallBack. Success forwards the raw string to the
 * listener; each failure overload first queues message 4100 on the handler and then passes
 * responseString on.
 */
package com.mibelix.missyou.filter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.mibelix.missyou.Interface.UtilHttpCallBack;
import com.mibelix.missyou.server.response.CommonResponse;

public class ResponseFilter {
    private boolean isOpenFilter;
    private UtilHttpCallBack listener;
    private Handler handler;

    public ResponseFilter(Handler handler, UtilHttpCallBack listener) {
        this.listener = listener;
        this.handler = handler;
        isOpenFilter = true;
    }

    public ResponseFilter(boolean isOpenFilter, Handler handler, UtilHttpCallBack listener) {
        this.listener = listener;
        this.handler = handler;
        this.isOpenFilter = isOpenFilter;
    }

    /**
     * With the check on, malformed JSON makes Gson throw before the listener runs; a null result
     * parses to null and is still forwarded.
     */
    public void onSucceed(String result) {
        if (isOpenFilter) {
            Gson gson = new Gson();
            CommonResponse response = gson.fromJson(result, CommonResponse.class);
        }
        listener.onSucceed(result);
    }

    public void onFailed(int responseCode, String requestUrl, String responseString) {
        // sendMessage only queues; the handler runs it later on its looper, usually after
        // listener.onFailed has returned.
        Message m = new Message();
        m.what = 4100;
        handler.sendMessage(m);
        listener.onFailed(responseString);
    }

    public void onFailed(String responseString) {
        Message m = new Message();
        m.what = 4100;
        handler.sendMessage(m);
        listener.onFailed(responseString);
    }
}
