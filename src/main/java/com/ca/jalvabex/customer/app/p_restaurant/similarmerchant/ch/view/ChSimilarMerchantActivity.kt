/*
 * Shows a list of merchants similar to one restaurant, using the restaurant id, shipping type, ad
 * flag and page source read from the launching Intent. initView builds the toolbar, then the
 * adapter wrapped by QuickAdapterHelper with a trailing load-more footer, then the RecyclerView.
 * initData asks the presenter for the first page. The presenter answers through the
 * ChSimilarMerchantIView callbacks: the first page replaces the list, later pages are appended, an
 * empty result shows a blank page, and loadMoreFinish sets the footer state.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.IntentBooleanProperty
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.adapter.ChSimilarMerchantAdapter
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.presenter.ChSimilarMerchantPresenter
import com.ca.jalvabex.customer.databinding.SimilarMerchantChActivityLayoutBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class ChSimilarMerchantActivity : KTXSupportBaseActivity<SimilarMerchantChActivityLayoutBinding, ChSimilarMerchantPresenter>(), ChSimilarMerchantIView {
    private lateinit var helper: QuickAdapterHelper
    private val similarMerchantAdapter by lazy { ChSimilarMerchantAdapter() }
    /**
     * Built lazily, when showEmptyView first needs it, with this activity as its context.
     */
    private val emptyView: BlankPageView by lazy {
        BlankPageView.Builder()
            .setContent(getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(this)
    }

    /**
     * Each value is read from the launching Intent under the matching key declared in the
     * companion object.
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
        // Any of the arguments may be null, and each is stored under the key that the property
        // delegates above read back.
        fun startChSimilarMerchantActivity(context: Context, restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?) {
            context.startActivity(
                Intent(context, ChSimilarMerchantActivity::class.java).createIntent(
                    KEY_RESTAURANT_ID to restaurantId,
                    KEY_SHIPPING_TYPE to shippingType,
                    KEY_IS_AD to isAd,
                    KEY_PAGE_SOURCE to pageSource
                )
            )
        }
    }

    override fun createViewBinding(): SimilarMerchantChActivityLayoutBinding {
        return SimilarMerchantChActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ChSimilarMerchantPresenter> =
        IPresenter.Factory { ChSimilarMerchantPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        // initAdapter must run before initRecyclerView, because helper is lateinit and reading it
        // before it is assigned throws.
        initAdapter()
        initRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryChSimilarMerchantList(intentRestaurantId, intentShippingType, intentIsAd, intentPageSource)
    }

    private fun initToolbar() {
        viewBinding.vSimilarMerchantToolbar.let {
            it.setBgColor(ContextCompat.getColor(this, R.color.common_color_FFFFFF))
            it.setLeftImage(R.mipmap.ic_restaurant_detail_back_black)
            it.setCenterTitle(getString(R.string.similar_merchant_title))
            it.setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                }

            })
        }

    }

    private fun initAdapter() {
        helper =
            QuickAdapterHelper.Builder(similarMerchantAdapter)
                .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        // Load-more sends the same four Intent values as the first query, and no
                        // page number or cursor is passed from the activity.
                        supportPresenter.loadMoreChSimilarMerchantList(intentRestaurantId, intentShippingType, intentIsAd, intentPageSource)
                    }

                    override fun onFailRetry() {
                    }
                }).build()
        // This lets the adapter show stateView, the blank page assigned in showEmptyView, when its
        // list is empty.
        similarMerchantAdapter.isStateViewEnable = true
        // The footer calls onLoad early, while 10 items are still left before the end of the list,
        // instead of waiting for the last item.
        helper.trailingLoadStateAdapter?.preloadSize = 10
    }

    private fun initRecyclerView() {
        viewBinding.rvSimilarMerchant.let {
            it.layoutManager = LinearLayoutManager(this)
            // The RecyclerView gets helper.adapter, which joins the merchant adapter with the
            // trailing footer, rather than similarMerchantAdapter itself.
            it.adapter = helper.adapter
            it.addItemDecoration(ChSimilarMerchantActivityItemDecoration())
        }
    }

    override fun loadSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>) {
        // submitList replaces any earlier items with the first page.
        similarMerchantAdapter.submitList(similarMerchantList)
    }

    override fun loadMoreSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>) {
        // addAll appends a later page after the items already shown.
        similarMerchantAdapter.addAll(similarMerchantList)
    }

    override fun showEmptyView() {
        // Clearing the list leaves the adapter empty, so the state view enabled in initAdapter is
        // what appears.
        similarMerchantAdapter.submitList(null)
        similarMerchantAdapter.stateView = emptyView
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // NotLoading takes a flag for whether loading has reached the end. hasNext false marks the
        // list as finished, and true keeps load-more active.
        helper.trailingLoadState = LoadState.NotLoading(!hasNext)
    }

}
