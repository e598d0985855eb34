/*
 * Shows the stores the customer has bought from as a paged list under a collapsing header, and
 * opens a store's page when one of its rows is tapped. initData asks the presenter for the first
 * page. Results come back through the OrderStoresPurchasedIView methods at the end of the class,
 * which fill the adapter, page in more rows or swap the list for an empty or error page. A tap on
 * a store or on one of its goods opens either the market home or the restaurant detail screen,
 * chosen by isSuperMarket, and then records a track event.
 */
package com.ca.jalvabex.customer.app.p_order.purchased.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.orders.purchased.OrderStoresPurchasedAdapter
import com.ca.jalvabex.android.orders.purchased.OrderStoresPurchasedListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.track.OrderTrackUtil
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.p_order.purchased.presenter.OrderStoresPurchasedPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.databinding.OrderStoresPurchasedActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedBean
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class OrderStoresPurchasedActivity : KTXSupportBaseActivity<OrderStoresPurchasedActivityLayoutBinding, OrderStoresPurchasedPresenter>(), OrderStoresPurchasedIView {

    /**
     * One adapter instance serves both the first page and the loaded-more pages, so later pages
     * are appended to the rows already shown.
     */
    private val orderStoresPurchasedAdapter: OrderStoresPurchasedAdapter by lazy { OrderStoresPurchasedAdapter() }

    companion object {
        // Scroll offset in dp after which the small title is shown
        const val SCROLL_HEIGHT = 60

        /**
         * A null context starts nothing and does not throw.
         */
        fun startOrderStoresPurchasedActivity(context: Context?) {
            context?.startActivity(Intent(context, OrderStoresPurchasedActivity::class.java).createIntent())
        }
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): OrderStoresPurchasedActivityLayoutBinding {
        return OrderStoresPurchasedActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<OrderStoresPurchasedPresenter> {
        return IPresenter.Factory<OrderStoresPurchasedPresenter> {
            OrderStoresPurchasedPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleView()
        initAppbarLayout()
        initRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestStoresPurchasedList()
    }

    private fun initTitleView() {
        // Applied to the top view because createThemeData makes the activity full screen with a
        // transparent status bar.
        NotchTools.getFullScreenTools()
            .setStatusBar(this, viewBinding.clStoresPurchasedTopView, true)
        viewBinding.ivStoresPurchasedBack.onNoDoubleClickListener {
            finish()
        }
    }

    private fun initAppbarLayout() {
        mViewBinding.vStoresPurchasedAppBar
            .addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                // Left empty: only the raw offset matters, through onVerticalOffsetChanged.
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                }

                override fun onVerticalOffsetChanged(verticalOffset: Int) {
                    // abs accepts the offset whatever its sign. If dp2px(SCROLL_HEIGHT) gives 180,
                    // an offset of -200 shows the small title (200 > 180), and -180 keeps it
                    // hidden because the comparison is strict.
                    updateSmallTitleRevealing(abs(verticalOffset) > dp2px(SCROLL_HEIGHT))
                }
            })
    }

    private fun initRecyclerView() {
        viewBinding.rvStoresPurchasedList.apply {
            layoutManager = LinearLayoutManager(context)
            // Each click opens the target screen first and then sends its track event.
            orderStoresPurchasedAdapter.orderStoresPurchasedListener = object : OrderStoresPurchasedListener {
                override fun onRestaurantItemClick(restaurantBean: OrderStorePurchasedBean) {
                    goToRestaurantDetailActivity(restaurantBean)
                    OrderTrackUtil.storesPurchasedStoresClick()
                }

                override fun onGoodItemClick(
                    restaurantBean: OrderStorePurchasedBean,
                    goodBean: GoodsListBean
                ) {
                    goToRestaurantDetailActivity(restaurantBean, goodBean)
                    OrderTrackUtil.storesPurchasedGoodsClick()
                }
            }
            adapter = orderStoresPurchasedAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
            })
        }
        viewBinding.crStoresPurchasedList.apply {
            // Pull-to-refresh is off, which is why onRefreshListener is empty; only load-more
            // reaches the presenter.
            this.enableRefresh(false)
            this.enableLoadMore(true)
            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    supportPresenter.loadMoreStoresPurchasedList()
                }
            })
        }
    }

    /**
     * goodBean is null for a tap on the store row, so no good id is passed and the store opens
     * without a preselected good.
     */
    private fun goToRestaurantDetailActivity(
        restaurantBean: OrderStorePurchasedBean,
        goodBean: GoodsListBean? = null
    ) {
        if (restaurantBean.isSuperMarket) {
            val builder = MarketHomePageModel.Builder()
            builder.apply {
                this.restId = restaurantBean.restaurantId
                this.goodId = goodBean?.goodsId
                // The market builder takes the shipping type as a string and the restaurant
                // builder takes an Int. Both default to 1, so a value of 2 becomes "2" here, and
                // null becomes "1".
                this.currentShippingType = restaurantBean.currentShippingType?.toString() ?: "1"
                this.rTraceId = restaurantBean.rTraceId
            }
            MarketHomeActivity.startMarketHome(this, builder.build())
        } else {
            val builder = RestaurantDetailPageModel.Builder()
            builder.apply {
                this.setRestaurantId(restaurantBean.restaurantId)
                this.setGoodId(goodBean?.goodsId)
                this.setShippingType(restaurantBean.currentShippingType ?: 1)
                this.setRTraceId(restaurantBean.rTraceId)
                // Only the restaurant route receives the good's gTraceId; the market route gets
                // just the store's rTraceId.
                this.setGTraceId(goodBean?.gTraceId)
            }
            RestaurantDetailRoute.instance.startRestaurantDetailActivity(this, builder.build())
        }
    }

    private fun updateSmallTitleRevealing(isShow: Boolean) {
        viewBinding.run {
            ivStoresPurchasedBgSmall.visibility = if (isShow) View.VISIBLE else View.GONE
            tvStoresPurchasedTitleSmall.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called for the first page. It replaces all rows, shows the coordinator again and hides the
     * empty/error frame, which can recover the screen after the error page's reload button.
     */
    override fun loadStoresPurchasedListDataComplete(storesPurchasedList: MutableList<OrderStorePurchasedBean>) {
        orderStoresPurchasedAdapter.setNewData(storesPurchasedList)
        viewBinding.run {
            vStoresPurchasedCoordinator.visibility = View.VISIBLE
            flStoresPurchasedEmptyView.visibility = View.GONE
        }
        // Resets the small title to hidden even if the app bar is still scrolled; the next offset
        // change shows it again.
        updateSmallTitleRevealing(false)
    }

    override fun loadMoreStoresPurchasedListDataComplete(storesPurchasedList: MutableList<OrderStorePurchasedBean>) {
        // Appends the next page after the current rows; the empty view is not checked here.
        orderStoresPurchasedAdapter.addData(storesPurchasedList)
    }

    override fun showEmptyView() {
        // The whole coordinator is hidden, so the header and the list disappear together.
        viewBinding.vStoresPurchasedCoordinator.visibility = View.GONE
        val emptyView = BlankPageView.Builder()
            .setContent(resources.getString(R.string.order_list_stores_purchased_empty_info))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(this)
        // A new BlankPageView is added to the frame on every call; existing children are not
        // removed.
        viewBinding.flStoresPurchasedEmptyView.addView(emptyView)
        viewBinding.flStoresPurchasedEmptyView.visibility = View.VISIBLE
    }

    override fun showServiceErrorView() {
        viewBinding.vStoresPurchasedCoordinator.visibility = View.GONE
        val blankPageView = BlankPageView.Builder()
            .setContent(resources.getString(R.string.common_servers_error_prompt_text))
            .setSureBtnContent(resources.getString(R.string.common_servers_error_reload_text)) {
                // Reload requests the first page again, and a successful result goes through
                // loadStoresPurchasedListDataComplete.
                supportPresenter.requestStoresPurchasedList()
            }
            .setSureButtonStyle(
                ContextCompat.getColor(this, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .isShowSureBtn(true)
            .setIcon(R.drawable.common_server_error_icon)
            .build(this)
        // The same frame hosts both the empty page and the error page.
        viewBinding.flStoresPurchasedEmptyView.addView(blankPageView)
        viewBinding.flStoresPurchasedEmptyView.visibility = View.VISIBLE
    }

    /**
     * Ends the current load-more and turns load-more back on. When hasNext is false, noMoreData is
     * true, so the refresh layout is told there are no further pages.
     */
    override fun loadMoreFinish(hasNext: Boolean) {
        viewBinding.crStoresPurchasedList.run {
            enableLoadMore(true)
            loadMoreFinish(noMoreData = !hasNext)
        }
    }
}
