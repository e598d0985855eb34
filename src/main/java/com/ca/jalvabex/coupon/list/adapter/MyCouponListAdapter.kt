/*
 * Creates the view holders for the user's own coupon list on top of the shared coupon list
 * adapter. View type 11 gets a tappable row for invalid coupons, view type 8 gets a category title
 * row with no behaviour of its own, and every other type is left to the base adapter.
 */
package com.ca.jalvabex.coupon.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.databinding.CouponListCategoryWechatItemLayoutBinding
import ca.jalvabex.android.coupon.databinding.CouponListInvalidItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.BaseCouponListAdapter

/**
 * 我的优惠列表
 */
class MyCouponListAdapter : BaseCouponListAdapter() {


    /**
     * Each layout is inflated with attachToParent false because RecyclerView attaches the holder's
     * view itself; an unrecognised view type goes to the base adapter unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            11 -> {
                InvalidItemViewHolder(
                    CouponListInvalidItemLayoutBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }
            8 -> {
                CouponWechatCategoryTitleViewHolder(
                    CouponListCategoryWechatItemLayoutBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }


    inner class CouponWechatCategoryTitleViewHolder(val viewBinding: CouponListCategoryWechatItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    inner class InvalidItemViewHolder(val viewBinding: CouponListInvalidItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // The handler is set once when the holder is created, not on every bind, and the safe
            // call means a tap does nothing while no listener is set.
            viewBinding.root.onNoDoubleClickListener {
                listener?.onInvalidItemClick()
            }
        }

    }


}
