package com.welmelin.bbrr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welmelin.bbrr.sgp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SGP_cymsl";
  public static final int VERSION_CODE = 28927;
  public static final String VERSION_NAME = "1.42";
}
