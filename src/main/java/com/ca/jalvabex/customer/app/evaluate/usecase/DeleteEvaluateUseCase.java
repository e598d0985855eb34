package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;

import io.reactivex.Observable;

/**
 * Deletes one of the user's own reviews; the request is the review id. The response body is typed
 * as Object, so nothing in it is read.
 */
public class DeleteEvaluateUseCase extends LoadingNetUseCase<String, Object, ExtraData> {

    public DeleteEvaluateUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(String reviewId) {
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class).deleteEvaluate(reviewId);
    }

}
