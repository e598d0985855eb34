/*
 * Shows the English goods-review list for one item and forwards the list's paging events to
 * GoodsReviewsFgtPresenterImpl. newInstance stores a GoodsReviewsModule in the fragment arguments,
 * and pageModel reads it back. That model supplies the filter, goods and restaurant ids for every
 * request and the restaurant context handed to the list. initData fires the first query and the
 * list's refresh and load-more callbacks fire the later ones. The presenter then calls back into
 * the view methods to bind, append, show the empty or error state, or end paging.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty

import com.ca.jalvabex.android.restaurant.evaluate.en.views.EnRestaurantEvaluateListener
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.presenter.GoodsReviewsFgtPresenterImpl
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.GoodsReviewsContact
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsModule
import com.ca.jalvabex.customer.databinding.GoodsReviewsFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

class EnGoodsReviewsFragment :
    KTXSupportBaseFragment<GoodsReviewsFragmentLayoutBinding, GoodsReviewsFgtPresenterImpl>(),
    GoodsReviewsContact.GoodsReviewsFragmentView {

    companion object {
        const val KEY_PAGE_MODULE = "KEY_PAGE_MODULE"

        fun newInstance(manager: FragmentManager, pageModel: GoodsReviewsModule?)
                : EnGoodsReviewsFragment {
            // The model goes under KEY_PAGE_MODULE, the same key the pageModel delegate reads, so
            // the two must stay in step.
            val bundle = bundleOf(KEY_PAGE_MODULE to pageModel)
            // The fragment is created through the manager's fragmentFactory rather than its
            // constructor. The cast assumes the factory returns this class for its own name.
            val fragment: Fragment = manager.fragmentFactory
                .instantiate(ClassLoader.getSystemClassLoader(), EnGoodsReviewsFragment::class.java.name)
            fragment.arguments = bundle
            return fragment as EnGoodsReviewsFragment
        }
    }

    /**
     * Read through IntentParcelableProperty with KEY_PAGE_MODULE, the key newInstance writes.
     * Every use below tolerates a null model.
     */
    var pageModel: GoodsReviewsModule? by IntentParcelableProperty(KEY_PAGE_MODULE)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoodsReviewsFragmentLayoutBinding {
        return GoodsReviewsFragmentLayoutBinding.inflate(inflater)
    }

    override fun createFactory() = IPresenter.Factory { GoodsReviewsFgtPresenterImpl() }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        viewBinding.goodsReviewsListView.setEnRestaurantEvaluateListener(object :
            EnRestaurantEvaluateListener {

            // Continues from the presenter's current pageNum, which is page 2 right after the
            // first successful load.
            override fun loadMoreData() {
                supportPresenter.loadMoreGoodsReviews(getEvaluateRequest())
            }

            // A refresh re-runs the full query, which replaces the list rather than appending to
            // it.
            override fun clickRefresh() {
                supportPresenter.queryGoodsReviewsList(getEvaluateRequest())
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first load. Its result comes back through updateGoodsReviews, showEmptyView or
        // showServerErrorView.
        supportPresenter.queryGoodsReviewsList(getEvaluateRequest())
    }

    override fun showEmptyView() {
        viewBinding.goodsReviewsListView.showEmptyView()
    }

    override fun showServerErrorView() {
        viewBinding.goodsReviewsListView.showServerErrorView()
    }

    override fun updateGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        // Each full load rebinds with restaurant context from pageModel. A missing model defaults
        // shippingType to 1 and couldCommitOrder to true, and leaves the other fields null.
        viewBinding.goodsReviewsListView.bindData(
            RestaurantEvaluateModule(
                pageModel?.restaurantId,
                pageModel?.shippingType ?: 1,
                pageModel?.cartId,
                pageModel?.sn,
                pageModel?.rTraceId,
                pageModel?.vipOpen,
                pageModel?.couldCommitOrder ?: true,
                pageModel?.disableMessage,
                pageModel?.restaurantState,
                pageModel?.pursuitSessionId
            ), list
        )
    }

    override fun appendGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        viewBinding.goodsReviewsListView.appendData(list)
    }

    /**
     * canLoadMore is true only when the latest page reported hasNext as true. Empty pages and
     * failures always pass false.
     */
    override fun loadMoreEnd(canLoadMore: Boolean) {
        viewBinding.goodsReviewsListView.loadMoreEnd(canLoadMore)
    }

    /**
     * pageNum is read from the presenter at call time. The page sent therefore depends on how many
     * non-empty pages have loaded since the last reset.
     */
    private fun getEvaluateRequest(): GoodsEvaluateListRequest {
        return GoodsEvaluateListRequest(
            supportPresenter.getPageNum(),
            pageModel?.filterId,
            pageModel?.goodId,
            pageModel?.restaurantId
        )
    }
}
