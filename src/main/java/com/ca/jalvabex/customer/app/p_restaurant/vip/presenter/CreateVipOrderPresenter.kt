/*
 * Drives the VIP purchase flow for the buy-VIP dialog. It builds query and create-order requests
 * from the selected VIP price and coupon choice, and runs them through use cases that share one
 * repository. Pre-order results refresh the view. A created order's ids go to the cashier, whose
 * results come back as success or failure codes on the view. attachView must run with a non-null
 * view before createVipOrder, since the cashier is only built there.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierManager
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierPayResult
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.repository.VipApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.vip.usecase.VipCreateOrderUseCase
import com.ca.jalvabex.customer.app.p_restaurant.vip.usecase.VipPreOrderUseCase
import com.ca.jalvabex.customer.app.p_restaurant.vip.view.BuyVipDialogFragmentIView
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.model.coupon.Coupon

class CreateVipOrderPresenter : BasePresenter<BuyVipDialogFragmentIView>(), Presenter {

    /**
     * Stays null until attachView gets a non-null view; while null, doPayVipOrder silently skips
     * payment.
     */
    private var cashierManager: CashierManager? = null

    private val repository by lazy { VipApiRepository() }
    /**
     * Built on first use, so lifecycleOwnerCompat is read at that moment, not at construction.
     */
    private val vipCreateOrderUseCase by lazy {
        VipCreateOrderUseCase(lifecycleOwnerCompat, repository)
    }
    private val vipPreOrderUseCase by lazy {
        VipPreOrderUseCase(lifecycleOwnerCompat, repository)
    }

    override fun attachView(view: BuyVipDialogFragmentIView?) {
        super.attachView(view)

        view?.apply {
            cashierManager =
                CashierManager(
                    getFragmentActivity(),
                    object : CashierPayResult() {
                        // Returning false keeps the cashier from opening its own success page;
                        // success is reported through onBuyVipSuccess instead.
                        override fun getAutoJumpSuccessPage(): Boolean = false

                        override fun payCashierCancel() {
                            // The view tells failures apart by code: 101 for a user cancel, 102
                            // for a failed result sync, which also carries the message.
                            onBuyVipFailed(101)
                        }

                        override fun syncPayResultFailed(errMsg: String?) {
                            onBuyVipFailed(102, errMsg)
                        }

                        override fun payCashierSuccess() {
                            onBuyVipSuccess()
                        }
                    }
                )
        }
    }

    private fun doPayVipOrder(orderTxnBean: OrderTxnBean) {
        cashierManager?.startPostCashierActivity(orderTxnBean)
    }

    /**
     * Fills the create request from the first price whose isSelected is exactly true; a null
     * isSelected counts as unselected, and with no match primeType, primePrice and payment
     * metadata stay unset.
     */
    override fun getCreateOrderRequest(
        vipInfoData: VipSimpleInfoData?,
        source: String?
    ): VipInfoRequest = VipInfoRequest.buildCreateRequest {
        vipInfoData?.apply {
            val currentSelectedVipPrice =
                vipConfigPriceInfo?.vipConfigPrices?.firstOrNull { it.isSelected == true }

            currentSelectedVipPrice?.apply {
                this@buildCreateRequest.primeType = primeType
                this@buildCreateRequest.primePrice = primePrice

                // Client payment metadata is added only while a view with an activity is attached.
                view?.getFragmentActivity()?.let {
                    this@buildCreateRequest.clientPaymentContextParameter =
                        PaymentSDKManagerV2.getClientMetadata(it)
                }
            }

            this@buildCreateRequest.source = source

            useCouponInfo?.apply {

                // A null notUseDiscount counts as false, so card and coupon fields pass through
                // while null is still sent as notUseDiscount; when it is true, the three ids are
                // cleared but the flag itself is sent.
                val isNotUseDiscount = notUseDiscount ?: false

                this@buildCreateRequest.cardType = if (isNotUseDiscount) null
                else cardType

                this@buildCreateRequest.couponId = if (isNotUseDiscount) null
                else couponId

                this@buildCreateRequest.cardId = if (isNotUseDiscount) null
                else cardId

                this@buildCreateRequest.notUseDiscount = notUseDiscount
            }
        }


    }

    /**
     * Same selection and coupon rules as getCreateOrderRequest, but only primeType is copied: no
     * price and no payment metadata.
     */
    override fun createPreOrderRequest(
        vipInfoData: VipSimpleInfoData?,
        source: String?
    ): VipInfoRequest =
        VipInfoRequest.buildQueryRequest {

            vipInfoData?.apply {
                val currentSelectedVipPrice =
                    vipConfigPriceInfo?.vipConfigPrices?.firstOrNull { it.isSelected == true }

                currentSelectedVipPrice?.apply {
                    this@buildQueryRequest.primeType = primeType
                }

                this@buildQueryRequest.source = source


                useCouponInfo?.apply {

                    val isNotUseDiscount = notUseDiscount ?: false

                    this@buildQueryRequest.cardType = if (isNotUseDiscount) null
                    else cardType

                    this@buildQueryRequest.couponId = if (isNotUseDiscount) null
                    else couponId

                    this@buildQueryRequest.cardId = if (isNotUseDiscount) null
                    else cardId

                    this@buildQueryRequest.notUseDiscount = notUseDiscount
                }
            }

        }

    /**
     * After building, setCouponData gets the coupon's card id, id and typeName with false, or all
     * nulls with true when no coupon is given.
     */
    fun requestPreOrder(vipInfoData: VipSimpleInfoData?, source: String?, coupon: Coupon?) {
        val request = createPreOrderRequest(vipInfoData, source)
        if (coupon != null) {
            request.setCouponData(coupon.card?.id, coupon.id, coupon.typeName, false)
        } else {
            request.setCouponData(null, null, null, true)
        }
        requestPreOrder(request)
    }

    private fun requestPreOrder(vipInfoRequest: VipInfoRequest) {
        vipPreOrderUseCase.ktxExecute2Inner({
            request = vipInfoRequest
            // Only a non-null data payload updates the view, and the same object feeds both
            // updates; nothing here handles failure.
            onSuccess = { success ->
                success?.data?.let {
                    view?.updateVipInfoData(it)
                    view?.updateAllViews(it)
                }
            }
        })

    }

    override fun createVipOrder(vipCreateOrderRequest: VipInfoRequest) {

        vipCreateOrderUseCase.ktxExecute2Inner(
            {
                request = vipCreateOrderRequest
                onSuccess = { success ->
                    success?.data?.apply {
                        // The created order's payOrderId and orderSn become the transaction handed
                        // to the cashier screen.
                        doPayVipOrder(OrderTxnBean(payOrderId, orderSn))
                    }
                }
                // no common toast for error code 70130
                bizCommonToast = {
                    it != 70130
                }
            }
        )
    }
}
