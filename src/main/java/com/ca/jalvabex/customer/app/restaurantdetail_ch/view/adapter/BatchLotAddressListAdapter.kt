/*
 * Shows each bulk address's text in its own row. The item click listener is set in init: it looks
 * up the tapped item and passes the item and its position to the block stored in a field. The
 * block is null until setAddressItemClickBlock is called, so earlier taps do nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 拼单可选的收货地址列表，一行一个地址；点一行把地址和位置交给 [setAddressItemClickBlock] 设的回调
 */
class BatchLotAddressListAdapter : BaseQuickAdapter<BulkAddressBean, BaseViewHolder>(R.layout.bulk_address_item_layout) {

    private var addressItemClickBlock: ((BulkAddressBean, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { addressItemClickBlock?.invoke(it, position) }
        }
    }

    fun setAddressItemClickBlock(block: (BulkAddressBean, Int) -> Unit) {
        addressItemClickBlock = block
    }

    override fun convert(helper: BaseViewHolder, item: BulkAddressBean) {
        helper.setText(R.id.tv_bulk_address, item.address)
    }
}
