// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.photoview.PhotoView, the
// zoomable image view of the image viewer (same behaviour as the PhotoView 2 stand-in it extends).
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
