package com.ca.jalvabex.customer.utils;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Facts about the device's own settings.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * Whether the device's language is Chinese.
     */
    public static boolean isChLanguage() {
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
