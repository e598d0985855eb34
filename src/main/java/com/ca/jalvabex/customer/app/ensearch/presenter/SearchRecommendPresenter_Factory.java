/*
 * Supplies SearchRecommendPresenter instances to Dagger, reading a data manager and a context from
 * its providers on each get() call.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRecommendPresenter_Factory implements Factory<SearchRecommendPresenter> {
  private final Provider<SearchDataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public SearchRecommendPresenter_Factory(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchRecommendPresenter get() {
    // Every call creates a new presenter with empty section lists and its own expand subscription.
    return new SearchRecommendPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  public static SearchRecommendPresenter_Factory create(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new SearchRecommendPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
