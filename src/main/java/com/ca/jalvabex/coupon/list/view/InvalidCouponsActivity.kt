/*
 * Hosts a screen that fills its container with the coupon list fragment, created with the
 * "invalid" argument, and closes when the title bar's left action is tapped. It acts as the
 * presenter's view but drops banner and list-option updates.
 */
package com.ca.jalvabex.coupon.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.InvalidCouponsActivityBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent

import com.ca.jalvabex.coupon.list.presenter.MineCouponsContact
import com.ca.jalvabex.coupon.list.presenter.MineCouponsPresenter
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class InvalidCouponsActivity :
    KTXSupportBaseActivity<InvalidCouponsActivityBinding, MineCouponsPresenter>(),
    MineCouponsContact.View {

    override fun createViewBinding(): InvalidCouponsActivityBinding {
        return InvalidCouponsActivityBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MineCouponsPresenter> = IPresenter.Factory {
        return@Factory MineCouponsPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.apply {
            setBottomLineVisible(false)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When the activity is recreated, the fragment manager has already restored the fragment
        // in this container, so returning here keeps a second copy from being stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_coupons) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // list fragment filtered to the invalid coupons
        transaction.add(R.id.fl_coupons, MyCouponsListV2Fragment.newInstance(supportFragmentManager, "invalid"))
        // Unlike commit, this does not throw if state has already been saved, though the add can
        // then be lost on a later restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Banner updates from the presenter have no place on this screen.
     */
    override fun updateMarketingAdsBanner(adwareBannerList: MutableList<MarketingAdsBannerModel>?) {

    }

    override fun updateMyCouponListOptions(couponListOption: CouponListOption?) {

    }

    override fun showCouponsRemindNotification(couponCode: String) {
        // The qualifier selects the default body declared in MineCouponsContact.View rather than
        // the base activity's.
        super<MineCouponsContact.View>.showCouponsRemindNotification(couponCode)
    }

    companion object {
        fun startInvalidCouponsActivity(context: Context) {
            val intent = Intent(context, InvalidCouponsActivity::class.java).createIntent()
            context.startActivity(intent)
        }
    }

}
