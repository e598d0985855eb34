/*
 * Fetches top-up info for a restaurant's mini shop cart and, when the response has items, shows a
 * top-up dialog fragment. The public show call works as a toggle: if a fragment with the shared
 * tag is already added, it dismisses it and makes no request. Otherwise it checks the lifecycle
 * and runs the use case. On success it checks the lifecycle again, skips null or empty lists,
 * stores the data in the caller's model and shows the fragment. It can also pass discount info to
 * the discount subscription. The find, has and dismiss helpers all find the fragment by the single
 * tag used when showing it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.ktx

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.MiniShopCartTopUpDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.observer.MiniShopCartDiscountSubscription
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoUseCase

/**
 * The private constructor limits use to the shared instance; it keeps no per-dialog state, so all
 * context comes from the FragmentManager and owner passed to each call.
 */
class MiniShopCartTopUpDialogManager private constructor() {

    companion object {
        /**
         * Showing and lookup both use this tag, so the lookup helpers only match a fragment shown
         * under it.
         */
        const val TOP_UP_TAG = "topUpTag"

        val instance: MiniShopCartTopUpDialogManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MiniShopCartTopUpDialogManager()
        }
    }

    fun showTopUpDialogFragment(
        lifecycleOwner: LifecycleOwner,
        manager: FragmentManager,
        containerId: Int,
        model: MiniShopCartTopUpDialogFragmentModel,
        dismissBlock: (() -> Unit)? = null,
        showBlock: (() -> Unit)? = null,
        addGoodAnim: ((IntArray) -> Unit)? = null,
        onBuyVipBlock: (() -> Unit)? = null
    ) {
        // This check runs before any request, so a destroyed or finishing host makes no network
        // call.
        if (canShowDialog(lifecycleOwner, manager).not()) {
            return
        }

        // A second call while the dialog is added closes it instead of opening another one.
        if (hasDisplayTopUpDiaglog(manager)) {
            dismissTopUpDialog(manager)
            return
        }

        val useCase = TopUpInfoUseCase(lifecycleOwner)
        val executeOption: UseCaseExecuteOption<TopUpInfoRequest, TopUpInfoModel, ca.jalvabex.lib_net.base.ExtraData> =
            UseCaseExecuteOption<TopUpInfoRequest, TopUpInfoModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = TopUpInfoRequest(
                    restaurantId = model.restaurantId,
                    shippingType = model.shippingType,
                    snId = model.snId,
                    rTraceId = model.rTraceId,
                    pullUpSource = model.pullUpSource,
                    pursuitSessionId = model.pursuitSessionId
                )

                // This callback runs after the request returns, when the host may already be gone;
                // that is why the lifecycle check is repeated below.
                onSuccess = onSuccess@{ response ->
                    if (response == null) {
                        return@onSuccess
                    }

                    if (canShowDialog(lifecycleOwner, manager).not()) {
                        return@onSuccess
                    }

                    // 数据为空，不显示弹框
                    if (response.data?.list.isNullOrEmpty()) {
                        return@onSuccess
                    }
                    // The response is written into the caller's model object, which is then
                    // bundled into the fragment arguments, so the caller's model keeps this data
                    // afterwards.
                    model.topUpInfoModel = response.data
                    showDialog(
                        manager = manager,
                        containerId = containerId,
                        data = model,
                        dismissBlock = dismissBlock,
                        showBlock = showBlock,
                        addGoodAnim = addGoodAnim,
                        onBuyVipBlock = onBuyVipBlock
                    )
                    // 顺便下发新的满减信息
                    if (response.data?.priceFavorable?.isFreshShoppingCart == true) {
                        // Discount info is only sent when the fresh-shopping-cart flag is exactly
                        // true; a null flag or a null price block sends nothing.
                        MiniShopCartDiscountSubscription.instance.notifyDiscountInfo(model.restaurantId, response.data?.priceFavorable)
                    }
                }
            }
        useCase.ktxExecute2Inner(executeOption)
    }

    private fun canShowDialog(
        owner: LifecycleOwner,
        manager: FragmentManager
    ): Boolean {
        // The owner may be an Activity or a Fragment. For a detached fragment the activity is
        // null, and both activity checks pass (null != true), so only the manager and lifecycle
        // state decide.
        val ownerActivity = owner as? Activity ?: (owner as? Fragment)?.activity
        return !manager.isDestroyed &&
                owner.lifecycle.currentState != Lifecycle.State.DESTROYED &&
                ownerActivity?.isFinishing != true &&
                ownerActivity?.isDestroyed != true
    }

    private fun showDialog(
        manager: FragmentManager,
        containerId: Int,
        data: MiniShopCartTopUpDialogFragmentModel,
        dismissBlock: (() -> Unit)? = null,
        showBlock: (() -> Unit)? = null,
        addGoodAnim: ((IntArray) -> Unit)? = null,
        onBuyVipBlock: (() -> Unit)? = null
    ) {
        // This is checked again because showDialog runs from the async callback.
        if (manager.isDestroyed) {
            return
        }

        val dialog = MiniShopCartTopUpDialogFragment()
        // bundleOf throws IllegalArgumentException if the model is not a type a Bundle can hold.
        dialog.arguments = bundleOf("keyTopUpData" to data)
        dialog.bindCallbacks(addGoodAnim, onBuyVipBlock)
        dialog.bindDisplayCallbacks(manager, dismissBlock, showBlock)
        dialog.showAllowingStateLoss(manager, containerId, TOP_UP_TAG)
    }

    fun findTopUpDialog(manager: FragmentManager): MiniShopCartTopUpDialogFragment? {
        return manager.findFragmentByTag(TOP_UP_TAG) as? MiniShopCartTopUpDialogFragment
    }

    fun hasDisplayTopUpDiaglog(manager: FragmentManager): Boolean {
        // Returns false when no fragment has the tag, when it is another type, or when it is not
        // added.
        return findTopUpDialog(manager)?.isAdded ?: false
    }

    fun dismissTopUpDialog(manager: FragmentManager) {
        // Does nothing when no matching fragment is found.
        findTopUpDialog(manager)?.dismissAllowingStateLoss()
    }
}
