/*
 * Footer row for a best-sellers list whose data is a plain string that initData copies into the
 * more-info text view.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.databinding.MarketRestHomeBestSellersFooterViewLayoutBinding

class MarketRestHomeBestSellersFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MarketRestHomeBestSellersFooterViewLayoutBinding, String>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): MarketRestHomeBestSellersFooterViewLayoutBinding {
        return MarketRestHomeBestSellersFooterViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun initViews() {}

    override fun initData(data: String?) {
        // A null value leaves whatever text the view already shows.
        data?.let {
            viewBinding.tvBestSellersMoreInfo.text = it
        }
    }
}
