/*
 * Holds the state codes and the contract that each page-state view implements: build its View and
 * report its code.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.View;

public interface IStateView {
    /**
     * BACK has no case in StateViewFactory, which returns null for it.
     */
    int BACK = 0;
    int ERROR = 1;
    int EMPTY = 2;
    int LOADING = 3;
    int RESET = 4;
    View create(Context context);
    int state();
}
