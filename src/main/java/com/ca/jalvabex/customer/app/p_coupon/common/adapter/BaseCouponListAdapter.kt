/*
 * Shows coupon cards in a RecyclerView, each row holding a name/price card, a rule/button card and
 * a not-usable-reason card. The adapter owns a mutable list of CouponViewTypeBean. setNewData
 * replaces that list and addData appends to it, and both redraw the whole list. Each CouponHolder
 * sets its click listeners once, when it is created, and finds the clicked coupon from its current
 * position. Binding fills the three cards and then styles the row from the coupon's usability and
 * item type. Row clicks and button clicks both reach the same OnCouponItemClickListener.
 */
package com.ca.jalvabex.customer.app.p_coupon.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemNameAndPriceCardModel
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemRuleAndButtonCardModel
import com.ca.jalvabex.customer.databinding.CouponListItemV2Binding
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.backgroundResource

open class BaseCouponListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Protected so subclasses can use it; every callback indexes into it by position, and
     * setNewData and addData follow each change with notifyDataSetChanged.
     */
    protected var dataList = mutableListOf<CouponViewTypeBean>()
    var listener: OnCouponItemClickListener? = null

    /**
     * viewType is ignored: every row gets a CouponHolder, whatever getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponHolder(
            CouponListItemV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row whose bean has no coupon is not bound; the cast holds because onCreateViewHolder
        // only creates CouponHolder.
        dataList[position].data?.let {
            (holder as CouponHolder).onBindViewHolder(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    /**
     * Returns dataList itself as a read-only List, not a copy, so it reflects later setNewData and
     * addData calls.
     */
    val data: List<CouponViewTypeBean>
        get() = dataList

    fun setNewData(newData: List<CouponViewTypeBean>) {
        // Copying first keeps this working when newData is dataList itself, e.g.
        // setNewData(adapter.data); without the copy, clear() would also empty the source and the
        // list would stay empty.
        val copy = newData.toList()
        dataList.clear()
        dataList.addAll(copy)
        notifyDataSetChanged()
    }

    fun addData(data: MutableList<CouponViewTypeBean>?) {
        // A null list adds nothing but still triggers a full redraw.
        dataList.addAll(data ?: mutableListOf())
        notifyDataSetChanged()
    }

    fun setCouponsItemClickListener(listener: OnCouponItemClickListener?) {
        this.listener = listener
    }

    open inner class CouponHolder(val viewBinding: CouponListItemV2Binding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Listeners are attached once per holder, not on every bind, so the row listener below
            // must look up its coupon at click time rather than capture one.
            viewBinding.cardRuleButtonLayout.setCouponsItemButtonClickListener { coupon ->
                listener?.onItemClick(coupon)
            }
            viewBinding.clCouponContent.onNoDoubleClickListener {
                // absoluteAdapterPosition is read when the click happens; getOrNull turns
                // NO_POSITION (-1), e.g. a row being removed, into null, so no click is reported.
                val data = absoluteAdapterPosition.let { data.getOrNull(it)?.data }
                data?.let {
                    listener?.onItemClick(it)
                }
            }
        }

        /**
         * Order matters: initItemStyle reads the visibility of the rule/button and
         * not-usable-reason cards, so it must run after both are updated.
         */
        open fun onBindViewHolder(coupon: Coupon) {
            with(viewBinding) {
                //初始化名称/价格模块
                initCardNamePriceView(coupon)
                //初始化规则/按钮模块
                initCardRuleButtonView(coupon)
                //初始化不可使用原因模块
                cardNotUseReasonLayout.updateViewWithData(coupon)
                //初始化不同type的样式
                initItemStyle(viewBinding, coupon)
            }
        }

        open fun initCardRuleButtonView(coupon: Coupon) {
            viewBinding.cardRuleButtonLayout.updateViewWithData(
                CouponListItemRuleAndButtonCardModel(
                    data = coupon
                )
            )
        }

        /**
         * Always passes isSelected = false; subclasses can override this method to show another
         * selection state.
         */
        open fun initCardNamePriceView(coupon: Coupon) {
            viewBinding.cardNamePriceView.updateViewWithData(
                CouponListItemNameAndPriceCardModel(
                    data = coupon,
                    isSelected = false
                )
            )
        }

        /**
         * Each visibility is set on every bind because holders are recycled; the bottom layer is
         * reset to GONE so that only the deity-pack branch can show it again.
         */
        fun initItemStyle(viewBinding: CouponListItemV2Binding, coupon: Coupon) {
            //优惠券不可使用蒙层区域
            viewBinding.couponCoverShadow.visibility =
                if (coupon.isCouponCanUse) View.GONE else View.VISIBLE
            //规则按钮模块蒙层区域
            viewBinding.ruleCoverShadow.visibility =
                if (coupon.isCouponCanUse && viewBinding.cardRuleButtonLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            //底部叠加态
            viewBinding.ivBottomSuperpositionBg.visibility = View.GONE
            // Type styling applies when the coupon is usable or no reason card is visible; an
            // unusable coupon with its reason card showing gets the normal background and the
            // EAEAEA dash line.
            if (coupon.isCouponCanUse || viewBinding.cardNotUseReasonLayout.visibility != View.VISIBLE) {
                when {
                    // Branches are tried in order, so a coupon flagged both as VIP style and as a
                    // deity pack gets the VIP style.
                    coupon.couponItemType?.isVipCouponStyle == true ||
                            coupon.couponItemType?.isBuyVipCouponStyle == true -> {
                        with(viewBinding) {
                            clCouponCardView.backgroundResource = R.drawable.coupon_list_vip_item_bg_shape
                            dashLine.setDashDividerColor(
                                ContextCompat.getColor(
                                    viewBinding.root.context,
                                    R.color.common_color_EFBF95
                                )
                            )
                        }
                    }
                    coupon.couponItemType?.isDeityPack == true -> {
                        //神包优惠券
                        with(viewBinding) {
                            clCouponCardView.backgroundResource = R.drawable.coupon_list_deity_pack_item_bg_shape
                            dashLine.setDashDividerColor(
                                ContextCompat.getColor(
                                    viewBinding.root.context,
                                    R.color.color_EAEAEA
                                )
                            )
                            // A card quantity of 2 shows the stacked bottom layer; a quantity of 1
                            // leaves it hidden.
                            ivBottomSuperpositionBg.visibility =
                                if (coupon.card?.quantity.toInt2() > 1) View.VISIBLE else View.GONE
                        }
                    }
                    coupon.couponItemType?.isCouponPackageStyle == true -> {
                        with(viewBinding) {
                            clCouponCardView.backgroundResource = R.drawable.coupon_list_package_item_bg_shape
                            dashLine.setDashDividerColor(
                                ContextCompat.getColor(
                                    viewBinding.root.context,
                                    R.color.common_color_F4CDCD
                                )
                            )
                        }
                    }
                    else -> {
                        //普通优惠券
                        with(viewBinding) {
                            clCouponCardView.backgroundResource = R.drawable.coupon_list_normal_item_bg_shape
                            dashLine.setDashDividerColor(
                                ContextCompat.getColor(
                                    viewBinding.root.context,
                                    R.color.color_EAEAEA
                                )
                            )
                        }
                    }
                }
            } else {
                with(viewBinding) {
                    clCouponCardView.backgroundResource = R.drawable.coupon_list_normal_item_bg_shape
                    dashLine.setDashDividerColor(
                        ContextCompat.getColor(
                            viewBinding.root.context,
                            R.color.color_EAEAEA
                        )
                    )
                }
            }

        }
    }
}
