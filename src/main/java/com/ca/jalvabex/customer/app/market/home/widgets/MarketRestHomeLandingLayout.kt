/*
 * Shows a card of middle goods rows through MarketRestLandingAdapter, with a 10dp divider drawn
 * only between rows. initView creates the adapter with an empty list. bindData then hides or shows
 * the whole card and swaps in the rows and the click callback.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.adapter.MarketRestLandingAdapter
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.databinding.MarketRestLandingCardLayoutBinding

class MarketRestHomeLandingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXCustomView<MarketRestLandingCardLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView runs, so bindData before that only changes visibility and fires
     * landingBrowse, because the adapter calls are skipped.
     */
    private var adapter: MarketRestLandingAdapter? = null

    override fun createViewBinding(): MarketRestLandingCardLayoutBinding {
        return MarketRestLandingCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
        viewBinding.run {
            landingListView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            landingListView.dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.common_divider_10dp)
            adapter = MarketRestLandingAdapter(mutableListOf())
            landingListView.adapter = adapter
        }
    }

    fun bindData(
        dataList: List<MarketRestMiddleGoodsBean>?,
        itemClick: (jumpLink: String, sectionKey: String) -> Unit,
        landingBrowse: () -> Unit,
    ) {
        // A null or empty list hides the card and does not call landingBrowse.
        if (dataList.isNullOrEmpty()) {
            this@MarketRestHomeLandingLayout.visibility = View.GONE
        } else {
            this@MarketRestHomeLandingLayout.visibility = View.VISIBLE
            // Called on every non-empty bind, before the rows are handed to the adapter, so a
            // repeated bind reports another browse.
            landingBrowse()
            // The adapter gets a new mutable copy rather than the caller's list.
            adapter?.setNewData(dataList.filterNotNull().toMutableList())
            adapter?.setViewClick(itemClick)
        }
    }

}
