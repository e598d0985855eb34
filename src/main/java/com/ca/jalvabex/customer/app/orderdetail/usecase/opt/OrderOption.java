package com.ca.jalvabex.customer.app.orderdetail.usecase.opt;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * One action on an order (continue paying, order again, evaluate, cancel, confirm receipt,
 * share, ...), started from the order detail or an order list.
 *
 * @param <M> the data the action needs
 */
public abstract class OrderOption<M extends OrderOptionModel> {

    /**
     * Starts the action from a page; the listener (nullable) hears when it starts and ends.
     */
    public abstract void start(Context context, M model, OnOrderOptionListener onOptListener);

    /**
     * Starts the action from a fragment, for actions whose result comes back to that fragment.
     * By default it tells the listener the action started; an action that opens a page for a
     * result overrides this and launches the page with the fragment.
     */
    public void startActivityByFragment(Fragment fragment, M model, OnOrderOptionListener onOptListener) {
        if (onOptListener != null) {
            onOptListener.onStart();
        }
    }

    /**
     * Start and end of an order action; the page refreshes the order on finish.
     */
    public interface OnOrderOptionListener {

        /**
         * Does nothing unless overridden: pages that only refresh when the action ends need not
         * listen for its start.
         */
        default void onStart() {
        }

        void onFinish();
    }
}
