package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickGioListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Base of the restaurant list's row providers: a row kind is described by
 * {@link #getViewType()}, {@link #getLayoutId()}, {@link #getBaseViewHolder(View)} and
 * {@link #convertData}, and the list hands every provider its click, click-tracking and
 * exposure-tracking listeners.
 *
 * @param <T> the row data
 * @param <V> the row holder
 */
public abstract class RestaurantListBaseItemProvider<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {

    protected InformationFlowClickListener mFlowClickListener;
    protected InformationFlowClickGioListener mFlowClickGioListener;
    @SuppressWarnings("rawtypes")
    protected InformationFlowViewAnalyticsListener restsListViewViewBrowseListener;

    public abstract int getViewType();

    public abstract @LayoutRes int getLayoutId();

    public abstract V getBaseViewHolder(View view);

    public abstract void convertData(V holder, T data, int position);

    @Override
    public final int viewType() {
        return getViewType();
    }

    @Override
    public final int layout() {
        return getLayoutId();
    }

    @Override
    public V createViewHolder(View view) {
        return getBaseViewHolder(view);
    }

    @Override
    public void convert(V helper, T data, int position) {
        convertData(helper, data, position);
    }

    public void setInformationFlowClickListener(InformationFlowClickListener listener) {
        this.mFlowClickListener = listener;
    }

    public void setOnInformationFlowClickGioListener(InformationFlowClickGioListener listener) {
        this.mFlowClickGioListener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setRestsListViewViewBrowseListener(InformationFlowViewAnalyticsListener listener) {
        this.restsListViewViewBrowseListener = listener;
    }
}
