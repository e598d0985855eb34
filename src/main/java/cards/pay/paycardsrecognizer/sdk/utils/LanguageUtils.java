/*
 * Reports whether the app's current locale language ends in "zh".
 */
package cards.pay.paycardsrecognizer.sdk.utils;

import android.content.Context;

/**
 * 语言处理工具
 */
public class LanguageUtils {

    /**
     * A null context counts as Chinese and returns true; otherwise a language of "zh" gives true
     * and "en" gives false.
     */
    public static boolean isZhLanguage(Context context) {
        if (context == null) {
            return true;
        }

        return context.getApplicationContext()
            .getResources()
            .getConfiguration().locale.getLanguage().endsWith("zh");

    }
}
