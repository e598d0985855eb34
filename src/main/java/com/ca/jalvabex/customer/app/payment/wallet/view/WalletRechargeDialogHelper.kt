/*
 * Drives the wallet recharge dialog: showDialog puts up a blocking loading dialog, fetches the
 * recharge options, then may fetch gift info for the selected amount before handing both to
 * WalletRechargeDialogFragment. The loading dialog is passed down the chain and dismissed on each
 * callback path shown here. Each callback re-checks that the activity is still alive, because
 * replies can arrive after it has finished. A failed gift lookup still shows the dialog, just
 * without coupon data. queryOrderCompleteStatus is a separate silent status check that reports
 * through success or fail.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.user.WalletChargeDialogInfoUseCase
import com.ca.jalvabex.domain.user.WalletRechargeDialogGiftInfoUseCase
import com.ca.jalvabex.domain.user.request.WalletRechargeDialogRequest
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletRechargeBean
import com.ca.jalvabex.model.order.success.OrderStatusModel

object WalletRechargeDialogHelper {
    const val CASHIER_TYPE_PRE = "PRE"
    const val CASHIER_TYPE_POST = "POST"

    /**
     * loadFailed runs only when the options request errors or returns null data while the activity
     * is alive; success is forwarded to the fragment.
     */
    fun showDialog(
        activity: FragmentActivity,
        params: WalletRechargeDialogParam?,
        loadFailed: (() -> Unit)? = null,
        success: ((htmlStr: String, orderNo: String) -> Unit)? = null,
    ) {
        // Returning before the loading dialog exists leaves nothing to clean up.
        if (!activity.isAliveForWalletRecharge()) {
            return
        }
        val userApiRepository = UserApiRepository()
        val getDialogInfoUseCase = WalletChargeDialogInfoUseCase(
            activity,
            userApiRepository,
        )
        // May be null if the activity died or showing threw; dismissLoadingDialog accepts null, so
        // later calls need no check.
        val dialog = activity.showLoadingDialog()
        getDialogInfoUseCase.ktxExecute2Inner(UseCaseExecuteOption<WalletRechargeDialogRequest, WalletRechargeBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // selectedId is null on this first request; the selection is read from the returned
            // bean and sent by the gift request.
            this.request = WalletRechargeDialogRequest(
                cashierType = params?.cashierType,
                clientSecretKey = params?.clientSecretKey,
                txnNo = params?.txnNo,
                selectedId = null,
                rTraceId = params?.rTraceId,
            )
            onSuccess = {
                val rechargeBean = it?.data
                if (rechargeBean != null) {
                    // The activity died during the request: close the loader and stop without
                    // calling loadFailed.
                    if (!activity.isAliveForWalletRecharge()) {
                        dialog.dismissLoadingDialog()
                    } else {
                        // From here loadCouponAndShowDialog owns the loading dialog and dismisses
                        // it on each of its paths.
                        loadCouponAndShowDialog(
                            activity,
                            userApiRepository,
                            params,
                            rechargeBean,
                            dialog,
                            success,
                        )
                    }
                } else {
                    // A success response without data is handled like a failure.
                    dialog.dismissLoadingDialog()
                    if (activity.isAliveForWalletRecharge() && loadFailed != null) {
                        loadFailed()
                    }
                }
            }
            businessError = { _, _, _ ->
                dialog.dismissLoadingDialog()
                if (activity.isAliveForWalletRecharge() && loadFailed != null) {
                    loadFailed()
                }
            }
            apiError = { _, _, _ ->
                dialog.dismissLoadingDialog()
                if (activity.isAliveForWalletRecharge() && loadFailed != null) {
                    loadFailed()
                }
            }
        })
    }

    /**
     * Second step: looks up gift info for the bean's selected amount, then shows the recharge
     * dialog with or without it.
     */
    private fun loadCouponAndShowDialog(
        activity: FragmentActivity,
        userApiRepository: UserApiRepository,
        params: WalletRechargeDialogParam?,
        rechargeBean: WalletRechargeBean,
        loadingDialog: Dialog?,
        success: ((htmlStr: String, orderNo: String) -> Unit)?,
    ) {
        if (!activity.isAliveForWalletRecharge()) {
            loadingDialog.dismissLoadingDialog()
            return
        }
        val requestWalletRechargeGiftInfo = rechargeBean.getSelectedAmountData()
        // A null, empty or blank id skips the gift request entirely and shows the dialog with null
        // coupon data.
        if (!requestWalletRechargeGiftInfo?.id.isNotNullOrEmptyOrBlank()) {
            loadingDialog.dismissLoadingDialog()
            showRechargeDialog(
                activity,
                params,
                rechargeBean,
                null,
                success,
            )
            return
        }
        val getCouponDataUseCase = WalletRechargeDialogGiftInfoUseCase(
            activity,
            userApiRepository,
        )
        // The helper's own loading dialog is still visible at this point, so the use case's
        // loading display is turned off.
        getCouponDataUseCase.showLoading = false
        getCouponDataUseCase.ktxExecute2Inner(UseCaseExecuteOption<WalletRechargeDialogRequest, WalletChargeGiftInfo, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // Same fields as the first request, plus the id of the selected amount.
            this.request = WalletRechargeDialogRequest(
                cashierType = params?.cashierType,
                clientSecretKey = params?.clientSecretKey,
                txnNo = params?.txnNo,
                rTraceId = params?.rTraceId,
                selectedId = requestWalletRechargeGiftInfo?.id,
            )
            // Dismissed first, so the loader is gone before the fragment appears.
            onSuccess = {
                loadingDialog.dismissLoadingDialog()
                if (activity.isAliveForWalletRecharge()) {
                    showRechargeDialog(
                        activity,
                        params,
                        rechargeBean,
                        it?.data,
                        success,
                    )
                }
            }
            // Gift lookup errors fall back to a coupon-less dialog instead of failing the whole
            // flow.
            businessError = { _, _, _ ->
                loadingDialog.dismissLoadingDialog()
                if (activity.isAliveForWalletRecharge()) {
                    showRechargeDialog(
                        activity,
                        params,
                        rechargeBean,
                        null,
                        success,
                    )
                }
            }
            apiError = { _, _, _ ->
                loadingDialog.dismissLoadingDialog()
                if (activity.isAliveForWalletRecharge()) {
                    showRechargeDialog(
                        activity,
                        params,
                        rechargeBean,
                        null,
                        success,
                    )
                }
            }
            // Silent request: no login redirect and no error toasts
            supportLogin = false
            apiErrorAutoToast = false
            bizCommonToast = { false }
            errorToast = { false }
        })
    }

    /**
     * Final step; wraps success so the fragment's nullable htmlStr and orderNo reach the caller as
     * non-null strings via orEmpty.
     */
    private fun showRechargeDialog(
        activity: FragmentActivity,
        params: WalletRechargeDialogParam?,
        rechargeBean: WalletRechargeBean,
        couponData: WalletChargeGiftInfo?,
        success: ((htmlStr: String, orderNo: String) -> Unit)?,
    ) {
        // Last liveness check before a fragment transaction on the activity's manager.
        if (!activity.isAliveForWalletRecharge()) {
            return
        }
        WalletRechargeDialogFragment.showDialog(
            owner = activity,
            fragmentManager = activity.supportFragmentManager,
            params = params,
            rechargeBean = rechargeBean,
            couponData = couponData,
            success = success?.let { block -> { htmlStr: String?, orderNo: String? -> block(htmlStr.orEmpty(), orderNo.orEmpty()) } },
        )
    }

    /**
     * No liveness check before starting, but results are dropped if the activity is no longer
     * alive, so neither success nor fail may run.
     */
    fun queryOrderCompleteStatus(
        activity: FragmentActivity,
        orderSn: String,
        needShowLoading: Boolean = true,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        val getCouponDataUseCase = QueryOrderCompleteStatusCase(
            OrderApiRepository(),
            activity,
        )
        // needShowLoading decides whether the use case shows its own loading indicator.
        getCouponDataUseCase.showLoading = needShowLoading
        getCouponDataUseCase.ktxExecute2Inner(UseCaseExecuteOption<QueryOrderCompleteStatusRequest, OrderStatusModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = QueryOrderCompleteStatusRequest(
                orderSn,
                null,
            )
            // The returned OrderStatusModel is not inspected; any successful response calls
            // success.
            onSuccess = {
                if (activity.isAliveForWalletRecharge()) {
                    success()
                }
            }
            businessError = { _, _, _ ->
                if (activity.isAliveForWalletRecharge()) {
                    fail()
                }
            }
            apiError = { _, _, _ ->
                if (activity.isAliveForWalletRecharge()) {
                    fail()
                }
            }
            // Silent request: no login redirect and no error toasts
            supportLogin = false
            apiErrorAutoToast = false
            bizCommonToast = { false }
            errorToast = { false }
        })
    }

    /**
     * All four conditions must hold: not finishing, not destroyed, fragment manager not destroyed
     * and lifecycle at least CREATED; a destroyed FragmentManager rejects fragment transactions.
     */
    private fun FragmentActivity.isAliveForWalletRecharge(): Boolean {
        return !this.isFinishing && !this.isDestroyed &&
                !this.supportFragmentManager.isDestroyed &&
                this.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Returns null when the activity is not alive or when creating or showing the dialog throws;
     * callers treat null as no loader.
     */
    private fun FragmentActivity.showLoadingDialog(): Dialog? {
        if (!this.isAliveForWalletRecharge()) {
            return null
        }
        return try {
            val loadingDialog = LoadingDialog.getDialog(this)
            loadingDialog.apply {
                // Not cancelable by touch or back, so the loader stays until dismissLoadingDialog
                // closes it.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // Skips show when the returned dialog is already visible.
                if (!isShowing) {
                    show()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Accepts null and dialogs that are not showing, and swallows exceptions from dismiss, so
     * callbacks can call it unconditionally.
     */
    private fun Dialog?.dismissLoadingDialog() {
        try {
            if (this != null && this.isShowing) {
                this.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
