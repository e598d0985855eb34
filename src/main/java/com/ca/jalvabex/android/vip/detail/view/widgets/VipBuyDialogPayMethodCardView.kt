/*
 * Shows one payment method as a card with a 1 dp light border and 10 dp corners, holding the
 * method's name and icon, and hides the card when it gets no data. createViewBinding supplies the
 * layout binding, initViews applies padding, background and the click handler, and initData fills
 * the name and icon from a PayMethodData. A click is passed on to the block given through
 * setPayMethodClickBlock, so the owner decides what choosing the method does.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipBuyDialogPayMethodCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.vip.PayMethodData

class VipBuyDialogPayMethodCardView : KTXSupportConstraintLayout<VipBuyDialogPayMethodCardLayoutBinding, PayMethodData> {

    /**
     * A one-argument call goes to the two-argument constructor with null attributes, which in turn
     * passes a default style of 0 to the constructor that calls the base class.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet? = null) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays null until setPayMethodClickBlock is called, and clicks before then do nothing.
     */
    private var mPayMethodClickBlock : (()->Unit)? = null
    fun setPayMethodClickBlock(block: (()->Unit)) {
        this.mPayMethodClickBlock = block
    }

    override fun createViewBinding() = VipBuyDialogPayMethodCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // Sets 8 dp of padding on the left and right and 12 dp on the top and bottom.
        setPadding(dp2px(8), dp2px(12), dp2px(8), dp2px(12))
        background = shapeDrawable {
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_F0F0F0))
            cornerRadius = dp2px(10f)
        }
        onNoDoubleClickListener {
            //点击响应外部
            mPayMethodClickBlock?.invoke()
        }
    }

    /**
     * Null data hides the card rather than leaving old text and icon on show.
     */
    override fun initData(data: PayMethodData?) {
        if (data != null) {
            isVisible = true
            viewBinding.apply {
                tvPayMethodName.text = data.name
                ivPayMethodIcon.loadThumbnail(data.icon)
            }
        } else {
            isVisible = false
        }
    }
}
