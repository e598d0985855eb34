package com.jalvabex.ca.permission.core

import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.permission.model.PermissionResult
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * One way of asking for a PermissionData's permissions through RxPermissions. Subclasses ask in
 * doRequest and report through dispatchPermissionSuccess / dispatchPermissionFailed, which hand the
 * outcome back to the manager that started them.
 */
abstract class PermissionAction<T : PermissionData>(private val requestManager: FTPermissionManager) {

    /** The owner whose lifecycle ends the request's subscription (the manager's host). */
    protected val lifecycleOwner: LifecycleOwner
        get() = requestManager.lifecycleOwner

    fun execute(data: T, rpObj: RxPermissions) {
        doRequest(data, rpObj)
    }

    protected abstract fun doRequest(data: T, rpObj: RxPermissions)

    protected fun dispatchPermissionSuccess(data: T) {
        requestManager.onPermissionSuccess(data)
    }

    protected fun dispatchPermissionFailed(data: T, result: PermissionResult) {
        requestManager.onPermissionFailed(data, result)
    }
}
