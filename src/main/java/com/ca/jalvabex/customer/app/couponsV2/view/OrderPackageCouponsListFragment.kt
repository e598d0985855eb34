/*
 * Lists the coupons of one order package inside OrderPackageCouponsDetailActivity. The package id
 * travels in the arguments under COUPON_PACKAGE_ID, and createCouponsListRequest returns it as the
 * whole request. initData starts the load. Paging is turned off and item clicks do nothing.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.os.Bundle
import android.view.View

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.couponsV2.view.BaseCouponsListFragment
import com.ca.jalvabex.customer.app.couponsV2.OrderPackageCouponsListContact
import com.ca.jalvabex.customer.app.couponsV2.presenter.OrderPackageCouponsListPresenter
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsListEmptyViewUtils
import com.ca.jalvabex.model.coupon.Coupon

class OrderPackageCouponsListFragment :
    BaseCouponsListFragment<OrderPackageCouponsListContact.View, OrderPackageCouponsListPresenter>(),
    OrderPackageCouponsListContact.View {
    companion object {
        fun newInstance(couponPackageId: String): OrderPackageCouponsListFragment {
            val bundle = Bundle()
            bundle.putString("COUPON_PACKAGE_ID", couponPackageId)
            return OrderPackageCouponsListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createFactory()= IPresenter.Factory { OrderPackageCouponsListPresenter() }

    override fun initData(savedInstanceState: Bundle?) {
        getCouponsList()
    }

    override fun createCouponsListRequest(): String {
        return getCouponPackageId()
    }

    override fun createEmptyView(): View {
        // Always uses empty-view mode 0, the same mode the member list uses when the invite price
        // is not above zero.
        return CouponsListEmptyViewUtils.getEmptyView(mContext, 0)
    }

    override fun enableLoadMore() {
        mViewBinding.ftRefresh.setEnableLoadMore(false)
    }

    override fun isCanShowMore(canShowMore: Boolean) {
        mViewBinding.ftRefresh.loadMoreFinish(noMoreData = false)
    }

    private fun getCouponPackageId(): String{
        // Missing arguments or a missing key both give an empty id, for example in an instance
        // built without newInstance.
        val bundle = arguments ?: return ""
        return bundle.getString("COUPON_PACKAGE_ID", "")
    }

    override fun onCouponItemClicked(coupon: Coupon) {
    }
}
