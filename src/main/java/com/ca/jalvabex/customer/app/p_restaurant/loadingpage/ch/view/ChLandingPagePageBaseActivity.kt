/*
 * Base activity for a full-screen landing page that shows a collapsing header built from intent
 * extras, a restaurant filter bar and a restaurant list that subclasses set up. initView wires the
 * back button, header, app bar listener and list, then initData asks the presenter for the
 * restaurant list and the filter. initFilterView fills the filter widget once filter data is
 * available, and the overridden getters hand the presenter the link, shipping type and the
 * widget's current selections. The app bar listener fades the title bar in as the header collapses
 * and switches the filter and list backgrounds between rounded and flat. The blank-page builders
 * give subclasses error, reset and empty views whose buttons re-run presenter requests.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.ChRestaurantFilterListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter.ChLandingPageBasePresenter
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.widgets.LoadingPageTopViewModule
import com.ca.jalvabex.customer.databinding.ChLandingActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils

import kotlin.math.abs

abstract class ChLandingPagePageBaseActivity: KTXSupportBaseActivity<ChLandingActivityLayoutBinding, ChLandingPageBasePresenter>(), LandingPageIView{

    /**
     * Extra keys read by the IntentStringProperty delegates below, so whoever starts this activity
     * must put its extras under these same keys.
     */
    companion object{
        const val KEY_SHIPPING_TYPE = "shippingType"
        const val KEY_LINK = "link"
        const val KEY_TITLE = "title"
        const val KEY_SUB_TITLE = "subTitle"
        const val KEY_BG_URL = "bgUrl"
        const val KEY_STATUS_COLOR = "statusBarColor"
        const val KEY_STYLE = "style"
        const val KEY_BUSINESS = "business"
    }
    /**
     * Computed once on first use, in pixels; it feeds both the title bar's top padding and the
     * collapsed toolbar height.
     */
    private val statusBarHeight by lazy {
        NotchStatusBarUtils.getStatusBarHeight(this)
    }
    /**
     * Flat light-grey list background, built once and reused on every assignment.
     */
    private val bgListDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(this@ChLandingPagePageBaseActivity, R.color.color_F5F5F5))
        }
    }
    /**
     * Neither decoration overrides any method, so they add no offsets or drawing; initFilterView
     * removes the top one and adds the bottom one.
     */
    protected val itemTopDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {}
    }
    protected val itemBottomDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {}
    }

    /**
     * Each value is the string extra stored under its key in the launching intent; intentTitle
     * fills both the header and the collapsed title.
     */
    protected val intentShippingType by IntentStringProperty(KEY_SHIPPING_TYPE)
    protected val intentLink by IntentStringProperty(KEY_LINK)
    protected val intentTitle by IntentStringProperty(KEY_TITLE)
    protected val intentSubTitle by IntentStringProperty(KEY_SUB_TITLE)
    protected val intentBgUrl by IntentStringProperty(KEY_BG_URL)
    protected val intentStatusColor by IntentStringProperty(KEY_STATUS_COLOR)
    protected val intentStyle by IntentStringProperty(KEY_STYLE)
    protected val intentBusiness by IntentStringProperty(KEY_BUSINESS)

    /**
     * Full screen with a transparent status bar lets the header image draw behind it, which is why
     * initTitleView pads the title bar by the status bar height.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true)
            .setDarkMode(true).setStatusBarBackgroundColor(ContextCompat.getColor(this,
                android.R.color.transparent)).build()
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    override fun createViewBinding(): ChLandingActivityLayoutBinding {
        return ChLandingActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        viewBinding.landingBackIv.onNoDoubleClickListener {
            finish()
        }
        // Keeps the collapsed toolbar tall enough to cover the status bar plus the title bar.
        viewBinding.collapsingToolbarLayout.minimumHeight = getMiniHeight()
        viewBinding.appBarTitle.addOnOffsetChangedListener(appBarListener)
        initTitleView()
        initLandingDescribeView()
        initRestaurantListView()
    }

    /**
     * Both requests start together; the list is requested with false, as on clear-all and retry,
     * while only the filter shortcut and confirm pass true.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestRestaurantsList(false)
        supportPresenter.requestFilter()
    }

    private fun initTitleView(){
        viewBinding.run {
            // mutate lets this alpha change stay on this view's drawable without altering other
            // users of the same resource; the bar starts fully transparent and the title hidden
            // until the header scrolls.
            titleBarView.background?.mutate()?.alpha = 0
            titleBarView.setPadding(0, statusBarHeight, 0, 0)
            landingTvTitle.text = intentTitle
            landingTvTitle.alpha = 0f
        }
    }

    /**
     * Status bar plus 44dp and 18dp; at a density of 2.0 with a 48px status bar this gives 48 + 88
     * + 36 = 172px.
     */
    private fun getMiniHeight(): Int {
        return statusBarHeight + 44.dp2px() + 18.dp2px()
    }

    private fun initLandingDescribeView(){
        val viewData = LoadingPageTopViewModule(intentTitle, intentSubTitle, intentBgUrl)
        viewBinding.restaurantLandingBg.updateViewWithData(viewData)
    }

    /**
     * Starts the filter in white style to match the expanded header and hands it the container it
     * uses for its filter content.
     */
    override fun initFilterView(filterBean: ChRestaurantFilterFlowBean){
        viewBinding.filterWidget.updateViewWithData(filterBean)
        viewBinding.filterWidget.addFilterContainerView(viewBinding.restaurantsListFilterContainer)
        viewBinding.filterWidget.isWhiteStyle(true)
        viewBinding.filterWidget.setChRestaurantFilterListener(object : ChRestaurantFilterListener {
            override fun onDismissFilterView() {
                super.onDismissFilterView()
            }

            override fun onShortcutButtonClick() {
                supportPresenter.requestRestaurantsList(true)
            }

            override fun onDialogCleanAll() {
                supportPresenter.requestRestaurantsList(false)
            }

            override fun onDialogSure() {
                supportPresenter.requestRestaurantsList(true)
            }

            // Opens the filter dialog first, then collapses the app bar.
            override fun onMoreClickListener(showRestaurantFilterDialog: () -> Unit) {
                showRestaurantFilterDialog.invoke()
                viewBinding.appBarTitle.setExpanded(false)
            }
        })

        // Puts back the flat list background and swaps the top decoration for the bottom one.
        viewBinding.restaurantListView.background = bgListDrawable
        viewBinding.restaurantListView.removeItemDecoration(itemTopDecoration)
        viewBinding.restaurantListView.addItemDecoration(itemBottomDecoration)
    }

    /**
     * Collapsed state gives the filter a flat white background, or the list a flat grey one when
     * the filter is hidden; any other state gives whichever is in use the rounded-top grey
     * background.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: State
        ) {
            if (state == State.COLLAPSED) {
                if (viewBinding.filterWidget.visibility == View.VISIBLE) {
                    viewBinding.filterWidget.isWhiteStyle(false)
                    viewBinding.filterWidget.setBackgroundResource(R.drawable.bg_white)
                } else {
                    viewBinding.restaurantListView.background = bgListDrawable
                }
            } else {
                if (viewBinding.filterWidget.visibility == View.VISIBLE) {
                    viewBinding.filterWidget.isWhiteStyle(true)
                    viewBinding.filterWidget.setBackgroundResource(R.drawable.bg_f5f5f5_20_angle_top)
                } else {
                    viewBinding.restaurantListView.background =
                        ContextCompat.getDrawable(this@ChLandingPagePageBaseActivity, R.drawable.bg_f5f5f5_20_angle_top)
                }
            }
        }

        // Three ranges: offset 0 means fully expanded, so the bar and title are hidden; scrolling
        // past 44dp makes both fully opaque; in between, the fraction from ColorUtils sets the
        // fade.
        override fun onVerticalOffsetChanged(verticalOffset: Int) {
            if (verticalOffset == 0) {
                viewBinding.titleBarView.background?.mutate()?.alpha = 0
                viewBinding.landingTvTitle.alpha = 0f
            } else {
                if (abs(verticalOffset) > 44.dp2px()) {
                    viewBinding.titleBarView.background?.mutate()?.alpha = 255
                    viewBinding.landingTvTitle.alpha = 1f
                } else {
                    val i = ColorUtils.getAppbarLayoutOffsetPercent(
                        viewBinding.appBarTitle,
                        verticalOffset, 44.dp2px()
                    )
                    // A negative fraction leaves the current alpha unchanged.
                    if (i<0){
                        return
                    }
                    // h is 1 - i, so 1 - h is just i; with i = 0.5 the background alpha is 127 and
                    // the title alpha 0.5.
                    val h = 1 - i
                    viewBinding.titleBarView.background?.mutate()?.alpha = (255 * (1 - h)).toInt()
                    viewBinding.landingTvTitle.alpha = 1 - h
                }
            }
        }
    }

    /**
     * The retry button also reloads the filter when the filter bar is visible; otherwise it
     * reloads only the list.
     */
    protected fun getServerErrorView(): View {
        return BlankPageView.Builder()
            .setContent(resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .isShowCancelBtn(true)
            .setCancelBtnContent(resources.getString(R.string.home_loadAgain)) {
                if (viewBinding.filterWidget.visibility == View.VISIBLE) {
                    supportPresenter.requestFilter()
                    supportPresenter.requestRestaurantsList(false)
                }else{
                    supportPresenter.requestRestaurantsList(false)
                }
            }
            .build(this)
            .apply {
                // -2 is WRAP_CONTENT for both width and height, so the view takes its own size and
                // sits centred in a RelativeLayout parent.
                val lp =  RelativeLayout.LayoutParams(-2, -2)
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams = lp
            }
    }

    /**
     * The reset button reloads the filter and the list with false, which matches the dialog's
     * clear-all path.
     */
    protected fun getResetEmptyView(): View{
        return  BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(this, R.color.common_color_FFFFFF),
                R.drawable.bg_13c2c2_angle_22
            )
            .setSureBtnContent(resources.getString(R.string.ch_screen_reset)) {
                supportPresenter.requestFilter()
                supportPresenter.requestRestaurantsList(false)
            }.build(this)
            .apply {
                val lp =  RelativeLayout.LayoutParams(-2, -2)
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams = lp
            }
    }

    /**
     * Plain empty-state view with no buttons, centred the same way as the other two.
     */
    protected fun getEmptyView(): View{
        return BlankPageView.Builder()
            .setContent(resources.getString(R.string.rapid_zone_blank_page_text))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(this)
            .apply {
                val lp =  RelativeLayout.LayoutParams(-2, -2)
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams = lp
            }
    }

    /**
     * The request uses the shipping type and link extras; the last two arguments are always empty
     * strings.
     */
    override fun createChFilterRequest(): ChRestaurantFilterRequest {
        return ChRestaurantFilterRequest(
            intentShippingType,
            intentLink,
            "",
            ""
        )
    }

    /**
     * Selections come straight from the filter widget, so they reflect whatever the user last
     * picked there.
     */
    override fun getSelectedItems(): List<RestaurantListSelectedFilterItems> {
        return mViewBinding.filterWidget.getSelectedData()
    }

    override fun getFilterV4(): String? {
        return mViewBinding.filterWidget.getFilterV4()
    }

    /**
     * Returns the link extra, the same value used to build the filter request.
     */
    override fun getLink(): String?{
        return intentLink
    }

    /**
     * Subclasses set up restaurantListView here; it runs last in initView, after the header and
     * title are ready.
     */
    abstract fun initRestaurantListView()

}
