/*
 * Base item provider that keeps one skeleton placeholder per row view when enabled at
 * construction. Subclasses find a row's placeholder with findBroccoliByView, register a new one
 * with addPlaceHolderBean, and removeAllPlaceHolders later strips them all; it also carries the
 * click listener.
 */
package com.ca.jalvabex.customer.app.Restaurant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 带有骨骼动画的ItemProvider
 */
public abstract class BroccoliItemProvider<T, VH extends BaseViewHolder> extends BaseItemProvider<T, VH> {

    /**
     * 记录view与骨骼动画的隐射, 用于后面停止动画或者添加动画完成时移除所有的占位图
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();

    /**
     * Set once in the constructor; subclasses check it before touching placeholders.
     */
    private boolean isSupportBroccoli;

    protected OnRestaurantListItemClickListener listener;

    public BroccoliItemProvider(boolean isSupportBroccoli) {
        this.isSupportBroccoli = isSupportBroccoli;
    }

    public void setRestaurantListItemClickListener(OnRestaurantListItemClickListener l) {
        this.listener = l;
    }

    public OnRestaurantListItemClickListener getRestaurantListItemClickListener() {
        return listener;
    }

    /**
     * 添加动画完成时需要移除所有骨骼动画占位图
     */
    public void removeAllPlaceHolders() {
        // Null entries are skipped, and the map is cleared afterward so rows get new placeholders
        // next time.
        for (Broccoli broccoli : mViewPlaceholderManager.values()) {
            if (broccoli != null) {
                broccoli.removeAllPlaceholders();
            }
        }
        mViewPlaceholderManager.clear();
    }

    public boolean isSupportBroccoli() {
        return isSupportBroccoli;
    }

    /**
     * Replaces any earlier placeholder for the same view and returns the one passed in.
     */
    public Broccoli addPlaceHolderBean(View itemView, Broccoli broccoli) {
        mViewPlaceholderManager.put(itemView, broccoli);
        return broccoli;
    }

    public Broccoli findBroccoliByView(View itemView) {
        return mViewPlaceholderManager.get(itemView);
    }

}
