/*
 * Shows a card whose static look and per-model content are painted by one of two drawer
 * strategies, chosen once from the trial_style attribute. The chosen drawer paints the fixed parts
 * once through drawOnInit, after the card's own padding, divider and click wiring are set up. It
 * then fills in model content through drawWithData whenever initData receives a non-null model.
 * Taps on the confirm image are passed to a listener supplied from outside.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs.vip_trial

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.use
import androidx.core.view.setPadding

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogVipFreeTrialDetailCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel

class VipFreeTrialDetailCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : KTXSupportShadowLinearLayoutCompat<OrderDialogVipFreeTrialDetailCardLayoutBinding,OrderVipFreeTrialModel>(context, attrs, defStyle) {

    fun interface OnConfirmOrderClickListener{
        fun onClick()
    }

    private var clickListener: OnConfirmOrderClickListener? = null

    /**
     * Stays null until initChildViews picks a drawer; the safe calls skip drawing while it is
     * null.
     */
    private var drawer: VipFreeTrialDetailCardViewDrawer? = null

    fun setOnConfirmOrderClickListener(listener: OnConfirmOrderClickListener) {
        clickListener = listener
    }

    override fun createViewBinding(): OrderDialogVipFreeTrialDetailCardLayoutBinding {
        // The two-argument inflate attaches the layout's children straight to this card as their
        // parent.
        return OrderDialogVipFreeTrialDetailCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        initChildViews()
    }

    /**
     * Rows added to this container get the 6dp middle divider set in initChildViews.
     */
    fun getDescListView(): LinearLayoutCompat {
        return viewBinding.llDescList
    }

    private fun initChildViews() {
        orientation = VERTICAL
        setPadding(1.dp2px())
        // trial_style 0 selects the subscribe drawer, any other value the ignore drawer
        context.obtainStyledAttributes(attrs, R.styleable.VipFreeTrialDetailCardView, 0, 0).use {
            val restoreStyle = it.getInt(R.styleable.VipFreeTrialDetailCardView_trial_style, 0)
            drawer = if (restoreStyle == 0) {
                VipFreeTrialDetailCardViewSubscribeDrawer()
            } else {
                VipFreeTrialDetailCardViewIgnoreDrawer()
            }
        }

        // The listener field is read at tap time, so one set after initViews still takes effect;
        // with none set the tap does nothing.
        viewBinding.ivConfirmOrder.onNoDoubleClickListener {
            clickListener?.onClick()
        }
        viewBinding.llDescList.apply {
            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                // A width of -1 leaves the divider with no intrinsic width, so only its 6dp height
                // acts as the vertical gap between rows.
                setSize(-1, 6.dp2px())
            }
        }
        drawer?.drawOnInit(viewBinding)
    }

    override fun initData(data: OrderVipFreeTrialModel?) {
        // A null model is ignored and the card keeps whatever it last drew.
        data?.let {
            drawer?.drawWithData(viewBinding,it)
        }
    }
}
