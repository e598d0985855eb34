/*
 * Pairs a view and a presenter interface for a city list; neither adds members to IView or
 * IPresenter.
 */
package com.ca.jalvabex.customer.app.changecities;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface CityListContact {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
