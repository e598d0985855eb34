/*
 * Dark rounded card with two fixed hint lines for a map address search that found nothing.
 * createViewBinding inflates the layout into this view. initViews sets padding, vertical
 * orientation, the rounded background and both hint texts from string resources. initData does
 * nothing because the data type is Unit.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailMapSearchNotFoundViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

class AddressDetailSearchNotFoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportLinearLayoutCompat<AddressDetailMapSearchNotFoundViewLayoutBinding,Unit>(context, attrs, defStyleAttr) {


    override fun createViewBinding(): AddressDetailMapSearchNotFoundViewLayoutBinding {
        // Inflating with this view as parent puts the layout's children directly in this
        // LinearLayout, so the orientation and padding set in initViews apply to them.
        return AddressDetailMapSearchNotFoundViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // Example: 16 dp at the sides and 6 dp at top and bottom, converted to pixels for the
        // current screen density.
        setPadding(16.dp2px(),6.dp2px(),16.dp2px(),6.dp2px())

        orientation = VERTICAL

        background = shapeDrawable {
            cornerRadius = 6f.dp2px()
            color = context.getCompatColor(R.color.common_color_1B1D1D)
        }

        viewBinding.tvNotFoundTips1.text = context.getString(R.string.address_detail_search_not_found_guide_keyword)


        viewBinding.tvNotFoundTips2.text = context.getString(R.string.address_detail_search_not_found_guide_move_map)
    }

    override fun initData(data: Unit?) {

    }


}
