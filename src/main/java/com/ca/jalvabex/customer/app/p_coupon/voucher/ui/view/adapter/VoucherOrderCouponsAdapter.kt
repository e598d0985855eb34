package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.couponsV2.module.getVoucherTagInfo
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedType
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedUIModuleBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderTitleBean
import com.ca.jalvabex.customer.databinding.VoucherItemListLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemOrderSelectedPackageTitleLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice

/**
 * 代金券 Adapter of the order voucher page: the coupon title row and the coupon rows. At most one
 * coupon row is selected; tapping a usable coupon selects it (or clears it when it was selected)
 * and clears the others.
 */
class VoucherOrderCouponsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val couponsList = ArrayList<VoucherOrderSelectedUIModuleBean>()

    /**
     * The live backing list, not a copy: the page edits it in place and then notifies.
     */
    val data: List<VoucherOrderSelectedUIModuleBean>
        get() = couponsList

    /**
     * The list is copied but the beans are not, so selection changes show up in the caller's
     * objects.
     */
    fun setNewData(couponsList: List<VoucherOrderSelectedUIModuleBean>) {
        this.couponsList.clear()
        this.couponsList.addAll(couponsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = couponsList.size

    override fun getItemViewType(position: Int): Int = couponsList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VoucherOrderSelectedType.COUPON_TITLE_TYPE.type) {
            return CouponTitleHolder(
                VoucherItemOrderSelectedPackageTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false)
            )
        }
        return CouponHolder(VoucherItemListLayoutBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (couponsList.checkPosition(position)) {
            when (holder) {
                is CouponTitleHolder -> holder.onBindViewHolder(couponsList[position].getCouponTitleBean())
                is CouponHolder -> holder.onBindViewHolder(couponsList[position])
            }
        }
    }

    /**
     * Selects [bean] alone among the coupon rows, or clears it when it was selected.
     */
    private fun toggleCouponSelected(bean: VoucherOrderSelectedUIModuleBean) {
        val selected = !bean.isSelectedTrue()
        couponsList.forEach {
            if (it.isCouponType()) {
                it.isSelected = false
            }
        }
        bean.isSelected = selected
        notifyDataSetChanged()
    }

    inner class CouponTitleHolder(private val viewBinding: VoucherItemOrderSelectedPackageTitleLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(bean: VoucherOrderTitleBean?) {
            viewBinding.tvVoucherItemTitleName.text = bean?.title?.getFTHtmlFormatValue()
            viewBinding.tvVoucherItemTitleDesc.text = bean?.desc
        }
    }

    inner class CouponHolder(private val viewBinding: VoucherItemListLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(bean: VoucherOrderSelectedUIModuleBean) {
            val coupon = bean.getCouponBean() ?: return
            viewBinding.tvVoucherListTag.text = coupon.card?.getVoucherTagInfo(viewBinding.root.context)
            viewBinding.ivVoucherListPhoto.loadThumbnail(
                coupon.restaurant?.logo,
                options = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.tvVoucherListInfo.text = coupon.restaurant?.restaurantName
            viewBinding.tvVoucherListDesc.initCouponExpireTime(coupon)
            viewBinding.tvVoucherListPrice.text =
                getEstimatePrice(ApplicationMemory.getInstance().priceUnit, coupon.card?.fixedDisplay, 16, 24)
            viewBinding.tvVoucherListDiscount.text = coupon.card?.ruleString
            viewBinding.clVoucherListRule.visibility = View.GONE
            // The row itself is the choice here, so the "use" button of the voucher list is hidden.
            viewBinding.tvVoucherListToUse.visibility = View.GONE
            viewBinding.root.isSelected = bean.isSelectedTrue()
            // Unusable coupons are shown dimmed and cannot be chosen.
            viewBinding.root.alpha = if (coupon.isCouponCanUse) 1f else 0.5f
            viewBinding.root.onNoDoubleClickListener {
                if (coupon.isCouponCanUse) {
                    toggleCouponSelected(bean)
                }
            }
        }
    }
}
