/*
 * Vertical card holding a slider for the item weight, with a label that follows the slider.
 * initData sets the slider's range and starting value, or records a metric when the range is
 * incomplete. getSelectedData reads the slider's current position rather than the bound data.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.p_order.errand.metrics.ErrandCreateOrderMetrics
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData
import com.ca.jalvabex.customer.databinding.ErrandOrderGoodsWeightCardViewLayoutBinding

/** 物品重量选择卡片 */
class ErrandOrderGoodsWeightCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandOrderGoodsWeightCardViewLayoutBinding, ErrandItemWeightData>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): ErrandOrderGoodsWeightCardViewLayoutBinding =
        ErrandOrderGoodsWeightCardViewLayoutBinding.inflate(this.context.getInflater(), this)

    override fun initViews() {
        orientation = LinearLayoutCompat.VERTICAL
        viewBinding.run {
            // Each slider change pushes the string from the callback straight into the label.
            moveProgressView.setMoveProgressChangedBlock {
                tvSelectedWeight.text = it
            }
        }
    }

    override fun initData(data: ErrandItemWeightData?) {
        // Both bounds are required. If either bound is missing, or the data is null, the slider is
        // left unchanged.
        data?.takeIf { it.minRange != null && it.maxRange != null }?.let {
            viewBinding.moveProgressView.updateProgress(
                it.minRange!!, it.maxRange!!, when {
                    // The starting value is selected when it is at least minRange, otherwise
                    // minRange. With min 1 and selected 0 the start is 1, and a null selected also
                    // gives 1. A value above maxRange is passed on unchanged here.
                    it.selected != null && it.selected!! >= it.minRange!! -> {
                        it.selected!!
                    }
                    else -> {
                        it.minRange!!
                    }
                }
            )
        } ?: run {
            // Receives the data as given, which may be null.
            ErrandCreateOrderMetrics.metricsOrderWeightData(data)
        }
    }

    /**
     * Reflects the user's current slider position, which can differ from the bound selected value.
     */
    fun getSelectedData(): Int = viewBinding.moveProgressView.getProgress()
}
