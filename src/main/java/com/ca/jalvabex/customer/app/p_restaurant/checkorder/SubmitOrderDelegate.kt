/*
 * Runs the pre-order check and recovers from its errors, with top-level helpers for prompt
 * dialogs, toasts, the pay-difference dialog and restaurant or mini cart refreshes. doSubmit
 * copies the model into a CheckOrderRequest held in checkOrderRequest. When the cart id is blank
 * it first queries one, then executes CheckOrderUseCase, whose results go to successV2 or
 * businessErrorV2 with the chosen callback. Inner delegates open address, batch and eligibility
 * pages or dialogs. Their result launchers and buttons change that same request and call
 * requestSubmitOrder again, so every retry reuses the request from the latest doSubmit. All result
 * launchers are registered by property initializers when this object and its inner instances are
 * built.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.ktx.showMultiButtonDialog
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.address.list.view.PointDeliveryAddressActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity
import com.ca.jalvabex.customer.app.p_goods.common.dialog.GoodsSpecialVerifyDialog
import com.ca.jalvabex.customer.app.p_order.create.repository.CreateOrderRepositoryImpl
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.ToastMsgBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantCardIdRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantCartIdUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotAddressActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotsActivity
import com.ca.jalvabex.customer.app.restaurants.dialog.DoPayDiffDialog
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.address.PointDeliveryAddressInfo
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.CreateOrderSourceType
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * This shows the prompt content with the prompt's button text, cancelable by back or by touching
 * outside. A button click runs the listener, then dismisses. With a null prompt the listener runs
 * at once with no dialog. With a prompt whose content is null, nothing shows and the listener
 * never runs.
 */
fun showSingleButtonDialog(
    context: Context,
    generalExceptionPrompt: GeneralExceptionPrompt?,
    clickSureButtonListener: (() -> Unit)? = null
) {
    if (generalExceptionPrompt != null) {
        val content = generalExceptionPrompt.content
        content?.let {
            content.showSingleButtonDialog(
                context,
                isCancelable = true,
                isCancelOnTouchOutside = true,
                buttonText = generalExceptionPrompt.button,
                click = { _, dialog ->
                    clickSureButtonListener?.invoke()
                    dialog?.dismiss()
                }
            )?.showDialog()
        }
    } else {
        clickSureButtonListener?.invoke()
    }
}

fun restaurantAutoRefreshEvent(restaurantId: String?) {
    // Two separate refreshes happen here: a visible-refresh event keyed "REST_AUTO_REFRESH", and a
    // notification to the single-task subscription with restaurantId (skipped when it is null).
    AutoRefreshDelegateManager.instance()
        .dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
    restaurantId?.let { RestaurantSingleTaskSubscription.getInstance().notifyReFresh(it) }
}

fun showToastMsg(msg: String?) {
    msg?.let {
        showToast(it)
    }
}

/**
 * This goes through the shared ShopCartSubscription instance, so any observer of the mini cart
 * gets the reload for this cart and restaurant.
 */
fun requestMiniShop(cartId: String?, restaurantId: String?) {
    ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
}

/**
 * A null or empty msg shows nothing. Otherwise DoPayDiffDialog gets msg and unpaidOrderSn, which
 * may be null.
 */
fun showDoPayDiffDialog(context: Context, msg: String?, unpaidOrderSn: String?) {
    val isEmpty = msg.isNullOrEmpty()
    if (!isEmpty) {
        DoPayDiffDialog(context, msg, unpaidOrderSn).showDialog()
    }
}

/**
 * The two actions are independent: the cart reload depends only on isRequestMiniShop, and the
 * toast only on msg having a value.
 */
fun checkSubCodeAndMsg(
    toastMsgBean: ToastMsgBean?,
    cartId: String?,
    restaurantId: String?
) {
    toastMsgBean?.let {
        if (it.isRequestMiniShop()) {
            ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
        }
        if (isHaveValue(it.msg)) {
            showToast(it.msg!!)
        }
    }
}

/**
 * Owns the current check request and the UI paths that fix it and run it again. windowDelegate
 * supplies context, activity, lifecycle owner and launcher registration.
 */
class SubmitOrderDelegate(val windowDelegate: WindowDelegate<*>) : SubmitOrderInterface {
    /**
     * This is null when the window has no activity. The use case below then receives a null
     * repository through the nullable cast.
     */
    private val createOrderRepository by lazy<CreateOrderRepositoryImpl?> {
        windowDelegate.activity?.let {
            CreateOrderRepositoryImpl(it)
        }
    }

    /**
     * This is a plain initializer, so building the delegate forces the lazy repository above at
     * construction time.
     */
    private var mSubmitOrderCase =
        CheckOrderUseCase(windowDelegate.lifecycleOwner, createOrderRepository as ICreateOrderRepository?)

    /**
     * Built only on the first submit whose cart id is missing.
     */
    private val restaurantCardIdUseCase by lazy { QueryRestaurantCartIdUseCase(this.windowDelegate.lifecycleOwner) }

    /**
     * This is the single mutable request shared by every retry path. Each doSubmit replaces it;
     * inner delegates only modify it and resubmit.
     */
    internal var checkOrderRequest: CheckOrderRequest? = null
    /**
     * This is assigned in doSubmit. Reading it earlier, for example from the confirm-order
     * launcher, throws UninitializedPropertyAccessException.
     */
    internal lateinit var callBack: SubmitOrderCallBackDelegate
    internal var userAddressDelegate: UserAddressDelegate = UserAddressDelegate()
    internal var pointDeliveryAddressDelegate: PointDeliveryAddressDelegate = PointDeliveryAddressDelegate()
    internal var bulkAddressDelegate: BulkAddressDelegate = BulkAddressDelegate()
    internal var batchLotsAddressDelegate: BatchLotsAddressDelegate = BatchLotsAddressDelegate()
    internal var batchErrorDelegate: BatchErrorDelegate = BatchErrorDelegate()
    internal var normalDelegate: NormalDelegate = NormalDelegate()

    /**
     * This builds a new request from the model, stores it and the callback, then either looks up a
     * cart id or runs the check directly. No addressId comes from the model; one is set only by
     * the picker results below.
     */
    override fun doSubmit(delegateModule: SubmitOrderDelegateModel, callBack: SubmitOrderCallBackDelegate?) {
        val checkOrderRequest = CheckOrderRequest().apply {
            rTraceId = delegateModule.rTraceId
            gTraceId = delegateModule.gTraceId
            bulkSn = delegateModule.bulkSn
            bulkSnId = delegateModule.restaurantSnId
            cartId = delegateModule.cartId
            restaurantId = delegateModule.restaurantId
            // A missing shipping type defaults to 1.
            shippingType = delegateModule.shippingType ?: 1
            checkPageSource = delegateModule.checkPageSource
            // Each doSubmit takes createOrderSource from the model. A value set by the
            // pursuit-timeout dialog applies only to re-runs of that earlier request.
            createOrderSource = delegateModule.createOrderSource
            buyEligibility = delegateModule.buyEligibility
            noEligibility = delegateModule.noEligibility
            institutionId = delegateModule.institutionId
        }
        checkOrderRequest.apply {
            // Shipping types 12 and 13 are sent without an addressId. The user-address result
            // below also turns off address caching for the same two types.
            if (checkOrderRequest?.shippingType == 12) {
                addressId = null
            } else if (checkOrderRequest?.shippingType == 13) {
                addressId = null
            }
        }
        this.checkOrderRequest = checkOrderRequest
        // A null callback falls back to a new default SubmitOrderCallBackDelegate.
        this.callBack = callBack ?: SubmitOrderCallBackDelegate()
        // For a null, empty or blank cart id, a metric is recorded and the cart id query decides
        // when the check runs; otherwise the check runs now.
        if (checkOrderRequest.cartId.isNullOrEmptyOrBlank()) {
            reportRestaurantCardIdEmpty(checkOrderRequest)
            requestRestaurantCardId(checkOrderRequest)
        } else {
            requestSubmitOrder(checkOrderRequest)
        }
    }

    /**
     * This forwards with the default null callback, so the default SubmitOrderCallBackDelegate
     * handles every outcome.
     */
    override fun doSubmit2(delegateModule: SubmitOrderDelegateModel) {
        doSubmit(delegateModule)
    }

    fun getSubmitWindowDelegate(): WindowDelegate<*> {
        return windowDelegate
    }

    /**
     * Null request fields are replaced with "" because the map values must be non-null Any.
     */
    private fun reportRestaurantCardIdEmpty(checkOrderRequest: CheckOrderRequest) {
        // 记录cartId=null的问题
        val map: HashMap<String, Any> = hashMapOf(
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to (checkOrderRequest.restaurantId
                ?: ""),
            RestaurantSentryMetricsParameter.RTRACE_ID.parameter to (checkOrderRequest.rTraceId
                ?: ""),
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to (checkOrderRequest.shippingType
                ?: ""),
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to (checkOrderRequest.bulkSn
                ?: "")
        )
        SentryMetrics.catchEvent(
            "Submit_Order_Module",
            "Quest_CartId_Empty",
            "验证结账接口cartId为空",
            map
        )
    }

    private fun requestRestaurantCardId(checkOrderRequest: CheckOrderRequest) {
        // The check runs whatever the lookup returns. On success, the returned id, possibly null,
        // is written to cartId before submitting. Business and API errors submit with the cart id
        // still missing. The cart id metric is sent after the submit starts.
        val option = UseCaseExecuteOption<ChRestaurantCardIdRequest, String, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = ChRestaurantCardIdRequest(
                shippingType = checkOrderRequest.shippingType.toString(),
                restaurantId = checkOrderRequest.restaurantId,
            )
            onSuccess = {
                checkOrderRequest.cartId = it?.data
                requestSubmitOrder(checkOrderRequest)
                sendSentryMetrics(
                    RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_CARTID.event,
                    RestaurantSentryMetricsParameter.CART_ID.parameter to it?.data,
                    RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to checkOrderRequest.restaurantId,
                    RestaurantSentryMetricsParameter.RTRACE_ID.parameter to checkOrderRequest.rTraceId,
                    RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to checkOrderRequest.bulkSn,
                    RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to checkOrderRequest.shippingType.toString()
                )
            }
            businessError = { _, _, _ ->
                requestSubmitOrder(checkOrderRequest)
            }
            apiError = { _, _, _ ->
                requestSubmitOrder(checkOrderRequest)
            }
        }
        restaurantCardIdUseCase.ktxExecute2Inner(option)
    }

    /**
     * isCacheAddressId only reaches businessErrorV2. An addressId of 0L is cleared to null, so 0
     * is treated as no address; for example, 0L is sent as null, while 57L is kept.
     */
    private fun requestSubmitOrder(request: CheckOrderRequest, isCacheAddressId: Boolean? = null) {
        val context = windowDelegate.getContext()
        if (request.addressId != null && request.addressId == 0L) {
            request.addressId = null
        }
        // The context is read once before execution, and both result handlers receive that same
        // context.
        mSubmitOrderCase.ktxExecute(request) {
            onSuccess = {
                successV2(this@SubmitOrderDelegate, request, context, it)
            }
            businessError = { code, msg, response ->
                businessErrorV2(this@SubmitOrderDelegate, context, request, isCacheAddressId, code, msg, response)
            }
        }
    }

    /**
     * Only RESULT_OK with KEY_REFRESH_FOR_RESULT equal to "confirmOrderRefresh" reaches the
     * callback, with true. Other results and cancels are ignored.
     */
    internal val confirmOrderActivityLauncher: ActivityResultLauncher<Intent> =
        windowDelegate.registerStartActivityLauncher { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                val refresh = data?.getStringExtra("KEY_REFRESH_FOR_RESULT")
                if (refresh == "confirmOrderRefresh") {
                    callBack.onConfirmOrderActivityResult(true)
                }
            }
        }

    /**
     * Opens the user address picker through a route link and feeds the chosen address back into
     * the check.
     */
    inner class UserAddressDelegate {
        private val userAddressActivityLauncher: ActivityResultLauncher<Intent> =
            windowDelegate.registerStartActivityLauncher { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // handle user select address result.
                    val userAddressModel = JsonParseUtils.parseObjectJson(
                        data.getStringExtra("address"),
                        UserAddressModel::class.java
                    )
                    // The address is parsed from the JSON "address" extra. When it parses, its id
                    // becomes addressId. isCacheAddressId is false for shipping types 12 and 13,
                    // and true otherwise; for example, type 1 gives true and type 13 gives false.
                    if (userAddressModel != null) {
                        checkOrderRequest?.addressId = userAddressModel.id
                        val isCacheAddressId = checkOrderRequest?.shippingType != 12
                            && checkOrderRequest?.shippingType != 13
                        checkOrderRequest?.let {
                            requestSubmitOrder(it, isCacheAddressId)
                        }
                    } else {
                        // When the JSON does not parse, the address is cleared and shippingType is
                        // set to 0 before resubmitting, with no isCacheAddressId.
                        checkOrderRequest?.apply {
                            addressId = null
                            shippingType = 0
                            checkOrderRequest?.let { requestSubmitOrder(it) }
                        }
                    }
                }
            }

        /**
         * This needs both a current request and an activity; without either it returns silently.
         * The link always carries addressId 0, an empty batchCode and request code 1001.
         */
        fun skipUserAddressPage(isSupportPickup: Boolean) {
            checkOrderRequest?.let {
                ((windowDelegate.getActivity() ?: return))?.let { activity ->
                    val buildSelectUserAddressLink =
                        RouteLinkBuilder.buildSelectUserAddressLink(
                            restaurantId = it.restaurantId,
                            shippingType = it.shippingType ?: 1,
                            isPickupAvailable = isSupportPickup,
                            bulkDeliverySn = it.bulkSn,
                            addressId = 0,
                            isConfirmOrderPage = false,
                            cartId = it.cartId,
                            rTraceId = it.rTraceId,
                            batchCode = ""
                        )
                    LinkSkipActivityManager.startSkipActivityForResult(
                        activity, buildSelectUserAddressLink, userAddressActivityLauncher, 1001
                    )

                }
            }
        }
    }

    /**
     * Opens the point-delivery address page with the request's restaurant, shipping type (default
     * 1), cart id and trace id.
     */
    inner class PointDeliveryAddressDelegate {
        fun skipPointDeliveryAddressPage() {
            checkOrderRequest?.let {
                PointDeliveryAddressActivity.startPointDeliveryAddressActivity(
                    windowDelegate.getContext(),
                    it.restaurantId,
                    (it.shippingType ?: 1).toString(),
                    it.cartId,
                    it.rTraceId,
                    pointDeliveryAddressActivityLauncher
                )
            }
        }

        private val pointDeliveryAddressActivityLauncher: ActivityResultLauncher<Intent> =
            windowDelegate.registerStartActivityLauncher { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // handle user select address result.
                    val pointDeliveryAddressInfo =
                        data?.getParcelableExtra<PointDeliveryAddressInfo>("KEY_POINT_DELIVERY_ADDRESS_INFO")
                    // A missing parcelable or a non-OK result leaves the request untouched and
                    // nothing is resubmitted.
                    if (pointDeliveryAddressInfo != null) {
                        checkOrderRequest?.addressId = pointDeliveryAddressInfo.id
                        checkOrderRequest?.let { requestSubmitOrder(it) }
                    }
                }
            }
    }

    inner class BulkAddressDelegate {
        fun skipBulkAddressPage() {
            // This starts the page only when the window context is an Activity; otherwise the call
            // does nothing.
            if (windowDelegate.getContext() is Activity) {
                BulkAddressActivity.startBulkAddressActivity(
                    windowDelegate.getContext() as Activity,
                    checkOrderRequest?.bulkSn,
                    bulkAddressActivityLauncher
                )
            }
        }

        /**
         * A null msg shows nothing. The left button adopts groupId as bulkSn and resubmits; the
         * right button only dismisses.
         */
        fun showBatchGroupErrorDialog(context: Context, msg: String?, groupId: String?) {
            msg?.let {
                val rightText = context.getString(R.string.restaurant_batch_lots_group_dialog_right)
                val leftText = context.getString(R.string.restaurant_batch_lots_group_dialog_left)
                val dialog = it.showMultiButtonDialog(
                    context,
                    rightText = rightText,
                    leftText = leftText,
                    onClickLeftBtn = { _, dialog ->
                        dialog?.dismiss()
                        checkOrderRequest?.bulkSn = groupId
                        checkOrderRequest?.let { requestSubmitOrder(it) }
                    },
                    onClickRightBtn = { _, dialog ->
                        dialog?.dismiss()
                    },
                )
                dialog?.showDialog()
            }
        }

        private val bulkAddressActivityLauncher: ActivityResultLauncher<Intent> =
            windowDelegate.registerStartActivityLauncher { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // handle user select address result.
                    val bean = data.getParcelableExtra<BulkAddressBean>("key_bulk_delivery_address")
                    // The chosen bulk address id replaces addressId, and the request is
                    // resubmitted.
                    if (bean != null) {
                        checkOrderRequest?.addressId = bean.id
                        checkOrderRequest?.let { requestSubmitOrder(it) }
                    }
                }
            }
    }

    inner class BatchLotsAddressDelegate {
        fun startBatLotsAddressActivity(
            context: Context,
            restaurantId: String?,
            restaurantSn: String?
        ) {
            RestaurantBatchLotAddressActivity.startBatLotsAddressActivity(
                context,
                batchLotsActivityLauncher,
                restaurantId,
                restaurantSn
            )
        }

        private val batchLotsActivityLauncher: ActivityResultLauncher<Intent> =
            windowDelegate.registerStartActivityLauncher { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // The BulkAddressBean is read under the extra key "addressId"; its id becomes
                    // the request's addressId.
                    val bean = data?.getParcelableExtra<BulkAddressBean>("addressId")
                    if (bean != null) {
                        checkOrderRequest?.addressId = bean.id
                        checkOrderRequest?.let { requestSubmitOrder(it) }
                    }
                }
            }
    }

    inner class BatchErrorDelegate {
        /**
         * A null msg shows nothing. The left button opens the batch lots page through
         * startRestaurantBatchLotsActivity; the right button only dismisses.
         */
        fun showBatchLotsErrorDialog(context: Context, msg: String?, restaurantId: String?) {
            msg?.let {
                val rightText =
                    context.getString(R.string.restaurant_batch_lots_error_dialog_right)
                val leftText = context.getString(R.string.dialogBtn_cancel)
                val dialog = it.showMultiButtonDialog(
                    context,
                    rightText = rightText,
                    leftText = leftText,
                    onClickLeftBtn = { _, dialog ->
                        dialog?.dismiss()
                        startRestaurantBatchLotsActivity(context, restaurantId)
                    },
                    onClickRightBtn = { _, dialog ->
                        dialog?.dismiss()
                    },
                )
                dialog?.showDialog()
            }
        }

        fun startRestaurantBatchLotsActivity(context: Context, restaurantId: String?) {
            RestaurantBatchLotsActivity.startRestaurantBatchLotsActivity(
                context,
                batchLotsActivityLauncher,
                restaurantId
            )
        }

        /**
         * This launcher is separate from the one in BatchLotsAddressDelegate despite the same
         * name. A returned batch lot id becomes bulkSn, and checkPageSource is set to
         * "CHOOSE_GROUP_PAGE" before resubmitting.
         */
        private val batchLotsActivityLauncher: ActivityResultLauncher<Intent> =
            windowDelegate.registerStartActivityLauncher { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    val batchLotsID = data?.getStringExtra("batch_lot_id")
                    if (batchLotsID != null) {
                        checkOrderRequest?.let { checkOrderRequest ->
                            checkOrderRequest.bulkSn = batchLotsID
                            checkOrderRequest.checkPageSource = "CHOOSE_GROUP_PAGE"
                            requestSubmitOrder(checkOrderRequest)
                        }
                    }

                }
            }
    }

    inner class NormalDelegate {
        /**
         * A null msg shows nothing. The rest_detail_return text goes on the left button, which
         * only dismisses. The continue-ordering text goes on the right button, which marks the
         * request as a cancel-reorder and submits again.
         */
        fun showPursuitTimeOutDialog(context: Context, msg: String?) {
            msg?.let {
                val rightText = context.getString(R.string.rest_detail_return)
                val leftText = context.getString(R.string.rest_detail_continue_place_order)
                val dialog = it.showMultiButtonDialog(
                    context,
                    leftText = rightText,
                    rightText = leftText,
                    onClickLeftBtn = { _, dialog ->
                        dialog?.dismiss()
                    },
                    onClickRightBtn = { _, dialog ->
                        dialog?.dismiss()
                        checkOrderRequest?.let {
                            // This value applies to re-runs of this request only; a later
                            // doSubmit builds a new request from its model.
                            it.createOrderSource = CreateOrderSourceType.CANCEL_REORDER.type
                            requestSubmitOrder(it)
                        }
                    }
                )
                dialog?.showDialog()
            }
        }

        /**
         * A null prompt shows nothing. In the dialog callback, a null state does nothing, and so
         * does NO_ELIGIBILITY when noEligibility is true. Any other state is stored as
         * buyEligibility and resubmitted; for example, noEligibility true with "ELIGIBILITY"
         * resubmits.
         */
        fun showSpecialGoodsVerifyErrorDialog(context: Context, noEligibility: Boolean?, generalExceptionPrompt: GeneralExceptionPrompt?) {
            generalExceptionPrompt?.let { prompt ->
                GoodsSpecialVerifyDialog.showDialog(context, prompt) { buyEligibilityState: String? ->
                    buyEligibilityState ?: return@showDialog
                    val isNeedCheckErr = noEligibility == true && NO_ELIGIBILITY == buyEligibilityState
                    if (isNeedCheckErr) {
                        return@showDialog
                    }
                    checkOrderRequest?.let { checkOrderRequest ->
                        checkOrderRequest.buyEligibility = buyEligibilityState
                        requestSubmitOrder(checkOrderRequest)
                    }
                }
            }
        }
    }

    /**
     * These are state strings for buyEligibility; NO_ELIGIBILITY is compared in
     * showSpecialGoodsVerifyErrorDialog.
     */
    companion object {
        const val ELIGIBILITY = "ELIGIBILITY"
        const val NO_ELIGIBILITY = "NO_ELIGIBILITY"
    }
}
