/*
 * Binds the coupon-package banner cell of the home feed. When the row carries banner data and its
 * view is a CouponPackageView, the row is made visible, restored to the height captured when the
 * holder was created, and bound with a removal callback. In every other case the row collapses to
 * height 0 so it takes no space.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import android.view.ViewGroup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.CouponPackageView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowCouponPackageProvider : BaseItemProvider<ChHomeFlowListUIModuleBean, FlowCouponPackageProvider.Holder>() {

    override fun viewType() = HomeFlowViewTag.COUPON_PACKAGE_BANNER.code

    override fun layout() = R.layout.home_flow_coupon_package_item_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.bannerCouponPackageModuleData?.let { data: BannerCouponPackage ->
            if (holder.itemView is CouponPackageView) {
                // Recycled holders may have been collapsed to 0 by an earlier bind, so visibility
                // and height must be restored before binding.
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams.height = holder.defaultHeight
                (holder.itemView as CouponPackageView).bindData(data, position){
                    // Forwards the bound view and position to the listener set through
                    // setOnCouponBannerRemoveListener; with no listener set, the removal request
                    // is ignored.
                    couponBannerRemoveListener?.onRemoveCouponBanner(holder.itemView,position)
                }
            } else {
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View) = Holder(view)

    class Holder(view: View) : BaseViewHolder(view) {
        // Read once from the inflated layout params. When none exist, it falls back to
        // WRAP_CONTENT, and this is the height every successful bind restores.
        val defaultHeight: Int = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    interface OnCouponBannerRemoveListener {
        fun onRemoveCouponBanner(view: View,position: Int)
    }
    private var couponBannerRemoveListener: OnCouponBannerRemoveListener? = null

    fun setOnCouponBannerRemoveListener(couponBannerRemoveListener: OnCouponBannerRemoveListener?) {
        this.couponBannerRemoveListener = couponBannerRemoveListener
    }
}
