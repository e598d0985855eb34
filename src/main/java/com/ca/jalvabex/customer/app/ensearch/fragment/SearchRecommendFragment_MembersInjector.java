/*
 * Dagger member injection for SearchRecommendFragment. It holds a presenter provider, and each
 * injectMembers call takes a presenter from it and passes that presenter to the base-fragment
 * injector, which stores it in mPresenter.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.ensearch.presenter.SearchRecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRecommendFragment_MembersInjector implements MembersInjector<SearchRecommendFragment> {
  private final Provider<SearchRecommendPresenter> mPresenterProvider;

  public SearchRecommendFragment_MembersInjector(
      Provider<SearchRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchRecommendFragment> create(
      Provider<SearchRecommendPresenter> mPresenterProvider) {
    return new SearchRecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchRecommendFragment instance) {
    // get() runs once per injection; whether instances are shared depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
