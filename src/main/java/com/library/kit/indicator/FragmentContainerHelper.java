/*
 * Feeds MagicIndicators pager-style callbacks without a pager. Each selection is sent to every
 * attached indicator as a scroll-state change plus onPageSelected and onPageScrolled calls. A
 * smooth change runs a ValueAnimator over a fractional position from the old index to the new one
 * and splits each value into page and offset, reporting SETTLING before and IDLE when the
 * animation ends. mLastSelectedIndex starts at 0, so the first smooth selection animates from
 * index 0.
 */
package com.library.kit.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.library.kit.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one or more {@link MagicIndicator}s when no pager does, for example when tabs switch
 * fragments in a container: {@link #handlePageSelected(int, boolean)} selects a tab and, when
 * smooth, animates the indicator from the last selected tab as if a pager had scrolled.
 */
public class FragmentContainerHelper {

    /**
     * These match ViewPager's idle and settling scroll-state values.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Also runs when an animator is cancelled, so each cancel in handlePageSelected
            // dispatches IDLE and clears the field.
            dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
            mScrollAnimator = null;
        }
    };

    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = animation -> {
        float positionOffsetSum = (float) animation.getAnimatedValue();
        int position = (int) positionOffsetSum;
        float positionOffset = positionOffsetSum - position;
        // Casting truncates toward zero, so negative sums are moved down a page: -1.3 casts to -1
        // with offset -0.3, corrected to page -2 with offset 0.7. A positive 2.4 stays page 2 with
        // offset 0.4.
        if (positionOffsetSum < 0) {
            position = position - 1;
            positionOffset = 1.0f + positionOffset;
        }
        // The pixel offset is always passed as 0; only the page and the fraction are known here.
        dispatchPageScrolled(position, positionOffset, 0);
    };

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        int fromIndex = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        // Reselecting the current index takes the immediate branch even when smooth is asked for.
        if (smooth && fromIndex != selectedIndex) {
            float currentPositionOffsetSum = fromIndex;
            if (mScrollAnimator != null) {
                // Read before cancelling, so an interrupted animation continues from where the
                // indicator is now rather than jumping back to the old index.
                currentPositionOffsetSum = (float) mScrollAnimator.getAnimatedValue();
                mScrollAnimator.cancel();
                mScrollAnimator = null;
            }
            dispatchPageScrollStateChanged(SCROLL_STATE_SETTLING);
            dispatchPageSelected(selectedIndex);
            mScrollAnimator = new ValueAnimator();
            // Example: moving from 1 to 3 with no animation running animates 1.0 to 3.0, reported
            // along the way as (1, 0.5), (2, 0.0) and so on.
            mScrollAnimator.setFloatValues(currentPositionOffsetSum, selectedIndex);
            mScrollAnimator.addUpdateListener(mAnimatorUpdateListener);
            mScrollAnimator.addListener(mAnimatorListener);
            mScrollAnimator.setInterpolator(mInterpolator);
            mScrollAnimator.setDuration(mDuration);
            mScrollAnimator.start();
        } else {
            if (mScrollAnimator != null) {
                mScrollAnimator.cancel();
                mScrollAnimator = null;
            }
            dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
            dispatchPageSelected(selectedIndex);
            // The immediate path reports the final resting position in one step.
            dispatchPageScrolled(selectedIndex, 0.0f, 0);
        }
    }

    public int getDuration() {
        return mDuration;
    }

    /** Length in ms of the animation of smooth selections. */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the default accelerate-decelerate curve.
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public int getLastSelectedIndex() {
        return mLastSelectedIndex;
    }

    private void dispatchPageSelected(int pageIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(pageIndex);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The position data of index; an index before the first or after the last title gets bounds
     * extended from the nearest title by whole title widths, so scrolling past the ends has a
     * place to go.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData referenceData;
        int offset;
        if (index < 0) {
            offset = index;
            referenceData = positionDataList.get(0);
        } else {
            // Example: with 3 titles, index 4 gives offset 2 and shifts the last title's left and
            // right bounds by two of its widths; index -1 shifts the first title's bounds by minus
            // one width. Top and bottom stay the same.
            offset = index - positionDataList.size() + 1;
            referenceData = positionDataList.get(positionDataList.size() - 1);
        }
        int shift = offset * referenceData.width();
        result.mLeft = referenceData.mLeft + shift;
        result.mTop = referenceData.mTop;
        result.mRight = referenceData.mRight + shift;
        result.mBottom = referenceData.mBottom;
        result.mContentLeft = referenceData.mContentLeft + shift;
        result.mContentTop = referenceData.mContentTop;
        result.mContentRight = referenceData.mContentRight + shift;
        result.mContentBottom = referenceData.mContentBottom;
        return result;
    }
}
