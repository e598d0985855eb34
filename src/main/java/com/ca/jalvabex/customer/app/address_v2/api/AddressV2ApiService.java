/*
 * Retrofit endpoints for editing addresses. They cover loading addresses for changing an order's
 * address, nearby POI lookup, distance comparison, and a paired order address update and commit.
 * Each returns an Observable of BaseResponse2 carrying a typed payload plus ExtraData. Paths are
 * interface constants, implicitly static final, which lets the annotations reference them.
 */
package com.ca.jalvabex.customer.app.address_v2.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address_v2.module.AddressListDataModel;
import com.ca.jalvabex.customer.app.address_v2.module.UpdateAddressResultBean;
import com.ca.jalvabex.customer.app.address_v2.module.UpdateOrderAddressCommitResultBean;
import com.ca.jalvabex.customer.app.address_v2.usecase.NearbyPoiUseCase;
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateAddressUseCase;
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateOrderAddressCommitUseCase;
import com.ca.jalvabex.model.address.AddressSearchModel;
import com.ca.jalvabex.model.address.DistanceCompareResultModel;
import com.ca.jalvabex.model.address.request.DistanceCompareRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 添加和修改地址 相关的接口
 */
public interface AddressV2ApiService {
    /*
     *修改订单地址
     */
    @GET(LOAD_MODIFY_ADDRESS_URL)
    Observable<BaseResponse2<AddressListDataModel, ExtraData>> loadModifyAddressList(@Query("orderSn") String orderSn);

    // 首页推荐地址列表；返回地址类似下面POI搜索
    // 详情搜索接口 AddressSearchModel
    String NEARBY_POI = "/wechat_v2/api/search/poi/nearbyPoi";

    /**
     * Serializes the NearbyPoiRequest as the JSON body and returns a list of AddressSearchModel
     * entries.
     */
    @POST(NEARBY_POI)
    Observable<BaseResponse2<List<AddressSearchModel>, ExtraData>> queryLocationByGeos(@Body NearbyPoiUseCase.NearbyPoiRequest nearbyPoiRequest);

    /**
     * Paths with a leading slash replace the base URL's path instead of extending it.
     */
    String DISTANCE_COMPARE = "/wechat_v2/api/search/poi/distanceCompare";

    @POST(DISTANCE_COMPARE)
    Observable<BaseResponse2<DistanceCompareResultModel, ExtraData>> distanceCompare(@Body DistanceCompareRequest requset);

    /**
     * The update request carries an UpdateAddressUseCase.Request and returns an
     * UpdateAddressResultBean.
     */
    String UPDATE_ORDER_ADDRESS = "/api/orderservice/public/order/update/address";

    @POST(UPDATE_ORDER_ADDRESS)
    Observable<BaseResponse2<UpdateAddressResultBean, ExtraData>> updateOrderAddress(@Body UpdateAddressUseCase.Request request);

    /**
     * Same path as the update endpoint plus "/commit", and it takes its own request and result
     * types.
     */
    String UPDATE_ORDER_ADDRESS_COMMIT = "/api/orderservice/public/order/update/address/commit";

    @POST(UPDATE_ORDER_ADDRESS_COMMIT)
    Observable<BaseResponse2<UpdateOrderAddressCommitResultBean, ExtraData>> updateOrderAddressCommit(@Body UpdateOrderAddressCommitUseCase.Request request);

    // 保存地址
    String CREATE_SHIPPING_ADDRESS = "/api/search/addresses/save";

    /**
     * Used by loadModifyAddressList above. A compile-time constant can be referenced before its
     * declaration.
     */
    String LOAD_MODIFY_ADDRESS_URL = "/api/search/addresses/orderAddress/updateOrder";
}
