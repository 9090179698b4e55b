package com.mibelix.missyou.Interface;

/**
 * Progress comes as current and total byte counts plus a done flag.
 */
public interface UploadFileCallBack {
    /**
     * onLoading 上传文件的进度
     * @param current
     * @param total
     * @param done
     */
    void onLoading(long current, long total, boolean done);

    void onFinish();

    void onError();

}
