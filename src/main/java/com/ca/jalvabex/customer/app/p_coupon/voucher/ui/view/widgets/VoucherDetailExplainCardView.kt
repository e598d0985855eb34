/*
 * Shows a vertical, rounded white card that lists the entries of
 * VoucherDetailExplainCardViewModule.explainList. It does this through one
 * VoucherDetailExplainAdapter per view. When given data, initData sets the background, hands the
 * list to the adapter and attaches the adapter to alVoucherExplain.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherDetailViewExplainCardLayoutBinding

class VoucherDetailExplainCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportLinearLayoutCompat<VoucherDetailViewExplainCardLayoutBinding, VoucherDetailExplainCardViewModule>(
    context,
    attrs
) {

    private val whiteBgDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f).toFloat()
        }
    }

    /**
     * One adapter per card, created on first use and reused by every later initData call, so
     * rebinding replaces its data instead of building a new adapter.
     */
    private val voucherDetailExplainAdapter by lazy {
        VoucherDetailExplainAdapter()
    }

    override fun createViewBinding(): VoucherDetailViewExplainCardLayoutBinding {
        return VoucherDetailViewExplainCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: VoucherDetailExplainCardViewModule?) {
        background = whiteBgDrawable
        // With null data only the background is set, and any list shown before stays in place.
        if (data != null) {
            voucherDetailExplainAdapter.setNewData(data.explainList)
            viewBinding.alVoucherExplain.adapter = voucherDetailExplainAdapter
        }
    }
}
