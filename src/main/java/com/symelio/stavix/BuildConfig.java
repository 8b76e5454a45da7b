package com.symelio.stavix;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.symelio.stavix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stavix";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "2.0.12";
  public static final boolean LANGUAGE_SYS = true;
  public static final String BR_NAME = "master";
  public static final String PUSH_TYPE_SUFFIX = ",11";
  public static final String LANGUAGE_DEF = "en";
}
