/*
 * Custom layout that inflates a coupon-package row into itself and lets callers fill it through
 * bindData. bindData hands the banner bean and a selector background to the inner view, routes
 * detail taps to the caller, and attaches the tracking and flow click listeners.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.databinding.RestaurantItemCouponPackageViewBinding

class CouponPackageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in init, so it is ready before any bindData call can reach it.
     */
    private lateinit var viewBinding: RestaurantItemCouponPackageViewBinding

    init {
        initView()
    }

    private fun initView() {
        // Passing this with attachToParent true adds the inflated layout as a child of this view.
        viewBinding = RestaurantItemCouponPackageViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun bindData(
        bannerCouponBean: BannerCouponPackage, position: Int, clickDetailListener: (() -> Unit)?
    ) {
        viewBinding.restaurantItemCouponPackageView.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_00000000))
            // The trailing lambda forwards detail taps to clickDetailListener. A null listener
            // makes these taps do nothing.
            updateView(
                bannerCouponBean, R.drawable.bg_banner_coupon_package_selector_ch
            ) {
                clickDetailListener?.invoke()
            }
            // The row position is registered together with the tracking listener.
            setOnInformationFlowClickGioListener(
                HomeInformalFlowItemClickGioListener(), position
            )
            setInformationFlowClickListener(InformalFlowItemClickListener(context))
        }
    }
}
