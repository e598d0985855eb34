/*
 * Declares the callbacks a submit-order flow reports through. onSuccess receives the
 * CheckOrderRequest, the returned CheckOrderBean, a WindowDelegate and an activity-result
 * launcher. The other methods cover error prompts, dialogs and jumps to address or batch pages.
 * Most of them take a Context and a nullable GeneralExceptionPrompt or message. The dialog and
 * navigation methods also take one of the SubmitOrderDelegate types, which ties each callback to a
 * specific kind of delegate.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.BatchErrorDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.BatchLotsAddressDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.BulkAddressDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.NormalDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.PointDeliveryAddressDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate.UserAddressDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.ToastMsgBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

interface SubmitOrderCallBackListener {

    /**
     * isCacheAddressId is a nullable Boolean, so an implementation has three cases to tell apart.
     * The launcher is passed in because androidx requires result launchers to be registered before
     * the host starts, so one cannot be registered inside this callback.
     */
    fun onSuccess(
        context: Context,
        windowDelegate: WindowDelegate<*>,
        request: CheckOrderRequest,
        checkBean: CheckOrderBean,
        isCacheAddressId: Boolean?,
        launcher: ActivityResultLauncher<Intent>
    )

    fun showErrorMsgAndRequestMiniShop(
        toastMsgBean: ToastMsgBean?,
        cartId: String?,
        restaurantId: String?
    )

    /**
     * Receives the raw result code and message with a CheckOrderBean that may be null, so an
     * implementation must not assume data is present.
     */
    fun defaultError(code: Int, msg: String?, data: CheckOrderBean?)

    /**
     * restaurantId is non-null here, as in restaurantSoldOut, whereas most other callbacks accept
     * a nullable restaurant id.
     */
    fun batchComplete(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        restaurantId: String
    )

    /**
     * 处理商品信息发生变更数据刷新
     */
    fun goodsRefresh(
        msg: String?,
        cartId: String?,
        restaurantId: String?
    )

    fun orderGoodSoldOut(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?
    )

    /**
     * 提示订单存在差价
     */
    fun payDiff(context: Context, msg: String?, unpaidOrderSn: String?)

    /**
     * 大单拒绝接单，引导去修改商品数量
     */
    fun showBulkErrorChangeGoodsDialog(
        context: Context?,
        generalExceptionPrompt: GeneralExceptionPrompt?
    )

    /**
     * Like the change-goods variant above, this takes a nullable Context, so implementations must
     * cope without one. Its BatchErrorDelegate is the same type that showBatchLotsErrorDialog and
     * startRestaurantBatchLotsActivity receive.
     */
    fun showBulkErrorChangeBulkDialog(
        context: Context?,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        delegate: BatchErrorDelegate,
        restaurantId: String?
    )

    fun batchGoodsError(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        cartId: String?,
        restaurantId: String?
    )

    /**
     * 学生餐下单已截止
     */
    fun schoolMealsOrderCutOffError(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        cartId: String?,
        institutionId: String?
    )

    /**
     * 商家售罄
     */
    fun restaurantSoldOut(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?,
        restaurantId: String
    )

    fun restaurantErrorState(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?
    )

    fun showBatchLotsErrorDialog(
        delegate: BatchErrorDelegate,
        context: Context,
        msg: String?,
        restaurantId: String?
    )

    /**
     * Unlike the batch-lots dialog above, this takes a BulkAddressDelegate and a group id instead
     * of a BatchErrorDelegate and a restaurant id.
     */
    fun showBatchGroupErrorDialog(
        delegate: BulkAddressDelegate,
        context: Context,
        msg: String?,
        groupId: String?
    )

    /**
     * noEligibility is nullable, so null must be handled apart from false.
     */
    fun showSpecialGoodsVerifyErrorDialog(
        context: Context,
        delegate: NormalDelegate,
        noEligibility: Boolean?,
        generalExceptionPrompt: GeneralExceptionPrompt?
    )

    fun showPursuitTimeOutDialog(context: Context, delegate: NormalDelegate, content: String?)

    fun startBatLotsAddressActivity(
        delegate: BatchLotsAddressDelegate,
        context: Context,
        restaurantId: String?,
        restaurantSn: String?
    )

    /**
     * isSupportPickup is non-null, so every caller must decide it before navigating.
     */
    fun skipUserAddressPage(delegate: UserAddressDelegate, isSupportPickup: Boolean)
    fun skipBulkAddressPage(delegate: BulkAddressDelegate)
    /**
     * Takes no Context or delegate, only the isRefreshActivity flag, so an implementation must
     * already hold whatever it acts on.
     */
    fun onConfirmOrderActivityResult(isRefreshActivity: Boolean)
    fun skipPointDeliveryAddressPage(delegate: PointDeliveryAddressDelegate)
    fun startRestaurantBatchLotsActivity(context: Context, delegate: BatchErrorDelegate, restaurantId: String?)
}
