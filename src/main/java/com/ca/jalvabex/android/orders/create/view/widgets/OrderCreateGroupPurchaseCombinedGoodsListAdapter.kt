/*
 * Shows group-purchase combined products in a RecyclerView list, with add and reduce controls on
 * each row. The adapter diffs submitted lists by product id plus group merchant id. For a changed
 * item it builds a Bundle holding only the changed text fields, so Holder.updateViewWithPayload
 * refreshes just those views; without a payload, Holder.onBindView redraws every field. Taps on
 * add, reduce or the whole row go to the listener set through setProductAdapterSelectListener,
 * which receives the row's current item at tap time. The diff callback and the Holder share the
 * companion constants as Bundle keys, so the two must stay in step.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateGroupPurchaseCombinedItemLayoutBinding
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.create.GroupPurchaseCombinedProductModel

class OrderCreateGroupPurchaseCombinedGoodsListAdapter :
    ListAdapter<GroupPurchaseCombinedProductModel, OrderCreateGroupPurchaseCombinedGoodsListAdapter.Holder>(object :
        DiffUtil.ItemCallback<GroupPurchaseCombinedProductModel>() {
        /**
         * Identity needs both ids to match: the same productId under a different groupMerchantId
         * counts as a different row, so DiffUtil removes and inserts it instead of updating it.
         */
        override fun areItemsTheSame(
            oldItem: GroupPurchaseCombinedProductModel,
            newItem: GroupPurchaseCombinedProductModel,
        ): Boolean {
            return oldItem.productId == newItem.productId && oldItem.groupMerchantId == newItem.groupMerchantId
        }

        /**
         * Compares every displayed field, including count, limit and productType; any difference
         * makes DiffUtil treat the row as changed and ask getChangePayload for a payload.
         */
        override fun areContentsTheSame(
            oldItem: GroupPurchaseCombinedProductModel,
            newItem: GroupPurchaseCombinedProductModel,
        ): Boolean {
            return oldItem.merchantName == newItem.merchantName &&
                    oldItem.productName == newItem.productName &&
                    oldItem.productPhoto == newItem.productPhoto &&
                    oldItem.discount == newItem.discount && oldItem.price == newItem.price &&
                    oldItem.originPrice == newItem.originPrice && oldItem.count == newItem.count &&
                    oldItem.limit == newItem.limit && oldItem.productType == newItem.productType
        }

        /**
         * Only changed string fields go into the Bundle, keyed by the companion constants. Count,
         * limit and productType are never added, so when only they differ (say count goes from 1
         * to 2) the bundle stays empty, null is returned, and the row is redrawn through the full
         * onBindView path.
         */
        override fun getChangePayload(
            oldItem: GroupPurchaseCombinedProductModel,
            newItem: GroupPurchaseCombinedProductModel,
        ): Any? {
            val bundle = Bundle()
            if (oldItem.merchantName != newItem.merchantName) {
                bundle.putString(MERCHANT_NAME, newItem.merchantName)
            }
            if (oldItem.productPhoto != newItem.productPhoto) {
                bundle.putString(PRODUCT_PHOTO, newItem.productPhoto)
            }
            if (oldItem.productName != newItem.productName) {
                bundle.putString(PRODUCT_NAME, newItem.productName)
            }
            if (oldItem.price != newItem.price) {
                bundle.putString(PRODUCT_PRICE, newItem.price)
            }
            if (oldItem.originPrice != newItem.originPrice) {
                bundle.putString(PRODUCT_ORIGIN_PRICE, newItem.originPrice)
            }
            if (oldItem.discount != newItem.discount) {
                bundle.putString(PRODUCT_DISCOUNT, newItem.discount)
            }


            return if (bundle.isEmpty) null else bundle
        }
    }) {

    // Stays null until setProductAdapterSelectListener is called; the safe calls in Holder drop
    // any taps made before then.
    private var mOnItemSelectListener: OnItemSelectListener? = null
    var shouldAddGoods: Boolean = true

    fun setProductAdapterSelectListener(listener: OnItemSelectListener) {
        mOnItemSelectListener = listener
    }


    interface OnItemSelectListener {
        fun onProductAdd(data: GroupPurchaseCombinedProductModel)
        fun onProductReduce(data: GroupPurchaseCombinedProductModel)
        fun onProduceItemClick(data: GroupPurchaseCombinedProductModel, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            OrderCreateGroupPurchaseCombinedItemLayoutBinding.inflate(parent.context.inflater,
                parent,
                false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // An empty payload list means a normal bind or a null payload, so every field is redrawn.
        // Otherwise each Bundle is applied in order and any non-Bundle payload is skipped.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is Bundle) {
                    holder.updateViewWithPayload(payload)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = currentList[position]
        holder.onBindView(item)
    }


    companion object {
        /**
         * These keys are written by getChangePayload and read by Holder.updateViewWithPayload;
         * renaming one side alone leaves that field unrefreshed on partial binds.
         */
        private const val MERCHANT_NAME = "merchant_name"
        private const val PRODUCT_PHOTO = "product_photo"
        private const val PRODUCT_NAME = "product_name"
        private const val PRODUCT_DISCOUNT = "product_discount"
        private const val PRODUCT_PRICE = "product_price"
        private const val PRODUCT_ORIGIN_PRICE = "product_origin_price"
        private const val PRODUCT_TYPE = "product_type"
        private const val PRODUCT_ADDED_COUNT = "product_added_count"
        private const val PRODUCT_ADDED_LIMIT = "product_added_limit"
    }

    inner class Holder(private val viewBinding: OrderCreateGroupPurchaseCombinedItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Built on first use and then reused each time this holder shows the type label. Radii
         * come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
         * top-left and bottom-right corners are rounded.
         */
        private val productTypeBg by lazy {
            shapeDrawable {
                val cornerSize = 6f.dp2px()
                setColor(viewBinding.root.context.getCompatColor(R.color.common_color_51B3F7))
                setCornerRadii(floatArrayOf(cornerSize,
                    cornerSize,
                    0f,
                    0f,
                    cornerSize,
                    cornerSize,
                    0f,
                    0f))
            }
        }

        init {
            // The position is looked up when the tap happens rather than captured at bind time, so
            // the callback gets the item shown now. NO_POSITION, for a row being removed or not
            // yet laid out, drops the tap.
            viewBinding.ivProductAdd.onNoDoubleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    mOnItemSelectListener?.onProductAdd(getItem(pos))
                }
            }
            viewBinding.ivProductReduce.onNoDoubleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    mOnItemSelectListener?.onProductReduce(getItem(pos))
                }
            }
            viewBinding.root.onNoDoubleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    mOnItemSelectListener?.onProduceItemClick(getItem(pos),
                        pos)
                }
            }

            // These backgrounds do not depend on item data, so they are set once per holder
            // instead of on every bind.
            viewBinding.root.background = shapeDrawable {
                setCornerRadius(8f.dp2px())
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F9F9F9))
            }

            // Only the top-right and bottom-left corners get the 6dp radius.
            viewBinding.llProductCornerLayout.background = shapeDrawable{
                shape = GradientDrawable.RECTANGLE
                setCornerRadii(floatArrayOf(0f,
                    0f,
                    6f.dp2px(),
                    6f.dp2px(),
                    0f,
                    0f,
                    6f.dp2px(),
                    6f.dp2px()))
                setColor(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_FFEEEB))
            }
        }

        /**
         * Applies only the keys present in the bundle. Each one uses the same updater as
         * onBindView, so a partial bind and a full bind render a field the same way.
         */
        fun updateViewWithPayload(payload: Bundle) {
            if (payload.containsKey(MERCHANT_NAME)) {
                updateMerchantName(payload.getString(MERCHANT_NAME))
            }
            if (payload.containsKey(PRODUCT_PHOTO)) {
                updateProductPhoto(payload.getString(PRODUCT_PHOTO))
            }
            if (payload.containsKey(PRODUCT_NAME)) {
                updateProductName(payload.getString(PRODUCT_NAME))
            }
            if (payload.containsKey(PRODUCT_DISCOUNT)) {
                updateProductDiscountCorner(payload.getString(PRODUCT_DISCOUNT))
            }
            if (payload.containsKey(PRODUCT_PRICE)) {
                updateProductPrice(payload.getString(PRODUCT_PRICE))
            }
            if (payload.containsKey(PRODUCT_ORIGIN_PRICE)) {
                updateProductOriginPrice(payload.getString(PRODUCT_ORIGIN_PRICE))
            }
            // Count and limit are read together, and Bundle.getInt returns 0 for a missing limit
            // key.
            if (payload.containsKey(PRODUCT_ADDED_COUNT)) {
                updateProductAddedCount(payload.getInt(PRODUCT_ADDED_COUNT),
                    payload.getInt(PRODUCT_ADDED_LIMIT))
            }
            if (payload.containsKey(MERCHANT_NAME)) {
                updateMerchantName(payload.getString(MERCHANT_NAME))
            }
            if (payload.containsKey(PRODUCT_TYPE)) {
                updateProductTypeCorner(payload.getString(PRODUCT_TYPE))
            }
        }

        /**
         * Sets every field whatever its earlier state, because a recycled holder keeps whatever
         * the previous item left in its views.
         */
        fun onBindView(data: GroupPurchaseCombinedProductModel) {
            updateProductPhoto(data.productPhoto)
            updateProductDiscountCorner(data.discount)
            updateProductName(data.productName)
            updateProductPrice(data.price)
            updateProductOriginPrice(data.originPrice)
            updateProductAddedCount(data.count, data.limit)
            updateMerchantName(data.merchantName)
            updateProductTypeCorner(data.productType)
        }

        private fun updateProductTypeCorner(productType: String?) {
            viewBinding.tvProductType.apply {
                // Only the Local type shows the label. Any other value, including null, sets GONE
                // so the label takes no space.
                if (productType == ProductType.Local.type) {
                    visibility = View.VISIBLE
                    background = productTypeBg
                    text = context.getString(R.string.order_create_group_purchase_combined_product_type)

                } else {
                    visibility = View.GONE
                }
            }
        }

        private fun updateMerchantName(merchantName: String?) {
            viewBinding.tvMerchantName.text = merchantName
        }

        private fun updateProductPhoto(productPhoto: String?) {
            viewBinding.ivProductPhoto.loadThumbnail(productPhoto,
                placeHolder = R.drawable.common_icon_recommend_goods_default,
                error = R.drawable.common_icon_recommend_goods_default)
        }

        private fun updateProductDiscountCorner(productDiscount: String?) {
            // The discount badge is hidden when the text is null, empty or blank, but the text is
            // assigned either way.
            viewBinding.llProductCornerLayout.visibility = if (productDiscount.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            viewBinding.tvProductCorner.text = productDiscount
        }

        private fun updateProductName(productName: String?) {
            viewBinding.tvProductName.text = productName
        }

        private fun updateProductPrice(price: String?) {
            viewBinding.tvProductPrice.text = price
            // The price unit comes from the shared ApplicationMemory instance on each call, not
            // from the item.
            viewBinding.tvProductPriceUnit.text = ApplicationMemory.getInstance().priceUnit
        }

        fun updateProductOriginPrice(originPrice: String?) {
            viewBinding.tvGoodsDashPrice.text = originPrice
        }

        /**
         * Three states. At or over the limit (count 3, limit 3), count and reduce stay visible but
         * add is unclickable and shows the unselected icon. Below the limit with a count above 0
         * (count 2), all controls show and add is enabled. A count of 0 or null hides count and
         * reduce. A null limit never caps.
         */
        private fun updateProductAddedCount(count: Int?, limit: Int?) {
            val count = count ?: 0
            viewBinding.tvProductCount.text = "$count"
            if (limit != null && count >= limit) {
                viewBinding.tvProductCount.visibility = View.VISIBLE
                viewBinding.ivProductReduce.visibility = View.VISIBLE
                viewBinding.ivProductAdd.isClickable = false
                viewBinding.ivProductAdd.setImageResource(R.drawable.common_goods_reduce_btn_unselected_icon)
            } else {
                if (count > 0) {
                    viewBinding.tvProductCount.visibility = View.VISIBLE
                    viewBinding.ivProductReduce.visibility = View.VISIBLE
                    viewBinding.ivProductAdd.isClickable = true
                    viewBinding.ivProductAdd.setImageResource(R.drawable.common_goods_add_btn_selected_icon)
                } else {
                    viewBinding.tvProductCount.visibility = View.GONE
                    viewBinding.ivProductReduce.visibility = View.GONE
                    viewBinding.ivProductAdd.isClickable = true
                    viewBinding.ivProductAdd.setImageResource(R.drawable.common_goods_add_btn_selected_icon)
                }
            }
        }
    }
}
