/*
 * Builds the request that fetches one page of order-list items, for the base NetUseCase to run
 * under the given lifecycle owner. getObserver reads the zone, the page and the page size from a
 * QueryOrderListRequest. It passes them in that order to OrderListApiService, taken from the
 * shared Retrofit client, and the response is typed as a list of OrderItemData plus ExtraData.
 */
package com.ca.jalvabex.customer.app.orderlist.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderlist.injection.OrderListApiService;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;

import io.reactivex.Observable;

import java.util.List;

public class QueryOrderListUseCase extends NetUseCase<QueryOrderListUseCase.QueryOrderListRequest,
        List<OrderListItemBean.OrderItemData>, ExtraData> {
    public QueryOrderListUseCase( LifecycleOwner owner ) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<List<OrderListItemBean.OrderItemData>, ExtraData>> getObserver(QueryOrderListRequest request) {
        // A new Observable is built on each call, so each request object yields its own request.
        return FTRetrofitClient.getInstance()
                .getService(OrderListApiService.class)
                .queryOrderList(request.local_zone, request.page, request.limit);
    }

    /**
     * Set only by the constructor. The private fields are still readable from getObserver because
     * Java lets an outer class read a nested class's private members.
     */
    public static class QueryOrderListRequest {
        private int page;
        private int limit;
        private String local_zone;

        public QueryOrderListRequest( int page, int limit, String local_zone) {
            this.page = page;
            this.limit = limit;
            this.local_zone = local_zone;
        }
    }
}
