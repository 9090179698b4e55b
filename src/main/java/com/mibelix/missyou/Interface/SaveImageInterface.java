/*
 * Reports an image save as a local path on success, or an error message on failure.
 */
package com.mibelix.missyou.Interface;

public interface SaveImageInterface {

	public void onSaveImageSucceed(String localPath);

	public void onSaveImageFailed(String errMsg);
}
