/*
 * A top bar for the address details screen, with a back button, a title and a search pill.
 * initViews builds the search pill's label from an icon glyph plus localized text, gives it a
 * white rounded background, and forwards back and search clicks to nullable callbacks that the
 * host sets later. initData replaces the title only when it receives non-blank text. The two
 * animation methods fade the search pill in or out by changing its alpha only, leaving its
 * visibility and click handling as they are.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailTitleViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

/**
 * @description A search button is added at the top of the address details
 */
class AddressDetailTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailTitleViewLayoutBinding, String>(context, attrs, defStyleAttr) {

    /**
     * Both callbacks are null until set, so taps before then are ignored.
     */
    private var mOnBackClickBlock: (() -> Unit)? = null
    private var mOnSearchClickBlock: (() -> Unit)? = null

    override fun createViewBinding(): AddressDetailTitleViewLayoutBinding {
        return context.getInflater().run {
            AddressDetailTitleViewLayoutBinding.inflate(this, this@AddressDetailTitleView)
        }
    }

    override fun initViews() {
        viewBinding.run {
            // The label is the search icon glyph at size 12, a space, then the localized search
            // text.
            tvAddressDetailSearch.text = "${IconFonts.SEARCH.build(size = 12)} ${tvAddressDetailSearch.context.getString(R.string.address_create_title_search)}"
            tvAddressDetailSearch.background = shapeDrawable {
                setColor(tvAddressDetailSearch.context.getCompatColor(R.color.common_color_FFFFFF))
                // dp2px converts 16dp to pixels, and the result is turned into a Float because
                // setCornerRadius takes a float.
                setCornerRadius(dp2px(16F).toFloat())
            }
            tvAddressDetailSearch.onNoDoubleClickListener { mOnSearchClickBlock?.invoke() }
            ivAddressDetailBack.onNoDoubleClickListener { mOnBackClickBlock?.invoke() }
        }
    }

    override fun initData(data: String?) {
        // Null, empty or blank input keeps the previous title; for example, "  " leaves it
        // unchanged.
        data?.takeIf { it.isNotNullOrEmptyOrBlank() }?.apply {
            viewBinding.tvAddressDetailTitle.text = data
        }
    }

    fun setSearchViewAnimVisible() {
        // The fade always starts from alpha 0 over 300 ms, so calling it on an already visible
        // view makes it jump to transparent first.
        ObjectAnimator.ofFloat(viewBinding.tvAddressDetailSearch, "alpha", 0f, 1f)
            .setDuration(300)
            .start()
    }

    fun setSearchViewAnimGone() {
        // This mirrors the fade-in: it always starts at alpha 1, and at the end the view is
        // transparent but still laid out.
        ObjectAnimator.ofFloat(viewBinding.tvAddressDetailSearch, "alpha", 1f, 0f)
            .setDuration(300)
            .start()
    }

    fun setOnSearchClickBlock(block: () -> Unit) {
        mOnSearchClickBlock = block
    }

    fun setOnBackClickBlock(block: () -> Unit) {
        mOnBackClickBlock = block
    }
}
