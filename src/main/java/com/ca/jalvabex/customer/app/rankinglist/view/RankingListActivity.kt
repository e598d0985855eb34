/*
 * Shows a full-screen ranking list: a collapsing header with the current category, a tab
 * indicator, and a pager holding one RankingListFragment per category. initView sets up the back
 * buttons, the app-bar scroll listener and the view model observers. initData then asks the
 * presenter for ranking info, and the presenter answers through initTopInfoView,
 * initMagicIndicatorView and initViewPager, or through showEmptyView. The view model carries
 * title, loading and expand/collapse events into the activity. Scrolling the app bar fades the
 * header and title by how far it has collapsed.
 */
package com.ca.jalvabex.customer.app.rankinglist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.RankingListContact
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean
import com.ca.jalvabex.customer.app.rankinglist.presenter.RankingListPresenter
import com.ca.jalvabex.customer.app.rankinglist.view.fragment.RankingListFragment
import com.ca.jalvabex.customer.databinding.ActivityRankingListBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.ca.jalvabex.customer.app.rankinglist.observer.RankingListViewModel
import kotlin.math.abs

class RankingListActivity :
    KTXSupportBaseActivity<ActivityRankingListBinding, RankingListPresenter>(),
    RankingListContact.View {

    /**
     * Read from the intent extra stored under RANKING_LIST_LINK. It is null when the activity was
     * started without that extra, and it is passed to every presenter request.
     */
    private val intentLink: String? by IntentStringProperty(RANKING_LIST_LINK)

    /**
     * Assigned in initViewModel, which initView calls. Reading it before then throws.
     */
    lateinit var viewModel: RankingListViewModel

    companion object {
        private const val RANKING_LIST_LINK = "rankingListLink"

        private const val RANKING_PAGE_VIEW = "RankingPageView"

        /**
         * Does nothing when context is null. The default link is an empty string, and that value
         * is still put into the intent.
         */
        fun startRankingListActivity(context: Context?, link: String = "") {
            context?.startActivity(Intent(context, RankingListActivity::class.java).createIntent(
                RANKING_LIST_LINK to link
            ))
        }
    }

    /**
     * The status bar is transparent and the screen is full-screen, so the header draws behind the
     * status bar. initView then adjusts the title and back button for the status bar.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            .build()
    }

    override fun createViewBinding(): ActivityRankingListBinding {
        return ActivityRankingListBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RankingListPresenter> {
        return IPresenter.Factory { RankingListPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, mViewBinding.rankingListTitleView, false)
        NotchTools.getFullScreenTools().setStatusBar(this, mViewBinding.rankingListBackBlack, false)

        mViewBinding.rankingListBackBlack.onNoDoubleClickListener {
            finish()
        }

        mViewBinding.rankingListTitleView.clickLeftBack {
            finish()
        }

        mViewBinding.rankingListAppBar.addOnOffsetChangedListener(onOffsetChangedListener)

        initViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first load sends only the link, with no grid id.
        supportPresenter.requestRankingListInfo(intentLink)
    }

    private fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(RankingListViewModel::class.java)

        viewModel.updateTitleObserver(this) {
            mViewBinding.rankingListTopView.updateCategoryName(it)
        }

        viewModel.showLoadingObserver(this) {
            showLoadingDialog()
        }

        viewModel.dismissLoadingObserver(this) {
            dismissLoadingDialog()
        }

        viewModel.appBarExpandedObserver(this) {
            updateAppBarExpanded(it)
        }
    }

    override fun initTopInfoView(rankingListBean: RankingListInfoBean) {
        // Hides any empty page that an earlier showEmptyView left visible, for example after a
        // retry succeeds.
        mViewBinding.rankingListEmptyView.visibility = View.GONE

        mViewBinding.rankingListTopView.bindData(rankingListBean) {
            // Choosing an entry in the top view reloads with the same link plus that entry's
            // gridId. A null entry sends a null gridId.
            supportPresenter.requestRankingListInfo(intentLink, it?.gridId)
        }

        // Sent each time the top info is bound, so every reload counts as another page view.
        val analyticsEvent = AnalyticsEvent.create(RANKING_PAGE_VIEW, null)
        AnalyticsManager.getGrowingIOServer().event(analyticsEvent)
    }

    override fun initMagicIndicatorView(rankingListBean: RankingListInfoBean, selectedPosition: Int) {
        mViewBinding.rankingListMagicIndicator.bindData(rankingListBean, selectedPosition) { categoryListBean, position ->
            mViewBinding.rankingListVp.setCurrentItem(position, false)

            mViewBinding.rankingListTopView.updateCategoryName(
                categoryListBean?.getCategoryAndRankingName(this))

            // Collapses the header after a tab change.
            updateAppBarExpanded(false)
        }

        // The collapsing layout stops at status bar + 40dp + 37dp. For example, a 72px status bar
        // at density 3 gives 72 + 120 + 111 = 303px.
        mViewBinding.rankingListCtl.minimumHeight = getMinimumHeight()
    }

    private fun updateAppBarExpanded(isExpanded: Boolean) {
        mViewBinding.rankingListAppBar.setExpanded(isExpanded)
    }

    private val onOffsetChangedListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        }
        override fun onVerticalOffsetChanged(verticalOffset: Int) {
            // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
            // the absolute value is the distance scrolled.
            val offset = abs(verticalOffset).toDouble()
            // Uses the same minimum height as the collapse limit, so the top view's fade range
            // matches how far the bar can actually collapse.
            mViewBinding.rankingListTopView.updateAlpha(offset, getMinimumHeight())
            mViewBinding.rankingListTitleView.updateAlpha(offset)
        }
    }

    private fun getMinimumHeight(): Int {
        // Recomputed on every call, which happens on every scroll frame.
        return NotchTools.getFullScreenTools().getStatusHeight(window) + 40.dp2px() + 37.dp2px()
    }

    override fun initViewPager(categoryList: List<CategoryListBean>?, selectedPosition: Int) {
        mViewBinding.rankingListVp.adapter = KTXFragmentViewPagerAdapter(this, getFragmentsList(categoryList))
        mViewBinding.rankingListVp.setCurrentItem(selectedPosition, false)
        // User swipes are turned off, so pages change only through the indicator.
        mViewBinding.rankingListVp.isUserInputEnabled = false
    }

    override fun showEmptyView() {
        mViewBinding.rankingListEmptyView.visibility = View.VISIBLE
        // Clears the previous blank page so that repeated empty results don't stack views.
        mViewBinding.rankingListEmptyView.removeAllViews()
        mViewBinding.rankingListEmptyView.addView(
            BlankPageView.Builder()
                .setIconBtnMarginTop(125)
                .setContent(getString(R.string.ranking_list_no_activity))
                .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
                .isShowSureBtn(true)
                .setSureButtonStyle(ContextCompat.getColor(this, R.color.common_color_333333), R.drawable.widget_bg_long_btn_stroke_gray)
                .setSureBtnContent(getString(R.string.ranking_list_reset)) {
                    // Retry starts again with only the link, like initData.
                    supportPresenter.requestRankingListInfo(intentLink)
                }
                .build(this), LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun getFragmentsList(categoryList: List<CategoryListBean>?): List<Fragment> {
        val list = arrayListOf<Fragment>()
        // A null list or a list of only nulls counts as empty, and the pager then gets a single
        // fragment with a null category, so it always has at least one page. For example, [a,
        // null, b] produces two fragments.
        if (categoryList?.filterNotNull().isNullOrEmpty()) {
            list.add(RankingListFragment.newInstance(supportFragmentManager, null))
        } else {
            categoryList?.filterNotNull()?.forEach {
                list.add(RankingListFragment.newInstance(supportFragmentManager, it))
            }
        }

        return list
    }
}
