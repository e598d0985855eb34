/*
 * Works out the measure spec to hand a child view. It combines the parent's spec for that axis
 * with the child's LayoutParams size, much as a ViewGroup does before measuring a child. The width
 * and height methods follow the same rules, one per dimension, and the caller passes each result
 * to the child's measure.
 */
package com.ca.jalvabex.customer.widget;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

public class ViewMeasureUtils {
    /**
     * A positive lp.width always gives EXACTLY at that size, whatever the parent allows. For
     * example, a parent at AT_MOST 500 with a child width of 120 gives EXACTLY 120. Under the same
     * parent, WRAP_CONTENT gives AT_MOST 500 and MATCH_PARENT gives EXACTLY 500. A width of 0
     * matches no branch, so the result stays 0, which has the same int value as UNSPECIFIED with
     * size 0. The child must already have LayoutParams, or reading lp.width throws
     * NullPointerException.
     */
    public static int getChildWidthMeasureSpec(View child,int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int  mSize = 0;

        switch (specMode){
            case MeasureSpec.EXACTLY:
            // EXACTLY and AT_MOST are treated the same, so a MATCH_PARENT child is given the
            // parent's full size exactly, even when the parent only offers a ceiling.
            case MeasureSpec.AT_MOST:
                // parent has a fixed size and we just scale it.
                if (lp.width > 0) {
                    mSize = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                    mSize = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.AT_MOST);
                } else if (lp.width == LayoutParams.MATCH_PARENT) {
                    mSize = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (lp.width > 0) {
                    mSize = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                    // With no limit from the parent, both WRAP_CONTENT and MATCH_PARENT pass the
                    // lack of a limit on, with size 0.
                    mSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else if (lp.width == LayoutParams.MATCH_PARENT) {
                    mSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                break;
        }
        return mSize;
    }

    /**
     * Same rules as getChildWidthMeasureSpec, applied to lp.height and the parent's height spec.
     * For example, a parent at EXACTLY 800 with a MATCH_PARENT child gives EXACTLY 800.
     */
    public static int getChildHeightMeasureSpec(View child,int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int  mSize = 0;

        switch (specMode){
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                // parent has a fixed size and we just scale it.
                if (lp.height > 0) {
                    mSize = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                    mSize = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.AT_MOST);
                } else if (lp.height == LayoutParams.MATCH_PARENT) {
                    mSize = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (lp.height > 0) {
                    mSize = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                    mSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else if (lp.height == LayoutParams.MATCH_PARENT) {
                    mSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                break;
        }
        return mSize;
    }
}
