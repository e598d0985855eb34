/*
 * Fetches the home-page offer as a DiscountPerceptionBean. getObserver takes no input and returns
 * the getHomePreferential call on the HomeApiDefinition service from FTRetrofitClientV3, with
 * ExtraData as the extra part of the response.
 */
package com.ca.jalvabex.customer.app.homev2.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.homev2.api.HomeApiDefinition;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;

import io.reactivex.Observable;

/**
 * 获取首页优惠
 */

public class HomePreferentialUseCase extends NetUseCase<Void, DiscountPerceptionBean, ExtraData> {

    public HomePreferentialUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * The parameter is of type Void, so it can only be null and is ignored.
     */
    @Override
    protected Observable<BaseResponse2<DiscountPerceptionBean, ExtraData>> getObserver(Void unused) {
        return FTRetrofitClientV3.INSTANCE
                .getService(HomeApiDefinition.class)
                .getHomePreferential();
    }
}
