/*
 * Fills the delivery point rows shown by the point delivery list page.
 */
package com.ca.jalvabex.address.list.view.adapter

import ca.jalvabex.android.address.R

import com.ca.jalvabex.model.address.PointDeliveryAddressInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One row per delivery point: its name and its address.
 */
class PointDeliveryAddressAdapter(data: MutableList<PointDeliveryAddressInfo>) :
    BaseQuickAdapter<PointDeliveryAddressInfo, BaseViewHolder>(R.layout.item_point_delivery_address, data) {

    override fun convert(helper: BaseViewHolder, item: PointDeliveryAddressInfo?) {
        helper.setText(R.id.tv_point_delivery_name, item?.addressRemark)
        // The flag is true only when the remark holds non-blank text. A null item has a null
        // remark, so the flag is false.
        helper.setGone(R.id.tv_point_delivery_name, !item?.addressRemark.isNullOrBlank())
        helper.setText(R.id.tv_point_delivery_address, item?.fullAddress)
    }
}
