/*
 * Base fragment for a market category page. It asks MarketClassifyPresenter for the category list,
 * then shows one goods-list child fragment per subcategory inside a container that subclasses
 * supply. Children are tagged with their subcategory id, and currentTag holds the visible one. The
 * first child is placed with replace; later switches hide the current child and either show a
 * cached one or add a new one. Loading dialogs follow LiveData on the activity-scoped
 * MarketRestViewModel.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.app.market.classify.ktx.convertSubMarketRestCategoryList
import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedMarketRestCategoryItem
import com.ca.jalvabex.customer.app.market.classify.module.MarketClassifyPageModel
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoGoodsListModel
import com.ca.jalvabex.customer.app.market.classify.presenter.MarketClassifyPresenter
import com.ca.jalvabex.customer.app.market.home.observer.MarketRestViewModel
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

abstract class MarketClassifyBaseFragment<V : ViewBinding> :
    KTXSupportBaseFragment<V, MarketClassifyPresenter>(), MarketClassifyIView {

    /**
     * Stored under PAGE_MODE_KEY and nullable, so every read goes through a safe call.
     */
    var pageModel by IntentParcelableProperty<MarketClassifyPageModel>(
        PAGE_MODE_KEY
    )
    /**
     * Assigned in initViewModule; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var marketViewModel: MarketRestViewModel

    /**
     * The id of the visible child's subcategory, used as its fragment tag; it is null when the
     * selected item is null.
     */
    private var currentTag: String? = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V {
        return initViewBinding(inflater, container)
    }

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun createFactory(): IPresenter.Factory<MarketClassifyPresenter> {
        return IPresenter.Factory { MarketClassifyPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewModule()
    }

    open fun initViewModule() {
        // Scoped to the activity, so every fragment using this provider in the same activity
        // shares one instance and its loading events.
        marketViewModel =
            ViewModelProvider(requireActivity())[MarketRestViewModel::class.java]
        // Observed with the view lifecycle as owner, so these observers last as long as this
        // fragment's view.
        marketViewModel.dismissLoadingData.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
        }
        marketViewModel.showLoadingDataData.observe(viewLifecycleOwner) {
            showLoadingDialog()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestMarketCategoryList(pageModel)
        // The event is sent with no properties each time initData runs.
        AnalyticsManager.getGrowingIOServer().event("MarketIconPageView", null)
    }

    override fun showFirstGoodsListFragment(categoryBeanList: MutableList<MarketRestCategoryItem>) {
        // childFragmentManager throws IllegalStateException when the fragment is not attached, so
        // results arriving after detach are dropped.
        if (!isAdded) {
            return
        }
        val firstSubCategoryBean =
            categoryBeanList.getSelectedMarketRestCategoryItem(pageModel?.selectedCategoryId)
        currentTag = firstSubCategoryBean?.id

        val transaction = childFragmentManager.beginTransaction()
        val goodsListFragment: Fragment = getGoodsListFragment(firstSubCategoryBean)
        goodsListFragment.apply {
            // replace clears whatever children the container already holds, and the tag lets
            // attachFragment find this child later.
            transaction.replace(getMarkerContainerId(), this, currentTag)
        }
        // Allows committing after state is saved without throwing, but the change can be lost if
        // the state is restored.
        transaction.commitAllowingStateLoss()
    }

    private fun getGoodsListFragment(subCategoryBean: MarketRestCategoryItem?): Fragment {
        return initGoodsListFragment(subCategoryBean)
    }

    abstract fun getMarkerContainerId(): Int

    abstract fun initGoodsListFragment(subCategoryBean: MarketRestCategoryItem?): Fragment

    /**
     * Example: with "A" visible, selecting "B" hides A and adds B, since no fragment has tag B;
     * selecting "A" again hides B and shows the existing A without recreating it.
     */
    fun attachFragment(subCategoryBean: MarketRestCategoryItem?) {
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // The hide step is skipped when no tag is set, so nothing is hidden on the first switch
        // from an empty state.
        if (currentTag.isHaveValue()) {
            val hideF = childFragmentManager.findFragmentByTag(currentTag)
            if (hideF != null && hideF.isAdded) {
                transaction.hide(hideF)
            }
        }
        currentTag = subCategoryBean?.id
        var f = childFragmentManager.findFragmentByTag(currentTag)

        if (f != null && f.isAdded) {
            transaction.show(f)
        } else {
            f = getGoodsListFragment(subCategoryBean)
            transaction.add(getMarkerContainerId(), f, currentTag)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Restaurant fields are copied only when both pageModel and its restaurantInfo are non-null;
     * otherwise they keep the builder's defaults.
     */
    fun getMarketGoodsListPageModel(subCategoryBean: MarketRestCategoryItem?): MarketGoodsListPageModel {
        val builder = MarketGoodsListPageModel.Builder()
        builder.setRestaurantInfo(RestaurantInfoGoodsListModel.Builder().apply {
            pageModel?.restaurantInfo?.let { restaurantInfo ->
                rTraceId=restaurantInfo.getRTraceId()
                restaurantId = restaurantInfo.restaurantId
                sn = restaurantInfo.sn
                cartId = restaurantInfo.cartId

                couldSubmitOrder = restaurantInfo.couldSubmitOrder
                commitOrderToast = restaurantInfo.commitOrderMsg
            }
        }.build())
        // Shipping type falls back to 1 whenever pageModel?.shippingType evaluates to null.
        builder.setShippingType(pageModel?.shippingType ?: 1)
        // A null subcategory gives a null list here.
        builder.setMarketRestCategoryList(
            subCategoryBean?.convertSubMarketRestCategoryList()
        )
        builder.setSessionId(pageModel?.sessionId)
        builder.setPursuitSessionId(pageModel?.pursuitSessionId)
        return builder.build()
    }

    companion object {
        const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
    }
}
