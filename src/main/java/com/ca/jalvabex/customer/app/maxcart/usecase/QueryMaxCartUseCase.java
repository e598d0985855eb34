/*
 * Fetches one page of the large cart by sending the QueryMaxCartRequest to the cart API, and
 * yields a MaxShoppingCartBean. The presenter keeps one instance for both first and later pages,
 * so a loading setting changed on it carries over to the next call.
 */
package com.ca.jalvabex.customer.app.maxcart.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.api.MaxShoppingCartApi;
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.QueryMaxCartRequest;

import io.reactivex.Observable;

public class QueryMaxCartUseCase extends LoadingNetUseCase<QueryMaxCartRequest, MaxShoppingCartBean, ExtraData> {

    public QueryMaxCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>> getObserver(QueryMaxCartRequest request) {
        // The whole request object, with its page number and session id, is handed to the API
        // call.
        return FTRetrofitClientV3.INSTANCE.getService(MaxShoppingCartApi.class).queryMaxCart(request);
    }

}
