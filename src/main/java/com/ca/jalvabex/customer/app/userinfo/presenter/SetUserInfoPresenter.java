/*
 * Presenter that only binds a SetUserInfoContact.View through BasePresenter; it keeps no use cases
 * or state and sends no requests, so it needs no constructor arguments.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.userinfo.contact.SetUserInfoContact;

import javax.inject.Inject;

public class SetUserInfoPresenter extends
        BasePresenter<SetUserInfoContact.View> implements SetUserInfoContact.Presenter {
    @Inject
    public SetUserInfoPresenter() {
    }

    @Override
    public void attachView(SetUserInfoContact.View view) {
        super.attachView(view);
    }
}
