/*
 * Holds static view animations. startRedHeartsBeatingAnim scales a view's X and Y together through
 * the values 1, 1.3, 0.9, 1.15 and 1 over 600 ms, ending at normal size; the ease-in-out
 * interpolator spans the whole run rather than each step, and a null view is ignored.
 */
package ca.jalvabex.android.widgets.popupwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 控件动画
 */
public final class AnimationManager {

    private AnimationManager() {
    }

    /**
     * 红心跳动：放大到 1.3 倍再回弹，重复两次
     */
    public static void startRedHeartsBeatingAnim(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 0.9f, 1.15f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 0.9f, 1.15f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(600);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
}
