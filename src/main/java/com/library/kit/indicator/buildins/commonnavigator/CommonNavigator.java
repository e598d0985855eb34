/*
 * Turns a CommonNavigatorAdapter's titles and indicator into a view tree and keeps them in step
 * with the pager events forwarded to it. Attaching always calls build(); setting an adapter,
 * switching adjust mode or an adapter change call it only while attached. build() resets every
 * cached state and rebuilds the tree. Each layout then measures the titles into mPositionDataList,
 * hands that list to the indicator and, when idle, replays the current selection. Scroll events
 * turn into per-title enter and leave percentages, cached so a title hears only changes, and in
 * scroll mode they also recentre the row.
 */
package com.library.kit.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.abs.IPagerNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator made of a row of titles and one indicator, both from a {@link CommonNavigatorAdapter}.
 * In adjust mode the titles share the width by weight; otherwise the row scrolls horizontally and
 * keeps the current title centred. The indicator lies under the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Value treated as idle; mScrollState starts here, so the first layout after a build replays
     * the selection.
     */
    private static final int SCROLL_STATE_IDLE = 0;

    /**
     * Holds the indicator container with the title row over it; build moves it either straight
     * into this view or into a new horizontal scroll view.
     */
    private final FrameLayout mContentLayout;
    /**
     * Added first in the constructor, so the indicator draws beneath the titles, which build adds
     * after it.
     */
    private final FrameLayout mIndicatorContainer;
    /**
     * Title views in adapter order; getPagerTitleView and preparePositionData treat child i as
     * page i, which holds while every adapter title is a View.
     */
    private final LinearLayout mTitleContainer;
    /**
     * Null in adjust mode; onPageScrolled recentres the row only when it is set.
     */
    private HorizontalScrollView mScrollView;

    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private boolean mEnableClipChildren = true;
    /**
     * True between onAttachToMagicIndicator and onDetachFromMagicIndicator; setters and adapter
     * changes rebuild only while it is set.
     */
    private boolean mAttached;

    /**
     * Title bounds from the last layout, one entry per title child in order; empty from a build
     * until the next layout.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * Previous position plus offset; comparing the next event's sum with it gives the scroll
     * direction.
     */
    private float mLastOffsetSum;
    /**
     * Selected and deselected flags per index, so onSelected and onDeselected reach a title only
     * when its state changes; build clears them so new titles hear them once.
     */
    private final SparseBooleanArray mSelectedItems = new SparseBooleanArray();
    private final SparseBooleanArray mDeselectedItems = new SparseBooleanArray();
    /**
     * Last enter or leave percent sent to each title; an index sits in at most one of the two
     * maps, since each dispatch removes it from the other.
     */
    private final SparseArray<Float> mEnterPercents = new SparseArray<>();
    private final SparseArray<Float> mLeavePercents = new SparseArray<>();

    /**
     * Adapter changes rebuild only while attached; an invalidation does nothing.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                build();
            }
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mContentLayout = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContentLayout.addView(mIndicatorContainer,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the views from the adapter: the title row, the indicator and the scroll container. */
    private void build() {
        // build can run any number of times, so everything from the previous build is undone
        // first.
        removeAllViews();
        // The content layout may still sit in the old scroll view, and adding a view that already
        // has a parent throws, so it is detached first.
        if (mContentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentLayout.getParent()).removeView(mContentLayout);
        }
        mContentLayout.removeView(mTitleContainer);
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        // Position data and the per-title caches refer to the old title views; the next layout
        // refills the list.
        mPositionDataList.clear();
        mSelectedItems.clear();
        mDeselectedItems.clear();
        mEnterPercents.clear();
        mLeavePercents.clear();
        mIndicator = null;

        // Adjust mode stretches the row to the navigator's width so weights split it; scroll mode
        // lets the row take its natural width.
        int titleWidth = mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        mContentLayout.addView(mTitleContainer,
                new FrameLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Stretches the content to the visible width when the titles are narrower, so the
            // indicator area still fills the navigator.
            mScrollView.setFillViewport(true);
            mScrollView.addView(mContentLayout,
                    new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // Keeps the index inside the new count: with 5 titles an index of 7 becomes 4, and with 0
        // titles it becomes 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        if (mAdapter != null) {
            Context context = getContext();
            for (int i = 0; i < mTotalCount; i++) {
                IPagerTitleView titleView = mAdapter.getTitleView(context, i);
                if (titleView instanceof View) {
                    LinearLayout.LayoutParams lp;
                    if (mAdjustMode) {
                        // Width 0 with a weight: titles of weights 1, 1 and 2 take a quarter, a
                        // quarter and a half of the row.
                        lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
                                mAdapter.getTitleWeight(context, i));
                    } else {
                        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    }
                    mTitleContainer.addView((View) titleView, lp);
                }
            }
            mIndicator = mAdapter.getIndicator(context);
            // An indicator that is null or not a View is not added.
            if (mIndicator instanceof View) {
                mIndicatorContainer.addView((View) mIndicator,
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // Reapplied because build may have made a new scroll view, which starts with default
        // clipping.
        applyClipChildren();
        requestLayout();
    }

    private void applyClipChildren() {
        boolean clip = mEnableClipChildren;
        setClipChildren(clip);
        setClipToPadding(clip);
        mContentLayout.setClipChildren(clip);
        mContentLayout.setClipToPadding(clip);
        mIndicatorContainer.setClipChildren(clip);
        mTitleContainer.setClipChildren(clip);
        mTitleContainer.setClipToPadding(clip);
        if (mScrollView != null) {
            mScrollView.setClipChildren(clip);
            mScrollView.setClipToPadding(clip);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Runs after super.onLayout, so the children's bounds are the ones from this layout.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Titles built or resized while idle take the current selection again, so a rebuilt row
        // and its indicator show the selected page.
        if (mScrollState == SCROLL_STATE_IDLE && mTotalCount > 0) {
            // Selection first, so titles get onSelected and onDeselected, then a zero-offset
            // scroll so enter, leave and the indicator settle on the current page.
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTotalCount; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v == null) {
                continue;
            }
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Titles that cannot measure their content report their whole bounds as content.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                data.mContentLeft = view.getContentLeft();
                data.mContentTop = view.getContentTop();
                data.mContentRight = view.getContentRight();
                data.mContentBottom = view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        dispatchEnterAndLeave(position, positionOffset);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Empty position data means no layout yet since the last build, so there is nothing to
        // centre on.
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
            PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
            // The row centre is interpolated between title centres: centres 100 and 300 with
            // offset 0.25 give 150, and a 200 px wide scroll view then scrolls to 50.
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
    }

    /**
     * While moving right the page at position leaves and the next one enters by the offset; while
     * moving left the next page leaves and position enters. All other titles are fully left.
     */
    private void dispatchEnterAndLeave(int position, float positionOffset) {
        if (mTotalCount == 0) {
            return;
        }
        float offsetSum = position + positionOffset;
        // Going from 1.2 to 1.3 counts as left to right and from 1.3 to 1.2 as right to left; an
        // equal sum counts as left to right.
        boolean leftToRight = offsetSum >= mLastOffsetSum;
        mLastOffsetSum = offsetSum;
        int next = position + 1;
        for (int i = 0; i < mTotalCount; i++) {
            // All titles except the two being crossed are reported fully left; the caches make the
            // repeats no-ops.
            if (i != position && i != next) {
                dispatchLeave(i, 1f, leftToRight);
            }
        }
        // Offset 0 means the pager rests on position: it fully enters and the next title fully
        // leaves.
        if (positionOffset == 0f) {
            dispatchEnter(position, 1f, leftToRight);
            dispatchLeave(next, 1f, leftToRight);
        } else if (leftToRight) {
            // At position 2 with offset 0.3 moving right, title 2 leaves by 0.3 and title 3 enters
            // by 0.3; moving left at the same point, title 3 leaves by 0.7 and title 2 enters by
            // 0.7.
            dispatchLeave(position, positionOffset, true);
            dispatchEnter(next, positionOffset, true);
        } else {
            dispatchLeave(next, 1f - positionOffset, false);
            dispatchEnter(position, 1f - positionOffset, false);
        }
    }

    private void dispatchEnter(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView == null) {
            return;
        }
        Float last = mEnterPercents.get(index);
        // The Float unboxes for the comparison, so the very same percent as last time sends
        // nothing and avoids redrawing every title on each event.
        if (last != null && last == percent) {
            return;
        }
        mEnterPercents.put(index, percent);
        // Dropping the leave entry makes the next leave for this index go out whatever its
        // percent.
        mLeavePercents.remove(index);
        titleView.onEnter(index, mTotalCount, percent, leftToRight);
    }

    private void dispatchLeave(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView == null) {
            return;
        }
        Float last = mLeavePercents.get(index);
        if (last != null && last == percent) {
            return;
        }
        mLeavePercents.put(index, percent);
        mEnterPercents.remove(index);
        titleView.onLeave(index, mTotalCount, percent, leftToRight);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // Stored even when out of range; build clamps it on the next rebuild.
        mCurrentIndex = position;
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (i == position) {
                // Unset indices read as false, so after a build each title gets exactly one
                // onSelected or onDeselected.
                if (!mSelectedItems.get(i)) {
                    mSelectedItems.put(i, true);
                    mDeselectedItems.put(i, false);
                    titleView.onSelected(i, mTotalCount);
                }
            } else if (!mDeselectedItems.get(i)) {
                mDeselectedItems.put(i, true);
                mSelectedItems.put(i, false);
                titleView.onDeselected(i, mTotalCount);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        // Stored so onLayout replays the selection only when idle and does not fight a drag.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        // Attaching always rebuilds, since setters called before it only store their values.
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // Only stops later rebuilds; the views already built stay in place.
        mAttached = false;
    }

    /** Makes the adapter report a change, which rebuilds the titles and the indicator. */
    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // The adapter calls back mObserver, which rebuilds only while attached.
            mAdapter.notifyDataSetChanged();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            // Unregistering stops the old adapter's changes from rebuilding this navigator.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            build();
        }
    }

    /** The row of title views; valid once the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Null for an out-of-range index, such as position + 1 while resting on the last page.
        if (index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View child = mTitleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    /** Same as {@link #isAdjustMode()}, for callers that read the flag as {@code adjustMode}. */
    public boolean getAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        if (mAdjustMode == adjustMode) {
            return;
        }
        mAdjustMode = adjustMode;
        if (mAttached) {
            build();
        }
    }

    public boolean isEnableClipChildren() {
        return mEnableClipChildren;
    }

    /** With false, titles and the indicator may draw outside their bounds at every level. */
    public void setEnableClipChildren(boolean enableClipChildren) {
        // Applied at once to the current containers; build applies it again to any new scroll
        // view.
        mEnableClipChildren = enableClipChildren;
        applyClipChildren();
    }
}
