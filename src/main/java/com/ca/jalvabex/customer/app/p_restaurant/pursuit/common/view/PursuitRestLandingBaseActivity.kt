/*
 * Base screen for a restaurant landing page. startAct opens a Chinese or English subclass, chosen
 * by the ApplicationMemory flag, and passes the pursuit type, order sn and top shop id as intent
 * extras. initView shows a skeleton placeholder, adds a header widget chosen by pursuit type, and
 * lets the subclass set up its list; initData then asks the presenter for the first page. The
 * view-interface methods swap the screen between the skeleton, the content and two lazily inflated
 * overlays (server error and activity ended). Subclasses supply list setup and tracking, and
 * closing the screen sends an exit log for the order.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view.ChPursuitRestLandingActivity
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitOperateType
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitType
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.AgainRestaurantLandingInfoWidget
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.CustomPursuitInfoView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantLandingInfoWidget
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view.EnPursuitRestLandingActivity
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.databinding.ActivityBasePursuitRestaurantLandingBinding
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * @Description:追单落地页Activity
 */
abstract class PursuitRestLandingBaseActivity : KTXSupportBaseActivity<ActivityBasePursuitRestaurantLandingBinding, PursuitRestaurantLandingPresenter>(),
    PursuitRestLandingIView {

    companion object {
        private const val KEY_PURSUIT_TYPE = "pursuitType"
        private const val KEY_ORDER_SN = "orderSn"
        private const val KEA_TOP_SHOP_ID = "topShopId"

        /**
         * Does nothing when context is null; every extra may be null, and topShopId defaults to
         * null. Both branches pass the same three extras, so the two subclasses start with the
         * same inputs.
         */
        fun startAct(context: Context?, pursuitType: String?, orderSn: String?, topShopId:String? = null) {
            context?.let {
                // The flag is read at launch time, so the choice of subclass is made per launch,
                // not fixed when the activity is created.
                if (ApplicationMemory.getInstance().isJumpCnHome()) {
                    it.startActivity(
                        it.createIntent<ChPursuitRestLandingActivity>(
                            KEY_PURSUIT_TYPE to pursuitType, KEY_ORDER_SN to orderSn, KEA_TOP_SHOP_ID to topShopId
                        )
                    )
                } else {
                    it.startActivity(
                        it.createIntent<EnPursuitRestLandingActivity>(
                            KEY_PURSUIT_TYPE to pursuitType, KEY_ORDER_SN to orderSn, KEA_TOP_SHOP_ID to topShopId
                        )
                    )
                }
            }
        }
    }

    protected var pursuitType by IntentStringProperty() //类型，决定是否为追单落地页
    protected var orderSn by IntentStringProperty() //用于logService请求
    protected var topShopId by IntentStringProperty()
    /**
     * Page counter: starts at 1, is raised by addPageNum and is reset to 1 by reloadLandingData
     * before the first page is fetched again.
     */
    protected var page = 1
    /**
     * Lazy, so the widget type is decided on first access in initView; by then pursuitType has
     * already been read from the intent, and later changes to it do not replace the widget.
     */
    protected val landingInfoView by lazy { createLandingInfoView() }
    /**
     * These overlay views stay null until their ViewStub is inflated; a non-null layout means the
     * stub has already been used, and a ViewStub can be inflated only once.
     */
    private var activityEndBackIv: ImageView? = null
    private var activityEndLayout: RelativeLayout? = null

    private var errorBackIv: ImageView? = null
    private var serverErrorLayout: RelativeLayout? = null

    protected var sessionId: String? = null

    /**
     * Assigned in initSkeletonScreen during initView; calling showContentView or either overlay
     * method before that throws UninitializedPropertyAccessException.
     */
    private lateinit var userSkeletonScreen: SkeletonScreen

    override fun createViewBinding(): ActivityBasePursuitRestaurantLandingBinding {
        return ActivityBasePursuitRestaurantLandingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The skeleton is bound first so the placeholder is already visible while the header and
        // list are being built.
        initSkeletonScreen()
        viewBinding.apply {
            toolbarLayout.addView(landingInfoView)
            initRecyclerView()
            initTitleView()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Requests the first page; the results come back through the view-interface methods.
        supportPresenter.getRestLandingData()
    }

    override fun createThemeData(): ThemeData {
        // Full-screen with a transparent status bar, so the app bar header draws under the status
        // bar.
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    private fun initSkeletonScreen() {
        userSkeletonScreen = Skeleton.bind(viewBinding.skeletonView)
            .load(R.layout.pursuit_landing_skeleton_view)
            .show()
    }

    protected fun showContentView() {
        // Hides the skeleton and shows the content; the overlays are hidden through safe calls,
        // which skip any overlay whose stub was never inflated.
        userSkeletonScreen.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.clContentLayout.visibility = View.VISIBLE

        serverErrorLayout?.visibility = View.GONE
        activityEndLayout?.visibility = View.GONE
    }

    /***************************************init widgets statr******************************************************************/
    abstract fun initRecyclerView()

    override fun showServiceErrorView() {
        // Inflates the error overlay the first time or just reveals it again, then hides both the
        // skeleton and the content so only the overlay remains.
        initErrorView()
        userSkeletonScreen.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.clContentLayout.visibility = View.GONE
    }

    override fun showActivityEndView() {
        // Same pattern as the error view, but with the activity-ended overlay, which has no reload
        // button.
        initActivityEndView()
        userSkeletonScreen.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.clContentLayout.visibility = View.GONE
    }

    protected fun addPageNum() {
        page += 1
    }

    private fun initTitleView() {
        viewBinding.apply {
            // The title view is told whether this is the pursuit variant, the same test that picks
            // the header widget.
            landingTitleView.bindData(isPursuit())
            landingTitleView.setOnBackClickListener {
                finish()
            }

            // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (verticalOffset == 0) {
                    // Fully expanded: title style 1.
                    landingTitleView.changeTitleStyle(1F)
                } else if (Math.abs(verticalOffset) > dp2px(64F)) {
                    // Collapsed by more than 64dp: title style 0.
                    landingTitleView.changeTitleStyle(0F)
                } else {
                    // Between 0 and 64dp the style follows the collapse fraction; for example, a
                    // returned fraction of 0.25 gives style 0.75.
                    val alphaPercent = ColorUtils.getAppbarLayoutOffsetPercent(
                        appBarLayout,
                        verticalOffset,
                        dp2px(64F).toInt()
                    )
                    // A negative fraction is ignored, so the title keeps its previous style.
                    if (alphaPercent >= 0) {
                        landingTitleView.changeTitleStyle(1F - alphaPercent)
                    }
                }
            })
        }
    }

    /**
     * 初始化倒计时
     */
    protected fun initCountDownView(pursuitExpiryDate: Long?){
        (landingInfoView as CustomPursuitInfoView).bindData(pursuitExpiryDate)
    }

    /**
     * Pursuit type picks PursuitRestaurantLandingInfoWidget; any other value, null included, picks
     * AgainRestaurantLandingInfoWidget.
     */
    private fun createLandingInfoView(): View {
        return if (isPursuit()) {
            PursuitRestaurantLandingInfoWidget(this)
        } else {
            AgainRestaurantLandingInfoWidget(this)
        }
    }

    private fun isPursuit(): Boolean {
        // A null pursuitType does not match, so it counts as not pursuit.
        return pursuitType == PursuitType.TYPE_PURSUIT_REST.type
    }

    /***************************************init widgets end******************************************************************/


    /***************************************init refresh layout start******************************************************************/

    inner class OnFTRefreshListenerImpl : FTRefreshListener {

        /**
         * Pulling up at the list end asks the presenter for the next batch of restaurants.
         */
        override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
            //加载更多餐厅
            supportPresenter.loadMoreRestLandingData()
        }

        /**
         * Pull-to-refresh does nothing here; reloading happens only through the error overlay's
         * button.
         */
        override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {

        }
    }

    protected fun setRefreshLayoutLoadMoreStatus(isCanLoadMore: Boolean) {
        // Load-more is switched on every time, and the negation of isCanLoadMore is passed as the
        // third argument of loadMoreFinish.
        viewBinding.ftRefresh.enableLoadMore(true)
        viewBinding.ftRefresh.loadMoreFinish(0, false, !isCanLoadMore)
    }
    /***************************************init refresh layout end******************************************************************/

    private fun reloadLandingData() {
        // A loading dialog is shown because the skeleton is not shown again on reload.
        showLoadingDialog()
        // Resetting to 1 makes the reload start from the first page, not from the page reached
        // before the error.
        page = 1
        supportPresenter.getRestLandingData()
    }

    private fun initActivityEndView() {
        if (activityEndLayout != null) {
            activityEndLayout?.visibility = View.VISIBLE
        } else {
            // Runs only on the first call; later calls just toggle visibility, because the stub
            // cannot be inflated twice.
            val view = viewBinding.viewStubEndLayout.inflate()
            activityEndLayout = view.findViewById(R.id.activity_end_layout)
            activityEndBackIv = view.findViewById(R.id.end_back_iv)
            // onNoDoubleClickListener is used, so rapid repeat taps do not call finish more than
            // once.
            activityEndBackIv?.onNoDoubleClickListener {
                finish()
            }
            val exceptionEmptyView: View = BlankPageView.Builder()
                .setContent(resources.getString(R.string.pursuit_rest_landing_activity_end_desc))
                .setIcon(R.drawable.common_server_empty_icon)
                .build(this)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Centres the blank-page view inside the overlay.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            exceptionEmptyView.layoutParams = lp
            activityEndLayout?.addView(exceptionEmptyView)
        }
    }

    private fun initErrorView() {
        if (serverErrorLayout != null) {
            serverErrorLayout?.visibility = View.VISIBLE
        } else {
            val view = viewBinding.viewStubErrorLayout.inflate()
            serverErrorLayout = view.findViewById(R.id.server_error_layout)
            errorBackIv = view.findViewById(R.id.error_back_iv)
            errorBackIv?.onNoDoubleClickListener {
                finish()
            }
            val exceptionEmptyView: View = BlankPageView.Builder()
                .setContent(resources.getString(R.string.common_servers_error_prompt_text))
                .setSureBtnContent(resources.getString(R.string.common_servers_error_reload_text)) {
                    // The reload button calls reloadLandingData, which shows a loading dialog,
                    // resets the page and fetches the first page again.
                    reloadLandingData()
                }
                .setSureButtonStyle(
                    ContextCompat.getColor(this, R.color.common_color_333333),
                    R.drawable.widget_bg_long_btn_stroke_gray
                )
                .isShowSureBtn(true)
                .setIcon(R.drawable.common_server_error_icon)
                .build(this)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            exceptionEmptyView.layoutParams = lp
            serverErrorLayout?.addView(exceptionEmptyView)
        }
    }

    /***************************************init actovity end/error layout end******************************************************************/

    /***************************************tracker start******************************************************************/
    inner class OnScrollListenerImpl : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Tracking is reported only when scrolling settles, so it fires once per settled
            // scroll rather than on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
            // The feedback popup is dismissed on every scroll-state change, not just when the list
            // stops.
            RestaurantFeedbackManager.getInstance().dissmissPopupView()
        }
    }

    abstract fun reportTrackerEvent(recyclerView: RecyclerView)
    /***************************************tracker end******************************************************************/


    override fun onDestroy() {
        super.onDestroy()
        // Sends the exit log for this orderSn after super.onDestroy; orderSn may be null if it was
        // never passed in the intent.
        supportPresenter.operateLog(orderSn, PursuitOperateType.EXIT_APPEND.type)
    }
}
