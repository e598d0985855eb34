/*
 * Shows a market's goods list for one restaurant, with a sub-category bar above it and a
 * pull-to-refresh wrapper around it. On start it reads the page model, requests goods for the
 * selected sub-category and binds the bar. Tapping the bar or scrolling the list keeps the two in
 * step. Pull-down and load-more fetch by the first or last category shown. Each list update is
 * followed by re-applying the current cart data, and item taps are forwarded to a shared click
 * handler.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.market.classify.ktx.getMarketGoodsListRequest
import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedSubCategoryItem
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.classify.presenter.MarketGoodsListPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.OnGoodsItemViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.OnScrollCategoryChangedListener
import com.ca.jalvabex.customer.databinding.FragmentMarketGoodsListEnBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshHeader
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

class MarketGoodsListEnFragment :
    MarketGoodsListBaseFragment<FragmentMarketGoodsListEnBinding, MarketGoodsListPresenter>() {

    companion object {
        /**
         * Builds the fragment through the manager's fragment factory and stores the page model
         * under the literal key "PAGE_MODE_KEY". Any code that reads the model back must use that
         * same string.
         */
        fun newInstance(manager: FragmentManager, pageModel: MarketGoodsListPageModel?) =
            (manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                MarketGoodsListEnFragment::class.java.name
            )).apply {
                arguments = bundleOf("PAGE_MODE_KEY" to pageModel)
            } as MarketGoodsListEnFragment
    }

    /**
     * One handler instance receives every item click that the inner listener forwards.
     */
    private val goodsViewClickListenerImpl = OnGoodsViewClickListenerImpl()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketGoodsListEnBinding {
        return FragmentMarketGoodsListEnBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MarketGoodsListPresenter> {
        return IPresenter.Factory {
            MarketGoodsListPresenter()
        }
    }

    /**
     * Does nothing when pageModel is null. The goods request is sent before the sub-category bar
     * is bound. If the category list is null, the request is still made with a null selected item.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pageModel?.let {
            val selectSubCategoryItem =
                it.marketRestCategoryList?.let { it1 -> getSelectedSubCategoryItem(it1,pageModel?.categoryId) }
            requestMarketGoodsList(getMarketGoodsListRequest(selectSubCategoryItem, GoodsListLoadDataType.CLICK))
            it.marketRestCategoryList?.let { it1 -> initSubCategoryView(it1) }
        }
    }

    private fun initSubCategoryView(subCategoryBeanList:List<SubMarketRestCategoryItem>){
        // Every tap on a sub-category starts a new request tagged as a CLICK load.
        mViewBinding.marketSubCategory.bindData(subCategoryBeanList){selectItem->
            requestMarketGoodsList(getMarketGoodsListRequest(selectItem, GoodsListLoadDataType.CLICK))
        }
    }



    override fun initGoodsListView() {
        mViewBinding.marketGoodsList.apply {
            // The third argument is true only when couldSubmitOrder is exactly true, so a null
            // restaurant or null flag counts as false. The scroll listener passes the category
            // under the visible items, as a string, to the bar so it highlights that category.
            initView(
                null,
                null,
                this@MarketGoodsListEnFragment.pageModel?.restaurantInfo?.couldSubmitOrder == true,
                OnScrollCategoryChangedListener { _, _, category, _ ->
                    mViewBinding.marketSubCategory.moveToSelectedCategory(category.toString())
                }
            )
            setOnGoodsItemViewClickListener(GoodsItemViewClickListener())
        }
        // The safe casts give null when the refresh layout's header or footer is not the custom
        // type.
        createClassifyHeaderView(mViewBinding.marketRefresh.header as? CustomRefreshHeader, context)
        createClassifyFooterView(mViewBinding.marketRefresh.footer as? CustomRefreshFooter,context)
        mViewBinding.marketRefresh.setEnableFooterFollowWhenNoMoreData(true)
        mViewBinding.marketRefresh.setRefreshListener(object :FTRefreshListener{
            override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                // Load-more continues from the last category currently in the list.
                loadMoreGoodsList(mViewBinding.marketGoodsList.lastCategoryId)
            }

            override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                // Pull-down fetches the categories before the first one currently in the list,
                // rather than reloading from scratch.
                upFetchGoodsList(mViewBinding.marketGoodsList.firstCategoryId)
            }
        })

    }

    /**
     * Adapts the list's item callbacks to goodsViewClickListenerImpl. It drops the Context and
     * passes null as the first argument of each call.
     */
    inner class GoodsItemViewClickListener : OnGoodsItemViewClickListener {

        override fun onSkipGoodsDetailActivityFromAttribute(
            context: Context,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onGoodsAttributesClick(
                null,
                data,
                position,
                location
            )
        }

        /**
         * A plain item tap has no position or location, so 0 and null are passed.
         */
        override fun onSkipGoodsDetailActivity(data: GoodsDetailsBean) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onGoodsItemViewClick(
                null,
                data,
                0,
                null
            )
        }

        override fun onAddGoodsToCart(
            context: Context,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onGoodsAddClick(
                null,
                data,
                position,
                location
            )
        }

        override fun onReduceGoodsToCart(context: Context, data: GoodsDetailsBean, position: Int) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onGoodsReduceClick(null, data, position)
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onGoodsAppointTimeClick(data)
        }

        override fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean) {
            this@MarketGoodsListEnFragment.goodsViewClickListenerImpl.onSkipToRankingListClick(
                styleType,
                data
            )
        }

    }

    override fun goodsListViewBindData(
        categoryId: String?,
        goodsList: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType,
        marketRefreshListener: (List<GoodsListViewTypeBean>) -> Unit
    ) {
        // After the list is updated, cart quantities are re-applied from the view model's current
        // mini cart value, so the items just bound reflect the cart. The shipping type falls back
        // to 1 when the page model or its shipping type is null.
        mViewBinding.marketGoodsList.updateGoodsListView(categoryId,goodsList,type,marketRefreshListener)
        val bean = MiniShopCartBeanWrapper.create(marketViewModel.miniShopCartData.value,pageModel?.shippingType?:1)
        updateGoodsListByMiniShopCartBean(bean)
    }

    override fun updateGoodsListByMiniShopCartBean(data: MiniShopCartBeanWrapper) {
        mViewBinding.marketGoodsList.updateGoodsListByShopCart(data)
    }

    override fun getMarketRefreshView(): CustomRefreshLayout {
        return mViewBinding.marketRefresh
    }

    /**
     * When isExpand is true, the items are inserted at position; otherwise the same items are
     * removed starting there.
     */
    override fun changeNoOnSaleTypeItem(data: MutableList<GoodsListViewTypeBean>, position: Int, isExpand: Boolean) {
        if (isExpand){
            mViewBinding.marketGoodsList.insertGoodsListDataWithPosition(data,position)
        }else{
            mViewBinding.marketGoodsList.removeGoodsListData(data,position)
        }
    }

}
