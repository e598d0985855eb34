package com.ca.jalvabex.customer.app.p_coupon.select.view

import com.ca.jalvabex.customer.app.p_coupon.common.adapter.OrderSelectCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel

/**
 * Selects (or, tapped again, unselects) the clicked deity pack in the order coupon list.
 */
class MCouponListAdapterDeityPackItemClickListener(
    private val adapter: OrderSelectCouponListAdapter
) : OrderSelectCouponListAdapter.OnDeityPackItemClickListener {

    override fun onDeityPackItemClick(packageModel: PackagesModel) {
        adapter.setCouponPackageSelected(packageModel.packageId?.toString())
    }
}
