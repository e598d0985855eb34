/*
 * Injectable singleton that hands out Retrofit service implementations for any API interface
 * class. Every getter ends in FTRetrofitClient.getInstance().getService, so one shared client
 * backs all the interfaces.
 */
package com.ca.jalvabex.customer.refactor.net;

import android.content.Context;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.customer.base.FTApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * to get diff api by class .
 * @package com.ca.jalvabex.customer.refactor.net
 **/
@Singleton
public class ApiService {

    @Inject
    public ApiService(){
    }

    /**
     * For callers that hold no Context, this uses the application object from
     * FTApplication.getApp().
     */
    public <T> T getApiDefinition(Class<T> clazz){
        return getApiDefinition(FTApplication.getApp(),clazz);
    }

    public <T> T getApiDefinition(Context context,Class<T> clazz){
        return FTRetrofitClient.getInstance().getService(clazz);
    }

    public <T> T getResourceApiDefinition(Context context,Class<T> clazz){

        return FTRetrofitClient.getInstance().getService(clazz);
    }
}
