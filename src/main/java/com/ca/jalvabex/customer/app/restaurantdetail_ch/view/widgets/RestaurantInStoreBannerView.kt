/*
 * Shows the in-store banner of the search results. It is a white card with 12dp corners holding a
 * title, a subtitle, an optional "more" entrance, and a horizontal list of restaurant cards.
 * initViews sets up the background, the "more" click handlers and the list once. initData then
 * fills the texts and replaces the adapter's merchants, or hides the whole view when there are
 * none. clickListener hears "more" taps from this view, and each bound card receives the same
 * listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.search.views.SearchResultBannerItemDecoration
import com.ca.jalvabex.android.restaurant.search.views.SearchResultLocalLifeBannerClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantInStoreBannerViewLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.RestaurantInStoreCardViewBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean

/**
 * 搜索结果页顶部的到店 banner：标题、副标题、"更多"入口，下面是可横滑的到店餐厅卡片。
 * 没有到店餐厅时隐藏。
 */
class RestaurantInStoreBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInStoreBannerViewLayoutBinding, SearchResultLocalLifeTopBannerInfoBean>(
    context, attrs, defStyleAttr
) {

    /**
     * Told when "more" opens the entrance link and when a restaurant card is opened.
     */
    var clickListener: SearchResultLocalLifeBannerClickListener? = null

    /**
     * The adapter is created with the view and kept for its lifetime, so initData only swaps its
     * data.
     */
    private val merchantAdapter = InStoreMerchantAdapter()

    override fun createViewBinding(): RestaurantInStoreBannerViewLayoutBinding =
        RestaurantInStoreBannerViewLayoutBinding.inflate(context.getInflater(), this, true)

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        // The text and the arrow behave the same; with a blank entranceLink a tap does nothing.
        viewBinding.tvInStoreBannerMore.onNoDoubleClickListener { openEntranceLink() }
        viewBinding.ivInStoreBannerMoreArrow.onNoDoubleClickListener { openEntranceLink() }
        viewBinding.rvInStoreBannerList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is off, so the list does not pass its scrolls on to a nested
            // scrolling parent.
            isNestedScrollingEnabled = false
            // 12dp before the first card, 8dp between cards and 12dp after the last.
            addItemDecoration(SearchResultBannerItemDecoration(12, 12, 8))
            adapter = merchantAdapter
        }
    }

    override fun initData(data: SearchResultLocalLifeTopBannerInfoBean?) {
        // Null merchants are dropped, and null data or a null list counts as empty. For example,
        // [a, null] shows one card, while [null] or null hides the banner.
        val merchants = data?.dineInMerchantList?.filterNotNull().orEmpty()
        if (merchants.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.tvInStoreBannerTitle.text = data?.title
        viewBinding.tvInStoreBannerSubTitle.text = data?.subTitle
        // The entrance shows only when the link is non-blank; an entranceTitle without a link
        // stays hidden.
        val hasEntrance = data?.entranceLink.isNotNullOrEmptyOrBlank()
        viewBinding.tvInStoreBannerMore.text = data?.entranceTitle
        viewBinding.tvInStoreBannerMore.visibility = if (hasEntrance) View.VISIBLE else View.GONE
        viewBinding.ivInStoreBannerMoreArrow.visibility = if (hasEntrance) View.VISIBLE else View.GONE
        merchantAdapter.setNewData(merchants)
    }

    private fun openEntranceLink() {
        // This reads the view's current viewData, not the data captured when the handler was set.
        // moreClick is reported before the link is opened.
        viewData?.entranceLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            clickListener?.moreClick()
            LinkSkipActivityManager.skipActivity(context, it)
        }
    }

    private inner class InStoreMerchantAdapter : RecyclerView.Adapter<InStoreMerchantAdapter.Holder>() {

        private val merchants = mutableListOf<RestaurantInStoreCardViewBean>()

        @SuppressLint("NotifyDataSetChanged")
        fun setNewData(list: List<RestaurantInStoreCardViewBean>) {
            // The list is copied into the adapter's own list, so later changes to the caller's
            // list do not reach it. Then every card is redrawn.
            merchants.clear()
            merchants.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Each card is built in code with wrap-content size, and all items share one view
            // type.
            val cardView = RestaurantInStoreCardView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return Holder(cardView)
        }

        override fun getItemCount(): Int = merchants.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The card opens the restaurant's review link itself and then reports itemClick.
            holder.cardView.setClickListener(clickListener)
            holder.cardView.updateViewWithData(merchants[position])
        }

        inner class Holder(val cardView: RestaurantInStoreCardView) : RecyclerView.ViewHolder(cardView)
    }
}
