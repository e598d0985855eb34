package com.ca.jalvabex.customer.app.device

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Tells the listener that the device upload is over, whether it succeeded or failed.
 */
internal class DeviceUploadObserver(
    private val listener: DeviceHelper.DeviceUploadListener?
) : DataResultObserver<BaseResponse2<Any, ExtraData>>() {

    override fun onSuccess(data: BaseResponse2<Any, ExtraData>?) {
        listener?.onCompleted()
    }

    override fun onFail(code: Int, message: String?, throwable: Throwable?) {
        listener?.onCompleted()
    }
}
