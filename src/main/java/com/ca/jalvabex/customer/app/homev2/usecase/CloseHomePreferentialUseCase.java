/*
 * Sends the request that closes the home-page offer. getObserver wraps the given id in a
 * ReceiveRequestBody and passes it to closeHomePreferential on the HomeApiDefinition service taken
 * from FTRetrofitClientV3. The response has no data payload, only ExtraData.
 */
package com.ca.jalvabex.customer.app.homev2.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.homev2.api.HomeApiDefinition;

import io.reactivex.Observable;

/**
 * 关闭首页优惠
 */

public class CloseHomePreferentialUseCase extends NetUseCase<String, Void, ExtraData> {

    public CloseHomePreferentialUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(String id) {
        // A new body is built on every call, so each request carries only the id given to that
        // call.
        return FTRetrofitClientV3.INSTANCE
                .getService(HomeApiDefinition.class)
                .closeHomePreferential(new ReceiveRequestBody(id));
    }

    /**
     * A separate type from the nested class of the same name in ReceivePreferentialCouponsUseCase,
     * though both hold a single id.
     */
    public static class ReceiveRequestBody extends BaseRequest {
        private String id;

        public ReceiveRequestBody(String id) {
            this.id = id;
        }
    }
}
