/*
 * Shows the search landing page's three keyword sources: stored search history, recommended
 * keywords for a scene and code, and a ranking list. initData asks the presenter for each, and the
 * presenter answers through the View callbacks, which push the lists into the bound widgets.
 * Keyword taps from history or recommendations are forwarded to a RestaurantSearchViewModel owned
 * by the host activity, so other fragments of that activity can share the same instance. Deleting
 * history goes through a confirm dialog, then the presenter, and finally deleteHistorySuccess,
 * which clears the widget.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsRecommendContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsRecommendPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.HistoryKeywordSource
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsRecommendBinding
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class RestaurantsRecommendFragment :
    KTXSupportBaseFragment<FragmentRestaurantsRecommendBinding, RestaurantsRecommendPresenter>(),
    RestaurantsRecommendContact.View {

    companion object {

        private const val KEY_SCENE = "key_scene"
        private const val KEY_CODE = "key_code"

        /**
         * Builds the fragment through the manager's FragmentFactory and attaches scene and code as
         * arguments; either may be null, and bundleOf still stores the key with a null value.
         */
        fun newInstance(manager: FragmentManager, scene: String?, code: String?): RestaurantsRecommendFragment {
            val fragmentClassName = RestaurantsRecommendFragment::class.java.name
            val bundle = bundleOf(KEY_SCENE to scene, KEY_CODE to code)
            return manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), fragmentClassName).also {
                it.arguments = bundle
            } as RestaurantsRecommendFragment
        }

    }

    /**
     * Read from the fragment arguments under the same keys that newInstance writes, so both arrive
     * as passed to newInstance.
     */
    private val scene: String? by IntentStringProperty(KEY_SCENE)
    private val code: String? by IntentStringProperty(KEY_CODE)
    /**
     * Assigned only in initViewModel, which runs from initData; keywordClick and the history
     * observer both dereference it, so they must not run before initData.
     */
    lateinit var viewModel: RestaurantSearchViewModel;

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestaurantsRecommendBinding =
        FragmentRestaurantsRecommendBinding.inflate(layoutInflater, container, false)

    override fun createFactory(): IPresenter.Factory<RestaurantsRecommendPresenter> {
       return  IPresenter.Factory { RestaurantsRecommendPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
    /**
     * All three presenter requests go out before the view model is bound, and the history widget
     * can then be updated from two paths: the presenter's updateHistoryKeyword callback and the
     * view model's history observer.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryHistoryDao()
        supportPresenter.requestRecommendKeyword(scene, code);
        supportPresenter.requestRankingList();
        initViewModel()
    }

    /**
     * Uses requireActivity() as the owner, so every fragment of the same activity gets this one
     * view model instance; this fragment registers as the observer owner and redraws the history
     * tags from each update.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(requireActivity())[RestaurantSearchViewModel::class.java]
        viewModel.updateHistoryViewObserver(this) {
            mViewBinding.historyKeywordView.updateKeywordTag(it, ::keywordClick, ::showDeleteHistoryDialog, HistoryKeywordSource.GOODS_SEARCH)
        }
    }

    override fun updateHistoryKeyword(keywordList: MutableList<RestaurantKeywordBean>?) {
        mViewBinding.historyKeywordView.updateView(keywordList, ::showDeleteHistoryDialog, ::keywordClick, HistoryKeywordSource.GOODS_SEARCH)
    }

    /**
     * Turns a tapped keyword, with its search source and app link, into the shared search event;
     * the same handler serves both history and recommended tags.
     */
    private fun keywordClick(restaurantsListKeywordBean: RestaurantKeywordBean) {
        viewModel.keywordClickObservable(
            RestaurantSearchKeywordBean(
                restaurantsListKeywordBean.keyword,
                restaurantsListKeywordBean.controlSearchSource,
                appLink = restaurantsListKeywordBean.appLink
            )
        )
    }

    override fun updateRecommendKeyword(keywordList: MutableList<RestaurantKeywordBean>?) {
        mViewBinding.recommendKeywordView.updateView(keywordList, ::keywordClick)
    }

    override fun initRankingListView(rankingList: MutableList<RankingListBean>?) {
        mViewBinding.searchRecommendRv.updateView(rankingList, :: onItemExposedTracker)
    }

    private fun onItemExposedTracker() {
        GioBaseEventTracker.searchTopListView()
    }

    /**
     * Cancel only dismisses. Delete asks the presenter to remove stored history and dismisses at
     * once; the widget is cleared later in deleteHistorySuccess, not here. activity!! requires the
     * fragment to be attached when the dialog is built.
     */
    private fun showDeleteHistoryDialog() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(getString(R.string.home_search_delete_history))
            .setLeftButton(getString(R.string.dialogBtn_cancel))
            { _, basePopupView -> basePopupView.dismiss() }
            .setRightButton(getString(R.string.home_search_delete))
            { _, basePopupView ->
                supportPresenter.deleteHistoryDao()
                basePopupView.dismiss()
            }
            .build(activity!!)
            .showDialog()
    }

    /**
     * Runs after the presenter's deletion finishes and clears the tags without querying storage
     * again.
     */
    override fun deleteHistorySuccess() {
        mViewBinding.historyKeywordView.clearKeyword()
    }
}
