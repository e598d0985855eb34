/*
 * Static entry point that forwards every call to one shared loader instance. with() returns an
 * ImageConfig from ImageConfig.with, and request(config) sends a finished config to that loader,
 * bound to the config's Fragment or Context.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

import java.io.File;

/**
 * 图片加载入口：{@code ImageLoader.with(context).url(url).placeHolder(res).into(imageView)}
 */
public final class ImageLoader {

    /**
     * One GlideLoader, built when the class is initialised, is shared by every static method here.
     */
    private static final ILoader LOADER = new GlideLoader();

    private ImageLoader() {
    }

    public static ImageConfig with(Context context) {
        return ImageConfig.with(context);
    }

    public static ImageConfig with(Fragment fragment) {
        return ImageConfig.with(fragment);
    }

    /**
     * 按配置发起请求；配置了 Fragment 时请求跟随 Fragment 的生命周期
     */
    public static void request(ImageConfig imageConfig) {
        if (imageConfig == null) {
            return;
        }
        // When a config has both a Fragment and a Context, the Fragment is used; a null config is
        // ignored.
        if (imageConfig.getFragment() != null) {
            LOADER.request(imageConfig.getFragment(), imageConfig);
        } else {
            LOADER.request(imageConfig.getContext(), imageConfig);
        }
    }

    public static void trimMemory(Context context, int level) {
        LOADER.trimMemory(context, level);
    }

    public static void clearAllMemoryCaches(Context context) {
        LOADER.clearAllMemoryCaches(context);
    }

    public static File getDownloadOnlyFile(Context context, Object obj) {
        return LOADER.getDownloadOnlyFile(context, obj);
    }

    public static void getImageBitmap(Context context, String url, ImageBitmapListener listener) {
        LOADER.getImageBitmap(context, url, listener);
    }
}
