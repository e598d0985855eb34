/*
 * Shows a bottom-sheet dialog for buying a VIP membership for a restaurant order and reports a
 * completed purchase back to the screen that opened it. showDialog puts the offer data, source,
 * restaurant id and shipping type into the arguments and registers a result listener. initData
 * then renders that data through onLoadSuccess into the title, benefit cards, renewal text, coupon
 * row, pay button and pay-method card. Clicks on the pay button or the pay-method card go to the
 * presenter, which receives a create-order request built from the current data. The processing and
 * complete callbacks lock and unlock the dialog around each attempt. finishPage posts the result
 * that fires the caller's success callback, and a picked coupon is passed back to the presenter
 * for a new pre-order request.
 */
package com.ca.jalvabex.android.vip.restaurant.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipDialogFragmentBuyLayoutBinding
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.visible
import ca.jalvabex.common.ui.VerticalCenterSpan
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build
import com.ca.jalvabex.android.vip.restaurant.BuyVipDialogFragmentContact
import com.ca.jalvabex.android.vip.restaurant.presenter.CreateVipOrderPresenter
import com.ca.jalvabex.android.vip.restaurant.view.widget.PayMethodCardData
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.PayBtnInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.TitleInfo
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipUseCouponData
import com.ca.jalvabex.spi.ServiceRegistry
import kotlin.collections.firstOrNull
import kotlin.collections.toList
import kotlin.text.indexOf

class RestaurantBuyVipDialogFragment :
    KTXSupportBottomDialogFragment<VipDialogFragmentBuyLayoutBinding, CreateVipOrderPresenter>(),
    BuyVipDialogFragmentContact.View {

    companion object {
        /**
         * PARAMS_KEY_BUY_VIP serves as the fragment result request key and as the key of the
         * boolean inside that result. The other constants are argument keys that the delegated
         * properties below read back.
         */
        private const val PARAMS_KEY_BUY_VIP = "buy_vip"

        private const val PARAMS_VIP_DATA = "data"

        private const val PARAMS_VIP_SOURCE = "source"

        private const val PARAMS_RESTAURANT_ID = "restaurant_id"

        private const val PARAMS_SHIPPING_TYPE = "shipping_type"

        fun showDialog(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            vipInfoData: VipSimpleInfoData,
            source: String,
            restaurantId: String,
            shippingType: String,
            success: () -> Unit,
        ): RestaurantBuyVipDialogFragment {
            // The listener fires when finishPage posts a result under the same key on this
            // manager, and only while owner is at least STARTED. Calling showDialog again with
            // this key replaces any earlier listener, so only the latest success lambda runs.
            fragmentManager.setFragmentResultListener(
                PARAMS_KEY_BUY_VIP,
                owner,
                FragmentResultListener { _, _ ->
                    success.invoke()
                }
            )
            val bundle = bundleOf(
                PARAMS_VIP_DATA to vipInfoData,
                PARAMS_VIP_SOURCE to source,
                PARAMS_RESTAURANT_ID to restaurantId,
                PARAMS_SHIPPING_TYPE to shippingType
            )
            // The fragment is created through the manager's FragmentFactory instead of a
            // constructor. Its arguments are attached before it is shown, so the delegated
            // properties can already read them when initData runs.
            val dialogFragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantBuyVipDialogFragment::class.java.name
            )
            dialogFragment.arguments = bundle
            (dialogFragment as RestaurantBuyVipDialogFragment).showAllowingStateLoss(
                fragmentManager,
                "vip_buy_fragment"
            )
            return dialogFragment
        }
    }


    /**
     * These four properties are read through delegates keyed by the same constants that showDialog
     * writes into the arguments bundle.
     */
    private var vipInfoData: VipSimpleInfoData? by IntentParcelableProperty(PARAMS_VIP_DATA)
    private var source: String? by IntentStringProperty(PARAMS_VIP_SOURCE)
    private var restaurantId: String? by IntentStringProperty(PARAMS_RESTAURANT_ID)
    private var shippingType: String? by IntentStringProperty(PARAMS_SHIPPING_TYPE)

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogStyle)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VipDialogFragmentBuyLayoutBinding {
        return VipDialogFragmentBuyLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter is built with the host activity, so requireActivity throws if the factory runs
     * while the fragment is detached.
     */
    override fun createFactory(): IPresenter.Factory<CreateVipOrderPresenter> {
        return IPresenter.Factory {
            CreateVipOrderPresenter(requireActivity())
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The order request is rebuilt on every click, so it reflects the currently selected price
        // and coupon. The three callbacks put the dialog into the processing state, restore it,
        // and close it with a success result.
        viewBinding.createOrderView.onNoDoubleClickListener {
            supportPresenter.doPay(
                context = requireContext(),
                payMethodData = viewBinding.payMethodCardView.viewData?.payMethod,
                orderRequest = buildCreateOrderRequest(),
                beforePayAction = {
                    displayOrderCreateProcessing()
                },
                complete = {
                    displayOrderCreateComplete()
                },
                success = {
                    finishPage()
                }
            )
        }
        viewBinding.selectCouponView.onNoDoubleClickListener {
            // Only the first registered FeatureMainProvider is used. If none is registered, the
            // click does nothing. The prime type passed is taken from the first price entry, not
            // from the selected one, and the chosen coupon comes back through
            // selectVipCouponActivityLauncher.
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
                ?.startMemberSelectCouponsActivity(
                    selectVipCouponActivityLauncher,
                    requireContext(),
                    vipInfoData?.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType
                )
        }
        viewBinding.clContainer.background = shapeDrawable {
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded by 20dp.
            cornerRadii = floatArrayOf(
                dp2px(20f),
                dp2px(20f),
                dp2px(20f),
                dp2px(20f),
                dp2px(0f),
                dp2px(0f),
                dp2px(0f),
                dp2px(0f)
            )
            setColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
        }

        viewBinding.tvVipRuleDesc.apply {
            val ruleDesc = SpannableStringBuilder()
            ruleDesc.append(getString(R.string.vip_buy_instruction_desc))
            // Arguments are evaluated left to right, so the span start is read before the run
            // block appends the rule text, and the end is read after it. With a 10-character
            // description and a 6-character rule, the colour covers 10 to 16, which is the rule
            // text only.
            ruleDesc.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.common_color_A7652B
                    )
                ),
                ruleDesc.length,
                kotlin.run {
                    ruleDesc.append(getString(R.string.vip_buy_instruction_rule))
                    ruleDesc.length
                },
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = SpannedString(ruleDesc)
            onNoDoubleClickListener {
                // A null ruleDescriptionUrl is passed on as an empty string.
                // updateVipRuleInstruction hides this view when the URL is null or blank, so the
                // click is normally unreachable in that case.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
                    ?.startLinkSkip(
                        context = requireContext(),
                        h5Url = vipInfoData?.ruleDescriptionUrl ?: ""
                    )
            }
        }

        // The pay-method card triggers the same callbacks through startPostPayOrder instead of
        // doPay, so both order paths lock and unlock the dialog the same way.
        viewBinding.payMethodCardView.setPayMethodClickBlock {
            supportPresenter.startPostPayOrder(
                orderRequest = buildCreateOrderRequest(),
                beforePayAction = {
                    displayOrderCreateProcessing()
                },
                complete = {
                    displayOrderCreateComplete()
                },
                success = {
                    finishPage()
                }
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When the arguments carry no offer data, nothing is rendered and every view keeps its
        // layout defaults.
        vipInfoData?.run {
            onLoadSuccess(this)
        }
    }

    override fun onLoadSuccess(data: VipSimpleInfoData) {
        // The data is stored before the update calls because the pay-method card below reads
        // vipInfoData, and both request builders read it later as well.
        vipInfoData = data
        //标题
        updateVipSavedSlogan(data.vipUser, data.titleInfo, data.couponDiscount)
        updateRightsCardView(data.privilegeCards)
        updateVipSubscribeDesc(data.vipConfigPriceInfo?.getRenewalDescCompat(requireContext()))
        updateSelectCouponView(useCouponInfoData = data.useCouponInfo)
        updateBuyVipBtn(payButtonInfo = data.payButtonInfo)
        updateVipRuleInstruction(data.ruleDescriptionUrl)
        viewBinding.payMethodCardView.updateViewWithData(
            PayMethodCardData(
                vipInfoData?.payMethodData
            )
        )
    }

    /**
     * 同意开通vip协议
     */
    private fun updateVipRuleInstruction(ruleDescriptionUrl: String?) {
        viewBinding.tvVipRuleDesc.gone(!ruleDescriptionUrl.isNotNullOrEmptyOrBlank())
    }

    /**
     * 立即开通，马上付款
     */
    private fun updateBuyVipBtn(payButtonInfo: PayBtnInfoData?) {
        viewBinding.createOrderView.updateViewWithData(payButtonInfo)
    }

    /**
     * 选择优惠券
     */
    private fun updateSelectCouponView(useCouponInfoData: VipUseCouponData?) {
        viewBinding.selectCouponView.updateViewWithData(useCouponInfoData)
    }

    /**
     * 正在创建订单
     */
    private fun displayOrderCreateProcessing() {
        // During order creation the dialog cannot be dismissed by touch or back, and the coupon,
        // rule and pay-method views stop taking clicks. displayOrderCreateComplete undoes each of
        // these steps.
        viewBinding.createOrderView.displayLoadingState()
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        viewBinding.selectCouponView.isClickable = false
        viewBinding.tvVipRuleDesc.isClickable = false
        viewBinding.payMethodCardView.setPayMethodClickable(false)
    }

    /**
     * 创建订单完成
     */
    private fun displayOrderCreateComplete() {
        viewBinding.createOrderView.displayPriceState()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        viewBinding.selectCouponView.isClickable = true
        viewBinding.tvVipRuleDesc.isClickable = true
        viewBinding.payMethodCardView.setPayMethodClickable(true)
    }

    /**
     * 续费说明
     */
    private fun updateVipSubscribeDesc(subscribeDesc: SpannedString?) {
        viewBinding.tvVipRenewalInstructions.apply {
            text = subscribeDesc
            // The view is hidden when the description is null or has zero length, and the text is
            // set first in either case.
            gone(subscribeDesc.isNullOrEmpty())
        }
    }

    /**
     * vip权益列表
     */
    private fun updateRightsCardView(privilegeCards: MutableList<VipCardInfoData>?) {
        viewBinding.vipRightsDoubleCardView.updateViewWithData(privilegeCards)
    }

    /**
     * 更新标题内容
     */
    private fun updateVipSavedSlogan(
        vipUser: Boolean?,
        titleInfo: TitleInfo?,
        couponDiscount: String?,
    ) {
        // The branches are checked in order, so a VIP user always gets the keep-savings title even
        // when a coupon discount or total discount is present. The !! in the later branches rely
        // on their guard having just passed for that value.
        when {
            //vip用户:继续省钱
            vipUser == true -> {
                viewBinding.tvVipTitle.visible()
                viewBinding.tvVipTitle.text = getString(R.string.vip_restaurant_buy_dialog_keep_savings)
            }
            //有功能券折扣：优惠券开vip，省xxx
            couponDiscount.isNotNullOrEmptyOrBlank() -> {
                viewBinding.tvVipTitle.visible()
                viewBinding.tvVipTitle.text = getCouponDiscountTitle(couponDiscount = couponDiscount!!)
            }
            //加入VIP，立减xxx
            titleInfo?.totalDiscountAmount.isNotNullOrEmptyOrBlank() -> {
                viewBinding.tvVipTitle.visible()
                viewBinding.tvVipTitle.text = getTitleText(titleInfo!!)
            }
            else -> {
                viewBinding.tvVipTitle.gone()
            }
        }
    }

    /**
     * 加入VIP，立减$8.99
     */
    private fun getTitleText(titleInfo: TitleInfo): CharSequence {
        // The currency prefix is the title's money code, or the app-wide price unit when that is
        // null. For example, "$" plus "8.99" gives "$8.99".
        val contentText =
            (titleInfo.moneyCode
                ?: ApplicationMemory.instance.priceUnit) + titleInfo.totalDiscountAmount
        return getString(
            R.string.vip_restaurant_buy_dialog_title,
            getString(R.string.ui_icon_font_vip),
            contentText,
        ).let {
            SpannableStringBuilder(it)
        }.apply {
            // The first case-sensitive match of contentText in the formatted string marks the
            // price, which is then enlarged to 20dp and coloured. This assumes the string resource
            // inserts contentText verbatim.
            val priceIndex = indexOf(contentText, 0, false)
            val end = priceIndex + contentText.length
            setSpan(
                AbsoluteSizeSpan(dp2px(20)),
                priceIndex,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val contentColor =
                ContextCompat.getColor(requireContext(), R.color.common_color_FF3458)
            setSpan(
                ForegroundColorSpan(contentColor),
                priceIndex,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // iconIndex is computed the same way as priceIndex, so the first VerticalCenterSpan
            // covers everything before the price, icon glyph included. For example, in a
            // 12-character title whose 5-character price starts at 7, that span covers 0 to 7, the
            // price covers 7 to 12, and no trailing span is added because the length is not above
            // 12.
            val iconIndex = indexOf(contentText, 0, false)
            setSpan(
                VerticalCenterSpan(iconSize = dp2px(13).toFloat(), iconMarginEnd = dp2px(1).toFloat()),
                0,
                iconIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            if (length > iconIndex + contentText.length) {
                setSpan(
                    VerticalCenterSpan(
                        iconSize = dp2px(13).toFloat(),
                        iconMarginEnd = dp2px(1).toFloat(),
                    ),
                    iconIndex + contentText.length,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * The result is the join text, a space, an 11dp VIP icon-font glyph, a space, and the discount
     * string passed through getFTHtmlFormatValue. It is copied into an immutable SpannedString.
     */
    private fun getCouponDiscountTitle(couponDiscount: String): CharSequence {
        val result = SpannableStringBuilder()
        result.append(getString(R.string.vip_restaurant_buy_dialog_join))
        result.append(" ")
        result.append(
            IconFonts.VIP.build(
                size = 11,
                sizeInDp = true,
            )
        )
        result.append(" ")
        result.append(couponDiscount.getFTHtmlFormatValue())
        return result.let {
            SpannedString(it)
        }
    }

    /**
     * The selected price is the first entry whose isSelected is true, or null if there is none.
     * When notUseDiscount is true, the card type, coupon id and card id are sent as null while the
     * flag is sent as true. Missing coupon info sends false and nulls.
     */
    override fun buildOrderRequest(): VipInfoRequest {
        return VipInfoRequest.buildQueryRequest {
            val selectedPrime = vipInfoData?.vipConfigPriceInfo
                ?.run {
                    vipConfigPrices?.find {
                        it.isSelected == true
                    }
                }
            setPrimeType(selectedPrime?.primeType)
            setSource(source)
            val useCouponInfo = vipInfoData?.useCouponInfo
            val noUseDiscount = useCouponInfo?.notUseDiscount ?: false
            setCardType(if (noUseDiscount) null else useCouponInfo?.cardType)
            setCouponId(if (noUseDiscount) null else useCouponInfo?.couponId)
            setCardId(if (noUseDiscount) null else useCouponInfo?.cardId)
            setNotUseDiscount(noUseDiscount)
            setClientPaymentContextParameter(FTPaymentSDK.paymentConfig.getNormalClientMetadata(requireContext()))
        }
    }

    /**
     * This mirrors buildOrderRequest but builds a create request and also sends the selected
     * entry's primePrice. The client payment metadata is read from the payment SDK config with the
     * current context on every call.
     */
    override fun buildCreateOrderRequest(): VipInfoRequest {
        return VipInfoRequest.buildCreateRequest {
            val selectedPrime = vipInfoData?.vipConfigPriceInfo
                ?.run {
                    vipConfigPrices?.find {
                        it.isSelected == true
                    }
                }
            setPrimeType(selectedPrime?.primeType)
            setPrimePrice(selectedPrime?.primePrice)
            setSource(source)
            setClientPaymentContextParameter(FTPaymentSDK.paymentConfig.getNormalClientMetadata(requireContext()))
            val useCouponInfo = vipInfoData?.useCouponInfo
            val noUseDiscount = useCouponInfo?.notUseDiscount ?: false
            setCardType(if (noUseDiscount) null else useCouponInfo?.cardType)
            setCouponId(if (noUseDiscount) null else useCouponInfo?.couponId)
            setCardId(if (noUseDiscount) null else useCouponInfo?.cardId)
            setNotUseDiscount(noUseDiscount)
        }
    }

    override fun onBuyVipSuccess() {
        // The button handler dismisses the alert and then calls finishPage, so the caller's
        // success callback runs after the user acknowledges the message.
        showSingleButtonDialog(
            "您已开通饭团VIP!",
            requireContext(),
            "开通成功",
            false,
            false,
            resources.getString(R.string.common_char_sequence_got_it),
        ) { _, dialog ->
            dialog?.dismiss()
            finishPage()
        }
    }

    private fun finishPage() {
        // The result is posted on parentFragmentManager, the manager that showDialog used to show
        // this dialog, so the listener registered there receives it. dismissAllowingStateLoss
        // still closes the dialog even after the host has saved its state.
        parentFragmentManager.setFragmentResult(
            PARAMS_KEY_BUY_VIP,
            bundleOf(
                PARAMS_KEY_BUY_VIP to true
            )
        )
        this@RestaurantBuyVipDialogFragment.dismissAllowingStateLoss()
    }

    /**
     * Registration happens in a property initializer, so it runs during construction, before the
     * fragment reaches the lifecycle point after which registering is no longer allowed.
     */
    private val selectVipCouponActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // From API 33 the typed getParcelableExtra overload is used, and older versions fall
            // back to the deprecated one. Both return null when the data or the extra is missing.
            val coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra(
                    "KEY_SELECT_COUPONS_SELECTED",
                    Coupon::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<Coupon>("KEY_SELECT_COUPONS_SELECTED")
            }
            // The coupon may be null here and is still passed on. Results that are not RESULT_OK
            // never reach this call.
            supportPresenter.requestVipPreOrder(
                SelectedCouponPreOrder(coupon, this)
            )
        }

}
