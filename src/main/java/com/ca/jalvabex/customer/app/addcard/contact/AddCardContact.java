/*
 * Empty view and presenter contract; both inherit only what IView and IPresenter declare.
 */
package com.ca.jalvabex.customer.app.addcard.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface AddCardContact {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<AddCardContact.View> {

    }
}
