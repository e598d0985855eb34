/*
 * Fetches the city list as a network use case that takes no input and yields a CityListBean with
 * ExtraData. The NetUseCase base is built with a lifecycle owner and calls getObserver to get the
 * request observable.
 */
package com.ca.jalvabex.customer.app.splash.net.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.splash.net.SplashApiDefinition;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CityListBean;

import io.reactivex.Observable;

public class CityListCase extends NetUseCase<Void, CityListBean, ExtraData> {

    public CityListCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * The parameter is ignored. The SplashApiDefinition service is looked up against the resource
     * URL read from the app config on every call.
     */
    @Override
    protected Observable<BaseResponse2<CityListBean, ExtraData>> getObserver(Void mParameter) {
        return FTRetrofitClient.getInstance().getAnyService(FTApplication.getConfig().getResourceUrl(), SplashApiDefinition
                .class)
                .getCityList();
    }

}
