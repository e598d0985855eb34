package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemTitleLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getViewStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsRedeemUIModuleBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.updateGoodsWithShopCart
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemGoodsItemViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.getSafePointsValue

/**
 * Adapter for the points-redeem list: rows whose type is 0 use a title layout and every other type
 * uses a goods card, and clicks on a card are forwarded to an optional OnGoodsViewClickListener.
 */
class RestaurantPointsRedeemGoodsAdapter(val commitOrder: Boolean): BaseRestaurantPointsRedeemAdapter() {
    /**
     * Backing list for every row, titles and goods alike; the row's position in this list is its
     * adapter position, and holders read it directly.
     */
    val goodsList = mutableListOf<RestaurantPointsRedeemUIModuleBean>()

    /**
     * Receives the card, reduce and add clicks; while it is null, clicks do nothing.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    /**
     * Replaces all rows with a copy of the given items; a null list leaves the adapter empty.
     */
    fun setNewData(list: List<RestaurantPointsRedeemUIModuleBean>?) {
        goodsList.clear()
        if (list != null) {
            goodsList.addAll(list)
        }
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * 更新商品列表购物车数量
     */
    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper) {
        // Updates the items in place from the cart data through updateGoodsWithShopCart, then
        // rebinds every row so the cart counts shown on the cards are refreshed.
        goodsList.updateGoodsWithShopCart(data)
        notifyDataSetChanged()
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener?) {
        goodsViewClickListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 0 gets the title layout; any other value returned by getItemViewType, not just
        // one specific number, gets a goods card.
        when (viewType) {
            0 -> {
                val viewBinding = RestaurantPointsRedeemTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return RestaurantPointsRedeemTitleHolder(viewBinding)
            }
            else -> {
                val viewBinding = RestaurantPointsRedeemGoodsItemViewLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return RestaurantPointsRedeemGoodsHolder(viewBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from the bean's type field, so the data decides whether a
        // row is a title or a goods card.
        return goodsList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding for positions that goodsList.checkPosition rejects.
        if (!goodsList.checkPosition(position)) {
            return
        }
        if (holder is RestaurantPointsRedeemTitleHolder) {
            holder.onBindViewHolder(goodsList[position], position)
        } else if (holder is RestaurantPointsRedeemGoodsHolder) {
            // The flag must be set before binding, because updateGoodsAddStatus reads it to choose
            // between the add-cart controls and the not-addable icon.
            holder.setCommitOrderFlag(commitOrder)
            holder.onBindViewHolder(goodsList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }


    /**
     * This is an inner class so it can read the adapter's goodsList and goodsViewClickListener
     * directly.
     */
    inner class RestaurantPointsRedeemGoodsHolder(private val viewBinding: RestaurantPointsRedeemGoodsItemViewLayoutBinding)
        : RecyclerView.ViewHolder(viewBinding.root), RestaurantPointsRedeemViewHolderImpl {
            /**
             * Starts as true, but the adapter overwrites it on every bind.
             */
            private var commitOrder = true
        init {
            // The rounded white card background and the grey label background are built once per
            // holder, not on each bind.
            viewBinding.root.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = dp2px(12f)
            }
            viewBinding.tvGoodPointLabel.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F5F5F5))
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = dp2px(4f)
            }
            // Set once per holder. The row is looked up through absoluteAdapterPosition when the
            // click happens, and the click is dropped when the holder no longer has a position.
            viewBinding.root.onNoDoubleClickListener { view ->
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                val goodsItem = goodsList[absoluteAdapterPosition].redeemGoods
                // Zero is passed for both extra arguments of getViewStartLocation; the result goes
                // to the listener with the click.
                val startLocation = view.getViewStartLocation(viewBinding.root.context, 0, 0)
                goodsViewClickListener?.onGoodsItemViewClick(
                        viewBinding.root,
                        goodsItem,
                        absoluteAdapterPosition,
                        startLocation)
            }
        }

        /**
         * Called by the adapter before each bind.
         */
        fun setCommitOrderFlag(commitOrder: Boolean) {
            this.commitOrder = commitOrder
        }

        override fun onBindViewHolder(
            data: RestaurantPointsRedeemUIModuleBean,
            position: Int
        ) {
            // The card is filled only when redeemGoods is non-null. The four steps write separate
            // views, so their order does not matter.
            data.redeemGoods?.apply {
                viewBinding.ivGoodsPhoto.loadThumbnail(this.photo,
                    placeHolder = R.drawable.common_goods_default_icon,
                    error = R.drawable.common_goods_default_icon)
                viewBinding.tvGoodName.text = getGoodNamesCompat(viewBinding.root.context)
                updateGoodsRedeemDesc(viewBinding, this)
                updateGoodsLabel(viewBinding, this)
                updateGoodsAddStatus(viewBinding, this, position)
            }

        }

        /**
         * 更新商品积分说明信息
         */
        private fun updateGoodsRedeemDesc(viewBinding: RestaurantPointsRedeemGoodsItemViewLayoutBinding,
                                          goodsBean: GoodsDetailsBean) {
            val goodPoint = goodsBean.pointsGap
            // With no usable points gap, the points description is hidden.
            if (goodPoint == null || !goodPoint.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvGoodPointDesc.isVisible = false
                return
            }
            viewBinding.tvGoodPointDesc.isVisible = true
            // The exchange points and the price built below are formatted into
            // restaurant_detail_redeem_points_enough.
            val pointsForSwap = goodsBean.exchangePoints?.getSafePointsValue()
            // A missing currency or dash price is replaced with an empty string. For example,
            // currency "$" and dash price "12.00" give "$12.00", which getPointDescText then
            // colours.
            val formatPrice = (goodsBean.currency ?: "") + (goodsBean.dashPrice ?: "")
            val contextCH = viewBinding.root.context
            val contentText = contextCH.getString(R.string.restaurant_detail_redeem_points_enough, pointsForSwap, formatPrice)
            viewBinding.tvGoodPointDesc.text = getPointDescText(contextCH, contentText, formatPrice)
        }

        /**
         * 更新商品积分标签
         */
        private fun updateGoodsLabel(viewBinding: RestaurantPointsRedeemGoodsItemViewLayoutBinding,
                                          goodsBean: GoodsDetailsBean) {
            // Null tags are dropped first, so when the list has any tags, the one shown is the
            // first non-null tag.
            val goodLabelBean = goodsBean.goodsTags?.filterNotNull()
            if (goodLabelBean.isNullOrEmpty()) {
                viewBinding.tvGoodPointLabel.isVisible = false
                return
            }
            val firstLabelBean = goodLabelBean.firstOrNull()
            if (firstLabelBean == null) {
                viewBinding.tvGoodPointLabel.isVisible = false
                return
            }
            viewBinding.tvGoodPointLabel.isVisible = true
            viewBinding.tvGoodPointLabel.text = firstLabelBean.title
        }

        /**
         * 将指定高亮内容设置为橙色
         */
        private fun getPointDescText(context: Context, sourceText: String, highLight: String) : SpannableStringBuilder {
            val spb = SpannableStringBuilder()
            val contentColorStr = SpannableString(sourceText)
            // Only the first occurrence of the highlight text in the source is coloured.
            val indexStart = sourceText.indexOf(highLight)
            // If the highlight is not found, the text is returned with no span.
            if (indexStart >= 0) {
                // The end index is exclusive. For example, "$12.00" found at index 8 gives a span
                // over indexes 8 to 13.
                val indexEnd = indexStart + highLight.length
                contentColorStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FF7A00)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spb.append(contentColorStr)
            return spb
        }

        /**
         * 更新商品添加状态
         */
        private fun updateGoodsAddStatus(viewBinding: RestaurantPointsRedeemGoodsItemViewLayoutBinding,
                                         goodsBean: GoodsDetailsBean,
                                         position: Int) {
            // The order of the checks sets their priority. A sold-out item shows the sold-out mask
            // and hides both controls. Otherwise, a positive points gap shows only the not-addable
            // icon. Otherwise, commitOrder decides which of the two controls is visible.
            if (goodsBean.isSellOut) {
                viewBinding.tvSoldOut.isVisible = true
                viewBinding.viewMask.isVisible = true
                viewBinding.notAddIcon.isVisible = false
                viewBinding.addCartLayout.isVisible = false
                return
            } else if (goodsBean.pointsGap.isNotNullOrEmptyOrBlank() && goodsBean.pointsGap.getSafePointsValue() > 0) {
                viewBinding.tvSoldOut.isVisible = false
                viewBinding.viewMask.isVisible = false
                viewBinding.notAddIcon.isVisible = true
                viewBinding.addCartLayout.isVisible = false
                return
            } else {
                viewBinding.tvSoldOut.isVisible = false
                viewBinding.viewMask.isVisible = false

                // The two controls are mutually exclusive: with commitOrder false, the item is
                // shown as not addable even though it is in stock with no points gap.
                viewBinding.notAddIcon.isVisible = !commitOrder
                viewBinding.addCartLayout.isVisible = commitOrder

                // Runs whether or not addCartLayout is visible, so its count and listeners are
                // always kept current.
                initAddCartLayout(viewBinding, goodsBean, position)
            }
        }

        private fun initAddCartLayout(viewBinding: RestaurantPointsRedeemGoodsItemViewLayoutBinding,
                                      goodsBean: GoodsDetailsBean,
                                      position: Int) {
            // With a quantity of zero, the reduce button and the count are hidden. A count of 2
            // shows both, with the text "2".
            val quantity = goodsBean.shopCartCount
            viewBinding.reduceIcon.isVisible = quantity > 0
            viewBinding.cartCountTv.isVisible = quantity > 0
            viewBinding.cartCountTv.text = quantity.toString()
            //减
            viewBinding.reduceIcon.onNoDoubleClickListener {
                goodsViewClickListener?.onGoodsReduceClick(viewBinding.reduceIcon,
                            goodsBean,
                            position)
            }
            //加
            viewBinding.addIcon.onNoDoubleClickListener { view ->
                val startLocation = view.getStartLocation(viewBinding.root.context)
                // Unlike reduce, add also passes the start location of the add icon.
                goodsViewClickListener?.onGoodsAddClick(
                    viewBinding.addIcon,
                    goodsBean,
                    position,
                    startLocation
                )
            }
        }
    }

}
