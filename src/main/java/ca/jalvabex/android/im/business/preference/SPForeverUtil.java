/*
 * Reads strings from the private preferences file ft_im_forever; getValue opens it through the
 * given Context and returns null when the key is absent.
 */
package ca.jalvabex.android.im.business.preference;

import android.content.Context;

/**
 * 不随登出清除的IM设置（如IM页面的语言）
 */
public final class SPForeverUtil {

    private static final String FILE_NAME = "ft_im_forever";

    private SPForeverUtil() {
    }

    /**
     * 没有该值时为null
     */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
