/*
 * Keeps an optional empty view and an optional callback in step with the adapter's item count. One
 * data observer moves with the adapter in setAdapter. setAdapter, setEmptyView,
 * setEmptyViewHandler and the observer all run checkIfEmpty, which reports emptiness to the
 * callback and swaps visibility between this list and the empty view.
 */
package com.jalvabex.ca.common.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * RecyclerView that shows an empty view in its place while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    @Nullable
    private Function1<Boolean, Unit> emptyViewHandler;

    /**
     * It listens only to the calls that can change the item count; range changes and moves keep
     * the count.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering before super.setAdapter stops the old adapter from driving this view's
        // empty state.
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /**
     * The view to show instead of the list while it is empty.
     */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Told whether the adapter is empty each time the list checks (adapter set or changed), for
     * pages that show their own placeholder.
     */
    public void setEmptyViewHandler(@Nullable Function1<Boolean, Unit> emptyViewHandler) {
        this.emptyViewHandler = emptyViewHandler;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // With no adapter, the callback is not told and both views keep their current visibility,
        // including after setAdapter(null).
        if (getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        // The handler hears every check, even when emptiness has not changed, and whether or not
        // an empty view is set.
        if (emptyViewHandler != null) {
            emptyViewHandler.invoke(empty);
        }
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
