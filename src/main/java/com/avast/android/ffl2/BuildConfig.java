package com.avast.android.ffl2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.avast.android.ffl2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 105;
  public static final String VERSION_NAME = "1.5.1";
  public static final String VERSION = "1.5.1";
  public static final long BUILD_TIMESTAMP = 1480333347250L;
  public static final boolean IDE_BUILD = false;
  public static final boolean SNAPSHOT_BUILD = false;
  public static final String COMMIT_HASH_SHORT = "dd970cd";
  public static final String COMMIT_HASH = "dd970cd47a59f2c6aeb7dacc6bcbdd96a424fe94";
}
