/*
 * Shows one restaurant's goods search history and recommended keywords, driven by a presenter and
 * by a view model shared with the parent fragment. On data load it asks the presenter for stored
 * history and recommended words, which return through updateHistoryKeyword and
 * updateRecommendKeyword. Tapping any keyword writes it into the shared view model's
 * mNotifySearchLiveData so the parent can run the search. When the parent posts a keyword on
 * updateHistoryViewLiveDate, the fragment saves it and adds it to the history view. Deleting goes
 * from a confirm dialog to the presenter, and the presenter's deleteHistorySuccess callback then
 * clears the view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.observer.GoodsSearchViewModel2
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.HistoryKeywordSource
import com.ca.jalvabex.customer.databinding.GoodsSearchRecommendFragmentLayoutBinding

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog


class GoodsSearchRecommendV2Fragment :
    KTXSupportBaseFragment<GoodsSearchRecommendFragmentLayoutBinding, GoodsSearchRecommendV2Presenter>(),
    GoodsSearchRecommendV2IView {

    companion object {
        /**
         * Key under which IntentStringProperty reads restaurantId.
         */
        const val KEY_RESTAURANT_ID: String = "restaurantId"
    }

    // Shared with the parent fragment, created lazily once a parent is attached
    private var mViewModel: GoodsSearchViewModel2? = null
        get() {
            // ViewModelProvider is keyed on the parent, so this fragment and its parent get the
            // same GoodsSearchViewModel2. With no parent yet the getter returns null, every ?.
            // chain below skips its work, and the lookup is retried on the next access.
            if (field == null && parentFragment != null) {
                field = ViewModelProvider(parentFragment!!).get(GoodsSearchViewModel2::class.java)
            }
            return field
        }

    /**
     * May be null; it is passed unchanged to every presenter call, which scopes history by it.
     */
    private val restaurantId by IntentStringProperty(KEY_RESTAURANT_ID)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoodsSearchRecommendFragmentLayoutBinding {
        return GoodsSearchRecommendFragmentLayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsSearchRecommendV2Presenter> {
        return IPresenter.Factory { GoodsSearchRecommendV2Presenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        // Each keyword is handed to the presenter for saving before the view shows it. The
        // presenter drops blank keywords, but they still reach updateKeywordTag here.
        mViewModel?.updateHistoryViewLiveDate?.observe(this) {
            supportPresenter.saveHistoryKeyword(it, restaurantId)
            mViewBinding.historyKeywordView.updateKeywordTag(
                it,
                {
                    keywordClick(it)
                },
                {
                    showDeleteHistoryDialog()
                },
                HistoryKeywordSource.GOODS_SEARCH
            )
            // The title is set again on every update, after the tag list changes.
            mViewBinding.historyKeywordView.setHistoryTitle(getString(R.string.market_history))
        }


    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both requests are asynchronous, and their results arrive independently through the view
        // callbacks below.
        supportPresenter.queryHistoryDao(restaurantId)
        supportPresenter.requestRecommendKeyword(restaurantId)
    }

    override fun updateHistoryKeyword(keywordList: List<RestaurantKeywordBean>?) {
        mViewBinding.historyKeywordView.updateView(
            keywordList = keywordList,
            deleteClick = {
                showDeleteHistoryDialog()
            },
            keywordClick = {
                keywordClick(it)
            },
            HistoryKeywordSource.GOODS_SEARCH

        )
    }

    private fun keywordClick(restaurantsListKeywordBean: RestaurantKeywordBean) {
        // Assigning value is a synchronous LiveData set, which must happen on the main thread, as
        // these click callbacks do.
        mViewModel?.mNotifySearchLiveData?.value = restaurantsListKeywordBean.keyword
    }

    override fun updateRecommendKeyword(keywordList: List<RestaurantKeywordBean>?) {
        mViewBinding.recommendKeywordView.updateView(keywordList, {
            keywordClick(it)
            // The analytics event is logged only for recommended-keyword taps, not for history
            // taps.
            AnalyticsManager.getGrowingIOServer().event("SearchBarTargetwordClick", null)
        })
    }

    private fun showDeleteHistoryDialog() {
        // Only the right button deletes, and the history view is cleared later in
        // deleteHistorySuccess rather than here.
        PromptDialog.Builder().hiddenTitle()
            .setContent(getString(R.string.home_search_delete_history))
            .setLeftButton(getString(R.string.dialogBtn_cancel)) { _, dismissPopView ->
                dismissPopView.dismiss()
            }.setRightButton(getString(R.string.home_search_delete)) { _, dismissPopView ->
                supportPresenter.deleteHistoryDao(restaurantId)
                dismissPopView.dismiss()
            }.build(activity!!).showDialog()
    }

    override fun deleteHistorySuccess() {
        mViewBinding.historyKeywordView.clearKeyword()
    }

    /**
     * The presenter reads this context to resolve the cached language.
     */
    override fun getmContext(): Context? {
        return context
    }

}
