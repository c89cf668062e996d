package com.solraren.minimalwriter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solraren.minimalwriter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 10105;
  public static final String VERSION_NAME = "1.1.5";
  public static final String FEEDBACK_BACKEND_URL = "https://feedback-backend.example/feedback.php";
  public static final String BUILD_TIME = "November 11, 2018 - 22:46 UTC";
  public static final String GIT_SHA = "c341081";
}
