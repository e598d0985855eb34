/*
 * Dagger factory: get() builds a new ApiService on each call, and create() always returns one
 * shared factory.
 */
package ca.jalvabex.information.net;

import dagger.internal.Factory;

public final class ApiService_Factory implements Factory<ApiService> {
  private static final ApiService_Factory INSTANCE = new ApiService_Factory();

  @Override
  public ApiService get() {
    return new ApiService();
  }

  public static ApiService_Factory create() {
    return INSTANCE;
  }
}
