/*
 * Reports success with a local path and an Intent, or failure with an error message.
 */
package com.mibelix.missyou.Interface;

import android.content.Intent;

public interface DownloadResultCallBack {

	public void onSucceed(String localPath, Intent localIntent);

	public void onFailed(String errMsg);
}
