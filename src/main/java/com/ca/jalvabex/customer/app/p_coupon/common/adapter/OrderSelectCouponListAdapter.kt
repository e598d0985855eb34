package com.ca.jalvabex.customer.app.p_coupon.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.coupon.databinding.OrderSelectCouponDeityPackItemLayoutBinding
import ca.jalvabex.android.coupon.databinding.OrderSelectCouponTitleItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemNameAndPriceCardModel
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemRuleAndButtonCardModel
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemRuleAndButtonCardView
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.OrderDeityPackAdapter
import com.ca.jalvabex.customer.databinding.CouponListItemV2Binding
import com.ca.jalvabex.model.coupon.Coupon

/**
 * 下单选择优惠券列表：优惠券行（viewType 1）、标题行（viewType 7，title to 数量文案）、神券包行（viewType 10）。
 * 同一时间最多选中一张券（按 id + typeName 识别）和一个券包（packageId）。
 */
class OrderSelectCouponListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 神券包行中某个券包被点击
     */
    interface OnDeityPackItemClickListener {
        fun onDeityPackItemClick(packageModel: PackagesModel)
    }

    /**
     * The live backing list: callers may insert or replace rows and then notify.
     */
    val data: MutableList<CouponViewTypeBean> = mutableListOf()

    private var selectedCoupon: Coupon? = null
    private var selectedCouponPackageId: String? = null

    private var itemButtonClickListener: ((Coupon) -> Unit)? = null
    private var itemSelectedListener: ((Coupon) -> Unit)? = null
    private var deityPackItemClickListener: OnDeityPackItemClickListener? = null

    fun setOnOrderCouponItemButtonClickListener(listener: (Coupon) -> Unit) {
        itemButtonClickListener = listener
    }

    fun setOnOrderCouponItemSelectedListener(listener: (Coupon) -> Unit) {
        itemSelectedListener = listener
    }

    fun setOnDeityPackItemClickListener(listener: OnDeityPackItemClickListener) {
        deityPackItemClickListener = listener
    }

    fun getSelectedCoupon(): Coupon? = selectedCoupon

    fun getSelectedCouponPackageId(): String? = selectedCouponPackageId

    fun setNewData(newData: List<CouponViewTypeBean>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Selecting a coupon replaces the previous selection; unselecting clears it only when it is
     * that coupon.
     */
    fun setCouponSelected(coupon: Coupon, isSelected: Boolean) {
        if (isSelected) {
            selectedCoupon = coupon
        } else if (isSameCoupon(selectedCoupon, coupon.id, coupon.typeName)) {
            selectedCoupon = null
        }
        notifyDataSetChanged()
    }

    /**
     * Resolves the selection against a list before it is shown: the coupon with this id and type
     * name (none when absent) and the given package.
     */
    fun setCouponSelected(
        list: List<CouponViewTypeBean>?,
        couponPackageId: String?,
        selectedCouponId: String?,
        selectedCouponTypeName: String?
    ) {
        selectedCouponPackageId = couponPackageId
        selectedCoupon = list?.firstOrNull {
            isSameCoupon(it.data, selectedCouponId, selectedCouponTypeName)
        }?.data
    }

    /**
     * Tapping the selected package again unselects it. Package ids are kept as strings, the form
     * the order request carries them in.
     */
    fun setCouponPackageSelected(packageId: String?) {
        selectedCouponPackageId = if (packageId == selectedCouponPackageId) null else packageId
        notifyDataSetChanged()
    }

    private fun isSameCoupon(coupon: Coupon?, couponId: String?, typeName: String?): Boolean {
        return coupon != null && couponId != null && coupon.id == couponId && coupon.typeName == typeName
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CouponViewTypeBean.ORDER_SELECT_TITLE -> TitleHolder(
                OrderSelectCouponTitleItemLayoutBinding.inflate(parent.context.inflater, parent, false)
            )
            DEITY_PACK -> DeityPackHolder(
                OrderSelectCouponDeityPackItemLayoutBinding.inflate(parent.context.inflater, parent, false)
            )
            else -> CouponHolder(CouponListItemV2Binding.inflate(parent.context.inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (holder) {
            is TitleHolder -> holder.bind(item)
            is DeityPackHolder -> holder.bind(item)
            is CouponHolder -> item.data?.let { holder.bind(it) }
        }
    }

    inner class CouponHolder(val viewBinding: CouponListItemV2Binding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.cardRuleButtonLayout.setCouponsItemButtonClickListener(
                object : CouponListItemRuleAndButtonCardView.OnCouponsItemButtonClickListener {
                    override fun onClick(coupon: Coupon) {
                        itemButtonClickListener?.invoke(coupon)
                    }
                })
            viewBinding.clCouponContent.onNoDoubleClickListener {
                val coupon = data.getOrNull(absoluteAdapterPosition)?.data ?: return@onNoDoubleClickListener
                // A coupon that can't be used goes through the button flow, which tells why.
                if (coupon.isCouponCanUse) {
                    itemSelectedListener?.invoke(coupon)
                } else {
                    itemButtonClickListener?.invoke(coupon)
                }
            }
        }

        fun bind(coupon: Coupon) {
            val isSelected = isSameCoupon(selectedCoupon, coupon.id, coupon.typeName)
            viewBinding.cardNamePriceView.updateViewWithData(
                CouponListItemNameAndPriceCardModel(coupon, isSelected, enableSelected = true)
            )
            viewBinding.cardRuleButtonLayout.updateViewWithData(
                CouponListItemRuleAndButtonCardModel(coupon, enableSelected = true)
            )
            viewBinding.cardNotUseReasonLayout.updateViewWithData(coupon)
        }
    }

    inner class TitleHolder(val viewBinding: OrderSelectCouponTitleItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: CouponViewTypeBean) {
            viewBinding.tvTitle.text = item.orderSelectTitle?.first
            viewBinding.tvCount.text = item.orderSelectTitle?.second
        }
    }

    inner class DeityPackHolder(val viewBinding: OrderSelectCouponDeityPackItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private val packAdapter = OrderDeityPackAdapter()

        init {
            viewBinding.rvDeityPacks.layoutManager =
                LinearLayoutManager(viewBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.rvDeityPacks.adapter = packAdapter
            packAdapter.setOnItemClickListener { _, _, position ->
                packAdapter.getItem(position)?.let { deityPackItemClickListener?.onDeityPackItemClick(it) }
            }
        }

        fun bind(item: CouponViewTypeBean) {
            val model = item.deityPackModel
            viewBinding.tvDeityPackTitle.text = model?.title
            val packages = model?.packages?.filterNotNull().orEmpty()
            // The selection shown is the adapter's selected package id.
            packages.forEach { it.selected = it.packageId != null && it.packageId.toString() == selectedCouponPackageId }
            packAdapter.submitList(packages)
        }
    }

    companion object {
        /**
         * View type of the deity pack row.
         */
        const val DEITY_PACK = 10

        /**
         * Row types OrderSelectCouponActivity's item decoration tells apart (group, package, package
         * parent, order coupon, normal). This list builds none of them (its rows are coupon 1,
         * title 7, deity pack 10), so each is a value no row type and no adapter position (never
         * below -1) takes, and the decoration gives every row here its default insets.
         */
        const val ITEM_TYPE_GROUP = -2
        const val ITEM_TYPE_PACKAGE = -3
        const val ITEM_TYPE_TOP_PACKAGE_PARENT = -4
        const val ITEM_TYPE_ORDER_COUPON = -5
        const val ITEM_TYPE_NORMAL = -6
    }
}
