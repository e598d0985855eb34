/*
 * Shows a paged list of reviews for one goods item, driven by GoodsReviewsFgtPresenterImpl. The
 * goods, restaurant and filter ids come from delegated properties. They are sent with the first
 * query in initData, with each load-more request and with the retry button. The presenter answers
 * through the GoodsReviewsFragmentView callbacks, which replace or append adapter data, end
 * paging, or swap in an empty or error placeholder. Praise and translate taps go to the presenter,
 * whose callback redraws only the tapped row.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsReviewsFgtPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.GoodsReviewsAdapter
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.GoodsReviewsFragmentLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager

/**
 * 描述：展示商品的评价信息
 */
class GoodsReviewsFragment : KTXSupportBaseFragment<GoodsReviewsFragmentLayoutBinding, GoodsReviewsFgtPresenterImpl>(),
    GoodsReviewsFragmentView {

    /**
     * This is lateinit, so every view callback below needs initView to have run first.
     */
    private lateinit var reviewsAdapter: GoodsReviewsAdapter

    /**
     * The three ids are delegated to IntentStringProperty under the companion keys, and any of
     * them may be null.
     */
    private var goodsId: String? by IntentStringProperty(KEY_GOODS_ID)
    private var restaurantId: String? by IntentStringProperty(KEY_REST_ID)
    private var filterId: String? by IntentStringProperty(KEY_FILTER_ID)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GoodsReviewsFragmentLayoutBinding {
        return GoodsReviewsFragmentLayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsReviewsFgtPresenterImpl> {
        return IPresenter.Factory { GoodsReviewsFgtPresenterImpl() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing goods id is passed to the adapter as an empty string.
        reviewsAdapter = GoodsReviewsAdapter(goodsId ?:"").apply {
            // Each load-more sends the same three ids. The presenter answers with
            // appendGoodsReviews plus loadMoreComplete or loadMoreEnd.
            setOnLoadMoreListener({ supportPresenter.loadMoreGoodsReviews(restaurantId, goodsId, filterId) },
                getViewBinding().goodsReviewsListView)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.rl_praise_like, R.id.tv_praise_num -> {
                        // When the user is not logged in, the tap is dropped silently, with no
                        // prompt.
                        if (!UserInfoHolder.getmInstance().isLogin()) return@setOnItemChildClickListener
                        val item = getItem(position)
                        item?.let {
                            // The callback refreshes only the tapped position, not the whole list.
                            supportPresenter.praiseClick(item) {
                                notifyItemChanged(position)
                            }
                        }
                    }
                    R.id.tv_translate -> {
                        val item = getItem(position)
                        item?.let {
                            supportPresenter.translationClick(it) { notifyItemChanged(position) }
                        }
                    }
                }
            }
        }
        // The label is needed because inside the inner `run`, `this` is the RecyclerView.
        // `this@adapterScope` reaches the adapter.
        reviewsAdapter.run adapterScope@{
            getViewBinding().goodsReviewsListView.run {
                addItemDecoration(GoodsReviewsItemDecoration())
                layoutManager = LinearLayoutManager(context)
                adapter = this@adapterScope
            }
        }
    }

    /**
     * Loads the first page with the same ids that load-more uses.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryGoodsReviewsList(restaurantId, goodsId, filterId)
    }

    /**
     * Shows placeholder type 11 with the empty-reviews text and no button handler.
     */
    override fun showEmptyView() {
        reviewsAdapter.emptyView = PlaceholderViewManager(mContext,
            PlaceholderBean(
                11,
                resources.getString(R.string.evaluate_restaurant_empty_content)
            ), null)
    }

    /**
     * Shows placeholder type 9 with a visible button, which re-requests the first page.
     */
    override fun showServerErrorView() {
        val placeholderBean = PlaceholderBean(9)
        placeholderBean.isShowBtn = true
        val placeholderViewManager =
            PlaceholderViewManager(context, placeholderBean,
                object : PlaceholderViewManager.PlaceholderClass() {
                    override fun onButtonClick(context: Context) {
                        super.onButtonClick(context)
                        supportPresenter.queryGoodsReviewsList(restaurantId, goodsId, filterId)
                    }
                })
        reviewsAdapter.emptyView = placeholderViewManager
        // Clearing the data lets the adapter show the error placeholder in place of any stale
        // rows.
        reviewsAdapter.setNewData(null)
    }

    /**
     * Replaces the whole list, as on the first page or a retry. appendGoodsReviews adds to the end
     * instead.
     */
    override fun updateGoodsReviews(list: List<RestaurantEvaluateBean.ReviewInfoVosDTO>) {
        reviewsAdapter.setNewData(list)
    }

    override fun appendGoodsReviews(list: List<RestaurantEvaluateBean.ReviewInfoVosDTO>) {
        reviewsAdapter.addData(list)
    }

    override fun loadMoreComplete() {
        reviewsAdapter.loadMoreComplete()
    }

    override fun loadMoreEnd(isEnd: Boolean) {
        reviewsAdapter.loadMoreEnd(isEnd)
    }

    /**
     * These keys name the values read by the id delegates above.
     */
    companion object{
        const val KEY_GOODS_ID = "goodsId"
        const val KEY_REST_ID = "restaurantId"
        const val KEY_FILTER_ID = "filterId"

    }
}
