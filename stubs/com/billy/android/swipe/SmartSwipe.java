// Stand-in for SmartSwipe (com.billy.android:smart-swipe): com.billy.android.swipe.SmartSwipe.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {

    /**
     * Puts a SmartSwipeWrapper around the activity's page (the decor view's child), once; later
     * calls return the same wrapper.
     */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View page = decor.getChildAt(0);
        if (page instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) page;
        }
        return wrap(page);
    }

    /** Puts a SmartSwipeWrapper around {@code view} in its parent slot (or returns its wrapper). */
    public static SmartSwipeWrapper wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) parent;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, params);
        }
        wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setContentView(view);
        return wrapper;
    }
}
