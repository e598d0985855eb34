/*
 * Shows the result page after an order is paid, built from the order number and
 * OrderPaySuccessModel carried as extras in the launching Intent. initView wires the detail
 * button, back press and reward-points claim; initData then renders the content and asks the
 * presenter for pursuit recommendations, order-task info, tracking, and either a prompt dialog or
 * a red-packet/evaluation request. The overridden contract methods (initPursuitWidget,
 * updateOrderTaskStatusView, requestRedPackage, initEvaluate, doShare, onRewardPointSuccess) fill
 * in the rest of the page from that data. Banner clicks either open a link or start a share, and
 * the share payload is cached in orderBannerShare so later share clicks reuse it. The companion
 * entry point skips this page and opens the order detail when no model is given.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsCardData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingBaseActivity
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import com.ca.jalvabex.customer.app.payresult_v2.OrderPaySuccessContact
import com.ca.jalvabex.customer.app.payresult_v2.OrderPaySuccessTrackUtil
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.customer.app.payresult_v2.presenter.OrderPaySuccessPresenter
import com.ca.jalvabex.customer.app.payresult_v2.widget.OrderPaySuccessBannerView
import com.ca.jalvabex.customer.app.redpacket.RedPacketManager
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ActivityOrderPaySuccessBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.model.common.MarketingAdsModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.order.success.ActivityBannerData
import com.ca.jalvabex.model.order.success.ConfirmationCodeBean
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.utils.ads.MarketingAdsUtil
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import jalvabex.common.android.prompt.toast.FTToast

class OrderPaySuccessActivity : KTXSupportBaseActivity<ActivityOrderPaySuccessBinding,
    OrderPaySuccessPresenter>(),
    OrderPaySuccessContact.View {

    /**
     * Cached share payload, assigned only in doShare. Once it is set, startDirectSkipShare reuses
     * it instead of querying again, so every later banner share uses this data whatever link was
     * clicked.
     */
    private var orderBannerShare: OrderBannerShareBean? = null
    /**
     * Backed by the launching Intent's extra under KEY_ORDER_SN. It may be null, and it is passed
     * as-is to presenter calls and navigation.
     */
    private var orderSn: String? by IntentStringProperty(KEY_ORDER_SN)
    /**
     * Backed by the Intent extra under KEY_DATA. When it is null, initData returns early and none
     * of the presenter requests are made.
     */
    private var paySuccessEntity: OrderPaySuccessModel? by IntentParcelableProperty(KEY_DATA)
    /**
     * Assigned only in initEvaluate. showEvaluate depends on it, and it is reached only from the
     * listener that initEvaluate registers after the assignment.
     */
    private lateinit var reviewManager: ReviewManager

    override fun createViewBinding() = ActivityOrderPaySuccessBinding.inflate(layoutInflater)

    override fun createFactory() = IPresenter.Factory { OrderPaySuccessPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        initOnBackPressed()

        // Outlined pill look: a 1dp grey stroke with a 23dp corner radius.
        viewBinding.tvConfirmBtn.background = shapeDrawable {
            setStroke(
                1.dp2px(),
                getCompatColor(R.color.common_color_999999)
            )
            setCornerRadius(23f.dp2px().toFloat())
        }

        // Debounced click that sends a tracking event and then routes to the order detail. The
        // activity itself is not finished here.
        viewBinding.tvConfirmBtn.onNoDoubleClickListener {
            OrderPaySuccessTrackUtil.paySuccessDetailClickEvent()
            startOrderDetail(this@OrderPaySuccessActivity, orderSn)
        }

        // The claim request goes through the presenter; the success result is applied in
        // onRewardPointSuccess.
        mViewBinding.cvRewardPointLayout.setOnGetVipPointsClickListener {
            supportPresenter.doRewardOrderPoints(orderSn)
        }
    }

    private fun initOnBackPressed() {
        // Registered with this activity as lifecycle owner, so the callback goes away with the
        // activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is redirected to the detail button, so it fires the same tracking event
                    // and navigation. The callback is created enabled and never disabled, so the
                    // default back handling does not run while this page is shown.
                    viewBinding.tvConfirmBtn.performClick()
                }
            }
        )
    }

    override fun onResume() {
        // Runs on every resume, before super.onResume, so the notification prompt is refreshed
        // each time the user returns to the page.
        updatePushTipView()
        super.onResume()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a model the page stays as inflated and no requests are sent.
        if (paySuccessEntity == null) {
            return
        }
        showContentPage()
        supportPresenter.requestPursuitRecommendView(orderSn)
        supportPresenter.requestOrderTaskUserInfo(orderSn)
        supportPresenter.sendEventTracker(orderSn, paySuccessEntity!!.payType,
            paySuccessEntity!!.shippingType)
        // The three follow-ups are exclusive, in priority order: a non-blank meal contact name
        // shows the pickup prompt, otherwise a non-blank pin code shows the confirmation-code
        // dialog, otherwise the red-packet request is sent.
        if (paySuccessEntity?.mealMeContactName.isNotNullOrEmptyOrBlank()) {
            MealMePickupPromptDialog(this,
                paySuccessEntity!!.mealMeContactName!!).showDialog()
        } else if (paySuccessEntity?.pinCode.isNotNullOrEmptyOrBlank()) {
            displayPinCodeDialog(paySuccessEntity!!.confirmationCode!!)
        } else {
            // A null restaurantId turns into the text "null" through toString.
            supportPresenter.requestEvaluateRedPackage(orderSn,
                paySuccessEntity?.restaurantId.toString())
        }
    }

    private fun displayPinCodeDialog(codeBean: ConfirmationCodeBean) {
        val dialog = PinCodePromptDialog(this, codeBean)
        dialog.showDialog()
    }

    /**
     * Each optional row is hidden when its source is empty. The price row joins unit and amount,
     * so priceUnit "$" with price "12.50" is formatted into order_pay_success as "$12.50". The ad
     * banner sizing and filling below run even when the model is null.
     */
    override fun showContentPage() {
        paySuccessEntity?.let { data ->
            viewBinding.run {
                if (data.price.isNotNullOrEmptyOrBlank()) {
                    tvPriceDesc.isVisible = true
                    tvPriceDesc.text =
                        getString(R.string.order_pay_success,
                            data.priceUnit + data.price)
                } else {
                    tvPriceDesc.isVisible = false
                }
                // The text is HTML-formatted and set even when the row is hidden, so showing the
                // row later needs no extra update.
                tvStartTime.isVisible = !data.estimatedTime.isNullOrEmpty()
                tvStartTime.text = data.estimatedTime.getFTHtmlFormatValue()

                tvOrderDiscount.isVisible = !data.orderDiscount.isNullOrEmpty()
                tvOrderDiscount.text = data.orderDiscount.getFTHtmlFormatValue()

                ivRapidDelivery.isVisible = data.showExpress()

                // A null membership counts as false, and every points field becomes null when
                // pointsInfo is missing.
                cvRewardPointLayout.updateViewWithData(
                    OrderSuccessRewardPointsCardData(
                        data.pointsInfo?.merchantReward,
                        data.pointsInfo?.platformReward,
                        data.membership ?: false,
                        data.pointsInfo?.platformScoreDescList
                    )
                )

            }
        }
        setAdsBannerViewHeight()
        updateAdsBanner()
    }

    /**
     * Rebuilds the activity-ads list from scratch with at most num entries; with 3 banners and num
     * 1, only the first is shown. The container is hidden only when the list is null or empty,
     * because forEach returns Unit and so the also block runs whenever the list has items.
     */
    private fun updateActivityBanner(num: Int = 2) {
        viewBinding.llActivityAds.removeAllViews()
        paySuccessEntity?.activityBanner?.takeIf {
            it.isNotEmpty()
        }?.take(num)?.forEach {
            viewBinding.llActivityAds.addView(getActivityBannerView(it))
        }?.also {
            viewBinding.llActivityAds.isVisible = true
        } ?: run { viewBinding.llActivityAds.isVisible = false }
    }

    /**
     * Each banner view is full width with a 10dp top margin. Its share and link callbacks route to
     * startDirectSkipShare and skipToLink.
     */
    private fun getActivityBannerView(activityBanner: ActivityBannerData): OrderPaySuccessBannerView {
        val result = OrderPaySuccessBannerView(this)
        result.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 10.dp2px()
        }
        result.updateViewWithData(activityBanner)
        result.setDirectSkipShareBlock {
            startDirectSkipShare(it)
        }
        result.setLinkSkipBlock {
            skipToLink(it)
        }
        return result
    }

    private fun setAdsBannerViewHeight() {
        // The height comes from MarketingAdsUtil's ratio, given a total margin of 2 × 10dp.
        val height = MarketingAdsUtil.calculateHeightRatio(
            this,
            margin = 10.dp2px() * 2
        )
        val params = viewBinding.bgaBanner.layoutParams
        params.height = height
        viewBinding.bgaBanner.layoutParams = params
    }

    private fun updateAdsBanner() {
        // The carousel is shown only when there is at least one ad. Autoplay is on only for more
        // than one ad, so a single ad stays still. Impression tracking and DCM reporting fire on
        // every call that has data.
        paySuccessEntity?.orderBanner?.takeIf {
            it.isNotEmpty()
        }?.also {
            viewBinding.bgaBanner.isVisible = true
            viewBinding.bgaBanner.setAutoPlayAble(it.size > 1)
            viewBinding.bgaBanner.setAdapter(bannerAdapter)
            viewBinding.bgaBanner.setDelegate(bannerDelegate)
            viewBinding.bgaBanner.setData(
                R.layout.marketing_ads_banner_item_layout,
                it,
                null
            )
            OrderPaySuccessTrackUtil.orderAdViewEvent(it)
            DcmAdsTracker.reportDcmPaySuccessPayAds(it)
        } ?: run { viewBinding.bgaBanner.isVisible = false }
    }

    override fun updateOrderTaskStatusView(orderTaskBean: OrderTaskStatusBean?) {
        // When a task is present, the activity ads are limited to 1 and the task card is filled.
        // When it is absent, up to 2 ads are shown.
        if (orderTaskBean != null) {
            updateActivityBanner(1)
            // The event name and the bundle keys TASK_ORDER_ID and CAN_RECEIVE_TASK_ORDER_ID are
            // what a receiver of this refresh event reads, so they must stay in step with it.
            AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("REFRESH_ORDER_TASK",
                bundleOf(
                    TASK_ORDER_ID to orderTaskBean.taskOrderId,
                    CAN_RECEIVE_TASK_ORDER_ID to
                        orderTaskBean.canReceiveTaskOrderId
                )
            )
            viewBinding.vOrderTaskStatusView.run {
                val orderTaskStatusModule =
                    OrderTaskStatusModule(
                        orderTaskBean,
                        OrderTaskGetTaskType.ORDER_SUCCESS
                    )
                updateViewWithData(
                    orderTaskStatusModule
                )
                setOrderTaskStatusListener(
                    object :
                        OrderTaskStatusListener {
                        override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {
                        }

                        override fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule) {
                        }

                        override fun onReceivedFailed() {
                            // When receiving the task fails, the task card is hidden.
                            this@OrderPaySuccessActivity.viewBinding.vOrderTaskStatusView.isVisible = false
                        }
                    }
                )
            }
        } else {
            updateActivityBanner(2)
        }
    }

    override fun requestRedPackage(merchantId: String?, orderNo: String?) {
        // No red-packet request is made once the activity is finishing.
        if (isFinishing) {
            return
        }
        RedPacketManager.getInstance().requestOrderRedPacket(merchantId, orderNo)
    }

    private fun showEvaluate(reviewInfo: ReviewInfo?) {
        // The review flow is launched only with a non-null ReviewInfo. Success records the
        // popup-view event; failure reports the error text with scene "1" to SentryMetrics. Per
        // the Play review API, success means only that the flow finished, not that a review was
        // written.
        if (reviewInfo != null) {
            val task = reviewManager.launchReviewFlow(this, reviewInfo)
            task.addOnSuccessListener {
                OrderPaySuccessTrackUtil.reviewPopupViewEvent()
            }
            task.addOnFailureListener {
                val params = HashMap<String, Any>()
                params["errorMsg"] = it.toString()
                params["scene"] = "1"
                SentryMetrics.catchEvent(
                    "Reviews_PopupView_Module",
                    "Launch_Review_Flow_Failed",
                    "拉起评价失败", params
                )
            }
        }
    }

    override fun initEvaluate() {
        // Creates the manager before requesting the flow. Only a successful request reaches
        // showEvaluate, and a failed request is dropped without a report.
        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                showEvaluate(request.result)
            }
        }
    }

    override fun updatePushTipView() {
        mViewBinding.notificationTopView.updateViewWithData(7)
    }

    override fun initPursuitWidget(data: PursuitRestWidgetBean) {
        // Both clicks open the pursuit landing page for this order's number and the clicked type.
        // An item click also passes that restaurant's id.
        viewBinding.pursuitLayout.setListener(object : PursuitRestaurantWidget.PursuitWidgetListener {
            override fun restItemClick(data: RestaurantListItemBean, type: String?) {
                PursuitRestLandingBaseActivity.startAct(this@OrderPaySuccessActivity, type, orderSn, data.restaurantId)
            }

            override fun onMoreClick(type: String?) {
                PursuitRestLandingBaseActivity.startAct(this@OrderPaySuccessActivity, type, orderSn)
            }
        })
        viewBinding.pursuitLayout.bindData(data, orderSn)
        viewBinding.pursuitLayout.setLayoutShadow()
    }

    override fun createThemeData(): ThemeData {
        // Dark-mode flag on, a white window background and a light grey status bar.
        return ThemeData.Builder().setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBgColor(R.color.common_color_F6F6F6).build()
    }

    companion object {
        const val KEY_ORDER_SN = "key_order_sn"
        const val KEY_DATA = "key_data"
        const val TASK_ORDER_ID = "taskOrderId"
        const val CAN_RECEIVE_TASK_ORDER_ID = "canReceiveTaskOrderId"

        fun startOrderPaySuccessActivity(
            context: Context,
            orderSn: String,
            data: OrderPaySuccessModel?,
        ) {
            // With no model there is nothing to show, so the caller lands on the order detail
            // instead.
            if (data != null) {
                context.startActivity(
                    Intent(context, OrderPaySuccessActivity::class.java).createIntent(
                        KEY_ORDER_SN to orderSn,
                        KEY_DATA to data
                    )
                )
            } else {
                startOrderDetail(context, orderSn)
            }
        }

        private fun startOrderDetail(context: Context, orderSn: String?) {
            // Opens the main_v2 route with a MainIntentBean that points at this order's history
            // detail, stored under "KEY_MAIN_INTENT_DATA".
            val bundle = Bundle().apply {
                putParcelable(
                    "KEY_MAIN_INTENT_DATA",
                    MainIntentBean.changeToHistoryOrderDetail(orderSn) as Parcelable
                )
            }
            JustRouter.getInstance().withBundle(bundle).path("/app/skip/main_v2").navigation(context)
        }
    }

    private val bannerAdapter =
        BGABanner.Adapter<GlideImageViewCompat, MarketingAdsModel> { _, itemView, model, _ ->
            if (model != null) {
                itemView.loadThumbnail(
                    model.photo,
                    placeholder = R.drawable.common_icon_banner_place_big,
                    error = R.drawable.common_icon_banner_place_big
                )
            }
        }

    private val bannerDelegate =
        BGABanner.Delegate<GlideImageViewCompat, MarketingAdsModel> { _, _, model, _ ->
            model?.run {
                OrderPaySuccessTrackUtil.orderAdClickEvent(url, title)
            }

            if (DcmAdsTracker.doClickDcmPaySuccessBannerAds(model?.mapUrl)) {
                return@Delegate
            }

            model?.url?.takeIf {
                it.isNotNullOrEmptyOrBlank()
            }?.also {
                if (model.isShare == true) {
                    startDirectSkipShare(it)
                } else {
                    skipToLink(it)
                }
            }
        }

    private fun startDirectSkipShare(link: String) {
        // The first share call queries the presenter with the link; doShare stores the result, so
        // later calls share the cached payload straight away.
        if (orderBannerShare != null) {
            doShare(orderBannerShare!!)
        } else {
            supportPresenter.queryOrderBannerShare(OrderBannerShareRequest(link))
        }
    }

    private fun skipToLink(link: String) {
        LinkSkipActivityManager.getInstance().skipActivity(
            this,
            link
        )
    }

    override fun doShare(data: OrderBannerShareBean) {
        // Cached before sharing because the share helpers read orderBannerShare rather than data.
        // If the package checked here is not installed, the generic share dialog is shown. If it
        // is installed, isShareMini chooses between the mini-program and web-page builders.
        orderBannerShare = data
        if (!PullAppManager.getInstance().checkAppInstalled(this, "com.tencent.mm")) {
            showShareDialog()
        } else {
            if (data.isShareMini) {
                shareMiniProgram()
            } else {
                shareWxWebPage()
            }
        }
    }

    override fun onRewardPointSuccess(totalPoint: String) {
        // The card shows the new total, and the toast uses the application context.
        viewBinding.cvRewardPointLayout.setRewardPointsGetSuccess(totalPoint)
        FTToast.showToast(FTApplication.getApp(), R.string.reward_points_success)
    }

    private fun shareWxWebPage() {
        // Web-page share built from the cached payload's title, clipDesc, image and url. Success
        // shows the share_success toast, and failure shows the message from the share platform.
        FTSharePlatform.with(this)
            .asWxWebPage()
            .withData {
                title = orderBannerShare?.title
                description = orderBannerShare?.clipDesc
                scene = 0
                thumbnailUrl = orderBannerShare?.image
                data = WxShareWebPageData().apply {
                    webpageUrl = orderBannerShare?.url
                }
            }
            .setResultBlock({ _ ->
                run {
                    showToast(getString(R.string.share_success))
                }
            }, { _, _, msg ->
                run {
                    showToast(msg)
                }
            })
            .share()

    }

    private fun shareMiniProgram() {
        // Same flow as shareWxWebPage, but sent as a mini program that carries the payload url.
        FTSharePlatform.with(this)
            .asWxMiniProgram()
            .withData {
                title = orderBannerShare?.title
                description = orderBannerShare?.clipDesc
                scene = 0
                thumbnailUrl = orderBannerShare?.image
                data = WxShareMiniProgramData().apply {
                    userName = "MINI_PROGRAM_USER_NAME"
                    webpageUrl = orderBannerShare?.url
                }
            }
            .setResultBlock({ _ ->
                run {
                    showToast(getString(R.string.share_success))
                }
            }, { _, _, msg ->
                run {
                    showToast(msg)
                }
            })
            .share()
    }

    private fun showShareDialog() {
        // The dialog content comes from the cached payload through ShareInfoBeanFactory. Only a
        // success on the "copy" platform shows a toast, and any failure shows its message.
        FTShareDialog().apply {
            setOnShareItemClickListener(object : OnShareItemClickListener {
                override fun onShareSuccess(data: ShareItemBean) {
                    if (data.platform == "copy") {
                        showToast(getString(R.string.share_copiedLink))
                    }
                }

                override fun onShareFail(data: ShareItemBean, code: Int, msg: String?) {
                    showToast(msg)
                }
            })
            showShareDialog(
                supportFragmentManager,
                ShareInfoBeanFactory.convert(orderBannerShare)
            )
        }
    }

}
