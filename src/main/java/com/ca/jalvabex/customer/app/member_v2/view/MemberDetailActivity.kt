/*
 * Shows the member detail screen and keeps it in step with the server's member detail. initData
 * asks the presenter for the detail, and the result comes back through getMemberDetailDataSuccess
 * or getMemberDetailDataFail. A success stores the response in detailInfo, memberStatus and
 * extVipType, then renders the grade pager, the benefit sections, the rule row and the bottom pay
 * bar. Swiping the grade pager later re-renders the benefit sections from the stored detailInfo,
 * with no new request. Buying, rule links and order parameters go through one lazily built
 * MemberCardViewEventHelper. Pay actions need a logged-in user. Login results, a returning manage
 * page, new intents, the purchase auto-refresh event and error retries all reload the detail.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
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
import com.ca.jalvabex.android.vip.detail.dialog.VipExchangeCodeDialog
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailGradePagerData
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailLevelCardListener
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailTitleView
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailTitleViewData
import com.ca.jalvabex.android.vip.manager.view.VipManagerActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.track.MemberCenterTrackUtil
import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailBenefitAdapter
import com.ca.jalvabex.customer.app.member_v2.widget.membercardview.MemberCardViewEventHelper
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewModel
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayBottomView
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.MemberActivityDetailLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.VipGradeItemInfo
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.ca.jalvabex.model.vip.request.BaseMemberInfoV2Request
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest
import java.util.concurrent.TimeUnit

class MemberDetailActivity :
    KTXSupportBaseActivity<MemberActivityDetailLayoutBinding, MemberDetailPresenter>(),
    MemberDetailContact.View {

    /**
     * Backed by the intent extra under KEY_MEMBER_SOURCE, the same key start() writes. Read it
     * through getMemberSource so that a null or blank value falls back to a default.
     */
    private var source by IntentStringProperty(KEY_MEMBER_SOURCE)
    /**
     * Only the first load in initData passes this value. Every later reload calls getMemberDetail
     * with the source alone.
     */
    private var primeType by IntentStringProperty(KEY_MEMBER_PRIMETYPE)
    /**
     * Holds the last successful response and stays null until the first success. Grade pager
     * callbacks and the exchange dialog's closeOtherType read it, so they can re-render or reopen
     * payment without another request.
     */
    private var detailInfo: MemberDetailEntityV2? = null
    /**
     * Copied from each successful response and handed to VipManagerActivity when the manage entry
     * is tapped.
     */
    private var extVipType: String? = null

    /**
     * 当前http返回的会员状态
     */
    private var memberStatus: String? = null
    /**
     * Holds the pay dialog currently shown, if any. showPayDialogFragment finishes it before it
     * opens a new one, so at most one stays open.
     */
    private var memberPayDialogFragment: MemberDetailPayDialogFragment? = null

    /**
     * Built on first use with this activity as its context. It is attached in
     * initBenefitRecycleView and refilled per grade by updateMemberBenefitListView.
     */
    private val benefitAdapter by lazy {
        MemberDetailBenefitAdapter(this)
    }

    /**
     * Built on first access, so source is taken from getMemberSource at that moment.
     * getMemberDetailRequest also touches this property, so reading the request can be what
     * creates the helper. A failed helper request reloads the member detail.
     */
    private val memberCardViewEventHelper by lazy {
        MemberCardViewEventHelper(
            host = this,
            context = this,
            source = getMemberSource(),
            requestFailed = {
                supportPresenter.getMemberDetail(getMemberSource())
            }
        ).apply {
            // Purchase results from the helper are routed back into this activity through
            // MemberDetailBuyResult.
            setBuyMemberCallBack(MemberDetailBuyResult(this@MemberDetailActivity))
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity reaches STARTED. The detail is reloaded only when the manage page
     * returns RESULT_OK. Cancelling leaves the screen unchanged.
     */
    private val vipManagerPageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            supportPresenter.getMemberDetail(getMemberSource())
        }
    }

    /**
     * Full-screen dark mode is why initVipGradePageView pads the grade area by the status bar
     * height.
     */
    override fun createThemeData(): ThemeData {
       return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBgColor(R.color.color_FFFFFF)
            .build()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent has to come before the reload, so that values read from the activity's intent
        // see the new extras rather than those of the first launch.
        setIntent(intent)
        supportPresenter.getMemberDetail(getMemberSource())
    }

    override fun createViewBinding(): MemberActivityDetailLayoutBinding {
        return MemberActivityDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MemberDetailPresenter>? {
        return IPresenter.Factory { MemberDetailPresenter() }
    }

    /**
     * The exchange entry opens the redeem-code dialog, and back simply finishes the activity.
     */
    private fun initTitleBarViews() {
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
     * A redeemed code triggers a detail request built from the helper's current request. The
     * source is overwritten, couponId is set to the value the dialog returns and primeType is
     * cleared, so the server picks the package. closeOtherType reopens payment with the last
     * loaded pay info. It does nothing before the first successful load, because
     * showPayDialogFragment returns early on null.
     */
    private fun showVipExchangeCodeDialog() {
        VipExchangeCodeDialog(
            activity = this,
            context = this,
            onExchangeCodeSuccess = {
                val request = getMemberDetailRequest()
                request.source = getMemberSource()
                request.couponId = it
                request.primeType = null
                supportPresenter.doGetMemberDetail(request)
            },
            closeOtherType = {
                showPayDialogFragment(detailInfo?.memberPayInfo)
            }
        ).showDialog()
    }

    /**
     * Each page change re-renders the benefit sections, the background and the title colours for
     * the selected grade, using the stored detailInfo. If no detail has loaded yet, isOpenVipGrade
     * counts as false and a null grade falls back to NON_VIP_LEVEL.
     */
    private fun initVipGradePageView() {
        viewBinding.memberDetailGradeView.run {
            setOnVipGradePagerListener {
                updateVipGradeBenefitDetails(detailInfo, it)
                updateVipGradeBackgroundStyle(detailInfo?.isOpenVipGrade() ?: false, it)
                updateMemberTitleViewColor(
                    detailInfo?.isOpenVipGrade(),
                    it.currentVipGrade ?: VipLevelEnum.NON_VIP_LEVEL.getLevel(),
                    detailInfo?.isVipSubscribed
                )
            }
            // The manage click is tracked with the current memberStatus. The page is launched
            // through vipManagerPageLauncher, so a RESULT_OK return reloads this screen.
            setVipDetailLevelCardListener(object : VipDetailLevelCardListener {
                override fun onClickVipManager() {
                    MemberCenterTrackUtil.memberDetailsManageClick(memberStatus)
                    VipManagerActivity.startActivity(
                        vipManagerPageLauncher,
                        this@MemberDetailActivity,
                        extVipType
                    )
                }
            })
        }
        // The full-screen theme lets content run under the status bar. The top padding therefore
        // reserves the status bar height plus 44dp so the grade area starts below the title bar,
        // and 40dp is added at the bottom.
        viewBinding.llMemberGradeView.setPadding(
            0,
            dp2px(44) + StatusBarUtils.getStatusBarHeight(this),
            0,
            dp2px(40)
        )
    }

    private fun initBenefitRecycleView() {
        viewBinding.rvMemberDetailBenefit.run {
            adapter = benefitAdapter
            addItemDecoration(BenefitItemDecoration())
        }
    }

    /**
     * Expanding and choosing a package both open the pay dialog when logged in. Otherwise they
     * start login and drop the tap.
     */
    private fun initMemberPayBottomView() {
        viewBinding.memberDetailPayView.setMemberPayBottomViewClickListener(object :
            MemberDetailPayBottomView.MemberPayBottomViewClickListener {
            override fun onExpandClick(memberDetailPayInfo: MemberDetailPayInfo?) {
                if (UserInfoHolder.getmInstance().isLogin()) {
                    showPayDialogFragment(memberDetailPayInfo)
                } else {
                    unLoginClick()
                }
            }

            override fun onPrimePackageClick(memberDetailPayInfo: MemberDetailPayInfo?) {
                if (UserInfoHolder.getmInstance().isLogin()) {
                    showPayDialogFragment(memberDetailPayInfo)
                } else {
                    unLoginClick()
                }
            }

            override fun onPayButtonClick() {
                // Tracking runs before the login check, so the activate click is recorded even for
                // logged-out users.
                MemberCenterTrackUtil.memberDetailsActivateClick(getMemberDetailRequest().primeType)
                if (UserInfoHolder.getmInstance().isLogin()) {
                    memberCardViewEventHelper.buyMember()
                } else {
                    unLoginClick()
                }
            }

            // A rule click is handed to the helper with whatever link the view holds.
            // updateBottomPayView sets that link before it passes pay info to the view.
            override fun onRuleClick(link: String?) {
                memberCardViewEventHelper.onRuleDesItemClick(link)
            }
        })
    }

    /**
     * cornerRadii takes four x/y pairs, in the order top-left, top-right, bottom-right and
     * bottom-left. The first four 18dp values round only the top corners and leave the bottom
     * corners square.
     */
    private fun initBenefitCardBackground() {
        viewBinding.llMemberBenefitView.background = shapeDrawable {
            color = ContextCompat.getColor(this@MemberDetailActivity, R.color.common_color_FFFFFF)
            cornerRadii = floatArrayOf(
                dp2px(18f), dp2px(18f), dp2px(18f), dp2px(18f),
                0f, 0f, 0f, 0f
            )
        }
    }

    /**
     * The title bar changes style as soon as the benefit list leaves the top. It switches back
     * only when scrollY returns to exactly 0.
     */
    private fun initNestScrollView() {
        viewBinding.svBenefit.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            viewBinding.vipDetailTitleView.setTitleBarStyle(scrollY != 0)
        }
    }

    /**
     * All listeners and the adapter are set up here, before initData's request can return, so the
     * first response finds the views wired.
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
     * Does nothing for null pay info. The bottom view's current checkbox state is copied into the
     * pay info first, so the dialog opens with the same agreement state. A completed purchase
     * renders the entity it returns directly, closing the dialog reloads from the server, and
     * checkbox changes in the dialog are mirrored back to the bottom view.
     */
    private fun showPayDialogFragment(memberDetailPayInfo: MemberDetailPayInfo?) {
        if (memberDetailPayInfo == null) return
        memberDetailPayInfo.isRuleCheckFlag = viewBinding.memberDetailPayView.ruleCheckFlag
        memberPayDialogFragment?.finishDialogFragment()
        memberPayDialogFragment = MemberDetailPayDialogFragment.showDialog(
            manager = supportFragmentManager,
            context = this,
            source = getMemberSource(),
            memberDetailPayInfo = memberDetailPayInfo,
            buyMemberSuccess = {
                getMemberDetailDataSuccess(it)
            },
            closeCallBack = {
                supportPresenter.getMemberDetail(getMemberSource())
            },
            checkFlag = { b ->
                viewBinding.memberDetailPayView.setRuleCheckViewStatus(b)
            }
        )
    }

    /**
     * Successful login asks the helper to refresh with an empty BaseMemberInfoV2Request. The tap
     * that needed login is not resumed, and cancelling does nothing.
     */
    private fun unLoginClick() {
        val loginCallBack: FTLoginResultObserver = object : FTLoginResultObserver {
            override fun loginSuccess() {
                memberCardViewEventHelper.requestMemberData(BaseMemberInfoV2Request())
            }

            override fun loginCancel() {
            }
        }
        FTLoginUnifyManager.getInstance().startLogin(this, loginCallBack)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This is the only load that forwards primeType from the launching intent.
        supportPresenter.getMemberDetail(getMemberSource(), primeType)
    }

    /**
     * State fields are assigned before any rendering, because pager, dialog and track callbacks
     * read them. The page-view event fires last, with the status just stored.
     */
    override fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2) {
        memberStatus = detailInfo.userVipOpenStatus
        extVipType = detailInfo.extVipType
        this.detailInfo = detailInfo
        displayMemberDetailContent()
        updateToolbarView(
            detailInfo.isOpenVipGrade(),
            detailInfo.currentGradle,
            detailInfo.isVipSubscribed
        )
        updateVipGradeBackgroundStyle(detailInfo.isOpenVipGrade(), detailInfo.currentGradle)
        updateVipGradePageView(detailInfo)
        updateVipGradeBenefitDetails(detailInfo, detailInfo.currentGradle)
        updateMemberRuleView(detailInfo)
        updateBottomPayView(detailInfo)
        MemberCenterTrackUtil.memberDetailsPageView(memberStatus)
    }

    /**
     * Hides the error layout that showServiceErrorView fills, since a later success must replace a
     * previous failure.
     */
    private fun displayMemberDetailContent() {
        mViewBinding.errorLayout.visibility = View.GONE
        viewBinding.rvMemberDetailBenefit.visibility = View.VISIBLE
    }

    /**
     * The pager gets the whole grade list with the user's grade and index. Its page-change
     * listener then feeds the selected item back into the benefit sections.
     */
    private fun updateVipGradePageView(detailInfo: MemberDetailEntityV2) {
        viewBinding.memberDetailGradeView.updateViewWithData(
            VipDetailGradePagerData(
                gradeList = detailInfo.vipGradeInfos,
                userCurrentGrade = detailInfo.vipGrade,
                isOpenVipGrade = detailInfo.isOpenVipGrade(),
                vipUser = detailInfo.vipUser,
                currentGradeIndex = detailInfo.currentGradeIndex,
                vipManage = detailInfo.vipManage
            )
        )
    }

    /**
     * A null grade item falls back to NON_VIP_LEVEL, so the title always gets a level.
     */
    private fun updateToolbarView(
        isOpenVipGrade: Boolean,
        gradeItem: VipGradeItemInfo?,
        isVipSubscribed: Boolean
    ) {
        mViewBinding.vipDetailTitleView.updateViewWithData(
            VipDetailTitleViewData(isOpenVipGrade,
                currentVipGrade = gradeItem?.currentVipGrade
                    ?: VipLevelEnum.NON_VIP_LEVEL.getLevel(),
                isVipSubscribed)
        )
    }

    /**
     * All four benefit sections render from the same grade item. A null item passes nulls down,
     * and each view receives null or a null list.
     */
    private fun updateVipGradeBenefitDetails(
        detailInfo: MemberDetailEntityV2?,
        gradeItem: VipGradeItemInfo?
    ) {
        updateMemberBenefitsThumbnailView(detailInfo, gradeItem)
        updateMemberBenefitsCountView(gradeItem)
        updateMemberRetentionClaimInfoView(gradeItem)
        updateMemberBenefitListView(gradeItem)
    }

    /**
     * Picks one of three colour sets for the grade header. With grading off, or with grading on
     * and the grade at NON_VIP_LEVEL, it uses the first set. VIP_SILVER gets its own set. Any
     * other grade, including a null item while grading is on, gets the third set. For example,
     * isOpenVipGrade true with currentVipGrade equal to VIP_SILVER's level takes the silver
     * branch.
     */
    private fun updateVipGradeBackgroundStyle(
        isOpenVipGrade: Boolean,
        gradeItem: VipGradeItemInfo?
    ) {
        mViewBinding.llMemberGradeView.apply {
            when (isOpenVipGrade) {
                true -> {
                    if (gradeItem?.currentVipGrade == VipLevelEnum.NON_VIP_LEVEL.getLevel()) {
                        background = shapeDrawable {
                            colors = intArrayOf(
                                ContextCompat.getColor(
                                    this@MemberDetailActivity,
                                    R.color.common_color_FFF7E8
                                ),
                                ContextCompat.getColor(
                                    this@MemberDetailActivity,
                                    R.color.common_color_F0D9AC
                                ),
                                ContextCompat.getColor(
                                    this@MemberDetailActivity,
                                    R.color.common_color_F4CF85
                                )
                            )
                        }
                    } else {
                        when (gradeItem?.currentVipGrade) {
                            VipLevelEnum.VIP_SILVER.getLevel() -> {
                                background = shapeDrawable {
                                    colors = intArrayOf(
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_D2E3EF
                                        ),
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_C9D7E6
                                        ),
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_B0C7E4
                                        )
                                    )
                                }
                            }
                            else -> {
                                background = shapeDrawable {
                                    colors = intArrayOf(
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_FEF0BC
                                        ),
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_F2D26A
                                        ),
                                        ContextCompat.getColor(
                                            this@MemberDetailActivity,
                                            R.color.common_color_FACE3E
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                    background = shapeDrawable {
                        colors = intArrayOf(
                            ContextCompat.getColor(
                                this@MemberDetailActivity,
                                R.color.common_color_FFF7E8
                            ),
                            ContextCompat.getColor(
                                this@MemberDetailActivity,
                                R.color.common_color_F0D9AC
                            ),
                            ContextCompat.getColor(
                                this@MemberDetailActivity,
                                R.color.common_color_F4CF85
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Null flags count as false. Only an explicit true turns grading or subscription styling on.
     */
    private fun updateMemberTitleViewColor(
        isOpenGrade: Boolean?,
        vipGrade: Int,
        isVipSubscribed: Boolean?
    ) {
        mViewBinding.vipDetailTitleView.setTitleTextStyle(
            VipDetailTitleViewData(
                isOpenGrade == true,
                vipGrade,
                isVipSubscribed = isVipSubscribed == true
            )
        )
    }

    /**
     * Null thumbnail entries are dropped. With grading off, the thumbnail always uses
     * NON_VIP_LEVEL whatever the item says. With grading on, it uses the item's own level, which
     * may be null.
     */
    private fun updateMemberBenefitsThumbnailView(
        detailInfo: MemberDetailEntityV2?,
        gradeItem: VipGradeItemInfo?
    ) {
        viewBinding.memberCardViewThumbnail.updateViewWithData(
            MemberDetailBenefitsSlidingViewModel(
                gradeItem?.memberThumbnail?.filterNotNull(),
                if (detailInfo?.isOpenVipGrade() == true) {
                    gradeItem?.currentVipGrade
                } else {
                    VipLevelEnum.NON_VIP_LEVEL.getLevel()
                }
            )
        )
    }

    /**
     * Shows the selected grade's benefit total, or null when no grade item is given.
     */
    private fun updateMemberBenefitsCountView(gradeItem: VipGradeItemInfo?) {
        viewBinding.memberDetailBenefitCountView.updateViewWithData(gradeItem?.benefitTotalNum)
    }

    /**
     * Shows the selected grade's retention claim info, or null when no grade item is given.
     */
    private fun updateMemberRetentionClaimInfoView(gradeItem: VipGradeItemInfo?) {
        viewBinding.memberDetailRewardView.updateViewWithData(gradeItem?.retentionClaimInfo)
    }

    /**
     * Null benefit entries are filtered out. A null list is passed on as null.
     */
    private fun updateMemberBenefitListView(gradeItem: VipGradeItemInfo?) {
        benefitAdapter.setNewData(gradeItem?.memberBenefits?.filterNotNull())
    }

    /**
     * The rule row shows only when both title and URL are non-blank. Otherwise it turns INVISIBLE,
     * which keeps its layout space unlike GONE. The click handler is reset on every render, so it
     * opens the latest URL.
     */
    private fun updateMemberRuleView(detailInfo: MemberDetailEntityV2) {
        if (detailInfo.ruleDescriptionTitle.isNotNullOrEmptyOrBlank()
            && detailInfo.ruleDescriptionUrl.isNotNullOrEmptyOrBlank()
        ) {
            viewBinding.run {
                clMemberRule.visibility = View.VISIBLE
                tvRule.text = detailInfo.ruleDescriptionTitle
                clMemberRule.onNoDoubleClickListener {
                    memberCardViewEventHelper.onRuleDesItemClick(detailInfo.ruleDescriptionUrl)
                }
            }
        } else {
            viewBinding.clMemberRule.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets ruleLink on the response's pay info object before the view sees it, so the bottom
     * view's onRuleClick reports the same URL as the rule row.
     */
    private fun updateBottomPayView(detailInfo: MemberDetailEntityV2?) {
        detailInfo?.memberPayInfo?.run {
            ruleLink = detailInfo.ruleDescriptionUrl
        }
        viewBinding.memberDetailPayView.updateViewWithData(detailInfo?.memberPayInfo)
        updateEventHelperCreateOrderParams(detailInfo?.memberPayInfo)
    }

    /**
     * Skipped for null pay info, which leaves the helper's previous order parameters in place. It
     * runs after the bottom view received the new data, so the selected package's primeType comes
     * from the refreshed view.
     */
    private fun updateEventHelperCreateOrderParams(detailInfo: MemberDetailPayInfo?) {
        if (detailInfo == null) return
        memberCardViewEventHelper.updateRequestParams(
            MemberCreateOrderRequest().apply {
                primeType = viewBinding.memberDetailPayView.getSelectPackagePrimeType()
                cardId = detailInfo.useCouponInfo?.cardId
                couponId = detailInfo.useCouponInfo?.couponId
                primePrice = detailInfo.button?.price
                cardType = detailInfo.useCouponInfo?.cardType
            }
        )
    }

    /**
     * Listens under the BUY_MEMBER_SHIP_SUCCESS key. When that event fires, the listener below
     * reloads the detail.
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig(
            "BUY_MEMBER_SHIP_SUCCESS",
            true, 0, TimeUnit.SECONDS, true
        )
    }

    override fun getAutoRefreshListener(): AutoRefreshListener? {
        return object : AutoRefreshListener {
            /**
             * eventKey and data are ignored. Any refresh triggers the same source-only reload.
             */
            override fun onRefresh(eventKey: String, data: Bundle?) {
                supportPresenter.getMemberDetail(getMemberSource())
            }
        }
    }

    /**
     * The message is ignored, and every failure shows the same retry placeholder.
     */
    override fun getMemberDetailDataFail(msg: String?) {
        showServiceErrorView()
    }

    /**
     * The request object lives in the helper. The exchange dialog and the activate tracking both
     * read it from there.
     */
    override fun getMemberDetailRequest(): MemberCreateOrderRequest {
        return memberCardViewEventHelper.getMemberRequest()
    }

    private fun showServiceErrorView() {
        mViewBinding.errorLayout.visibility = View.VISIBLE
        // Old children are cleared first, so repeated failures show one placeholder rather than a
        // growing stack.
        mViewBinding.errorLayout.removeAllViews()
        val bean = PlaceholderBean(9)
        bean.isShowBtn = true
        mViewBinding.errorLayout.addView(
            PlaceholderViewManager(
                this, bean,
                object : PlaceholderViewManager.PlaceholderClass() {
                    override fun onButtonClick(context: Context) {
                        super.onButtonClick(context)
                        // The retry button reloads with the source only.
                        supportPresenter.getMemberDetail(getMemberSource())
                    }
                }),
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * A null or blank source yields "VIP_CENTER", so "  " becomes "VIP_CENTER" while "HOME" stays
     * "HOME".
     */
    private fun getMemberSource() = source?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: "VIP_CENTER"

    companion object {
        private const val KEY_MEMBER_SOURCE = "source"
        private const val KEY_MEMBER_PRIMETYPE = "primeType"
        /**
         * Does nothing for a null context. Null source or primeType are still written as extras,
         * and the screen falls back for a null source.
         */
        fun start(context: Context?, source: String? = null, primeType: String? = null) {
            context?.run {
                startActivity(
                    Intent(this, MemberDetailActivity::class.java)
                        .createIntent(
                            KEY_MEMBER_SOURCE to source,
                            KEY_MEMBER_PRIMETYPE to primeType
                        )
                )
            }
        }
    }
}
