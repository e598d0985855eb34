/*
 * Loads the publish-review page's config. The request pairs the order number with the business
 * type, and getObserver sends them as two separate arguments to getEvaluateConfig.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean;

import io.reactivex.Observable;

/**
 * desc：获取发布评价页的配置（订单号 + 订单业务类型）
 */
public class QueryEvaluateConfigUseCase extends LoadingNetUseCase<QueryEvaluateConfigUseCase.EvaluateConfigRequest, PublishEvaluateBean, ExtraData> {

    public QueryEvaluateConfigUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<PublishEvaluateBean, ExtraData>> getObserver(EvaluateConfigRequest request) {
        // The fields are read directly because the request class is nested in this use case;
        // either may be null and is passed on as it is.
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class)
                .getEvaluateConfig(request.orderSn, request.businessType);
    }

    /**
     * Immutable: both values are fixed at construction and only read afterwards.
     */
    public static class EvaluateConfigRequest {
        private final String orderSn;
        private final String businessType;

        public EvaluateConfigRequest(String orderSn, String businessType) {
            this.orderSn = orderSn;
            this.businessType = businessType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getBusinessType() {
            return businessType;
        }
    }
}
