/*
 * Dagger factory for ApiService. create always returns the one shared factory, while each get call
 * constructs a new ApiService.
 */
package com.ca.jalvabex.customer.refactor.net;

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
