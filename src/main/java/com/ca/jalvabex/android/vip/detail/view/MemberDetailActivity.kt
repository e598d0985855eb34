/*
 * Shows the membership detail screen: on creation and on each reload trigger it asks
 * MemberDetailPresenter for the member detail, and the presenter answers through the
 * MemberDetailContact.View callbacks, which cache the result in detailInfo and render the grade
 * cards, benefits, rule link and bottom pay bar. Swiping the grade pager re-renders the benefit
 * area, background and title colours from the cached detailInfo for the selected grade, so every
 * reload must refresh that field first. Purchases start either from the bottom bar through the
 * presenter's doPay or from MemberDetailPayDialogFragment, whose callbacks write updated pay info
 * back into detailInfo. Logging in, a RESULT_OK from the manager page and the
 * BUY_MEMBER_SHIP_SUCCESS refresh event all request the detail again.
 */
package com.ca.jalvabex.android.vip.detail.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipMemberActivityDetailLayoutBinding as MemberActivityDetailLayoutBinding
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.vip.VipRemoteConfig
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.android.vip.common.logic.subscribeVipSuccessDialog
import com.ca.jalvabex.android.vip.detail.MemberDetailContact
import com.ca.jalvabex.android.vip.detail.MemberDetailPayDialogFragment
import com.ca.jalvabex.android.vip.detail.dialog.MemberTaskDetailDialogFragment
import com.ca.jalvabex.android.vip.detail.dialog.VipExchangeCodeDialog
import com.ca.jalvabex.android.vip.detail.presenter.MemberDetailPresenter
import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailBenefitAdapter
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBenefitsSlidingViewModel
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailGradePagerData
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailLevelCardListener
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailTitleView
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailTitleViewData
import com.ca.jalvabex.android.vip.manager.view.VipManagerActivity
import com.ca.jalvabex.android.vip.restaurant.view.widget.MemberDetailPayBottomView
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.domain.providers.FeatureOrderProvider
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.PrimePackage
import com.ca.jalvabex.model.vip.VipGradeItemInfo
import com.ca.jalvabex.model.vip.VipTaskDetail
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.ca.jalvabex.spi.ServiceRegistry
import java.util.concurrent.TimeUnit

/**
 * vip会员详情页 activity
 */
class MemberDetailActivity :
    KTXSupportBaseActivity<MemberActivityDetailLayoutBinding, MemberDetailPresenter>(),
    MemberDetailContact.View {

    /**
     * Backed by intent extras under the same keys that start() writes; the coupon, card id and
     * card type are only forwarded on the initial load and in onNewIntent.
     */
    private var source: String? by IntentStringProperty(KEY_MEMBER_SOURCE)
    private var normalCouponId: String? by IntentStringProperty(KEY_MEMBER_COUPON_ID)
    private var normalCardId: String? by IntentStringProperty(KEY_MEMBER_CARD_ID)
    private var normalCardType: String? by IntentStringProperty(KEY_MEMBER_CARD_TYPE)

    /**
     * Falls back to "VIP_CENTER" when the source extra is null, empty or blank, so the presenter
     * always gets a non-blank source.
     */
    private val memberSource: String
        get() = if (source.isNotNullOrEmptyOrBlank()) source.orEmpty() else "VIP_CENTER"

    /**
     * Prefers the primeType of the first non-null price entry marked isSelected in the loaded
     * detail; before the first successful load, or when no entry is selected, it reads the
     * primeType extra instead, e.g. no detail yet and extra "X" gives "X".
     */
    private val primeType: String?
        get() = detailInfo?.vipPayInfo?.memberPayInfo?.vipConfigPrices?.filterNotNull()
            ?.firstOrNull { it.isSelected == true }?.primeType ?: intent?.getStringExtra(KEY_MEMBER_PRIME_TYPE)

    /**
     * 详情信息，用于存储页面刷新的，更新 netData
     */
    private var detailInfo: MemberDetailEntityV2? = null

    /**
     * 会员权益 adapter
     */
    private val benefitAdapter: MemberDetailBenefitAdapter by lazy {
        MemberDetailBenefitAdapter(this)
    }

    /**
     * Full-screen with a transparent status bar, so the content draws under the status bar and the
     * grade header adds the status bar height to its top padding in initVipGradePageView.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent that getIntent returns, so the intent fallback in primeType reads
        // the new extra before the reload below runs.
        setIntent(intent)
        /**
         * 使用新 intent 中的优惠券信息重新加载页面数据
         */
        supportPresenter.getMemberDetail(
            this, memberSource, primeType, normalCouponId, normalCardId, normalCardType
        )
    }

    override fun createViewBinding(): MemberActivityDetailLayoutBinding {
        return MemberActivityDetailLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The presenter is built with this activity, which it reports back to through the
     * MemberDetailContact.View callbacks.
     */
    override fun createFactory(): IPresenter.Factory<MemberDetailPresenter> {
        return IPresenter.Factory {
            MemberDetailPresenter(this)
        }
    }

    /**
     * Listeners and static backgrounds are set up here, before initData requests any data, so the
     * first success callback finds every view wired.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBarViews()
        initNestScrollView()
        initVipGradePageView()
        initBenefitCardBackground()
        initBenefitRecycleView()
        initMemberPayBottomView()
    }

    /**
     * The only load besides onNewIntent that passes the coupon and card extras; other reloads send
     * just the source and prime type.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.getMemberDetail(
            this, memberSource, primeType, normalCouponId, normalCardId, normalCardType
        )
    }

    /**
     * The message is not shown; the screen switches to the shared server error view instead.
     */
    override fun getMemberDetailDataFail(msg: String?) {
        showServiceErrorView()
    }

    /**
     * 加载会员服务错误页面
     */
    private fun showServiceErrorView() {
        // Takes the first FeatureMainProvider found by the service loader; its retry action
        // reloads with source and prime type only.
        val errorView =
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
                ?.getCommonServerErrorView(this) {
                    supportPresenter.getMemberDetail(this, memberSource, primeType)
                }
        // If no provider is registered or it returns no view, the error layout is left unchanged.
        errorView?.let {
            mViewBinding.errorLayout.visibility = View.VISIBLE
            mViewBinding.errorLayout.removeAllViews()
            mViewBinding.errorLayout.addView(
                it,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2) {
        // Stored before any rendering because the grade pager listener, the pay dialog callbacks
        // and the exchange dialog all read this field later.
        this.detailInfo = detailInfo

        displayMemberDetailContent()
        // The toolbar and background start from currentGradle; later grade swipes update them
        // through the pager listener.
        updateToolbarView(detailInfo.isOpenVipGrade, detailInfo.currentGradle, detailInfo.isVipSubscribed)
        updateVipGradeBackgroundStyle(detailInfo.isOpenVipGrade, detailInfo.currentGradle)
        updateVipGradePageView(detailInfo)
        updateVipGradeBenefitDetails(detailInfo, detailInfo.currentGradle)
        updateMemberRuleView(detailInfo)
        MemberCenterTrackUtil.memberDetailsPageView(detailInfo.userVipOpenStatus)
        // Reported after all sections are filled, so the metric marks the screen as fully drawn
        // with real data.
        SentryMetricsV2.reportFullyDisplayed()
    }

    /**
     * Called by the presenter and also by the pay dialog's sync callback, so the bottom bar always
     * mirrors the latest pay info.
     */
    override fun loadBottomPayViewResult(result: MembershipPayInfoBean?) {
        viewBinding.memberDetailPayView.updateViewWithData(result)
    }

    /**
     * Hides any earlier error view so a successful retry replaces it with the content.
     */
    private fun displayMemberDetailContent() {
        mViewBinding.errorLayout.visibility = View.GONE
        viewBinding.rvMemberDetailBenefit.visibility = View.VISIBLE
    }

    /**
     * 更新会员等级卡片
     */
    private fun updateVipGradePageView(detailInfo: MemberDetailEntityV2) {
        // Gathers the grade list, current grade index and manage info into one object so the grade
        // pager can rebuild its cards in a single call.
        val pageData = VipDetailGradePagerData(
            detailInfo.vipGradeInfos,
            detailInfo.vipGrade, detailInfo.isOpenVipGrade,
            detailInfo.vipUser,
            detailInfo.currentGradeIndex,
            detailInfo.vipManage
        )
        viewBinding.memberDetailGradeView.updateViewWithData(pageData)
    }

    /**
     * Registered as a property initializer because AndroidX requires activity result launchers to
     * be registered before the activity reaches STARTED; a RESULT_OK from either manager page
     * reloads the detail.
     */
    private val vipManagerPageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                supportPresenter.getMemberDetail(this, memberSource, primeType)
            }
        }

    private fun startVipManagerActivity(context: Context, vipType: String?) {
        // Remote config chooses the Flutter manager route or the native VipManagerActivity; both
        // go through the same launcher so the result handling is shared.
        if (VipRemoteConfig.isOpenVipManagerConfig()) {
            vipManagerPageLauncher.launch(
                FTFlutterUtil.initIntent(
                    context, FlutterRoutePageEnums.VIP_MANAGER.path,
                    mutableMapOf("vipType" to (vipType ?: ""))
                )
            )
        } else {
            VipManagerActivity.startActivity(vipManagerPageLauncher, this, vipType)
        }
    }

    private fun initVipGradePageView() {
        // Fires when the user selects another grade card; the benefit details, background and
        // title colours are rebuilt from the cached detailInfo for that grade, and a null
        // detailInfo is treated as grading turned off.
        viewBinding.memberDetailGradeView.setOnVipGradePagerListener { gradeItem ->
            updateVipGradeBenefitDetails(detailInfo, gradeItem)
            updateVipGradeBackgroundStyle(detailInfo?.isOpenVipGrade ?: false, gradeItem)
            updateMemberTitleViewColor(
                detailInfo?.isOpenVipGrade,
                gradeItem.currentVipGrade ?: VipLevelEnum.NON_VIP_LEVEL.level,
                detailInfo?.isVipSubscribed
            )

        }
        // The manage click is tracked with the cached open status before navigation; a task detail
        // click with null data opens nothing.
        viewBinding.memberDetailGradeView.setVipDetailLevelCardListener(object : VipDetailLevelCardListener {
            override fun onClickVipManager() {
                MemberCenterTrackUtil.memberDetailsManageClick(detailInfo?.userVipOpenStatus)
                startVipManagerActivity(this@MemberDetailActivity, detailInfo?.extVipType)
            }

            override fun onClickTaskDetail(data: VipTaskDetail?) {
                data?.let {
                    MemberTaskDetailDialogFragment.show(supportFragmentManager, it)
                }
            }
        })
        // Top padding is 44dp plus the status bar height so the header clears the transparent
        // status bar and the title bar; the bottom gets 40dp.
        viewBinding.llMemberGradeView.setPadding(
            0, dp2px(44) + StatusBarUtils.getStatusBarHeight(this),
            0, dp2px(40)
        )
    }

    /**
     * First access here creates the lazy benefit adapter.
     */
    private fun initBenefitRecycleView() {
        viewBinding.rvMemberDetailBenefit.adapter = benefitAdapter
        viewBinding.rvMemberDetailBenefit.addItemDecoration(
            object : RecyclerView.ItemDecoration() {}
        )
    }

    /**
     * 底部 bottom view 设置
     */
    private fun initMemberPayBottomView() {
        // All three actions require a logged-in user; otherwise they start the login flow, whose
        // success reloads the page.
        viewBinding.memberDetailPayView.setMemberPayBottomViewClickListener(payViewClickListener = object :
            MemberDetailPayBottomView.MemberPayBottomViewClickListener {
            //点击展开
            override fun onExpandClick(data: MembershipPayInfoBean) {
                if (UserInfoHolder.getmInstance().isLogin) {
                    showPayDialogFragment(data)
                } else {
                    unLoginClick()
                }

            }

            //点击套餐
            override fun onPackageItemClick(data: MembershipPayInfoBean, packageItem: PrimePackage) {
                if (UserInfoHolder.getmInstance().isLogin()) {
                    showPayDialogFragment(data, packageItem)
                } else {
                    unLoginClick()
                }
            }

            // The activate click is tracked before the login check, so logged-out taps are counted
            // too.
            override fun onPayButtonClick(data: MembershipPayInfoBean) {
                MemberCenterTrackUtil.memberDetailsActivateClick(primeType)
                if (UserInfoHolder.getmInstance().isLogin) {
                    // With no memberPayInfo the tap does nothing; otherwise the presenter shows
                    // and hides the loading dialog around payment and, on success, shows the
                    // subscribe dialog.
                    data.memberPayInfo?.let {
                        //统一支付支付类
                        supportPresenter.doPay(this@MemberDetailActivity, memberSource, it,
                            data.payMethodData,
                            onStart = {
                                showLoadingDialog()
                            },
                            onComplete = {
                                dismissLoadingDialog()
                            },
                            success = {
                                //支付成功弹窗
                                subscribeVipSuccessDialog(this@MemberDetailActivity) {
                                    // When the success dialog completes, the first
                                    // FeatureOrderProvider, if one is registered, starts an app
                                    // rating prompt for the VIP purchase scene.
                                    ServiceRegistry.findServiceLoader(FeatureOrderProvider::class.java).toList()
                                        .firstOrNull()
                                        ?.startAppRateEvaluate(
                                            FragmentActivityRouteContext(this@MemberDetailActivity),
                                            AppRateSceneType.SCENE_BUY_VIP_SUCCESS.type
                                        )
                                }
                            })
                    }
                }else {
                    unLoginClick()
                }

            }
        })
    }

    private fun initBenefitCardBackground() {
        viewBinding.llMemberBenefitView.background = shapeDrawable {
            setColor(ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_FFFFFF))
            // Eight radii in GradientDrawable order (top-left, top-right, bottom-right,
            // bottom-left, x and y each): the top corners are rounded by 18dp and the bottom
            // corners stay square.
            cornerRadii = floatArrayOf(dp2px(18F), dp2px(18F), dp2px(18F), dp2px(18F), 0F, 0F, 0F, 0F)
        }
    }

    /**
     * Any non-zero scroll offset switches the title bar to its scrolled style; returning to the
     * top (scrollY 0) switches it back.
     */
    private fun initNestScrollView() {
        viewBinding.svBenefit.setOnScrollChangeListener { _: NestedScrollView, _, scrollY: Int, _, _ ->
            viewBinding.vipDetailTitleView.setTitleBarStyle(scrollY != 0)
        }
    }

    private fun unLoginClick(){
        FTLoginUnifyManager.getInstance().startLogin(this, object : FTLoginResultObserver {
            override fun loginSuccess() {
                supportPresenter.getMemberDetail(this@MemberDetailActivity, memberSource, primeType)
            }

            // Cancelling login leaves the page as it is.
            override fun loginCancel() {
            }

        })
    }

    /**
     * 权益弹窗
     */
    private fun showPayDialogFragment(data: MembershipPayInfoBean?, purchaseGroupCard: PrimePackage? = null) {
        // Null pay info, such as before the first load, opens no dialog.
        data?.let {
            // The dialog gets the bottom bar's current rule check flag and keeps the two in step:
            // updated pay info is written into detailInfo and redrawn in the bar, and the rule
            // checkbox state is copied back to the bar.
            MemberDetailPayDialogFragment.showDialog(
                supportFragmentManager, this, memberSource,
                it,
                purchaseGroupCard, viewBinding.memberDetailPayView.getRuleCheckFlag(),
                syncVipPayInfoBlock = { updateData ->
                    detailInfo?.vipPayInfo = updateData
                    loadBottomPayViewResult(updateData)
                },
                syncRulesCheckedBlock = { ruleCheckFlag ->
                    viewBinding.memberDetailPayView.setRuleCheckViewStatus(ruleCheckFlag)
                },
                subscribeSuccessBlock = {
                    subscribeVipSuccessDialog(this) {
                        ServiceRegistry.findServiceLoader(FeatureOrderProvider::class.java).toList()
                            .firstOrNull()
                            ?.startAppRateEvaluate(
                                FragmentActivityRouteContext(this),
                                AppRateSceneType.SCENE_BUY_VIP_SUCCESS.type
                            )
                    }
                }
            )
        }
    }

    /**
     * 初始化 TitleView views
     */
    private fun initTitleBarViews() {
        // Back finishes the activity; the exchange action opens the redeem code dialog.
        viewBinding.vipDetailTitleView.setOnVipTitleCardViewClickListener(object :
            VipDetailTitleView.OnVipTitleCardViewClickListener {
            override fun onVipExchangeClick() {
                showVipExchangeCodeDialog()
            }

            override fun onBackClick() {
                finish()
            }
        })
    }

    /**
     * 输入兑换码弹窗
     */
    private fun showVipExchangeCodeDialog() {
        // After a code is redeemed, refreshVipInfo reloads only the pay info with the returned
        // coupon's id, card id and type name; a null coupon sends null for all three.
        VipExchangeCodeDialog(this,
            this,
            refreshVipInfo = { coupon ->
                supportPresenter.singleLoadVipPayInfo {
                    // Qualified with the activity because the request builder receiver has its own
                    // primeType property; the activity's value comes from the selected price or
                    // the intent.
                    primeType = this@MemberDetailActivity.primeType
                    source = memberSource
                    couponId = coupon?.id
                    cardId = coupon?.card?.id
                    cardType = coupon?.typeName
                    // Discounts are explicitly allowed so the redeemed coupon is applied to the
                    // price.
                    notUseDiscount = false
                    clientPaymentContextParameter =
                        FTPaymentSDK.paymentConfig.getNormalClientMetadata(this@MemberDetailActivity)
                }
            }, clickActivateNow = {
                showPayDialogFragment(detailInfo?.vipPayInfo)
            }).showDialog()
    }

    /**
     * 默认接入板块刷新机制，收到发送的消息后，需要再次请求页面数据
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig? {
        // Subscribes this page to the BUY_MEMBER_SHIP_SUCCESS event key; the remaining arguments
        // are passed to the base activity's refresh mechanism unchanged.
        return AutoRefreshConfig("BUY_MEMBER_SHIP_SUCCESS", true, 0L, TimeUnit.SECONDS, true)
    }

    /**
     * Each event reloads with source and prime type only, whatever the event data holds.
     */
    override fun getAutoRefreshListener(): AutoRefreshListener? {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                supportPresenter.getMemberDetail(this@MemberDetailActivity, memberSource, primeType)
            }
        }
    }

    /**
     * @param isOpenVipGrade 该判断依据上次接口请求中的对象信息
     */
    private fun updateToolbarView(isOpenVipGrade: Boolean, gradeItem: VipGradeItemInfo?, isVipSubscribed: Boolean) {
        // A null grade item is shown as the non-VIP level.
        mViewBinding.vipDetailTitleView.updateViewWithData(
            VipDetailTitleViewData(
                isOpenVipGrade = isOpenVipGrade,
                nextGrade = gradeItem?.currentVipGrade ?: VipLevelEnum.NON_VIP_LEVEL.level,
                isVipSubscribed = isVipSubscribed
            )
        )
    }

    /**
     * 更新 title text 颜色
     */
    private fun updateMemberTitleViewColor(
        isOpenGrade: Boolean?,
        vipGrade: Int,
        isVipSubscribed: Boolean?
    ) {
        // Null flags count as false, so a missing detail renders the title as grading off and not
        // subscribed.
        mViewBinding.vipDetailTitleView.setTitleTextStyle(
            VipDetailTitleViewData(
                isOpenGrade == true,
                nextGrade = vipGrade,
                isVipSubscribed = isVipSubscribed == true
            )
        )

    }

    /**
     * Shared by the first render and grade swipes, so the thumbnails, count, retention reward and
     * benefit list always describe the same grade item.
     */
    private fun updateVipGradeBenefitDetails(detailInfo: MemberDetailEntityV2?, gradeItem: VipGradeItemInfo?) {
        updateMemberBenefitsThumbnailView(detailInfo, gradeItem)
        updateMemberBenefitsCountView(gradeItem)
        updateMemberRetentionClaimInfoView(gradeItem)
        updateMemberBenefitListView(gradeItem)
    }

    /**
     * 根据不同的会员等级来更新背景色
     */
    private fun updateVipGradeBackgroundStyle(isOpenVipGrade: Boolean, gradeItem: VipGradeItemInfo?) {
        // Three fixed three-colour gradients; e.g. grading open with a silver grade item takes the
        // second branch, while grading off always takes the first, whatever the grade.
        when {
            // A null grade item with grading open does not match here or the silver branch, so it
            // falls to the last palette.
            isOpenVipGrade.not() || (gradeItem?.currentVipGrade == VipLevelEnum.NON_VIP_LEVEL.level) -> {
                mViewBinding.llMemberGradeView.background = shapeDrawable {
                    this.colors = intArrayOf(
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_FFF7E8),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_F0D9AC),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_F4CF85)
                    )
                }
            }

            gradeItem?.currentVipGrade == VipLevelEnum.VIP_SILVER.level -> {
                mViewBinding.llMemberGradeView.background = shapeDrawable {
                    this.colors = intArrayOf(
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_D2E3EF),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_C9D7E6),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_B0C7E4)
                    )
                }
            }

            else -> {
                mViewBinding.llMemberGradeView.background = shapeDrawable {
                    this.colors = intArrayOf(
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_FEF0BC),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_F2D26A),
                        ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_FACE3E)
                    )
                }
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="会员权益可领取进度">
    private fun updateMemberBenefitsThumbnailView(detailInfo: MemberDetailEntityV2?, gradeItem: VipGradeItemInfo?) {
        // Null thumbnail entries are dropped before the sliding view gets them.
        viewBinding.memberCardViewThumbnail.updateViewWithData(
            MemberDetailBenefitsSlidingViewModel(
                thumbnails = gradeItem?.memberThumbnail?.filterNotNull(),
                vipGrade = if (detailInfo?.isOpenVipGrade == true) {
                    gradeItem?.currentVipGrade
                } else { VipLevelEnum.NON_VIP_LEVEL.level }
            )
        )
    }

    private fun updateMemberBenefitsCountView(gradeItem: VipGradeItemInfo?) {
        viewBinding.memberDetailBenefitCountView.updateViewWithData(gradeItem?.benefitTotalNum)
    }

    private fun updateMemberRetentionClaimInfoView(gradeItem: VipGradeItemInfo?) {
        viewBinding.memberDetailRewardView.updateViewWithData(gradeItem?.retentionClaimInfo)
    }

    private fun updateMemberBenefitListView(gradeItem: VipGradeItemInfo?) {
        // Null benefits are dropped and the list is copied into a new mutable list for the
        // adapter.
        benefitAdapter.setNewData(gradeItem?.memberBenefits?.filterNotNull()?.toMutableList())
    }

    /**
     * 设置用户条款协议
     */
    private fun updateMemberRuleView(detailInfo: MemberDetailEntityV2) {
        // The rule row appears only when both the title and the link are non-null and non-blank.
        if (detailInfo.ruleDescriptionTitle.isNotNullOrEmptyOrBlank()
            && detailInfo.ruleDescriptionUrl.isNotNullOrEmptyOrBlank()
        ) {
            viewBinding.clMemberRule.visibility = View.VISIBLE
            viewBinding.tvRule.text = detailInfo.ruleDescriptionTitle
            // The click opens the URL captured from this detail through the first
            // FeatureMainProvider; each successful load sets a new listener with the fresh URL.
            viewBinding.clMemberRule.onNoDoubleClickListener {
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
                    ?.startLinkSkip(this@MemberDetailActivity, detailInfo.ruleDescriptionUrl)
            }
        } else {
            // INVISIBLE keeps the row's space in the layout, so the content below does not shift
            // when the rule is hidden.
            viewBinding.clMemberRule.visibility = View.INVISIBLE
        }
    }
    // </editor-fold>

    companion object {
        /**
         * Extra keys shared by start() and the intent-backed properties; changing one breaks the
         * link between what callers send and what the page reads.
         */
        private const val KEY_MEMBER_SOURCE = "source" // 页面来源
        private const val KEY_MEMBER_PRIME_TYPE = "primeType" // 会员类型 会费/体验卡
        private const val KEY_MEMBER_COUPON_ID = "couponId" // 兑换码对应的优惠券 ID
        private const val KEY_MEMBER_CARD_ID = "cardId" // 兑换码对应的 卡片 ID
        private const val KEY_MEMBER_CARD_TYPE = "cardType" // 兑换码对应的 卡片类型

        /**
         * 启动 memberDetail 页面
         */
        fun start(
            context: Context?,
            source: String? = null,
            primeType: String? = null, // 当前正在使用的会员类型 会费/体验卡
            couponId: String? = null, // 兑换码对应的优惠券 ID
            cardId: String? = null, // 兑换码对应的 卡片 ID
            cardType: String? = null // 兑换码对应的 卡片类型
        ) {
            // A null context starts nothing; otherwise every argument, including null ones, is
            // handed to createIntent under its key.
            context?.startActivity(
                Intent(context, MemberDetailActivity::class.java).createIntent(
                    KEY_MEMBER_SOURCE to source,
                    KEY_MEMBER_PRIME_TYPE to primeType,
                    KEY_MEMBER_COUPON_ID to couponId,
                    KEY_MEMBER_CARD_ID to cardId,
                    KEY_MEMBER_CARD_TYPE to cardType
                )
            )
        }
    }

}
