/*
 * Fetches the voucher-package prompt shown before an order is placed, first refreshing the user's
 * coordinates for some shipping and address types. getObserver asks isNeedGetCurrentLocation
 * whether a refresh is needed. When it is, the code gets a location, writes it into request.entity
 * and only then builds the API call; otherwise it calls the API directly. The location step never
 * fails the chain: missing permission and errors both yield 0.0/0.0.
 */
package com.ca.jalvabex.customer.app.order.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.api.OrderApi
import com.ca.jalvabex.customer.app.order.usecase.request.RequestOrderRequest
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressConstants
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.map.model.LatLngCompat

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * Desc: 请求优惠券包预优惠券提示
 *              部分取餐方式/地址类型需要先获取最真实的位置信息，然后再给后台发请求
 */
class RequestPreOrderVoucherPromptUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<RequestOrderRequest, PreOrderVoucherPackagePromptEntity, ExtraData>(
        owner
    ) {

    override fun getObserver(request: RequestOrderRequest): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        val type = request.shippingType
        val addressType = request.entity?.address_type
        return if (isNeedGetCurrentLocation(type, addressType)) {
            getCurrentLocationObservable()
                .flatMap {
                    // Mutates the request's entity in place before the call is built. When entity
                    // is null, the obtained coordinates are dropped and the request goes out
                    // without them.
                    request.entity?.also { entity ->
                        entity.user_lat = it.latitude
                        entity.user_lng = it.longitude
                    }
                    // The call is built inside flatMap, so the API observable is created only
                    // after the location has been written.
                    getPreOrderRequestObserver(request)
                }
        } else {
            getPreOrderRequestObserver(request)
        }
    }

    private fun getPreOrderRequestObserver(request: RequestOrderRequest): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        // Passes the body, both trace ids, the shipping type, wechatId and the entity's bulkSn,
        // which is null when entity is null.
        return FTRetrofitClientV3.getService(OrderApi::class.java)
            .requestPreOrderVoucherPackageInfo(
                request.requestBody,
                request.rTraceId,
                request.gTraceId,
                request.shippingType,
                request.wechatId,
                request.entity?.bulkSn
            )
    }

    /**
     * 检查定位权限，精确与粗略定位均未授予时返回 true
     */
    private fun checkLocationPermission(context: Context): Boolean {
        val permissionLocation =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        return permissionLocation
    }

    private fun getCurrentLocationObservable(): Observable<LatLngCompat> {
        val application = BaseApplication.getApplication()
        // When neither fine nor coarse location is granted, no location request is made and
        // 0.0/0.0 is emitted at once.
        if (checkLocationPermission(application)) {
            return Observable.just(LatLngCompat(0.0, 0.0))
        }
        // Asks for a current fix with 3 and TimeUnit.MINUTES as arguments. Any error is replaced
        // by 0.0/0.0, so the voucher request still proceeds.
        return LocationClientCompat
            .getInstance()
            .getCurrentLocation(3, TimeUnit.MINUTES)
            .map {
                LatLngCompat.fromLngLat(
                    it.location.latitude,
                    it.location.longitude
                )
            }
            .onErrorReturn { LatLngCompat.fromLngLat(0.0, 0.0) }
    }

    private fun isNeedGetCurrentLocation(
        currentAddressShippingType: Int?,
        addressType: String?
    ): Boolean {
        // Either argument may be null, and isDisplayPickAddressCardStyle alone decides whether a
        // location refresh happens.
        return OrderAddressConstants
            .isDisplayPickAddressCardStyle(currentAddressShippingType, addressType)
    }
}
