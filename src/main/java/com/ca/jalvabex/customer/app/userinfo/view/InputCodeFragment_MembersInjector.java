/*
 * Dagger members injector for InputCodeFragment. It holds a Provider of InputCodePresenter, and
 * injectMembers takes one presenter from it and stores it in the fragment's presenter field
 * through BaseFragment_MembersInjector.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.InputCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputCodeFragment_MembersInjector implements MembersInjector<InputCodeFragment> {
    private final Provider<InputCodePresenter> mPresenterProvider;

    public InputCodeFragment_MembersInjector(Provider<InputCodePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }


    @Override
    public void injectMembers(InputCodeFragment inputCodeFragment) {
        // Each call asks the provider again, so whether a presenter instance is shared depends on
        // how that provider is scoped.
        BaseFragment_MembersInjector.injectMPresenter(inputCodeFragment, mPresenterProvider.get());
    }

    public static MembersInjector<InputCodeFragment> create(Provider<InputCodePresenter> mPresenterProvider) {
        return new InputCodeFragment_MembersInjector(mPresenterProvider);
    }
}
