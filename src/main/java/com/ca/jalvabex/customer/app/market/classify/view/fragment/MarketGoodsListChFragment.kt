/*
 * Drives a market goods page made of a category sidebar, a sub-category strip, an expandable
 * "more" sub-category panel and a refreshable goods list. Loading starts with a category request
 * to the presenter. Its answer reaches updateCategoryView, which stores the converted
 * sub-categories in the page model, requests goods for the selected one and binds the sidebar.
 * Taps on the sidebar, strip and panel, and fragment results posted under "MARKET_RESTAURANT", all
 * lead to requestMarketGoodsList with the CLICK load type, while the shared view model's cart and
 * goodsSkillTimeData feed row counts and countdowns.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.android.restaurant.market.views.MarketMoreSubCategoryChListener
import com.ca.jalvabex.android.restaurant.market.views.MarketSingleCategoryChListener
import com.ca.jalvabex.android.restaurant.market.views.MarketSingleCategoryChModule
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.convertSubMarketRestCategoryList
import com.ca.jalvabex.customer.app.market.classify.ktx.getMarketGoodsListRequest
import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedSubCategoryItem
import com.ca.jalvabex.customer.app.market.classify.ktx.getSubCategoryList
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.classify.presenter.MarketGoodsListChPresenter
import com.ca.jalvabex.customer.app.market.home.model.MarketRestaurantInfoBean
import com.ca.jalvabex.customer.app.p_goods.common.extension.updateVisibleCountdown
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.databinding.FragmentMarketGoodsListChBinding
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoriesBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshHeader
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

class MarketGoodsListChFragment :
    MarketGoodsListBaseFragment<FragmentMarketGoodsListChBinding, MarketGoodsListChPresenter>(),
    MarketGoodsListChIView {

    companion object {
        /**
         * Builds the fragment through the manager's fragmentFactory, the same path the framework
         * uses when it recreates fragments, and puts the page model in the arguments under
         * "PAGE_MODE_KEY" so it survives recreation; a null model still writes the key, with a
         * null value.
         */
        fun newInstance(
            manager: FragmentManager,
            pageModel: MarketGoodsListPageModel?,
        ): MarketGoodsListChFragment = (manager.fragmentFactory.instantiate(
            MarketGoodsListChFragment::class.java.classLoader,
            MarketGoodsListChFragment::class.java.name
        ) as MarketGoodsListChFragment).apply {
            arguments = bundleOf("PAGE_MODE_KEY" to pageModel)

        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketGoodsListChBinding =
        FragmentMarketGoodsListChBinding.inflate(layoutInflater, container, false)


    /**
     * Each call yields a new presenter; the base class decides when to call it.
     */
    override fun createFactory(): IPresenter.Factory<MarketGoodsListChPresenter> {
        return IPresenter.Factory { MarketGoodsListChPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both sub-category listeners turn a tapped item into a CLICK goods request, and only the
        // strip can open the "more" panel with its full sub-category list.
        viewBinding.vMarketSingleCategory.setMarketSingleCategoryChListener(object :
            MarketSingleCategoryChListener {
            override fun onSubCategoryItemClick(subCategoryItem: SubMarketRestCategoryItem) {
                requestMarketGoodsList(
                    getMarketGoodsListRequest(
                        subCategoryItem,
                        loadDataType = GoodsListLoadDataType.CLICK
                    )
                )
            }

            override fun onMoreCategoryClick(subCategoryList: List<SubMarketRestCategoryItem>) {
                showMoreSubCategoryView(subCategoryList)
            }
        })
        viewBinding.vMarketMoreSubCategory.setMarketMoreSubCategoryChListener(object :
            MarketMoreSubCategoryChListener {
            override fun onSubCategoryItemClick(subCategoryItem: SubMarketRestCategoryItem) {
                requestMarketGoodsList(
                    getMarketGoodsListRequest(
                        subCategoryItem,
                        loadDataType = GoodsListLoadDataType.CLICK
                    )
                )
            }
        })
    }

    override fun initViewModule() {
        super.initViewModule()
        // Each emission re-checks the countdowns against whatever rows the list holds at that
        // moment, so an emission that arrives before goods load has nothing to update.
        marketViewModel.goodsSkillTimeData.observe(this) {
            updateVisibleCountdown(
                viewBinding.marketGoodsList.getGoodsListData(),
                viewBinding.marketGoodsList,
                it
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only categories are requested here; goods follow once updateCategoryView receives the
        // category answer.
        supportPresenter?.requestMarketCategoryList(pageModel)
        monitorListener()
    }

    override fun initGoodsListView() {
        mViewBinding.marketGoodsList.apply {
            // When the list reports a category and sub-category pair, the sidebar scrolls to that
            // category and the strip is synced, so the three views stay aligned as the list moves.
            initView(isCouldCommitOrder(), { categoryId, subCategoryId ->
                mViewBinding.marketSubCategory.moveToSelectedCategory(categoryId.toString())
                updateSingleCategoryView(categoryId, subCategoryId)
            })
            setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
        }
        createClassifyHeaderView(
            mViewBinding.marketRefresh.header as? CustomRefreshHeader,
            context
        )
        createClassifyFooterView(
            mViewBinding.marketRefresh.footer as? CustomRefreshFooter,
            context
        )

        // Keeps the footer from trailing the content once the list reports that there is no more
        // data.
        mViewBinding.marketRefresh.setEnableFooterFollowWhenNoMoreData(false)

        mViewBinding.marketRefresh.setRefreshListener(object : FTRefreshListener {

            // Pull-down and load-more each pass the edge category currently in the list: the first
            // one when refreshing, the last one when loading more.
            override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                upFetchGoodsList(mViewBinding.marketGoodsList.firstCategoryId)
            }

            override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                loadMoreGoodsList(mViewBinding.marketGoodsList.lastCategoryId)
            }
        })
    }

    /**
     * A cart change updates both the per-row quantities and the per-category counts in the
     * sidebar.
     */
    override fun updateGoodsListByMiniShopCartBean(data: MiniShopCartBeanWrapper) {
        mViewBinding.marketGoodsList.updateGoodsListByShopCart(data)
        mViewBinding.marketSubCategory.updateCategoryNumberByShopCart(data.miniShopCartBean)
    }

    override fun goodsListViewBindData(
        categoryId: String?,
        goodsList: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType,
        marketRefreshListener: ((List<GoodsListViewTypeBean>) -> Unit)
    ) {
        mViewBinding.marketGoodsList.updateGoodsListView(
            categoryId,
            goodsList,
            type,
            marketRefreshListener
        )

        // Newly bound rows carry no cart quantities, so the current cart is applied again right
        // after binding; shippingType falls back to 1 when there is no page model or it has no
        // value.
        val miniShopCartBean = marketViewModel.miniShopCartData.value
        val miniShopCartWrapper = MiniShopCartBeanWrapper.create(
            miniShopCartBean,
            pageModel?.shippingType ?: 1
        )
        mViewBinding.marketGoodsList.updateGoodsListByShopCart(miniShopCartWrapper)

        // Any goods binding closes the "more" panel, including the one that follows a tap inside
        // the panel.
        viewBinding.vMarketMoreSubCategory.isVisible = false
    }

    override fun updateEnableRefresh(isUpFetchEnable: Boolean) {
        // The two are inverse: when up-fetch is on, the list's nested scrolling is turned off so
        // the refresh layout can handle the pull gesture.
        mViewBinding.marketGoodsList.setIsNestedScrollingEnabled(!isUpFetchEnable)
    }

    override fun getMarketRefreshView(): CustomRefreshLayout {
        return mViewBinding.marketRefresh
    }

    override fun changeNoOnSaleTypeItem(
        data: MutableList<GoodsListViewTypeBean>,
        position: Int,
        isExpand: Boolean
    ) {
        // Expanding inserts the rows at the given position, and collapsing removes the same rows
        // from that position.
        if (isExpand) {
            mViewBinding.marketGoodsList.insertGoodsListDataWithPosition(data, position)
        } else {
            mViewBinding.marketGoodsList.removeGoodsListData(data, position)
        }
    }

    override fun updateCategoryView(categoryBean: MarketRestCategoriesBean) {
        // The page model is updated before the request is built, and the sub-category list is
        // stored on it first, so the request and later lookups see this response's shop, cart and
        // categories.
        updatePageModule(categoryBean)
        val categoryList: List<MarketRestCategoryItem> =
            categoryBean.categories?.filterNotNull() ?: emptyList()
        val subMarketRestCategoryList = categoryList.convertSubMarketRestCategoryList()
        pageModel?.marketRestCategoryList = subMarketRestCategoryList
        // The pre-selected item comes from pageModel.categoryId. The sidebar is bound only after
        // the goods request is sent, and its counts are then filled from the cached cart value.
        requestMarketGoodsList(
            getMarketGoodsListRequest(
                subCategoryItem = subMarketRestCategoryList.getSelectedSubCategoryItem(pageModel?.categoryId),
                loadDataType = GoodsListLoadDataType.CLICK
            )
        )
        initCategoryView(categoryList)

        mViewBinding.marketSubCategory.updateCategoryNumberByShopCart(marketViewModel.miniShopCartData.value)
    }

    override fun showEmptyView() {
        // Replaces the whole root content, so the category and goods views are no longer on screen
        // after this.
        viewBinding.root.apply {
            removeAllViews()
            addView(getEmptyView())
        }
    }

    override fun changeToPackUpState() {
        // Only acts when a goodId is present: it collapses the app bar and asks the list to scroll
        // to the "-4" marker as given.
        if (pageModel?.goodId.isNotNullOrEmptyOrBlank()) {
            marketViewModel.appBarUnfold(false)
            mViewBinding.marketGoodsList.smoothToPosition("-4")
        }
    }

    override fun updateIsJustWatchedState() {
        marketViewModel.updateIsJustWatchedData(false)
    }

    private fun monitorListener() {
        // The listener is tied to this fragment's lifecycle, so results are delivered only while
        // it is at least started. The two parcelables are optional and handled independently: a
        // bundle may carry a category, a restaurant, both or neither.
        parentFragmentManager.setFragmentResultListener(
            "MARKET_RESTAURANT",
            this
        ) { _, bundle ->
            val categoryItem = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "CATEGORY_DATA",
                    MarketRestCategoryItem::class.java
                )
            } else {
                bundle.getParcelable<MarketRestCategoryItem>("CATEGORY_DATA")
            }
            categoryItem?.let {
                requestMarketGoodsList(
                    getMarketGoodsListRequest(
                        it,
                        pageModel,
                        GoodsListLoadDataType.CLICK
                    ), true
                )
                // The sidebar only moves when the id is non-blank, but the strip update below
                // still runs with a null or blank id.
                if (it.id.isNotNullOrEmptyOrBlank()) {
                    mViewBinding.marketSubCategory.moveToSelectedCategory(it.id!!)
                }
                updateSingleCategoryView(
                    categoryId = it.id,
                    subCategoryId = it.firstSubCategoryId
                )
            }
            val marketInfo = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "RESTAURANT_INFO",
                    MarketRestaurantInfoBean::class.java
                )
            } else {
                bundle.getParcelable<MarketRestaurantInfoBean>("RESTAURANT_INFO")
            }
            marketInfo?.let { info ->
                updateRestaurantInfo(info)
            }
        }
    }

    /**
     * Copies the restaurant ids into the page model's restaurant info, which is left unchanged if
     * the page model or its restaurantInfo is null. couldSubmitOrder defaults to true when the
     * incoming bean has no nested restaurantInfo, and shippingType defaults to 1.
     */
    private fun updateRestaurantInfo(data: MarketRestaurantInfoBean) {
        pageModel?.restaurantInfo?.apply {
            restaurantId = data.restaurantId
            cartId = data.cartId
            sn = data.sn
            couldSubmitOrder = data.restaurantInfo?.couldCommitOrder(data.shippingType) ?: true
            commitOrderToast = data.restaurantInfo?.getCommitOrderToast(data.shippingType)
        }
        pageModel?.shippingType = data.shippingType ?: 1
        // The list follows couldSubmitOrder either way. A missing restaurantInfo returns early and
        // leaves the list's current state unchanged.
        if (pageModel?.restaurantInfo == null) {
            return
        }
        // The check uses != false, so a null flag counts as allowed.
        mViewBinding.marketGoodsList.updateCouldCommitOrderState(pageModel?.restaurantInfo?.couldSubmitOrder != false)
    }

    /**
     * Overwrites the shop, cart and sn of the restaurant info with values from the category
     * response, and sets shippingType through toInt2 with 1 as its argument.
     */
    private fun updatePageModule(categoryBean: MarketRestCategoriesBean) {
        pageModel?.restaurantInfo?.apply {
            restaurantId = categoryBean.shopId
            cartId = categoryBean.cartId
            sn = categoryBean.sn
        }
        pageModel?.shippingType = categoryBean.shippingType.toInt2(1)
    }

    private fun showMoreSubCategoryView(subCategoryList: List<SubMarketRestCategoryItem>) {
        viewBinding.vMarketMoreSubCategory.updateViewWithData(subCategoryList)
    }

    private fun initCategoryView(categoryList: List<MarketRestCategoryItem>) {
        // A sidebar tap sends a CLICK goods request and then points the strip at the tapped
        // category's first non-null sub-category; for items [null, A, B] that is A, and if the
        // category has none the strip gets a null sub-category.
        mViewBinding.marketSubCategory.bindData(pageModel?.categoryId, categoryList.toMutableList()) {
            requestMarketGoodsList(getMarketGoodsListRequest(it, pageModel, GoodsListLoadDataType.CLICK), true)
            updateSingleCategoryView(it?.id, it?.items?.filterNotNull()?.firstOrNull()?.id)
        }
    }

    /**
     * Skips work when nothing changed. With current "c1/s1", input "c2/x" rebuilds the strip from
     * the sidebar's list for c2, "c1/s2" only reselects s2, and "c1/s1" does nothing.
     */
    private fun updateSingleCategoryView(categoryId: String?, subCategoryId: String?) {
        viewBinding.vMarketSingleCategory.apply {
            if (currentCategoryId != categoryId) {
                val updateSubCategoryList =
                    getSubCategoryList(
                        mViewBinding.marketSubCategory.getCategoryList(),
                        categoryId
                    )
                updateViewWithData(
                    MarketSingleCategoryChModule(
                        categoryId,
                        updateSubCategoryList
                    )
                )
            } else if (currentSubCategoryId != subCategoryId) {
                updateSelectedSubCategory(subCategoryId)
            }
        }
    }

    private fun getEmptyView(): View {
        // Shows a network-error message with the server-error icon and no confirm button, wrapped
        // in size and centered.
        return BlankPageView.Builder().setContent(mContext.resources.getString(R.string.market_networkError))
            .isShowSureBtn(false)
            .setIcon(R.drawable.common_server_error_icon)
            .build(mContext).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list's own cleanup runs after the base fragment's onDestroy.
        mViewBinding.marketGoodsList.onDestroy()
    }
}
