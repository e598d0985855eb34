/*
 * Receives the outcome of one location request: a result on success, or a LocationException on
 * failure.
 */
package com.jalvabex.ca.common.location

import com.jalvabex.ca.common.location.exception.LocationException
import com.jalvabex.ca.common.location.model.LocationResult

/**
 * 定位结果回调
 */
interface OnLocationListener {

    fun onSuccess(result: LocationResult)

    fun onFail(exception: LocationException)
}
