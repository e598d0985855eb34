/*
 * Shows a restaurant's status title inside a constraint layout. The base class holds the view
 * binding built by createViewBinding, and initData copies the model's title into the status text
 * view.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailStatusViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

class ChRestaurantDetailStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ChRestaurantDetailStatusViewBinding, ChRestaurantDetailStatusModel>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): ChRestaurantDetailStatusViewBinding =
        ChRestaurantDetailStatusViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initData(data: ChRestaurantDetailStatusModel?) {
        // A null model or a null title sets the text to an empty string, so no earlier status
        // stays on screen.
        viewBinding.tvRestaurantStatus.text = data?.title ?: ""
    }

    override fun initViews() {}
}
