package com.soltelix.jszzj.mi;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.soltelix.jszzj.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mi";
  public static final int VERSION_CODE = 10600;
  public static final String VERSION_NAME = "1.6.0";
  public static final boolean DEBUG_LOG_ENABLED = false;
}
