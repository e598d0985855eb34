/*
 * Card that shows a titled, horizontal product list for a dine-in group block, with a "more"
 * action reachable from the title and by pulling the list past its end. initViews builds the
 * rounded background, list, adapter and load-more footer once. initData then shows or hides the
 * card and fills the title and list from the view model. Every "more" path runs through
 * loadMoreClickBLock, which by default opens the link and sends a tracking event. bindData
 * replaces that block and the adapter's click listener, so a caller can handle clicks itself.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendLoadMoreFooter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DineInGroupBlockDataBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration
import com.ca.jalvabex.customer.databinding.RestaurantItemDineInGroupViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class DineInGroupItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantItemDineInGroupViewBinding, DineInGroupItemViewModel>(
    context, attrs, defStyleAttr
) {

    /** list adapter*/
    private var mProductListAdapter: ProductListAdapter? = null

    /** 下啦刷新控件 实现更多功能*/
    private var swipeRefresh: SmartSwipeRefresh? = null

    /** 更多按钮点击 */
    private var loadMoreClickBLock: (String?) -> Unit = {
        LinkSkipActivityManager.skipActivity(context, it)
        viewData?.trackBusiness?.let {
            // Tracking fires only when the current viewData carries trackBusiness. The
            // skipActivity call above runs either way.
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(it)
        }
    }

    override fun createViewBinding(): RestaurantItemDineInGroupViewBinding {
        return RestaurantItemDineInGroupViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            setCornerRadius(12f.dp2px())
            setColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        }
        initListView()
    }

    /**
     * A null model, or one without dineInProductData, collapses the card to GONE and leaves the
     * title and list as they were.
     */
    override fun initData(data: DineInGroupItemViewModel?) {
        if (data?.dineInProductData != null) {
            visibility = VISIBLE
            initTitleView(data.dineInProductData)
            updateListView(data.dineInProductData)
        } else {
            visibility = GONE
        }
    }

    /** 初始化列表view*/
    private fun initListView() {
        viewBinding.dineInGroupList.apply {
            // Items scroll sideways, so the load-more footer sits after the last item on the
            // right.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            isFocusable = false
            addItemDecoration(
                RecommendInformationItemDecoration(
                    context, 10, 10, 10
                )
            )
            val loadMoreFooter = RecommendLoadMoreFooter(context)
            // Refresh is disabled, so only the footer side reacts to the pull gesture.
            swipeRefresh =
                SmartSwipeRefresh.translateMode(viewBinding.dineInGroupList, true, false)
                    .disableRefresh().setFooter(loadMoreFooter)
                    .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                        override fun onRefresh(ssr: SmartSwipeRefresh) {}

                        override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                            // The load is marked finished at once because nothing is loaded here.
                            // The pull only acts as a "more" gesture, and the link is read from
                            // viewData at that moment.
                            ssr?.finished(true)
                            loadMoreClickBLock(viewData?.dineInProductData?.more?.link)
                        }

                    })
            // The default product click handler gets the list view. bindData may later replace it.
            mProductListAdapter = ProductListAdapter().apply {
                setProductListAdapterClickListener(DineInGroupProductClickListener(viewBinding.dineInGroupList))
            }
            adapter = mProductListAdapter
        }
    }

    /**
     * Binds a flow row: product taps and the "more" actions (title and pull-left footer) go to
     * [listener] instead of the view's own link handling.
     */
    fun bindData(data: DineInGroupBlockDataBean, listener: ProductListAdapterClickListener) {
        // This only has an effect once initListView has created the adapter.
        mProductListAdapter?.setProductListAdapterClickListener(listener)
        // The new block drops the default navigation and tracking. A null link is ignored instead
        // of being passed on.
        loadMoreClickBLock = { link -> link?.let { listener.onMoreClick(it) } }
        updateViewWithData(DineInGroupItemViewModel(data, null))
    }

    /** 更新列表数据*/
    private fun updateListView(bean: DineInGroupBlockDataBean) {
        mProductListAdapter?.setNewData(bean.dineInGroupList1)
        // A null, empty or blank link turns the footer gesture off. Otherwise the right edge is
        // enabled again, so a reused card keeps the gesture after an earlier bind without a link
        // had disabled it.
        if (bean.more?.link.isNullOrEmptyOrBlank()) {
            swipeRefresh?.disableLoadMore()
        } else {
            swipeRefresh?.swipeConsumer?.enableRight()
        }
    }

    /** title*/
    private fun initTitleView(bean: DineInGroupBlockDataBean) {
        viewBinding.dineInGroupTitle.bindData(
            bean.title, bean.subTitle, bean.more?.link
        ) {
            // The property is read when the tap happens, so a block swapped in later by bindData
            // is still used.
            loadMoreClickBLock(it)
        }
    }
}
