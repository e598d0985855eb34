/*
 * Applies a cached language choice to each activity built on this class. Before the base context
 * is attached, updateResources reads the language type from CacheManager. It picks simplified
 * Chinese for "zh-CN" and English for any other non-empty value, and keeps the application's
 * current locale when the value is empty. It writes that locale into the configuration.
 * fixCreateConfigurationContextNoMethod then either builds a new configured context or updates the
 * existing resources in place.
 */
package com.ca.jalvabex.customer.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseActivity;

import com.ca.jalvabex.customer.manager.CacheManager;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 执行语言自动更新
 */
public abstract class BaseAutoLanguageActivity<T extends BasePresenter> extends BaseActivity<T> {
    protected Context mContext;//上下文

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置上下文
        mContext = this;
        // mContext is assigned before super.onCreate, so it is already set while the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context updatedContext = updateResources(newBase);
        // A null result from updateResources falls back to the original context, so attaching
        // never receives null.
        super.attachBaseContext(updatedContext != null ? updatedContext : newBase);
    }

    /**
     * 根据缓存的语言类型设置相应语言，未设置时沿用系统语言
     *
     * @param context 上下文
     */
    @TargetApi(24)
    public static Context updateResources(Context context) {
        Resources resources = context.getResources();
        // The default comes from the application context, so an empty cache leaves the app-wide
        // locale unchanged.
        Locale locale = context.getApplicationContext().getResources().getConfiguration().locale;
        if (!TextUtils.isEmpty(CacheManager.getLanguageType(context))) {
            locale = "zh-CN".equals(CacheManager.getLanguageType(context)) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        return fixCreateConfigurationContextNoMethod(context, configuration);
    }

    protected static Context fixCreateConfigurationContextNoMethod(Context context, android.content.res.Configuration configuration) {
        try {
            // If this reflective lookup throws, the catch logs it and the unchanged context is
            // returned.
            Method muMethod = context.getClass().getMethod("createConfigurationContext", android.content.res.Configuration.class);
            if (muMethod != null) {
                context = context.createConfigurationContext(configuration);
            } else {
                Resources res = context.getResources();
                DisplayMetrics mDisplayMetrics = res.getDisplayMetrics();
                Method mUpdateConfig = res.getClass().getMethod("updateConfiguration", android.content.res.Configuration.class, DisplayMetrics.class);
                if (mUpdateConfig != null) {
                    // updateConfiguration changes the resources in place, so the same context
                    // object is returned.
                    res.updateConfiguration(configuration, mDisplayMetrics);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }
}
