// Stand-in for BaseRecyclerViewAdapterHelper v2: com.chad.library.adapter.base.provider.BaseItemProvider.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.ViewHolderFactory;

import java.util.List;

/**
 * One row kind of a MultipleItemRvAdapter: its view type, its layout, how it binds and what its
 * clicks do. The adapter sets mContext and mData before it creates this provider's rows.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;
    private BaseQuickAdapter mAdapter;

    /** The adapter this provider is registered with, or null before registration. */
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /** Called by the adapter when it registers this provider. */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Builds the row holder; by default of the holder class named in this provider's type arguments. */
    @SuppressWarnings("unchecked")
    public V createViewHolder(View view) {
        return (V) ViewHolderFactory.create(this, view);
    }

    /** A tap on the row, when the adapter has no OnItemClickListener of its own. */
    public void onClick(V helper, T data, int position) {
    }

    /** A long press on the row, when the adapter has no OnItemLongClickListener; true consumes it. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
