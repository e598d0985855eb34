/*
 * Binds each BulkAddressBean to one row of bulk_address_item_layout, showing only its address
 * text; BulkAddressActivity supplies the list and handles the row clicks.
 */
package com.ca.jalvabex.customer.app.address.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One row per bulk delivery address: its full address text.
 */
class BulkAddressAdapter : BaseQuickAdapter<BulkAddressBean, BaseViewHolder>(R.layout.bulk_address_item_layout) {

    override fun convert(helper: BaseViewHolder, item: BulkAddressBean) {
        helper.setText(R.id.tv_bulk_address, item.address)
    }
}
