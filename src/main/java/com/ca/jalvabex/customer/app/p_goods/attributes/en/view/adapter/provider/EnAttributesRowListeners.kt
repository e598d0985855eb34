/*
 * Provides the row binders of the English attribute list, each registered with a
 * BaseMultiItemAdapter for one row type. Title and normal multi-choice rows reuse the Chinese
 * listeners through type aliases. The single-choice row borrows the tag adapter's binding, and the
 * goods rows show photo, name, prices and count controls in a one-per-row or three-per-row layout.
 * None of these binders sets click listeners; taps reach the adapter's item and child click
 * listeners, which are matched by view id.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesNormalMultiListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider.ChAttributesTitleListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.calculateForbidAddState
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodAndAttributesTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrsInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider.GoodsAttributesSingleProvider
import com.chad.library.adapter4.BaseMultiItemAdapter
import java.math.BigDecimal

/** Title and multi-choice rows look the same in both languages. */
typealias EnAttributesTitleListener = ChAttributesTitleListener
typealias EnAttributesNormalMultiListener = ChAttributesNormalMultiListener

/** 普通单选属性：one row per value, drawn like a tag of the activity page; the row click selects it. */
class EnAttributesNormalSingleListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, RecyclerView.ViewHolder> {
    /**
     * The holder is anonymous and only carries the tag item layout; all the binding happens in
     * onBind.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.goods_attributes_sing_tags_item, parent, false)) {}

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: GoodAttributesUIModel?) {
        val value = item?.valueData ?: return
        // Each bind builds a short-lived tag adapter over this one value and binds its position 0
        // into the row's view, so the row is drawn exactly like a tag.
        GoodsAttributesSingleProvider.GoodsAttributesSingleTagAdapter(holder.itemView.context, listOf(value)).onBindView(holder.itemView, 0)
    }
}

/**
 * 商品组里的商品，一行一个：photo, name, price and count (+/- are the adapter's child clicks); a goods
 * with sub-attributes shows what is chosen and opens its subitem page on click.
 */
open class EnAttributesGoodsSingleOneListener(private val layoutId: Int = R.layout.en_attributes_goods_single_one_item_layout) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, EnAttributesGoodsSingleOneListener.VH> {
    /**
     * All views are looked up once, when the holder is created. Any layout passed to this listener
     * must contain every one of these ids; a missing id fails on assignment to the non-null
     * properties.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val photo: GlideImageViewCompat = view.findViewById(R.id.iv_goods_attributes_good_photo)
        val mask: View = view.findViewById(R.id.v_goods_attributes_good_mask)
        val name: TextView = view.findViewById(R.id.tv_goods_attributes_good_name)
        val selectedInfo: TextView = view.findViewById(R.id.tv_goods_attributes_good_selected_info)
        val price: TextView = view.findViewById(R.id.tv_goods_attributes_good_price)
        val dashPrice: TextView = view.findViewById(R.id.tv_goods_attributes_good_dash_price)
        val number: TextView = view.findViewById(R.id.tv_goods_attributes_good_number)
        val add: ImageView = view.findViewById(R.id.iv_goods_attributes_good_add_icon)
        val reduce: ImageView = view.findViewById(R.id.iv_goods_attributes_good_reduce_icon)
    }

    /**
     * Only the layout differs between the one-per-row and three-per-row listeners; the binding is
     * shared.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBind(holder: VH, position: Int, item: GoodAttributesUIModel?) {
        val good = item?.valueData ?: return
        // The row shows its selected state while the goods has a count above zero.
        holder.itemView.isSelected = good.count > 0
        holder.photo.loadThumbnail(good.photo, error = R.mipmap.ph_goods, placeholder = R.mipmap.ph_goods)
        holder.mask.isVisible = good.isSoldOut
        holder.name.text = good.name
        val selectedInfo = good.getSelectedAttrsInfo(holder.itemView.context)
        // The chosen sub-attributes are shown only for goods already in the selection, and only
        // when the text is not blank.
        holder.selectedInfo.isVisible = good.count > 0 && selectedInfo.isNotNullOrEmptyOrBlank()
        holder.selectedInfo.text = selectedInfo
        // The first value of the pair is the current total and the second is the original price.
        // For example, 8.50 and 10.00 show "8.50" with a struck-through "10.00". An original of
        // zero, or one not above the current price, hides the struck price.
        val pricePair = getGoodAndAttributesTotalPricePair(good)
        // toPlainString keeps BigDecimal values out of exponent notation when they are shown.
        holder.price.text = "${good.currency}${pricePair.first.toPlainString()}"
        holder.dashPrice.isVisible = pricePair.second > BigDecimal.ZERO && pricePair.second > pricePair.first
        holder.dashPrice.text = "${good.currency}${pricePair.second.toPlainString()}"
        // The strike flag is ORed in, so the paint's other flags are kept, and setting it again on
        // every bind changes nothing.
        holder.dashPrice.paint.flags = holder.dashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Counts belong to multi-choice groups; single-choice goods are picked by a tap and goods
        // with sub-attributes on their own page.
        val hasCount = good.attrs.isNullOrEmpty() && item.attrData?.isSingleGroupType != true
        // The number and the minus button appear only once the count is above zero, while the plus
        // stays visible for every counted goods.
        holder.number.isVisible = hasCount && good.count > 0
        holder.number.text = good.count.toString()
        holder.reduce.isVisible = hasCount && good.count > 0
        holder.add.isVisible = hasCount
        // The plus looks enabled only for goods that are not sold out and that the group's limits
        // still allow to be added.
        holder.add.isSelected = !good.isSoldOut && !good.calculateForbidAddState(item.attrData).isForbidAdd
    }
}

/** 商品组里的商品，一行三个：the same row as a card. */
class EnAttributesGoodsSingleThreeListener : EnAttributesGoodsSingleOneListener(R.layout.en_attributes_goods_single_three_item_layout)
