/*
 * Receives a result string on success, or an error-info string on failure.
 */
package com.mibelix.missyou.Interface;

public interface UtilHttpCallBack {

	public void onSucceed(String result);


	public void  onFailed(String errorInfo);

}
