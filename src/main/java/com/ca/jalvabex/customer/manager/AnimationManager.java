/*
 * Gives the older screens a singleton for the add-to-cart ball and static helpers for fades and
 * slides. addGoodAnim measures the target's centre and hands both points to AddBallAnimation,
 * which waits for the activity's window before the flight. Each slide helper builds a
 * TranslateAnimation in units of the view's own size through slide. The slides and the fade are
 * all started through start, which adapts the caller's listener.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View animations of the older restaurant and cart screens: slides, fades, the favourite heart's
 * beat and the add-to-cart ball.
 */
public class AnimationManager {

    /**
     * Shared by every slide helper; the fade takes its duration from the caller instead.
     */
    private static final long SLIDE_DURATION = 300;

    /**
     * Told when an animation has finished.
     */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AnimationManager instance;

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        if (instance == null) {
            synchronized (AnimationManager.class) {
                if (instance == null) {
                    instance = new AnimationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Flies the add-to-cart ball from startLocation (window coordinates) to the centre of the
     * target, which then bounces.
     */
    public void addGoodAnim(Context context, View target, int[] startLocation) {
        if (target == null || startLocation == null) {
            return;
        }
        // Finds the centre of the target in window coordinates, the same space as startLocation.
        // For example, a 40x30 target whose top-left is at (100, 200) gives (120, 215).
        int[] endLocation = new int[2];
        target.getLocationInWindow(endLocation);
        endLocation[0] += target.getWidth() / 2;
        endLocation[1] += target.getHeight() / 2;
        // Nothing runs if the context does not lead to an activity, or if the activity is
        // finishing.
        AddBallAnimation.runAfterUiReady(context, activity -> {
            // resId 0 gives the plain dot. The target is passed as the count view, so it bounces
            // on landing, while no cart icon does.
            AddBallAnimation.addGoodsAnim(activity, startLocation, endLocation, 0, null, target);
            // The Kotlin block has type (Activity) -> Unit, so a Java lambda must return the Unit
            // instance.
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * The favourite heart's beat.
     */
    public static void startRedHeartsBeatingAnim(View view) {
        ca.jalvabex.android.widgets.popupwindow.AnimationManager.startRedHeartsBeatingAnim(view);
    }

    /**
     * Fades the view in over duration ms.
     */
    public static void startAnimFadeIn(Context context, View view, long duration, AnimationListener listener) {
        if (view == null) {
            return;
        }
        // Made visible first, so a gone or invisible view shows the fade rising from alpha 0.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        start(view, animation, listener);
    }

    /**
     * Slides the view down from above back to its place.
     */
    public static void startMoveDownBackAnim(View view, AnimationListener listener) {
        // The fractions are of the view's own size: -1 on y starts one full height above its
        // place, and 0 ends at it.
        slide(view, 0, 0, -1, 0, listener);
    }

    /**
     * Slides the view up out of its place.
     */
    public static void startMoveUpOutAnim(View view, AnimationListener listener) {
        slide(view, 0, 0, 0, -1, listener);
    }

    public static void startTraslateDownToInitial(View view) {
        slide(view, 0, 0, 1, 0, null);
    }

    public static void startTraslateInitialToDown(View view) {
        slide(view, 0, 0, 0, 1, null);
    }

    public static void startTraslateInitialToRight(View view) {
        slide(view, 0, 1, 0, 0, null);
    }

    public static void startTraslateRightToInitial(View view) {
        slide(view, 1, 0, 0, 0, null);
    }

    public static void startTraslateInitialToUp(View view) {
        slide(view, 0, 0, 0, -1, null);
    }

    public static void startTraslateUpToInitial(View view) {
        slide(view, 0, 0, -1, 0, null);
    }

    /**
     * Moves the view between offsets given as fractions of its own size.
     */
    private static void slide(View view, float fromX, float toX, float fromY, float toY, AnimationListener listener) {
        if (view == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        start(view, animation, listener);
    }

    /**
     * No fillAfter is set, so when a slide ends the view is drawn at its layout place again. A
     * caller that wants the view to stay moved or hidden has to do that in its listener. With a
     * null listener, nobody is told when the animation ends.
     */
    private static void start(View view, Animation animation, AnimationListener listener) {
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
