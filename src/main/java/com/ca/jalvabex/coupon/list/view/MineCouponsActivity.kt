/*
 * Shows the user's coupon list page: a title bar, an optional marketing banner, a row of filter
 * tabs and a container holding one list fragment per tab, plus an exchange entry that opens the
 * redeem-code screen. initView wires the views, and initData asks the presenter for the banner,
 * the list options and the expiring amount. updateMyCouponListOptions, one of the View overrides,
 * turns the options into tabs and attaches the first page. attachFragment keeps one fragment per
 * tag in the container, hiding the shown one and showing or creating the target, so switching tabs
 * keeps earlier pages alive. A successful redeem result clears every page and reloads the default
 * one, and an "exchange" page source adds a guide overlay that the back key dismisses first.
 */
package com.ca.jalvabex.coupon.list.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.MineCouponsActivityBinding
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTrackEventListener

import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.coupon.code.view.RedeemCouponCodeActivity
import com.ca.jalvabex.coupon.list.presenter.MineCouponsContact
import com.ca.jalvabex.coupon.list.presenter.MineCouponsPresenter
import com.ca.jalvabex.coupon.list.traceker.CouponListEventTracker
import com.ca.jalvabex.coupon.list.view.widget.CouponListMagicIndicatorData
import com.ca.jalvabex.coupon.list.view.widget.CouponListTitleListener
import com.ca.jalvabex.coupon.list.view.widget.CouponsFilterTag
import com.ca.jalvabex.coupon.list.view.widget.OnCouponsFilterIndicatorClickListener
import com.ca.jalvabex.coupon.view.widgets.CouponExchangeGuideView
import com.ca.jalvabex.coupon.view.widgets.CouponExchangeGuideViewModel
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.coupon.FilterTagOption
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.spi.ServiceRegistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineCouponsActivity : KTXSupportBaseActivity<MineCouponsActivityBinding, MineCouponsPresenter>(),
    MineCouponsContact.View {

    /**
     * Last non-null options given to updateMyCouponListOptions. The redeem result handler reads
     * its sort options, which stay null until options have arrived.
     */
    private var couponListOption: CouponListOption? = null
    /**
     * Extras are read through IntentStringProperty with the keys in the companion, and any of the
     * four may be null. filterTag picks the first tab, and sortType is handed only to the first
     * page attached.
     */
    private val trackParams: String? by IntentStringProperty(KEY_PARAMS_COUPON_TRACK)
    private val pageSource: String? by IntentStringProperty(KEY_PARAMS_COUPON_SOURCE)
    private val filterTag: String? by IntentStringProperty(KEY_PARAMS_FILTER_TAG)
    private val sortType: String? by IntentStringProperty(KEY_PARAMS_SORT_TYPE)
    private val couponExchangeGuideView by lazy { CouponExchangeGuideView(this) }
    /**
     * Registered while the activity is constructed, as the activity result API requires before the
     * activity starts. Only RESULT_OK acts: the tab row returns to position 0, every fragment is
     * removed at once, and a fresh default page is attached. The next attachFragment call
     * therefore finds no current or existing fragment and creates a new one.
     */
    private val redeemCouponListActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                setCurrentTag(0)
                refreshAllFragments()
                attachFragment(CouponsFilterTag.DEFAULT.value, couponListOption?.sortTypeOptions)
            }
        }
    }

    companion object {
        /**
         * A null context makes this a no-op. Each argument is stored under its own key, which the
         * delegated properties above read back.
         */
        fun startDisplayCouponsActivity(context: Context?, pageSource: String? = null,
                                        trackParams: String? = null, filterTag: String? = null, sortType: String? = null) {
            context ?: return
            context.startActivity(Intent(context, MineCouponsActivity::class.java).createIntent(
                KEY_PARAMS_COUPON_SOURCE to pageSource,
                KEY_PARAMS_COUPON_TRACK to trackParams,
                KEY_PARAMS_FILTER_TAG to filterTag,
                KEY_PARAMS_SORT_TYPE to sortType
            ))
        }
        private const val KEY_PARAMS_COUPON_TRACK = "key_params_coupon_track"
        private const val KEY_PARAMS_COUPON_SOURCE = "key_params_coupon_source"
        private const val KEY_PARAMS_FILTER_TAG = "key_params_filter_tag"
        private const val KEY_PARAMS_SORT_TYPE = "key_params_sort_type"
        /**
         * Page source value that turns on the exchange guide overlay and the custom back handling
         * in initView.
         */
        const val COUPON_SOURCE_EXCHANGE = "exchange"
    }

    override fun createViewBinding(): MineCouponsActivityBinding {
        return MineCouponsActivityBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MineCouponsPresenter> {
        return IPresenter.Factory {
            MineCouponsPresenter()
        }
    }

    /**
     * Runs in this order: title bar, notification view, exchange entry click, then a one-shot
     * measurement of the filter row. The tracking metric is reported only when trackParams has
     * non-blank text.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCutToolbar()
        initSystemNotificationView()
        initExchangeView()
        getMinimumHeight()

        MarketingBannerVisibilityHelper.attachToAppBarLayout(
            mViewBinding.appBarLayout,
            mViewBinding.couponListBanner
        )

        if (trackParams.isNotNullOrEmptyOrBlank()) {
            supportPresenter.reportGrafanaMetric(trackParams)
        }
        pageSource?.apply {
            if(this == COUPON_SOURCE_EXCHANGE){
                initCouponExchangeGuideView()
                // Bound to this activity's lifecycle and always enabled, so on an exchange-sourced
                // page every back press passes through here. A press with the overlay attached
                // only removes it, and the next press finishes.
                onBackPressedDispatcher.addCallback(this@MineCouponsActivity) {
                    //判断引导层是否显示，如果显示则隐藏，再点击时关闭
                    if(couponExchangeGuideView.parent == null){
                        finish()
                    }else{
                        val parentView = couponExchangeGuideView.parent as ViewGroup
                        parentView.removeView(couponExchangeGuideView)
                    }
                }
            }
        }
    }

    private fun initCouponExchangeGuideView(){
        viewBinding.layoutExchange.let {
            // Waits for the next layout pass so the exchange entry has a position, and the
            // listener removes itself so it fires once. getLocalVisibleRect returns false when no
            // part of the entry is on screen, and the guide is then not shown.
            it.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val visibleRect = Rect()
                    val isVisible = it.getLocalVisibleRect(visibleRect)
                    if(isVisible){
                        displayCouponExchangeGuideView()
                    }
                }
            })
        }
    }

    fun displayCouponExchangeGuideView() {
        // Detached first because addView throws when the child already has a parent, which lets
        // this method be called again.
        if (couponExchangeGuideView.parent is ViewGroup) {
            ((couponExchangeGuideView.parent) as ViewGroup).removeView(couponExchangeGuideView)
        }
        val decorView = window?.decorView
        if (decorView !is ViewGroup) return
        // Added invisible so it is still measured and laid out, which lets its screen position be
        // read before updateViewWithData receives the offset.
        couponExchangeGuideView.visibility = View.INVISIBLE
        decorView.addView(couponExchangeGuideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // addView requests a layout, so the listener path is the usual one; the direct path covers
        // an overlay that is already laid out with nothing pending.
        if (couponExchangeGuideView.isLaidOut && !couponExchangeGuideView.isLayoutRequested) {
            val loc = IntArray(2)
            val loc1 = IntArray(2)
            viewBinding.layoutExchange.getLocationOnScreen(loc)
            couponExchangeGuideView.getLocationOnScreen(loc1)
            // Vertical offset of the exchange entry inside the guide overlay
            val offset = loc[1] - loc1[1]
            couponExchangeGuideView.updateViewWithData(CouponExchangeGuideViewModel(offset))
        } else {
            couponExchangeGuideView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed at once so later layout changes of the overlay do not recompute the
                    // offset.
                    v.removeOnLayoutChangeListener(this)
                    val loc = IntArray(2)
                    val loc1 = IntArray(2)
                    viewBinding.layoutExchange.getLocationOnScreen(loc)
                    v.getLocationOnScreen(loc1)
                    // For example, an entry top at screen y 620 and an overlay top at 0 give 620,
                    // while an overlay starting at 80 gives 540.
                    val offset = loc[1] - loc1[1]
                    couponExchangeGuideView.updateViewWithData(CouponExchangeGuideViewModel(offset))
                }
            })
        }
    }

    private fun initCutToolbar() {
        mViewBinding.cusTitle.run {
            setCouponListTitleListener(object : CouponListTitleListener {
                override fun onClickBack() {
                    this@MineCouponsActivity.finish()
                }

                override fun onClickRule() {
                    this@MineCouponsActivity.skipToRulePage()
                }

                override fun onClickEnterCode() {
                    this@MineCouponsActivity.startExchangeCouponsPage()
                }
            })
        }
    }

    /**
     * Selects the tab whose filterTag equals the intent's filterTag and falls back to the first
     * tab; with an empty list nothing is selected. The row is hidden when it holds one tab or
     * none.
     */
    private fun initIndicator(indicatorList: List<CouponListMagicIndicatorData>, sorts: List<FilterTagOption>?) {
        indicatorList.find { it.filterTag == filterTag }?.apply {
            isSelected = true
        } ?: indicatorList.firstOrNull()?.apply {
            isSelected = true
        }
        viewBinding.couponsFilterIndicator.initCouponsSortTypeList(indicatorList)
        viewBinding.couponsFilterIndicator.isVisible = indicatorList.size > 1
        viewBinding.couponsFilterIndicator.setOnCouponsFilterClickListener(object : OnCouponsFilterIndicatorClickListener {
            // The click is tracked even for null data. A page is attached only for a non-blank
            // tag, with the shared sort options but no sortType, so the intent's sortType reaches
            // only the first page.
            override fun onCouponFilterClick(filterData: CouponListMagicIndicatorData?) {
                CouponListEventTracker.instance.couponNavigationBarClick(filterData?.filterTag)
                filterData?.apply {
                    if(filterTag.isNotNullOrEmptyOrBlank()) {
                        this@MineCouponsActivity.attachFragment(filterTag!!, sorts)
                    }
                }
            }
        })
    }

    private fun initSystemNotificationView() {
        viewBinding.systemNotificationView.setTrackEventListener(object : SystemNotificationTrackEventListener {})
    }

    private fun initExchangeView() {
        viewBinding.layoutExchange.onNoDoubleClickListener {
            this@MineCouponsActivity.startExchangeCouponsPage()
        }
    }

    /**
     * One-shot: after the next layout, the toolbar layout's minimum height becomes the filter
     * row's height, or 0 when the row is hidden, so it cannot shrink below the visible tabs. It is
     * called again after the options arrive because initIndicator or the null branch may change
     * the row's visibility.
     */
    private fun getMinimumHeight() {
        mViewBinding.couponsFilterIndicator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBinding.couponsFilterIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val minHeight = if (mViewBinding.couponsFilterIndicator.isVisible) {
                    mViewBinding.couponsFilterIndicator.height
                } else {
                    0
                }
                viewBinding.toolbarLayout.minimumHeight = minHeight
            }
        })
    }

    /**
     * Moves the selection in the indicator only and attaches no page.
     */
    private fun setCurrentTag(position: Int) {
        mViewBinding.couponsFilterIndicator.setCurrentFilter(position)
    }

    /**
     * Three independent requests, issued once per initData, and none waits for another.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryMartingAdsBanner()
        supportPresenter.queryMyCouponListOptions()
        supportPresenter.queryCouponsExpiringTotalAmount()
    }

    /**
     * Tracks the click before routing to the hybrid web page with the rules url.
     */
    private fun skipToRulePage() {
        CouponListEventTracker.instance.sendCouponPageAllCouponRulesClick()
        //并且跳转规则页面
        JustRouter.getInstance()
            .path("app/skip/hybrid_web")
            .withString("url", "https://app.example/others/coupon-rules.html")
            .navigation(this)
    }

    /**
     * Launched through the result launcher so that a RESULT_OK coming back reloads the list.
     */
    private fun startExchangeCouponsPage() {
        RedeemCouponCodeActivity.Companion.startActivity(this, 2, redeemCouponListActivityResult)

        RedeemCouponTrack.sendRedeemCouponEntranceClickTrack("2")
    }

    /**
     * A null or empty list hides the banner. The link handler looks up the first registered
     * FeatureMainProvider on each click, and when none is registered the click does nothing.
     */
    override fun updateMarketingAdsBanner(adwareBannerList: MutableList<MarketingAdsBannerModel>?) {
        if(adwareBannerList.isNullOrEmpty()){
            viewBinding.couponListBanner.isVisible = false
        }else{
            viewBinding.couponListBanner.run {
                isVisible = true
                updateViewWithData(MarketingAdsBannerViewModel(adwareBannerList, MarketingAdsViewType.COUPON_LIST_BANNER))
                setSkipLinkBlock { link ->
                    (ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull() as FeatureMainProvider?)?.apply {
                        this.startLinkSkip(this@run.context, link)
                    }
                }
            }
        }
    }

    /**
     * A null result hides the tab row and leaves any attached page in place. Otherwise the options
     * are kept for the redeem handler and converted off the main thread before the tabs and the
     * first page are set up.
     */
    override fun updateMyCouponListOptions(couponListOption: CouponListOption?) {
        if(couponListOption != null){
            this.couponListOption = couponListOption
            convertCouponOptions(couponListOption) { data ->
                initIndicator(data, couponListOption.sortTypeOptions)
                // The page of the tab that initIndicator selected, so the tab and the list agree.
                attachFragment(data.find { it.filterTag == filterTag }?.filterTag ?: getDefaultTagId(), couponListOption.sortTypeOptions, sortType)
                getMinimumHeight()
            }
        }else{
            mViewBinding.couponsFilterIndicator.isVisible = false
            getMinimumHeight()
        }
    }

    /**
     * filterTag is matched against the enum constant names, not against value, and the matching
     * constant's value is returned. A null tag, or one that names no constant, falls back to
     * DEFAULT.
     */
    private fun getDefaultTagId():String{
        return try {
            CouponsFilterTag.valueOf(filterTag ?: "").value
        } catch (e: IllegalArgumentException) {
            CouponsFilterTag.DEFAULT.value
        }
    }

    /**
     * Returns early when the shown page already has tagId, and the transaction is then dropped
     * uncommitted. Otherwise the shown page is hidden. The target is shown if the manager already
     * holds a fragment with that tag, and is created and added under that tag if not.
     * commitAllowingStateLoss runs later on the main thread and does not throw after state is
     * saved. For example, switching tabs A, then B, then A creates A, then creates B and hides A,
     * then hides B and shows the same A again.
     */
    private fun attachFragment(tagId: String, sorts: List<FilterTagOption>?, sortType: String? = null) {
        val supportFragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()

        // 检查并暂停当前显示的Fragment
        val currentFragment = getCurrentFragment()
        currentFragment?.apply {
            if (currentFragment.tag != tagId) {
                transaction.hide(currentFragment)
            } else {
                return
            }
        }

        //查找是否存在该Fragment实例
        val existingFragment = supportFragmentManager.findFragmentByTag(tagId)
        existingFragment?.let {
            transaction.show(it)
        } ?: run {
            val newFragment: Fragment = createFragment(tagId, sorts, sortType)
            transaction.add(R.id.coupon_list_container, newFragment, tagId)
        }

        //异步处理
        transaction.commitAllowingStateLoss()
    }

    /**
     * 获取当前正在显示的Fragment
     *
     * @return 正在显示的Fragment，如果没有找到则返回null
     */
    private fun getCurrentFragment(): Fragment? {
        // Returns the first fragment in the list container, in manager order, that is added and
        // visible. It returns null if none is.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.id == R.id.coupon_list_container && fragment.isVisible && fragment.isAdded) {
                return fragment
            }
        }
        return null
    }

    // 添加方法来刷新Fragment
    private fun refreshAllFragments() {
        // Each added fragment is removed in its own transaction, whichever container it sits in.
        val fragments = supportFragmentManager.fragments
        fragments.filter { it.isAdded }.forEach {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // Done now, so the default page attached next is a new one rather than the one removed.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * 创建Fragment
     */
    private fun createFragment(tag: String, sorts: List<FilterTagOption>?, sortType: String? = null): Fragment {
        return MyCouponsListV2Fragment.newInstance(supportFragmentManager, tag = tag, sorts = sorts, sortType = sortType)
    }

    private fun convertCouponOptions(option: CouponListOption, onConverted: (list: List<CouponListMagicIndicatorData>) -> Unit) {
        // Runs the mapping on the IO dispatcher and calls back on Main. lifecycleScope cancels the
        // work when the activity is destroyed, so onConverted does not run after that. Null
        // filterTagOptions give one "all" tab with the DEFAULT tag, while an empty list stays
        // empty.
        lifecycleScope.launch(Dispatchers.IO) {
            val couponOptions = option.filterTagOptions?.map {
                CouponListMagicIndicatorData(it.label, it.value)
            } ?: mutableListOf(
                CouponListMagicIndicatorData(
                    getString(R.string.coupon_filter_all),
                    CouponsFilterTag.DEFAULT.value
                )
            )

            withContext(Dispatchers.Main) {
                onConverted(couponOptions)
            }
        }
    }

    /**
     * 显示即将过期的优惠券金额提醒
     */
    override fun showCouponsRemindNotification(amount: String) {
        // The amount string is passed as given to the page model, and the dialog is shown on this
        // activity's fragment manager.
        ActivityRemindNotificationDialogFragment.showDialog(
            supportFragmentManager,
            ActivityRemindNotificationDialogPageModel.toCouponsRemindPageModel(
                this,
                amount
            )
        )
    }

}
