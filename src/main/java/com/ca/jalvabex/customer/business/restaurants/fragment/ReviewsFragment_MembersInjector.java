/*
 * Dagger members injector for ReviewsFragment. create wraps a provider of EvaluationDataManager,
 * and injectMembers takes one instance from that provider and assigns it straight to the
 * fragment's dataManager field through the static injectDataManager helper.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewsFragment_MembersInjector implements MembersInjector<ReviewsFragment> {
  private final Provider<EvaluationDataManager> dataManagerProvider;

  public ReviewsFragment_MembersInjector(Provider<EvaluationDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReviewsFragment> create(
      Provider<EvaluationDataManager> dataManagerProvider) {
    return new ReviewsFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReviewsFragment instance) {
    // Calls get() on every injection, so the provider's own scoping decides whether fragments
    // share one manager.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(
      ReviewsFragment instance, EvaluationDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
