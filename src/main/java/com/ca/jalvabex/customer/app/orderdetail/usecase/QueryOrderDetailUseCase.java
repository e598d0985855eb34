/*
 * Loads full order details: getObserver takes the order number and business type out of
 * QueryOrderDetailRequest and passes them as separate arguments to
 * OrderDetailService.queryOrderDetail, with an OrderDetailBean expected back. It builds on
 * NetUseCase2.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase2;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBean;

import io.reactivex.Observable;

/**
 * 获取订单详情
 */
public class QueryOrderDetailUseCase extends NetUseCase2<QueryOrderDetailUseCase.QueryOrderDetailRequest, OrderDetailBean, ExtraData> {
    public QueryOrderDetailUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<OrderDetailBean, ExtraData>> getObserver(QueryOrderDetailRequest
                                                                                        queryOrderDetailRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).queryOrderDetail(queryOrderDetailRequest.getOrderSn(), queryOrderDetailRequest.getBusinessType());
    }

    /**
     * The fields are final, so one request describes one order and one business type for its whole
     * life.
     */
    public static class QueryOrderDetailRequest extends BaseRequest {
        private final String orderSn;

        private final int businessType ;

        /**
         * The first argument is named orderId but is stored as orderSn and read back through
         * getOrderSn, so whatever is passed here reaches queryOrderDetail as its order number
         * argument.
         */
        public QueryOrderDetailRequest(String orderId, int businessType) {
            this.orderSn = orderId;
            this.businessType = businessType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getBusinessType() {
            return businessType;
        }
    }
}
