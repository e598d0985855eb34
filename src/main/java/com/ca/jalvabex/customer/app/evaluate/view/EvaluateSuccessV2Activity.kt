/*
 * Shows the screen that follows a submitted review. It reads an EvaluateSuccessBean and order
 * extras from the launching Intent, fills the title, content, reward points, rating and a list of
 * orders still awaiting review, then picks a follow-up dialog. initView wires clicks, the gradient
 * header, list spacing and a ViewModel observer. initData renders everything from the current
 * intent and runs again from onNewIntent once the intent is replaced. EvaluateSuccessPresenter
 * answers tip-card queries through the EvaluateSuccessContact.View callbacks. For rider reward,
 * the screen either embeds DelivererReviewsFragment or asks the presenter for a tip entry card,
 * and the container's visibility follows EvaluateSuccessViewModel's LiveData.
 */
package com.ca.jalvabex.customer.app.evaluate.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationDialogViewModel
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTrackEventListener
import com.ca.jalvabex.android.deliverer.view.fragment.DelivererReviewsFragment
import com.ca.jalvabex.android.evaluate.view.card.EvaluateRefundTipsCardModel
import com.ca.jalvabex.android.evaluate.view.card.EvaluateRefundTipsCardView
import com.ca.jalvabex.android.evaluate.view.card.EvaluateSuccessRewardPointCardData
import com.ca.jalvabex.android.evaluate.viewmodel.EvaluateSuccessViewModel
import com.ca.jalvabex.android.orders.detail.views.fragments.RefundTipsOptionDialogFragment
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.EvaluateSuccessContact
import com.ca.jalvabex.customer.app.evaluate.adapter.EvaluateSuccessOrderListAdapter
import com.ca.jalvabex.customer.app.evaluate.presenter.EvaluateSuccessPresenter
import com.ca.jalvabex.customer.app.p_order.common.dialog.VoucherExclusiveDiscountDialog
import com.ca.jalvabex.customer.app.p_order.common.dialog.VoucherExclusiveDiscountModule
import com.ca.jalvabex.customer.databinding.ActivityEvaluateSuccessLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.providers.FeatureOrderProvider
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.model.coupon.VoucherDiscountCouponModel
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.detail.RefundTipsApplyModel
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean
import com.ca.jalvabex.model.order.evaluate.NotEvaluateOrder
import com.ca.jalvabex.spi.ServiceRegistry
import org.jetbrains.anko.topPadding

/**
 * 评价成功页面
 */
class EvaluateSuccessV2Activity : KTXSupportBaseActivity<ActivityEvaluateSuccessLayoutBinding,
        EvaluateSuccessPresenter>(), EvaluateSuccessContact.View {


    /**
     * Extra keys are written by startActivity and read back by the private getters at the end of
     * the class; a key mismatch makes a getter return null or its default.
     */
    companion object {

        const val INTENT_EVALUATE_SUCCESS_DATA = "INTENT_EVALUATE_SUCCESS_DATA"

        const val ORDER_BUSINESS_TYPE = "ORDER_BUSINESS_TYPE"

        const val ORDER_SN = "orderSn"

        const val IS_ALL_GOOD_RATE = "isAllGoodRate"

        /**
         * A null orderSn means getOrderSn returns null, so no rider fragment is attached and the
         * presenter is queried with null. A null orderBizType makes tracking fall back to
         * WM_BUSINESS_TYPE.
         */
        fun startActivity(
            context: Context,
            evaluateSuccessBean: EvaluateSuccessBean,
            orderBizType: String?,
            orderSn: String?,
            isAllGoodRate: Boolean
        ) {
            context.startActivity(
                Intent(context, EvaluateSuccessV2Activity::class.java).createIntent(
                    INTENT_EVALUATE_SUCCESS_DATA to evaluateSuccessBean,
                    ORDER_BUSINESS_TYPE to orderBizType,
                    ORDER_SN to orderSn,
                    IS_ALL_GOOD_RATE to isAllGoodRate
                )
            )
        }
    }

    /**
     * Overrides nothing, so the dialog gets only the interface's default implementations.
     */
    private val trackEventListener = object : SystemNotificationTrackEventListener {}

    /**
     * Starts empty and is filled by setNewData in initData. The item decoration in initView also
     * reads its data to decide spacing.
     */
    private val orderListAdapter: EvaluateSuccessOrderListAdapter by lazy {
        EvaluateSuccessOrderListAdapter(emptyList()).apply {
            // The position is range-checked before the cast, and an item that is not a
            // NotEvaluateOrder is ignored. Tracking uses this screen's biz type, while the review
            // page gets the clicked order's own sn and businessType.
            setOnItemClickListener { adapter, _, position ->
                (adapter.data.takeIf { CollectionUtils.checkPositionInCollection(it, position) }
                    ?.getOrNull(position) as? NotEvaluateOrder)?.let { order ->
                    EvaluateTrackUtils.orderListReviewClick("Reviewfinish", getOrderBizType())
                    PublishEvaluateActivity.startActivity(
                        this@EvaluateSuccessV2Activity,
                        order.sn,
                        order.businessType,
                        "Reviewfinish",
                        EvaluateEntranceSource.REVIEW_MORE.source
                    )
                }
            }
        }
    }

    override fun createViewBinding(): ActivityEvaluateSuccessLayoutBinding =
        ActivityEvaluateSuccessLayoutBinding.inflate(inflater)


    override fun createFactory(): IPresenter.Factory<EvaluateSuccessPresenter> =
        IPresenter.Factory { EvaluateSuccessPresenter() }


    override fun initView(savedInstanceState: Bundle?) {
        // Runs only when the activity is recreated from saved state, and before the result
        // listener below is registered.
        savedInstanceState?.run {
            VoucherExclusiveDiscountDialog.dismissDialogs(supportFragmentManager)
        }
        // Only CONTINUE acts. It reads the "link" key that showVoucherExclusiveDiscountDialog puts
        // in the payload, routes to it and closes this screen. A missing or blank link leaves the
        // screen open, and every other action does nothing.
        VoucherExclusiveDiscountDialog.setResultListener(supportFragmentManager, this) { action, _, data ->
            when (action) {
                VoucherExclusiveDiscountDialog.Action.CONTINUE -> {
                    data.getString("link")?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                        LinkRouteManager.navigate(this, it)
                        finish()
                    }
                }
                else -> {

                }
            }
        }

        EvaluateTrackUtils.commonParamTrack("ReviewFinishPageView")

        // Content is drawn under the status bar, which is why the page content gets a top padding
        // equal to the status bar height below.
        NotchTools.getFullScreenTools().fullScreenUseStatus(this)

        viewBinding.llPageContent.apply {
            // The top-to-bottom gradient is sized to 270dp in height, so the first colour fades
            // into the second over that height.
            background = shapeDrawable {
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_4AEDED),
                    ContextCompat.getColor(context, R.color.common_color_F5F5F5)
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, 270.dp2px())
            }
            topPadding = StatusBarUtils.getStatusBarHeight(this@EvaluateSuccessV2Activity)
        }

        // onNoDoubleClickListener guards against repeated taps, so a quick double tap does not
        // track twice before finishing.
        viewBinding.tvBack.onNoDoubleClickListener {
            EvaluateTrackUtils.commonParamTrack("ReviewFinishButtonClick")
            finish()
        }

        // The modify click only asks the presenter for tip options; the answer arrives later in
        // showRefundTipOptionDialog.
        viewBinding.refundTipCardView.setOnTipModifyClickListener(object :
            EvaluateRefundTipsCardView.OnTipModifyClickListener {
            override fun onClick() {
                supportPresenter.queryOrderRefundTipInfo(getOrderSn())
            }
        })

        viewBinding.tvMore.onNoDoubleClickListener {
            EvaluateTrackUtils.commonParamTrack("ReviewFinishMoreClick")
            // Both this and tvSeeEvaluate open MyEvaluateActivity; they differ only in the extra
            // argument 1 passed here.
            MyEvaluateActivity.startActivity(this, 1)
        }
        viewBinding.tvSeeEvaluate.onNoDoubleClickListener {
            EvaluateTrackUtils.commonParamTrack("ReviewFinishViewClick")
            MyEvaluateActivity.startActivity(this)
        }

        viewBinding.rvEvaluateList.run {
            layoutManager = LinearLayoutManager(this@EvaluateSuccessV2Activity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets a 16dp bottom gap unless the list has more than one item and
                    // this is the last one. Example: with 3 items, positions 0 and 1 get 16dp and
                    // position 2 gets 0. With 1 item, position 0 still gets 16dp. In the no-gap
                    // case the offsets stay as set by super.
                    val position = parent.getChildLayoutPosition(view)
                    // 多条数据时最后一条不留底部间距
                    if (CollectionUtils.checkCollectionEmpty(orderListAdapter.data) ||
                        orderListAdapter.data.size <= 1 ||
                        position + 1 != orderListAdapter.data.size
                    ) {
                        outRect.set(0, 0, 0, 16.dp2px())
                    }
                }
            })
            adapter = orderListAdapter
        }

        // setCompoundDrawables draws a drawable only if its bounds are set, hence the explicit
        // 16dp square bounds. If the resource cannot be loaded, the title shows no icon.
        viewBinding.tvTitle.setCompoundDrawables(
            AppCompatResources.getDrawable(
                this,
                R.mipmap.voucher_pay_success_selected_icon
            )?.apply {
                setBounds(0, 0, 16.dp2px(), 16.dp2px())
            },
            null, null, null
        )
        viewBinding.tvTitle.compoundDrawablePadding = 8.dp2px()

        // ViewModelProvider(this) scopes the model to this activity, so any fragment that obtains
        // it with the activity as owner shares this instance. true shows the rider container and
        // false hides it.
        val model = ViewModelProvider(this).get(EvaluateSuccessViewModel::class.java)
        model.loadDelivererInfoStateLiveData.observe(this) {
            if (it) {
                displayDelivererRewardFragment()
            } else {
                removeDelivererRewardFragment()
            }
        }
    }


    /**
     * Full screen with a transparent status bar, matching the fullScreenUseStatus call and the
     * status-bar padding in initView.
     */
    override fun createThemeData(): ThemeData = ThemeData.Builder()
        .setDarkMode(true)
        .setFullScreen(true)
        .setWindowBackgroundStyle(1)
        .setWindowBackgroundColor(
            ContextCompat.getColor(
                this, R.color.common_color_F4F4F4
            )
        )
        .setStatusBarBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        .build()


    /**
     * The intent must be replaced before initData, because every getter reads extras from
     * this.intent; otherwise the old extras would be rendered again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        initData(intent.extras)
    }

    /**
     * The parameter is not used; all data comes from the current intent. If the bean is missing,
     * nothing is updated, no dialog is shown and no refresh event is dispatched.
     */
    override fun initData(savedInstanceState: Bundle?) {

        getIntentEvaluateSuccessBean()?.run {
            viewBinding.tvEvaluateTitle.text = evaluateTitle
            // 评价内容文案，为空时隐藏
            viewBinding.tvEvaluateContent.run {
                text = evaluateContent
                visibility = if (evaluateContent.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Platform and restaurant scores are passed to the card together, as one data object.
            viewBinding.cvRewardPoint.updateViewWithData(
                EvaluateSuccessRewardPointCardData(
                    platformScore, restaurantScore
                )
            )
            // The star rating shows the review's own evaluateRate from the bean.
            viewBinding.rbEvaluateScore.setRating(this.evaluateRate)
            // 待评价的订单列表
            orderList?.takeIf { it.isNotEmpty() }?.run {
                viewBinding.llNotEvaluate.visibility = View.VISIBLE
                EvaluateTrackUtils.commonParamTrack("ReviewFinishMoreView")
                orderListAdapter.setNewData(this)
            } ?: kotlin.run {
                viewBinding.llNotEvaluate.visibility = View.GONE
            }
            // 是否显示打赏骑手
            when (isDisplayRewardDeliverer) {
                // The tip card is cleared because the embedded fragment replaces the
                // presenter-driven tip entry.
                true -> {
                    // 展示骑手打赏Fragment,不再需要调接口
                    viewBinding.refundTipCardView.updateViewWithData(null)
                    // The fragment is attached only when the ORDER_SN extra is present.
                    getOrderSn()?.let { attachDelivererRewardFragment(it) }
                }
                else -> {
                    // Hides the rider container, then asks the presenter for the tip entry; the
                    // reply comes through showEvaluateRefundTipCardView.
                    removeDelivererRewardFragment()
                    // 查询打赏骑手的入口view
                    supportPresenter.queryEvaluateRefundTipApplyInfo(getOrderSn())
                }
            }
            // 全部好评时请求应用评分，未展示时再显示系统通知弹窗；否则有 popup 显示 Voucher 弹窗，没有 popup 才显示系统通知弹窗
            when (isAllGoodRate()) {
                // Only the first registered FeatureOrderProvider is used. If none is registered,
                // the call is skipped entirely and no dialog of any kind appears.
                true -> {
                    ServiceRegistry.findServiceLoader(FeatureOrderProvider::class.java)
                        .firstOrNull()?.requestAppEvaluateGetMili(
                            FragmentActivityRouteContext(this@EvaluateSuccessV2Activity),
                            AppRateSceneType.SCENE_EVALUATE_SUCCESS.type
                        ) {
                            if (!it) {
                                showSystemNotificationDialog()
                            }
                        }
                }
                else -> {
                    // The voucher and system-notification dialogs are alternatives here: a
                    // non-null popup suppresses the notification dialog.
                    popup?.run {
                        showVoucherExclusiveDiscountDialog(this)
                    } ?: kotlin.run {
                        showSystemNotificationDialog()
                    }
                }
            }

            // 触发评价成功的刷新事件
            AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent(
                "EVALUATION_SUCCESS"
            )
        }

    }

    /**
     * Used as the owner for the dialogs shown from this screen, so their result handling is tied
     * to the activity lifecycle.
     */
    override fun getPageLifecycleOwner(): LifecycleOwner = this

    /**
     * A null reply clears the card. Otherwise only icon and chargeName are carried over into the
     * card model.
     */
    override fun showEvaluateRefundTipCardView(data: RefundTipsApplyModel?) {
        viewBinding.refundTipCardView.updateViewWithData(data?.run {
            EvaluateRefundTipsCardModel(
                icon = icon,
                chargeName = chargeName
            )
        })
    }

    /**
     * A null reply shows nothing. When the dialog calls back, the tip card is cleared so the entry
     * is no longer offered.
     */
    override fun showRefundTipOptionDialog(data: RefundTipsOptionModel?) {
        data?.run {
            RefundTipsOptionDialogFragment.showRefundTipsOptionDialog(
                fragmentManager = supportFragmentManager,
                owner = pageLifecycleOwner,
                data = data,
                refundPageSource = "REVIEW"
            ) {
                // 回调时清空卡片数据
                viewBinding.refundTipCardView.updateViewWithData(null)
            }
        }
    }

    /**
     * Both the show condition and the recorded show time live in ActivityRemindNotificationHelper.
     * The time is recorded right after showing, so the next check sees this display.
     */
    override fun showSystemNotificationDialog() {
        // 评价成功系统弹窗提醒
        if (ActivityRemindNotificationHelper.isNeedShowOrderServiceRemindNotification()) {
            SystemNotificationDialogFragment.showDialog(
                fragmentManager = supportFragmentManager,
                lifecycleOwner = pageLifecycleOwner,
                cancelable = true,
                systemNotificationDialogInfo = SystemNotificationDialogViewModel(
                    viewType = SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_EVALUATE,
                    topTitle = R.string.ui_system_notification_dialog_top_title_evaluate,
                    topContent = R.string.ui_system_notification_dialog_top_content_evaluate,
                    iconDrawable = R.drawable.ui_system_notification_dialog_bar_evalute_icon,
                    descContent = R.string.ui_system_notification_dialog_desc_content_evaluate
                ),
                dialogTrackEventListener = trackEventListener
            )
            ActivityRemindNotificationHelper.setOrderServiceRemindNotificationTime()
        }
    }

    /**
     * 评价成功专属 Voucher 弹窗
     */
    private fun showVoucherExclusiveDiscountDialog(popupData: VoucherDiscountCouponModel) {
        // The payload's "link" is the value the result listener in initView reads when the user
        // continues.
        VoucherExclusiveDiscountDialog.showDialog(
            supportFragmentManager,
            VoucherExclusiveDiscountModule(
                discountCoupon = popupData,
                sureBtnName = getString(R.string.evaluate_success_voucher_detainment_sure_btn),
                cancelBtnName = getString(R.string.evaluate_success_voucher_detainment_cancel_btn),
                title = getString(R.string.evaluate_success_voucher_detainment_title),
                explanation = getString(R.string.evaluate_success_voucher_explanation)
            ),
            payload = bundleOf(
                "link" to popupData.link
            )
        )
    }

    /**
     * replace swaps out any earlier DelivererReviewsFragment when initData runs again from
     * onNewIntent, instead of stacking a second one. commitAllowingStateLoss avoids the exception
     * a normal commit throws after state is saved. Visibility is not set here; the ViewModel
     * observer controls it.
     */
    private fun attachDelivererRewardFragment(orderSn: String) {
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.deliverer_container_layout,
                DelivererReviewsFragment.createFragment(orderSn)
            )
            commitAllowingStateLoss()
        }
    }

    /**
     * Called only from the loadDelivererInfoStateLiveData observer when it emits true.
     */
    private fun displayDelivererRewardFragment() {
        viewBinding.delivererContainerLayout.visibility = View.VISIBLE

    }

    /**
     * Also called directly from initData when rider reward is not displayed, independent of the
     * LiveData.
     */
    private fun removeDelivererRewardFragment() {
        viewBinding.delivererContainerLayout.visibility = View.GONE
    }


    /**
     * Used only for click tracking. A missing extra falls back to the WM_BUSINESS_TYPE string.
     */
    private fun getOrderBizType(): String = intent?.getStringExtra(ORDER_BUSINESS_TYPE)
        ?: OrderBusinessType.WM_BUSINESS_TYPE.toString()

    /**
     * Nullable; callers either skip attaching the fragment or pass null through to the presenter.
     */
    private fun getOrderSn(): String? = intent?.getStringExtra(ORDER_SN)

    /**
     * From Android 13 (TIRAMISU) the typed getParcelableExtra overload is used; older versions use
     * the untyped one.
     */
    private fun getIntentEvaluateSuccessBean(): EvaluateSuccessBean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                INTENT_EVALUATE_SUCCESS_DATA,
                EvaluateSuccessBean::class.java
            )
        } else {
            intent?.getParcelableExtra(INTENT_EVALUATE_SUCCESS_DATA)
        }

    /**
     * A missing extra counts as false, which sends initData down the voucher/system-notification
     * path instead of the app-rating request.
     */
    private fun isAllGoodRate(): Boolean = intent?.getBooleanExtra(IS_ALL_GOOD_RATE, false) ?: false

}
