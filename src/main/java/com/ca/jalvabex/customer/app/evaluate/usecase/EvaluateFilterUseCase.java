/*
 * Fetches the review category list for the given key id by handing the base loading use case the
 * network call it subscribes to; the lifecycle owner from the constructor goes straight to that
 * base class.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc：获取店铺或者商品的评论分类列表
 */
public class EvaluateFilterUseCase extends LoadingNetUseCase<String, List<EvaluateFilterBean>, ExtraData> {

    public EvaluateFilterUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<EvaluateFilterBean>, ExtraData>> getObserver(String keyId) {
        // The API observable is returned unmapped, so codes and messages reach the base class
        // exactly as the server sent them.
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class).getEvaluateCategory(keyId);
    }

}
