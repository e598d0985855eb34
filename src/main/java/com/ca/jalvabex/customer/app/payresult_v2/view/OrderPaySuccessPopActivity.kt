/*
 * Shows a full-screen pop-up after an order is paid, built from an OrderPaySuccessModel and an
 * order number carried in the launching Intent; with no model, the launcher routes to the main
 * screen's history order detail instead. initData binds the title, discount, reward card, vote
 * card, ad area, honor medal and falling pop-up helper, then asks the presenter for order tasks,
 * tracking and possibly a red-package check. The presenter answers through the View callbacks
 * below. The content card slides up only when updateOrderTaskStatusView arrives, and both the
 * confirm button and Back hand over to the detail screen and finish this one.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.order.R
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule

import com.ca.jalvabex.android.orders.complete.OrderPaySuccessTrackUtil
import com.ca.jalvabex.android.orders.complete.view.dialog.MealMePickupPromptDialog
import com.ca.jalvabex.android.orders.complete.view.dialog.PinCodePromptDialog
import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsCardData
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.payresult_v2.presenter.OrderPaySuccessPopPresenter
import com.ca.jalvabex.customer.databinding.OrderPaySuccessPopActivityLayoutBinding
import com.ca.jalvabex.datastore.user.UserHonorCacheUtil
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.spi.ServiceRegistry
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import jalvabex.common.android.prompt.toast.FTToast

import java.util.HashMap

/**
 *  订单支付成功页面
 *
 * */
class OrderPaySuccessPopActivity : KTXSupportBaseActivity<OrderPaySuccessPopActivityLayoutBinding, OrderPaySuccessPopPresenter>(), OrderPaySuccessPopContact.View {

    companion object {
        /**
         * Both keys must match the property delegates on orderSn and paySuccessEntity, which read
         * the same Intent extras back.
         */
        const val ORDER_PAY_SUCCESS_KEY_ORDER_SN = "key_order_sn"
        const val ORDER_PAY_SUCCESS_KEY_DATA = "key_data"

        /**
         * Keys of the bundle sent with every REFRESH_ORDER_TASK event from
         * notifyHomePageOrderTaskAutoRefresh.
         */
        const val TASK_ORDER_ID = "taskOrderId"
        const val CAN_RECEIVE_TASK_ORDER_ID = "canReceiveTaskOrderId"

        /**
         * 界面启动方法
         *
         * 兜底：如果数据为空，则直接打开订单详情
         *
         * @param context context
         * @param orderSn orderSn
         * @param orderPaySuccessModel data
         */
        fun startOrderPaySuccessPopActivity(context: Context, orderSn: String, orderPaySuccessModel: OrderPaySuccessModel?) {
            // This screen is only started with a non-null model; a null model skips it entirely.
            orderPaySuccessModel?.let {
                context.startActivity(
                    Intent(context, OrderPaySuccessPopActivity::class.java).createIntent(
                        ORDER_PAY_SUCCESS_KEY_ORDER_SN to orderSn,
                        ORDER_PAY_SUCCESS_KEY_DATA to orderPaySuccessModel
                    )
                )
            } ?: kotlin.run {
                // Fallback when there is nothing to show: open the order detail in the main
                // screen.
                OrderPaySuccessPopActivity.startOrderDetail(context, orderSn)
            }
        }

        /**
         * 跳转订单详情
         *
         * @param context context
         * @param orderSn orderSn
         */
        private fun startOrderDetail(context: Context, orderSn: String) {
            val bundle = Bundle()
            // The bean goes under KEY_MAIN_INTENT_DATA and is routed to /app/skip/main_v2, so the
            // main screen opens on the history order detail for orderSn.
            val mainIntentBean = MainIntentBean.changeToHistoryOrderDetail(orderSn)
            bundle.putParcelable("KEY_MAIN_INTENT_DATA", mainIntentBean)
            JustRouter.getInstance().withBundle(bundle).path("/app/skip/main_v2").navigation(context)
        }

    }

    private val screenWidth by lazy { getScreenWidthPx }
    /**
     * Both delegates read their values from this Activity's Intent extras, so they are null if the
     * extras are absent.
     */
    private var orderSn: String? by IntentStringProperty(ORDER_PAY_SUCCESS_KEY_ORDER_SN)
    private var paySuccessEntity: OrderPaySuccessModel? by IntentParcelableProperty(ORDER_PAY_SUCCESS_KEY_DATA)
    /**
     * Created in initData only when paySuccessEntity is present; while null, requestFallingPopView
     * does nothing.
     */
    private var fallingPopViewHelper: FallingPopViewHelper? = null
    /**
     * Assigned in initEvaluate; showEvaluate is only reached from that method's completion
     * listener, so it is set by then.
     */
    private lateinit var reviewManager: ReviewManager

    /**
     * Full screen with a transparent status bar, so the pop-up covers the whole window.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().apply {
            setFullScreen(true)
            setStatusBarBackgroundColor(ContextCompat.getColor(this@OrderPaySuccessPopActivity, android.R.color.transparent))
        }.run {
            build()
        }
    }

    override fun createViewBinding(): OrderPaySuccessPopActivityLayoutBinding {
        return OrderPaySuccessPopActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<OrderPaySuccessPopPresenter> {
        return IPresenter.Factory {
            OrderPaySuccessPopPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initOnBackPressed()
        viewBinding.orderPaySuccessRewardCard.translationY = viewBinding.orderPaySuccessRewardCard.height.toFloat()
        // The presenter does the request; on success it calls back onRewardPointSuccess to update
        // this card.
        mViewBinding.orderPaySuccessRewardCard.setRewardPointBtnClickListener {
            supportPresenter.doRewardOrderPoints(orderSn)
        }
        // The confirm button and Back take the same exit path to the detail screen.
        mViewBinding.tvSure.onNoDoubleClickListener {
            startOrderSuccessDetail()
        }
    }

    private fun initOnBackPressed() {
        // The callback is enabled from the start, so Back never just closes the pop-up; it always
        // opens the detail screen first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startOrderSuccessDetail()
            }
        })
    }

    private fun startOrderSuccessDetail() {
        // The same orderSn and model are passed on, so the detail screen shows the same order.
        OrderPaySuccessDetailActivity.start(this, orderSn, paySuccessEntity)
        finishAnimate()
    }

    private fun finishAnimate() {
        // Cancels a slide-up that may still be running on the content card before the Activity
        // finishes.
        viewBinding.clContentLayout.animate().cancel()
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no model nothing below runs: no views are bound, no presenter requests are made and
        // the card never slides in.
        paySuccessEntity?.let { payEntity ->
            //请求并展示落地页弹窗
            fallingPopViewHelper = FallingPopViewHelper.bindFallingPopUpViewBlockRequest(
                FragmentActivityRouteContext(this),
                pageSourceBlock = { FallingPopViewPageSource.FALLING_PAGE_ORDER_PAY_SUCCESS.type },
                fallingPopViewClickBlock = { link ->
                    if (link.isNotNullOrEmptyOrBlank()) {
                        // The first FeatureMainProvider found handles the link; if none is
                        // registered, the click is ignored.
                        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList().firstOrNull()?.startLinkSkip(
                            context = this@OrderPaySuccessPopActivity,
                            link = link
                        )
                    }
                }
            )

            // Unit and price are joined as plain strings before formatting, e.g. "$" and "12.50"
            // give "$12.50" inside the success text.
            viewBinding.tvTitleStatus.text = getString(R.string.order_pay_success, payEntity.priceUnit + payEntity.price)
            // The discount line is hidden when the text is null, empty or blank.
            viewBinding.tvTitleDiscount.visibility = if (payEntity.orderDiscount.isNullOrEmptyOrBlank()) View.GONE else View.VISIBLE
            viewBinding.tvTitleDiscount.text = payEntity.orderDiscount.getFTHtmlFormatValue()
            // All reward values come from pointsInfo and may be null; a missing membership flag
            // counts as false.
            viewBinding.orderPaySuccessRewardCard.updateViewWithData(
                OrderSuccessRewardPointsCardData(
                    merchantReward = this.paySuccessEntity?.pointsInfo?.merchantReward,
                    platformReward = this.paySuccessEntity?.pointsInfo?.platformReward,
                    isMembership = this.paySuccessEntity?.membership ?: false,
                    platformScoreDescList = this.paySuccessEntity?.pointsInfo?.platformScoreDescList,
                    cashbackReward = this.paySuccessEntity?.pointsInfo?.cashbackReward
                )
            )
            viewBinding.vOrderVoteView.updateViewWithData(paySuccessEntity?.popupCard)
            initBannerView()
            //初始化用户荣誉数据
            initUserHonorView()
            //异步请求订单任务，活动
            supportPresenter.requestOrderTaskUserInfo(orderSn)
            //埋点页面曝光事件
            supportPresenter.sendEventTracker(orderSn, payEntity.payType, payEntity.shippingType)
            //展示挂牌弹窗
            if (payEntity.mealMeContactName.isNotNullOrEmptyOrBlank()) {
                MealMePickupPromptDialog(this, paySuccessEntity!!.mealMeContactName!!).showDialog()
            } else if (payEntity.pinCode.isNotNullOrEmptyOrBlank()) {
                PinCodePromptDialog(this, payEntity.confirmationCode!!).showDialog()
            } else {
                //需要展示红包弹窗
                supportPresenter.requestEvaluateRedPackage(orderSn, payEntity.restaurantId, paySuccessEntity?.needShowEvaluateDialog != true)
            }
        }
    }

    /**
     * 初始化荣耀视图
     */
    private fun initUserHonorView() {
        // A missing cache entry is handled like a non-honor user.
        val userHonorData = UserHonorCacheUtil.getInstance().userHonorData
        if (userHonorData != null && userHonorData.isAnnualHonorUser) {
            viewBinding.ivAnnualHonoraryUserMedal.visibility = View.VISIBLE
            viewBinding.tvAnnualHonoraryUserDesc.visibility = View.VISIBLE
            setTextColorGradient(viewBinding.tvAnnualHonoraryUserDesc, R.color.common_color_CA61D0, R.color.common_color_441F8E)
            (viewBinding.tvTitleStatus.layoutParams as LinearLayoutCompat.LayoutParams).let {
                // Honor users get 70dp side margins on the title, others get 30dp in the branch
                // below; top and bottom margins are kept.
                it.setMargins(70.dp2px(), it.topMargin, 70.dp2px(), it.bottomMargin)
            }
        } else {
            viewBinding.ivAnnualHonoraryUserMedal.visibility = View.GONE
            viewBinding.tvAnnualHonoraryUserDesc.visibility = View.GONE
            (viewBinding.tvTitleStatus.layoutParams as LinearLayoutCompat.LayoutParams).let {
                it.setMargins(30.dp2px(), it.topMargin, 30.dp2px(), it.bottomMargin)
            }
        }
    }

    /**
     * 给 TextView 设置渐变色
     *
     * @param textView view
     * @param startColor start color
     * @param endColor end color
     */
    private fun setTextColorGradient(textView: TextView, startColor: Int, endColor: Int? = null) {
        // Returns early when the view has no context, before any colour is resolved.
        textView.context ?: return
        val startColorValue = ContextCompat.getColor(textView.context, startColor)
        // With no end colour the start colour is used twice, giving a flat single colour.
        val endColorValue = ContextCompat.getColor(textView.context, endColor ?: startColor)
        // The width is estimated as text size times character count, e.g. 14px × 10 chars = 140px;
        // the CLAMP mode keeps the end colour past that point.
        val textWidth = textView.paint.textSize * textView.text.length
        val shader = LinearGradient(0f, 0f, textWidth, 0f, startColorValue, endColorValue, Shader.TileMode.CLAMP)
        textView.paint.shader = shader
        textView.invalidate()
    }

    /**
     * 初始化 BannerView
     */
    private fun initBannerView() {
        // A video ad with a non-blank URL takes priority and hides the banner.
        if (paySuccessEntity?.videoAds?.videoUrl.isNotNullOrEmptyOrBlank()) {
            viewBinding.adsVideo.updateViewWithData(paySuccessEntity?.videoAds)
            viewBinding.adBanner.visibility = View.GONE
        } else {
            // Null entries are dropped, and an empty result becomes null, so an empty list hides
            // both ad views below.
            val banners = paySuccessEntity?.popupBanner?.filterNotNull()?.takeIf { it.isNotEmpty() }

            banners?.let {
                // Only the first banner is shown.
                viewBinding.adBanner.updateViewWithData(banners[0])
                viewBinding.adsVideo.visibility = View.GONE
            } ?: kotlin.run {
                viewBinding.adBanner.visibility = View.GONE
                viewBinding.adsVideo.visibility = View.GONE
            }

        }
    }

    override fun onRewardPointSuccess(totalPoint: String?) {
        // A null total is shown as an empty string.
        viewBinding.orderPaySuccessRewardCard.setRewardPointsGetSuccess(totalPoint.orEmpty())
        FTToast.showToast(BaseApplication.getApplication(), getString(R.string.reward_points_success))
    }

    // 提供入场动画（Y轴的入场动画，自下至上）
    private fun showPopCardView() {
        // The card starts shifted down by its own height, so it begins out of view below its
        // place.
        viewBinding.clContentLayout.translationY = viewBinding.clContentLayout.height.toFloat()
        viewBinding.clContentLayout.apply {
            // The animation is posted to run after the work already queued on the view, and the
            // card is made visible as it starts moving up.
            post {
                // Slides up to its resting position over 500 ms, slowing toward the end.
                animate().translationY(0f).setDuration(500).setInterpolator(DecelerateInterpolator()).start()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called by the presenter after the order-task request; in both branches the content card
     * slides in.
     */
    override fun updateOrderTaskStatusView(taskStatus: OrderTaskStatusBean?) {
        // 展示任务卡片时以及领取任务失败时，通知首页刷新订单任务
        if (null != taskStatus) {
            // The home page is told to refresh as soon as a task card is shown.
            notifyHomePageOrderTaskAutoRefresh(taskStatus.taskOrderId, taskStatus.canReceiveTaskOrderId)
            viewBinding.vOrderTaskStatusView.apply {
                updateViewWithData(OrderTaskStatusModule(taskStatus, OrderTaskGetTaskType.ORDER_SUCCESS))
                showPopCardView()
                setOrderTaskStatusListener(object : OrderTaskStatusListener {
                    override fun onReceivedFailed() {
                        // A failed claim hides the task card and sends the refresh event again
                        // with the same ids.
                        this@OrderPaySuccessPopActivity.viewBinding.vOrderTaskStatusView.visibility = View.GONE
                        notifyHomePageOrderTaskAutoRefresh(taskStatus.taskOrderId, taskStatus.canReceiveTaskOrderId)
                    }

                    override fun onChangeData(model: OrderTaskStatusModule) {
                    }

                    override fun onSkipLink(link: String) {
                        // Task links open through LinkSkipActivityManager with the task view's
                        // context.
                        LinkSkipActivityManager.skipActivity(context, link)
                    }

                    override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {
                    }
                })
            }
        } else {
            showPopCardView()
        }
    }

    private fun notifyHomePageOrderTaskAutoRefresh(taskOrderId: String?, canReceiveTaskOrderId: String?) {
        // The refresh event carries the two ids, either of which may be null.
        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent(
            "REFRESH_ORDER_TASK",
            bundleOf(
                TASK_ORDER_ID to taskOrderId,
                CAN_RECEIVE_TASK_ORDER_ID to canReceiveTaskOrderId
            )
        )
    }

    override fun initEvaluate() {
        // Requests review info from the Play review API; if the request fails, nothing is shown or
        // reported.
        reviewManager = ReviewManagerFactory.create(this)
        val reviewRequest: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        reviewRequest.addOnCompleteListener { request: Task<ReviewInfo> ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                showEvaluate(reviewInfo)
            }
        }

    }

    override fun requestFallingPopView(needDelayShow: Boolean) {
        fallingPopViewHelper?.apply {
            if (needDelayShow) {
                // The stored delay is read in seconds, with 5 passed as the argument, and turned
                // into milliseconds, so 5 becomes 5000 ms.
                restartFallingPopView(ApplicationMemory.getInstance().getFallingPopViewDelayTime(5) * 1000L)
            } else {
                restartFallingPopView()
            }
        }
    }

    /**
     * Exposes this Activity to the presenter through the View contract.
     */
    override val fragmentActivity: FragmentActivity get() = this

    private fun showEvaluate(reviewInfo: ReviewInfo?) {
        reviewInfo?.apply {
            val flow = reviewManager.launchReviewFlow(this@OrderPaySuccessPopActivity, this@apply)
            // A successful launch is tracked as a review pop-up view.
            flow.addOnSuccessListener { OrderPaySuccessTrackUtil.reviewPopupViewEvent() }
            flow.addOnFailureListener { e ->
                val paramMap = HashMap<String, Any?>()
                paramMap["errorMsg"] = e.toString()
                // Launch failures are sent to Sentry with the error text and scene "1".
                paramMap["scene"] = "1"
                SentryMetrics.catchEvent(
                    "Reviews_PopupView_Module", "Launch_Review_Flow_Failed",
                    "拉起评价失败", paramMap
                )
            }
        }
    }
}
