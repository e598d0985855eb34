// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.animator.PopupAnimator.
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Animates a popup's content view ({@link #targetView}): initAnimator() puts it in its start state
 * before it shows, animateShow() brings it in, animateDismiss() takes it out; the popup leaves the
 * screen {@link #animationDuration} ms after animateDismiss() starts.
 */
public abstract class PopupAnimator {

    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    public int getDuration() {
        return animationDuration;
    }
}
