/*
 * Dagger members injector that sets the presenter of the upload confirm fragment. create builds an
 * injector around a provider. Each injectMembers call takes one presenter from the provider and
 * passes it to the base fragment injector, which sets mPresenter.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.UploadingSurePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadingSureFragment_MembersInjector
    implements MembersInjector<UploadingSureFragment> {
  private final Provider<UploadingSurePresenter> mPresenterProvider;

  public UploadingSureFragment_MembersInjector(Provider<UploadingSurePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UploadingSureFragment> create(
      Provider<UploadingSurePresenter> mPresenterProvider) {
    return new UploadingSureFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UploadingSureFragment instance) {
    // get is called once per injection, so the provider's scope decides whether presenters are
    // shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
