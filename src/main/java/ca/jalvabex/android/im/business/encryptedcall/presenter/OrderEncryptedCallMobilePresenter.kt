/*
 * Fetches an order's encrypted number from the IM service and dials a number on request.
 * queryEncryptedCallMobile sends one request on an io thread. Back on the main thread, it calls
 * the view's success callback with the number or its failure callback with a message.
 * startCallMobile hands the number to the base presenter's startDial.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

import android.content.Context
import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.business.encryptedcall.EncryptedCallMobileDialogContact
import ca.jalvabex.android.im.business.encryptedcall.api.EncryptedCallApiService
import ca.jalvabex.android.im.business.encryptedcall.api.EncryptedMobileRequest
import ca.jalvabex.lib_net.FTRetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 加密电话：查询订单的加密号码，再用它拨打
 */
class OrderEncryptedCallMobilePresenter : BasePresenter<EncryptedCallMobileDialogContact.View>() {

    /**
     * 查询加密号码；成功且号码不为空时回调成功，否则回调失败
     *
     * @param role USER / DELIVERER
     * @param mobileChanged 号码是否被修改过
     * @param scene ORIGINAL / MODIFY_MOBILE
     */
    fun queryEncryptedCallMobile(
        orderSn: String?,
        mobile: String?,
        role: String,
        mobileCountryCode: String?,
        mobileChanged: Boolean,
        scene: String,
    ) {
        val request = EncryptedMobileRequest(orderSn, mobile, role, mobileCountryCode, mobileChanged, scene)
        // The service is created for the host given by FTIMSDKManager's imsdkHost.
        val service = FTRetrofitClient.getInstance()
            .getAnyService(FTIMSDKManager.getInstance().imsdkHost, EncryptedCallApiService::class.java)
        // The subscription is handed to addSubscription from the base presenter.
        addSubscription(
            service.queryEncryptedMobile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val encryptedMobile = response?.data?.encryptedMobile
                    // All three must hold, so a successful response with a blank number still
                    // counts as failure.
                    if (response != null && response.isSuccess && !encryptedMobile.isNullOrBlank()) {
                        mView?.onQueryEncryptedCallMobileSuccess(encryptedMobile)
                    } else {
                        // The message is null when the response itself is null.
                        mView?.onQueryEncryptedCallMobileFailure(response?.message)
                    }
                }, { throwable ->
                    mView?.onQueryEncryptedCallMobileFailure(throwable.message)
                })
        )
    }

    fun startCallMobile(context: Context, mobile: String) {
        startDial(context, mobile)
    }
}
