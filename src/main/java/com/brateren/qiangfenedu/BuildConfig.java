package com.brateren.qiangfenedu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brateren.qiangfenedu";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.5.1";
  public static final int VERSION_CODE = 351;
  public static final String UMENG_CHANNEL_VALUE = "huawei";
}
