/*
 * Empty contract for the search activity; its Presenter and View add no members beyond IPresenter
 * and IView.
 */
package com.ca.jalvabex.customer.app.ensearch.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface SearchContact {
    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {

    }

}
