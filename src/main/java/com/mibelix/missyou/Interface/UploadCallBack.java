package com.mibelix.missyou.Interface;

/**
 * Every call except onFinish carries the position the caller passes in.
 */
public  interface  UploadCallBack {

	public  void  onUpLoading(int position ,long current,long total,boolean ok);
	public  void onSucceed(int position,String url);
	public  void onFailed(int position);
	public  void onFinish();


}
