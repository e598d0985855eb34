// Stand-in for com.chad.library.adapter.base.MultipleItemRvAdapterWrapper, a provider adapter with
// plain BaseViewHolder rows that the code names alongside BaseRecyclerViewAdapterHelper v2.
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A MultipleItemRvAdapter over BaseViewHolder rows: each provider builds its own holder
 * (createViewHolder), so providers may use their own BaseViewHolder subclasses.
 */
public abstract class MultipleItemRvAdapterWrapper<T> extends MultipleItemRvAdapter<T, BaseViewHolder> {

    public MultipleItemRvAdapterWrapper(@Nullable List<T> data) {
        super(data);
    }
}
