package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.content.Context

import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.ToastMsgBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurants.dialog.DoPayDiffDialog

fun showSingleButtonDialog(
    context: Context,
    generalExceptionPrompt: GeneralExceptionPrompt?,
    clickSureButtonListener: (() -> Unit)? = null
) {
    // When the prompt is non-null but its content is null, no dialog is shown and the listener
    // never runs.
    if (generalExceptionPrompt != null) {
        val content = generalExceptionPrompt.content
        content?.let {
            content.showSingleButtonDialog(
                context,
                dismissOnBackPressed = true,
                dismissOnTouchOutside = true,
                sureButtonText = generalExceptionPrompt.button,
                sureButtonClickListener = { _, dialog ->
                    clickSureButtonListener?.invoke()
                    dialog?.dismiss()
                }
            )?.showDialog()
        }
    } else {
        // With no prompt, the follow-up action still runs, just without a dialog.
        clickSureButtonListener?.invoke()
    }
}

fun restaurantAutoRefreshEvent(restaurantId: String?) {
    // Two separate refreshes happen here: a visible-refresh event keyed "REST_AUTO_REFRESH", and a
    // notification to the single-task subscription with restaurantId.
    AutoRefreshDelegateManager.instance()
        .dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
    RestaurantSingleTaskSubscription.getInstance().notifyReFresh(restaurantId)
}

fun showToastMsg(msg: String?) {
    // A null msg shows nothing. An empty string is still passed to showToast.
    msg?.let {
        showToast(it)
    }
}

fun requestMiniShop(cartId: String?, restaurantId: String?) {
    ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
}

fun showDoPayDiffDialog(context: Context, msg: String?, unpaidOrderSn: String?) {
    val isEmpty = msg.isNullOrEmpty()
    if (!isEmpty) {
        DoPayDiffDialog(context, msg, unpaidOrderSn).showDialog()
    }
}

fun checkSubCodeAndMsg(
    toastMsgBean: ToastMsgBean?,
    cartId: String?,
    restaurantId: String?
) {
    toastMsgBean?.let {
        // The cart refresh and the toast are independent. Either one, both or neither may happen.
        if (it.isRequestMiniShop()) {
            ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
        }
        if (isHaveValue(it.msg)) {
            showToast(it.msg!!)
        }
    }
}
