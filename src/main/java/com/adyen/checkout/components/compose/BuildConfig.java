package com.adyen.checkout.components.compose;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.adyen.checkout.components.compose";
  public static final String BUILD_TYPE = "release";
  public static final String CHECKOUT_VERSION = "5.8.0";
}
