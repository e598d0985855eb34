/*
 * Retrofit service for the max shopping cart. One POST sends a QueryMaxCartRequest body to fetch a
 * page of the cart, and another POST with no body clears the cart. Both return RxJava Observables
 * of BaseResponse2.
 */
package com.ca.jalvabex.customer.app.maxcart.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.QueryMaxCartRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The clear call declares Void data, so the response envelope is its only result.
 */
public interface MaxShoppingCartApi {

    /**
     * function：查询最大购物车
     */
    @POST(MaxShoppingCartApiContact.QUERY_MAX_CART)
    Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>> queryMaxCart(@Body QueryMaxCartRequest request);


    /**
     * function：清空最大购物车
     */
    @POST(MaxShoppingCartApiContact.CLEAR_MAX_CART)
    Observable<BaseResponse2<Void, ExtraData>> clearMaxCart();

}
