/*
 * Shows a bottom sheet for buying a membership package and keeps the opening screen in step with
 * it. showDialog registers three fragment result listeners, then shows the dialog with the pay
 * bean, page source, rule-check flag and chosen package in its arguments. The dialog draws title,
 * rules, pay button, package list, coupon card and pay method from that bean. Picking a package or
 * a coupon asks MemberDetailPresenter to reload pay info, and each reload lands in
 * loadBottomPayViewResult. That method replaces the bean, redraws every view and posts the bean
 * back as a fragment result. Either pay path runs only while the rule check view reports checked.
 */
package com.ca.jalvabex.android.vip.detail

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import com.ca.jalvabex.customer.databinding.VipMemberDetailPayDialogFragmentLayoutBinding as MemberDetailPayDialogFragmentLayoutBinding
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.android.vip.detail.presenter.MemberDetailPresenter
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckView
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckViewModel
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberDetailPayButtonInfo
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.MemberUseCouponInfoBean
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.model.vip.PrimePackage
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * Bottom dialog bound to the pay layout and driven by MemberDetailPresenter. It also acts as the
 * presenter's MemberDetailContact.View, which delivers reloaded pay info through
 * loadBottomPayViewResult.
 */
class MemberDetailPayDialogFragment :
    KTXSupportBottomDialogFragment<MemberDetailPayDialogFragmentLayoutBinding, MemberDetailPresenter>(),
    MemberDetailContact.View {

    /**
     * Backed by the argument under MEMBER_PAY_BEAN, which showDialog fills. It is null when that
     * argument is missing, and initData then closes the dialog. loadBottomPayViewResult assigns
     * the latest reloaded bean here.
     */
    private var mPayInfo: MembershipPayInfoBean? by IntentParcelableProperty(MEMBER_PAY_BEAN)
    /**
     * Backed by the KEY_RULES_CHECKED argument. Null means the caller passed none, and
     * updateRuleCheckView treats that as unchecked.
     */
    private var rulesChecked: Boolean? by IntentBooleanProperty(KEY_RULES_CHECKED)
    /**
     * Read again on every access. A null, empty or blank argument falls back to "VIP_CENTER", so
     * showDialog(source = null) still sends "VIP_CENTER" with every request.
     */
    private val source: String
        get() = arguments?.getString(MEMBER_PAGE_SOURCE)?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ?: "VIP_CENTER"
    /**
     * Derived from the current mPayInfo on every read, so it follows each reload. It is the first
     * non-null price entry whose isSelected is exactly true. It is null when there is no bean, no
     * price list or no selected entry.
     */
    private val primeType: String?
        get() = mPayInfo?.memberPayInfo?.vipConfigPrices
            ?.filterNotNull()
            ?.firstOrNull { it.isSelected == true }
            ?.primeType

    /**
     * Forwards to the default body declared in MemberDetailContact.View, naming that supertype
     * explicitly.
     */
    override fun getMemberDetailDataFail(msg: String?) {
        super<MemberDetailContact.View>.getMemberDetailDataFail(msg)
    }

    /**
     * Forwards to MemberDetailContact.View's default body in the same way as the failure callback
     * above.
     */
    override fun getMemberDetailDataSuccess(memberDetailBean: MemberDetailEntityV2) {
        super<MemberDetailContact.View>.getMemberDetailDataSuccess(memberDetailBean)
    }

    /**
     * The three request keys are shared by the listeners in showDialog and the setFragmentResult
     * calls at the end of the class. The other keys name the dialog's arguments and its fragment
     * tag.
     */
    companion object {
        private const val REQUEST_KEY_SYNC_PAY_INFO = "request_sync_pay_info"
        private const val REQUEST_KEY_SYNC_RULES_CHECK = "request_sync_rules_check"
        private const val REQUEST_KEY_SUBSCRIBE_SUCCESS = "request_key_subscribe_success"
        private const val FRAGMENT_TAG = "member_pay_fragment"
        private const val MEMBER_PAY_BEAN = "memberPayInfo"
        private const val MEMBER_PAGE_SOURCE = "memberPageSource"
        private const val KEY_RULES_CHECKED = "rules_checked"
        private const val KEY_PRIME_PACKAGE = "key_prime_package"

        /**
         * Listeners are registered on the same FragmentManager before the dialog is shown, so no
         * result is posted before a listener exists. A later call replaces the listeners for these
         * keys, because the FragmentManager keeps one listener per key. They stay tied to
         * lifecycleOwner's lifecycle. The dialog is returned so the caller can keep a reference to
         * it.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            source: String?,
            memberPayInfo: MembershipPayInfoBean,
            selectedPackage: PrimePackage?,
            ruleChecked: Boolean?,
            syncVipPayInfoBlock: ((MembershipPayInfoBean?) -> Unit)? = null,
            syncRulesCheckedBlock: ((Boolean) -> Unit)? = null,
            subscribeSuccessBlock: () -> Unit = {}
        ): MemberDetailPayDialogFragment {
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY_SYNC_PAY_INFO,
                lifecycleOwner
            ) { requestKey, result ->
                if (requestKey == REQUEST_KEY_SYNC_PAY_INFO) {
                    // From Android 13 the typed getParcelable overload is used. Older releases
                    // fall back to the untyped call, which is cast through the declared type.
                    val bean: MembershipPayInfoBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable(
                            REQUEST_KEY_SYNC_PAY_INFO,
                            MembershipPayInfoBean::class.java
                        )
                    } else {
                        result.getParcelable(REQUEST_KEY_SYNC_PAY_INFO)
                    }
                    // bean is null when the result bundle has no parcelable under the key. The
                    // block, if given, still runs with null.
                    syncVipPayInfoBlock?.invoke(bean)
                }
            }
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY_SYNC_RULES_CHECK,
                lifecycleOwner
            ) { requestKey, result ->
                if (requestKey == REQUEST_KEY_SYNC_RULES_CHECK) {
                    // Bundle.getBoolean returns false when the key is absent.
                    val bean = result.getBoolean(REQUEST_KEY_SYNC_RULES_CHECK)
                    syncRulesCheckedBlock?.invoke(bean)
                }
            }
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY_SUBSCRIBE_SUCCESS,
                lifecycleOwner
            ) { requestKey, _ ->
                if (requestKey == REQUEST_KEY_SUBSCRIBE_SUCCESS) {
                    // The bundle carries nothing; reaching this listener is itself the signal that
                    // a subscription finished.
                    subscribeSuccessBlock.invoke()
                }
            }
            // bundleOf keeps null values, so a null ruleChecked reads back as null through
            // rulesChecked and a null selectedPackage skips the delayed reload.
            val bundle = bundleOf(
                MEMBER_PAY_BEAN to memberPayInfo,
                MEMBER_PAGE_SOURCE to source,
                KEY_RULES_CHECKED to ruleChecked,
                KEY_PRIME_PACKAGE to selectedPackage
            )
            // Going through the manager's fragmentFactory lets a custom factory take part. The
            // factory receives the system class loader along with the class name.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                MemberDetailPayDialogFragment::class.java.name
            ) as MemberDetailPayDialogFragment
            fragment.arguments = bundle
            fragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            return fragment
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. Results other than RESULT_OK are ignored. An OK
     * result without a coupon extra still reloads, with null coupon and card fields. The reload
     * keeps the currently selected primeType.
     */
    private val mSelectCouponLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK) {
                val coupon: Coupon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra(
                        "KEY_SELECT_COUPONS_SELECTED",
                        Coupon::class.java
                    )
                } else {
                    data?.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED")
                }
                supportPresenter.singleLoadVipPayInfo {
                    primeType = this@MemberDetailPayDialogFragment.primeType
                    couponId = coupon?.couponId
                    cardId = coupon?.cardID
                    cardType = coupon?.cardType
                    source = this@MemberDetailPayDialogFragment.source
                    clientPaymentContextParameter =
                        FTPaymentSDK.getPaymentConfig()
                            .getNormalClientMetadata(requireContext())
                }
            }
        }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MemberDetailPayDialogFragmentLayoutBinding {
        return MemberDetailPayDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MemberDetailPresenter> {
        // Passes the hosting activity into the presenter, so the factory must only run while the
        // fragment is attached.
        return IPresenter.Factory { MemberDetailPresenter(requireActivity()) }
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        viewBinding.rlExpand.onNoDoubleClickListener {
            finishDialogFragment()
        }
        // Creates an order through startPostPayOrder using the coupon and card from the current
        // bean. The loading dialog is opened in onStart and closed in onComplete. On success the
        // caller is notified before the dialog closes, and the extra dismiss there is harmless if
        // onComplete already ran.
        viewBinding.payMethodCard.setPayMethodClickBlock {
            // With the rules unchecked nothing is sent from here; the rule view itself decides
            // what the user sees.
            if (viewBinding.ruleCheckView.checkRuleViewStatus()) {
                mPayInfo?.memberPayInfo?.apply {
                    supportPresenter.startPostPayOrder(
                        VipInfoRequest.buildCreateRequest(
                            block = {
                                this.source = this@MemberDetailPayDialogFragment.source
                                primeType = this@MemberDetailPayDialogFragment.primeType
                                couponId = useCouponInfo?.couponId
                                cardId = useCouponInfo?.cardId
                                cardType = useCouponInfo?.cardType
                                clientPaymentContextParameter =
                                    FTPaymentSDK.getPaymentConfig()
                                        .getNormalClientMetadata(requireContext())
                            }
                        ),
                        onStart = {
                            showLoadingDialog()
                        },
                        onComplete = {
                            dismissLoadingDialog()
                        },
                        success = {
                            syncSubscribeState()
                            dismissLoadingDialog()
                            finishDialogFragment()
                        }
                    )
                }
            }
        }
        // Takes the first FeatureMainProvider found through ServiceRegistry; if none is registered
        // the tap does nothing. A null primeType is sent as "". The picked coupon comes back
        // through mSelectCouponLauncher.
        viewBinding.couponSelectCard.setCouponSelectBlock {
            val provider =
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().firstOrNull()
            provider?.startMemberSelectCouponsActivity(
                mSelectCouponLauncher,
                requireContext(),
                primeType.orEmpty()
            )
        }
        // A tap reloads pay info for the tapped package. The coupon, card and notUseDiscount
        // values come from the current bean, with notUseDiscount defaulting to false. A position
        // with no item value does nothing.
        viewBinding.payPackageView.setPackageItemClickListener(object :
            HorizonCheckViewItemClickListener {
            override fun onItemClick(position: Int, isSelected: Boolean) {
                viewBinding.payPackageView.getSelectItemValue(position)?.apply {
                    supportPresenter.singleLoadVipPayInfo {
                        primeType = this@apply.primeType
                        source = this@MemberDetailPayDialogFragment.source
                        couponId = mPayInfo?.memberPayInfo?.useCouponInfo?.couponId
                        cardId = mPayInfo?.memberPayInfo?.useCouponInfo?.cardId
                        cardType = mPayInfo?.memberPayInfo?.useCouponInfo?.cardType
                        notUseDiscount =
                            mPayInfo?.memberPayInfo?.useCouponInfo?.notUseDiscount ?: false
                        clientPaymentContextParameter =
                            FTPaymentSDK.getPaymentConfig()
                                .getNormalClientMetadata(requireContext())
                    }
                }
            }
        })
        // The tap is tracked before the rule check, so taps with the rules unchecked are counted
        // too.
        viewBinding.clPayButton.setOnPayButtonClickBlock {
            MemberCenterTrackUtil.memberDetailsActivateClick(primeType)
            if (viewBinding.ruleCheckView.checkRuleViewStatus()) {
                mPayInfo?.memberPayInfo?.let {
                    // Pays with the current bean and its payMethodData, using the same loading,
                    // notify and close sequence as the pay method card.
                    supportPresenter.doPay(
                        context = requireContext(),
                        source = source,
                        memberDetailPayInfo = it,
                        payMethod = mPayInfo?.payMethodData,
                        onStart = {
                            showLoadingDialog()
                        },
                        onComplete = {
                            dismissLoadingDialog()
                        },
                        success = { _ ->
                            syncSubscribeState()
                            dismissLoadingDialog()
                            finishDialogFragment()
                        }
                    )
                }
            }
        }
        viewBinding.ruleCheckView.setMemberDetailPayRuleViewClickListener(object :
            MemberDetailPayRuleCheckView.MemberDetailPayRuleClickListener {
            // A null link is passed on as "" and opened through the first registered
            // FeatureMainProvider, if any.
            override fun onRuleViewClick(link: String?) {
                val provider =
                    ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                        .toList().firstOrNull()
                provider?.startLinkSkip(
                    requireContext(), link ?: ""
                )
            }

            override fun onRuleCheckClick(checkFlag: Boolean) {
                // Stored in the argument-backed property so that later redraws from reloads keep
                // the user's choice, then reported to the caller.
                rulesChecked = checkFlag
                syncRulesCheckedState(checkFlag)
            }
        })
    }

    /**
     * Draws the bean from the arguments straight away so the sheet is not empty while a fresh
     * reload for the passed package is scheduled. With no bean or no memberPayInfo the dialog
     * closes at once.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mPayInfo?.memberPayInfo?.let {
            updateAllViews(it, mPayInfo?.payMethodData)
            val primePackage: PrimePackage? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(
                        KEY_PRIME_PACKAGE,
                        PrimePackage::class.java
                    )
                } else {
                    arguments?.getParcelable(KEY_PRIME_PACKAGE)
                }
            requestPayInfoData(primePackage)
        } ?: run {
            finishDialogFragment()
        }
    }

    /**
     * A null package means no reload is scheduled. Otherwise the request is posted on the root
     * view to run 200 ms later, reusing the coupon fields and notUseDiscount from the current
     * bean.
     */
    private fun requestPayInfoData(primePackage: PrimePackage?) {
        if (primePackage == null) return
        viewBinding.root.postDelayed({
            supportPresenter.singleLoadVipPayInfo {
                primeType = primePackage.primeType
                source = this@MemberDetailPayDialogFragment.source
                couponId = mPayInfo?.memberPayInfo?.useCouponInfo?.couponId
                cardId = mPayInfo?.memberPayInfo?.useCouponInfo?.cardId
                cardType = mPayInfo?.memberPayInfo?.useCouponInfo?.cardType
                notUseDiscount =
                    mPayInfo?.memberPayInfo?.useCouponInfo?.notUseDiscount ?: false
                clientPaymentContextParameter =
                    FTPaymentSDK.getPaymentConfig().getNormalClientMetadata(requireContext())
            }
        }, 200)
    }

    /**
     * Title, rules, button, package list and coupon card are all redrawn from one
     * MemberDetailPayInfo. The pay method card is drawn separately in updateAllViews.
     */
    private fun updatePayInfo(payInfo: MemberDetailPayInfo) {
        viewBinding.tvPayTitle.text = payInfo.title
        updateRuleCheckView(payInfo)
        updateButtonView(payInfo.button)
        updatePrimePackageView(payInfo.vipConfigPrices?.filterNotNull())
        updateDiscountCode(payInfo.useCouponInfo)
    }

    /**
     * checkFlag comes from rulesChecked rather than from payInfo, so a tick the user set survives
     * every reload.
     */
    private fun updateRuleCheckView(payInfo: MemberDetailPayInfo) {
        viewBinding.ruleCheckView.updateViewWithData(
            MemberDetailPayRuleCheckViewModel(
                buyDesc = payInfo.desc,
                ruleLink = payInfo.ruleLink,
                checkFlag = rulesChecked ?: false
            )
        )
    }

    private fun updateButtonView(payButtonInfo: MemberDetailPayButtonInfo?) {
        viewBinding.clPayButton.updateViewWithData(payButtonInfo)
    }

    /**
     * Null or empty hides the package view. For example, a price list of [null, p] becomes [p] in
     * updatePayInfo, so the view is shown with one item.
     */
    private fun updatePrimePackageView(vipConfigPrices: List<PrimePackage>?) {
        if (!vipConfigPrices.isNullOrEmpty()) {
            viewBinding.payPackageView.isVisible = true
            viewBinding.payPackageView.setData(vipConfigPrices)
        } else {
            viewBinding.payPackageView.isVisible = false
        }
    }

    private fun updateDiscountCode(useCouponInfo: MemberUseCouponInfoBean?) {
        viewBinding.couponSelectCard.updateViewWithData(useCouponInfo)
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        // Applied after the base class style setup, so this style and STYLE_NO_TITLE are the last
        // values set here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogStyle)
    }

    /**
     * Called by the presenter with reloaded pay info. If either the bean or its memberPayInfo is
     * null, the dialog closes without changing mPayInfo or notifying the caller.
     */
    override fun loadBottomPayViewResult(data: MembershipPayInfoBean?) {
        val payInfo = data?.memberPayInfo
        if (data == null || payInfo == null) {
            finishDialogFragment()
            return
        }
        // Replacing the bean here matters: primeType and every coupon field sent by later requests
        // are read from it.
        mPayInfo = data
        updateAllViews(payInfo, data.payMethodData)
        // Posted after the redraw, so the caller receives exactly the bean now on screen.
        syncPayInfoData(data)
    }

    private fun updateAllViews(payInfo: MemberDetailPayInfo, payMethodData: PayMethodData?) {
        updatePayInfo(payInfo)
        viewBinding.payMethodCard.updateViewWithData(payMethodData)
    }

    private fun syncPayInfoData(data: MembershipPayInfoBean) {
        // Received by the REQUEST_KEY_SYNC_PAY_INFO listener in showDialog and passed on to
        // syncVipPayInfoBlock.
        setFragmentResult(REQUEST_KEY_SYNC_PAY_INFO, bundleOf(REQUEST_KEY_SYNC_PAY_INFO to data))
    }

    private fun syncRulesCheckedState(checked: Boolean) {
        // Received by the REQUEST_KEY_SYNC_RULES_CHECK listener and passed on to
        // syncRulesCheckedBlock.
        setFragmentResult(
            REQUEST_KEY_SYNC_RULES_CHECK,
            bundleOf(REQUEST_KEY_SYNC_RULES_CHECK to checked)
        )
    }

    private fun syncSubscribeState() {
        // Fires subscribeSuccessBlock in the caller. Both pay paths send it before closing the
        // dialog.
        setFragmentResult(REQUEST_KEY_SUBSCRIBE_SUCCESS, bundleOf())
    }
}
