/*
 * Shows one attribute row: its name and, when the entity has one, a coloured tag whose text and
 * colours come from the GoodsDetailAttrEntity. initData does all the binding and initViews does
 * nothing. A null entity hides the row. A non-null entity shows the row, sets the name and then
 * rebuilds the tag from scratch. Because the row's visibility is set on every call, the same view
 * can be bound again with a null entity and then a non-null one.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.databinding.GoodsAttributesTitleItemLayoutBinding
import org.jetbrains.anko.textColor

class GoodsAttributesTitleItemView : KTXSupportConstraintLayout<GoodsAttributesTitleItemLayoutBinding, GoodsDetailAttrEntity> {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    override fun createViewBinding(): GoodsAttributesTitleItemLayoutBinding {

        return GoodsAttributesTitleItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

    }

    override fun initData(data: GoodsDetailAttrEntity?) {

        // A null entity hides the whole row and skips all text binding.
        data ?: run {
            visibility = View.GONE
            return
        }

        // Set visible again because an earlier null bind may have hidden this view.
        visibility = View.VISIBLE

        viewBinding.apply {

            tvGoodsAttributesTitleItemTitle.text = data.name
            tvGoodsAttributesTitleItemTag.apply {

                // Without a tag, this view is hidden, so a reused view does not show an earlier
                // tag.
                visibility = View.GONE
                data.optionalTagInfo?.let {
                    visibility = View.VISIBLE
                    text = it
                    // The entity resolves both tag colours against this view's context.
                    textColor = data.getOptionalTagTextColor(context)
                    // A new rounded drawable is built on each bind, so the background follows the
                    // current entity's colour.
                    background = shapeDrawable {
                        color = data.getOptionalTagBgColor(context)
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(6f)
                    }
                }
            }

        }

    }

}
