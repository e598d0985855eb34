/*
 * Hosts the take-out search result page: it shows a skeleton, asks the presenter for business-type
 * tabs and a top banner, builds that banner in the app bar, and puts child list fragments into a
 * container keyed by tag. Each page model emitted by the activity-scoped RestaurantSearchViewModel
 * starts a new round; `onRequestSearchResultTabsResult` then either redirects to a link or fills
 * tabs, banner and the list fragment. The app bar offset listener tracks the bar as collapsed,
 * expanded or sliding and reports that with the banner type back to the view model. `initView`
 * must add the listener and `initData` must create both view models before any of these callbacks
 * can report.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import com.ca.jalvabex.android.restaurant.search.views.SearchResultDineInGroupBannerView
import com.ca.jalvabex.android.restaurant.search.views.SearchResultLocalLifeBannerClickListener
import com.ca.jalvabex.android.restaurant.search.views.SearchResultLocalLifeBannerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantSearchTabAndBannerZipBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.getSelectBizTab
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.RestaurantSearchRoute
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.SearchResultShareDataViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantInStoreBannerView
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutListContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantSearchBannerBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchBannerWidgetModel
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultTakeoutListPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantResultLocalLifeFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantResultNewDPFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultDPFragment
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DailySpecialOfferBannerV2View
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DailySpecialOfferBannerView
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RestaurantSearchBannerType
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RestaurantSearchBannerViewModel
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsResultTakeoutParentBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentRouteContext
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeComponentReportType
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class RestaurantsResultTakeOutParentFragment :
    KTXSupportBaseFragment<FragmentRestaurantsResultTakeoutParentBinding, RestaurantsResultTakeoutListPresenter>(),
    RestaurantsResultTakeoutListContact.View {

    /**
     * Latest page model from the view model. It feeds the tab request and is handed to every child
     * fragment, which receives it after `useCacheData` and `dpTabSubs` are set on it. It stays
     * null until the first emission, so each read is null-safe.
     */
    private var pageModel: ResultListPageModel? = null
    /**
     * Stays null until the first page model (English V2) or the first built banner;
     * `onAppBarExpandedChange` returns early while it is null.
     */
    private var searchBannerType: String? = null
    /**
     * Current skeleton screen. It is replaced for each new search and hidden when the list
     * completes or a redirect happens.
     */
    private var skeletonView: SkeletonScreen? = null
    /**
     * Pending delayed "show recommend" task, kept so it can be removed by a later redirect or in
     * `onDestroyView`.
     */
    private var showRecommendRunnable: Runnable? = null
    /**
     * Starts COLLAPSED and is overwritten by `updateBannerView` and by the offset listener.
     */
    private var appBarLayoutStatus = AppbarLayoutExpandStatus.COLLAPSED
    /**
     * A single instance, so the listener added in `initView` is the same object removed in
     * `onDestroyView`.
     */
    private val appBarOffsetChangedListener = AppBarOffsetChangedListener()
    /**
     * Turns the bar offset into a status. The offset is 0 when fully expanded and grows negative
     * as the bar collapses. Example: with totalScrollRange 300, an offset of -300 gives COLLAPSED
     * and -120 gives SLIDING.
     */
    private inner class AppBarOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            updateDailySpecialOfferShadow(verticalOffset)
            when {
                // COLLAPSED is tested before EXPANDED. When totalScrollRange is 0, an offset of 0
                // also passes abs(0) >= 0, so a bar with nothing to scroll counts as collapsed
                // here.
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    // COLLAPSED
                    val isExpand = (appBarLayoutStatus) != AppbarLayoutExpandStatus.COLLAPSED
                    appBarLayoutStatus = AppbarLayoutExpandStatus.COLLAPSED
                    // Entering COLLAPSED notifies only on an actual transition and only in English
                    // V2. Otherwise the state is updated silently.
                    if (isExpand && isEnglishSearchV2()) {
                        onAppBarExpandedChange()
                    }
                    return
                }
                verticalOffset == 0 -> {
                    // EXPANDED
                    if (appBarLayoutStatus != AppbarLayoutExpandStatus.EXPANDED) {
                        appBarLayoutStatus = AppbarLayoutExpandStatus.EXPANDED
                        onAppBarExpandedChange()
                    }
                    return
                }
                else -> {
                    // SLIDING
                    if (appBarLayoutStatus != AppbarLayoutExpandStatus.SLIDING) {
                        appBarLayoutStatus = AppbarLayoutExpandStatus.SLIDING
                        onAppBarExpandedChange()
                    }
                    return
                }
            }

        }
    }
    /**
     * Main-thread handler, created on first use, that runs the delayed recommend task.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {
        // tag ID
        const val SEARCH_FIRST_PAGE = "1"

        /**
         * Creates the fragment through the manager's fragment factory, so a custom factory is
         * honoured. It attaches an empty arguments bundle.
         */
        fun newInstance(manager: FragmentManager): RestaurantsResultTakeOutParentFragment {
            val bundle = bundleOf()
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantsResultTakeOutParentFragment::class.java.name
            )
            fragment.arguments = bundle
            return fragment as RestaurantsResultTakeOutParentFragment
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRestaurantsResultTakeoutParentBinding {
        return FragmentRestaurantsResultTakeoutParentBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroyView() {
        // Drops a pending recommend task so it cannot fire after the view is gone.
        showRecommendRunnable?.apply {
            mainHandler.removeCallbacks(this)
        }
        showRecommendRunnable = null
        // Detaches the listener added in `initView` before the view hierarchy is released.
        mViewBinding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, the shadow is recomputed from the behavior's stored offset.
        // In English V2 the status is also re-sent on any hide or show, because the banner
        // decision includes this fragment's visibility.
        if (view != null && !hidden) {
            updateDailySpecialOfferShadow()
        }
        if (view != null && isEnglishSearchV2()) {
            onAppBarExpandedChange()
        }
    }

    /**
     * Picks the offset from the argument, else from the AppBarLayout.Behavior's
     * topAndBottomOffset, else 0. The card shadow shows unless the bar is fully collapsed.
     * Example: with range 200, an offset of -199 shows the shadow and -200 hides it; with range 0
     * the shadow always shows. Does nothing when no V2 daily offer banner is present.
     */
    private fun updateDailySpecialOfferShadow(verticalOffset: Int? = null) {
        val dailyOfferBannerView =
            mViewBinding.flBanner.children.filterIsInstance<DailySpecialOfferBannerV2View>().firstOrNull() ?: return // don't do anything if specialOfferBannerView not exist
        val appBarLayout = mViewBinding.appBarLayout
        val offset = verticalOffset ?: (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior.let {
            (it as? AppBarLayout.Behavior)?.topAndBottomOffset
        } ?: 0
        val scrollRange = appBarLayout.totalScrollRange
        val showCardShadow = scrollRange <= 0 || abs(offset) < scrollRange
        dailyOfferBannerView.setCardShadowVisible(showCardShadow)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantsResultTakeoutListPresenter> {
        // The factory builds a new presenter each time it is invoked.
        return IPresenter.Factory<RestaurantsResultTakeoutListPresenter> { RestaurantsResultTakeoutListPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A tab tap counts as handled (returns true) only when its bizType string differs from the
        // visible child's tag. In that case the child is switched and the click is tracked, with
        // "1" as the fallback label when bizType is null.
        mViewBinding.businessTypeMenuTab.setOnItemClickBlock {
            if (getCurrentFragment()?.tag != it.bizType?.toString()) {
                onChangeMenuTab(it)
                SearchResultTracker.instance.sendSearchResultTabBarClickEvent(it.bizType?.toString() ?: SEARCH_FIRST_PAGE)
                return@setOnItemClickBlock true
            }
            return@setOnItemClickBlock false
        }
        // Must run before scrolling for status tracking to work; removed again in `onDestroyView`.
        mViewBinding.appBarLayout.addOnOffsetChangedListener(appBarOffsetChangedListener)
    }

    // Notify the current banner type and app bar status
    private fun onAppBarExpandedChange() {
        // Needs both a banner type and an initialized view model; the lateinit check avoids an
        // exception if the bar moves before `initViewModel`. In English V2 the real type is sent
        // only when this fragment, the content page and a V2 daily offer banner are all visible;
        // otherwise SEARCH_BANNER_NULL is sent. This includes in-store and local-life banners.
        val currentBannerType = searchBannerType ?: return
        if (!::viewModel.isInitialized) {
            return
        }
        if (isEnglishSearchV2()) {
            val isShowDailySpecialOfferBanner = isVisible && mViewBinding.contentPage.isVisible &&
                    mViewBinding.flBanner.children.any { it is DailySpecialOfferBannerV2View && it.isVisible }
            viewModel.restaurantSearchBannerStatusObservable(
                RestaurantSearchBannerWidgetModel(
                    bannerType = if (isShowDailySpecialOfferBanner) currentBannerType else RestaurantSearchBannerType.SEARCH_BANNER_NULL.type,
                    appBarStatus = appBarLayoutStatus
                )
            )
        } else {
            viewModel.restaurantSearchBannerStatusObservable(
                RestaurantSearchBannerWidgetModel(
                    bannerType = currentBannerType,
                    appBarStatus = appBarLayoutStatus
                )
            )
        }
    }

    private fun isEnglishSearchV2(): Boolean {
        // True only when the search-page optimization flag is on and the cached language is not
        // Chinese.
        return ApplicationMemory.instance.isShowSearchPageOptimization && !InternationalLanguageManager.instance.isCachedChineseLanguage(requireContext())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Binds the falling pop-up for the take-out search page source. A tapped link that is not
        // blank opens through LinkSkipActivityManager with the extra argument "1".
        FallingPopViewHelper.bindFallingPopUpView(
            FragmentRouteContext(this),
            pageSourceBlock = {
                FallingPopViewPageSource.FALLING_PAGE_SEARCH_TAKEOUT.type
            }, fallingPopViewClickBlock = {
                if (isNotNullOrEmptyOrBlank(it)) {
                    LinkSkipActivityManager.skipActivity(requireActivity(), it, "1")
                }
            }
        )
        // View models are created only after the pop-up binding, and nothing before this point
        // uses them.
        initViewModel()
    }

    private fun initViewModel() {
        // The share-data model is scoped to this fragment, while the search model is scoped to the
        // activity. Anything using the same activity therefore gets the same
        // RestaurantSearchViewModel instance.
        shareDataViewModel = ViewModelProvider(this)[SearchResultShareDataViewModel::class.java]
        viewModel = ViewModelProvider(requireActivity())[RestaurantSearchViewModel::class.java]
        // 1. observer the page data
        viewModel.requestSearchResultListObserver(this) {
            pageModel = it
            if (isEnglishSearchV2()) {
                searchBannerType = RestaurantSearchBannerType.SEARCH_BANNER_NULL.type
                onAppBarExpandedChange()
            }
            // hide the tab bar until the tabs are loaded
            mViewBinding.businessTypeMenuTab.isVisible = false
            // request top tab list data
            supportPresenter.requestSearchResultTabs(createTopTabRequestEntity())
            // display skeleton view
            initSkeletonScreen()
        }

        // 2. notify page search result list loading complete
        viewModel.restaurantsListCompleteObserver(this) {
            // When the list finishes, the skeleton gives way to the content. English V2
            // re-notifies because content visibility is part of the banner decision. Share data is
            // cleared after the child has loaded.
            skeletonView?.hide()
            viewBinding.contentPage.isVisible = true
            if (isEnglishSearchV2()) {
                onAppBarExpandedChange()
            }
            shareDataViewModel.clearData()
        }
    }

    private fun createTopTabRequestEntity(): RestaurantListRequestEntity {
        // Copies the search fields from the page model, each null when no model exists yet, with
        // no session id and the app's A/B group.
        return RestaurantListRequestEntity.Builder()
            .setSource(pageModel?.sourceValue)
            .setThemeCode(pageModel?.themeCode)
            .setLink(pageModel?.linkValue)
            .setKeyword(pageModel?.keywordValue)
            .setShippingType(pageModel?.shippingTypeValue)
            .setControlSearchSource(pageModel?.keywordSourceValue)
            .setrTraceId(pageModel?.rTraceId)
            .setPage("1") // 这里是单独请求tab数据的，所以page控制在1，跟其他列表无关
            .setSessionId(null)
            .setAppAbGroup(ApplicationMemory.instance.appAbGroup)
            .build()
    }

    private fun initSkeletonScreen() {
        // The content page is made INVISIBLE rather than GONE, so it keeps its layout under the
        // skeleton. Any earlier skeleton is hidden before a new one is bound to the same view.
        viewBinding.contentPage.visibility = View.INVISIBLE
        skeletonView?.hide()
        skeletonView = Skeleton.bind(mViewBinding.skeletonView).load(R.layout.restaurants_search_ch_skeleton_layout).show()
    }

    /**
     * Assigned in `initViewModel`; `onAppBarExpandedChange` checks `::viewModel.isInitialized`
     * before using it.
     */
    lateinit var viewModel: RestaurantSearchViewModel
    lateinit var shareDataViewModel: SearchResultShareDataViewModel

    // rebuild the top banner from the tab response
    private fun updateBannerView(bannerData: RestaurantSearchBannerBean) {
        // Clears the old banner, so the container holds at most one child; the `getChildAt(0)`
        // check below relies on this.
        viewBinding.flBanner.removeAllViews()
        val bannerViewModel = getBannerView(bannerData)
        // Under the optimization flag, clipping is turned off on the banner container, collapsing
        // toolbar and app bar only for the V2 daily offer banner. This lets its card draw outside
        // those parents' bounds; every other banner keeps clipping on.
        if (ApplicationMemory.instance.isShowSearchPageOptimization) {
            val showEnabled = bannerViewModel.bannerView !is DailySpecialOfferBannerV2View
            mViewBinding.flBanner.clipChildren = showEnabled
            mViewBinding.flBanner.clipToPadding = showEnabled
            mViewBinding.collapsingToolBarLayout.clipChildren = showEnabled
            mViewBinding.collapsingToolBarLayout.clipToPadding = showEnabled
            mViewBinding.appBarLayout.clipChildren = showEnabled
            mViewBinding.appBarLayout.clipToPadding = showEnabled
        }
        if (bannerViewModel.bannerView != null) {
            viewBinding.flBanner.addView(bannerViewModel.bannerView)
            // Top padding is offsetMarginTop converted from dp to px; the dine-in group and
            // local-life post banners pass 10.
            viewBinding.flBanner.setPadding(0, dp2px(bannerViewModel.offsetMarginTop), 0, 0)
            // add a banner
            appBarLayoutStatus = if (isEnglishSearchV2()) {
                val appBarLayout = mViewBinding.appBarLayout
                val offset = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior.let {
                    (it as? AppBarLayout.Behavior)?.topAndBottomOffset
                } ?: 0
                when {
                    offset == 0 -> AppbarLayoutExpandStatus.EXPANDED
                    abs(offset) >= appBarLayout.totalScrollRange -> AppbarLayoutExpandStatus.COLLAPSED
                    else -> AppbarLayoutExpandStatus.SLIDING
                }
            } else {
                AppbarLayoutExpandStatus.EXPANDED
            }
        } else {
            // no banner
            appBarLayoutStatus = AppbarLayoutExpandStatus.COLLAPSED

        }
        // Records the type, reports exposure, then notifies. Exposure is reported on every
        // rebuild, not only on the first one.
        searchBannerType = bannerViewModel.bannerType.type
        reportLocalLifeBannerShow(bannerViewModel.bannerType, bannerData.localLifeBannerModel) // report local life banner exposure
        onAppBarExpandedChange() // notify Appbar status and banner type change
        // For the V2 daily offer banner, the shadow is set right away and again once before the
        // app bar's next draw, when the new layout's scroll range is known.
        mViewBinding.flBanner.getChildAt(0)?.let {
            if (it is DailySpecialOfferBannerV2View) { // if it is daily special offer banner, update shadow
                updateDailySpecialOfferShadow()
                val appBarLayout = mViewBinding.appBarLayout
                OneShotPreDrawListener.add(appBarLayout) {
                    updateDailySpecialOfferShadow()
                }
            }
        }
    }

    /**
     * Only the in-store, local-life-post and dine-in-group types send an exposure event; the daily
     * offer and empty banner types return without reporting.
     */
    private fun reportLocalLifeBannerShow(bannerType: RestaurantSearchBannerType, localLifeBannerModel: SearchResultLocalLifeTopBannerInfoBean?) {
        if (bannerType != RestaurantSearchBannerType.SEARCH_BANNER_IN_STORE &&
            bannerType != RestaurantSearchBannerType.SEARCH_BANNER_LOCAL_LIFE_POST &&
            bannerType != RestaurantSearchBannerType.SEARCH_BANNER_DINE_IN_GROUP
        ) {
            return
        }
        (supportPresenter as RestaurantsResultTakeoutListPresenter).reportLocalLifeBannerEvent(
            localLifeBannerModel?.sessionId,
            localLifeBannerModel?.componentType,
            pageModel?.keyword,
            localLifeBannerModel?.projectDisplayType,
            SearchResultLocalLifeComponentReportType.EXPOSURE.type
        )

    }

    /**
     * Sends the same banner fields as the exposure event, with the given MORE or CLICK type.
     */
    private fun reportLocalLifeBannerClick(localLifeBannerModel: SearchResultLocalLifeTopBannerInfoBean?, clickType: String) {
        (supportPresenter as RestaurantsResultTakeoutListPresenter).reportLocalLifeBannerEvent(
            localLifeBannerModel?.sessionId,
            localLifeBannerModel?.componentType,
            pageModel?.keyword,
            localLifeBannerModel?.projectDisplayType,
            clickType
        )
    }

    /**
     * Chooses one banner in a fixed order. A non-empty fan deals list comes first (the V2 view
     * under the optimization flag), then the local-life model's dineInMerchantList (in-store),
     * inStoreProductList (dine-in group) and localLifePostList (post). Example: a model with both
     * merchant and post lists non-empty yields only the in-store banner. If nothing matches, an
     * empty model is returned.
     */
    private fun getBannerView(bannerData: RestaurantSearchBannerBean): RestaurantSearchBannerViewModel {
        val bannerView: View?
        if (bannerData.fanDealsSearchGoodsBannerModel != null && bannerData.fanDealsSearchGoodsBannerModel.list?.isNotEmpty() == true) {
            bannerView = when {
                ApplicationMemory.instance.isShowSearchPageOptimization -> {
                    DailySpecialOfferBannerV2View(requireActivity()).also { bannerView ->
                        bannerView.updateViewWithData(bannerData.fanDealsSearchGoodsBannerModel)
                    }
                }

                else -> {
                    DailySpecialOfferBannerView(requireActivity()).also { bannerView ->
                        bannerView.updateViewWithData(bannerData.fanDealsSearchGoodsBannerModel)
                    }
                }
            }
            return RestaurantSearchBannerViewModel(bannerView, type = RestaurantSearchBannerType.SEARCH_BANNER_DAILY_SPECIAL_OFFER)
        } else if (bannerData.localLifeBannerModel != null && bannerData.localLifeBannerModel.dineInMerchantList?.isNotEmpty() == true) {
            // The more and item clicks each report the local-life model with their own report
            // type; the same wiring is repeated for the other two local-life banners.
            bannerView = RestaurantInStoreBannerView(requireActivity()).also {
                it.updateViewWithData(bannerData.localLifeBannerModel)
                it.clickListener = object : SearchResultLocalLifeBannerClickListener {
                    override fun moreClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.MORE.type)
                    }

                    override fun itemClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.CLICK.type)
                    }
                }
            }
            return RestaurantSearchBannerViewModel(bannerView, type = RestaurantSearchBannerType.SEARCH_BANNER_IN_STORE)
        } else if (bannerData.localLifeBannerModel != null && bannerData.localLifeBannerModel.inStoreProductList?.isNotEmpty() == true) {
            bannerView = SearchResultDineInGroupBannerView(requireActivity()).also {
                it.updateViewWithData(bannerData.localLifeBannerModel)
                it.setClickListener(object : SearchResultLocalLifeBannerClickListener {
                    override fun moreClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.MORE.type)
                    }

                    override fun itemClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.CLICK.type)
                    }
                })
            }
            // Same click reporting as the in-store banner, plus 10 dp of top padding.
            return RestaurantSearchBannerViewModel(
                bannerView,
                offsetMarginTop = 10,
                type = RestaurantSearchBannerType.SEARCH_BANNER_DINE_IN_GROUP
            )
        } else if (bannerData.localLifeBannerModel != null && bannerData.localLifeBannerModel.localLifePostList?.isNotEmpty() == true) {
            bannerView = SearchResultLocalLifeBannerView(requireActivity()).also {
                it.updateViewWithData(bannerData.localLifeBannerModel)
                it.setClickListener(object : SearchResultLocalLifeBannerClickListener {
                    override fun moreClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.MORE.type)
                    }

                    override fun itemClick() {
                        reportLocalLifeBannerClick(bannerData.localLifeBannerModel, SearchResultLocalLifeComponentReportType.CLICK.type)
                    }
                })
            }
            // Post banner, also with 10 dp of top padding.
            return RestaurantSearchBannerViewModel(bannerView, offsetMarginTop = 10, type = RestaurantSearchBannerType.SEARCH_BANNER_LOCAL_LIFE_POST)
        } else {
            // The empty model carries no view, so `updateBannerView` leaves the container empty
            // and sets the status to COLLAPSED.
            return RestaurantSearchBannerViewModel()
        }
    }

    // 刷新对应的业务Tab
    private fun onChangeMenuTab(menuData: BizTypeMenuData) {
        // The tab's bizType string becomes the child fragment tag.
        attachFragment(menuData.bizType.toString())
    }

    /**
     * Hides the visible child and shows the child with this tag, creating one with `useCacheData`
     * false if none exists. If the tag is already visible, it returns before committing, so the
     * started transaction is discarded. commitAllowingStateLoss avoids an exception when the state
     * is already saved.
     */
    private fun attachFragment(tagId: String) {

        // 展示（刷新）需要显示的页面，然后切换到指定页面
        childFragmentManager.run {
            val fragmentTx = beginTransaction()
            getCurrentFragment()?.apply {
                if (tag == tagId) {
                    return
                } else { // hide currentContentFrag
                    fragmentTx.hide(this)
                }
            }

            // find new one
            val newFragment = findFragmentByTag(tagId)
            // Reuses a hidden child already registered under this tag; otherwise it adds a new one
            // to the result container.
            if (newFragment == null || fragmentTx.show(newFragment) == null) { // add new one
                val fragment = createFragment(tagId, false)
                fragmentTx.add(R.id.restaurants_search_result_container, fragment, tagId)
            }
            fragmentTx.commitAllowingStateLoss()
        }
    }

    /**
     * Returns the first added, visible child whose tag is one of "1", "2", "3" or "5", or null if
     * none qualifies.
     */
    private fun getCurrentFragment(): Fragment? {
        childFragmentManager.fragments.forEach {
            if (it.tag == SEARCH_FIRST_PAGE ||
                it.tag == "2" ||
                it.tag == "3" ||
                it.tag == "5"
            ) {
                if (it.isVisible && it.isAdded) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Maps a tag to a list fragment: "5" local life, "3" new DP, "2" DP, and any other tag the
     * route's take-out list. The cache flag is written into the shared page model before handing
     * it over; "2" always forces false. Example: `replaceFragment("2")` passes false even though
     * true was requested.
     */
    private fun createFragment(tag: String, useCacheData: Boolean): Fragment {
        when (tag) {
            "5" -> {
                pageModel?.useCacheData = useCacheData
                return RestaurantResultLocalLifeFragment.newInstance(childFragmentManager, pageModel)
            }
            "3" -> {
                pageModel?.useCacheData = useCacheData
                return RestaurantResultNewDPFragment.newInstance(childFragmentManager, pageModel)
            }
            "2" -> {
                pageModel?.useCacheData = false
                return RestaurantsResultDPFragment.newInstance(childFragmentManager, pageModel)
            }

            else -> {
                pageModel?.useCacheData = useCacheData
                return RestaurantSearchRoute.instance.getRestaurantsResultWMFragment(childFragmentManager, pageModel)
            }

        }
    }

    /**
     * With the audit switch on, tabs stay hidden and tag "1" is shown with no banner and no
     * redirect check. Otherwise a link that is not blank redirects and stops there. If not, tabs,
     * banner and share data are updated before the selected tab's fragment replaces the container.
     */
    override fun onRequestSearchResultTabsResult(tabAndBannerZipBean: ChRestaurantSearchTabAndBannerZipBean?) {
        if (AuditSwitchManager.instance.isHideLocalLifeEntrance) {
            mViewBinding.businessTypeMenuTab.isVisible = false
            tabAndBannerZipBean?.selectedSearchResultData?.let { shareDataViewModel.updateData(it) }
            replaceFragment(SEARCH_FIRST_PAGE)
            return
        }

        // A redirect skips the tab, banner and list updates entirely; recommendations come later
        // from `redirectUrlLink`.
        tabAndBannerZipBean?.redirectUrlLink?.takeIf { isNotNullOrEmptyOrBlank(it) }?.apply {
            redirectUrlLink(this)
            return
        }

        updateBizTabView(tabAndBannerZipBean)
        updateBannerView(
            RestaurantSearchBannerBean(
                tabAndBannerZipBean?.fanDealsSearchGoodsBannerModel,
                tabAndBannerZipBean?.restaurantInStoreBannerModel,
            )
        )
        // Share data is set before the child fragment is created; it is cleared again when the
        // list completes.
        tabAndBannerZipBean?.selectedSearchResultData?.let { shareDataViewModel.updateData(it) }
        replaceFragment(tabAndBannerZipBean?.bizTabList.getSelectBizTab().toString())
    }

    /**
     * Hides the skeleton, saves the keyword and opens the link. After 500 ms it asks the view
     * model to show recommendations, but only if the fragment is still added and has a view. An
     * earlier pending task is removed first, so at most one runs.
     */
    private fun redirectUrlLink(link: String) {
        skeletonView?.hide()

        viewModel.saveHistoryKeywordObservable()
        LinkSkipActivityManager.skipActivity(requireActivity(), link)
        // 延迟显示推荐商家
        showRecommendRunnable?.apply {
            mainHandler.removeCallbacks(this)
        }
        showRecommendRunnable = Runnable {
            if (isAdded && view != null) {
                viewModel.showRecommendObservable(true)
            }
        }.apply {
            mainHandler.postDelayed(this, 500L)
        }
    }

    private fun updateBizTabView(tabAndBannerZipBean: ChRestaurantSearchTabAndBannerZipBean?) {
        // Tabs show only with at least two entries. Example: a single tab hides the bar. Null
        // entries are dropped for the menu, but the first-tab label reads index 0 directly.
        val tabList = tabAndBannerZipBean?.bizTabList
        if (tabList.isNullOrEmpty() || tabList.size <= 1) {
            mViewBinding.businessTypeMenuTab.isVisible = false
            return
        }

        mViewBinding.businessTypeMenuTab.apply {
            isVisible = true
            updateMenuView(tabList.filterNotNull().toMutableList())
            val firstTab = tabList[0]?.bizTypeValue.toString()
            // Sub-tabs come from the tab whose bizType is 3, else an empty list. They are stored
            // on the page model that is later given to the DP fragments.
            pageModel?.dpTabSubs = tabList.find { it?.bizType == 3 }?.subs ?: arrayListOf()
            // Browsing is tracked along with a click on the first tab, as the bar appears with
            // that tab first.
            SearchResultTracker.instance.sendSearchResultTabBarBrowseEvent()
            SearchResultTracker.instance.sendSearchResultTabBarClickEvent(firstTab)
        }

    }

    /**
     * Replaces whatever the container holds with a new instance for this tag, requesting cached
     * data. Unlike `attachFragment`, it never reuses a hidden child.
     */
    private fun replaceFragment(tagId: String) {
        val fragmentTx = childFragmentManager.beginTransaction()
        val fragment = createFragment(tagId, true)
        fragmentTx.replace(R.id.restaurants_search_result_container, fragment, tagId)
        fragmentTx.commitAllowingStateLoss()
    }
}
