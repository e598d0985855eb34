/*
 * Implements FeatureUserProvider with three user actions: a membership purchase dialog, the login
 * activity class and the member detail screen. showBuyVipDialog runs VipPreOrderUseCase with a
 * query built from the caller's source, restaurant and shipping type plus payment client metadata.
 * On success it shows the buy dialog with the returned data. The caller's success callback runs
 * only through the subscription success dialog that follows a reported purchase.
 */
package com.ca.jalvabex.user

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.android.vip.common.logic.subscribeVipSuccessDialog
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.providers.FeatureUserProvider
import com.ca.jalvabex.domain.vip.VipPreOrderUseCase
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.view.OnBuyVipListener
import com.ca.jalvabex.customer.app.p_restaurant.vip.view.RestaurantBuyVipDialogFragment

class FeaturenUserProviderImpl: FeatureUserProvider {
    override fun showBuyVipDialog(
        context: Context,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager,
        source: String,
        restaurantId: String,
        shippingType: String,
        success: () -> Unit,
    ) {
        // A new use case and repository are created on each call. The type arguments fix the
        // request, response data and extra data that onSuccess receives.
        VipPreOrderUseCase(owner, VipApiRepository()).ktxExecute2Inner(UseCaseExecuteOption<VipInfoRequest, com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = VipInfoRequest.buildQueryRequest {
                this.source = source
                // The payment SDK's normal client metadata is built from the given context and
                // sent with the query.
                clientPaymentContextParameter = FTPaymentSDK.getPaymentConfig().getNormalClientMetadata(context)
                this.restaurantId = restaurantId
                deliveryType = shippingType
            }
            // If the response or its data is null, no dialog appears and success is never called.
            // This option sets no failure handler, so errors do not reach the caller.
            onSuccess = {
                val vipSimpleInfoData = it?.data
                if (null != vipSimpleInfoData) {
                    // The dialog of p_restaurant.vip.view (the copy that builds): it takes no
                    // restaurantId/shippingType (the copy in android.vip.restaurant.view only
                    // stored them) and reports the purchase through its OnBuyVipListener.
                    RestaurantBuyVipDialogFragment.showDialog(
                        fragmentManager,
                        vipSimpleInfoData,
                        source,
                    ).setOnBuyVipListener(object : OnBuyVipListener {
                        override fun onBuyVipSuccess() {
                            // success is handed to subscribeVipSuccessDialog as its callback
                            // rather than called directly here.
                            subscribeVipSuccessDialog(context) { success() }
                        }

                        override fun onCloseCouponDialog() {
                            // Comes after the repeat-order prompt of a failed order (code 70130) is
                            // acknowledged: no purchase, so success is not called.
                        }
                    })
                }
            }
        })
    }

    /**
     * Returns the class only, and the caller decides how to launch it.
     */
    override fun assignActivity(): Class<*> {
        return BaseLoginActivity::class.java
    }

    override fun skipToMemberDetailActivity(context: Context) {
        // Both extra arguments are passed as null.
        MemberDetailActivity.start(context, null, null)
    }

}
