/*
 * Adapts the shared business-result observer to the group-purchase check response, with its
 * behaviour fixed at construction. The three constructor flags are handed back unchanged from the
 * matching base hooks. Only the ERROR_TOAST status code is routed to onErrorToast, and every code
 * counts as a common toast. Subclasses still supply success and onBusinessError.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckGroupPurchaseResponse

import jalvabex.common.android.prompt.toast.FTToast

abstract class CheckGroupPurchaseObserver(private val isApiErrorAutoToast: Boolean, private val isSupportLogin: Boolean, private val isServerError: Boolean) :
    BizResultObserver<CheckGroupPurchaseResponse, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return isApiErrorAutoToast
    }

    override fun isSupportLogin(): Boolean {
        return isSupportLogin
    }

    override fun onComplete() {
        super.onComplete()
    }

    /**
     * Ignores the throwable, so every failure gets the same answer, including a null throwable.
     */
    override fun isServerError(throwable: Throwable?): Boolean {
        return isServerError
    }

    override fun isErrorToast(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
    }

    /**
     * A null message shows nothing. Otherwise the toast uses the application context, not a view.
     */
    override fun onErrorToast(msg: String?) {
        msg?.let {
            FTToast.showToast(BaseApplication.getApplication(), it)
        }
    }

    /**
     * Returns true for any code, success and ERROR_TOAST included.
     */
    override fun isBizCommonToast(code: Int): Boolean {
        return true
    }

    /**
     * Server errors are toasted by the base observer (isServerError); the check leaves nothing
     * else to undo.
     */
    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
    }

}
