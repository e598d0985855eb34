/*
 * Supplies SearchPresenter instances to Dagger by reading a data manager and a context from its
 * two providers on each get() call and passing them to the presenter's constructor.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchDataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public SearchPresenter_Factory(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same two providers in the same order.
   */
  public static SearchPresenter_Factory create(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new SearchPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
