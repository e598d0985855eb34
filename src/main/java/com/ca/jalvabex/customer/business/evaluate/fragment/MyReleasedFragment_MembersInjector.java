/*
 * Dagger members injector that sets the package-visible dataManager field of MyReleasedFragment
 * from a provider, which is why that field cannot be private.
 */
package com.ca.jalvabex.customer.business.evaluate.fragment;

import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReleasedFragment_MembersInjector implements MembersInjector<MyReleasedFragment> {
  private final Provider<EvaluationDataManager> dataManagerProvider;

  public MyReleasedFragment_MembersInjector(Provider<EvaluationDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyReleasedFragment> create(
      Provider<EvaluationDataManager> dataManagerProvider) {
    return new MyReleasedFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyReleasedFragment instance) {
    // Each injectMembers call obtains one instance from the provider and assigns it to the field.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(MyReleasedFragment instance,
      EvaluationDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
