/*
 * Shows the detail page of a school-meals institution, identified by an institutionSign intent
 * extra. The presenter loads the detail, and showSchoolMealsRestaurantDetailInfo switches the page
 * between skeleton, content, empty and server-error layouts. When the detail has delivery
 * schedules, the page requests the mini shop cart and hosts the goods-list fragment. Cart replies
 * come back through updateMiniShopCart, which feeds the activity-scoped view model and the cart
 * card and broadcasts on ShopCartSubscription. Scrolling the app bar fades the title and content
 * views. Login changes, cart refresh events, a returned create-order result and a new intent each
 * re-query the detail or the cart from the institutionSign and detail fields kept here.
 */
package com.ca.jalvabex.customer.app.school_meals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.utils.ClipboardUtil
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ui.widgets.CommonBlankPlaceHolderView
import ca.jalvabex.common.ui.widgets.CommonBottomListTipsDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals.SchoolMealsRestaurantContentViewModel
import com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals.SchoolMealsRestaurantTitleViewClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderCallBackDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.app.school_meals.observer.SchoolMealsRestaurantDetailViewModel
import com.ca.jalvabex.customer.databinding.ActivitySchoolMealsRestaurantLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.common.CommonBottomDialogModel
import com.ca.jalvabex.model.common.CommonHintDialogModel
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantMoreInfo
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.utils.ColorUtils
import com.ca.jalvabex.customer.utils.DisplayUtils
import com.google.android.material.appbar.AppBarLayout
import jalvabex.common.android.prompt.toast.FTToast
import kotlin.math.abs

class SchoolMealsRestaurantActivity : KTXSupportBaseActivity<ActivitySchoolMealsRestaurantLayoutBinding, SchoolMealsRestaurantPresenter>(),
    SchoolMealsRestaurantContact.View {

    /**
     * Latest detail from the presenter, or null before the first reply or when the reply had none;
     * the share action, cart requests and cart model all read their ids from it.
     */
    private var schoolMealsRestaurantDetailInfo: SchoolMealsRestaurantDetailInfo? = null
    /**
     * Obtained once in initViewModel; it is activity-scoped, so any fragment that asks with this
     * activity as owner gets the same instance.
     */
    private lateinit var schoolMealsRestaurantDetailViewModel: SchoolMealsRestaurantDetailViewModel
    private var miniShopCartDelegate: MiniShopCartDelegate? = null
    private val shopCartObserver = ShopCartObserverImpl()
    private val restaurantLoginObserver = RestaurantLoginObserverImpl()
    /**
     * Set to true once the view model reports the first goods page; updateMiniShopCart reads it to
     * decide whether the cart card is shown.
     */
    private var needShowMiniCart = false

    private var institutionSign: String? = null

    companion object {
        const val KEY_INSTITUTION_SIGN = "key_institution_sign"
        /**
         * A null context starts nothing; a null institutionSign is still put into the intent under
         * KEY_INSTITUTION_SIGN.
         */
        fun launch(context: Context?, institutionSign: String?) {
            context?.apply {
                startActivity(
                    Intent(this, SchoolMealsRestaurantActivity::class.java).createIntent(
                        KEY_INSTITUTION_SIGN to institutionSign
                    )
                )
            }
        }

        /**
         * Compared with the "resultCode" string extra in the data returned from the create-order
         * screen; a match reloads the detail.
         */
        const val RESCULT_CODE_CREATE_ORDER = "10035"

        // 校园餐详情cartId为空的埋点
        const val SENTRY_MODULE_CART_ID_NULL_ERROR = "SCHOOL_MEALS_DETAIL_ERROR"
        const val SENTRY_EVENT_CART_ID_NULL_ERROR =
            "school_meals_detail_cartId_null_error"
        const val SENTRY_DESC_CART_ID_NULL_ERROR = "校园餐详情cartId为空"
    }

    /**
     * Both skeleton screens are created in initSkeletonView and shown until the first detail or
     * error arrives.
     */
    private lateinit var skeletonScreenTop: SkeletonScreen
    private lateinit var skeletonScreenBottom: SkeletonScreen

    /**
     * Full screen with a transparent status bar, so the page draws under the status bar;
     * initTitleBarView pads the title by the status-bar height to make up for this.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): ActivitySchoolMealsRestaurantLayoutBinding {
        return ActivitySchoolMealsRestaurantLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<SchoolMealsRestaurantPresenter> {
        return IPresenter.Factory { SchoolMealsRestaurantPresenter() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The detail is reloaded with the new intent's institutionSign, read as in initView (a
        // missing or blank extra gives null), passing true.
        institutionSign = intent.getStringExtra(KEY_INSTITUTION_SIGN)?.takeIf { it.isNotNullOrEmptyOrBlank() }
        restartDetail()
    }

    /**
     * Order matters here: the title, skeletons, cart view and app bar listener are set up before
     * the view model observers and the subscriptions, so every callback finds its views ready.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        initTitleBarView()
        initSkeletonView()
        initShopCartView()
        initAppbarLayout()
        initViewModel()
        registerObserver()

        // A missing or blank extra leaves institutionSign null, and the detail query then runs
        // with null.
        if (intent.getStringExtra(KEY_INSTITUTION_SIGN).isNotNullOrEmptyOrBlank()) {
            institutionSign = intent.getStringExtra(KEY_INSTITUTION_SIGN)
        }
    }

    /**
     * Passes true as the second argument, unlike initData, the reload button and the login reset,
     * which call the one-argument form.
     */
    private fun restartDetail() {
        supportPresenter.querySchoolMealsRestaurantDetailInfo(institutionSign,true)
    }

    private fun initSubmitOrderDelegate() {
        miniShopCartDelegate = MiniShopCartDelegate(
            ActivitySubmitWindowDelegate(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers are inner classes that hold this activity, so they must leave the
        // singleton subscriptions here or the activity stays reachable after it is destroyed.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
        hideSkeletonView()
    }

    private fun registerObserver() {
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    private fun initShopCartView() {
        // The school meals page has no VIP purchase in its cart; its empty clear/refresh/QR-code
        // callbacks have no counterpart in the cart view.
        viewBinding.shopCartCard.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate = miniShopCartDelegate,
            layoutId = R.id.shop_cart_container_layout,
            backPressListener = {
                finish()
            },
            onBuyVipBlock = null,
            submitOrderCallBackDelegate = object : SubmitOrderCallBackDelegate() {
                // Builds the create-order route from the check request and check result, using an
                // empty string for each null field, and opens it through
                // createOrderActivityResultLauncher so its result comes back here.
                override fun onSuccess(
                    context: Context,
                    windowDelegate: WindowDelegate<*>,
                    request: CheckOrderRequest,
                    checkBean: CheckOrderBean,
                    isCacheAddressId: Boolean?,
                    launcher: ActivityResultLauncher<Intent>,
                ) {
                    val link: String = RouteLinkBuilder.buildSchoolMealsCreateOrderLink(
                        request.institutionId ?: "",
                        request.cartId ?: "",
                        request.shippingType?.toString() ?: "",
                        checkBean.addressListType ?: "",
                        checkBean.placeOrderSessionId ?: ""
                    )
                    LinkSkipActivityManager.startSkipActivityForResult(
                        this@SchoolMealsRestaurantActivity, link, createOrderActivityResultLauncher,
                        1005
                    )
                }
            }
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED, as registerForActivityResult requires.
     */
    private val createOrderActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.resultCode
            val data: Intent? = result.data
            // Only the "resultCode" extra counts; for example, a returned intent carrying "10035"
            // reloads the detail, while a cancel with no data, or any other code, leaves the page
            // as it is.
            if (data?.getStringExtra("resultCode") == RESCULT_CODE_CREATE_ORDER) {
                restartDetail()
            }

        }

    private fun initViewModel() {
        // The early return keeps observers from being added twice if this method runs again.
        if (!::schoolMealsRestaurantDetailViewModel.isInitialized) {
            schoolMealsRestaurantDetailViewModel =
                ViewModelProvider(this)[SchoolMealsRestaurantDetailViewModel::class.java]
        } else {
            return
        }

        schoolMealsRestaurantDetailViewModel.appBarSetExpandedData.observe(this) {
            // The posted value is force-unwrapped, so a null posted here throws.
            mViewBinding.appbarLayout.setExpanded(it!!)
        }

        // The first completed goods page is what makes the cart card visible; until then it keeps
        // the visibility set elsewhere.
        schoolMealsRestaurantDetailViewModel.firstPageGoodsListCompleteData.observe(this) {
            needShowMiniCart = true
            mViewBinding.shopCartCard.visibility = if (needShowMiniCart) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Hands each item's data to the cart card, which plays the add-to-cart animation.
        schoolMealsRestaurantDetailViewModel.addGoodAnimData.observe(this) {
            mViewBinding.shopCartCard.addGoodAnim(it)
        }
    }

    private fun initSkeletonView() {
        skeletonScreenTop = Skeleton.bind(mViewBinding.skeletonViewTop)
            .load(R.layout.item_skeleton_shool_measl_top_view)
            .show()
        skeletonScreenBottom = Skeleton.bind(mViewBinding.skeletonViewBottom)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    /**
     * The isInitialized checks let onDestroy or an early error call this before initSkeletonView
     * has run.
     */
    private fun hideSkeletonView() {
        if (this::skeletonScreenTop.isInitialized) {
            skeletonScreenTop.hide()
        }
        if (this::skeletonScreenBottom.isInitialized) {
            skeletonScreenBottom.hide()
        }

    }

    private fun initTitleBarView() {
        // The title is 44dp plus the status-bar height, with the status-bar height as top padding;
        // for example, a 72px status bar at density 3 gives 132 + 72 = 204px, with the title
        // content in the lower 132px.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dp2px(this, 44f) + statusBarHeight
        )
        mViewBinding.schoolMealsRestaurantTitleView.run {
            setPadding(
                paddingLeft,
                statusBarHeight,
                paddingRight,
                paddingBottom
            )
            layoutParams = params
        }

        mViewBinding.schoolMealsRestaurantTitleView.setClickListener(object :
            SchoolMealsRestaurantTitleViewClickListener {
            override fun back() {
                finish()
            }

            override fun shareIconClick() {
                // Nothing happens when there is no detail yet or the share URL is blank; otherwise
                // the URL is copied and a toast confirms it.
                if (schoolMealsRestaurantDetailInfo?.shareUrl.isNotNullOrEmptyOrBlank()) {
                    ClipboardUtil.copyToClipboard(
                        context = this@SchoolMealsRestaurantActivity,
                        content = schoolMealsRestaurantDetailInfo?.shareUrl
                    )
                    FTToast.showToast(
                        this@SchoolMealsRestaurantActivity,
                        getString(R.string.share_link_copy_success)
                    )
                }
            }

        })

    }

    /**
     * Reads measured heights, so it must run after layout; the detail callback posts it for that
     * reason. The top view's minimum height becomes the title height plus the menu height, and the
     * app bar is then expanded.
     */
    private fun updateAppbarHeight() {
        val i =
            mViewBinding.schoolMealsRestaurantTitleView.measuredHeight + mViewBinding.rlMenuLayout.measuredHeight
        viewBinding.llTopView.minimumHeight = i
        mViewBinding.appbarLayout.setExpanded(true)
    }

    private fun initAppbarLayout() {
        mViewBinding.appbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: State?
            ) {
                // A collapsed bar disables the content view and makes it unclickable; every other
                // state enables it again, and a null state changes nothing.
                state?.apply {
                    if (this == State.COLLAPSED) {
                        mViewBinding.schoolMealsRestaurantContentView.isEnabled = false
                        mViewBinding.schoolMealsRestaurantContentView.isClickable = false
                    } else {
                        mViewBinding.schoolMealsRestaurantContentView.isEnabled = true
                        mViewBinding.schoolMealsRestaurantContentView.isClickable = true
                    }
                }
            }

            // Offset 0 is the fully expanded bar, and offsets beyond 130dp count as fully
            // collapsed. In between, the percentage from ColorUtils drives both views: the title
            // gets 1 - v and the content background gets v, so, for example, v = 0.3 gives 0.7 and
            // 0.3.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                if (verticalOffset == 0) {
                    // 完全展开
                    mViewBinding.schoolMealsRestaurantTitleView.setChangingStats(
                        1f
                    )
                    mViewBinding.schoolMealsRestaurantContentView.transitionBackground(
                        0f
                    )
                } else if (abs((verticalOffset).toFloat()) > dp2px(130f)) {
                    //完全折叠
                    mViewBinding.schoolMealsRestaurantTitleView.setChangingStats(
                        0f,
                    )
                    mViewBinding.schoolMealsRestaurantContentView.transitionBackground(
                        1f
                    )
                } else {
                    //过程渐变
                    val v = ColorUtils.getAppbarLayoutOffsetPercent(
                        mViewBinding.appbarLayout,
                        verticalOffset,
                        dp2px(130),
                    )
                    // A negative percentage leaves both views at their previous state.
                    if (v < 0) {
                        return
                    }
                    mViewBinding.schoolMealsRestaurantTitleView.setChangingStats(
                        1 - v,
                    )
                    mViewBinding.schoolMealsRestaurantContentView.transitionBackground(
                        v
                    )
                }
            }

        })
    }

    /**
     * Initial load; uses institutionSign as read in initView, which may be null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initSubmitOrderDelegate()
        supportPresenter.querySchoolMealsRestaurantDetailInfo(institutionSign)
    }

    /**
     * replace drops any goods-list fragment already in fl_container, so a reload shows one
     * fragment rather than stacking them.
     */
    private fun addGoodsListFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container,
            SchoolMealsRestaurantGoodsListFragment.newInstance(
                supportFragmentManager, schoolMealsRestaurantDetailInfo?.institutionId
            ),
            "SchoolMealsRestaurantGoodsListFragment"
        ).commit()
    }

    /**
     * A null moreInfo or null contents gives a dialog with no rows; each content becomes a hint
     * row of subTitle and address.
     */
    private fun showMoreInfoDialog(moreInfo: SchoolMealsRestaurantMoreInfo?) {
        CommonBottomListTipsDialog.showDialog(
            supportFragmentManager,
            CommonBottomDialogModel(
                moreInfo?.title,
                getString(R.string.restaurant_dialogBtn_iGotIt),
                moreInfo?.contents?.map {
                    CommonHintDialogModel(
                        it?.subTitle,
                        it?.address,
                        null,
                        null
                    )
                } ?: emptyList()
            )
        )
    }

    /**
     * A null detail shows the empty page and sets the title to its empty status. A non-null detail
     * shows the content, and a blank cartId only reports a metric without stopping the page. The
     * goods list and cart then depend on deliveryScheduleList: if it is non-empty, the cart is
     * requested without loading and the fragment is added; if it is empty, the empty placeholder
     * is shown.
     */
    override fun showSchoolMealsRestaurantDetailInfo(schoolMealsRestaurantDetailInfo: SchoolMealsRestaurantDetailInfo?) {
        this.schoolMealsRestaurantDetailInfo = schoolMealsRestaurantDetailInfo
        hideSkeletonView()
        if (schoolMealsRestaurantDetailInfo != null) {
            if (schoolMealsRestaurantDetailInfo.cartId.isNullOrEmptyOrBlank()) {
                reportCartIdEmptyError()
            }
            viewBinding.emptyPageLayout.visibility = View.GONE
            viewBinding.serverErrorLayout.visibility = View.GONE
            viewBinding.contentPageView.visibility = View.VISIBLE
            viewBinding.ivTop.loadThumbnail(
                schoolMealsRestaurantDetailInfo?.coverImageUrl,
                placeholder = R.mipmap.ic_group_delivery_logo,
                error = R.mipmap.ic_group_delivery_logo
            )
            viewBinding.schoolMealsRestaurantContentView.updateViewWithData(
                SchoolMealsRestaurantContentViewModel(
                    institutionName = schoolMealsRestaurantDetailInfo?.institutionName,
                    notes = schoolMealsRestaurantDetailInfo?.instructionInfo?.noteItems?.filterNotNull(),
                    moreInfo = schoolMealsRestaurantDetailInfo?.instructionInfo?.more,
                ) {
                    showMoreInfoDialog(it)
                }
            )
            // Posted so the measured heights that updateAppbarHeight reads come from the layout
            // that follows this update.
            viewBinding.schoolMealsRestaurantContentView.post {
                updateAppbarHeight()
            }

            viewBinding.schoolMealsRestaurantTitleView.updateViewWithData(
                schoolMealsRestaurantDetailInfo?.institutionName
            )

            if (!schoolMealsRestaurantDetailInfo?.deliveryScheduleList.isNullOrEmpty()) {
                requestMiniShopCart(
                    schoolMealsRestaurantDetailInfo?.institutionId,
                    schoolMealsRestaurantDetailInfo?.cartId,
                    schoolMealsRestaurantDetailInfo?.shippingType.toString(),
                    false
                )
                // The detail goes into the shared view model before the goods-list fragment is
                // created.
                schoolMealsRestaurantDetailViewModel.schoolMealsRestaurantDetail =
                    schoolMealsRestaurantDetailInfo
                // Clears a placeholder left by an earlier empty reply before the fragment goes in;
                // removing a view that is not a child does nothing.
                viewBinding.flContainer.removeView(emptyView)
                addGoodsListFragment()
            } else {
                showEmptyView()
            }
        } else {
            initEmptyPageView()
            viewBinding.schoolMealsRestaurantTitleView.setEmptyPageStatus()
            viewBinding.emptyPageLayout.visibility = View.VISIBLE
            viewBinding.contentPageView.visibility = View.GONE
            viewBinding.serverErrorLayout.visibility = View.GONE
        }
    }

    private fun reportCartIdEmptyError() {
        SentryMetricsV2.captureMessage(
            SENTRY_MODULE_CART_ID_NULL_ERROR, SENTRY_EVENT_CART_ID_NULL_ERROR,
            SENTRY_DESC_CART_ID_NULL_ERROR
        )
    }

    /**
     * Hides the cart and removes whatever fragment sits in fl_container; commitAllowingStateLoss
     * lets this run even after the activity state has been saved.
     */
    private fun showEmptyView() {
        viewBinding.shopCartCard.visibility = View.GONE
        supportFragmentManager.findFragmentById(R.id.fl_container)?.run {
            supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        // A reload that is empty again finds the empty view already in the container.
        if (emptyView.parent == null) {
            viewBinding.flContainer.addView(emptyView)
        }
    }

    /**
     * Built once on first use and reused, so repeated empty replies add and remove the same view.
     */
    private val emptyView by lazy {
        CommonBlankPlaceHolderView.Builder(this).setIconType(CommonBlankPlaceHolderView.BlankPlaceIconType.TYPE_NO_MESSAGE)
            .setText(getString(R.string.school_meals_list_empty_tips)).build().apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            }
    }

    /**
     * Sends a cart request built from the given ids with an empty trace id; isShowLoading is false
     * after a detail load and true for an observer-triggered refresh.
     */
    private fun requestMiniShopCart(
        institutionId: String?,
        cartId: String?,
        shippingType: String?,
        isShowLoading: Boolean
    ) {
        supportPresenter.requestMiniShopCart(
            QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
                .setShippingType(shippingType.toString())
                .setInstitutionId(institutionId)
                .setRTraceId("")
                .setCartId(cartId)
                .build(),
            isShowLoading
        )
    }

    /**
     * Hides the skeleton, the empty page, the content and the cart, leaving only the server-error
     * page visible.
     */
    override fun showErrorLayout() {
        hideSkeletonView()
        mViewBinding.schoolMealsRestaurantTitleView.setEmptyPageStatus()
        mViewBinding.emptyPageLayout.visibility = View.GONE
        mViewBinding.contentPageView.visibility = View.GONE
        initServerErrorPageView()
        mViewBinding.serverErrorLayout.visibility = View.VISIBLE
        mViewBinding.shopCartCard.visibility = View.GONE

    }

    /**
     * For a ViewStub, inflate() removes the stub from its parent, so a non-null parent means the
     * error page is inflated, and its reload listener attached, only the first time.
     */
    private fun initServerErrorPageView() {
        mViewBinding.serverErrorLayout.run {
            if (this.parent != null) {
                (this.inflate() as? RestaurantServerErrorPage)?.let {
                    it.setOnReloadListener {
                        supportPresenter.querySchoolMealsRestaurantDetailInfo(institutionSign)
                    }
                }
            }
        }
    }

    /**
     * Same one-time inflation rule as the server-error page, without a listener.
     */
    private fun initEmptyPageView() {
        mViewBinding.emptyPageLayout.run {
            if (this.parent != null) {
                this.inflate()
            }
        }
    }

    /**
     * Uses the shipping type the caller passes in, with the institution and cart ids taken from
     * the current detail, or null if none has been loaded.
     */
    override fun getShopCartRequest(shippingType: Int): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
            .setShippingType(shippingType.toString())
            .setRTraceId("")
            .setInstitutionId(schoolMealsRestaurantDetailInfo?.institutionId)
            .setCartId(schoolMealsRestaurantDetailInfo?.cartId)
            .build()
    }


    /**
     * This and the following view callbacks have empty bodies, so presenter calls to them leave
     * this page unchanged.
     */
    override fun showToast(message: String?) {

    }

    override fun showNormalErrorDialog(title: String?, errorMessage: String?) {

    }

    override fun showActivityLoading() {

    }

    override fun dismissActivityLoading() {

    }

    override fun showRestaurantDisableDialog(errorMessage: String?) {

    }

    override fun showBulkErrorStatusDialog(errorMessage: String?, code: Int) {

    }

    /**
     * The ids come from the current detail, so before any detail has loaded both are null.
     */
    override fun getClearShopCartRequest(): QueryClearShopCartUseCase.ClearShopCartRequest {
        return QueryClearShopCartUseCase.ClearShopCartRequest.Builder()
            .setCartId(schoolMealsRestaurantDetailInfo?.cartId)
            .setInstitutionId(schoolMealsRestaurantDetailInfo?.institutionId)
            .setTraceId("")
            .build()
    }

    /**
     * Order: the view model is updated first, then every ShopCartSubscription observer is told
     * about the cart for this institution, then the card is redrawn and its visibility set from
     * needShowMiniCart.
     */
    override fun updateMiniShopCart(miniShopCartBean: MiniShopCartBeanWrapper?) {
        schoolMealsRestaurantDetailViewModel.updateMiniShopCartData(miniShopCartBean)
        ShopCartSubscription.getInstance().notifyAll(
            miniShopCartBean,
            schoolMealsRestaurantDetailInfo?.institutionId
        )
        initMiniCardData(miniShopCartBean?.miniShopCartBean)
        mViewBinding.shopCartCard.visibility = if (needShowMiniCart) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }


    override fun showMiniShopCartError(alertMessage: MiniShopCartBean.AlertMessage?) {

    }

    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {

        }

        /**
         * Refreshes only when both ids match the loaded detail; for example, an event for another
         * institution, or for the same institution with another cartId, is ignored.
         */
        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            // 要定位到详情页
            if (restaurantId == schoolMealsRestaurantDetailInfo?.institutionId
                && cartId == schoolMealsRestaurantDetailInfo?.cartId
            ) {
                requestMiniShopCart(
                    schoolMealsRestaurantDetailInfo?.institutionId,
                    schoolMealsRestaurantDetailInfo?.cartId,
                    schoolMealsRestaurantDetailInfo?.shippingType.toString(),
                    true
                )
            }
        }
    }

    private inner class RestaurantLoginObserverImpl : LoginObserver {
        /**
         * Logging in or out reloads the detail, so cart ids and prices follow the new account
         * state.
         */
        override fun onLoginIn(loginInfo: MutableMap<String, String>?) {
            resetRestaurantPage(
                getSelectedShippingType()
            )
        }

        override fun onLoginOut() {
            resetRestaurantPage(
                getSelectedShippingType()
            )
        }
    }

    override fun resetRestaurantPage(shippingType: Int) {
        supportPresenter.querySchoolMealsRestaurantDetailInfo(
            institutionSign
        )
    }

    /**
     * 0 stands in whenever no detail has been loaded yet.
     */
    override fun getSelectedShippingType(): Int {
        return schoolMealsRestaurantDetailInfo?.shippingType ?: 0
    }

    private fun initMiniCardData(miniShopCartData: MiniShopCartBean?) {
        viewBinding.shopCartCard.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            createMiniCardModel(miniShopCartData)
        )
    }

    /**
     * With no detail, the builder is built with none of its fields set, including the cart data
     * passed in; with a detail, the cart id, submit flag, shipping type and institution id all
     * come from it.
     */
    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        return MiniShopCartPageModel.Builder().apply {
            schoolMealsRestaurantDetailInfo?.let {
                setRTraceId("")
                setShippingType(getSelectedShippingType())
                setCartId(it.cartId)
                setCouldSubmitOrder(it.couldCommitOrder())
                setMiniShopCartData(miniShopCartData)
                setSchoolMealsInstitutionId(it.institutionId)
            }
        }.build()
    }

    /**
     * The activity itself serves as both lifecycle owner and context for the presenter.
     */
    override fun getPageLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun getPageContext(): Context {
        return this
    }
}
