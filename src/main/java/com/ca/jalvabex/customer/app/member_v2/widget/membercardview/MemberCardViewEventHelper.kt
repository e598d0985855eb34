/*
 * Turns member card view events into updates of one shared order request and into the member
 * purchase. Package clicks, coupon page results and updateRequestParams all change
 * memberCreateOrderRequest, and package clicks and coupon results then hand that request to the
 * host's reload block through requestMemberData. buyMember adds payment metadata and creates the
 * order. On success it opens the cashier, and every outcome goes to the callback set by
 * setBuyMemberCallBack. Because a constructor registers the coupon result launcher, the helper
 * must be built while the host is being created.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.membercardview

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.view.MemberSelectCouponsActivity
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierManager
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierPayResult
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.MemberCreateOrderUseCase
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.vip.MemberCreateOrderResultBean
import com.ca.jalvabex.model.vip.PrimePackage
import com.ca.jalvabex.model.vip.request.BaseMemberInfoV2Request
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

/**
 * @Description 处理 MemberCardView event
 *
 */

class MemberCardViewEventHelper : MemberCardViewEvent {

    /***********************Properties****************************/
    private var cashierManager: CashierManager?=null
    private var memberCardViewEventResultCallBack:MemberCardViewEventResultCallBack ?= null
    private var activity: FragmentActivity ?= null
    private var fragment: Fragment ?= null
    private var lifecycleOwner: LifecycleOwner
    /**
     * One instance is shared by selection, reload and purchase, and getMemberRequest returns this
     * same object, so changes made by callers act on it too.
     */
    private val memberCreateOrderRequest = MemberCreateOrderRequest()
    private var memberCreateOrderUseCase: MemberCreateOrderUseCase?=null
    /**
     * Set only by setBuyMemberCallBack; while it is null, purchase results and failures are
     * dropped.
     */
    private var buyResultCallBack: AbstractMemberBuyResult?=null

    private var couponResultLauncher: ActivityResultLauncher<Intent>
    private var pageSource: String
    /**
     * Computed once, at construction; it stays null if no context was available then.
     */
    private var clientPaymentContextParameter: String? = null
    /**
     * Host hook that reloads member info; when null, selection changes update the request but
     * trigger no reload.
     */
    private var memberDetailRequestBlock: ((request: BaseMemberInfoV2Request?) -> Unit)? =
        null

    /***********************Public methods****************************/

    constructor(activity: AppCompatActivity, lifecycleOwner: LifecycleOwner, memberBuyResultCallBack: MemberCardViewEventResultCallBack?=null, pageSource: String, requestMemberInfoBlock: ((request: BaseMemberInfoV2Request?) -> Unit)? = null) {
        this.activity = activity
        this.lifecycleOwner = lifecycleOwner
        this.memberCardViewEventResultCallBack = memberBuyResultCallBack
        // The Activity Result API needs registration before the host is started, which is why this
        // happens in the constructor.
        couponResultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // result code returned by the coupon selection page
            if (resultCode == 16400){
                parseCouponSelectedData(data)
            }
        }
        this.pageSource = pageSource
        clientPaymentContextParameter = getClientMetadata(activity)
        this.memberDetailRequestBlock = requestMemberInfoBlock
    }

    constructor(fragment: Fragment, lifecycleOwner: LifecycleOwner, memberBuyResultCallBack: MemberCardViewEventResultCallBack?=null, pageSource: String, requestMemberInfoBlock: ((request: BaseMemberInfoV2Request?) -> Unit)? = null) {
        this.fragment = fragment
        this.lifecycleOwner = lifecycleOwner
        this.memberCardViewEventResultCallBack = memberBuyResultCallBack
        couponResultLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // result code returned by the coupon selection page
            if (resultCode == 16400){
                parseCouponSelectedData(data)
            }
        }
        this.pageSource = pageSource
        // fragment.context is null before the fragment is attached, which would leave the payment
        // metadata null for the helper's lifetime.
        clientPaymentContextParameter = getClientMetadata(fragment.context)
        this.memberDetailRequestBlock = requestMemberInfoBlock
    }

    //slider select member item event
    override fun onDiscountPackageItemClick(selectedPackage: PrimePackage?) {
        // The host hears about every click, even a null package, but the request changes and a
        // reload happens only for a non-null package.
        memberCardViewEventResultCallBack?.discountPackageSelectResult(selectedPackage)
        selectedPackage?.let {
            // Only primeType changes; any coupon fields chosen earlier stay in the request.
            memberCreateOrderRequest.primeType = selectedPackage.primeType
            requestMemberData(memberCreateOrderRequest)
        }
    }

    //coupon item event
    override fun onCouponItemClick() {
        // With a fragment, the activity is re-read on each use because fragment.activity is null
        // while detached; in that case nothing is launched.
        activity = if (fragment != null){
            fragment!!.activity
        }else{
            activity
        }
        activity?.let {
            // primeType may be null here, because choosing a coupon clears it in
            // parseCouponSelectedData.
            MemberSelectCouponsActivity.startActivityForResult(
                couponResultLauncher, it, memberCreateOrderRequest.primeType
            )
        }
    }

    // link rule 1
    override fun onRuleDesItemClick(url: String?) {
        url?.let {
            openWebUrl(it)
            // Reported only for a non-null URL, after navigation has been requested.
            memberCardViewEventResultCallBack?.rulesLinkClick()
        }
    }

    // link rule 2
    override fun onAutoRenewItemClick(url: String?) {
        url?.let {
            openWebUrl(it)
            memberCardViewEventResultCallBack?.renewRulesLinkClick()
        }
    }

    private fun openWebUrl(url: String){
        activity = if (fragment != null){
            fragment!!.activity
        }else{
            activity
        }
        activity?.let {
            LinkSkipActivityManager.getInstance().skipActivity(
                it,
                url,
                "1"
            )
        }
    }



    //charge member contract value callback
    fun requestMemberData(request: BaseMemberInfoV2Request?) {
        // This changes the caller's request object; a null request still reaches the hook.
        request?.source = pageSource
        memberDetailRequestBlock?.invoke(request)
    }



    //update charge member content
    fun updateRequestParams(createOrderRequest: MemberCreateOrderRequest?) {
        // Copies five fields; notUseDiscount and source are left as they were, and a null argument
        // changes nothing.
        createOrderRequest?.let {
            memberCreateOrderRequest.cardType = it.cardType
            memberCreateOrderRequest.primePrice = it.primePrice
            memberCreateOrderRequest.primeType = it.primeType
            memberCreateOrderRequest.cardId = it.cardId
            memberCreateOrderRequest.couponId = it.couponId
        }
    }

    fun buyMember() {
        buyMember(memberCreateOrderRequest)
    }

    //buy member
    fun buyMember(request: MemberCreateOrderRequest?) {
        request?.let {
            // The metadata is written into whatever request is passed, not only the shared one.
            it.clientPaymentContextParameter = clientPaymentContextParameter
            // The use case and the cashier manager are created together on the first purchase and
            // then reused, so the activity captured here stays fixed for later purchases.
            if (memberCreateOrderUseCase == null) {
                memberCreateOrderUseCase = MemberCreateOrderUseCase(
                    lifecycleOwner,
                    VipApiRepository()
                )
                activity = if (fragment != null){
                    fragment!!.activity
                }else{
                    activity
                }
                cashierManager = CashierManager(activity, object : CashierPayResult() {
                    override fun getAutoJumpSuccessPage(): Boolean {
                        return false
                    }

                    override fun payCashierCancel() {
                        // Cancel is reported as 101 with an empty message and sync failure as 102.
                        // These codes travel through the same buyMemberFailed used for server
                        // codes below.
                        buyResultCallBack?.buyMemberFailed(101, "")
                    }

                    override fun syncPayResultFailed(errMsg: String?) {
                        buyResultCallBack?.buyMemberFailed(102,
                            errMsg
                        )
                    }

                    override fun payCashierSuccess() {
                        // The base behaviour runs first. Because getAutoJumpSuccessPage returns
                        // false, what happens after success is left to the callback.
                        super.payCashierSuccess()
                        buyResultCallBack?.buyMemberSuccess()
                    }
                })
            }
            it.source = pageSource
            memberCreateOrderUseCase?.execute(it, object :
                BizResultObserver<MemberCreateOrderResultBean, ExtraData>() {
                override fun success(result: BaseResponse2<MemberCreateOrderResultBean, ExtraData>?) {
                    result?.let {
                        val responseData = result.getData()
                        responseData?.let {
                            // A success with a null response or null data does nothing at all: no
                            // cashier page and no failure callback.
                            val pagingOrder = OrderTxnBean(it.payOrderId, it.orderSn)
                            cashierManager?.startPostCashierActivity(pagingOrder)
                        }
                    }
                }

                override fun onBusinessError(
                    code: Int,
                    message: String?,
                    result: BaseResponse2<MemberCreateOrderResultBean, ExtraData>?
                ) {
                    buyResultCallBack?.buyMemberFailed(code, message)
                }

                override fun onApiError(code: Int, message: String?, e: Throwable?) {
                    buyResultCallBack?.buyMemberFailed(code, message)
                }

                override fun isBizCommonToast(error: Int): Boolean {
                    // Code 70130 skips the common toast; every other error code shows it.
                    return error != 70130
                }
            })
        }
    }

    private fun parseCouponSelectedData(intent: Intent?) {
        // A 16400 result with no intent means no coupon: coupon and card fields are cleared,
        // notUseDiscount is set, and primeType is kept.
        if (intent == null) {
            memberCreateOrderRequest.couponId = null
            memberCreateOrderRequest.cardId = null
            memberCreateOrderRequest.cardType = null
            memberCreateOrderRequest.notUseDiscount = true
        } else {
            val coupon: Coupon? =
                intent.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED")
            // An intent without the coupon extra changes nothing, yet the reload below still runs.
            coupon?.let {
                memberCreateOrderRequest.couponId = coupon.id
                memberCreateOrderRequest.cardId = coupon.card?.id
                memberCreateOrderRequest.cardType = coupon.typeName
                memberCreateOrderRequest.notUseDiscount = false
                // Choosing a coupon clears the package type, so the reload is driven by the
                // coupon.
                memberCreateOrderRequest.primeType = null
            }
        }
        requestMemberData(memberCreateOrderRequest)
    }

    fun getMemberRequest(): MemberCreateOrderRequest {
        return memberCreateOrderRequest
    }

    //buy member callback
    fun setBuyMemberCallBack(buyResultCallBack: AbstractMemberBuyResult) {
        this.buyResultCallBack = buyResultCallBack
    }


    fun showRepeatCreateOrderTipDialog(msg: String?, okClick: () -> Unit) {
        // For a null or empty message no dialog is shown and okClick never runs.
        if (msg.isNullOrEmpty()) return

        activity = if (fragment !=null){
            fragment!!.activity
        }else{
            activity
        }
        activity?.let {
            PromptDialog.Builder()
                .setTitle(it.getString(R.string.dialogTitle_privacyPolicy))
                .singleButton()
                .setContent(msg)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(it.getString(R.string.dialogBtn_iGotIt)) { _, popupView ->
                    popupView.dismiss()
                    // Back press and outside taps are disabled, so this button is the only way to
                    // close the dialog, and okClick runs only after it is tapped.
                    okClick.invoke()
                }
                .build(it).showDialog()
        }
    }

    private fun getClientMetadata(context: Context?): String? {
        return context?.let {
            PaymentSDKManagerV2.getClientMetadata(it)
        }
    }



    /***********************interface****************************/
    interface MemberCardViewEventResultCallBack{

        /**
         * Every method has an empty default, so hosts override only the events they need.
         */
        fun couponSelectResult(coupon: Coupon) {}

        fun discountPackageSelectResult(primePackage: PrimePackage?) {}

        fun rulesLinkClick() {}

        fun renewRulesLinkClick() {}

    }

}
