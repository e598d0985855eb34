/*
 * Shows a paged list of merchants similar to one restaurant, with an empty state when there are
 * none. startEnSimilarMerchantActivity packs the restaurant id, shipping type, ad flag and page
 * source into the intent, and the delegated properties read them back for every presenter query.
 * initView builds the toolbar, then the adapter wrapped by QuickAdapterHelper, then the
 * RecyclerView. initData asks the presenter for the first page, and the presenter answers through
 * the EnSimilarMerchantIView callbacks, which replace, append or clear the list and set the
 * trailing load state.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.IntentBooleanProperty
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.adapter.EnSimilarMerchantAdapter
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.presenter.EnSimilarMerchantPresenter
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean
import com.ca.jalvabex.customer.databinding.SimilarMerchantEnActivityLayoutBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class EnSimilarMerchantActivity :
    KTXSupportBaseActivity<SimilarMerchantEnActivityLayoutBinding, EnSimilarMerchantPresenter>(), EnSimilarMerchantIView {
    /**
     * Assigned in initAdapter, so initRecyclerView must run after it or reading helper throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helper: QuickAdapterHelper

    internal val similarMerchantAdapter: EnSimilarMerchantAdapter by lazy {
        EnSimilarMerchantAdapter()
    }
    /**
     * Lazy, so getString and the builder run only on the first showEmptyView, once the activity
     * has its resources.
     */
    private val emptyView by lazy {
        BlankPageView.Builder().setContent(getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon).build(this)
    }

    /**
     * Each reads the extra stored under the matching key, and the same four values go to both the
     * first query and every load-more query.
     */
    private val intentRestaurantId by IntentStringProperty(KEY_RESTAURANT_ID)
    private val intentShippingType by IntentIntProperty(KEY_SHIPPING_TYPE)
    private val intentIsAd by IntentBooleanProperty(KEY_IS_AD)
    private val intentPageSource by IntentStringProperty(KEY_PAGE_SOURCE)

    companion object {
        const val KEY_RESTAURANT_ID = "keyRestaurantId"
        const val KEY_SHIPPING_TYPE = "keyShippingType"
        const val KEY_IS_AD = "keyIsAd"
        const val KEY_PAGE_SOURCE = "page_source"
        fun startEnSimilarMerchantActivity(
            context: Context,
            restaurantId: String?,
            shippingType: Int?,
            isAd: Boolean?,
            pageSource: String?
        ) {
            context.startActivity(
                Intent(context, EnSimilarMerchantActivity::class.java).createIntent(
                    KEY_RESTAURANT_ID to restaurantId,
                    KEY_SHIPPING_TYPE to shippingType,
                    KEY_IS_AD to isAd,
                    KEY_PAGE_SOURCE to pageSource
                )
            )
        }
    }

    override fun createViewBinding() = SimilarMerchantEnActivityLayoutBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initAdapter()
        initRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryEnSimilarMerchantList(intentRestaurantId, intentShippingType, intentIsAd, intentPageSource)
    }

    private fun initToolbar() {
        viewBinding.vSimilarMerchantToolbar.setBgColor(ContextCompat.getColor(this, R.color.common_color_FFFFFF))
        viewBinding.vSimilarMerchantToolbar.setLeftImage(R.mipmap.ic_restaurant_detail_back_black)
        viewBinding.vSimilarMerchantToolbar.setCenterTitle(getString(R.string.similar_merchant_title))
        viewBinding.vSimilarMerchantToolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }

        })
    }

    private fun initAdapter() {
        // The trailing listener's onLoad asks the presenter for the next page, and isAllowLoading
        // keeps the library default.
        helper = QuickAdapterHelper.Builder(similarMerchantAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    supportPresenter.loadMoreEnSimilarMerchantList(intentRestaurantId, intentShippingType, intentIsAd, intentPageSource)
                }

                override fun isAllowLoading(): Boolean {
                    return super.isAllowLoading()
                }

                override fun onFailRetry() {
                }

            }).build()

        // Without this flag the adapter would not display the stateView set in showEmptyView.
        similarMerchantAdapter.isStateViewEnable = true
        // Preloading starts once the list scrolls within 10 items of its end, before the footer is
        // reached.
        helper.trailingLoadStateAdapter?.preloadSize = 10
        //商家item点击
        similarMerchantAdapter.addOnItemChildClickListener(R.id.v_similar_merchant_item) { adapter, view, position ->
            if(position >= 0 && position < similarMerchantAdapter.items.size){
                // The bounds check above drops stale positions, and every item handed to this
                // adapter is a MultiTypeItemData.
                val data = similarMerchantAdapter.items[position] as MultiTypeItemData<*>
                // Only entries whose payload is a NormalRestaurantModuleBean open a restaurant,
                // and any other item type is ignored.
                val merchantData = if(data.data is NormalRestaurantModuleBean) data else null
                merchantData?.let {
                    val dataList = merchantData.data
                    if (dataList is NormalRestaurantModuleBean) {
                        // If the bean's inner data is null the click does nothing.
                        dataList.data?.apply {
                            // The third and sixth arguments are passed as empty strings, and the
                            // remaining arguments come from the clicked merchant's fields.
                            skipToRestaurantActivity(
                                this@EnSimilarMerchantActivity,
                                isSuperMarket,
                                restaurantId,
                                "",
                                shippingType,
                                rTraceId,
                                "",
                                appLink,
                                restaurantSn,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvSimilarMerchant.layoutManager = LinearLayoutManager(this)
        viewBinding.rvSimilarMerchant.addItemDecoration(SimilarMerchantItemDecoration(viewBinding.rvSimilarMerchant, this))
        // This attaches helper.adapter, which carries the trailing load-state footer, rather than
        // similarMerchantAdapter alone, so paging works.
        viewBinding.rvSimilarMerchant.adapter = helper.adapter
    }

    override fun createFactory(): IPresenter.Factory<EnSimilarMerchantPresenter> {
        return IPresenter.Factory { EnSimilarMerchantPresenter() }
    }


    override fun loadSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>) {
        // Replaces the whole list with the first page.
        similarMerchantAdapter.submitList(similarMerchantList)
    }

    override fun loadMoreSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>) {
        // Appends a later page after the existing items.
        similarMerchantAdapter.addAll(similarMerchantList)
    }

    override fun showEmptyView() {
        // Clearing the list leaves the adapter empty, which is when the enabled stateView is
        // shown.
        similarMerchantAdapter.submitList(null)
        similarMerchantAdapter.stateView = emptyView
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // The flag means the end has been reached, so hasNext = false gives NotLoading(true), and
        // the footer stops asking for more pages. With hasNext = true it gives NotLoading(false),
        // and scrolling near the end calls onLoad again.
        helper.trailingLoadState = LoadState.NotLoading(!hasNext)
    }
}
