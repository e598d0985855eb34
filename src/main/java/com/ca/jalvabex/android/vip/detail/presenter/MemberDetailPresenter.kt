/*
 * Presenter for the member detail screen. It loads member details and the bottom pay info through
 * use cases whose results go to the attached view, and builds subscription pay requests. Running
 * those requests is handed to MemberShipSubscribeLogic. Both use cases are created lazily and
 * share one VipApiRepository, so nothing is built until the first request. Every view call goes
 * through view?, so results that arrive after the view is detached are dropped.
 */
package com.ca.jalvabex.android.vip.detail.presenter

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.android.vip.common.logic.IMemberShipSubscribeLogic
import com.ca.jalvabex.android.vip.common.logic.MemberShipSubscribeLogic
import com.ca.jalvabex.android.vip.detail.MemberDetailContact
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.GetMemberDetailRequest
import com.ca.jalvabex.domain.vip.GetMemberDetailUseCase
import com.ca.jalvabex.domain.vip.VipPayInfoUseCase
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

class MemberDetailPresenter(activity: FragmentActivity) :
    BasePresenter<MemberDetailContact.View>(), MemberDetailContact.Presenter, IMemberShipSubscribeLogic
{
    // Built eagerly from the activity; it owns the pay-order flows and the default pay method
    // lookup that this presenter forwards to.
    private val subscribeLogic = MemberShipSubscribeLogic(activity)
    private val repository: VipApiRepository by lazy {
        VipApiRepository()
    }
    // Shares the single lazy repository with vipPayInfoUseCase rather than creating its own.
    private val memberDetailUseCase: GetMemberDetailUseCase by lazy {
        GetMemberDetailUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private val vipPayInfoUseCase: VipPayInfoUseCase by lazy {
        VipPayInfoUseCase(lifecycleOwnerCompat, repository)
    }

    // Builds the create-order request from the caller's builder block. Success passes the response
    // data, which may be null, to the bottom pay view.
    override fun singleLoadVipPayInfo(block: VipInfoRequest.CreateOrderBuilder.() -> Unit) {
        vipPayInfoUseCase.ktxExecute2 {
            this.request = VipInfoRequest.buildCreateRequest(block)
            this.onSuccess = {
                view?.loadBottomPayViewResult(it?.data)
            }

            // Both business and API errors clear the bottom pay view by passing null, so the view
            // cannot tell a failure from an empty success.
            this.businessError = { _, _, _ ->
                view?.loadBottomPayViewResult(null)
            }
            this.apiError = { _, _, _ ->
                view?.loadBottomPayViewResult(null)
            }
        }
    }


    override fun getMemberDetail(
        context: Context,
        source: String,
        primeType: String?,
        couponId: String?,
        cardId: String?,
        cardType: String?
    ) {
        // The client metadata from the payment SDK is read from the context on every call and sent
        // along with the request fields.
        memberDetailUseCase.ktxExecute2 {
            this.request = GetMemberDetailRequest(
                source,
                primeType,
                FTPaymentSDK.getPaymentConfig().getNormalClientMetadata(context),
                couponId,
                cardId,
                cardType
            )
            this.onSuccess = {
                handleMemberDetailResult(it)
            }
            this.businessError = { _, message, _ ->
                view?.getMemberDetailDataFail(message)
            }
            this.apiError = { _, msg, _ ->
                view?.getMemberDetailDataFail(msg)
            }
        }
    }

    // A result counts as success only when both the response and its data are non-null; the same
    // data fills the page and its vipPayInfo fills the bottom pay view.
    private fun handleMemberDetailResult(response: BaseResponse2<MemberDetailEntityV2, ca.jalvabex.lib_net.base.ExtraData>?) {
        response?.data?.let {
            view?.run {
                getMemberDetailDataSuccess(it)
                loadBottomPayViewResult(it.vipPayInfo)
                // Returns from handleMemberDetailResult itself, so the failure call below is
                // skipped; if view is null the block does not run and control falls through to
                // that call, which is then also a no-op.
                return
            }
        }
        // Reached when the response or its data is null; the failure is reported without a
        // message, unlike the error callbacks above.
        view?.getMemberDetailDataFail()
    }

    override fun doPay(
        context: Context,
        source: String,
        memberDetailPayInfo: MemberDetailPayInfo,
        payMethod: PayMethodData?,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: (Boolean) -> Unit
    ) {
        val request = createPayRequest(context, source, memberDetailPayInfo, payMethod)
        // A chosen pay method selects the pre-pay flow and reports true; with no method (null),
        // the post-pay flow runs and reports false.
        if (payMethod != null) {
            startPrePayOrder(request, onStart, onComplete) {
                success(true)
            }
            return
        }
        startPostPayOrder(request, onStart, onComplete) {
            success(false)
        }
    }

    private fun createPayRequest(
        context: Context,
        source: String,
        memberDetailPayInfo: MemberDetailPayInfo,
        payMethod: PayMethodData?
    ): VipInfoRequest {
        return VipInfoRequest.buildCreateRequest {
            this.source = source
            this.cardId = memberDetailPayInfo.useCouponInfo?.cardId
            this.cardType = memberDetailPayInfo.useCouponInfo?.cardType
            this.couponId = memberDetailPayInfo.useCouponInfo?.couponId
            this.notUseDiscount = memberDetailPayInfo.useCouponInfo?.notUseDiscount
            // Null entries are dropped and the first price flagged as selected wins. For example,
            // with [A(selected=false), B(selected=true)], B's primeType and price are used; if
            // none is selected, both fields keep the builder's defaults.
            memberDetailPayInfo.vipConfigPrices?.filterNotNull()?.firstOrNull{ pp -> pp.isSelected == true}?.let { pp ->
                this.primeType = pp.primeType
                this.primePrice = pp.price
            }
            this.clientPaymentContextParameter = FTPaymentSDK.getPaymentConfig().getNormalClientMetadata(context)
        }
    }
    // Pure delegation; the shared subscribe logic resolves the default payment method for the
    // given client secret.
    override fun loadDefaultPayMethod(clientSecret: String, success: (PaymentMethodResult?) -> Unit) {
        subscribeLogic.loadDefaultPayMethod(clientSecret,success)
    }

    override fun startPostPayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: () -> Unit
    ) {
        subscribeLogic.startPostPayOrder(request, onStart, onComplete, success)
    }

    override fun startPrePayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: () -> Unit
    ) {
        subscribeLogic.startPrePayOrder(request, onStart , onComplete, success)
    }

}
