/*
 * Dagger member injection for SearchAssociationFragment. It keeps a presenter provider, and each
 * injectMembers call takes a presenter from it and passes that presenter to the shared
 * base-fragment injector, which sets mPresenter.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.ensearch.presenter.SearchAssociationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAssociationFragment_MembersInjector implements MembersInjector<SearchAssociationFragment> {
  private final Provider<SearchAssociationPresenter> mPresenterProvider;

  public SearchAssociationFragment_MembersInjector(
      Provider<SearchAssociationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAssociationFragment> create(
      Provider<SearchAssociationPresenter> mPresenterProvider) {
    return new SearchAssociationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAssociationFragment instance) {
    // A new get() happens on every injection, so the provider's scoping decides whether repeated
    // injections share a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
