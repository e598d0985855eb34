/*
 * Declares the Retrofit endpoints of the order flow: the pre-order and create-order calls, the
 * voucher-package popup lookup, the restaurant orderable-state check and the custom-address
 * distance check. Each method only describes a request. Retrofit builds the implementation, and
 * with its RxJava adapter the HTTP call is made when the returned Observable is subscribed. The
 * pre-order, create-order and popup use-case calls take a RequestBody plus the same rTraceId,
 * gTraceId, shippingType, wechatId and bulkSn query set, so one trace pair can be passed through
 * the whole sequence. shippingType is an int and so is always sent, while Retrofit leaves out
 * String query values that are null.
 */
package com.ca.jalvabex.customer.app.order.api;

import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//备注: 用于定义组件化业务模块的对外api接口声明
public interface OrderApi {

    /**
     * 提交订单
     */
    @POST("/wechat_v2/orders/create_order")
    Observable<BaseResponse2<OrderDetailEntity, ExtraData>> requestOrderUseCase(@Body RequestBody request, @Query("rTraceId") String rTraceId,  @Query("gTraceId") String gTraceId, @Query("shippingType") int shippingType, @Query("wechatId") String wechatId, @Query("bulkSn") String bulkSn);

    /**
     * 下单预操作，在此接口获取优惠券等信息
     */
    @POST("/wechat_v2/orders/pre_order")
    Observable<BaseResponse2<OrderEntity, ExtraData>> requestPreOrderUseCase(@Body RequestBody request, @Query("rTraceId") String rTraceId, @Query("gTraceId") String gTraceId, @Query("shippingType") int shippingType, @Query("wechatId") String wechatId, @Query("bulkSn") String bulkSn);

    /**
     * 下单预操作，获取点餐弹窗信息
     */
    @POST("/wechat_v2/orders/pre_order")
    Observable<BaseResponse<OrderEntity>> requestPreOrder(@Body RequestBody request, @Query("cart_items") String cartItems);

    /**
     * Posts to the same create_order path as requestOrderUseCase, but sends the cart as a
     * cart_items query string instead of the trace query set. It unwraps into the single-type
     * BaseResponse rather than BaseResponse2 with ExtraData.
     */
    @POST("/wechat_v2/orders/create_order")
    Observable<BaseResponse<OrderDetailEntity>> requestOrder(@Body RequestBody request, @Query("cart_items") String cartItems);

    /**
     * Takes the same body and query set as the pre-order and create-order use-case calls, so a
     * caller can reuse one request body and trace pair for the popup lookup.
     */
    @POST("/api/orderservice/public/place/restaurant/popup")
    Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> requestPreOrderVoucherPackageInfo(@Body RequestBody request, @Query("rTraceId") String rTraceId, @Query("gTraceId") String gTraceId, @Query("shippingType") int shippingType, @Query("wechatId") String wechatId, @Query("bulkSn") String bulkSn);

    /**
     * 外卖商品列表可点餐校验接口
     */
    @GET("/api/search/restaurant/state")
    Observable<BaseResponse2<RestaurantStatusEntity, ExtraData>> requestRestaurantStatus(@Query("restaurantId") String restaurantId, @Query("shippingType") int shippingType);

    /**
     * 自定义地址-距离校验接口
     */
    @POST("/api/search/addresses/v2/distanceCompare")
    Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>> distanceCompare(@Body Map<String, Object> map);

}
