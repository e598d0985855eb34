/*
 * Presenter contract for the email screen: a single request method on top of IPresenter.
 */
package com.ca.jalvabex.customer.app.splash.email;

import ca.jalvabex.common.base.iml.IPresenter;

public interface ICheckEmailPresenter extends IPresenter<ICheckEmailView> {
    void checkEmail(String email);
}
