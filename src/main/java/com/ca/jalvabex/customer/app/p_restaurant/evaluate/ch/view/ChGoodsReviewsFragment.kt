/*
 * Shows a restaurant's goods reviews in a fragment whose GoodsReviewsModule arrives through its
 * arguments bundle. The presenter is created by the factory. Each query builds a
 * GoodsEvaluateListRequest from the presenter's current pageNum and the module's filter, goods and
 * restaurant ids. Load-more and retry from the list view both go through that same request
 * builder. The presenter's view callbacks then bind, append or show status states on the list.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty

import com.ca.jalvabex.android.restaurant.evaluate.ch.views.ChRestaurantEvaluateListener
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.presenter.GoodsReviewsFgtPresenterImpl
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.GoodsReviewsContact
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsModule
import com.ca.jalvabex.customer.databinding.GoodsReviewsChFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

/**
 * 餐厅详情 - 商品评论
 */
class ChGoodsReviewsFragment : KTXSupportBaseFragment<GoodsReviewsChFragmentLayoutBinding, GoodsReviewsFgtPresenterImpl>(),
    GoodsReviewsContact.GoodsReviewsFragmentView {
    companion object {
        const val KEY_PAGE_MODULE = "KEY_PAGE_MODULE"

        /**
         * Creates the fragment through the manager's FragmentFactory and stores pageModel in its
         * arguments under KEY_PAGE_MODULE. The pageModel delegate reads it back under the same
         * key. The result is cast to ChGoodsReviewsFragment, which holds because the class name
         * given is this class.
         */
        fun newInstance(manager: FragmentManager, pageModel: GoodsReviewsModule?): ChGoodsReviewsFragment {
            val bundle = bundleOf(KEY_PAGE_MODULE to pageModel)
            val result = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ChGoodsReviewsFragment::class.java.name
            )
            result.arguments = bundle
            return result as ChGoodsReviewsFragment
        }
    }

    // 传递过来的参数 页面的上下文
    var pageModel: GoodsReviewsModule? by IntentParcelableProperty(KEY_PAGE_MODULE)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GoodsReviewsChFragmentLayoutBinding {
        return GoodsReviewsChFragmentLayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsReviewsFgtPresenterImpl> {
        return IPresenter.Factory { GoodsReviewsFgtPresenterImpl() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both list callbacks build a fresh request at the moment they are called, so they use
        // whatever pageNum the presenter holds then.
        viewBinding.goodsReviewsListView.setChRestaurantEvaluateListener(object : ChRestaurantEvaluateListener {
            override fun loadMoreData() {
                supportPresenter.loadMoreGoodsReviews(getEvaluateRequest())
            }

            override fun clickRefresh() {
                supportPresenter.queryGoodsReviewsList(getEvaluateRequest())
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first load builds its request from the presenter's pageNum as it stands when data is
        // initialised.
        supportPresenter.queryGoodsReviewsList(getEvaluateRequest())
    }

    override fun showEmptyView() {
        viewBinding.goodsReviewsListView.showEmptyView()
    }

    override fun showServerErrorView() {
        viewBinding.goodsReviewsListView.showServerErrorView()
    }

    override fun updateGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        // Maps the arguments module to the list's RestaurantEvaluateModule. Unlike the folded
        // activity, it also passes disableMessage and restaurantState. With a null pageModel,
        // shippingType becomes 1, couldCommitOrder becomes true, and the rest are null.
        val pageModel = RestaurantEvaluateModule(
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
        )
        viewBinding.goodsReviewsListView.bindData(pageModel, list)
    }

    override fun appendGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        // Adds a further page of rows to the rows already bound.
        viewBinding.goodsReviewsListView.appendData(list)
    }

    override fun loadMoreEnd(canLoadMore: Boolean) {
        viewBinding.goodsReviewsListView.loadMoreEnd(canLoadMore)
    }

    private fun getEvaluateRequest(): GoodsEvaluateListRequest {
        // Builds the request from the page number and the filter, goods and restaurant ids. If
        // pageModel is null, every id is null and only the page number is set.
        return GoodsEvaluateListRequest(supportPresenter.pageNum, pageModel?.filterId, pageModel?.goodId, pageModel?.restaurantId)
    }
}
