/*
 * Declares how an image viewer loads the image for a page position into an ImageView, and how it
 * gets that image as a File.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 大图浏览的图片加载
 */
public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /**
     * 取图片文件（保存图片时使用），在子线程调用
     */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
