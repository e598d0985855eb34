/*
 * Looks up a string resource in a chosen language. It gets a Resources object for the APPNAME
 * package from the PackageManager, sets the requested Locale on it and then reads the id.
 * getStringToEnglish and getStringToChinese only fix the language code passed to
 * getStringByLocale, and every failure returns ERROR_LABEL instead of throwing.
 */
package com.ca.jalvabex.customer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 类的描述： 语言工具类
 * 多语言获取工具，使用于停留在英文或中文需要快速获取文字的情况
 * {@link #getStringToEnglish(Context, int)}<br/>
 * {@link #getStringToChinese(Context, int)}
 */

public class LanguageUtil {

    /**
     * 项目中的默认语言
     */
    private static final String DEFAULT_LANGUAGE_EN = "en";
    private static final String DEFAULT_LANGUAGE_CH = "zh";
    public static final String TAG = "LanguageUtil";
    /**
     * 项目名，根据项目的名称进行改动
     */
    private static final String APPNAME = "com.ca.jalvabex.customer";

    public static final String ERROR_LABEL = "";

    /**
     * 给定一个string id号，输出给定语言id状况下对应的字符串
     */
    public static String getStringByLocale(Context context, int id, String languageID) {
        // The Locale is built from a bare language code, so "en" picks values-en folders or falls
        // back to the default folder.
        Resources resources = getApplicationResource(context.getApplicationContext().getPackageManager(), new Locale(languageID));
        if (resources == null) {
            return ERROR_LABEL;
        }
        // A missing package, which leaves resources null, and a failing getString, such as an
        // unknown id, both end in ERROR_LABEL.
        try {
            return resources.getString(id);
        } catch (Exception e) {
            return ERROR_LABEL;
        }
    }

    /**
     * 获取对应ID的英文字
     *
     * @param context
     * @param id
     * @return
     */
    public static String getStringToEnglish(Context context, int id) {
        return getStringByLocale(context, id, DEFAULT_LANGUAGE_EN);
    }

    /**
     * 获取对应ID的中文字
     *
     * @param context
     * @param id
     * @return
     */
    public static String getStringToChinese(Context context, int id) {
        return getStringByLocale(context, id, DEFAULT_LANGUAGE_CH);
    }

    /**
     * 根据语言ID获取当前语言的资源文件夹
     *
     * @param pm
     * @return Resources
     */
    private static Resources getApplicationResource(PackageManager pm, Locale locale) {
        Resources resources = null;
        try {
            // A NameNotFoundException is caught below and leaves resources null; updateResource
            // runs only when the lookup succeeds.
            resources = pm.getResourcesForApplication(APPNAME);
            updateResource(resources, locale);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resources;
    }

    /**
     * 更新上下文的resource
     *
     * @param resource
     * @param locale
     */
    private static void updateResource(Resources resource, Locale locale) {
        // Sets the locale on this Resources object's configuration and applies it with null
        // display metrics.
        Configuration configuration = resource.getConfiguration();
        configuration.locale = locale;
        resource.updateConfiguration(configuration, null);
    }
}
