// Stand-in for the Glide 3.x name com.bumptech.glide.request.animation.GlideAnimation, which the
// served Glide 4.16.0 no longer has (its successor there is request.transition.Transition): the
// animation a target may run when a loaded resource is set on its view.
package com.bumptech.glide.request.animation;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface GlideAnimation<R> {

    /** Access to the view the resource goes into. */
    interface ViewAdapter {

        View getView();

        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    /**
     * Runs the animation for {@code current}; returns false when it did not set the resource, so
     * the target sets it itself.
     */
    boolean animate(R current, ViewAdapter adapter);
}
