/*
 * Requests a set of permissions as one combined result through RxPermissions and turns that result
 * into a success or a typed failure dispatch through the inherited hooks. The subscription is
 * bound to lifecycleOwner through AutoDispose, so it is disposed with that lifecycle.
 */
package com.jalvabex.ca.permission.core

import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.permission.model.PermissionResult
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer

class EachCombinedAction(requestManager: FTPermissionManager) :
    PermissionAction<PermissionData>(requestManager) {
    override fun doRequest(data: PermissionData, rpObj: RxPermissions) {
        rpObj.requestEachCombined(*data.permissions)
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(Consumer<Permission> { permission ->
                if (permission.granted) {
                    // granted is true only when every requested permission was granted.
                    dispatchPermissionSuccess(data)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // A denial where the rationale can still be shown is an ordinary rejection
                    // that can be asked again.
                    dispatchPermissionFailed(data, PermissionResult.FAILED_PERMISSION_REJECT)
                } else {
                    // A denial with no rationale is treated as rejected permanently.
                    dispatchPermissionFailed(
                        data,
                        PermissionResult.FAILED_PERMISSION_REJECT_NEVER_AGAIN
                    )
                }
            }, Consumer<Throwable?> {
                dispatchPermissionFailed(data, PermissionResult.ERROR_PARAMS)
            })
    }
}
