package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.PermissionData

import io.reactivex.ObservableEmitter

/**
 * Answers SDCardSaveDelegateImplV23's storage permission request into its observable: true when
 * the permission was granted, false when it was refused; either way the observable then completes.
 */
class SDCardSaveDelegateImplV23GetSaveObserverListener(
    private val emitter: ObservableEmitter<Boolean>
) : OnRequestPermissionListener {

    override fun onSuccess(data: PermissionData) {
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onFailed(data: PermissionData, code: Int, msg: String?) {
        emitter.onNext(false)
        emitter.onComplete()
    }
}
