/*
 * Default handler for the outcomes of the order check. Each callback either shows a toast or
 * dialog through the top-level helpers in SubmitOrderDelegate.kt, or forwards to one of
 * SubmitOrderDelegate's inner delegates. Those delegates open a picker page or dialog, change the
 * shared request and run the check again. On success it first applies the server's toast and
 * cart-reload hint, then opens the original confirm page or the create-order flow through the
 * caller's launcher. The class is open so callers can override single outcomes.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showMultiButtonDialog
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.order.model.buildCreateOrderLink
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.view.CreateOrderActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.ToastMsgBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.school_meals.SchoolMealsRestaurantActivity
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder

/**
 * 检查订单状态   回调处理
 */
open class SubmitOrderCallBackDelegate : SubmitOrderCallBackListener {

    override fun onSuccess(
        context: Context,
        windowDelegate: WindowDelegate<*>,
        request: CheckOrderRequest,
        checkBean: CheckOrderBean,
        isCacheAddressId: Boolean?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // This runs before navigation, so the toast and any mini cart reload still happen when the
        // user moves on to the order page.
        checkSubCodeAndMsg(checkBean.toastMsg, request.cartId, request.restaurantId)
        // orderMode is passed in the preOrderResult slot. It is cached only when the original
        // confirm page is not used.
        startConfirmOrderPageActivity(
            context,
            checkBean,
            checkBean.changeToConfirmOrderParams(),
            checkBean.orderMode,
            checkBean.useOriginCreateOrderPage(),
            launcher
        )
    }

    /**
     * The work is the same ToastMsgBean handling as on success. The mini cart reloads only when
     * isRequestMiniShop is true, and the toast shows only when msg has a value. A null bean does
     * nothing.
     */
    override fun showErrorMsgAndRequestMiniShop(
        toastMsgBean: ToastMsgBean?,
        cartId: String?,
        restaurantId: String?
    ) {
        checkSubCodeAndMsg(toastMsgBean, cartId, restaurantId)
    }

    override fun orderGoodSoldOut(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?
    ) {
        showSingleButtonDialog(context, generalExceptionPrompt)
    }

    /**
     * Address outcomes are forwarded to the inner delegates. Their result launchers write the
     * chosen address id into the shared checkOrderRequest and submit it again.
     */
    override fun skipBulkAddressPage(delegate: SubmitOrderDelegate.BulkAddressDelegate) {
        delegate.skipBulkAddressPage()
    }

    override fun skipPointDeliveryAddressPage(delegate: SubmitOrderDelegate.PointDeliveryAddressDelegate) {
        delegate.skipPointDeliveryAddressPage()
    }

    override fun startBatLotsAddressActivity(
        delegate: SubmitOrderDelegate.BatchLotsAddressDelegate,
        context: Context,
        restaurantId: String?,
        restaurantSn: String?
    ) {
        delegate.startBatLotsAddressActivity(context, restaurantId, restaurantSn)
    }

    override fun skipUserAddressPage(
        delegate: SubmitOrderDelegate.UserAddressDelegate,
        isSupportPickup: Boolean
    ) {
        delegate.skipUserAddressPage(isSupportPickup)
    }

    override fun restaurantErrorState(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?
    ) {
        showSingleButtonDialog(context, generalExceptionPrompt)
    }

    override fun restaurantSoldOut(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        restaurantId: String
    ) {
        // The refresh runs after the user taps the button, or at once when the prompt is null. If
        // the prompt exists but its content is null, no dialog shows and no refresh happens.
        showSingleButtonDialog(context, generalExceptionPrompt) {
            restaurantAutoRefreshEvent(restaurantId)
        }
    }

    /**
     * The toast is skipped for a null msg, but the mini cart reload runs in every case.
     */
    override fun goodsRefresh(msg: String?, cartId: String?, restaurantId: String?) {
        showToastMsg(msg)
        requestMiniShop(cartId, restaurantId)
    }

    /**
     * No dialog appears when msg is null or empty; unpaidOrderSn is passed through even when null.
     */
    override fun payDiff(context: Context, msg: String?, unpaidOrderSn: String?) {
        showDoPayDiffDialog(context, msg, unpaidOrderSn)
    }

    override fun showBatchLotsErrorDialog(
        delegate: SubmitOrderDelegate.BatchErrorDelegate,
        context: Context,
        msg: String?,
        restaurantId: String?
    ) {
        delegate.showBatchLotsErrorDialog(context, msg, restaurantId)
    }

    override fun showBatchGroupErrorDialog(
        delegate: SubmitOrderDelegate.BulkAddressDelegate,
        context: Context,
        msg: String?,
        groupId: String?
    ) {
        delegate.showBatchGroupErrorDialog(context, msg, groupId)
    }

    override fun batchComplete(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        restaurantId: String
    ) {
        showSingleButtonDialog(context, generalExceptionPrompt) {
            restaurantAutoRefreshEvent(restaurantId)
        }
    }

    override fun batchGoodsError(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        cartId: String?,
        restaurantId: String?
    ) {
        // Confirming the prompt reloads the mini cart for this cart and restaurant.
        showSingleButtonDialog(context, generalExceptionPrompt) {
            requestMiniShop(cartId, restaurantId)
        }
    }

    override fun schoolMealsOrderCutOffError(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        cartId: String?,
        institutionId: String?
    ) {
        // Confirming opens the school meals restaurant page with a null second argument; cartId
        // and institutionId play no part here.
        showSingleButtonDialog(context, generalExceptionPrompt) {
            SchoolMealsRestaurantActivity.launch(context, null)
        }
    }

    override fun startRestaurantBatchLotsActivity(
        context: Context,
        delegate: SubmitOrderDelegate.BatchErrorDelegate,
        restaurantId: String?
    ) {
        delegate.startRestaurantBatchLotsActivity(context, restaurantId)
    }

    override fun showPursuitTimeOutDialog(
        context: Context,
        delegate: SubmitOrderDelegate.NormalDelegate,
        content: String?
    ) {
        delegate.showPursuitTimeOutDialog(context, content)
    }

    override fun showSpecialGoodsVerifyErrorDialog(
        context: Context,
        delegate: SubmitOrderDelegate.NormalDelegate,
        noEligibility: Boolean?,
        generalExceptionPrompt: GeneralExceptionPrompt?
    ) {
        delegate.showSpecialGoodsVerifyErrorDialog(context, noEligibility, generalExceptionPrompt)
    }

    override fun showBulkErrorChangeBulkDialog(
        context: Context?,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        delegate: SubmitOrderDelegate.BatchErrorDelegate,
        restaurantId: String?
    ) {
        // The dialog needs an available context, a non-null prompt and non-null content; otherwise
        // nothing happens. The right button opens group delivery with an empty string and tracks
        // ("1", "1"). The left button tracks ("1", "0"). Both buttons dismiss the dialog. delegate
        // and restaurantId are not read.
        if (context.isAvailable() && generalExceptionPrompt != null) {
            val content = generalExceptionPrompt.content
            val cancelButton = generalExceptionPrompt.cancelButton
            content?.let {
                content.showMultiButtonDialog(
                    context!!,
                    rightText = generalExceptionPrompt.button,
                    leftText = cancelButton,
                    onClickRightBtn = { _, dialog ->
                        GroupDeliveryActivity.launchGroupDeliveryActivity(context, "")
                        RestaurantGioEventTracker.groupItemPuechaseCheck("1", "1")
                        dialog?.dismiss()
                    },
                    onClickLeftBtn = { _, dialog ->
                        RestaurantGioEventTracker.groupItemPuechaseCheck("1", "0")
                        dialog?.dismiss()
                    }
                )?.showDialog()

            }
        }
    }

    override fun showBulkErrorChangeGoodsDialog(
        context: Context?,
        generalExceptionPrompt: GeneralExceptionPrompt?
    ) {
        // The same guards apply as for the change-bulk dialog. Its single button tracks ("1", "0")
        // and dismisses, without navigating.
        if (context.isAvailable() && generalExceptionPrompt != null) {
            val content = generalExceptionPrompt.content
            content?.let {
                content.showSingleButtonDialog(
                    context!!,
                    buttonText = generalExceptionPrompt.button,
                    click = { _, dialog ->
                        RestaurantGioEventTracker.groupItemPuechaseCheck("1", "0")
                        dialog?.dismiss()
                    }
                )?.showDialog()
            }
        }
    }

    /**
     * Only msg is used, toasted when non-null; code and data are ignored.
     */
    override fun defaultError(code: Int, msg: String?, data: CheckOrderBean?) {
        showToastMsg(msg)
    }

    private fun startConfirmOrderPageActivity(
        context: Context,
        data: CheckOrderBean,
        params: ConfirmOrderParams,
        preOrderResult: PreOrderEntity?,
        useOriginCreateOrderPage: Boolean,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // On the create-order path, preOrderResult is written to SubmitProOrderDataCacheManager
        // before the page starts. The original confirm page path leaves that cache alone.
        if (useOriginCreateOrderPage) {
            ConfirmOrderActivity.startConfirmOrderPageActivity(context, params, launcher)
        } else {
            SubmitProOrderDataCacheManager.setPreOrderData(preOrderResult)
            startCreateOrderActivity(context, params, data.isNewProOrderPage(), launcher)
        }
    }

    private fun startCreateOrderActivity(
        context: Context,
        params: ConfirmOrderParams,
        isNewProOrderPage: Boolean,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The route link is built from params plus the wechatId held in ApplicationMemory. The
        // string template turns a null id into the text "null".
        if (isNewProOrderPage) {
            // 新的预下单通过 route 跳转
            val proOrderUrl = RouteLinkBuilder.buildCreateOrderLink(
                params,
                "${ApplicationMemory.getInstance().wechatId}"
            )
            // Besides the launcher, the route starter gets CREATE_ORDER_REQUEST_CODE and the
            // shipping type from params.
            LinkSkipActivityManager.startSkipActivityForResult(
                context,
                proOrderUrl,
                launcher,
                CREATE_ORDER_REQUEST_CODE,
                params.shippingType
            )
        } else {
            CreateOrderActivity.startCreateOrderActivity(context, params, launcher)
        }
    }

    /**
     * This is empty here; subclasses override it. SubmitOrderDelegate's confirm-order launcher
     * calls it with true when the returned intent carries the refresh flag.
     */
    override fun onConfirmOrderActivityResult(isRefreshActivity: Boolean) {
    }

    companion object {
        private const val CREATE_ORDER_REQUEST_CODE = 1005

        /**
         * This matches the literal "confirmOrderRefresh" that SubmitOrderDelegate's launcher
         * compares against the KEY_REFRESH_FOR_RESULT extra.
         */
        const val CONFIRM_ORDER_REFRESH = "confirmOrderRefresh"
    }
}
