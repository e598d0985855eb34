/*
 * Shows a mixed list of super coupons and daily boost entries, choosing a view type from each
 * item's subclass and creating the matching holder view. Each holder wires its view's click
 * callbacks once, at creation, to the adapter's stored blocks. Because the blocks are read at
 * click time, setters called after holders exist still take effect. Clicks report the holder's
 * bindingAdapterPosition at the moment of the click.
 */
package com.ca.jalvabex.coupon.supers.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.getSafeValue

import com.ca.jalvabex.coupon.supers.widgets.SuperCouponBoostView
import com.ca.jalvabex.coupon.supers.widgets.SuperCouponNormalView
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.SuperCouponListItemData

class SuperCouponListAdapter : ListAdapter<SuperCouponListItemData, RecyclerView.ViewHolder>(
    superCouponDiffCallbackImpl2
) {

    companion object {
        const val VIEW_TYPE_SUPER_COUPON = 0
        const val VIEW_TYPE_DAILY_BOOST = 1
    }

    fun getData(): List<SuperCouponListItemData> {
        return currentList
    }

    /**
     * Shared by both holder types for coupon clicks; while null, those clicks are ignored.
     */
    private var mUseCouponBlock: ((Int, Coupon) -> Unit)? = null

    /**
     * Receives the position and the string supplied by the boost view; while null, boost clicks
     * are ignored.
     */
    private var mDailyBoostClickBlock: ((Int, String) -> Unit)? = null

    fun setUseCouponBlock(useCouponBlock: ((Int, Coupon) -> Unit)?) {
        mUseCouponBlock = useCouponBlock
    }

    fun setDailyBoostClickBlock(block: ((Int, String) -> Unit)?) {
        mDailyBoostClickBlock = block
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a new item subclass requires a branch here.
        return when (currentList[position]) {
            is SuperCouponListItemData.SuperCouponItemData -> VIEW_TYPE_SUPER_COUPON
            is SuperCouponListItemData.DailyBoostItemData -> VIEW_TYPE_DAILY_BOOST
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_DAILY_BOOST gets a SuperCouponHolder.
        return if (viewType == VIEW_TYPE_DAILY_BOOST) {
            DailyBoostHolder(
                SuperCouponBoostView(
                    parent.context
                )
            )
        } else {
            SuperCouponHolder(
                SuperCouponNormalView(
                    parent.context
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts rely on each holder having been created for the view type derived from that
        // item's class.
        if (holder is SuperCouponHolder) {
            holder.onBind(currentList[position] as SuperCouponListItemData.SuperCouponItemData)
        } else if (holder is DailyBoostHolder) {
            holder.onBind(currentList[position] as SuperCouponListItemData.DailyBoostItemData)
        }
    }

    inner class SuperCouponHolder(val view: SuperCouponNormalView) :
        RecyclerView.ViewHolder(view) {
        init {
            view.setOnUserCouponClickBlock {
                // The position is read at click time, not at bind time, so it follows later list
                // changes.
                val currentPosition = this.bindingAdapterPosition
                (getData().getSafeValue(currentPosition) as? SuperCouponListItemData.SuperCouponItemData)?.let {
                    mUseCouponBlock?.invoke(currentPosition, it.coupon)
                }
            }
        }

        fun onBind(data: SuperCouponListItemData.SuperCouponItemData) {
            view.updateViewWithData(data.coupon)
        }
    }

    inner class DailyBoostHolder(val view: SuperCouponBoostView) :
        RecyclerView.ViewHolder(view) {
        init {
            // Unlike SuperCouponHolder, the coupon comes straight from the view and the position
            // is passed without a list lookup.
            view.setUseCouponClickBlock {
                mUseCouponBlock?.invoke(this.bindingAdapterPosition, it)
            }
            view.setDailyBoostClickBlock {
                mDailyBoostClickBlock?.invoke(this.bindingAdapterPosition, it)
            }
        }

        fun onBind(data: SuperCouponListItemData.DailyBoostItemData) {
            view.updateViewWithData(data.dailyBoost)
        }
    }
}
