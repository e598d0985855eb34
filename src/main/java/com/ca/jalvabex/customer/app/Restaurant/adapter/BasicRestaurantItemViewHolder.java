/*
 * Base row holder: the constructor runs initViews to look up child views, subclasses implement
 * convert to bind a bean, and they may return a placeholder from createViewHolder.
 */
package com.ca.jalvabex.customer.app.Restaurant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import me.samlss.broccoli.Broccoli;

/**
 * RestaurantAdapter中ViewHolder的父类
 */
public abstract class BasicRestaurantItemViewHolder<T> extends BaseViewHolder {

    public BasicRestaurantItemViewHolder(View itemView) {
        super(itemView);
        // This runs before subclass field initializers, so fields set in initViews must not have
        // any.
        initViews(itemView);
    }

    /**
     * 查找UI
     */
    protected final <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * 设值
     */
    public abstract void convert(T bean, int position);

    /**
     * 初始化控件数据
     */
    protected void initViews(View itemView) {
    }

    protected Broccoli createViewHolder() {
        return null;
    }

}
