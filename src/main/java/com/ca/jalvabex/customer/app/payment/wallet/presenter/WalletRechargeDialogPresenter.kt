/*
 * Backs the wallet recharge dialog: it creates recharge orders and loads the gift and coupon
 * details for a chosen amount, reporting the results to the attached view. Repositories and use
 * cases are built lazily on first use, and each use case is tied to lifecycleOwnerCompat. Every
 * view call goes through view?, so results that arrive after the view is detached are ignored.
 */
package com.ca.jalvabex.customer.app.payment.wallet.presenter

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargeDialogContact
import com.ca.jalvabex.customer.app.payment.wallet.api.WalletRechargeApiRepository
import com.ca.jalvabex.customer.app.payment.wallet.request.WalletRechargeCreateOrderRequest
import com.ca.jalvabex.customer.app.payment.wallet.usecase.WalletRechargeCreateOrderUseCase
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeDialogParam
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.WalletRechargeDialogGiftInfoUseCase
import com.ca.jalvabex.domain.user.request.WalletRechargeDialogRequest
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletRechargeOrderBean

/**
 * # 钱包充值 - 弹窗逻辑
 */
class WalletRechargeDialogPresenter :
    BasePresenter<WalletRechargeDialogContact.View>(),
    WalletRechargeDialogContact.Presenter {
    private val walletRechargeApiRepository: WalletRechargeApiRepository by lazy {
        WalletRechargeApiRepository()
    }
    private val userApiRepository: UserApiRepository by lazy {
        UserApiRepository()
    }
    private val walletRechargeCreateOrderUseCase: WalletRechargeCreateOrderUseCase by lazy {
        WalletRechargeCreateOrderUseCase(
            lifecycleOwnerCompat, walletRechargeApiRepository
        )
    }

    private val walletRechargeGiftInfoUseCase: WalletRechargeDialogGiftInfoUseCase by lazy {
        WalletRechargeDialogGiftInfoUseCase(
            lifecycleOwnerCompat, userApiRepository
        )
    }

    override fun createWalletRechargeOrder(
        context: Context,
        rechargeId: String?,
        tradeClientMetaData: String?,
        amount: String?,
        rTraceId: String?,
        orderSource: String?
    ) {
        ktxExecute2Inner(
            walletRechargeCreateOrderUseCase, UseCaseExecuteOption<WalletRechargeCreateOrderRequest, WalletRechargeOrderBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                setRequest(WalletRechargeCreateOrderRequest(rechargeId, tradeClientMetaData, amount, rTraceId, orderSource))
                setOnSuccess {
                    // The view hears about success only when the returned order has a non-blank
                    // payOrderId; a null response or a blank id produces no view call at all.
                    it?.data?.takeIf { it.payOrderId.isNotNullOrEmptyOrBlank() }
                        ?.let { WalletRechargePayOrderBean ->
                            view?.createOrderSuccess(WalletRechargePayOrderBean.payOrderId, WalletRechargePayOrderBean.orderSn)
                        }
                }
            }
        )
    }

    override fun queryWalletRechargeCoupons(
        amountId: String?,
        pagePrams: WalletRechargeDialogParam?,
    ) {
        // Only the latest tap's answer applies: a late answer for an earlier one is dropped.
        walletRechargeGiftInfoUseCase.dispose()
        // The request combines the chosen amountId with the cashier type, client secret key, txnNo
        // and rTraceId from pagePrams. A null pagePrams sends those four as null.
        ktxExecute2Inner(walletRechargeGiftInfoUseCase, UseCaseExecuteOption<WalletRechargeDialogRequest, WalletChargeGiftInfo, ca.jalvabex.lib_net.base.ExtraData>().apply {
            setRequest(
                WalletRechargeDialogRequest(
                    pagePrams?.cashierType,
                    pagePrams?.clientSecretKey,
                    pagePrams?.txnNo,
                    amountId,
                    pagePrams?.rTraceId
                )
            )
            // updateAmountSelected runs after the coupon update on success and on both error
            // paths, so the view's selected amount follows every finished query for that tap.
            setOnSuccess {
                view?.updateCouponView(it?.data)
                view?.updateAmountSelected(amountId)
            }
            // Business and API errors both clear the coupon view by passing null, rather than
            // leaving coupons from an earlier amount on screen.
            setBusinessError { code: Int, message: String, response ->
                view?.updateCouponView(null)
                view?.updateAmountSelected(amountId)
            }
            setApiError { code: Int, message: String, e: Throwable? ->
                view?.updateCouponView(null)
                view?.updateAmountSelected(amountId)
            }
            // Login handling and the toast options all receive false here, so failures are
            // answered only through the callbacks above.
            setSupportLogin(false)
            setApiErrorAutoToast(false)
            setSupportLogin(false)
            setBizCommonToast { false }
            setErrorToast { false }
        })
    }
}
