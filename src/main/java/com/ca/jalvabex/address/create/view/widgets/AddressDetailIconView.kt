/*
 * Shows an icon with an optional title on a white rounded card. initViews sets up the fixed size
 * and background once. initData then either hides the whole view when data is null, or shows the
 * icon and decides whether the title is visible. The title appears only when strRes is set and its
 * string is not blank.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailIconViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.verticalPadding

/**
 * AddressDetail中带图标的提示性⚠️,view，
 * 有两个状态表示有数据和无数据
 *
 * */
class AddressDetailIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailIconViewLayoutBinding, AddressDetailIconViewData>(
    context,
    attrs,
    defStyleAttr,
) {

    override fun createViewBinding(): AddressDetailIconViewLayoutBinding {
        return AddressDetailIconViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Sets a minimum height of 36dp and 6dp of padding on both top and bottom. The background
        // is a white shape with 8dp rounded corners.
        minHeight = dp2px(36)
        verticalPadding = dp2px(6)
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            cornerRadius = dp2px(8f)
        }
    }

    override fun initData(data: AddressDetailIconViewData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.ivAddressDetailIcon.setImageResource(data.iconRes)
        // Because of short-circuit evaluation, getString is not called when strRes is null. A
        // resource that resolves to an empty or blank string also hides the title.
        if (data.strRes == null || context.getString(data.strRes!!).isNullOrEmptyOrBlank()
        ) {
            viewBinding.tvAddressDetailIconTitle.visibility = View.GONE
        } else {
            viewBinding.tvAddressDetailIconTitle.visibility = View.VISIBLE
            // The string is looked up a second time here; the check above has already shown it is
            // not blank.
            viewBinding.tvAddressDetailIconTitle.text = context.getString(data.strRes!!)
        }
    }
}
