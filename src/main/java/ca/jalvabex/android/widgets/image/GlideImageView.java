/*
 * Keeps the placeholder, error image and override size from chained setters and turns them into a
 * new Glide RequestOptions on each load, which it passes to the inherited load or loadThumbnail.
 * The settings stay on the view and apply to every later load until they are changed.
 */
package ca.jalvabex.android.widgets.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.request.RequestOptions;

/**
 * 链式设置占位图、错误图与尺寸后加载图片：
 * {@code imageView.setPlaceHolder(res).setErrorHolder(res).loadImageByUrl(url)}。
 * 占位/错误图为 0 表示不设置。
 */
public class GlideImageView extends GlideImageViewCompat {

    private int placeHolderResId = 0;
    private int errorHolderResId = 0;
    /**
     * Only loadImageByUrl applies the override; for example, width 200 with height 0 loads without
     * an override.
     */
    private int overrideWidth = 0;
    private int overrideHeight = 0;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageView setPlaceHolder(int resId) {
        this.placeHolderResId = resId;
        return this;
    }

    public GlideImageView setErrorHolder(int resId) {
        this.errorHolderResId = resId;
        return this;
    }

    /**
     * 加载尺寸的宽（px），宽高都大于 0 时生效
     */
    public GlideImageView setOverrideWith(int width) {
        this.overrideWidth = width;
        return this;
    }

    public GlideImageView setOverrideHeight(int height) {
        this.overrideHeight = height;
        return this;
    }

    /**
     * 加载网络图片，应用占位图、错误图与设定的尺寸
     */
    public void loadImageByUrl(String url) {
        // No request headers are passed.
        load(url, buildOptions(true), null);
    }

    /**
     * 加载原图：应用占位图与错误图，不限定尺寸
     */
    public void loadImageSource(String url) {
        load(url, buildOptions(false), null);
    }

    /**
     * 按视图尺寸加载缩略图
     */
    public void loadThumbnail(String url) {
        // Quality 0 and no headers; the override size is never included.
        loadThumbnail(url, 0, null, buildOptions(false));
    }

    public void loadImageByRes(int resId) {
        // Goes straight to setImageResource, bypassing Glide and every stored setting.
        setImageResource(resId);
    }

    private RequestOptions buildOptions(boolean withOverride) {
        // A new object is built on each call, so changing a setter never alters options already
        // handed to an earlier load.
        RequestOptions options = new RequestOptions();
        if (placeHolderResId != 0) {
            options = options.placeholder(placeHolderResId);
        }
        if (errorHolderResId != 0) {
            options = options.error(errorHolderResId);
        }
        if (withOverride && overrideWidth > 0 && overrideHeight > 0) {
            options = options.override(overrideWidth, overrideHeight);
        }
        return options;
    }
}
