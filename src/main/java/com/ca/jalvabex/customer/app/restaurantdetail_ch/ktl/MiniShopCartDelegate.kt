/*
 * Loads the mini shopping cart for a restaurant page and forwards order submission to a
 * SubmitOrderDelegate. requestMiniShopCart builds a request from a MiniShopCartPageModel with
 * createQueryMiniShopCartRequest and runs it through a QueryMiniShopCartUseCase tied to the
 * window's lifecycle owner. On success the cart goes to the optional onMiniShopCartLoaded callback
 * and is then broadcast through ShopCartSubscription. On an API or business error, the observer's
 * flags decide the toasts and onMiniShopCartFailed is invoked. The use case is shared across
 * calls, so each call resets its showLoading flag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

import android.content.Context

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderCallBackDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderInterface
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel

import jalvabex.common.android.prompt.toast.FTToast

class MiniShopCartDelegate @JvmOverloads constructor(
    private val windowDelegate: WindowDelegate<*>,
    private val onMiniShopCartLoaded: ((miniShopCartBean: MiniShopCartBean) -> Unit)? = null,
) : MiniShopCartInterface, SubmitOrderInterface {

    /**
     * Both doSubmit methods delegate to this one instance, built once from the same
     * WindowDelegate.
     */
    private val submitOrderDelegate: SubmitOrderDelegate = SubmitOrderDelegate(windowDelegate)
    private var mQueryMiniShopCartUseCase = QueryMiniShopCartUseCase(windowDelegate.lifecycleOwner)

    /** Run when a mini-cart request fails (after its toasts); a host page may close itself. */
    var onMiniShopCartFailed: (() -> Unit)? = null

    override fun requestMiniShopCart(
        context: Context,
        isShowLoading: Boolean?,
        miniShopCartPageModel: MiniShopCartPageModel,
        onLoginSuccess: () -> Unit,
    ) {

        // A null isShowLoading counts as false, and the flag stays set on the shared use case
        // until the next call.
        mQueryMiniShopCartUseCase.showLoading = isShowLoading == true
        val createQueryMiniShopCartRequest = createQueryMiniShopCartRequest(miniShopCartPageModel)
        mQueryMiniShopCartUseCase.execute(
            createQueryMiniShopCartRequest,
            object :
                BizResultObserver<MiniShopCartBean, ExtraData>() {
                override fun isSupportLogin(): Boolean = true


                // Every throwable is reported as a server error, whatever its type.
                override fun isServerError(throwable: Throwable?) = true

                override fun success(result: BaseResponse2<MiniShopCartBean, ExtraData>?) {
                    // A response with null data runs neither the callback nor the broadcast, and
                    // it does not count as a failure either. The broadcast restId prefers
                    // schoolMealsInstitutionId over restaurantId, and a null shippingType is sent
                    // as 1, matching the request builder.
                    result?.data?.let {
                        onMiniShopCartLoaded?.invoke(it)
                        //发通知到购物车页面更新
                        ShopCartSubscription.instance.notifyAll(
                            MiniShopCartBeanWrapper.create(
                                miniShopCartPageModel.generalKey,
                                it,
                                miniShopCartPageModel.shippingType ?: 1
                            ),
                            restId = miniShopCartPageModel.schoolMealsInstitutionId
                                ?: miniShopCartPageModel.restaurantId
                        )
                    }
                }

                override fun isApiErrorAutoToast(): Boolean = true

                // Only the ERROR_TOAST status code is shown through onErrorToast.
                override fun isErrorToast(code: Int): Boolean =
                    code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                // A null message shows no toast, and the toast uses the application context rather
                // than the page's.
                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(
                            BaseApplication.getApplication(),
                            it
                        )
                    }
                }
                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }

                // Toasts come from the flags above; the host only hears of the failure.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    onMiniShopCartFailed?.invoke()
                }
                // Business errors notify the host the same way as API errors, and the code and
                // response are not passed on.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<MiniShopCartBean, ExtraData>?
                ) {
                    onMiniShopCartFailed?.invoke()
                }
                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun doSubmit(
        delegateModule: SubmitOrderDelegateModel,
        callBack: SubmitOrderCallBackDelegate?,
    ) {
        submitOrderDelegate.doSubmit(delegateModule, callBack)
    }

    override fun doSubmit2(delegateModule: SubmitOrderDelegateModel) {
        submitOrderDelegate.doSubmit2(delegateModule)
    }

}

/**
 * 构建查询迷你购物车的请求
 */
fun createQueryMiniShopCartRequest(
    miniShopCartPageModel: MiniShopCartPageModel,
): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
    // A null shippingType becomes "1" and restaurantSn is sent as the bulk delivery sn. The other
    // fields are passed straight from the model.
    return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
        //仅在没有学校餐机构id时才带上pursuitSessionId
        .setPursuitSessionId(if (miniShopCartPageModel.schoolMealsInstitutionId.isNullOrEmpty()) miniShopCartPageModel.pursuitSessionId else null)
        .setRestaurantId(miniShopCartPageModel.restaurantId)
        .setShippingType((miniShopCartPageModel.shippingType ?: 1).toString())
        .setBulkDeliverySn(miniShopCartPageModel.restaurantSn)
        .setCartId(miniShopCartPageModel.cartId)
        .setRTraceId(miniShopCartPageModel.rTraceId)
        .build()
}
