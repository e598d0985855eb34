/*
 * Builds its children from a TagFlowAdapter and turns taps on them into click callbacks or
 * selection changes, according to the mode given with the adapter. refreshTags clears the layout,
 * asks the adapter for each position's view, and records in tagPositions the position of every
 * view it adds, which keeps child index and adapter position paired. Each tap runs onTagClicked,
 * which checks isViewCanClick, calls onViewClicked, then applies the mode's rule. Selection state
 * lives only in each child's isSelected flag.
 */
package ca.jalvabex.android.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：由 {@link TagFlowAdapter} 提供标签视图，按模式处理点击与选中。
 * 选中状态即标签视图的 {@link View#isSelected()}。
 */
public class MaterialTagFlowLayout extends MaterialFlowLayout {

    /** 标签不响应点击 */
    public static final int MODE_NONE = -1;
    /** 点击只回调，不保持选中状态 */
    public static final int MODE_CLICK = 0;
    /** 多选，最多 maxSelected 个（小于等于 0 不限制） */
    public static final int MODE_MULTI_SELECT = 1;
    /** 点击交给适配器处理（{@link TagFlowAdapter#onViewClicked}） */
    public static final int MODE_ADAPTER_CLICK = 2;
    /** 单选，点击已选中的标签不变 */
    public static final int MODE_SINGLE_SELECT = 3;

    /**
     * 标签点击/选中回调
     */
    public interface OnTagSelectedChangeListener {
        /**
         * 标签被点击或选中状态改变
         */
        void onSelectedChanged(MaterialTagFlowLayout parent, View view, int position);

        /**
         * 多选已达上限时又点击了未选中的标签
         */
        default void onSelectedError(MaterialTagFlowLayout parent, View view, int position) {
        }
    }

    /**
     * 标签视图的提供者
     */
    public abstract static class TagFlowAdapter {

        /**
         * Set by attach, and set back to null when another adapter replaces this one; while it is
         * null, notifyDataSetChanged does nothing.
         */
        private MaterialTagFlowLayout tagFlowLayout;

        /**
         * refreshTags loops over the positions below this count, so 0 or a negative value leaves
         * the layout empty.
         */
        public abstract int getCount();

        /**
         * Returning null skips the position: no child is added and no entry goes into
         * tagPositions.
         */
        public abstract View onCreateView(Context context, MaterialTagFlowLayout parent, int position);

        /**
         * Runs before the pre-selection check, so calling setSelected(true) here makes refreshTags
         * pass the view to onViewSelected in the two selection modes.
         */
        public abstract void onBindView(View view, int position);

        /**
         * 标签被点击（{@link #isViewCanClick} 为 true 时）
         */
        public void onViewClicked(View view, int position) {
        }

        /**
         * refreshTags uses this to make a view non-clickable, and each tap checks it again, so
         * false blocks onViewClicked and any selection change.
         */
        public boolean isViewCanClick(View view, int position) {
            return true;
        }

        /**
         * 选择模式下标签被选中
         */
        public void onViewSelected(View view, int position) {
        }

        /**
         * 选择模式下标签被取消选中
         */
        public void onViewUnSelected(View view, int position) {
        }

        /**
         * 数据变化后重建全部标签
         */
        public void notifyDataSetChanged() {
            if (tagFlowLayout != null) {
                tagFlowLayout.refreshTags();
            }
        }

        public MaterialTagFlowLayout getTagFlowLayout() {
            return tagFlowLayout;
        }

        /**
         * Package-private; setTagFlowAdapter calls it with this layout for the new adapter and
         * with null for the adapter it replaces.
         */
        void attach(MaterialTagFlowLayout layout) {
            this.tagFlowLayout = layout;
        }
    }

    private TagFlowAdapter tagFlowAdapter;
    private int mode = MODE_CLICK;
    /**
     * A value of 0 or less leaves MODE_MULTI_SELECT uncapped; setMaxSelected does not deselect
     * tags that are already beyond a new cap.
     */
    private int maxSelected = -1;
    private OnTagSelectedChangeListener onTagSelectedChangeListener;
    /** 每个子视图对应的适配器位置（与子视图下标一一对应） */
    private final List<Integer> tagPositions = new ArrayList<>();

    public MaterialTagFlowLayout(Context context) {
        this(context, null);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTagFlowAdapter(TagFlowAdapter adapter) {
        setTagFlowAdapter(adapter, MODE_CLICK);
    }

    /**
     * @param mode MODE_NONE / MODE_CLICK / MODE_MULTI_SELECT / MODE_ADAPTER_CLICK / MODE_SINGLE_SELECT
     */
    public void setTagFlowAdapter(TagFlowAdapter adapter, int mode) {
        // Detaching the old adapter stops its notifyDataSetChanged from rebuilding this layout;
        // setting the same adapter again skips this, so it stays attached.
        if (this.tagFlowAdapter != null && this.tagFlowAdapter != adapter) {
            this.tagFlowAdapter.attach(null);
        }
        this.tagFlowAdapter = adapter;
        this.mode = mode;
        if (adapter != null) {
            adapter.attach(this);
        }
        refreshTags();
    }

    public TagFlowAdapter getTagFlowAdapter() {
        return tagFlowAdapter;
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public OnTagSelectedChangeListener getOnTagSelectedChangeListener() {
        return onTagSelectedChangeListener;
    }

    public void setOnTagSelectedChangeListener(OnTagSelectedChangeListener listener) {
        this.onTagSelectedChangeListener = listener;
    }

    /**
     * 已选中的标签数
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    void refreshTags() {
        removeAllViews();
        tagPositions.clear();
        if (tagFlowAdapter == null) {
            return;
        }
        int count = tagFlowAdapter.getCount();
        for (int position = 0; position < count; position++) {
            View view = tagFlowAdapter.onCreateView(getContext(), this, position);
            if (view == null) {
                continue;
            }
            addView(view);
            tagPositions.add(position);
            // position changes on each iteration, so the lambda captures this final copy.
            final int index = position;
            if (mode != MODE_NONE) {
                // 先设置布局的点击处理，适配器在 onBindView 中设置的监听可以覆盖它
                view.setOnClickListener(v -> onTagClicked(v, index));
            }
            tagFlowAdapter.onBindView(view, position);
            // setOnClickListener makes a view clickable, so this call must come after it to take
            // effect.
            if (mode != MODE_NONE && !tagFlowAdapter.isViewCanClick(view, position)) {
                view.setClickable(false);
            }
            // 选择模式下，创建时已选中的标签同样回调选中
            if ((mode == MODE_SINGLE_SELECT || mode == MODE_MULTI_SELECT) && view.isSelected()) {
                // Lets the adapter react to views that start out selected; the layout's listener
                // is not notified.
                tagFlowAdapter.onViewSelected(view, position);
            }
        }
    }

    private void onTagClicked(View view, int position) {
        // A tap after the adapter is removed, or on a position that isViewCanClick rejects, does
        // nothing.
        if (tagFlowAdapter == null || !tagFlowAdapter.isViewCanClick(view, position)) {
            return;
        }
        // Runs in every mode before the mode-specific handling, not only in MODE_ADAPTER_CLICK.
        tagFlowAdapter.onViewClicked(view, position);
        switch (mode) {
            case MODE_CLICK:
                notifySelectedChanged(view, position);
                break;
            case MODE_MULTI_SELECT:
                // Deselecting is always allowed, even when the cap has been reached.
                if (view.isSelected()) {
                    setTagSelected(view, position, false);
                    notifySelectedChanged(view, position);
                } else if (maxSelected > 0 && getSelectedCount() >= maxSelected) {
                    // Example: maxSelected is 3 and three tags are selected; tapping a fourth
                    // reports onSelectedError and changes no state.
                    if (onTagSelectedChangeListener != null) {
                        onTagSelectedChangeListener.onSelectedError(this, view, position);
                    }
                } else {
                    setTagSelected(view, position, true);
                    notifySelectedChanged(view, position);
                }
                break;
            case MODE_SINGLE_SELECT:
                // Tapping the tag that is already selected sends no callback.
                if (!view.isSelected()) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child != view && child.isSelected()) {
                            // tagPositions.get(i) is the adapter position of child i, which
                            // differs from i once a position was skipped: if only positions 0 and
                            // 2 have views, child 1 maps to 2.
                            setTagSelected(child, tagPositions.get(i), false);
                        }
                    }
                    setTagSelected(view, position, true);
                    notifySelectedChanged(view, position);
                }
                break;
            // MODE_ADAPTER_CLICK and any other value stop here, after onViewClicked.
            default:
                break;
        }
    }

    private void setTagSelected(View view, int position, boolean selected) {
        // The flag changes first, so the adapter callbacks already see the new isSelected value.
        view.setSelected(selected);
        if (selected) {
            tagFlowAdapter.onViewSelected(view, position);
        } else {
            tagFlowAdapter.onViewUnSelected(view, position);
        }
    }

    private void notifySelectedChanged(View view, int position) {
        if (onTagSelectedChangeListener != null) {
            onTagSelectedChangeListener.onSelectedChanged(this, view, position);
        }
    }
}
