/*
 * ThumbnailSizeModelImpl calls it with target pixel sizes; quality 0 means unspecified.
 */
package ca.jalvabex.android.widgets.image.thumbnail;

/**
 * 把原图地址改写成指定尺寸、质量的缩略图地址
 */
public interface GlideUrlTransformation {
    String transform(String url, int width, int height, int quality);
}
