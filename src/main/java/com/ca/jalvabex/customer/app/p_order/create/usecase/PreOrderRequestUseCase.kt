/*
 * Runs the pre-order network request and fills in its result for the order screen. When the
 * request's shipping and address types call for a pick-address card, the current location is
 * fetched first and written into the request's coordinates. Otherwise the request goes straight to
 * the repository. Each response entity is then changed in place: batch code and bulk serial come
 * from the selected time slot, the request coordinates go onto the address, and the immediate and
 * reservation delivery times get their display text. A missing location permission or a failed
 * location lookup falls back to coordinates 0,0.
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
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressConstants
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.common.location.model.LocationResult
import com.jalvabex.ca.map.model.LatLngCompat
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  预下单请求的用例
 */
class PreOrderRequestUseCase(
    private val repository: ICreateOrderRepository, owner: LifecycleOwner
) : LoadingNetUseCase<PreOrderRequestModel, PreOrderEntity, ExtraData>(owner) {

    companion object {
        const val VALID_TIME = 3L
    }

    /**
     * Delegates to getObserverInner, which is public and can also be called directly.
     */
    override fun getObserver(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderEntity, ExtraData>> {
        return getObserverInner(request)
    }

    fun getObserverInner(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderEntity, ExtraData>> {
        // Only the pick-address card style needs user coordinates, so other requests skip the
        // location lookup.
        if (isNeedGetCurrentLocation(request.request)) {
            return getCurrentLocationObservable().flatMap {
                // Writes into the shared CreateOrderRequest, so the repository call and the
                // address copy made later both read these coordinates.
                request.request.apply {
                    user_lat = it.latitude
                    user_lng = it.longitude
                }
                getPreOrderRequestObserver(request)
            }
        } else {
            return getPreOrderRequestObserver(request)
        }
    }

    /**
     * 是否取需要获取当前定位
     */
    private fun isNeedGetCurrentLocation(request: CreateOrderRequest): Boolean {
        return OrderAddressConstants.isDisplayPickAddressCardStyle(
            request.shipping_type, request.address_type
        )
    }

    private fun getPreOrderRequestObserver(request: PreOrderRequestModel): Observable<BaseResponse2<PreOrderEntity, ExtraData>> {
        return repository.requestPreOrder(
            request.request,
            request.rTraceId,
            request.gTraceId,
            request.shippingType,
            request.wechatId,
            request.bulkSn
        ).doOnNext {
            // doOnNext changes the entity before any downstream subscriber receives it; a response
            // with null data passes through untouched.
            it.data?.let { preOrderEntity ->
                //查找选中的 options
                val currentTimeOption = preOrderEntity.order_time?.list?.let { data ->
                    formatAndFindSelectedTime(data)
                }

                // Both fields are overwritten with null when no time is selected or the selected
                // one has no extData.
                preOrderEntity.batchCode = currentTimeOption?.bulkCode
                preOrderEntity.bulkSn = currentTimeOption?.extData?.groupSn
                //设置当前请求的坐标
                preOrderEntity.address?.apply {
                    user_lat = request.request.user_lat
                    user_lng = request.request.user_lng
                }

                val orderMultiTimeEntity =
                    preOrderEntity.order_time?.findSelectedMultiTimeEntity()
                //根据 multi 找到 day
                val orderDayTimeEntity =
                    preOrderEntity.order_time?.findSelectedDayTimeEntity(orderMultiTimeEntity)

                //判断是否有选中的 即时 配送时间
                preOrderEntity.order_time?.apply {
                    // The predicate picks a time-slot item for immediate delivery, and the
                    // reservation predicate below picks a selected item that is not a time slot.
                    immediatelyTime =
                        findOrderTimeEntity(orderDayTimeEntity) { timeItemEntity: OrderDeliveryTimeEntity.TimeItemEntity -> timeItemEntity.isTimeSlot }
                }
                //判断是否有选中的 预约 配送时间
                preOrderEntity.order_time?.apply {
                    reservationTimeEntity =
                        findOrderTimeEntity(orderDayTimeEntity) { timeItemEntity: OrderDeliveryTimeEntity.TimeItemEntity -> !timeItemEntity.isTimeSlot && timeItemEntity.isSelected }
                }

                //对于预约的时间更新
                val timeContent =
                    preOrderEntity.order_time?.findReservationTimeContent(orderDayTimeEntity)
                // A null pair clears both the left and the right text.
                preOrderEntity.order_time?.reservationTimeLeftContent = timeContent?.first
                preOrderEntity.order_time?.reservationTimeRightContent = timeContent?.second
            }

        }.subscribeOn(Schedulers.io())
    }

    /**
     * Walks type, then day, then time, taking the first selected entry at each level after
     * dropping nulls; if any level is missing, empty or has nothing selected, the result is null.
     * Example: types [A unselected, B selected] lead to B's day list, then to the first selected
     * day's first selected time.
     */
    private fun formatAndFindSelectedTime(list: List<OrderDeliverMultiTimeEntity?>): OrderDeliveryTimeEntity.TimeItemEntity? {
        //查找选中的 options
        val typeOption = list.filterNotNull().ifEmpty { null }?.find { it.isSelected } ?: return null
        //查找选中的日期
        val daySelectOption =
            typeOption.day_list?.filterNotNull()?.ifEmpty { null }?.find { it.isSelected }
                ?: return null
        //查找选中的时间
        return daySelectOption.time_list?.filterNotNull()?.ifEmpty { null }
            ?.find { it.isSelected }
    }


    private fun getCurrentLocationObservable(): Observable<LatLngCompat> {
        val context = BaseApplication.getApplication()
        // True here means neither the fine nor the coarse permission is granted, so no lookup is
        // attempted.
        return if (checkLocationPermission(context)) {
            Observable.just(LatLngCompat(0.0, 0.0))
        } else {
            LocationClientCompat.getInstance().getCurrentLocation(
                3, TimeUnit.MINUTES
            ).map { locationResult: LocationResult ->
                LatLngCompat.fromLngLat(
                    locationResult.location.latitude, locationResult.location.longitude
                )
            }.onErrorReturn {
                // A location error yields 0,0 instead of failing, so the pre-order request still
                // goes out.
                LatLngCompat.fromLngLat(0.0, 0.0)
            }
        }
    }

    private fun checkLocationPermission(context: Context): Boolean {
        // Returns true only when both permissions are denied; granting either one makes it false.
        return ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Answers false to the base use case's outside-touch cancel query.
     */
    override fun isCanCanceledOnTouchOutside(): Boolean {
        return false
    }
}
