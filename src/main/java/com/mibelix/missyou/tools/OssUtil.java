/*
 * Uploads local files one after another on a new background thread, sending each as a raw PUT body
 * to the base address plus "oss/" plus its key. Each file's outcome, and then a final finish
 * signal, is posted to the main looper. Callbacks therefore run on the UI thread, in list order.
 */
package com.mibelix.missyou.tools;

import android.os.Handler;
import android.os.Looper;

import com.mibelix.missyou.Interface.UploadCallBack;
import com.mibelix.missyou.constant.URLConstant;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对象存储上传：逐个把文件 PUT 到 {base}oss/{key}，结果回到主线程
 */
public class OssUtil {

    /**
     * One shared client lets all uploads reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * keys.get(i) 对应 paths.get(i)；每个文件回调 onSucceed(i, 地址) 或 onFailed(i)，全部结束后 onFinish
     */
    public static void upload(final List<String> keys, final List<String> paths, final UploadCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the system property is set it replaces the base address, the same lookup
                // RetrofitHttpUtil uses.
                String base = System.getProperty("missyou.url", URLConstant.URL);
                // Keys and paths are paired by index, so paths must have at least as many entries
                // as keys.
                for (int i = 0; i < keys.size(); i++) {
                    final int position = i;
                    final String url = base + "oss/" + keys.get(i);
                    final File file = new File(paths.get(i));
                    boolean ok = false;
                    try {
                        Request request = new Request.Builder().url(url)
                                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                                .build();
                        // execute blocks this worker thread. A non-2xx status or any exception,
                        // such as a missing file, leaves ok false.
                        Response response = client.newCall(request).execute();
                        ok = response.isSuccessful();
                        // Closing the response frees its connection before the next file is sent.
                        response.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final boolean succeed = ok;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (succeed) {
                                // On success, progress is reported once as complete, with the file
                                // length passed for both size arguments, just before onSucceed.
                                callBack.onUpLoading(position, file.length(), file.length(), true);
                                callBack.onSucceed(position, url);
                            } else {
                                callBack.onFailed(position);
                            }
                        }
                    });
                }
                // Queued after every per-file post, so on the main thread onFinish always follows
                // all per-file callbacks.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish();
                    }
                });
            }
        }).start();
    }
}
