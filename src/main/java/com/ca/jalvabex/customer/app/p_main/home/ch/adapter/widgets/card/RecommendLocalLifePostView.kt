/*
 * Shows a white, rounded card with a title row and a horizontal list of local-life banners, and
 * hides the card when there is no block. A SmartSwipeRefresh pull-left footer and the title row
 * both route the block's "more" link to loadMoreClickBLock, which opens the link and records a
 * tracking event when trackBusiness is present. Unlike the goods card, the footer passes ""
 * instead of a null link. A touch listener also decides when the parent may take over a drag. The
 * list, adapter and swipe wrapper are built once in initListView, and initData only refreshes
 * their contents and state.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.search.adapter.SearchResultLocalLifeBannerAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendLoadMoreFooter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.LocalLifeBlockDataBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration
import com.ca.jalvabex.customer.databinding.RecommendLocalLifeViewLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 *@description : 本地生活推荐卡片
 */
class RecommendLocalLifePostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendLocalLifeViewLayoutBinding, CHHomeFlowListRecommendLocalLifeViewModel>(
    context,
    attrs,
    defStyleAttr
) {
    private var swipeRefresh: SmartSwipeRefresh? = null
    private var localLifeAdapter: SearchResultLocalLifeBannerAdapter? = null

    /**
     * This is the "more" action shared by the title row and the footer. It navigates first, then
     * sends the tracking event only if viewData carries trackBusiness.
     */
    private var loadMoreClickBLock:((String?)->Unit)? = {link->
        LinkSkipActivityManager.skipActivity(context,link)
        //GrowingIO
        viewData?.let {
            it.trackBusiness?.let {
                HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(it)
            }

        }

    }

    override fun createViewBinding(): RecommendLocalLifeViewLayoutBinding {
        return RecommendLocalLifeViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        initListView()
    }

    /**
     * Both data and blockData must be non-null to show the card. The return keeps the trailing
     * GONE from running; otherwise the card is hidden.
     */
    override fun initData(data: CHHomeFlowListRecommendLocalLifeViewModel?) {
        data?.apply {
            blockData?.apply {
                visibility = View.VISIBLE
                //初始化标题布局
                initTitleView(this)
                updateRestaurantsListView(this)
                return
            }
        }
        visibility = View.GONE
    }

    private fun initTitleView(bean: LocalLifeBlockDataBean) {
        viewBinding.localLifeTitle.apply {
            bindData(title = bean.title, content = bean.subTitle, link = bean.more?.link) { it ->
                loadMoreClickBLock?.invoke(it)
            }
        }
    }

    private fun initListView() {
        viewBinding.localLifeList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            isFocusable = false
            //设置间距
            addItemDecoration(RecommendInformationItemDecoration(context, 10, 10, 10))

            //底部加载条
            val view = RecommendLoadMoreFooter(context)

            //加载的时候 设置回弹的
            swipeRefresh = SmartSwipeRefresh.translateMode(this, true, false).apply {
                // Refresh is disabled, so only the right-side load-more gesture is active and
                // onRefresh has nothing to do.
                disableRefresh()
                setFooter(view) // 单独设置底部布局
                setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The footer's load state is closed before the link is followed.
                        ssr?.finished(true)
                        //结束加载后 跳转更多链接
                        loadMoreClickBLock?.apply {
                            // A missing link becomes "", so the block never receives null from
                            // this path. The title row still passes bean.more?.link as it is.
                            this(viewData?.blockData?.more?.link?:"")
                        }
                    }

                    override fun onRefresh(ssr: SmartSwipeRefresh?) {

                    }
                })
            }

            // On every touch event, the list first asks its parent not to intercept, so horizontal
            // drags stay in the list. Once the list cannot scroll further right, a MOVE releases
            // that request, and the parent may take the drag. Returning false leaves the
            // RecyclerView's own touch handling in place.
            setOnTouchListener { v, event ->
                var disallowIntercept = false
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (!v.canScrollHorizontally(1)) {
                    if (event!!.action == MotionEvent.ACTION_MOVE) {
                        disallowIntercept = false
                        v.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                    }
                }
                return@setOnTouchListener false
            }

            localLifeAdapter = SearchResultLocalLifeBannerAdapter()
            // Banner taps are handled by a listener built with this card's list view.
            localLifeAdapter?.apply {
                //本地生活Banner点击监听
                setBannerItemClickListener(RecommendLocalLifeBannerItemClickListener(this@RecommendLocalLifePostView.viewBinding.localLifeList))
            }
            adapter = localLifeAdapter
        }
    }

    private fun updateRestaurantsListView(data: LocalLifeBlockDataBean) {
        // The adapter's data is replaced with localLifeList before the footer state is set for the
        // new block.
        localLifeAdapter?.setNewData(data.localLifeList)
        // A null, empty or blank link disables load-more. Otherwise the right edge is enabled
        // again, so state left by an earlier bind does not carry over.
        if (data.more?.link.isNullOrEmptyOrBlank()) {
            swipeRefresh?.disableLoadMore()
        } else {
            swipeRefresh?.swipeConsumer?.enableRight()
        }
    }
}
