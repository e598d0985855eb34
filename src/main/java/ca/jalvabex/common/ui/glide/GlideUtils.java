/*
 * Loads images from a URL into an ImageView through Glide, either plainly, with a circular crop,
 * or center-cropped with rounded corners. Every method gets its Glide request manager from
 * contextOf, so a null context falls back to the ImageView's own. The class holds no state;
 * getInstance only hands out one shared object to call through.
 */
package ca.jalvabex.common.ui.glide;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 4 加载工具：普通图、圆形图、圆角图。
 * 传入的 context 为空时使用 imageView 的 context。
 */
public class GlideUtils {

    /**
     * volatile so that a thread seeing a non-null value also sees a fully built object, which the
     * double check in getInstance relies on.
     */
    private static volatile GlideUtils instance;

    private GlideUtils() {
    }

    /**
     * Checks once without locking, then again under the class lock, so only one instance is
     * created even when threads race on the first call.
     */
    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 普通加载，无占位图
     */
    public void loadContextBitmap(@Nullable Context context, @Nullable String url, ImageView imageView) {
        Glide.with(contextOf(context, imageView))
                .load(url)
                .into(imageView);
    }

    /**
     * 普通加载：placeholder 为加载中的占位图，error 为失败图
     */
    public void loadContextBitmap(@Nullable Context context, @Nullable String url, ImageView imageView,
                                  @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(contextOf(context, imageView))
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * 圆形裁剪加载
     */
    public void loadCircleBitmap(@Nullable Context context, @Nullable String url, ImageView imageView,
                                 @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(contextOf(context, imageView))
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * 居中裁剪后切圆角，radius 单位为 dp
     */
    public void loadRoundRadiusBitmap(@Nullable Context context, @Nullable String url, ImageView imageView,
                                      int radius, @DrawableRes int placeholder, @DrawableRes int error) {
        // Converts dp to px with the system display density, not the given context's, then clamps
        // to at least 1 because Glide's RoundedCorners rejects a radius of 0 or less. For example,
        // radius 8 at density 2.75 gives 22 px, and radius 0 gives 1.
        int radiusPx = Math.max(1, Math.round(radius * Resources.getSystem().getDisplayMetrics().density));
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap and
        // stay at the view's edges.
        Glide.with(contextOf(context, imageView))
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                        .placeholder(placeholder)
                        .error(error))
                .into(imageView);
    }

    private static Context contextOf(@Nullable Context context, ImageView imageView) {
        // imageView must be non-null whenever context is null, or this throws
        // NullPointerException.
        return context != null ? context : imageView.getContext();
    }
}
