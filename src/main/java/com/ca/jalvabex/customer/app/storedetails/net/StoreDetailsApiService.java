/*
 * Injectable wrapper whose getApiDefinition builds the requested Retrofit interface through a new
 * ApiService created on every call.
 */
package com.ca.jalvabex.customer.app.storedetails.net;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import javax.inject.Inject;

public class StoreDetailsApiService {

    @Inject
    public StoreDetailsApiService() {
    }

    public  <T> T getApiDefinition(Class<T> clazz){
        return new ApiService().getApiDefinition(clazz);
    }
}
