/*
 * Dagger members injector for ConfirmPayFragment. It holds a Provider of ConfirmPayPresenter, and
 * on each injectMembers call it obtains a presenter and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets it on the fragment.
 */
package com.ca.jalvabex.customer.app.confirmcredit.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.confirmcredit.presenter.ConfirmPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPayFragment_MembersInjector implements MembersInjector<ConfirmPayFragment> {
    private final Provider<ConfirmPayPresenter> mPresenterProvider;

    public ConfirmPayFragment_MembersInjector(Provider<ConfirmPayPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ConfirmPayFragment> create(Provider<ConfirmPayPresenter> mPresenterProvider) {
        return new ConfirmPayFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ConfirmPayFragment instance) {
        // Calls get() again for every injection, so whether fragments share a presenter depends on
        // the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
