/*
 * Wraps deletion of one saved address as a loading network use case: the lifecycle owner goes to
 * the base class, and getObserver turns the address id it is given into the delete request on
 * UserAddressService, whose response carries no typed data.
 */
package com.ca.jalvabex.customer.app.address.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address.api.UserAddressService;

import io.reactivex.Observable;

public class DeleteAddressUseCase extends LoadingNetUseCase<String, Object, ExtraData> {

    public DeleteAddressUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(String addressId) {

        return FTRetrofitClientV3.INSTANCE.getService(UserAddressService.class).deleteAddress(addressId);
    }

}
