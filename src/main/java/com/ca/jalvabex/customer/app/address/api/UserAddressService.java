/*
 * Retrofit interface for the user's saved addresses. It has a deprecated GET that lists them and a
 * POST that deletes one by id, each returning an RxJava Observable of the wrapped response.
 */
package com.ca.jalvabex.customer.app.address.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserAddressService {

    /**
     * Has no leading slash, so Retrofit appends it to the base URL's path. The list path starts
     * with a slash and replaces that path.
     */
    String DELETE_USER_ADDRESS = "addresses/delete_addresses";

    /**
     * get user address
     *
     * @return userAddress
     */
    @Deprecated
    @GET(USER_ADDRESS_LIST)
    Observable<BaseResponse2<List<ShippingAddress>, ExtraData>> getUserAddressList();


    // 删除地址
    @POST(DELETE_USER_ADDRESS)
    Observable<BaseResponse2<Object, ExtraData>> deleteAddress(@Query("id") String addressId);


    @Deprecated
    String USER_ADDRESS_LIST = "/api/search/addresses/list";

}
