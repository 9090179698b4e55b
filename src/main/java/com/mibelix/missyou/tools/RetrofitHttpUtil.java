/*
 * Builds and caches one Retrofit CallHelper. Its client attaches the stored session cookie to each
 * request and saves any new one the server sets, and the helper is rebuilt whenever the base
 * address property changes. send enqueues a call, reads the body on the callback thread, and hands
 * the text to a ResponseFilter on the main thread.
 */
package com.mibelix.missyou.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mibelix.missyou.constant.URLConstant;
import com.mibelix.missyou.filter.ResponseFilter;
import com.mibelix.missyou.server.CallHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit + OkHttp 网络请求；地址取系统属性 missyou.url，未设置时用 URLConstant.URL
 */
public class RetrofitHttpUtil {
    private static final String SESSION = "JSESSIONID";
    /**
     * Base address the cached callHelper was built with; compared on every get to detect a change.
     */
    private static String baseUrl;
    private static CallHelper callHelper;

    /**
     * Synchronized so that two threads cannot both build a helper or see baseUrl and callHelper
     * out of step.
     */
    public static synchronized CallHelper getCallHelper() {
        String url = System.getProperty("missyou.url", URLConstant.URL);
        if (callHelper == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // 带上会话 cookie，并保存服务器新下发的 JSESSIONID
                            Request.Builder builder = chain.request().newBuilder();
                            // The session is read from preferences on every request, so a value
                            // saved from one response applies to the next request.
                            String session = CacheUtil.getString(SESSION, "");
                            if (!TextUtils.isEmpty(session)) {
                                builder.header("Cookie", SESSION + "=" + session);
                            }
                            okhttp3.Response response = chain.proceed(builder.build());
                            for (String cookie : response.headers("Set-Cookie")) {
                                if (cookie.startsWith(SESSION + "=")) {
                                    // Keeps the text between "JSESSIONID=" and the first ';'. For
                                    // example, "JSESSIONID=abc123; Path=/" stores "abc123", and a
                                    // cookie with no attributes stores everything after '='.
                                    int end = cookie.indexOf(';');
                                    CacheUtil.putString(SESSION, cookie.substring(SESSION.length() + 1, end < 0 ? cookie.length() : end));
                                }
                            }
                            return response;
                        }
                    })
                    .build();
            // Retrofit rejects a base URL whose path does not end in '/', so the configured
            // address needs a trailing slash after any path.
            callHelper = new Retrofit.Builder().baseUrl(url).client(client).build().create(CallHelper.class);
            baseUrl = url;
        }
        return callHelper;
    }

    // 异步发送，结果回到主线程交给 filter
    public static void send(Call<ResponseBody> call, final ResponseFilter filter) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                final String body;
                try {
                    // Error responses are read from errorBody so the server's message still
                    // reaches the filter.
                    ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
                    // string() reads the whole body here on the background thread, so the main
                    // thread only receives plain text.
                    body = responseBody == null ? "" : responseBody.string();
                } catch (final IOException e) {
                    // A body read failure goes through onFailure, so the filter gets the same
                    // message-only failure as a network error.
                    onFailure(call, e);
                    return;
                }
                // The request URL is captured for the HTTP-error callback, alongside the status
                // code and body.
                final String url = call.request().url().toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            filter.onSucceed(body);
                        } else {
                            filter.onFailed(response.code(), url, body);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors, cancellations and body read errors pass only the
                        // throwable's message, which may be null.
                        filter.onFailed(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Each call makes a Handler on the main looper; runnables run in the order they were posted.
     */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
