package com.ca.jalvabex.android.deliverer.view;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

/**
 * Contract of the deliverer home page. The page only hosts DelivererHomeFragment, which loads and
 * shows everything, so neither side has calls of its own.
 */
public interface DelivererHomeActivityContact {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
