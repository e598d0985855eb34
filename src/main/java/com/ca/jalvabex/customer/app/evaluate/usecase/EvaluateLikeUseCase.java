/*
 * Sends a like through the shared evaluate API with the request string passed as is; the body is
 * typed as a plain Object, so callers only learn whether the call succeeded.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;

import io.reactivex.Observable;

public class EvaluateLikeUseCase extends LoadingNetUseCase<String, Object, ExtraData> {

    public EvaluateLikeUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(String requestEntity) {
        // No mapping is applied here, unlike the translate and list use cases.
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class).evaluateLike(requestEntity);
    }

}
