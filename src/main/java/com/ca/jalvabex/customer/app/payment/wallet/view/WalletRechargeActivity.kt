/*
 * Shows the wallet top-up screen: a balance card, a two-column grid of recharge amounts, a coupon
 * card and a bottom pay bar, all driven by WalletRechargePresenter through the
 * WalletRechargeContact.View callbacks. initView builds the toolbar, the grid and the click
 * listeners, then initData asks the presenter for recharge info with the package id from the
 * intent. The result arrives in showRechargeView, which either shows a retryable error placeholder
 * or fills every section and starts a coupon query for the preselected amount. Picking an amount,
 * or typing a custom one in a dialog, triggers a new coupon query, and the pay bar creates an
 * order from the adapter's current selection. When the success page returns RESULT_OK, the screen
 * either closes or reloads, depending on the source extra.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargeContact
import com.ca.jalvabex.customer.app.payment.wallet.adapter.WalletRechargeAmountAdapter
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePopViewType
import com.ca.jalvabex.customer.app.payment.wallet.presenter.WalletRechargePresenter
import com.ca.jalvabex.customer.app.payment.wallet.view.dialog.RechargeCustomAmountViewModel
import com.ca.jalvabex.customer.app.payment.wallet.view.dialog.WalletRechargeCustomAmountInputDialog
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBalanceCardClickListener
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBalanceCardViewModel
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBottomPayCardViewModel
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.databinding.ActivityWalletRechargeBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.user.request.WalletRechargeOrderSourceType
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletRechargeAmountData
import com.ca.jalvabex.model.user.WalletRechargeBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import org.jetbrains.anko.backgroundColor

class WalletRechargeActivity : KTXSupportBaseActivity<ActivityWalletRechargeBinding, WalletRechargePresenter>(),
    WalletRechargeContact.View {

    /**
     * Package id from the intent, null when the launcher left it out; it is passed to
     * queryWalletRechargeInfo on first load and again on retry from the error view.
     */
    private val selectId by IntentStringProperty(KEY_RECHARGE_ID)

    /**
     * 请求的src
     */
    private val source by IntentStringProperty(KEY_SOURCE)

    /**
     * 请求的traceId
     */
    private val rTraceId by IntentStringProperty(KEY_TRACE_ID)

    /**
     * Latest response given to showRechargeView. It is null before the first load and after a
     * failed one, and then the custom-amount dialog falls back to its default min, max and rules.
     */
    private var rechargeBean: WalletRechargeBean? = null

    /**
     * Holds the amount items and the current selection; the pay click reads getSelectedData from
     * it rather than keeping a separate copy.
     */
    private var walletRechargeAmountAdapter: WalletRechargeAmountAdapter? = null

    /**
     * Only the most recently bound skeleton is kept here, so hideSkeletonScreen can hide only that
     * one.
     */
    private var rechargeSkeletonScreen: SkeletonScreen? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Only RESULT_OK is handled, so any other result code leaves the
     * page exactly as it was.
     */
    private val paySuccessActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The reload passes no package id, unlike initData, so the refreshed page is not
                // tied to the package it was first opened with.
                if (shouldFinishAfterPaySuccess()) {
                    //部分来源的充值，充值成功回来后直接退出该页面
                    finish()
                } else {
                    //否则刷新页面（更新用户的剩余金额等内容）
                    supportPresenter.queryWalletRechargeInfo()
                }
            }
        }

    companion object {

        /**
         * 常量：Intent参数
         */
        private const val KEY_RECHARGE_ID = "rechargeId"

        // 来源页面参数
        private const val KEY_SOURCE = "rechargeSource"

        private const val KEY_TRACE_ID = "rTraceId"

        /**
         * Compared as a raw string in shouldFinishAfterPaySuccess, alongside the types of the
         * listed WalletRechargeOrderSourceType entries.
         */
        private const val VALUE_SOURCE_DIAN_PING = "dianping"

        /**
         * Column count of the amount grid; the item decoration also divides positions by it to
         * find an item's row.
         */
        private const val LINE_COUNT = 2

        /**
         * 启动钱包充值页面
         * @param packageId 充值Package的id
         */
        fun launchWalletRechargePage(
            context: Context,
            packageId: String? = null,
            sourceType: String? = null,
            rTraceId: String? = null
        ) {
            // All three extras are optional and may be null; the IntentStringProperty delegates
            // above read them back with the same keys.
            context.startActivity(
                Intent(context, WalletRechargeActivity::class.java).createIntent(
                    KEY_RECHARGE_ID to packageId, KEY_SOURCE to sourceType, KEY_TRACE_ID to rTraceId
                )
            )
        }
    }

    override fun createViewBinding(): ActivityWalletRechargeBinding {
        return ActivityWalletRechargeBinding.inflate(layoutInflater)
    }

    /**
     * The presenter is created through this factory and reached as supportPresenter everywhere
     * else in the class.
     */
    override fun createFactory(): IPresenter.Factory<WalletRechargePresenter> {
        return IPresenter.Factory {
            WalletRechargePresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 标题设置
        viewBinding.toolbar.apply {
            setCenterTitle(R.string.wallet_recharge_page_title)
            // The toolbar's left button and the system back press both go to onUserBack, so
            // leaving the page is handled in one place.
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    onUserBack()
                }

                override fun onRightClickCallback() {
                    // 无需实现
                }
            })
        }
        initRecycleView()
        initListener()
        initOnBackPressed()
    }

    /**
     * 金额类型RecycleView
     */
    private fun initRecycleView() {
        // Captured because `this` inside the apply block below is the adapter, and the dialog
        // needs the activity.
        val activity = this
        walletRechargeAmountAdapter = WalletRechargeAmountAdapter().apply {
            setClickBlock { amountData ->
                if (amountData.isCustomType) {
                    // A missing or unparsable min becomes 0.0 and a missing or unparsable max
                    // becomes Double.MAX_VALUE, so a custom amount with no limits from the server
                    // is bounded only below by zero.
                    WalletRechargeCustomAmountInputDialog(
                        activity,
                        RechargeCustomAmountViewModel(
                            selectedBalance = amountData.amount,
                            minBalance = rechargeBean?.customRechargeInfo?.min?.toDoubleOrNull() ?: 0.0,
                            maxBalance = rechargeBean?.customRechargeInfo?.max?.toDoubleOrNull() ?: Double.MAX_VALUE,
                            unit = amountData.unit ?: ApplicationMemory.getInstance().priceUnit,
                            cashBackRuleList = rechargeBean?.customRechargeInfo?.cashBackRule,
                        ),
                        { amount ->
                            //充值金额更新时
                            amountData.amount = amount
                            updateAmountSelected(amountData.id)
                            // A custom amount has no package id, so the coupon query sends null
                            // with the typed amount; the item is marked selected first.
                            supportPresenter.queryWalletRechargeCoupons(null, amount)
                        }
                    ).showDialog()
                } else {
                    // Fixed amounts go through the same id check as the preselected item at load
                    // time.
                    queryGiveAwayCoupons(amountData)
                }
            }
        }
        viewBinding.rvRechargeType.apply {
            // Vertical scrolling is turned off, so the grid never scrolls its own content.
            layoutManager = object : GridLayoutManager(context, LINE_COUNT) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private fun dpToPx(context: Context, dp: Float): Int =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // getChildAdapterPosition returns a negative value for views no longer bound
                    // to a position, such as items being removed; these keep zero offsets.
                    val position = parent.getChildAdapterPosition(view)
                    if (position >= 0) {
                        //计算差值
                        if (position % 2 == 0) {
                            // Even positions form the left column with 4dp on their right, and odd
                            // positions get 4dp on their left, so the columns are 8dp apart with
                            // no outer margin.
                            outRect.left = 0
                            outRect.right = let {
                                dpToPx(parent.context, 4f)
                            }
                        } else {
                            outRect.left = let {
                                dpToPx(parent.context, 4f)
                            }
                            outRect.right = 0
                        }

                        // Integer division puts positions 0 and 1 in the first row, which gets 8dp
                        // on top. Other rows get 4dp above and below, so neighbouring rows end up
                        // 8dp apart, and the last row gets 8dp below.
                        if (position / LINE_COUNT == 0) {
                            //第一行
                            outRect.top = let {
                                dpToPx(parent.context, 8f)
                            }
                            outRect.bottom = let {
                                dpToPx(parent.context, 4f)
                            }
                        } else if (position / LINE_COUNT == (state.itemCount - 1) / LINE_COUNT) {
                            //最后一行
                            outRect.top = let {
                                // Example with 5 items: the last row is (5 - 1) / 2 = 2, so only
                                // position 4 falls here. With 2 items both sit in row 0, the
                                // first-row branch wins, and the grid ends with 4dp below instead
                                // of 8dp.
                                dpToPx(parent.context, 4f)
                            }
                            outRect.bottom = let {
                                dpToPx(parent.context, 8f)
                            }
                        } else {
                            //中间行
                            outRect.top = let {
                                dpToPx(parent.context, 4f)
                            }
                            outRect.bottom = let {
                                dpToPx(parent.context, 4f)
                            }
                        }
                    }
                }
            })
            // The layout manager and decoration are set before the adapter, so the first layout
            // already uses the grid spacing.
            adapter = walletRechargeAmountAdapter
        }
    }

    private fun initListener() {
        viewBinding.apply {
            //卡片点击事件
            balanceCardView.bindBalanceCardClickListener(
                object : WalletRechargeBalanceCardClickListener {

                    // The card id reaches the payment SDK's trade page as cardId, which opens that
                    // wallet card's transaction details.
                    override fun onTransactionDetailsClick(walletCartId: String) {
                        //传卡片的id，展示交易明细
                        FTPaymentSDK.with(this@WalletRechargeActivity)
                            .createTradeService()
                            .showTradePage()
                            .withData {
                                cardId = walletCartId
                            }
                            .doAction()
                    }

                    // The in-store payment link is passed unchanged to the shared link router,
                    // which picks the destination.
                    override fun onInStorePayClick(link: String) {
                        //跳转到店支付链接
                        LinkSkipActivityManager.skipActivity(this@WalletRechargeActivity, link)
                    }
                }
            )
            //底部支付view点击事件
            bottomPayCardView.setPayClickBlock {
                // Nothing happens when no amount is selected, so a tap before the data loads
                // creates no order.
                walletRechargeAmountAdapter?.getSelectedData()?.let {
                    // A custom item sends an empty package id with the amount typed in the dialog.
                    // A fixed item sends its id and preset amount, and the trace id and source
                    // from the intent go along unchanged.
                    supportPresenter.createWalletRechargeOrder(
                        this@WalletRechargeActivity,
                        if (it.isCustomType) {
                            //如果是自定义类型，则直接传空
                            ""
                        } else {
                            //非自定义的传id
                            it.id
                        },
                        getClientMetaData(),
                        it.amount,
                        rTraceId,
                        source
                    )
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // First load; the matching callbacks are showSkeletonScreen/hideSkeletonScreen and then
        // showRechargeView.
        supportPresenter.queryWalletRechargeInfo(selectId)
    }

    override fun showRechargeView(rechargeBean: WalletRechargeBean?) {
        // Stored before the null check, so a failed reload also clears the data from an earlier
        // success.
        this.rechargeBean = rechargeBean
        if (rechargeBean == null) {
            //如果请求失败，显示失败VIEW
            showServerErrorView()
        } else {
            //查询优惠券
            rechargeBean.getSelectedAmountData()?.let {
                // The coupon query for the preselected amount starts before the sections below are
                // filled.
                queryGiveAwayCoupons(it)
            }
            //正常显示数据，需要将topView的背景改为上半部分的渐变阴影
            initTopShadowBgDrawable(isShowError = false)
            //无需错误布局
            viewBinding.errorLayout.visibility = View.GONE
            //更新余额卡片区域
            updateBalanceView(rechargeBean)
            //更新金额类型区域
            updateAmountView(rechargeBean)
            //更新提示信息
            viewBinding.tvPackageDesc.text = rechargeBean.chargePackageDesc.getFTHtmlFormatValue()
            // VIEW_PAGE tells the shared pay bar it is placed on this page; the agreement link
            // comes from the response.
            viewBinding.bottomPayCardView.updateViewWithData(
                WalletRechargeBottomPayCardViewModel(
                    viewType = WalletRechargePopViewType.VIEW_PAGE,
                    agreementLink = rechargeBean.rechargeLink
                )
            )
        }
    }

    /**
     * An item with a non-blank id has its coupons queried through the presenter. An item without
     * one clears the coupon card instead and goes straight to updateAmountSelected, which does
     * nothing when the id is null.
     */
    private fun queryGiveAwayCoupons(amountData: WalletRechargeAmountData) {
        amountData.takeIf {
            it.id.isNotNullOrEmptyOrBlank()
        }?.let { realAmountData ->
            //如果充值ID不为空，说明可以查询优惠券金额
            supportPresenter.queryWalletRechargeCoupons(realAmountData.id, realAmountData.amount)
        } ?: run {
            updateCouponView(null)
            updateAmountSelected(amountData.id)
        }
    }

    override fun showServerErrorView() {
        //显示错误时，需要将topView设置纯色背景
        initTopShadowBgDrawable(isShowError = true)
        //显示错误布局
        viewBinding.errorLayout.apply {
            visibility = View.VISIBLE
            // Cleared first so repeated failures, for example several failed retries, do not stack
            // placeholder views.
            removeAllViews()
            addView(
                PlaceholderViewManager(
                    context,
                    PlaceholderBean(9).apply {
                        isShowBtn = true
                    },
                    object : PlaceholderClass() {
                        // Retry repeats the initial request with the same package id from the
                        // intent.
                        override fun onButtonClick(context: Context) {
                            super.onButtonClick(context)
                            //重新加载数据
                            supportPresenter.queryWalletRechargeInfo(selectId)
                        }
                    }
                ),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Each call binds a new skeleton over clContent and replaces the stored reference.
     */
    override fun showSkeletonScreen() {
        //显示骨架屏
        rechargeSkeletonScreen = Skeleton.bind(viewBinding.clContent)
            .load(R.layout.skeleton_wallet_recharge_view)
            .show()
    }

    override fun hideSkeletonScreen() {
        // Does nothing if no skeleton was ever shown.
        rechargeSkeletonScreen?.hide()
    }

    private fun updateBalanceView(rechargeBean: WalletRechargeBean) {
        viewBinding.balanceCardView.updateViewWithData(
            WalletRechargeBalanceCardViewModel(
                rechargeBean.walletName,
                rechargeBean.walletCardId,
                rechargeBean.unit,
                rechargeBean.amount,
                rechargeBean.maxCashbackText,
                rechargeBean.inStorePaymentLink,
                rechargeBean.inStorePaymentTitle
            )
        )
    }

    private fun updateAmountView(rechargeBean: WalletRechargeBean) {
        // When packages is null or empty, the title and grid are hidden. Otherwise the takeIf
        // check guarantees the non-null packages list used with !! below.
        rechargeBean.takeIf {
            !it.packages.isNullOrEmpty()
        }?.let {
            viewBinding.tvRechargeTitle.visibility = View.VISIBLE
            viewBinding.rvRechargeType.visibility = View.VISIBLE
            //更新充值金额提示标题
            viewBinding.tvRechargeTitle.text = it.packageTitle.getFTHtmlFormatValue()
            //更新具体充值金额
            walletRechargeAmountAdapter?.setNewData(it.packages!!)
        } ?: let {
            viewBinding.tvRechargeTitle.visibility = View.GONE
            viewBinding.rvRechargeType.visibility = View.GONE
        }
    }

    override fun updateCouponView(couponData: WalletChargeGiftInfo?) {
        viewBinding.couponCardView.apply {
            // The activity context is set again before every data update, so the card's dialogs
            // always have an activity to attach to.
            setDialogActivityContext(this@WalletRechargeActivity)
            updateViewWithData(couponData)
        }

    }

    override fun updateAmountSelected(amountId: String?) {
        // A null id is ignored and the adapter keeps its current selection.
        amountId?.let {
            walletRechargeAmountAdapter?.apply {
                setSelectedId(it)
            }
        }
    }

    /**
     * Gives the presenter an activity through the View contract.
     */
    override fun getFragmentActivity(): FragmentActivity {
        return this
    }

    private fun initOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onUserBack()
            }
        })
    }

    /**
     * Finishes with no result set, which both back paths share.
     */
    private fun onUserBack() {
        finish()
    }

    /**
     * 该值用来标识：充值成功后返回该页面时是否需要直接关闭页面
     * 如果为false，则刷新页面（不进行finish）
     */
    private fun shouldFinishAfterPaySuccess(): Boolean {
        // Returns true only when the source extra matches VALUE_SOURCE_DIAN_PING or the type of
        // one of the three listed source types; every other source, including a missing one,
        // reloads the page instead.
        if (source == VALUE_SOURCE_DIAN_PING) {
            return true
        }
        val scanFinishSourceList = listOf(
            WalletRechargeOrderSourceType.LIFE_HOME_WALLET,
            WalletRechargeOrderSourceType.LIFE_PERSONAL_CENTER,
            WalletRechargeOrderSourceType.LIFE_PAYMENT_QR_CODE
        )
        return scanFinishSourceList.any {
            source == it.type
        }
    }

    override fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?) {
        // Launched through paySuccessActivityLauncher so that the RESULT_OK from the success page
        // comes back to this screen. Price fields are null when data is null.
        WalletRechargePaySuccessActivity.startActivity(
            this@WalletRechargeActivity,
            paySuccessActivityLauncher,
            WalletRechargePaySuccessPageModel(
                data?.priceUnit,
                data?.price,
                orderSn
            )
        )
    }

    private fun getClientMetaData(): String {
        // The metadata string from the payment helper goes with every order the pay bar creates.
        return PaymentSDKManagerV2.getClientMetadata(this)
    }

    /**
     * The page is drawn full screen with a transparent status bar and a white window background.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    /**
     * 初始化顶部点缀背景的阴影效果
     * Android 10及以上额外指定各渐变色的位置
     */
    private fun initTopShadowBgDrawable(isShowError: Boolean) {
        // The error state uses a flat white background, and the normal state uses a four-color
        // vertical gradient.
        if (isShowError) {
            // 错误状态
            viewBinding.topShadowView.apply {
                backgroundColor = ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_FFFFFF)
            }
        } else {
            // 正常状态
            viewBinding.topShadowView.setBackground(
                shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    shape = GradientDrawable.RECTANGLE
                    // The two branches are split by API level because
                    // GradientDrawable.setColors(int[], float[]) exists only from API 29 (Q);
                    // below that, the same four colors are spread evenly.
                    val colors: IntArray
                    val positions: FloatArray?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        colors = intArrayOf(
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_E4FAFB),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_F1FCFD),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_E9F3FA),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_F4F4F4)
                        )
                        // The first color fills the top quarter, then it blends to the second at
                        // half height, the third at 80% and the last at the bottom edge.
                        positions = floatArrayOf(0.25f, 0.5f, 0.8f, 1f)
                    } else {
                        colors = intArrayOf(
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_E4FAFB),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_F1FCFD),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_E9F3FA),
                            ContextCompat.getColor(this@WalletRechargeActivity, R.color.common_color_F4F4F4)
                        )
                        positions = null
                    }
                    // Without positions, the stops fall at 0, 1/3, 2/3 and 1 of the height.
                    if (positions != null) {
                        this.setColors(colors, positions)
                    } else {
                        this.setColors(colors)
                    }
                }
            )
        }

    }

}
