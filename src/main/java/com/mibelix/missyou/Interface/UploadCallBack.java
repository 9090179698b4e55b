package com.mibelix.missyou.Interface;

/**
 * Every call except onFinish carries the int type the caller passes in.
 */
public  interface  UploadCallBack {

	public  void  onUpLoading(int type ,long current,long total,boolean ok);
	public  void onSucceed(int type,String code);
	public  void onFailed(int type);
	public  void onFinish();


}
