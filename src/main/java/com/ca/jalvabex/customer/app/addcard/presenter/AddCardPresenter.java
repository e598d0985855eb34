/*
 * Presenter with no behaviour of its own beyond BasePresenter; its injectable constructor lets the
 * component create it.
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.addcard.contact.AddCardContact;

import javax.inject.Inject;

public class AddCardPresenter extends BasePresenter<AddCardContact.View> implements AddCardContact.Presenter {

    @Inject
    public AddCardPresenter() {
    }
}
