/*
 * Decides from an ImageConfig whether a placeholder applies; a null config, or no drawable with a
 * resource id of 0 or less, gives false.
 */
package ca.jalvabex.android.widgets.image.glide.utils;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

/**
 * ImageConfig 的判断
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 配置了占位 drawable 或大于 0 的占位资源 id 时需要设置占位图
     */
    public static boolean shouldSetPlaceHolder(ImageConfig config) {
        return config != null && (config.getPlaceHolderDrawable() != null || config.getPlaceHolderResId() > 0);
    }
}
