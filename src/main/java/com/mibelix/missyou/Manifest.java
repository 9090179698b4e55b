package com.mibelix.missyou;

public final class Manifest {
  /**
   * Each name here begins with the application ID in BuildConfig.
   */
  public static final class permission {
    //极光推送通信权限
    public static final String JPUSH_MESSAGE = "com.mibelix.missyou.permission.JPUSH_MESSAGE";
  }
}
