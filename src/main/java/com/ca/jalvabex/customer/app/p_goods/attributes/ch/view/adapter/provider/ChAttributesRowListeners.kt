/*
 * Binds four row types of a multi-type attribute list: a group title, a single-choice group shown
 * as tags, a multi-choice value cell with its count, and a goods cell without sub-attributes. Each
 * listener builds its holder in onCreate and fills it in onBind from the row's
 * GoodAttributesUIModel. When the data a row needs is null, the holder is left as it was last
 * bound. Only the single-choice listener handles taps itself: it changes the group's selection and
 * then tells an optional GoodAttributesClickListener. The other rows only show state that follows
 * from each value's count.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.calculateForbidAddState
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodAndAttributesTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onSingleItemSelectedChange
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider.GoodsAttributesSingleProvider
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleItemView
import com.ca.jalvabex.customer.databinding.GoodsAttributesMutilItemListLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import java.math.BigDecimal

/** 属性组标题行：the attribute group's title view of the activity page. */
class ChAttributesTitleListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, ChAttributesTitleListener.VH> {
    /**
     * The holder is the title view itself, created in code at full width.
     */
    class VH(val titleView: GoodsAttributesTitleItemView) : RecyclerView.ViewHolder(titleView)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = VH(GoodsAttributesTitleItemView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBind(holder: VH, position: Int, item: GoodAttributesUIModel?) {
        // A null item passes null attribute data on to the title view.
        holder.titleView.updateViewWithData(item?.attrData)
    }
}

/**
 * 普通单选属性：one row per group, its values as tags (the activity page's tag row). A tap selects
 * the tag (or clears it when tapped again) and reports it through the click listener.
 */
class ChAttributesNormalSingleListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, GoodsAttributesSingleProvider.Holder> {
    /**
     * This listener is optional. When it is null, taps still change the selection but no one is
     * told.
     */
    private var listener: GoodAttributesClickListener? = null

    fun setChGoodAttributesClickListener(listener: GoodAttributesClickListener?) {
        this.listener = listener
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = GoodsAttributesSingleProvider.Holder(
        LayoutInflater.from(context).inflate(R.layout.goods_attributes_single_item_layout, parent, false)
    )

    override fun onBind(holder: GoodsAttributesSingleProvider.Holder, position: Int, item: GoodAttributesUIModel?) {
        val attrData = item?.attrData ?: return
        holder.titleView.updateViewWithData(attrData)
        // Null values are dropped, so a tag's position can differ from its position in
        // attrData.values. For example, values [A, null, B] give tags [A, B], and tapping tag 1
        // maps back to index 2 through indexOf.
        val tags = attrData.values.orEmpty().filterNotNull()
        // A new tag adapter and a new selection listener are set on each bind, so a recycled
        // holder shows and reports only its current group.
        holder.tagsView.setTagFlowAdapter(GoodsAttributesSingleProvider.GoodsAttributesSingleTagAdapter(holder.itemView.context, tags), 0)
        holder.tagsView.setOnTagSelectedChangeListener(object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
            override fun onSelectedChanged(parent: MaterialTagFlowLayout, view: View, childPosition: Int) {
                // Ignores positions outside the filtered tag list.
                if (childPosition !in tags.indices) return
                // The selection change is applied before the click listener is called.
                onSingleItemSelectedChange(attrData, attrData.values.indexOf(tags[childPosition]))
                listener?.onSingleClick(attrData, tags[childPosition])
            }

            // Selection errors from the flow layout are ignored.
            override fun onSelectedError(parent: MaterialTagFlowLayout, view: View, childPosition: Int) {}
        })
    }
}

/** 普通多选属性：one value per cell with its count; the +/- icons are handled by the adapter's child clicks. */
class ChAttributesNormalMultiListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, ChAttributesNormalMultiListener.VH> {
    class VH(val viewBinding: GoodsAttributesMutilItemListLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        VH(GoodsAttributesMutilItemListLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBind(holder: VH, position: Int, item: GoodAttributesUIModel?) {
        /**
         * A row without value data keeps whatever the recycled holder last showed.
         */
        val bean = item?.valueData ?: return
        holder.viewBinding.run {
            // A value counts as selected when its count is above zero. This drives the cell's
            // selected state, its text colour, the count, the minus icon and the mask background.
            val isSelected = bean.count > 0
            root.isSelected = isSelected
            tvGoodsAttributesMultiItemName.text = bean.nameAndRecommendInfo
            tvGoodsAttributesMultiItemName.setTextColor(ContextCompat.getColor(root.context,
                if (isSelected) R.color.common_color_222222 else R.color.common_color_666666))
            val attributePrice = bean.attributePrice
            // The price, and the plus sign shown with it, appear only when the attribute price is
            // not blank.
            tvGoodsAttributesMultiItemPrice.isVisible = attributePrice.isNotNullOrEmptyOrBlank()
            tvGoodsAttributesMultiItemAdd.isVisible = attributePrice.isNotNullOrEmptyOrBlank()
            tvGoodsAttributesMultiItemPrice.text = attributePrice
            val attributeDashPrice = bean.attributeDashPrice
            tvGoodsAttributesMultiItemDashPrice.isVisible = attributeDashPrice.isNotNullOrEmptyOrBlank()
            tvGoodsAttributesMultiItemDashPrice.text = attributeDashPrice
            // The strike-through flag is ORed into the existing paint flags, so setting it on
            // every bind keeps the other flags.
            tvGoodsAttributesMultiItemDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            tvGoodsAttributesMultiItemNumber.isVisible = isSelected
            tvGoodsAttributesMultiItemNumber.text = bean.count.toString()
            ivGoodsAttributesMultiItemReduceIcon.isVisible = isSelected
            // The add icon's selected state marks it as usable: the value is not sold out, and
            // calculateForbidAddState, given the row's group, does not forbid adding.
            ivGoodsAttributesMultiItemAddIcon.isSelected = !bean.calculateForbidAddState(item.attrData).isForbidAdd && !bean.isSoldOut
            // Here the mask follows selection, unlike the goods row below, where it follows
            // sold-out.
            ivGoodsAttributesNumberMaskBg.isVisible = isSelected
        }
    }
}

/** 商品组里没有子属性的商品：photo, name, price and count; the +/- icons are handled by the adapter's child clicks. */
class ChAttributesGoodsNormalListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, ChAttributesGoodsNormalListener.VH> {
    /**
     * The views are looked up by id once per holder, from ch_attributes_goods_normal_item_layout.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val photo: GlideImageViewCompat = view.findViewById(R.id.iv_goods_normal_photo)
        val name: TextView = view.findViewById(R.id.tv_goods_normal_name)
        val price: TextView = view.findViewById(R.id.tv_goods_normal_price)
        val dashPrice: TextView = view.findViewById(R.id.tv_goods_normal_dash_price)
        val number: TextView = view.findViewById(R.id.tv_goods_normal_number)
        val add: ImageView = view.findViewById(R.id.iv_goods_normal_add_icon)
        val reduce: ImageView = view.findViewById(R.id.iv_goods_normal_reduce_icon)
        val mask: View = view.findViewById(R.id.v_goods_normal_mask)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(context).inflate(R.layout.ch_attributes_goods_normal_item_layout, parent, false))

    override fun onBind(holder: VH, position: Int, item: GoodAttributesUIModel?) {
        val good = item?.valueData ?: return
        holder.itemView.isSelected = good.count > 0
        // ph_goods is used as both the placeholder and the error image.
        holder.photo.loadThumbnail(good.photo, error = R.mipmap.ph_goods, placeholder = R.mipmap.ph_goods)
        holder.name.text = good.name
        // Same price display as the goods-with-attributes row: struck price only when above the price.
        val pricePair = getGoodAndAttributesTotalPricePair(good)
        // The price text is the currency followed by the plain decimal. For example, "$" and 12.50
        // give "$12.50"; toPlainString keeps the amount out of exponent notation.
        holder.price.text = "${good.currency}${pricePair.first.toPlainString()}"
        // For example, a price of 10 with a struck price of 12 shows the struck price; 12 with 12,
        // or a struck price of 0, hides it.
        holder.dashPrice.isVisible = pricePair.second > BigDecimal.ZERO && pricePair.second > pricePair.first
        holder.dashPrice.text = "${good.currency}${pricePair.second.toPlainString()}"
        holder.dashPrice.paint.flags = holder.dashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.number.isVisible = good.count > 0
        holder.number.text = good.count.toString()
        holder.reduce.isVisible = good.count > 0
        holder.add.isSelected = !good.isSoldOut && !good.calculateForbidAddState(item.attrData).isForbidAdd
        // Here the mask marks a sold-out good, whatever its count.
        holder.mask.isVisible = good.isSoldOut
    }
}
