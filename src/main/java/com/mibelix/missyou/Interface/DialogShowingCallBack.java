/*
 * Declares a single onFinish notification that carries no arguments.
 */
package com.mibelix.missyou.Interface;

 public interface DialogShowingCallBack {

	public void onFinish();

}
