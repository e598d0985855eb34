/*
 * Wraps the call that clears the whole large cart as a use case. It supplies the Observable for
 * the base class, which receives the page's lifecycle owner.
 */
package com.ca.jalvabex.customer.app.maxcart.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.api.MaxShoppingCartApi;

import io.reactivex.Observable;

public class ClearMaxShoppingCartUseCase extends LoadingNetUseCase<Void, Void, ExtraData> {

    public ClearMaxShoppingCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(Void request) {
        // The request argument is ignored, since the API method takes no parameters; that is why
        // the presenter passes null.
        return FTRetrofitClientV3.INSTANCE.getService(MaxShoppingCartApi.class).clearMaxCart();
    }
}
