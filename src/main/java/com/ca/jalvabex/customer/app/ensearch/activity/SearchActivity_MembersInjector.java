/*
 * Dagger members injector for SearchActivity: injectMembers sets the presenter through the base
 * activity's injector, then the dataManager field, calling each provider on every injection.
 */
package com.ca.jalvabex.customer.app.ensearch.activity;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mPresenterProvider;

  private final Provider<SearchDataManager> dataManagerProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider,
      Provider<SearchDataManager> dataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mPresenterProvider,
      Provider<SearchDataManager> dataManagerProvider) {
    return new SearchActivity_MembersInjector(mPresenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The presenter field belongs to the base activity, so that class's injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because dataManager is package-private and this class
   * shares the activity's package.
   */
  public static void injectDataManager(SearchActivity instance, SearchDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
