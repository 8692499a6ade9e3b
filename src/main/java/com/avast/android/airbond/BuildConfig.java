package com.avast.android.airbond;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean IDE_BUILD = false;
    public static final boolean SNAPSHOT_BUILD = false;
    public static final String APPLICATION_ID = "com.avast.android.airbond";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String COMMIT_HASH = "ea3c6bf4d4401a196a14ef78195870c1e5c1360b";
    public static final String COMMIT_HASH_SHORT = "ea3c6bf";
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "1.0.0";
    public static final String VERSION = "1.0.0";
    public static final long BUILD_TIMESTAMP = 1455562746590L;
}
