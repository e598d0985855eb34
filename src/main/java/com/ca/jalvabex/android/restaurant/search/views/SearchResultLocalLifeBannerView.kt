/*
 * Shows a rounded white card with a title, an optional subtitle, a "more" entry and a horizontal
 * list of banner items built from a SearchResultLocalLifeTopBannerInfoBean. initViews wires up the
 * "more" controls and builds the list, its adapter and a SmartSwipeRefresh wrapper. initData then
 * fills in the texts, hides the whole view when there are no banner items, and passes the items to
 * updateListView. The entrance link is read from viewData at the moment of each action. Tapping
 * the "more" text or arrow, or pulling the list past its right edge, reports moreClick and opens
 * that link, while item taps open an ad link only for local ad items.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.SearchResultLocalLifeBannerViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.search.adapter.SearchResultLocalLifeBannerAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.SearchResultLocalLifeBannerItemClickListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerItemInfoBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerType

class SearchResultLocalLifeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SearchResultLocalLifeBannerViewLayoutBinding, SearchResultLocalLifeTopBannerInfoBean>(context, attrs, defStyleAttr) {

    /**
     * Assigned in initRecyclerView; until then the safe calls in updateListView skip setNewData
     * and the load-more toggles.
     */
    private var bannerAdapter: SearchResultLocalLifeBannerAdapter? = null
    /**
     * Only receives reports of moreClick and itemClick, because this view does the navigation
     * itself; when it is null, reporting is simply skipped.
     */
    private var bannerClickListener: SearchResultLocalLifeBannerClickListener? = null
    private var swipeRefresh: SmartSwipeRefresh? = null

    override fun createViewBinding(): SearchResultLocalLifeBannerViewLayoutBinding =
        SearchResultLocalLifeBannerViewLayoutBinding.inflate(context.inflater, this)

    /**
     * May be called at any time, since every callback reads the field when the click happens.
     */
    fun setClickListener(listener: SearchResultLocalLifeBannerClickListener?) {
        bannerClickListener = listener
    }

    override fun initViews() {
        viewBinding?.run {
            background = shapeDrawable {
                cornerRadius = dp2px(12f)
                color = ContextCompat.getColor(context, R.color.color_FFFFFF)
            }

            // A null or blank link makes the tap do nothing at all, including not reporting
            // moreClick.
            moreTv.onNoDoubleClickListener {
                viewData?.entranceLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.also {
                    bannerClickListener?.moreClick()
                    LinkSkipActivityManager.skipActivity(this@SearchResultLocalLifeBannerView.context, it)
                }
            }
            moreArrow.onNoDoubleClickListener {
                viewData?.entranceLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.also {
                    bannerClickListener?.moreClick()
                    LinkSkipActivityManager.skipActivity(this@SearchResultLocalLifeBannerView.context, it)
                }
            }
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(rvList.context, LinearLayoutManager.HORIZONTAL, false)
            rvList.isNestedScrollingEnabled = false
            rvList.setHasFixedSize(false)
            rvList.isFocusable = false
            val itemDecoration = SearchResultBannerItemDecoration(10, 10, 10)
            rvList.addItemDecoration(itemDecoration)

            //默认右滑
            val loadMoreFootView = BannerHorizontalLoadMoreFooterView(rvList.context)
            // Refresh is disabled, so only the footer gesture can fire, and updateListView
            // switches that gesture on or off for each bound data set.
            swipeRefresh = SmartSwipeRefresh.translateMode(rvList, true, false).also {
                it.disableRefresh()
                    .setFooter(loadMoreFootView)
                    .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                        override fun onRefresh(ssr: SmartSwipeRefresh?) {
                        }

                        override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                            // Finishes the footer first and then handles the pull like a "more"
                            // tap; a missing link becomes an empty string, which
                            // loadMoreClickBLock passes on unchanged.
                            ssr?.finished(true)
                            bannerClickListener?.moreClick()
                            loadMoreClickBLock?.invoke(viewData?.entranceLink ?: "")
                        }
                    })
            }
            // 嵌套滑动控制
            rvList.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Ancestors are told not to intercept on every touch, so horizontal drags stay in
                // the list. Once the list cannot scroll further right and the finger moves,
                // interception is allowed again so an ancestor can take over the gesture.
                // Returning false keeps the list's own touch handling.
                if (!v.canScrollHorizontally(1) && event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            bannerAdapter = SearchResultLocalLifeBannerAdapter().also {
                it.setBannerItemClickListener(object : SearchResultLocalLifeBannerItemClickListener {
                    override fun onItemClick(position: Int, bean: SearchResultLocalLifeTopBannerItemInfoBean) {
                        bean.run {
                            val adType = SearchResultLocalLifeTopBannerType.LOCAL_AD.type
                            // Example: an item whose dataType differs from LOCAL_AD's type ignores
                            // taps. A local ad with an advertisementVo but a null ftLink still
                            // reports itemClick without navigating.
                            if (adType == dataType && advertisementVo != null) {
                                advertisementVo?.ftLink?.let {
                                    LinkSkipActivityManager.skipActivity(rvList.context, it)
                                }
                                bannerClickListener?.itemClick()
                            }
                        }
                    }
                })
            }
            rvList.adapter = bannerAdapter
        }
    }

    /**
     * Invoked only from onLoadMore; it opens the link it is given in this view's context.
     */
    private var loadMoreClickBLock: ((link: String) -> Unit)? = {
        LinkSkipActivityManager.skipActivity(this@SearchResultLocalLifeBannerView.context, it)
    }

    /**
     * When data is null or bannerList is empty, the view is hidden and the previous texts and list
     * items are left as they were.
     */
    override fun initData(data: SearchResultLocalLifeTopBannerInfoBean?) {
        data?.bannerList?.takeIf { it.isNotEmpty() }?.also { itemList ->
            visibility = VISIBLE
            viewBinding?.run {
                moreTv.text = data?.entranceTitle
                tvTitle.text = data?.title
                // The divider appears only when the subtitle has non-blank text, though the
                // subtitle text is set either way.
                vTitleDivider.visibility = if (data?.subTitle.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
                tvSubTitle.text = data?.subTitle
            }
            updateListView(data?.entranceLink, itemList)
        } ?: run {
            visibility = GONE
        }

    }

    /**
     * Null entries are dropped and a null list becomes empty. A null or blank link, for example
     * "", calls disableLoadMore, while any other link re-enables the right-side swipe.
     */
    private fun updateListView(link: String?, dataList: List<SearchResultLocalLifeTopBannerItemInfoBean?>?) {
        bannerAdapter?.setNewData(dataList?.filterNotNull().orEmpty())
        val isLoadMoreEnable = !link.isNullOrEmptyOrBlank()
        if (!isLoadMoreEnable) {
            swipeRefresh?.disableLoadMore()
        } else {
            swipeRefresh?.swipeConsumer?.enableRight()
        }
    }
}
