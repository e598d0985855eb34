/*
 * Contract for a presenter bound to a plain IView that, given a FragmentActivity, starts login or
 * the language-change screen.
 */
package com.ca.jalvabex.customer.app.orderlist;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface OrderUnLoginContact {

    interface Presenter extends IPresenter<IView> {

        void doLogin(FragmentActivity context);

        void doChangeLanguage(FragmentActivity context);
    }
}
