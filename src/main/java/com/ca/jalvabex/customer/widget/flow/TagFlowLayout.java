/*
 * Turns each adapter item into a tag view wrapped in a checkable frame, adds the frames to the
 * flow layout, and keeps the selected positions in an insertion-ordered set. setAdapter and
 * onChanged both clear the selection before changeAdapter rebuilds every child, so a stored
 * position is also the index of its frame among the children. A tap goes first to the tag click
 * listener, which can stop it, then to doSelect, which applies the selection limit and reports the
 * new set. Every check and uncheck passes through setChildChecked or setChildUnChecked, which keep
 * the frame, the set and the adapter's callbacks in step.
 */
package com.ca.jalvabex.customer.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter}. Tapping a tag tells the click listener
 * and, when selection is allowed ({@link #setMaxSelectCount(int)}, 0 turns it off, -1 means no
 * limit), selects or unselects it; each tag is wrapped in a checkable frame, so its view's
 * state_checked drawables follow the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);

        /**
         * A tag was tapped while the most tags allowed are already selected.
         */
        default void onOutOfMax() {
        }
    }

    public interface OnTagClickListener {
        /**
         * @return true when the click is handled and the tag's selection must not change
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * Gap around each tag that brings no layout params of its own, in dp.
     */
    private static final int DEFAULT_TAG_MARGIN_DP = 5;

    /**
     * Null until setAdapter; notifyDataSetChanged checks for this before rebuilding.
     */
    private TagAdapter tagAdapter;
    /**
     * doSelect tests only for 0, 1 and values above 0, so any negative count behaves like -1 and
     * sets no limit.
     */
    private int selectedMax = -1;
    private boolean isNoDistance = false;
    /**
     * Insertion order matters in single choice: iterator().next() returns the one earlier pick.
     * Each entry is both an adapter position and a child index.
     */
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * true: tags without layout params of their own are laid out without the default gap.
     */
    public void setIsNoDistance(boolean isNoDistance) {
        this.isNoDistance = isNoDistance;
    }

    public void setMaxSelectCount(int count) {
        // Shrinks only when the current picks exceed a non-negative count, and then drops all of
        // them rather than trimming. With 3 selected and count 2, the set ends empty; with count
        // -1 nothing is cleared.
        if (selectedView.size() > count && count >= 0) {
            // Iterates over a copy because setChildUnChecked removes from selectedView inside the
            // loop.
            for (Integer pos : new HashSet<>(selectedView)) {
                setChildUnChecked(pos, (TagView) getChildAt(pos));
            }
            selectedView.clear();
        }
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so changes by the caller do not reach the selection.
        return new HashSet<>(selectedView);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registers this view so that data changes in the adapter come back through onChanged and
        // rebuild the tags.
        tagAdapter.setOnDataChangedListener(this);
        // Drops positions from the old adapter; changeAdapter then checks the tags again from the
        // new adapter's pre-checked list.
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Removing every child first makes child index i the frame of item i, which
        // getChildAt(pos) relies on elsewhere.
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // Lets the inner view take the frame's checked state, so its state_checked drawables
            // follow the selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The flow layout measures the frame, so the tag's own params move onto it. Without
            // them the frame wraps its content with a 5 dp margin on each side, or no margin when
            // isNoDistance is set.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (!isNoDistance) {
                    int margin = dip2px(DEFAULT_TAG_MARGIN_DP);
                    lp.setMargins(margin, margin, margin, margin);
                }
                tagViewContainer.setLayoutParams(lp);
            }
            FrameLayout.LayoutParams tagLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A view can have only one parent, so a view that the adapter hands back still
            // attached is detached before it is added here.
            if (tagView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) tagView.getParent()).removeView(tagView);
            }
            tagView.setLayoutParams(tagLp);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Pre-checked tags go through setChildChecked, so the set and the adapter's onSelected
            // are updated as for a tap. The selection limit is not applied here.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, tagViewContainer);
            }

            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                // A listener that returns true handles the tap itself, and the tag's selection
                // stays as it is.
                if (onTagClickListener != null
                        && onTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this)) {
                    return;
                }
                doSelect(tagViewContainer, position);
            });
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        selectedView.add(position);
        tagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        selectedView.remove(position);
        tagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (selectedMax == 0) {
            return;
        }
        if (!child.isChecked()) {
            // With a limit of 1 and tag 2 selected, tapping tag 5 unchecks 2 and checks 5, leaving
            // {5}.
            if (selectedMax == 1 && selectedView.size() == 1) {
                // Single choice: the new tag replaces the old one.
                Integer pre = selectedView.iterator().next();
                setChildUnChecked(pre, (TagView) getChildAt(pre));
                setChildChecked(position, child);
            } else {
                // With a limit of 3 and 3 tags selected, a fourth tap reports onOutOfMax and
                // returns before onSelected, so nothing changes.
                if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                    if (onSelectListener != null) {
                        onSelectListener.onOutOfMax();
                    }
                    return;
                }
                setChildChecked(position, child);
            }
        } else {
            setChildUnChecked(position, child);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    /**
     * Rebuilds the tags from the adapter's current items.
     */
    public void notifyDataSetChanged() {
        if (tagAdapter != null) {
            onChanged();
        }
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }

    private int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * The checkable frame around one tag.
     */
    static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // Asks for one extra slot so that mergeDrawableStates has room to add state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // Refreshes the drawable state only when the value actually changes.
            if (this.isChecked != checked) {
                this.isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
