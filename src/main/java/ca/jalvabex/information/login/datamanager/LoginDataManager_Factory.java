/*
 * Dagger Factory that supplies LoginDataManager instances, taking the ApiService from the injected
 * Provider.
 */
package ca.jalvabex.information.login.datamanager;

import ca.jalvabex.information.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginDataManager_Factory implements Factory<LoginDataManager> {
  private final Provider<ApiService> serviceProvider;

  public LoginDataManager_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginDataManager get() {
    // Builds a new instance on each call and asks the provider for the service each time.
    return new LoginDataManager(serviceProvider.get());
  }

  public static LoginDataManager_Factory create(Provider<ApiService> serviceProvider) {
    return new LoginDataManager_Factory(serviceProvider);
  }
}
