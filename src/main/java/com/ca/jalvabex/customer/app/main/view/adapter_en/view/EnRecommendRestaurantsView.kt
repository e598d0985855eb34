/*
 * Shows a titled, horizontally scrolling row of recommended restaurants bound from an
 * EnRecommendRestaurantsModel. initViews wires the title, the more icon and the list adapter;
 * initData then fills the title, toggles the icon and submits the list. Taps go to the listener
 * set through setEnRecommendRestaurantsListener: the title and icon pass the model's link, and
 * list items pass their position.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnRecommendRestaurantsAdapter
import com.ca.jalvabex.customer.databinding.EnRecommendRestaurantsViewLayoutBinding

class EnRecommendRestaurantsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<EnRecommendRestaurantsViewLayoutBinding, EnRecommendRestaurantsModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Null until setEnRecommendRestaurantsListener runs, so taps before then are ignored by the
     * safe calls.
     */
    private var listener: EnRecommendRestaurantsListener? = null
    /**
     * Created in initViews; while it is null, initRecommendRestaurantsView submits nothing.
     */
    private var recommendRestaurantsAdapter: EnRecommendRestaurantsAdapter? = null

    override fun createViewBinding(): EnRecommendRestaurantsViewLayoutBinding {
        // Passing this as parent attaches the inflated layout to this view.
        return EnRecommendRestaurantsViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.run {
            tvRecommendRestaurantsTitle.onNoDoubleClickListener {
                // viewData or its link may be null, so the listener can receive null.
                listener?.skipToRestaurantLoadingPage(viewData?.link)
            }
            ivRecommendRestaurantsMore.onNoDoubleClickListener {
                listener?.skipToRestaurantLoadingPage(viewData?.link)
            }
            rvRecommendRestaurants.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                addItemDecoration(object : RecyclerView.ItemDecoration() {})

                recommendRestaurantsAdapter = EnRecommendRestaurantsAdapter().apply {
                    // Only the position is forwarded; the listener maps it to a restaurant.
                    setOnItemClickListener { _, _, position ->
                        listener?.skipToRestaurantDetailPage(position)
                    }
                }

                adapter = recommendRestaurantsAdapter
            }
        }
    }

    override fun initData(data: EnRecommendRestaurantsModel?) {
        // A null model leaves the previous title, icon and list in place.
        data?.run {
            initTitleView(this)
            initRecommendRestaurantsView(this)
        }
    }

    fun setEnRecommendRestaurantsListener(listener: EnRecommendRestaurantsListener) {
        this.listener = listener
    }

    private fun initTitleView(data: EnRecommendRestaurantsModel) {
        viewBinding.run {
            tvRecommendRestaurantsTitle.text = data.title
            // A null, empty or blank link sets the icon to GONE, but the title stays clickable.
            ivRecommendRestaurantsMore.visibility =
                if (data.link.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun initRecommendRestaurantsView(data: EnRecommendRestaurantsModel) {
        recommendRestaurantsAdapter?.submitList(data.restaurantList)
    }
}
