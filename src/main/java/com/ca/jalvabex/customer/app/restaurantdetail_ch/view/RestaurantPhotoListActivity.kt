/*
 * Shows every photo of a restaurant in a two-column grid that loads page by page, with optional
 * filter tags above it. On start only the filter data is requested. showFilterView fills the
 * summary title and, when at least one tag exists, shows the tag row. Picking a tag stores its
 * file type in currentFilterType and reloads the list. Load-more and error-retry both reuse that
 * stored type, so later pages stay on the chosen filter. The presenter reports results through the
 * View callbacks, which either replace the list, append to it, or swap in the empty or error
 * placeholder.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantPhotoAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantPhotoFilterTagClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantPhotoFilterTagFlowAdapter
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.databinding.RestaurantActivityPhotoListLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 餐厅图片全部列表页
 */

class RestaurantPhotoListActivity :
    KTXSupportBaseActivity<RestaurantActivityPhotoListLayoutBinding, RestaurantPhotoListPresenter>(),
    RestaurantPhotoListContact.View {

    /**
     * Stays null until a tag is picked. Load-more and retry both send this value, so every page
     * after the first uses the same filter.
     */
    private var currentFilterType: Int? = null
    private val restaurantId: String? by IntentStringProperty(KEY_RESTAURANT_ID)

    private val photoAdapter: RestaurantPhotoAdapter by lazy {
        RestaurantPhotoAdapter(ArrayList())
    }

    /**
     * Created once on first error and reused afterwards; isShowBtn makes its button appear, and
     * that button drives the retry below.
     */
    private val errorView: PlaceholderViewManager by lazy {
        val placeholderBean = PlaceholderBean(9)
        placeholderBean.isShowBtn = true
        PlaceholderViewManager(this, placeholderBean, object : PlaceholderClass() {
            //列表出错点击重试
            override fun onButtonClick(context: Context) {
                super.onButtonClick(context)
                // The tag row becomes visible only after filters loaded with at least one tag. In
                // that case only the list is requested again, with the current filter type. Otherwise
                // filters and list are both requested again.
                if (viewBinding.tagListFlow.visibility == View.VISIBLE) {
                    supportPresenter.getPhotoList(restaurantId, currentFilterType)
                    return
                }
                supportPresenter.getPhotoFilter(restaurantId)
                // No filter is known yet in this branch, so the list is requested unfiltered.
                supportPresenter.getPhotoList(restaurantId, null)
            }
        })
    }

    /**
     * The handler is null, so this placeholder has no retry action.
     */
    private val emptyView: PlaceholderViewManager by lazy {
        PlaceholderViewManager(
            this,
            PlaceholderBean(
                11,
                resources.getString(R.string.restaurant_photo_page_empty)
            ),
            null
        )
    }

    companion object {

        /**
         * @param restaurantId 餐厅id
         */
        fun start(context: Context?, restaurantId: String?) {
            // A null context ends the call quietly without opening anything.
            context ?: return
            createIntent(
                Intent(context, RestaurantPhotoListActivity::class.java),
                KEY_RESTAURANT_ID to restaurantId
            ).let { context.startActivity(it) }
        }

        /**
         * The same key is used by start to write the id and by the restaurantId delegate to read
         * it.
         */
        private const val KEY_RESTAURANT_ID = "KEY_RESTAURANT_ID"

    }

    override fun createViewBinding(): RestaurantActivityPhotoListLayoutBinding {
        return RestaurantActivityPhotoListLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantPhotoListPresenter> {
        return IPresenter.Factory { RestaurantPhotoListPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initRecyclerView()
    }

    private fun initToolbar() {
        viewBinding.toolbar.run {
            setBgColor(ContextCompat.getColor(this@RestaurantPhotoListActivity, R.color.common_color_FFFFFF))
            setCenterTitle(R.string.restaurant_photo_page_title)
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {

                }
            })
        }

    }

    private fun initRecyclerView() {
        //设置需要进行加载更多的view
        photoAdapter.setOnLoadMoreListener(
            {
                // Fetches the next page with the current filter, so a tag switch also changes what
                // later pages contain.
                supportPresenter.loadMorePhotoList(restaurantId, currentFilterType)
            },
            viewBinding.rvPhotoList
        )
        viewBinding.rvPhotoList.run {
            // Two photos per row.
            layoutManager = GridLayoutManager(this@RestaurantPhotoListActivity, 2)
            addItemDecoration(PhotoListItemDecoration())
            adapter = photoAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.getPhotoFilter(restaurantId)
    }

    /**
     * Appends at the end of the current data. For example, 20 items plus a page of 10 puts the new
     * ones at positions 20 to 29. A null or empty page just stops further loading.
     */
    override fun loadMoreComplete(data: MutableList<RestaurantPhotoInfoBean>?, hasMore: Boolean) {
        data?.let {
            if (it.isNotEmpty()) {
                photoAdapter.addData(photoAdapter.data.size, it)
                isCanLoadMore(hasMore)
            } else{
                isCanLoadMore(false)
            }
        } ?: run { isCanLoadMore(false) }
    }

    /**
     * A first page replaces whatever is shown, including results from a previous filter. A null or
     * empty page stops loading and shows the empty placeholder.
     */
    override fun getPhotoListComplete(data: MutableList<RestaurantPhotoInfoBean>?, hasMore: Boolean) {
        data?.let {
            if (it.isNotEmpty()) {
                photoAdapter.setNewData(it)
                isCanLoadMore(hasMore)
            } else{
                isCanLoadMore(false)
                showEmptyView()
            }
        } ?: run {
            isCanLoadMore(false)
            showEmptyView()
        }
    }

    override fun isCanLoadMore(canLoadMore: Boolean) {
        // loadMoreComplete lets the next scroll to the bottom request another page;
        // loadMoreEnd(false) marks the list as finished.
        if (canLoadMore) {
            photoAdapter.loadMoreComplete()
        } else {
            photoAdapter.loadMoreEnd(false)
        }
    }

    override fun showEmptyView() {
        photoAdapter.setEmptyView(emptyView)
    }

    override fun showFilterView(data: RestaurantPhotoFilterListBean?) {

        data?.let { bean ->
            /**
             * alphaContent : 现有二十张照片，15张菜单，5张美食
             */
            viewBinding.tvPhotoTitle.visibility =
                if (bean.alphaContent.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            viewBinding.tvPhotoTitle.text = bean.alphaContent

            /**
             * tabTitle : 菜单
             * fileType : 1
             */
            bean.tabList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { filterList ->
                val adapter = RestaurantPhotoFilterTagFlowAdapter(filterList)
                adapter.setRestaurantPhotoFilterTagClickListener(
                    object : RestaurantPhotoFilterTagClickListener {
                        override fun onTagSelected(fileType: Int?) {
                            // Stored before the request so later load-more and retry calls use
                            // this tag.
                            currentFilterType = fileType
                            supportPresenter.getPhotoList(
                                restaurantId, currentFilterType
                            )
                        }
                    }
                )
                viewBinding.tagListFlow.run {
                    visibility = View.VISIBLE
                    setTagFlowAdapter(adapter, 3)
                }
                // Returning here skips the hide-and-empty fallback below.
                return
            }
        }
        // Reached when the data, its tab list, or every tab in it is null, or the tab list is
        // empty.
        viewBinding.tagListFlow.visibility = View.GONE
        showEmptyView()
    }

    override fun showErrorView() {
        // Clears the pending load-more state so the footer does not keep spinning behind the error
        // placeholder.
        photoAdapter.loadMoreComplete()
        photoAdapter.setEmptyView(errorView)
    }
}
