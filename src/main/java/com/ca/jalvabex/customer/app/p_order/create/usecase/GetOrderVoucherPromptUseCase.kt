/*
 * Fetches the pre-order voucher prompt from the repository for a PreOrderRequestModel, first
 * writing the current coordinates into the request when the address card shows the pick-address
 * style. getObserver delegates to getObserverInner, which uses isNeedGetCurrentLocation to decide
 * whether the location lookup runs before getPreOrderRequestObserver. The location step changes
 * the wrapped CreateOrderRequest in place, so user_lat and user_lng are set on the same object the
 * repository then receives. The fallbacks match CheckOrderAddressUseCase: the coordinates become
 * 0.0, 0.0 when both permissions are denied or the lookup fails.
 */
package com.ca.jalvabex.customer.app.p_order.create.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressConstants
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.map.model.LatLngCompat
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @Description 获取预下单优惠信息
 */

class GetOrderVoucherPromptUseCase(
    private val repository: ICreateOrderRepository,
    owner: LifecycleOwner
) : LoadingNetUseCase<PreOrderRequestModel, PreOrderVoucherPackagePromptEntity, ExtraData>(owner) {
    override fun getObserver(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        return getObserverInner(request)
    }

    private fun getObserverInner(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        // When the style check is false, user_lat and user_lng keep whatever values the caller put
        // in the request.
        if (isNeedGetCurrentLocation(request.request))
            return getCurrentLocationObservable().flatMap {
                val requestData = request.request
                // These are assigned before getPreOrderRequestObserver is built, so the repository
                // call sees the new coordinates.
                requestData.user_lat = it.latitude
                requestData.user_lng = it.longitude
                return@flatMap getPreOrderRequestObserver(request)
            }
        else return getPreOrderRequestObserver(request)
    }

    private fun checkLocationPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
    }

    private fun getCurrentLocationObservable(): Observable<LatLngCompat> {
        val context = BaseApplication.getApplication()
        // True here means neither fine nor coarse location is granted.
        if (checkLocationPermission(context)) {
            //没有权限
            return Observable.just(LatLngCompat(0.0, 0.0))
        }
        return LocationClientCompat.getInstance()
            .getCurrentLocation(3L, TimeUnit.MINUTES)
            .map { LatLngCompat.fromLngLat(latitude = it.location.latitude, longitude = it.location.longitude) }
            .onErrorReturn { LatLngCompat.fromLngLat(0.0, 0.0) }
    }

    /**
     * @Description 如果没有检测到地址，并且地址栏展示为：定位到当前位置，则获取当前的经纬度进行刷新
     */
    private fun isNeedGetCurrentLocation(request: CreateOrderRequest): Boolean {
       // The decision depends only on the request's shipping_type and address_type.
       return OrderAddressConstants.isDisplayPickAddressCardStyle(
                request.shipping_type,
                request.address_type
       )
    }

    /**
     * @Description 获取请求网络request构建
     */
    private fun getPreOrderRequestObserver(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        // Passes every field of the model through unchanged and runs the call on the io scheduler.
        return repository.getOrderVoucherPromptInfo(
            request.request,
            request.rTraceId,
            request.gTraceId,
            request.shippingType,
            request.wechatId,
            request.bulkSn
        ).subscribeOn(Schedulers.io())
    }
}
