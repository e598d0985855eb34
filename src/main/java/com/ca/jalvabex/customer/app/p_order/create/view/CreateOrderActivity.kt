/*
 * Hosts the native create-order form for one restaurant cart, keyed by the ConfirmOrderParams read
 * from its intent. The quote is loaded per shipping type, either taken from
 * SubmitProOrderDataCacheManager or requested through OrderCreatePresenter. Answers are filed in
 * preOrderCache under their type, but only the one for selectedShippingType is shown; these two
 * fields are the state that the tabs, the request builder and the create calls share. Submitting
 * runs the presenter's checks; the presenter then calls back one of the many display and show
 * methods for each server refusal. Each refusal either re-prices, sends the restaurant page a
 * notice through RestaurantSingleTaskSubscription and closes, or leaves for the home page or the
 * order list. initData compares against selectedShippingType, so it expects initView to have
 * copied the params' type into it first.
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.OrderBuyVoucherPromptDialog
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderCouponUseErrorDialog
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderCouponUseErrorModel
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderRemoveGoodsDialog
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderRemoveGoodsDialogListener
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderWalletRechargeSuccessDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity
import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.order.view.OrderTipSelectDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3Activity
import com.ca.jalvabex.customer.app.p_order.common.dialog.VoucherExclusiveDiscountDialog
import com.ca.jalvabex.customer.app.p_order.create.OrderCreateContact
import com.ca.jalvabex.customer.app.p_order.create.model.OrderAgencyPayType
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext
import com.ca.jalvabex.customer.app.p_order.create.presenter.OrderCreatePresenter
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderBottomPayCardView
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateVoucherPackageCardView
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTablewareCardView
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTakeOutAddressCardView
import com.ca.jalvabex.customer.app.p_order.create.view.dialogs.OrderTablewareDialog
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.ShippingTypeTabLayout
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitProOrderDataCacheManager
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserMobileActivity
import com.ca.jalvabex.customer.app.userinfo.view.UserAuthenticationInfoActivity
import com.ca.jalvabex.customer.databinding.OrderCreateActivityLayoutBinding
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.order.create.CreateOrderErrorDialogType
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareListItemEntity
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.model.order.create.request.createOrderRequest
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * 订单创建页 (native create-order page, the one SubmitOrderCallBackDelegate opens when the
 * restaurant does not ask for the route/Flutter page).
 *
 * The page shows the pre-order quote the presenter loads for the selected shipping type. Every
 * card that implements [IOrderRequestCreator] writes its own choice into the request built in
 * [buildOrderRequest]; every card that implements the params checker is asked by the presenter
 * before the order is submitted. Most user actions end in a new pre-order request, so the page
 * always shows what the server priced. Whether the order is paid is only ever learnt from the
 * server through the presenter's payment hand-off.
 */
class CreateOrderActivity :
    KTXSupportBaseActivity<OrderCreateActivityLayoutBinding, OrderCreatePresenter>(),
    OrderCreateContact.View {

    companion object {
        /**
         * getIntent writes under this key and pageParams reads under it, so both must keep using
         * this one constant.
         */
        private const val KEY_PARAMS = "key_params"

        /** Result code of the coupon picker: only reload the quote, keep the coupon state. */
        private const val COUPON_RESULT_RELOAD = 1385

        /** Result code of the coupon picker: apply the returned coupon (as RESULT_OK). */
        private const val COUPON_RESULT_APPLY = 1386

        /**
         * Uses the caller's launcher so the caller gets this page's result, such as the refresh
         * flag from [finishForResult].
         */
        @JvmStatic
        fun startCreateOrderActivity(
            context: Context,
            params: ConfirmOrderParams,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // Launching through the caller's launcher is what brings the caller the setResult
            // values from onCreateOrderSuccess and finishForResult; a plain startActivity would
            // drop them.
            launcher.launch(getIntent(context, params))
        }

        /**
         * Same extra as [startCreateOrderActivity], but the caller starts the intent.
         */
        @JvmStatic
        fun getIntent(context: Context, params: ConfirmOrderParams): Intent {
            // The params travel as a Parcelable extra; pageParams reads them back as
            // ConfirmOrderParams, so anything else under this key reads as null and initView
            // closes the page.
            return Intent(context, CreateOrderActivity::class.java).apply {
                putExtra(KEY_PARAMS, params)
            }
        }
    }

    /**
     * Lazy, so the extra is read once on first use; createFactory passes the same value to the
     * presenter, so the page and the presenter see one params object, or both see null.
     */
    private val pageParams: ConfirmOrderParams? by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_PARAMS, ConfirmOrderParams::class.java)
    }

    /**
     * The tab currently shown; the key of [preOrderCache]. It starts from the page params and
     * changes on tab clicks.
     */
    private var selectedShippingType: Int = 1

    /** Last quote per shipping type, so switching back to a tab shows its quote at once. */
    private val preOrderCache = HashMap<Int, PreOrderEntity>()

    /** Payment type the last quote was requested with. */
    private var currentPaymentType: String? = null

    /**
     * Registered as a property initializer because result launchers must be registered before
     * the activity reaches STARTED. Any result of the ID page reloads the quote, so the
     * identity state shown is the server's.
     */
    private val userAuthenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and data are ignored, so even a cancelled ID page re-prices; the
            // request uses the tab selected when the result arrives, not the one shown when the ID
            // page opened.
            supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
        }

    /**
     * Coupon picker result: [COUPON_RESULT_RELOAD] only reloads the quote; RESULT_OK and
     * [COUPON_RESULT_APPLY] apply the returned coupon (none returned means clearing it).
     */
    private val selectCouponLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == COUPON_RESULT_RELOAD) {
                // No configure block is passed here, so the reload carries no new coupon choice
                // from the picker.
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
                // Returning keeps the apply branch below from running for this code.
                return@registerForActivityResult
            }
            // Any other code, such as the default RESULT_CANCELED from pressing back in the
            // picker, leaves the quote as it is and sends nothing.
            if (result.resultCode != Activity.RESULT_OK && result.resultCode != COUPON_RESULT_APPLY) {
                return@registerForActivityResult
            }
            // A result without data gives a null coupon and a null package id; the request then
            // gets empty strings for the coupon id and type.
            val coupon = result.data?.let {
                IntentCompat.getParcelableExtra(it, "KEY_SELECT_COUPONS_SELECTED", Coupon::class.java)
            }
            val couponPackageId = result.data?.getStringExtra("KEY_SELECT_COUPON_PACKAGE_ID")
            supportPresenter?.requestPreOrder(shippingType = selectedShippingType) { request ->
                request.configCouponInfo(coupon?.id.orEmpty(), coupon?.typeName.orEmpty())
                // The two purchase flags are written only from a returned coupon; with none they
                // are not set on the request.
                if (coupon != null) {
                    request.needPurchaseCouponPackage(coupon.isNeedPurchaseCouponPackage)
                    request.needPurchaseMembership(coupon.isNeedPurchaseMembership)
                }
                // A null or empty package id is not written, so a pick that returns no package
                // sends no package id.
                if (!couponPackageId.isNullOrEmpty()) {
                    request.configCouponPackagePackageId(couponPackageId)
                }
            }
        }

    override val pageActivity: FragmentActivity
        get() = this

    override fun createViewBinding(): OrderCreateActivityLayoutBinding {
        return OrderCreateActivityLayoutBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<OrderCreatePresenter> {
        // The factory captures pageParams even when it is null; initView and initData both return
        // early in that case, so no quote is requested.
        return IPresenter.Factory { OrderCreatePresenter(pageParams) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val params = pageParams
        // With no params there is no restaurant or cart to price, so the page closes before any
        // listener is attached.
        if (params == null) {
            finish()
            return
        }
        // Set before initData runs, which compares the cached quote's type against it.
        selectedShippingType = params.shippingType
        // The toolbar arrow goes through the dispatcher so it ends in the same callback as the
        // system back.
        viewBinding.ivBack.onNoDoubleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The callback only finishes; it sets no result, so backing out before
        // onCreateOrderSuccess leaves the caller with the default RESULT_CANCELED, while after it
        // RESULT_OK stays set.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // Tabs come from the restaurant page; a single tab hides the strip.
        viewBinding.shippingTypeTabLayout.updateShippingTypeTabLayout(
            params.supportShippingTypes,
            selectedShippingType
        )
        // Decides whether the strip is displayed; the spacer below reads that decision, so this
        // call must come first.
        viewBinding.shippingTypeTabLayout.displayTabLayoutVisibility()
        // The top spacer is told whether the strip is displayed, so the content lines up with a
        // shown or hidden strip.
        viewBinding.topSpaceView.updateWithShippingTypeTabState(
            viewBinding.shippingTypeTabLayout.hasDisplayShippingTypeTabLayout()
        )
        viewBinding.shippingTypeTabLayout.setOnTabSelectedChangeListener(
            object : ShippingTypeTabLayout.OnTabSelectedChangeListener {
                override fun onChanged(shippingType: Int, position: Int) {
                    // changeShippingType ignores the type already selected, so tapping the current
                    // tab sends no request.
                    changeShippingType(shippingType)
                }
            })
        // The bottom pay card hands over its two actions: the coupon row opens the picker with the
        // quote's coupon info, and the pay buttons start submitOrder with the tip data and the
        // friend-pay flag.
        viewBinding.submitOrderView.setOnBottomPayCardViewClickListener(
            object : OrderBottomPayCardView.OnBottomPayCardViewClickListener {
                override fun doStartCouponList(coupon: PreOrderCouponInfoEntity?) {
                    goToSelectCouponsActivity(coupon)
                }

                override fun doSubmitOrder(tipEntity: OrderTipEntityV2?, isAgencyPay: Int?) {
                    submitOrder(tipEntity, isAgencyPay)
                }
            })
        // The voucher-package buy prompt: buying selects the package and re-prices, then submits;
        // not buying submits with the package left out.
        OrderBuyVoucherPromptDialog.setResultListener(supportFragmentManager, this) { action, payload ->
            viewBinding.orderVoucherPackageCardView.setAcceptDefaultSelectedAction(true)
            // The flag set just above is set for every action, CLOSE included, so the card counts
            // as accepted whichever button dismissed the prompt.
            when (action) {
                OrderBuyVoucherPromptDialog.Action.BUY -> {
                    // The prompt comes back from the JSON that displayOrderVoucherPromptDialog put
                    // in the bundle; an unreadable payload ends the BUY action without a request.
                    val prompt = JsonParseUtils.parseObjectJson(
                        payload.getString("voucher_prompt"),
                        PreOrderVoucherPackagePromptEntity::class.java
                    ) ?: return@setResultListener
                    val voucherPackage = prompt.merchantVoucherPackage
                    // The quote is re-priced with the package and its coupon; only when that quote
                    // succeeds does the pay card submit, after its delay, so the order is placed
                    // at the new price.
                    supportPresenter?.requestPreOrder(
                        shippingType = selectedShippingType,
                        onSuccessCallBack = {
                            viewBinding.submitOrderView.doPaySubmitDelay()
                        }
                    ) { request ->
                        request.configVoucherCouponPackageId(voucherPackage?.packageId)
                        // Both ids are null when the package carries no coupon, and are passed on
                        // as they are.
                        request.configVoucherReceiveCouponInfo(
                            voucherPackage?.coupon?.id,
                            voucherPackage?.coupon?.typeName
                        )
                    }
                }

                OrderBuyVoucherPromptDialog.Action.NOT_BUY -> {
                    // The delay is 0 here, unlike the BUY path, which uses the card's default
                    // after the re-price.
                    viewBinding.submitOrderView.doPaySubmitDelay(0)
                }

                // Nothing is submitted or requested; only the card's flag set above remains.
                OrderBuyVoucherPromptDialog.Action.CLOSE -> {
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Same guard as initView: with no params the page is already finishing.
        pageParams ?: return
        // The restaurant page stores the quote it already has before opening this page; it is
        // shown at once and taken out of the cache, so a later page does not see it.
        val cached = SubmitProOrderDataCacheManager.getPreOrderCacheData()
        // The cache is cleared right after reading and before the type check, so a cached quote
        // for another type is dropped as well.
        SubmitProOrderDataCacheManager.setPreOrderData(null)
        // A cached quote without shipping_type counts as the selected type. Example: opened on
        // type 1, a cached type-0 quote is dropped and a fresh type-1 request with the address
        // check goes out; a cached quote with no type is shown as type 1.
        if (cached != null && (cached.shipping_type ?: selectedShippingType) == selectedShippingType) {
            // A cached quote carries no payment type or request context, so currentPaymentType
            // stays null until the next loaded quote and no address check runs for it.
            onLoadPreOrderSuccess(cached, null)
        } else {
            // Only this first load and tab switches ask for the address check; the retry paths
            // below pass no shouldCheckAddress.
            supportPresenter?.requestPreOrder(shippingType = selectedShippingType, shouldCheckAddress = true)
        }
    }

    private fun changeShippingType(shippingType: Int) {
        // Returning early keeps a repeated type from sending a duplicate request.
        if (shippingType == selectedShippingType) return
        // Set before the request so that onLoadPreOrderSuccess shows the answer only if this type
        // is still selected when it arrives.
        selectedShippingType = shippingType
        val cached = preOrderCache[shippingType]
        if (cached != null) {
            // showPreOrder only switches layouts, the tab and the friend-pay button; with no
            // cached quote for the type, the previous content stays on screen until the answer
            // comes.
            showPreOrder(cached)
        }
        // The cached quote may be stale; the server's answer replaces it.
        supportPresenter?.requestPreOrder(shippingType = shippingType, shouldCheckAddress = true)
    }

    /**
     * The presenter asks the cards in the card group; the interceptor gets the card that stopped
     * the submit. The tableware and voucher-package cards open their prompt, any other card is
     * scrolled into view.
     */
    private fun submitOrder(tipEntity: OrderTipEntityV2?, isAgencyPay: Int?) {
        // Without a presenter there is nothing to check or send.
        val presenter = supportPresenter ?: return
        // A tap while the presenter reports an order in progress is ignored, so repeated taps do
        // not queue more create requests.
        if (presenter.isCreatingOrder()) return
        // complete runs when no checker stops the submit; interceptor gets the view of the card
        // that stopped it, and nothing is sent in that case.
        presenter.checkSubmitOrderParams(
            viewBinding,
            tipEntity,
            isAgencyPay,
            complete = {
                presenter.requestCreateOrder(selectedShippingType, preOrderCache[selectedShippingType]) {
                    // A null friend-pay flag means the user pays himself; the quote passed is the
                    // cached one for the current tab and is null if none has loaded.
                    it.isAgencyPayment(isAgencyPay ?: OrderAgencyPayType.ORDER_PAY_SELF.type)
                }
            },
            interceptor = { view ->
                when (view) {
                    is OrderTablewareCardView -> showTablewareChoice(tipEntity, isAgencyPay)

                    is OrderCreateVoucherPackageCardView ->
                        presenter.getOrderVoucherPrompt(selectedShippingType, tipEntity, isAgencyPay)

                    else -> viewBinding.scrollView.smoothScrollTo(0, view.top)
                }
            }
        )
    }

    /**
     * The picker only reads the old request model, so the fields it filters coupons by are
     * copied into one.
     */
    private fun goToSelectCouponsActivity(coupon: PreOrderCouponInfoEntity?) {
        // Without params there is nothing to filter coupons by, so the picker does not open.
        val params = pageParams ?: return
        // The request is built here for its bulk sn, which comes from the cached quote; building
        // it also runs every card's toRequest.
        val request = buildOrderRequest(selectedShippingType)
        val entity = OrderRequestEntity.Builder()
            .setRestaurantId(params.restaurantId)
            .setPlaceOrderSessionId(params.placeOrderSessionId)
            .setShopCartInfo(params.cartId)
            .setBulkSn(request.bulkSn)
            .setBulkDeliveryId(params.burkDeliveryId)
            .setShippingType(selectedShippingType)
            .setAddressType(params.addressType)
            .build()
        // The selected coupon id is turned into a string and its type passed as it is; with no
        // coupon info both are null, and the answer arrives through selectCouponLauncher.
        OrderSelectCouponV3Activity.startActivity(
            this,
            entity,
            coupon?.coupon?.selected_coupon_id?.toString(),
            coupon?.coupon?.selected_coupon_type,
            false,
            selectCouponLauncher
        )
    }

    /**
     * The skeleton and error layouts are hidden whichever of them was showing.
     */
    private fun showPreOrder(orderEntity: PreOrderEntity) {
        viewBinding.skeletonLayout.visibility = View.GONE
        viewBinding.orderContentLayout.visibility = View.VISIBLE
        viewBinding.errorLayout.visibility = View.GONE
        // The strip follows the quote's type, falling back to the selected one when the quote has
        // none.
        viewBinding.shippingTypeTabLayout.smoothTo(orderEntity.shipping_type ?: selectedShippingType)
        // Friend pay is offered only when the quote carries its info.
        viewBinding.submitOrderView.getAgencyPaySubmitView().visibility =
            if (orderEntity.agencyPaymentInfo != null) View.VISIBLE else View.GONE
    }

    override fun onLoadPreOrderSuccess(
        orderEntity: PreOrderEntity,
        paymentType: String?,
        preOrderRequestContext: PreOrderRequestContext?
    ) {
        // A quote without shipping_type is filed under the selected tab.
        val shippingType = orderEntity.shipping_type ?: selectedShippingType
        // Stored even when not shown. Example: a type-1 request is sent, the user moves to type 0
        // before it answers; the type-1 quote is cached but not drawn, and shows at once on
        // returning to that tab.
        preOrderCache[shippingType] = orderEntity
        // Updated from any answer, including one for a tab that is not shown.
        currentPaymentType = paymentType
        if (shippingType == selectedShippingType) {
            showPreOrder(orderEntity)
        }
        // The top-up info comes with the request context, not with the quote; its dialog can start
        // the order.
        preOrderRequestContext?.walletRechargeInfo?.let {
            showWalletRechargeSuccessDialog(it)
        }
    }

    /**
     * With no quote yet the page shows the retry layout; with a quote it keeps showing it.
     */
    override fun onLoadPreOrderFailed() {
        // A failed reload over a quote already shown changes nothing on screen.
        if (preOrderCache[selectedShippingType] != null) return
        viewBinding.skeletonLayout.visibility = View.GONE
        viewBinding.orderContentLayout.visibility = View.GONE
        // errorLayout is a ViewStub: while it still has a parent it is not yet inflated, so the
        // first failure inflates it and sets the retry click; later failures only make it visible,
        // keeping that listener.
        if (viewBinding.errorLayout.parent != null) {
            viewBinding.errorLayout.inflate().onNoDoubleClickListener {
                // The retry uses the tab selected at the time of the tap and asks for no address
                // check.
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
        } else {
            viewBinding.errorLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateOrderRequestFinished() {
        dismissLoadingDialog()
    }

    /**
     * The result is set without finishing, so RESULT_OK reaches the caller whenever the page later
     * closes, even by back.
     */
    override fun onCreateOrderSuccess() {
        // The order exists now; back from the payment must not return to this form.
        setResult(Activity.RESULT_OK)
    }

    /**
     * Fields go in three layers: the page params, then the bulk sn of the cached quote for the
     * type, then the cards, which run last. Only direct children of the card group are asked,
     * unlike onCheckAddressResult, which walks all descendants.
     */
    override fun buildOrderRequest(shippingType: Int): CreateOrderRequest {
        val params = pageParams
        return createOrderRequest { request ->
            request.shippingType(shippingType)
            if (params != null) {
                // A missing restaurant id goes as an empty string; the cart id goes as it is.
                request.restaurantInfo(params.restaurantId.orEmpty(), params.cartId)
                request.bulkDeliveryId(params.burkDeliveryId)
                request.addressType(params.addressType)
                request.placeOrderSessionId(params.placeOrderSessionId)
                request.createOrderSource(params.createOrderSource)
            }
            // With no quote for the type yet, no bulk sn is written.
            preOrderCache[shippingType]?.let {
                request.bulkSn(it.bulkSn)
            }
            // Each card writes what it currently shows, in its own priority order.
            viewBinding.orderCardGroupLayout.children
                .filterIsInstance<IOrderRequestCreator>()
                .sortedBy { it.priority() }
                .forEach { it.toRequest(shippingType, request) }
        }
    }

    /**
     * The button resends the request that failed, not a fresh one, keeping its address-check flag
     * and its success callback, so a flow such as submit-after-re-price carries on.
     */
    override fun displayCommonErrorDialog(
        msg: String?,
        shouldCheckAddress: Boolean,
        onSuccessCallBack: ((PreOrderEntity) -> Unit)?,
        requestEntity: CreateOrderRequest
    ) {
        // An empty message shows no dialog, so nothing is retried either.
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                supportPresenter?.requestPreOrder(
                    shouldCheckAddress = shouldCheckAddress,
                    onSuccessCallBack = onSuccessCallBack,
                    requestEntity = requestEntity
                )
                // The dialog is dismissed after the request has been started.
                dialog.dismiss()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Same retry as displayCommonErrorDialog, with the price-changed title above the server's
     * message.
     */
    override fun displayOrderPriceChangedErrorDialog(
        dialogMsg: String?,
        shouldCheckAddress: Boolean,
        onSuccessCallBack: ((PreOrderEntity) -> Unit)?,
        requestEntity: CreateOrderRequest
    ) {
        // An empty message shows no dialog.
        if (dialogMsg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .setTitle(getString(R.string.create_order_price_changed_dialog_title))
            .setContent(dialogMsg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                supportPresenter?.requestPreOrder(
                    shouldCheckAddress = shouldCheckAddress,
                    onSuccessCallBack = onSuccessCallBack,
                    requestEntity = requestEntity
                )
                dialog.dismiss()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Unlike the dialog above, the retry here builds a fresh request for the current tab instead
     * of resending the failed one.
     */
    override fun displayGoodsIntegralErrorDialog(msg: String) {
        if (msg.isEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                dialog.dismiss()
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Content that is empty or whitespace only shows nothing.
     */
    override fun displayOrderStatusPendingDialog(msg: String?) {
        if (msg.isNullOrBlank()) return
        PromptDialog.Builder()
            .setTitle(getString(R.string.order_create_status_pending_title))
            .setContent(msg)
            .setDismissOnBackPressed(true)
            .setDismissOnTouchOutside(true)
            .setRightButton(getString(R.string.order_create_view_orders)) { _, dialog ->
                dialog.dismiss()
                // Leaves for the order list; this dialog cannot be closed by back or an outside
                // touch through its button path only.
                startOrderListActivity()
                finish()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * The quote is reloaded with the server's times, then the time card shows them.
     */
    override fun displayTimeErrorNoHasDefaultTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?) {
        // No empty-message guard here; the button re-prices the current tab so the quote brings
        // the server's times.
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setRightButton(getString(R.string.dialogBtn_goSelect)) { _, dialog ->
                dialog.dismiss()
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .build(this)
            .showDialog()
    }

    /**
     * Only the button text differs from displayTimeErrorNoHasDefaultTime; both re-price the
     * current tab.
     */
    override fun displayTimeErrorHasDefaultTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setRightButton(getString(R.string.restaurant_dialogBtn_iGotIt)) { _, dialog ->
                dialog.dismiss()
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .build(this)
            .showDialog()
    }

    /**
     * Same re-price as the two time dialogs above.
     */
    override fun displayTimeErrorPreTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setRightButton(getString(R.string.restaurant_dialogBtn_iGotIt)) { _, dialog ->
                dialog.dismiss()
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .build(this)
            .showDialog()
    }

    /**
     * Closes with RESULT_OK and the refresh extra, so the caller reloads its list.
     */
    override fun displayTimeErrorBackDeliveryListPage(msg: String?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setRightButton(getString(R.string.restaurant_dialogBtn_iGotIt)) { _, dialog ->
                dialog.dismiss()
                // finishForResult sets RESULT_OK with the refresh extra before closing.
                finishForResult()
            }
            .build(this)
            .showDialog()
    }

    /**
     * The left button only closes, leaving the user here to change the time; the right one sends
     * the restaurant page the type and closes this page.
     */
    override fun showBulkGoodsTimeErrorDialog(msg: String?, shippingType: Int) {
        // An empty message shows no dialog.
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setLeftButton(getString(R.string.bulk_goods_change_time)) { _, dialog ->
                dialog.dismiss()
            }
            .setRightButton(getString(R.string.bulk_goods_change_goods)) { _, dialog ->
                dialog.dismiss()
                // The restaurant page is told the type before this page closes.
                notifyRestaurantChangeShippingType(shippingType)
                finish()
            }
            .build(this)
            .showDialog()
    }

    /**
     * An empty goods list shows no dialog.
     */
    override fun showRemoveGoodsErrorDialog(goodsData: OrderExpiredGoodsEntity?, shippingType: Int) {
        // Besides the goods list, the goods id list is what the continue button sends.
        if (goodsData == null || goodsData.goods.isNullOrEmpty()) return
        CreateOrderRemoveGoodsDialog(this, goodsData, object : CreateOrderRemoveGoodsDialogListener {
            override fun onClickContinue() {
                // The ids are copied into a mutable list for the presenter;
                // deleteErrorGoodsSuccess then sends the restaurant page the type and closes.
                supportPresenter?.deleteErrorGoods(goodsData.cartId, shippingType, goodsData.goodsIdList.toMutableList())
            }
        }).showDialog()
    }

    /**
     * Re-choose sends the restaurant page the type and closes; the left button leaves for the home
     * page.
     */
    override fun showRemoveAllGoodsErrorDialog(msg: String?, shippingType: Int) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.create_order_error_dialog_btn_re_choose)) { _, dialog ->
                dialog.dismiss()
                notifyRestaurantChangeShippingType(shippingType)
                finish()
            }
            .setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store)) { _, dialog ->
                dialog.dismiss()
                startHomePage()
                finish()
            }
            .build(this)
            .showDialog()
        // Reported once the dialog is shown, before any button is pressed.
        supportPresenter?.reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_400001.type)
    }

    /**
     * A single-button form of the change-goods path of showBulkGoodsTimeErrorDialog.
     */
    override fun showBulkErrorChangeGoodsDialog(msg: String?, shippingType: Int) {
        // An empty message shows no dialog.
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.bulk_goods_change_goods)) { _, dialog ->
                dialog.dismiss()
                notifyRestaurantChangeShippingType(shippingType)
                finish()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Unlike the other "re-choose" buttons, this one asks the restaurant page to refresh its
     * cart, not to switch the shipping type.
     */
    override fun showCartIdExpiredErrorDialog(msg: String?, shippingType: Int) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.create_order_error_dialog_btn_re_choose)) { _, dialog ->
                dialog.dismiss()
                // Without a restaurant id no refresh notice is sent, but the page still closes.
                pageParams?.restaurantId?.let {
                    RestaurantSingleTaskSubscription.instance.notifyReFresh(it, shippingType)
                }
                finish()
            }
            .setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store)) { _, dialog ->
                dialog.dismiss()
                // Opens the main page on its first tab and closes this one.
                startHomePage()
                finish()
            }
            .build(this)
            .showDialog()
    }

    /**
     * Confirming drops the flash delivery from the request and re-prices.
     */
    override fun showFlashDeliveryErrorDialog(msg: String?) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .setTitle(getString(R.string.order_create_order_updated))
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType) {
                    // The flag tells the next quote that the expired flash delivery was accepted;
                    // the dialog closes after the request has started.
                    it.setConfirmFlashOrderExpired()
                }
                dialog.dismiss()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * The "go pickup" button is offered only when the restaurant supports pickup (type 0) and the
     * page is not already on it.
     */
    override fun showDeliveryServiceErrorDialog(msg: String?) {
        if (msg.isNullOrEmpty()) return
        // Example: types 1 and 0 while on tab 1 give two buttons, go pickup and other store; on
        // tab 0, or with only type 1, the single other-store button shows.
        val supportsPickup = pageParams?.supportShippingTypes?.any { it.shippingType == 0 } == true
        val builder = PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
        if (supportsPickup && selectedShippingType != 0) {
            builder.setRightButton(getString(R.string.create_order_error_dialog_btn_go_pickup)) { _, dialog ->
                dialog.dismiss()
                // Moves the strip first; changeShippingType then shows any cached pickup quote and
                // re-prices with the address check.
                viewBinding.shippingTypeTabLayout.smoothTo(0)
                changeShippingType(0)
            }.setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store)) { _, dialog ->
                dialog.dismiss()
                startHomePage()
                finish()
            }
        } else {
            builder.setRightButton(getString(R.string.create_order_error_dialog_btn_view_other_store)) { _, dialog ->
                dialog.dismiss()
                startHomePage()
                finish()
            }.singleButton()
        }
        builder.build(this).showDialog()
        // Reported each time the dialog is shown, whichever branch built it.
        supportPresenter?.reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_500005.type)
    }

    /**
     * "Add more" tells the restaurant page the shipping type, then closes this page so the
     * restaurant page shows the menu.
     */
    override fun showMinimumDeliveryPriceDialog(msg: String?, shippingType: Int) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setLeftButton(getString(R.string.dialogBtn_iSee)) { _, dialog ->
                dialog.dismiss()
            }
            .setRightButton(getString(R.string.dialog_add_more_items)) { _, dialog ->
                notifyRestaurantChangeShippingType(shippingType)
                // The notice goes out before the dialog closes and the page finishes.
                dialog.dismiss()
                finish()
            }
            .build(this)
            .showDialog()
    }

    /**
     * Back and an outside touch both close it; the only button just closes, and nothing is
     * requested.
     */
    override fun showFreeChargeDialog(msg: String?, shippingType: Int) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnBackPressed(true)
            .setDismissOnTouchOutside(true)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                dialog.dismiss()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Same retry as displayCommonErrorDialog: the failed request is resent with its flag and
     * callback.
     */
    override fun showGroupPurchaseCombineErrorDialog(
        dialogMsg: String?,
        shouldCheckAddress: Boolean,
        onSuccessCallBack: ((PreOrderEntity) -> Unit)?,
        requestEntity: CreateOrderRequest
    ) {
        // An empty message shows no dialog.
        if (dialogMsg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(dialogMsg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                supportPresenter?.requestPreOrder(
                    shouldCheckAddress = shouldCheckAddress,
                    onSuccessCallBack = onSuccessCallBack,
                    requestEntity = requestEntity
                )
                dialog.dismiss()
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * The address card sits at the top of the page: "edit address" closes the prompt and
     * scrolls there, "back" leaves the page.
     */
    override fun displayAddressNoAvailableErrorDialog(msg: String?) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setLeftButton(getString(R.string.confirm_order_address_error_dialog_left)) { _, dialog ->
                dialog.dismiss()
                finish()
            }
            .setRightButton(getString(R.string.confirm_order_address_error_dialog_right)) { _, dialog ->
                dialog.dismiss()
                viewBinding.scrollView.smoothScrollTo(0, 0)
            }
            .build(this)
            .showDialog()
    }

    /**
     * With no edit option the only way out is closing the page.
     */
    override fun displayAddressNoAvailableUnModifyErrorDialog(msg: String?) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .singleButton()
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setRightButton(getString(R.string.confirm_order_address_error_dialog_left)) { _, dialog ->
                dialog.dismiss()
                finish()
            }
            .build(this)
            .showDialog()
    }

    /**
     * Confirm sends the same request again; cancel only closes.
     */
    override fun displayRepeatCreateOrderErrorDialog(msg: String?, requestEntity: CreateOrderRequest) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                dialog.dismiss()
                // The request is marked before resending, so the server can tell it from the first
                // attempt.
                requestEntity.repeatOrderCreate()
                // The same request object is resent, so card choices made since it was built are
                // not read again.
                supportPresenter?.requestCreateOrder(selectedShippingType, requestEntity)
            }
            .setLeftButton(getString(R.string.dialogBtn_cancel)) { _, dialog ->
                dialog.dismiss()
            }
            .build(this)
            .showDialog()
    }

    /**
     * The membership cannot be bought with the chosen pay method: the prompt points the user at
     * the pay method card.
     */
    override fun displayVipSelectConflictWithPayMethodErrorDialog(msg: String?) {
        // A missing message falls back to the page's own text.
        val content = if (msg.isNullOrEmpty()) getString(R.string.dialog_reselectPayType_BuyVip_desc) else msg
        PromptDialog.Builder()
            .setTitle(getString(R.string.dialog_reselectPayType_BuyVip_title))
            .setContent(content)
            .setRightButton(getString(R.string.dialog_reselectPayType_BuyVip_btnConfirm)) { _, dialog ->
                dialog.dismiss()
                // Scrolls until the pay method card's top is at the top of the scroll view.
                viewBinding.scrollView.smoothScrollTo(0, viewBinding.orderPayMethodGroupCardView.top)
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    override fun displayPursuitOrderTimeOutErrorDialog(msg: String?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                dialog.dismiss()
                // Re-prices the current tab with a fresh request.
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    override fun displayRefreshRestaurantError(msg: String?) {
        // Uses the rest-status dialog, whose only button closes the page.
        displayRestaurantRestStatusErrorDialog(msg)
    }

    /**
     * Opens the main page on tab position 0.
     */
    override fun startHomePage() {
        MainActivityV2.startMainActivity(
            this,
            bundleOf("KEY_MAIN_INTENT_DATA" to MainIntentBean.tabBarSelectedPosition(0))
        )
    }

    override fun startOrderListActivity() {
        // The main page reads this key to open the history order list.
        val bundle = Bundle()
        // The bundle goes through the router path, not a direct start of MainActivityV2 as in
        // startHomePage.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList())
        JustRouter.getInstance().withBundle(bundle)
            .path("/app/skip/main_v2").navigation(this)
        // The page closes once the main page is asked to open.
        finish()
    }

    override fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?) {
        // This page is finished so that back from the success screen does not return to an
        // already placed order.
        OrderPaySuccessPopActivity.startOrderPaySuccessPopActivity(this, orderSn.orEmpty(), data)
        finish()
    }

    override fun displayRestaurantGoodsOutOfStockErrorDialog(msg: String?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialog ->
                dialog.dismiss()
                // Re-prices so the quote no longer counts the goods that ran out.
                supportPresenter?.requestPreOrder(shippingType = selectedShippingType)
            }
            .singleButton()
            .build(this)
            .showDialog()
    }

    /**
     * Only a left button is set, and it closes the page; back and outside touch cannot dismiss it.
     */
    override fun displayRestaurantRestStatusErrorDialog(msg: String?) {
        PromptDialog.Builder()
            .setLeftButton(getString(R.string.dialogBtn_iSee)) { _, dialog ->
                dialog.dismiss()
                finish()
            }
            .setContent(if (msg.isNullOrEmpty()) getString(R.string.merchant_stop_distribution) else msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .build(this)
            .showDialog()
    }

    override fun displayPayMethodSelectedDialog() {
        // The toast names the missing pay method; the scroll below brings its card into view.
        showToast(this, R.string.dialogDesc_notSelectPayType)
        viewBinding.scrollView.smoothScrollTo(0, viewBinding.orderPayMethodGroupCardView.top)
    }

    override fun showCouponUseErrorDialog(msg: String?, couponId: String?, couponType: String?) {
        // The coupon's id and type go in the arguments bundle beside the message, which may be
        // null.
        CreateOrderCouponUseErrorDialog.showDialog(
            supportFragmentManager,
            CreateOrderCouponUseErrorModel(msg),
            bundleOf("coupon_id" to couponId, "coupon_type" to couponType)
        )
    }

    /**
     * Wallet top-up result. Confirm submits the order right away; cancel only closes the dialog.
     */
    override fun showWalletRechargeSuccessDialog(data: OrderPaySuccessModel) {
        // The page model is built only for moneyUnitCompat, which is put in front of the raw price
        // in the title.
        val successPageModel = WalletRechargePaySuccessPageModel(data.priceUnit, data.price, null)
        val rechargeTitle = getString(
            R.string.wallet_recharge_pay_success,
            successPageModel.moneyUnitCompat + data.price
        )
        // Confirm creates the order from the cached quote of the current tab, with no extra
        // request config.
        OrderWalletRechargeSuccessDialog(
            this,
            rechargeTitle,
            getString(R.string.comfirm_order_pay_btn),
            getString(R.string.dialogBtn_thinkAgain),
            confirmClickBlock = {
                supportPresenter?.requestCreateOrder(selectedShippingType, preOrderCache[selectedShippingType])
            },
            cancelClickBlock = {}
        ).showDialog()
    }

    /**
     * The tableware card has no choice yet: the choice dialog opens, and once a choice is made
     * the card shows it and the submit is tried again.
     */
    override fun displayCheckTableWareFailed(tipEntity: OrderTipEntityV2, isAgencyPay: Int?) {
        // The same path the tableware card takes when it stops submitOrder through the
        // interceptor.
        showTablewareChoice(tipEntity, isAgencyPay)
    }

    private fun showTablewareChoice(tipEntity: OrderTipEntityV2?, isAgencyPay: Int?) {
        val tablewareCard = viewBinding.orderExtraGroupCardView.getTablewareCardView()
        // A card without data opens no dialog, so the submit is not retried.
        val data = tablewareCard.getViewData() ?: return
        displayOrderTablewareDialog(data = data) { item, remember ->
            tablewareCard.updateViewWithData(
                data.copy(choose_title = item.text, choose_value = item.value, tableware_remember = remember)
            )
            // The submit runs the checks again, so a choice that still fails them brings the
            // dialog back.
            submitOrder(tipEntity, isAgencyPay)
        }
    }

    /**
     * Returns null when no dialog was shown and Unit when the tip dialog was opened.
     */
    override fun displayCheckTipSelectedFailed(tipEntity: OrderTipEntityV2, flag: Int?): Unit? {
        // A visible tip card checks its own choice; when it holds one, nothing more is asked.
        val tipCard = viewBinding.orderTipSelectCard
        if (tipCard.visibility == View.VISIBLE && tipCard.tipSelectAdapter?.getSelectedTipItem() != null) {
            return null
        }
        // A finishing or destroyed page shows no fragment dialog and also returns null.
        if (isFinishing || isDestroyed) return null
        OrderTipSelectDialogFragment.displayTipSelectDialog(
            this,
            supportFragmentManager,
            selectedShippingType.toString(),
            tipEntity
        ) { category, tip ->
            supportPresenter?.requestCreateOrder(selectedShippingType, preOrderCache[selectedShippingType]) {
                // The picked tip goes straight into a create request, without running the checks
                // of submitOrder again.
                it.configTipInfo(category, tip, null)
                // A null friend-pay flag means paying oneself, as in submitOrder.
                it.isAgencyPayment(flag ?: OrderAgencyPayType.ORDER_PAY_SELF.type)
            }
        }
        return Unit
    }

    /**
     * The button records agreement on the special prompt card, which then lets the submit
     * through, and submits again.
     */
    override fun displayCheckAgreeVerifyIdCardPromptDialog(tipEntity: OrderTipEntityV2, isAgencyPay: Int?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(getString(R.string.confirm_order_popup_content_id_card))
            .setLeftButton(getString(R.string.dialogBtn_cancel), null)
            .setRightButton(getString(R.string.authentication_send)) { _, dialog ->
                dialog.dismiss()
                // Agreement is recorded on the card before the submit, so its check now passes.
                viewBinding.orderExtraGroupCardView.getSpecialPromptCardView().setAgreeVerify()
                submitOrder(tipEntity, isAgencyPay)
            }
            .build(this)
            .showDialog()
    }

    override fun displayUserIdCardsErrorDialog() {
        // The launcher's callback re-prices whatever the ID page returns.
        userAuthenticationLauncher.launch(Intent(this, UserAuthenticationInfoActivity::class.java))
    }

    override fun displayCheckUserMobileFailedPromptDialog() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(getString(R.string.dialogDesc_bindMobile))
            .setLeftButton(getString(R.string.dialogBtn_cancel), null)
            .setRightButton(getString(R.string.dialogBtn_bind)) { v, dialog ->
                dialog.dismiss()
                // Started without a launcher, so returning from it does not re-price.
                v.context.startActivity(Intent(v.context, UpdateUserMobileActivity::class.java))
            }
            .build(this)
            .showDialog()
    }

    /**
     * The prompt request failed: the package is taken as declined and the order is submitted.
     */
    override fun showVoucherPackageBuyPromptDialogError(tipEntity: OrderTipEntityV2?, isAgencyPay: Int?) {
        viewBinding.orderVoucherPackageCardView.setAcceptDefaultSelectedAction(true)
        // The flag set just above lets the voucher package card pass its check on this submit.
        submitOrder(tipEntity, isAgencyPay)
    }

    /**
     * The buy prompt shows only when the answer has both a summary and a merchant package.
     * Otherwise the order is submitted with the card's default selection.
     */
    override fun displayOrderVoucherPromptDialog(
        promptEntity: PreOrderVoucherPackagePromptEntity,
        tipEntity: OrderTipEntityV2?,
        flag: Int?
    ) {
        val summary = promptEntity.voucherSummary
        val voucherPackage = promptEntity.merchantVoucherPackage
        if (summary != null && voucherPackage != null) {
            val dialogData = viewBinding.orderVoucherPackageCardView
                .getVoucherPackageDescDialogData(summary, voucherPackage) ?: return
            // The whole prompt goes into the bundle as JSON, which the result listener in initView
            // parses back on BUY.
            OrderBuyVoucherPromptDialog.showDialog(
                supportFragmentManager,
                dialogData,
                bundleOf("voucher_prompt" to JsonParseUtils.parseObjectToJson(promptEntity))
            )
        } else {
            // A prompt without a summary or package is treated like a failed prompt request: the
            // default selection is accepted and the order submitted.
            showVoucherPackageBuyPromptDialogError(tipEntity, flag)
        }
    }

    override fun displayOrderTablewareDialog(
        button: String,
        data: PreOrderTablewareInfoEntity,
        block: (PreOrderTablewareListItemEntity, Int) -> Unit
    ) {
        // A null remember flag reaches the block as 0.
        OrderTablewareDialog.showOrderTablewareDialog(supportFragmentManager, this, data, button) { item, remember ->
            block(item, remember ?: 0)
        }
    }

    /**
     * The retention dialog is closed before the quote that applies the claimed voucher.
     */
    override fun receiveVoucherExclusiveDiscountSuccess(couponId: String, typeName: String?) {
        // The dialogs are closed first so they do not stay over the re-priced page.
        VoucherExclusiveDiscountDialog.dismissDialogs(supportFragmentManager)
        supportPresenter?.requestPreOrder(shippingType = selectedShippingType) {
            it.configVoucherReceiveCouponInfo(couponId, typeName)
        }
    }

    /**
     * The address cards show the distance, phone and address-accuracy notices of the check; a
     * null result (the check failed) clears them.
     */
    override fun onCheckAddressResult(result: OrderDistanceCompareResponse?) {
        // descendants reaches address cards at any depth, not only direct children of the card
        // group.
        viewBinding.orderCardGroupLayout.descendants
            .filterIsInstance<OrderTakeOutAddressCardView>()
            .forEach { it.updateAddressErrorLayout(result) }
    }

    override fun showMerchantClosedError(msg: String?) {
        if (msg.isNullOrEmpty()) return
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(msg)
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(getString(R.string.create_order_error_dialog_btn_view_other_store)) { _, dialog ->
                dialog.dismiss()
                // Leaves for the home page and closes this one.
                startHomePage()
                finish()
            }
            .singleButton()
            .build(this)
            .showDialog()
        // Reported each time the dialog is shown, before any button is pressed.
        supportPresenter?.reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_800002.type)
    }

    /**
     * The restaurant page is told the shipping type before this page closes, so it can show that
     * type's menu.
     */
    override fun deleteErrorGoodsSuccess(shippingType: Int) {
        // The notice goes out before the page closes.
        notifyRestaurantChangeShippingType(shippingType)
        finish()
    }

    override fun dismissTipSelectDialog() {
        OrderTipSelectDialogFragment.dismissTipSelectDialog(supportFragmentManager)
    }

    private fun notifyRestaurantChangeShippingType(shippingType: Int) {
        // Without a restaurant id no notice is sent; callers close the page anyway.
        pageParams?.restaurantId?.let {
            RestaurantSingleTaskSubscription.instance.notifyChangeShippingType(it, shippingType)
        }
    }

    /**
     * Returns RESULT_OK with the refresh extra so the caller reloads.
     */
    private fun finishForResult() {
        // The caller's launcher gets RESULT_OK with this extra, unlike onCreateOrderSuccess, which
        // sets RESULT_OK alone.
        setResult(Activity.RESULT_OK, Intent().putExtra("KEY_REFRESH_FOR_RESULT", "confirmOrderRefresh"))
        finish()
    }
}
