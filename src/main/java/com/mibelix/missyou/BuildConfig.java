package com.mibelix.missyou;

/**
 * Automatically generated file. DO NOT MODIFY
  */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID="com.mibelix.missyou";
  public static final String BUILD_TYPE= "release";
  public static final String FLAVOR= "other";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME="1.0.9";
}
