/*
 * Builds SearchAssociationPresenter instances for Dagger. Each get() call pulls a data manager and
 * a context from the two providers and constructs a new presenter, so each call also runs the
 * presenter's subscription setup.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAssociationPresenter_Factory implements Factory<SearchAssociationPresenter> {
  private final Provider<SearchDataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public SearchAssociationPresenter_Factory(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchAssociationPresenter get() {
    // Not cached: two get() calls yield two presenters, each with its own suggestion subscription.
    return new SearchAssociationPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  public static SearchAssociationPresenter_Factory create(
      Provider<SearchDataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new SearchAssociationPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
