package com.avast.android.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IDE_BUILD = false;
  public static final String APPLICATION_ID = "com.avast.android.account";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.7.4";
  public static final String VERSION = "1.7.4";

  public static final boolean SNAPSHOT_BUILD = false;
  public static final String COMMIT_HASH = "32b3cdcc1ed8f7cd8d3cf1158e693dde942fd30f";
  public static final String COMMIT_HASH_SHORT = "32b3cdc";
  public static final long BUILD_TIMESTAMP = 1459251621362L;
}
