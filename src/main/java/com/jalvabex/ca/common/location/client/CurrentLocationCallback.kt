/*
 * Adapts an HMS LocationCallback to an OnLocationListener, turning each delivered location result
 * into one success or failure tagged HMS and CURRENT_LOCATION.
 */
package com.jalvabex.ca.common.location.client

import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource
import com.jalvabex.ca.common.location.OnLocationListener
import com.jalvabex.ca.common.location.exception.LocationException
import com.jalvabex.ca.common.location.model.createLocationResult
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult

/**
 * 当前定位的回调对象封装
 *
 * 说明：将HMS的定位结果转交给[OnLocationListener]
 */
internal class CurrentLocationCallback(private val callback: OnLocationListener) : LocationCallback() {

    /**
     * A present last location becomes a success; a null result, or one without a last location,
     * becomes a null-location failure.
     */
    override fun onLocationResult(result: LocationResult?) {
        super.onLocationResult(result)
        //结果可能为空；只取结果中的最后一个位置
        result?.lastLocation?.let {
            callback.onSuccess(it.createLocationResult(LocationResultSource.CURRENT_LOCATION, type = LocationClientType.HMS))
        } ?: callback.onFail(LocationException.ofLocationNullException(LocationClientType.HMS, LocationResultSource.CURRENT_LOCATION))
    }
}
