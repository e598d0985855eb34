/*
 * Shows the coupons of one order package, given by the id passed to
 * startOrderPackageDetailActivity. initView sets up the toolbar with this activity as its click
 * listener. It then places an OrderPackageCouponsListFragment built from that id into
 * content_container. The toolbar's left button closes the page, and its right button opens the
 * coupon rules through the hybrid web route and records the click.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.view.KTXSupportBaseActivity

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.presenter.OrderPackageCouponsDetailPresenter
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.ActivityOrderPackageDetailsLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class OrderPackageCouponsDetailActivity : KTXSupportBaseActivity<ActivityOrderPackageDetailsLayoutBinding, OrderPackageCouponsDetailPresenter>(),
    IView, CusToolBar.ClickListener {
    companion object {
        fun startOrderPackageDetailActivity(context: Context?, couponsPackageId: String) {
            // If the context is null, nothing is started.
            if (context == null){
                return
            }
            val intent = Intent(context, OrderPackageCouponsDetailActivity::class.java)
            intent.putExtra("COUPON_PACKAGE_ID", couponsPackageId)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.apply {
            setCenterTitle(getString(R.string.coupon_package_details))
            setRightText(R.string.pursuit_rest_landing_rule)
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setTitleClickListener(this@OrderPackageCouponsDetailActivity)
        }
        // The replace runs on every initView call, so any fragment already in content_container is
        // swapped for a new one. commitAllowingStateLoss avoids an exception if the state has
        // already been saved.
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(R.id.content_container, OrderPackageCouponsListFragment.newInstance(getPackageId()))
        tx.commitAllowingStateLoss()
    }

    private fun getPackageId(): String{
        // A missing intent or extra gives an empty id, which is passed to the fragment as it is.
        if (intent == null){
            return ""
        }
        val id = intent.getStringExtra("COUPON_PACKAGE_ID")
        return id ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun createFactory(): IPresenter.Factory<OrderPackageCouponsDetailPresenter> {
        return IPresenter.Factory{ OrderPackageCouponsDetailPresenter()}
    }

    override fun createViewBinding(): ActivityOrderPackageDetailsLayoutBinding {
        return ActivityOrderPackageDetailsLayoutBinding.inflate(layoutInflater)
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {
        JustRouter.getInstance().path("app/skip/hybrid_web")
                .withString(
                        "url",
                        "https://order.example/others/coupon-rules.html"
                ).navigation(this)
        UserCenterEventTracker.getInstance().sendCouponPageAllCouponRulesClick()
    }
}
