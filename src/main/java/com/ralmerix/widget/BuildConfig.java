package com.ralmerix.widget;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralmerix.championsleaguewidget";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "champions";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "10.1.1";
}
