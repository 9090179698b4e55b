/*
 * Decides whether a Retrofit call goes out. With the check on and no network, it posts message
 * 4097 to the handler and never sends. Otherwise RetrofitHttpUtil.send receives the call together
 * with its ResponseFilter.
 */
package com.mibelix.missyou.filter;

import android.os.Handler;
import android.os.Message;

import com.mibelix.missyou.tools.RetrofitHttpUtil;
import com.mibelix.missyou.tools.SystemUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestFilter {
    private Handler handler;
    private ResponseFilter filter;
    private boolean isOpenFilter;
    Call<ResponseBody> call;

    public RequestFilter(Call<ResponseBody> call, Handler handler, ResponseFilter filter) {
        isOpenFilter = true;
        this.call = call;
        this.handler = handler;
        this.filter = filter;
    }

    public RequestFilter(boolean isOpenFilter, Call<ResponseBody> call, Handler handler, ResponseFilter filter) {
        this.isOpenFilter = isOpenFilter;
        this.call = call;
        this.handler = handler;
        this.filter = filter;
    }

    /**
     * With the check on and no network, the ResponseFilter is never called, so the handler must be
     * non-null and must react to 4097.
     */
    public void send() {
        if (isOpenFilter) {
            if (!SystemUtil.isNetworkAvailable()) {
                // no network available
                Message m = new Message();
                m.what = 4097;
                handler.sendMessage(m);
            } else RetrofitHttpUtil.send(call, filter);
        } else RetrofitHttpUtil.send(call, filter);
    }
}
