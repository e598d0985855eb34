/*
 * Binds a single-choice goods attribute group in a multi-type list. The provider registers under
 * the single view type, fills the group's title and lays out the group's values as tags in a flow
 * layout. Tapping a tag toggles it and clears every other value's count, so at most one value
 * stays picked. It then recomputes the group's error flag and notifies the listener. The inner
 * adapter draws each value from its count, name and optional prices.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.model.GoodsAttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleItemView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import org.jetbrains.anko.backgroundColor

/**
 * 单项选项
 */
class GoodsAttributesSingleProvider : BaseItemProvider<GoodsDetailAttrEntity, GoodsAttributesSingleProvider.Holder>() {

    /**
     * Receives the group, the tapped value and the row position after each tag change. It is null
     * until setGoodsAttributesClickListener is called, and until then taps still update the data
     * but notify no one.
     */
    private var listener: GoodsAttributesClickListener? = null

    override fun viewType(): Int {
        return GoodsAttributesType.SINGLE_TYPE.type
    }

    override fun layout(): Int {
        return R.layout.goods_attributes_single_item_layout
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    fun setGoodsAttributesClickListener(listener: GoodsAttributesClickListener) {
        this.listener = listener
    }

    override fun convert(holder: Holder, data: GoodsDetailAttrEntity, position: Int) {
        holder.titleView.updateViewWithData(data)
        // Null entries are dropped. When values itself is null, the tags view gets no new adapter
        // or listener in this bind.
        data.values?.filterNotNull()?.let { tagsList ->
            holder.tagsView.run {
                // A fresh adapter is built on each bind over the same value objects that the
                // listener below mutates, so the tags are drawn from the counts as they stand at
                // bind time.
                setTagFlowAdapter(GoodsAttributesSingleTagAdapter(holder.itemView.context, tagsList), 0)
                setOnTagSelectedChangeListener(object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
                    override fun onSelectedChanged(parent: MaterialTagFlowLayout, view: View, childPosition: Int) {
                        // Positions outside the filtered list are ignored, so a child index that
                        // has no matching value changes nothing.
                        if (childPosition in tagsList.indices) {
                            tagsList.onEachIndexed { index, t ->
                                if (index == childPosition) {
                                    // This is a toggle: a picked value (count 1) drops to 0 and
                                    // checkedCount becomes 0, while an unpicked value goes to 1
                                    // and checkedCount becomes 1.
                                    t.count = if (t.count > 0) 0 else 1
                                    data.checkedCount = t.count
                                } else {
                                    // Every other value is reset to 0, which keeps the group
                                    // single-choice.
                                    t.count = 0
                                }
                            }
                            val item = tagsList[childPosition]
                            // The error shows when the pick count falls outside min..max. For
                            // example, with min 1 and max 1, tapping the picked tag again gives
                            // checkedCount 0, so the error is shown.
                            data.isShowErrorDesc = (data.checkedCount < data.min || data.checkedCount > data.max)
                            // Any tap clears this group's required-options check state.
                            data.isCheckRequiredOptions = false
                            // position is the row index captured when this row was bound, not the
                            // tag index.
                            listener?.onSingleClick(data, item, position)
                        }
                    }

                    override fun onSelectedError(parent: MaterialTagFlowLayout, view: View, childPosition: Int) {
                    }

                })
            }

        }
    }

    /**
     * @Desc 单选适配器
     */
    class GoodsAttributesSingleTagAdapter(
            val context: Context, private val tagsList: List<GoodsDetailAttrEntity.ValuesBean>
    ) : MaterialTagFlowLayout.TagFlowAdapter() {

        override fun onCreateView(parentContext: Context?, parent: MaterialTagFlowLayout?, index: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.goods_attributes_sing_tags_item, null)
        }

        override fun onBindView(view: View, position: Int) {
            val attrsBean = tagsList[position]
            val tvName: AppCompatTextView = view.findViewById(R.id.tv_goods_attributes_single_item_name)
            val tvAdd = view.findViewById<TextView>(R.id.tv_goods_attributes_single_item_add)
            val vLine = view.findViewById<View>(R.id.v_goods_attributes_single_item_line)
            val tvPrice = view.findViewById<TextView>(R.id.tv_goods_attributes_single_item_price)
            val tvDashPrice = view.findViewById<TextView>(R.id.tv_goods_attributes_single_item_dash_price)

            // A value counts as selected whenever its count is positive. This drives both the
            // view's selected state and the name colour.
            val isSelected = attrsBean.count > 0
            view.isSelected = isSelected
            tvName.text = attrsBean.getNameAndRecommendInfo()
            tvName.setTextColor(ContextCompat.getColor(view.context, if (isSelected) R.color.common_color_222222 else R.color.common_color_666666))

            val attributePrice = attrsBean.attributePrice
            // The price, the add marker and the divider line show or hide together, and the line
            // colour follows the selection.
            if (attributePrice.isNotNullOrEmptyOrBlank()) {
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = attributePrice
                tvAdd.visibility = View.VISIBLE
                vLine.visibility = View.VISIBLE
                vLine.backgroundColor = ContextCompat.getColor(view.context, if (isSelected) R.color.color_13C2C2 else R.color.common_color_333333)
            } else {
                tvPrice.visibility = View.GONE
                tvAdd.visibility = View.GONE
                vLine.visibility = View.GONE
            }
            val attributeDashPrice = attrsBean.attributeDashPrice
            if (attributeDashPrice.isNotNullOrEmptyOrBlank()) {
                tvDashPrice.visibility = View.VISIBLE
                tvDashPrice.text = attributeDashPrice
                // OR keeps the paint's existing flags and only adds strike-through.
                tvDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            } else {
                tvDashPrice.visibility = View.GONE
            }
        }

        override fun getCount(): Int {
            return tagsList.size
        }

    }

    /**
     * Looks up the title view and the tag flow view once per holder.
     */
    class Holder(view: View) : BaseViewHolder(view) {

        val titleView: GoodsAttributesTitleItemView = view.findViewById(R.id.v_goods_attributes_single_item_title)

        val tagsView: MaterialTagFlowLayout = view.findViewById(R.id.v_goods_attributes_single_item_tags_flow)
    }
}
