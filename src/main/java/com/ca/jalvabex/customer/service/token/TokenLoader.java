/*
 * Defines the contract for push-token loaders: platform ids, a shared error code, failure
 * messages, an asynchronous load method, and a Factory that picks a loader by platform id.
 */
package com.ca.jalvabex.customer.service.token;

import android.content.Context;

import androidx.annotation.NonNull;

public interface TokenLoader {

     int HW_PUSH = 0;
     /**
      * This evaluates to 1. These ids are what callbacks receive as pushPlatform and what
      * Factory.create takes.
      */
     int GOOGLE_PUSH = HW_PUSH + 1;

     int LOAD_ERROR_CODE = -1;

     String UN_SUPPORT_HW_PUSH = "当前设备不支持华为推送";
     String UN_SUPPORT_GOOGLE_PUSH = "当前设备不支持Google推送";

     String DEVICE_TOKEN_NULL = "获取Token失败：Null";
     String LOAD_FAIL = "获取Token失败:fail";
     /**
      * This is a format string whose %1$s takes one argument.
      */
     String LOAD_EXCEPTION = "获取Token失败:%1$s";


    /**
     * 加载Token
     * @param context ctx
     * @param callback 回调
     */
    void load(Context context, @NonNull TokenLoaderCallback callback);


    /**
     * 工厂类接口
     */
    interface Factory {
        TokenLoader create(int pushPlatform);
    }
}
