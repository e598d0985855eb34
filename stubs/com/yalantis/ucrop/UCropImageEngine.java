// Stand-in for uCrop, LuckSiege fork (io.github.lucksiege:ucrop): com.yalantis.ucrop.UCropImageEngine.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the picture to crop; UCropActivity asks it for the source image. */
public interface UCropImageEngine {

    /** Shows the picture at {@code url} in {@code imageView}. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads {@code url} at most {@code maxWidth} x {@code maxHeight} and hands the bitmap (null on failure) to {@code call}. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
