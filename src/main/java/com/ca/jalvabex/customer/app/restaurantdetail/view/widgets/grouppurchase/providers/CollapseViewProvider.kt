/*
 * Binds the collapse rows of a multi-type list to a GroupPurchaseCollapseView. When a row's view
 * is opened or closed, it passes the new state and that row's productListTag to the one listener
 * registered through setListener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import android.view.View

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.CollapseChangedListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.CollapseViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseCollapseView
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class CollapseViewProvider : BaseItemProvider<MultipleViewListModel, BaseViewHolder>() {
    private var listener: OnCollapseChangedListener? = null

    companion object{
        const val BILL_COUPON_POSITION = -1
    }
    /**
     * The adapter compares this value with each item's type to choose this provider for
     * TYPE_COLLAPSE rows.
     */
    override fun viewType(): Int {
        return MultipleViewType.TYPE_COLLAPSE.type
    }

    override fun layout(): Int {
        return R.layout.item_group_purchase_collapse_view
    }

    /**
     * If data or its collapseModel is null, nothing is set, so the reused view is left as it was.
     */
    override fun convert(helper: BaseViewHolder, data: MultipleViewListModel?, position: Int) {

        data?.let {
            data.collapseModel?.let { collapseModel: CollapseViewModel ->
                val collapseView = helper.getView<GroupPurchaseCollapseView>(R.id.cus_collapse_view)
                collapseView.setData(collapseModel)
                // A new callback is made on every bind and holds this bind's data, so the tag it
                // reports is that of the row bound here.
                collapseView.setOnCollapseChangedListener(object :CollapseChangedListener{
                    override fun onCollapseChanged(opened: Boolean) {
                        // The listener field is read when the change happens, not at bind time, so
                        // a later setListener still reaches rows bound before it; if no listener
                        // is set, the change is dropped.
                        listener?.onCollapseChanged(opened,data.productListTag)
                    }

                })
            }


        }

    }

    override fun createViewHolder(baseViewHolder: View): BaseViewHolder {
        return BaseViewHolder(baseViewHolder)
    }

    /**
     * Only one listener is kept, and each call replaces the one before.
     */
    fun setListener(listener: OnCollapseChangedListener){
        this.listener = listener
    }

}
