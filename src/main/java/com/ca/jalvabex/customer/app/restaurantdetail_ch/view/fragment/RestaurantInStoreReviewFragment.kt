/*
 * Shows the dine-in review tab for one restaurant, whose id is read from the "KEY_RESTAURANT_ID"
 * argument. initData asks the presenter for the tag filter and for the first page without a tag.
 * The presenter answers through the View callbacks: showFilterView builds the tag row,
 * getReviewListComplete replaces the list, loadMoreComplete appends a page, and showErrorView and
 * showEmptyView swap in placeholders. currentCommentTagId holds the selected tag, so load-more and
 * retry query the same filter as the visible list. isCanLoadMore turns the presenter's hasMore
 * flag into the adapter's paging state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewFilterBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantInStoreReviewPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantInStoreReviewAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantInStoreReviewTagAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantInStoreReviewTagClickListener
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.databinding.RestaurantFragmentInstoreReviewLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager

/**
 *description 堂食评论tab fragment
 */
class RestaurantInStoreReviewFragment :
    KTXSupportBaseFragment<RestaurantFragmentInstoreReviewLayoutBinding, RestaurantInStoreReviewPresenter>(),
    RestaurantInStoreReviewContact.View {

    /**
     * Null means no tag is selected. It is set only when a tag is tapped, so pages loaded before
     * any tap are unfiltered, which matches the first page that was requested with null.
     */
    private var currentCommentTagId: String? = null

    /**
     * 评论list数据
     */
    private val inStoreReviewAdapterV2: RestaurantInStoreReviewAdapter by lazy {
        // Starts with no items. setNewData replaces its contents and addData adds to the end.
        RestaurantInStoreReviewAdapter(
            arrayListOf()
        )
    }

    /**
     * 餐厅id
     */
    private val restaurantId by IntentStringProperty("KEY_RESTAURANT_ID")

    /**
     * Built lazily on the first error. The same instance is reused for every later error, and its
     * button calls onButtonClick below.
     */
    private val errorView by lazy {
        PlaceholderViewManager(
            this@RestaurantInStoreReviewFragment.context,
            PlaceholderBean(9).apply {
                this.isShowBtn = true
            },
            object : PlaceholderClass() {
                override fun onButtonClick(context: Context) {
                    // A visible tag list means the filter has already loaded, so retry only
                    // reloads the list with the stored tag, matching later load-more pages.
                    // Otherwise both are fetched again.
                    if (viewBinding.tagListFlow.visibility == View.VISIBLE) {
                        supportPresenter.getReviewList(restaurantId, currentCommentTagId)
                    } else {
                        supportPresenter.getReviewFilter(restaurantId)
                        supportPresenter.getReviewList(restaurantId, null)
                    }
                }
            }
        )
    }

    /**
     * This placeholder has no click handler, so an empty result gives the user no retry button.
     */
    private val emptyView by lazy {
        PlaceholderViewManager(
            mContext,
            PlaceholderBean(11, resources.getString(R.string.evaluate_restaurant_empty_content)),
            null
        )
    }

    companion object {
        fun newInstance(
            manager: FragmentManager,
            restaurantId: String?
        ): RestaurantInStoreReviewFragment {
            val bundle = bundleOf("KEY_RESTAURANT_ID" to restaurantId)
            // The fragment is created through the manager's fragmentFactory and then cast, so a
            // factory that returns a different class makes the cast throw.
            val commentViewPageFragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantInStoreReviewFragment::class.java.name
            )
            commentViewPageFragment.arguments = bundle
            return commentViewPageFragment as RestaurantInStoreReviewFragment
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantFragmentInstoreReviewLayoutBinding {
        return RestaurantFragmentInstoreReviewLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantInStoreReviewPresenter> {
        return IPresenter.Factory {
            RestaurantInStoreReviewPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The tag is read each time the listener fires, so after a tag change load-more fetches
        // pages for the new tag.
        inStoreReviewAdapterV2.setOnLoadMoreListener({
            supportPresenter.loadMoreReviewList(restaurantId, currentCommentTagId)
        }, viewBinding.rvInstoreEvaluateList)
        inStoreReviewAdapterV2.setCustomNoMoreMessage(true, getString(R.string.restaurant_instore_review_no_more))
        viewBinding.rvInstoreEvaluateList.layoutManager =
            LinearLayoutManager(viewBinding.rvInstoreEvaluateList.context)
        viewBinding.rvInstoreEvaluateList.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        viewBinding.rvInstoreEvaluateList.adapter = inStoreReviewAdapterV2
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The two requests are not ordered. The filter callback touches only the title and the tag
        // row, and the list callback touches only the adapter, so neither relies on the other
        // finishing first.
        supportPresenter.getReviewFilter(restaurantId)
        supportPresenter.getReviewList(restaurantId, null)
    }

    override fun showErrorView() {
        // Ends any pending load-more before the error placeholder is set, so the footer does not
        // stay in its loading state.
        inStoreReviewAdapterV2.loadMoreComplete()
        inStoreReviewAdapterV2.setEmptyView(errorView)
    }

    override fun showEmptyView() {
        inStoreReviewAdapterV2.setEmptyView(emptyView)
    }

    override fun loadMoreComplete(data: List<ChRestaurantInStoreReviewInfoBean>?, hasMore: Boolean) {
        // A null or empty page ends paging, whatever hasMore says. A non-empty page is inserted
        // after the last row. For example, with 20 rows shown, 10 new rows with hasMore true go in
        // at index 20, giving 30 rows, and paging stays active.
        data?.takeIf { it.isNotEmpty() }?.let {
            inStoreReviewAdapterV2.addData(inStoreReviewAdapterV2.data.size, it)
            isCanLoadMore(hasMore)
        } ?: run {
            isCanLoadMore(false)
        }
    }

    override fun getReviewListComplete(
        data: List<ChRestaurantInStoreReviewInfoBean>?,
        hasMore: Boolean,
    ) {
        // The first page replaces whatever was shown, such as the rows of the previous tag. A null
        // or empty result stops paging and sets the empty placeholder.
        data?.takeIf { it.isNotEmpty() }?.let {
            inStoreReviewAdapterV2.setNewData(it)
            isCanLoadMore(hasMore)
        } ?: run {
            isCanLoadMore(false)
            showEmptyView()
        }
    }

    override fun showFilterView(data: ChRestaurantInStoreReviewFilterBean?) {
        // The title is set even when data is null.
        viewBinding.tvReviewTitle.text = data?.alphaContent
        // Null tags are dropped. If none remain, the row is hidden, which also makes the error
        // retry fetch the filter again.
        val list = data?.tagItemDtoList?.filterNotNull()?.takeIf { it.isNotEmpty() }
        list?.let {
            val adapter = RestaurantInStoreReviewTagAdapter(it).apply {
                setRestaurantInStoreReviewTagClickListener(object :
                    RestaurantInStoreReviewTagClickListener {
                    override fun tagSelected(commentTagId: String?) {
                        // The tag is stored before the request, so later load-more calls and
                        // retries use the same tag as this first page.
                        currentCommentTagId = commentTagId
                        supportPresenter.getReviewList(restaurantId, commentTagId)
                    }
                })
            }
            viewBinding.tagListFlow.visibility = View.VISIBLE
            viewBinding.tagListFlow.setTagFlowAdapter(adapter, 2)
        } ?: run {
            viewBinding.tagListFlow.visibility = View.GONE
        }
    }

    override fun isCanLoadMore(canLoadMore: Boolean) {
        // true calls loadMoreComplete so the adapter can ask for another page, while false calls
        // loadMoreEnd to stop paging.
        if (canLoadMore) {
            inStoreReviewAdapterV2.loadMoreComplete()
        } else {
            inStoreReviewAdapterV2.loadMoreEnd(false)
        }
    }
}
