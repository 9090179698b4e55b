/*
 * Receives either an OkHttp ResponseBody on success or an error message string on failure.
 */
package com.mibelix.missyou.Interface;

import okhttp3.ResponseBody;

public interface DownloadCallBack {

	public void onSucceed(ResponseBody responseBody);

	public void onFailed(String errMsg);

}
