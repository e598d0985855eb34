/*
 * Shows a white, rounded card with a title row and a horizontal list of goods, and hides the card
 * when there is no goods block. A SmartSwipeRefresh wrapper on the list adds a pull-left footer.
 * When that footer is released, it ends its load state and passes the block's "more" link to
 * loadMoreClickBLock, the same block the title row calls. By default this block opens the link and
 * reports a tracking event. bindData swaps both this block and the adapter's click listener for a
 * caller's listener. updateGoodsListView relies on swipeRefresh and the adapter that initListView
 * builds; while they are null, its null-checked calls do nothing.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendGoodsProvider.RecommendGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendLoadMoreFooter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DiscountProductBlockDataBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration
import com.ca.jalvabex.customer.databinding.RecommendGoodsViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 *@description : 推荐商品卡片
 */
class RecommendGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<RecommendGoodsViewBinding, CHHomeFlowListRecommendGoodsViewModel>(context, attrs, defStyleAttr) {

    private var swipeRefresh: SmartSwipeRefresh? = null
    private var mRecommendGoodsListAdapter:RecommendGoodsListAdapter? = null
    /**
     * This is the default "more" action: it opens the link, then reports a more-click only if the
     * current viewData has trackBusiness. It is a var, and the title row and the footer invoke
     * whatever block is stored at tap time, so bindData can redirect both.
     */
    private var loadMoreClickBLock: ((link:String?) -> Unit)? = {link->
        LinkSkipActivityManager.skipActivity(context,link)
        //GrowingIO
        viewData?.let {
            it.trackBusiness?.let {
                HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(it)
            }

        }

    }

    override fun createViewBinding(): RecommendGoodsViewBinding {
        return RecommendGoodsViewBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        initListView()
    }

    /**
     * The card becomes visible only when data and goodsBlockData are both non-null, and the return
     * skips the final GONE. A null at either level hides the card.
     */
    override fun initData(data: CHHomeFlowListRecommendGoodsViewModel?) {
        data?.apply {
            goodsBlockData?.apply {
                visibility = VISIBLE
                //初始化标题布局
                initTitleView(this)
                updateGoodsListView(this)
                return
            }
        }
        visibility = GONE
    }

    private fun initListView() {

        viewBinding.recommendGoodsList.apply {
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
                // Only the right-side load-more gesture is used, so pull-to-refresh is off and
                // onRefresh stays empty.
                disableRefresh()
                setFooter(view) // 单独设置底部布局
                setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The footer is marked finished before navigating, so it springs back
                        // instead of staying in a loading state.
                        ssr?.finished(true)
                        //结束加载后 跳转更多链接
                        loadMoreClickBLock?.apply {
                            // The link is read from viewData when the gesture fires, so it follows
                            // the most recently bound block. A null link is passed to the block
                            // unchanged.
                            this(viewData?.goodsBlockData?.more?.link)
                        }
                    }

                    override fun onRefresh(ssr: SmartSwipeRefresh?) {

                    }
                })
            }

            //点击监听回调
            mRecommendGoodsListAdapter = RecommendGoodsListAdapter()
            // Item taps are handled by default with the list and this card. bindData may replace
            // this listener later.
            mRecommendGoodsListAdapter!!.setRecommendGoodsClickListener(RecommendGoodsClickListener(this, this@RecommendGoodsView))
            adapter = mRecommendGoodsListAdapter

        }


    }

    /**
     * Binds a flow row: goods taps and the "more" actions (title and pull-left footer) go to
     * [listener] instead of the view's own link handling.
     */
    fun bindData(data: DiscountProductBlockDataBean, listener: RecommendGoodsAdapterClickListener) {
        // The replacement block forwards only non-null links to the listener. Taps from the title
        // and the footer therefore skip the default navigation and tracking.
        mRecommendGoodsListAdapter?.setRecommendGoodsClickListener(listener)
        loadMoreClickBLock = { link -> link?.let { listener.onMoreClick(it) } }
        // The data is wrapped with a null second argument, and it then goes through the same
        // updateViewWithData path as other data.
        updateViewWithData(CHHomeFlowListRecommendGoodsViewModel(data, null))
    }

    private fun initTitleView(bean: DiscountProductBlockDataBean) {
        viewBinding.recommendGoodsTitle.apply {
            bindData(title = bean.title, content = bean.subTitle,link = bean.more?.link){ it ->
                loadMoreClickBLock?.invoke(it)
            }

        }
    }

    private fun updateGoodsListView(data: DiscountProductBlockDataBean) {
        // Each bind sets the footer state explicitly. A null, empty or blank link turns load-more
        // off, and any other link turns the right edge back on, because a previous bind may have
        // disabled it.
        if (data.more?.link.isNullOrEmptyOrBlank()) {
            swipeRefresh?.disableLoadMore()
        } else {
            swipeRefresh?.swipeConsumer?.enableRight()
        }
        // The adapter's items are replaced with goodsList1.
        mRecommendGoodsListAdapter?.setNewData(data.goodsList1)
    }
}
