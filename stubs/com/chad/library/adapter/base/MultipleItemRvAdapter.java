// Stand-in for BaseRecyclerViewAdapterHelper v2: com.chad.library.adapter.base.MultipleItemRvAdapter.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Adapter whose rows are drawn by providers, one per view type. Subclasses register their providers
 * in registerItemProvider(), which finishInitialize() calls; finishInitialize() must run before the
 * adapter is used.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    private static final int UNKNOWN_VIEW_TYPE = -255;

    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the providers through registerItemProvider(). */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).setAdapter(this);
        }
    }

    /** The view type of an item; a provider with that viewType() draws it. */
    protected abstract int getViewType(T t);

    /** Calls mProviderDelegate.registerProvider for each provider. */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : UNKNOWN_VIEW_TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T, V> provider = getProvider(viewType);
        provider.mContext = parent.getContext();
        provider.mData = mData;
        View view = getItemView(provider.layout(), parent);
        V holder = provider.createViewHolder(view);
        bindProviderClick(holder, provider);
        return holder;
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = getProvider(helper.getItemViewType());
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    @SuppressWarnings("unchecked")
    private BaseItemProvider<T, V> getProvider(int viewType) {
        if (mItemProviders == null) {
            throw new IllegalStateException("call finishInitialize() before using the adapter");
        }
        BaseItemProvider<T, V> provider = mItemProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no ItemProvider registered for view type " + viewType);
        }
        return provider;
    }

    /** Row taps go to the provider unless the adapter has its own item listeners. */
    private void bindProviderClick(final V helper, final BaseItemProvider<T, V> provider) {
        // Unlike the library, which sets these row listeners in convert() each time a row is
        // bound, capturing that row's item and position, this stub sets them once when the holder
        // is created and reads the position at tap time.
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(v -> {
                int position = helper.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION || getOnItemClickListener() != null) {
                    return;
                }
                position -= getHeaderLayoutCount();
                provider.onClick(helper, mData.get(position), position);
            });
        }
        if (getOnItemLongClickListener() == null) {
            helper.itemView.setOnLongClickListener(v -> {
                int position = helper.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION || getOnItemLongClickListener() != null) {
                    return false;
                }
                position -= getHeaderLayoutCount();
                return provider.onLongClick(helper, mData.get(position), position);
            });
        }
    }
}
