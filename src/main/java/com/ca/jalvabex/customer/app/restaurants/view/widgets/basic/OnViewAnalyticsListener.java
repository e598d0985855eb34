package com.ca.jalvabex.customer.app.restaurants.view.widgets.basic;

/**
 * Exposure tracking of an information flow module: told when the module's view is attached with
 * its data, and when the data is previewed (e.g. the page reports what is on screen).
 *
 * @param <T> the module data
 */
public abstract class OnViewAnalyticsListener<T> {

    /**
     * The module's view was attached to the window showing data of the given view type at the
     * given feed position.
     */
    public abstract void onViewAttachToWindow(T data, int type, int position);

    public abstract void onViewPreview(T data);
}
