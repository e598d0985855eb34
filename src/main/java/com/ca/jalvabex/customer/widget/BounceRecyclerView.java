/*
 * The constructor installs a factory that gives each edge its own EdgeEffect. That effect moves
 * the whole view, not a glow. A pull shifts the view's translation by a share of its size. A
 * release or a fling starts a spring that brings the translation back to 0, and each edge effect
 * keeps its own spring. Nothing is drawn, so the translation is the only thing the user sees.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that stretches a little when pulled past its ends and springs back when let go, instead
 * of showing the edge glow.
 */
public class BounceRecyclerView extends RecyclerView {

    /**
     * How much of the finger's pull past an end moves the list.
     */
    private static final float OVERSCROLL_TRANSLATION_MAGNITUDE = 0.2f;
    /**
     * How much of a fling's speed against an end turns into bounce.
     */
    private static final float FLING_TRANSLATION_MAGNITUDE = 0.5f;

    public BounceRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BounceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Setting ALWAYS after super replaces any over-scroll mode from XML, so the edge effects
        // stay in use. Setting the factory makes RecyclerView build its edge effects from it
        // instead of the default glow.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        setEdgeEffectFactory(new BounceEdgeEffectFactory());
    }

    private static class BounceEdgeEffectFactory extends EdgeEffectFactory {

        @NonNull
        @Override
        protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            return new EdgeEffect(view.getContext()) {
                private SpringAnimation spring;

                // This is worked out from the current layout manager on every call. With no layout
                // manager set, the list is treated as vertical.
                private boolean isHorizontal() {
                    LayoutManager layoutManager = view.getLayoutManager();
                    return layoutManager != null && layoutManager.canScrollHorizontally();
                }

                private DynamicAnimation.ViewProperty property() {
                    return isHorizontal() ? DynamicAnimation.TRANSLATION_X : DynamicAnimation.TRANSLATION_Y;
                }

                /**
                 * +1 at the start (left or top), -1 at the end.
                 */
                private int sign() {
                    // A pull at the top must push the view down, which is a positive translation.
                    // A pull at the bottom must move it up.
                    return direction == DIRECTION_LEFT || direction == DIRECTION_TOP ? 1 : -1;
                }

                @Override
                public void onPull(float deltaDistance) {
                    // This goes through the two-argument form with a centred displacement, so both
                    // forms move the view the same way. Only deltaDistance affects the result.
                    onPull(deltaDistance, 0.5f);
                }

                @Override
                public void onPull(float deltaDistance, float displacement) {
                    // A new pull stops any spring that is still running. The finger then carries
                    // on from the current translation instead of fighting the animation.
                    if (spring != null) {
                        spring.cancel();
                    }
                    int size = isHorizontal() ? view.getWidth() : view.getHeight();
                    // deltaDistance is the pull as a share of the view's size. For example, a
                    // 1000px-tall list pulled at the top with 0.1 moves down 1000 * 0.1 * 0.2 =
                    // 20px. Deltas from successive pulls add up.
                    float delta = sign() * size * deltaDistance * OVERSCROLL_TRANSLATION_MAGNITUDE;
                    if (isHorizontal()) {
                        view.setTranslationX(view.getTranslationX() + delta);
                    } else {
                        view.setTranslationY(view.getTranslationY() + delta);
                    }
                }

                @Override
                public void onRelease() {
                    // Only a view that was actually moved is sprung back. A release at rest starts
                    // nothing.
                    float translation = isHorizontal() ? view.getTranslationX() : view.getTranslationY();
                    if (translation != 0f) {
                        springBack(0f);
                    }
                }

                @Override
                public void onAbsorb(int velocity) {
                    // The fling's velocity becomes the spring's start velocity, halved and signed
                    // away from the edge. A fling of 4000 at the top starts the view moving down
                    // at 2000, then the spring pulls it back to 0.
                    springBack(sign() * velocity * FLING_TRANSLATION_MAGNITUDE);
                }

                private void springBack(float startVelocity) {
                    // Each call makes a new spring and replaces the stored one. It animates
                    // translation on the list's axis toward 0, and the low stiffness and medium
                    // bounce make it overshoot a little before it settles.
                    spring = new SpringAnimation(view, property())
                            .setSpring(new SpringForce()
                                    .setFinalPosition(0f)
                                    .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                                    .setStiffness(SpringForce.STIFFNESS_LOW));
                    spring.setStartVelocity(startVelocity).start();
                }

                @Override
                public boolean draw(android.graphics.Canvas canvas) {
                    // Nothing is drawn; the bounce itself shows the end.
                    return false;
                }

                @Override
                public boolean isFinished() {
                    // While a spring runs, the effect counts as unfinished, so RecyclerView keeps
                    // asking it to draw.
                    return spring == null || !spring.isRunning();
                }
            };
        }
    }
}
