/*
 * Shows the user's coupons in three tabs (owned, expired, used), each a list fragment built with a
 * status string from COUPON_STATUS, and supplies tab names, fragments, page limit and presenter
 * factory to the base activity through overridden hooks. The exchange entry opens the redeem-code
 * screen through an activity-result launcher. A RESULT_OK result moves to the first tab and
 * reloads the owned list kept in ownedFragment. Each resume fills the top notification banner, and
 * initView sends that banner's show, close and click-open events to tracking calls.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTrackEventListener
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.presenter.DisplayCouponsV2Presenter
import com.ca.jalvabex.customer.app.mainv2.view.notification.NotificationShowViewTrackUtil
import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponCodeActivity
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.ActivitySelectCouponsV2Binding
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

class DisplayCouponsV2Activity :
    BaseDisplayCouponsActivity<DisplayCouponsV2Contact.View, DisplayCouponsV2Presenter>(),
    DisplayCouponsV2Contact.View {

    /**
     * Kept so a redeem result can refresh the owned tab; it is set in createFragmentList and stays
     * null until then.
     */
    private var ownedFragment: MyCouponsListV2Fragment? = null

    /**
     * After a successful redeem, switch to the owned tab and refresh its coupon list
     */
    private val redeemCouponListActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                // Index 0 is the owned tab, matching the order in createFragmentList and
                // initTabNames.
                setCurrentTag(0, false)
                // If the fragments have not been created yet, ownedFragment is null and no refresh
                // happens.
                ownedFragment?.refreshCouponList()
            }
        }

    override fun onResume() {
        super.onResume()
        // The banner content is set again on every resume, not only on first start.
        viewBinding.systemNotificationView.updateViewWithData(
            SystemNotificationTopViewModel(
                SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_COUPON,
                R.string.ui_system_notification_coupon_top_view_content,
                R.string.ui_system_notification_view_reminder
            )
        )
    }

    /**
     * The outcome of the redeem screen comes back in redeemCouponListActivityResult.
     */
    override fun startExchangeCouponsPage() {
        RedeemCouponCodeActivity.startActivity(
            this,
            2,
            redeemCouponListActivityResult
        )
        RedeemCouponTrack.sendRedeemCouponEntranceClickTrack("2")
    }

    override fun skipToRulePage() {
        // The base behaviour runs first, and then the rules click is tracked.
        super.skipToRulePage()
        UserCenterEventTracker.getInstance().sendCouponPageAllCouponRulesClick()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This screen keeps the not-use-coupons view hidden.
        mViewBinding.tvNotUseCoupons.visibility = View.GONE
        viewBinding.systemNotificationView.setTrackEventListener(object :
            SystemNotificationTrackEventListener {
            override fun viewShowEvent(bizViewType: SystemNotificationBizViewType) {
                NotificationShowViewTrackUtil.systemNotificationPushView(bizViewType.typeCode)
            }

            override fun viewCloseEvent(bizViewType: SystemNotificationBizViewType) {
                NotificationShowViewTrackUtil.systemNotificationPushViewClose(bizViewType.typeCode)
            }

            override fun viewClickOpenSuccessEvent(bizViewType: SystemNotificationBizViewType) {
                NotificationShowViewTrackUtil.systemNotificationPushClickSuccess(bizViewType.typeCode)
            }

        })
    }

    override fun createFragmentList(): MutableList<Fragment> {
        // The fragment order must match initTabNames and COUPON_STATUS, so index 0 holds the owned
        // list referenced elsewhere.
        ownedFragment = MyCouponsListV2Fragment.newInstance(COUPON_STATUS[0])
        return mutableListOf(
            ownedFragment!!,
            MyCouponsListV2Fragment.newInstance(COUPON_STATUS[1]),
            MyCouponsListV2Fragment.newInstance(COUPON_STATUS[2])
        )
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Returns true for every instance of this screen.
     */
    override fun needShowExchangeView(): Boolean {
        return true
    }

    override fun initTabNames(): MutableList<Int> {
        return arrayListOf(
            R.string.coupon_tab_owned,
            R.string.coupon_tab_expired,
            R.string.coupon_tab_used
        )
    }

    override fun initOffScreenPageLimit(): Int {
        return 2
    }

    override fun createFactory() = IPresenter.Factory {
        DisplayCouponsV2Presenter()
    }


    companion object {
        const val ACTION_COUPON_EXCHANGE = "action_coupon_exchange"

        fun startDisplayCouponsActivity(context: Context?) {
            // A null context makes this a no-op.
            if (context == null) return
            context.startActivity(Intent(context, DisplayCouponsV2Activity::class.java))
        }

        /**
         * Indices 0, 1 and 2 map to owned, expired and used, in the same order as the tabs.
         */
        val COUPON_STATUS = arrayListOf("owned", "expired", "used")
    }
}
