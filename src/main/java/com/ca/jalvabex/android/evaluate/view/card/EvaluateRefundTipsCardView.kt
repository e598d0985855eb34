/*
 * Shows a refund tip card with an icon and a description, and hides the whole card when there is
 * no data or its title is blank. Taps on the modify text go to a listener set from outside, with
 * double clicks filtered. The class fills in the base class's hooks: it creates the binding, sets
 * fixed styling and the click handler, then binds the model.
 */
package com.ca.jalvabex.android.evaluate.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.ActivityEvaluteSucessRefundTipCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class EvaluateRefundTipsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<
        ActivityEvaluteSucessRefundTipCardLayoutBinding,
        EvaluateRefundTipsCardModel>(context, attrs, defStyleAttr) {
    /**
     * Stays null until a listener is set, and while it is null, taps on the modify text do
     * nothing.
     */
    private var mTipModifyClickListener: OnTipModifyClickListener? = null

    fun setOnTipModifyClickListener(listener: OnTipModifyClickListener) {
        mTipModifyClickListener = listener
    }
    override fun createViewBinding(): ActivityEvaluteSucessRefundTipCardLayoutBinding =
        ActivityEvaluteSucessRefundTipCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        setBackgroundResource(R.drawable.resources_common_white_6_shape)
        setPadding(12.dp2px(), 10.dp2px(), 12.dp2px(), 10.dp2px())
        // The listener is read when the tap happens, so a listener set after initViews still gets
        // the click.
        viewBinding.tvTipsModify.onNoDoubleClickListener {
            mTipModifyClickListener?.onClick()
        }
    }

    override fun initData(data: EvaluateRefundTipsCardModel?) {
        // Null data, a null title or a blank title such as "  " all hide the card. Past this
        // check, data is known to be non-null.
        if (data?.takeIf { it.title.isNotNullOrEmptyOrBlank() } == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.ivRefundTip.loadThumbnail(data.icon)
        viewBinding.tvRefundTipDesc.text = data.title
    }

    interface OnTipModifyClickListener {
        fun onClick()
    }

}
