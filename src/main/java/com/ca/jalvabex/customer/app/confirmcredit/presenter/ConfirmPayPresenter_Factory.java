/*
 * Factory that hands out one shared instance of itself, while get() builds a new
 * ConfirmPayPresenter on every call, so presenters from it are never shared.
 */
package com.ca.jalvabex.customer.app.confirmcredit.presenter;

import dagger.internal.Factory;

public final class ConfirmPayPresenter_Factory implements Factory<ConfirmPayPresenter> {

    private static final ConfirmPayPresenter_Factory INSTANCE = new ConfirmPayPresenter_Factory();

    @Override
    public ConfirmPayPresenter get() {
        return new ConfirmPayPresenter();
    }

    public static ConfirmPayPresenter_Factory create() {
        return INSTANCE;
    }
}
