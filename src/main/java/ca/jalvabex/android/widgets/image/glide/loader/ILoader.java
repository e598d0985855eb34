/*
 * Contract for the image backend that ImageLoader forwards to: start requests bound to a Context
 * or a Fragment, shrink or clear memory caches, fetch a downloaded file, and hand a Bitmap to an
 * ImageBitmapListener.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

import java.io.File;

/**
 * 图片加载实现
 */
public interface ILoader {
    void request(Context context, ImageConfig imageConfig);

    void request(Fragment fragment, ImageConfig imageConfig);

    void trimMemory(Context context, int level);

    void clearAllMemoryCaches(Context context);

    /**
     * 同步下载原图文件，不能在主线程调用；失败时返回 null
     */
    File getDownloadOnlyFile(Context context, Object obj);

    void getImageBitmap(Context context, String url, ImageBitmapListener listener);
}
