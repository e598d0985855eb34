/*
 * Dagger members injector for InputPswFragment. It keeps a Provider of InputPswPresenter and, when
 * injectMembers runs, sets the fragment's presenter field to one instance through
 * BaseFragment_MembersInjector.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.InputPswPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPswFragment_MembersInjector implements MembersInjector<InputPswFragment> {
    private final Provider<InputPswPresenter> mPresenterProvider;

    public InputPswFragment_MembersInjector(Provider<InputPswPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }


    @Override
    public void injectMembers(InputPswFragment inputPswFragment) {
        // The provider is queried on every injection, so whether a presenter instance is reused
        // depends on its scope.
        BaseFragment_MembersInjector.injectMPresenter(inputPswFragment, mPresenterProvider.get());
    }

    public static MembersInjector<InputPswFragment> create(Provider<InputPswPresenter> mPresenterProvider) {
        return new InputPswFragment_MembersInjector(mPresenterProvider);
    }
}
