/*
 * Shows a bottom-sheet dialog for buying a restaurant VIP membership. The VIP data and source come
 * in through the fragment arguments and are drawn into each section of the layout, and a
 * CreateVipOrderPresenter handles pre-ordering and order creation. Picking a coupon opens a
 * selection activity; its result starts a pre-order with the chosen coupon. Buy success and
 * failure arrive through the BuyVipDialogFragmentIView overrides, which notify the optional
 * OnBuyVipListener and, on success, close the dialog.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.view.MemberSelectCouponsActivity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.getRenewalDescCompat
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipRightsDoubleCardViewData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.PayBtnInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.TitleInfo
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipUseCouponData
import com.ca.jalvabex.customer.app.p_restaurant.vip.presenter.CreateVipOrderPresenter
import com.ca.jalvabex.customer.app.p_vip.ktx.getOrderVipSavedSlogan
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipRightsCardStyle
import com.ca.jalvabex.customer.databinding.DialogFragmentVipBuyLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.coupon.Coupon

class RestaurantBuyVipDialogFragment :
    KTXSupportBaseDialogFragment<DialogFragmentVipBuyLayoutBinding, CreateVipOrderPresenter>(),
    BuyVipDialogFragmentIView {
    /**
     * Held only in memory, not in the arguments, so a fragment recreated by the system has no
     * listener until setOnBuyVipListener is called again; every use of it is null-safe.
     */
    private var listener: OnBuyVipListener? = null

    /**
     * Backed by a delegate keyed by KEY_DATA, the same key showDialog puts in the arguments
     * bundle; it can be null, so every read goes through a safe call.
     */
    private var vipInfoData by IntentParcelableProperty<VipSimpleInfoData>(KEY_DATA)
    private var source by IntentStringProperty(KEY_SOURCE)

    override fun initDialogStyle() {
        super.initDialogStyle()
        // Must run before the dialog is created, so the no-title flag and bottom sheet style apply
        // to the window it builds.
        setStyle(STYLE_NO_TITLE, R.style.BottomFragmentDialog)
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        // The attributes object is changed in place and then assigned back, because assigning
        // window.attributes makes the window apply the new full-width, content-height size.
        val layoutParams = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = layoutParams
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // The window, decor view and status bar are all made transparent so only the rounded
            // background drawn on clContainer is seen, not a square default window frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogFragmentVipBuyLayoutBinding {
        return DialogFragmentVipBuyLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<CreateVipOrderPresenter> {
        return IPresenter.Factory {
            CreateVipOrderPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.run {
            // The order button builds its request from whatever vipInfoData and source hold at tap
            // time, so it reflects any data stored by updateVipInfoData.
            createOrderView.onNoDoubleClickListener {
                requestCreateVipOrder()
            }
            selectCouponView.onNoDoubleClickListener {
                startSelectVipCouponActivity()
            }

            clContainer.background = shapeDrawable {
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded by 20dp, matching a sheet
                // pinned to the bottom.
                setCornerRadii(
                    floatArrayOf(
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(0F),
                        dp2px(0F),
                        dp2px(0F),
                        dp2px(0F),
                    ),
                )
                setColor(getCompatColor(requireContext(), R.color.common_color_FFFFFF))
            }
            // Uses the same radii as clContainer so the gradient layer lines up with it, fading
            // from color_FDF4E4 at the top to white.
            vGradientBg.background = shapeDrawable {
                setCornerRadii(
                    floatArrayOf(
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(20F),
                        dp2px(0F),
                        dp2px(0F),
                        dp2px(0F),
                        dp2px(0F),
                    ),
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    getCompatColor(requireContext(), R.color.color_FDF4E4),
                    getCompatColor(requireContext(), R.color.common_color_FFFFFF),
                )
                shape = GradientDrawable.RECTANGLE
            }
            tvVipRuleDesc.run {
                // The plain instruction text is followed by the rule text, which alone is colored
                // A7652B.
                text = SpannedString(
                    buildSpannedString {
                        append(
                            getString(R.string.vip_buy_instruction_desc),
                        )
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_A7652B,
                                ),
                            ),
                        ) {
                            append(getString(R.string.vip_buy_instruction_rule))
                        }
                    },
                )
                onNoDoubleClickListener {
                    // Navigation only happens for a non-blank URL; initVipRuleInstruction also
                    // hides this view when the URL is blank.
                    if (vipInfoData?.ruleDescriptionUrl.isNotNullOrEmptyOrBlank()) {
                        LinkSkipActivityManager.getInstance().skipActivity(
                            activity,
                            vipInfoData?.ruleDescriptionUrl,
                        )
                    }
                }
            }
        }
    }

    /**
     * 跳转选择使用vip优惠券页面
     */
    @Suppress("DEPRECATION")
    private fun startSelectVipCouponActivity() {
        // The coupon page is keyed by the primeType of the first price entry; if any link in the
        // chain is null or the price list is empty, nothing is launched and the tap does nothing.
        vipInfoData?.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType?.let {
            MemberSelectCouponsActivity.startActivityForResult(
                selectVipCouponActivityLauncher,
                context,
                it,
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Views are filled only when the arguments carried data; with none, the layout stays in
        // its inflated state.
        vipInfoData?.let { updateAllViews(it) }
    }

    override fun updateVipInfoData(data: VipSimpleInfoData) {
        // Only stores the new data; the views do not change until updateAllViews is called with
        // it.
        this.vipInfoData = data
    }

    override fun updateAllViews(data: VipSimpleInfoData) {
        // 节省金额提示
        initVipSavedSlogan(data.titleInfo)
        // 双卡片样式
        initRightsCardView(data.privilegeCards)
        // 自动续费说明
        val vipSubscribeDesc = data.vipConfigPriceInfo?.getRenewalDescCompat(requireContext())
        // Null when there is no vipConfigPriceInfo or getRenewalDescCompat returns null, which
        // hides the renewal text.
        initVipSubscribeDesc(vipSubscribeDesc)
        // 可用/已选优惠券区域
        initSelectCouponView(data.useCouponInfo)
        // 购买文案
        initBuyVipBtn(data.payButtonInfo)
        // 说明链接
        initVipRuleInstruction(data.ruleDescriptionUrl)
    }

    /**
     * 说明链接
     */
    private fun initVipRuleInstruction(ruleDescriptionUrl: String?) {
        viewBinding.run {
            tvVipRuleDesc.isVisible =
                ruleDescriptionUrl.isNotNullOrEmptyOrBlank()
        }
    }

    /**
     * 购买文案
     */
    private fun initBuyVipBtn(payButtonInfo: PayBtnInfoData?) {
        viewBinding.createOrderView.updateViewWithData(payButtonInfo)
    }

    /**
     * 可用/已选优惠券区域
     */
    private fun initSelectCouponView(useCouponInfo: VipUseCouponData?) {
        viewBinding.selectCouponView.updateViewWithData(useCouponInfo)
    }

    /**
     * 自动续费说明
     */
    private fun initVipSubscribeDesc(vipSubscribeDesc: SpannedString?) {
        viewBinding.tvVipRenewalInstructions.run {
            if (vipSubscribeDesc != null) {
                isVisible = true
                text = vipSubscribeDesc
            } else {
                isVisible = false
            }
        }
    }

    /**
     * 双卡片样式
     */
    private fun initRightsCardView(privilegeCards: List<VipCardInfoData>?) {
        viewBinding.vipRightsDoubleCardView.updateViewWithData(
            VipRightsDoubleCardViewData(
                privilegeCards,
                VipRightsCardStyle.DARK,
            ),
        )
    }

    /**
     * 节省金额提示
     */
    private fun initVipSavedSlogan(titleInfo: TitleInfo?) {
        viewBinding.run {
            // The slogan needs a non-blank discount amount; the money code is joined directly in
            // front, so code "$" and amount "12" give "$12" for the template.
            if (titleInfo != null && titleInfo.totalDiscountAmount.isNotNullOrEmptyOrBlank()) {
                tvVipTitle.isVisible = true
                tvVipTitle.text = getOrderVipSavedSlogan(
                    requireContext(),
                    titleInfo.compatMoneyCode + titleInfo.totalDiscountAmount,
                    R.mipmap.ic_vip_logo_golden,
                    R.color.common_color_FF3458,
                    templateStr = R.string.vip_buy_slogan_had_saved,
                )
            } else {
                tvVipTitle.isVisible = false
            }
        }
    }

    // 用选中的vip优惠券请求预下单
    private fun requestVipPreOrder(selectedCoupon: Coupon?) {
        // The coupon may be null when the selection result carried no data, and the pre-order is
        // still requested.
        supportPresenter.requestPreOrder(vipInfoData, source, selectedCoupon)
    }

    // 创建vip订单
    private fun requestCreateVipOrder() {
        val request = supportPresenter.getCreateOrderRequest(vipInfoData, source)
        supportPresenter.createVipOrder(request)
    }

    override fun onBuyVipSuccess() {
        listener?.onBuyVipSuccess()
        // Dismissing with state loss allowed keeps a success callback that arrives after the state
        // is saved from throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; registering it later, such as inside the click handler, would
     * throw.
     */
    private val selectVipCouponActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            // Only result code 16400 counts as a selection; cancel and any other code are ignored
            // and no pre-order is sent.
            if (resultCode == 16400) {
                var selectCoupon: Coupon? = null
                if (data != null) {
                    selectCoupon =
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra(
                                "KEY_SELECT_COUPONS_SELECTED",
                                Coupon::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra(
                                "KEY_SELECT_COUPONS_SELECTED",
                            )
                        } as Coupon?
                }
                requestVipPreOrder(selectCoupon)
            }
        }

    override fun onBuyVipFailed(code: Int?, msg: String?) {
        // Only code 70130 is acted on, by showing the message in a prompt whose button asks the
        // listener to close; a null code or any other code produces no UI here.
        when (code) {
            70130 ->
                showRepeatCreateOrderTipDialog(msg) {
                    listener?.onCloseCouponDialog()
                }
        }
    }

    private fun showRepeatCreateOrderTipDialog(
        message: String?,
        okClick: () -> Unit,
    ) {
        // With a null or empty message no prompt is shown, so okClick never runs and the listener
        // is not told.
        if (message.isNullOrEmpty()) return

        // When the fragment is detached, activity is null and nothing is shown.
        activity?.let { activity ->
            val dialog = PromptDialog.Builder()
                .setTitle(activity.getString(R.string.dialogTitle_privacyPolicy))
                .singleButton()
                .setContent(message)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(
                    activity.getString(R.string.dialogBtn_iGotIt),
                ) { _, basePopupView ->
                    basePopupView.dismiss()
                    // The prompt is dismissed first, then the caller's action runs.
                    okClick()
                }
                .build(activity)
            dialog.showDialog()
        }
    }

    override fun getFragmentActivity(): FragmentActivity? {
        // Null once the fragment is detached from its activity.
        return activity
    }

    fun setOnBuyVipListener(listener: OnBuyVipListener) {
        this.listener = listener
    }

    companion object {

        /**
         * KEY_DATA and KEY_SOURCE are shared by the arguments bundle in showDialog and the
         * property delegates, so changing one side alone breaks reading the data back.
         */
        private const val KEY_DATA = "data"
        private const val KEY_SOURCE = "source"
        private const val FRAGMENT_TAG = "vip_buy_fragment"

        fun showDialog(
            fragmentManager: FragmentManager,
            vipInfoData: VipSimpleInfoData,
            source: String,
        ): RestaurantBuyVipDialogFragment {
            val bundle =
                bundleOf(
                    KEY_DATA to vipInfoData,
                    KEY_SOURCE to source,
                )
            // Instantiating through the manager's fragmentFactory lets a custom factory supply the
            // fragment; the arguments are set before it is shown so initData can read them.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantBuyVipDialogFragment::class.java.name,
            ).apply {
                arguments = bundle
            } as RestaurantBuyVipDialogFragment
            fragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            // The instance is returned so the caller can attach a listener with
            // setOnBuyVipListener.
            return fragment
        }
    }
}
