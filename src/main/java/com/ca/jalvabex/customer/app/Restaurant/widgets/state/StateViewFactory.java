/*
 * Turns state codes into page-state views. A shared static Factory maps EMPTY, ERROR, LOADING and
 * RESET to new BaseStateView subclasses. Each static helper asks it for one code and at once
 * builds that object's View from a Context. Every helper call creates a new state object and
 * inflates a new layout.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.View;

public class StateViewFactory {
    /**
     * All the helpers below read this one static field, so they share a single mapping.
     */
    private static BaseStateView.Factory sFactory = new StateViewFactoryWrapper();

    public static BaseStateView.Factory get() {
        return sFactory;
    }

    public static class StateViewFactoryWrapper implements BaseStateView.Factory {

        @Override
        public BaseStateView create(int state) {
            if (state == IStateView.EMPTY) {
                return new EmptyStateView();
            } else if (state == IStateView.ERROR) {
                return new ServerErrorStateView();
            } else if (state == IStateView.LOADING) {
                return new LoadingStateView();
            } else if (state == IStateView.RESET) {
                return new ResetScreenStateView();
            } else {
                // Any other code, BACK included, yields null, and the helpers then return a null
                // View.
                return null;
            }
        }
    }




    /**
     * The BaseStateView made here is dropped after create, so no reload listener can be attached
     * to it. A caller that needs a reload callback can use get().create(state), call
     * setOnReloadListener, and then call create(context).
     */
    public static View getEmptyView(Context context){
        BaseStateView stateView = sFactory.create(IStateView.EMPTY);
        return stateView != null? stateView.create(context):null;
    }


    public static View getErrorView(Context context){
        BaseStateView stateView = sFactory.create(IStateView.ERROR);
        return stateView != null? stateView.create(context):null;
    }

    public static View getLoadingView(Context context){
        BaseStateView stateView = sFactory.create(IStateView.LOADING);
        return stateView != null? stateView.create(context):null;
    }

    public static View getResetView(Context context){
        BaseStateView stateView = sFactory.create(IStateView.RESET);
        return stateView != null? stateView.create(context):null;
    }
}
