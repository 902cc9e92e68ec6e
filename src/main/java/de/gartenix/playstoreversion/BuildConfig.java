package de.gartenix.playstoreversion;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.gartenix.psv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android_40";
  public static final int VERSION_CODE = 10040007;
  public static final String VERSION_NAME = "v1.4.0";
}
