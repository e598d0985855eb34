/*
 * Draws the bubble over the map centre, showing an address name and an optional tag above it.
 * initData hides the whole bubble when there is no usable name. Otherwise it switches the name's
 * shadow corners, minimum width and gravity depending on whether the tag is shown.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailMapBubbleViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 地图中央的bubble
 */
class AddressDetailMapBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<AddressDetailMapBubbleViewLayoutBinding, AddressDetailMapBubbleViewData>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): AddressDetailMapBubbleViewLayoutBinding =
        AddressDetailMapBubbleViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // The radii are x/y pairs starting at the top-left: the top-left corner gets 10dp, the
        // top-right corner 20dp by 45dp, and the bottom stays square.
        viewBinding.tvMapCenterAddressTag.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_DEFCFC))
            setCornerRadii(
                floatArrayOf(
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(20f),
                    dp2px(45f),
                    0f,
                    0f,
                    0f,
                    0f,
                )
            )
        }
    }

    override fun initData(data: AddressDetailMapBubbleViewData?) {
        // A null model, or a name that is null, empty or blank, ends up as null here and hides the
        // bubble.
        val notNullData = data?.takeIf { it.addressName.isNotNullOrEmptyOrBlank() }
        if (notNullData == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.tvMapCenterAddressName.text = notNullData.addressName
        // With the tag shown, the name's top-left corner stays square while the other three
        // corners get 8dp, and the name is at least 90dp wide and aligned to the start.
        if (notNullData.isShowTag) {
            viewBinding.tvMapCenterAddressTag.visibility = VISIBLE
            viewBinding.addressNameShadowLayout.updateRadius(
                radius = 0f,
                topRightCorner = dp2px(8f),
                bottomRightCorner = dp2px(8f),
                bottomLeftCorner = dp2px(8f)
            )
            viewBinding.tvMapCenterAddressName.minimumWidth = dp2px(90)
            viewBinding.tvMapCenterAddressName.gravity =Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            viewBinding.tvMapCenterAddressTag.visibility = GONE
            // Without the tag, all corners get 8dp, the minimum width is cleared and the text is
            // centred, undoing the tag-mode settings left from an earlier call.
            viewBinding.addressNameShadowLayout.updateRadius(
                radius = dp2px(8f),
                topRightCorner = dp2px(8f),
                bottomRightCorner = dp2px(8f),
                bottomLeftCorner = dp2px(8f)
            )
            viewBinding.tvMapCenterAddressName.minimumWidth = 0
            viewBinding.tvMapCenterAddressName.gravity = Gravity.CENTER
        }
    }

}
