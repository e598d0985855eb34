/*
 * Renders a View that has no parent into a Bitmap. The public getBitmapFromView wraps the view in
 * a new FrameLayout with the drawing cache on. The private overload turns off horizontal scrolling
 * on every TextView in the tree, measures at natural size, lays out and returns the drawing cache.
 * Any failure along the way gives null instead of an exception.
 */
package com.ca.jalvabex.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapUtils {

    public static Bitmap getBitmapFromView(Context c, View view) {
        // The view stays inside the FrameLayout afterwards, so passing the same view again finds a
        // parent and returns null.
        if (view != null && view.getParent() == null) {
            try {
                FrameLayout fl = new FrameLayout(c);
                fl.addView(view);
                fl.setDrawingCacheEnabled(true);
                return getBitmapFromView(fl);
            } catch (Exception e) {

                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 关闭 TextView 水平滚动后测量、布局并返回绘制缓存。
     */
    private static Bitmap getBitmapFromView(View view) {
        try {
            banTextViewHorizontallyScrolling(view);
            view.destroyDrawingCache();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view.getDrawingCache();
        } catch (Throwable e) {

            return null;
        }
    }

    private static void banTextViewHorizontallyScrolling(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                banTextViewHorizontallyScrolling(((ViewGroup) view).getChildAt(i));
            }
        } else {
            if (view instanceof TextView) {
                ((TextView) view).setHorizontallyScrolling(false);
            }
        }
    }
}
