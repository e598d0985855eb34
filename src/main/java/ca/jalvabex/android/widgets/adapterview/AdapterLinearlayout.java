/*
 * Lays out one child view per adapter item inside a LinearLayout, without recycling. The adapter
 * and the layout point at each other: setAdapter attaches the new adapter and detaches the
 * previous one. The adapter's notify methods call back into refreshViews, which rebuilds every
 * child, or into refreshView, which rebinds one child in place. An adapter that is not attached
 * ignores notifications.
 */
package ca.jalvabex.android.widgets.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 由 {@link Adapter} 提供子视图的 LinearLayout，适合条目少、不需要复用的列表。
 * {@link Adapter#notifyDataSetChanged()} 时重建全部子视图。
 */
public class AdapterLinearlayout extends LinearLayout {

    /**
     * 子视图的提供者
     */
    public abstract static class Adapter {

        /**
         * Set only through attach from setAdapter; while it is null, the notify methods do
         * nothing.
         */
        private AdapterLinearlayout parent;

        public abstract int getItemCount();

        public abstract View onCreateView(AdapterLinearlayout parent, int position);

        public abstract void onBindView(AdapterLinearlayout parent, View view, int position);

        public void notifyDataSetChanged() {
            if (parent != null) {
                parent.refreshViews();
            }
        }

        /**
         * 只重新绑定 position 处的子视图
         */
        public void notifyItemDataSetChanged(int position) {
            if (parent != null) {
                parent.refreshView(position);
            }
        }

        /**
         * 重新绑定两处子视图，如选中项切换时的新、旧位置；无效位置（如 -1）跳过
         */
        public void notifyItemRangeSetChanged(int position, int otherPosition) {
            if (parent != null) {
                parent.refreshView(position);
                if (otherPosition != position) {
                    parent.refreshView(otherPosition);
                }
            }
        }

        public AdapterLinearlayout getParent() {
            return parent;
        }

        void attach(AdapterLinearlayout parent) {
            this.parent = parent;
        }
    }

    private Adapter adapter;

    public AdapterLinearlayout(Context context) {
        this(context, null);
    }

    public AdapterLinearlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdapterLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter is detached so that its later notifications no longer rebuild this
        // layout.
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        // Runs even for a null adapter, which leaves the layout empty.
        refreshViews();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * 没有布局参数的子视图（如 inflate 时未传 parent）使用的布局参数，默认同 LinearLayout 的默认参数
     */
    protected LayoutParams getItemLayoutParams() {
        return generateDefaultLayoutParams();
    }

    void refreshViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            View view = adapter.onCreateView(this, position);
            // A null view is skipped, so the child count can fall below the item count;
            // refreshView detects this and falls back to a full rebuild.
            if (view == null) {
                continue;
            }
            // Children that already have layout params, such as ones inflated with a parent, keep
            // them.
            if (view.getLayoutParams() == null) {
                addView(view, getItemLayoutParams());
            } else {
                addView(view);
            }
            // Binding happens after addView, so the view is already a child when onBindView sees
            // it.
            adapter.onBindView(this, view, position);
        }
    }

    /**
     * 子视图与条目一一对应时只重新绑定该位置；有条目未创建视图时重建全部子视图
     */
    void refreshView(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (getChildCount() != adapter.getItemCount()) {
            refreshViews();
            return;
        }
        // The child index equals the item position only because the counts were checked to match
        // above; e.g. with 5 items and 5 children, position 2 rebinds child 2.
        adapter.onBindView(this, getChildAt(position), position);
    }
}
