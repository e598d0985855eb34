/*
 * Retrofit definition of the paged order list request, returning an RxJava Observable of a
 * response wrapper whose data is a list of order items plus ExtraData.
 */
package com.ca.jalvabex.customer.app.orderlist.injection;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderListApiService {

    String ORDER_LIST_URL = "orders/order_list";

    /**
     * OrderListPresenter sends page numbers starting at 1 and a limit of 20.
     */
    @GET(ORDER_LIST_URL)
    Observable<BaseResponse2<List<OrderListItemBean.OrderItemData>, ExtraData>> queryOrderList(
            @Query("local_zone") String local_zone,
            @Query("page") int page,
            @Query("limit") int limit
    );
}
