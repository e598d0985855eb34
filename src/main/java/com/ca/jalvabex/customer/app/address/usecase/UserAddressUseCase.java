/*
 * Fetches the user's saved addresses as a loading network use case. It takes no input, so
 * getObserver ignores its Void argument, which can only be null, and returns the
 * UserAddressService list request as is, with no filtering or scheduling here.
 */
package com.ca.jalvabex.customer.app.address.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address.api.UserAddressService;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import io.reactivex.Observable;

import java.util.List;

public class UserAddressUseCase extends LoadingNetUseCase<Void, List<ShippingAddress>, ExtraData> {

    public UserAddressUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<ShippingAddress>, ExtraData>> getObserver(Void unused) {
        return FTRetrofitClientV3.INSTANCE.getService(UserAddressService.class).getUserAddressList();
    }
}
