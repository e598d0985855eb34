package com.ca.jalvabex.customer.app.setting.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds each contact row to item_contact_way: its title and its content (a number, an id to copy
 * or a link's text).
 */
class ContactWayV2Adapter(data: MutableList<ContactWayV2BeanItem>) :
    BaseQuickAdapter<ContactWayV2BeanItem, BaseViewHolder>(R.layout.item_contact_way, data) {

    override fun convert(helper: BaseViewHolder, item: ContactWayV2BeanItem) {
        helper.setText(R.id.tv_title_contact_way, item.title)
        helper.setText(R.id.tv_number_contact_way, item.content)
    }
}
