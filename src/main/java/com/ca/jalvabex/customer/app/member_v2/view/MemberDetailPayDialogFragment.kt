/*
 * Bottom dialog that shows a member purchase offer (title, prime packages, coupon, buy button,
 * rule checkbox) and reports to the screen that opened it through fragment results. showDialog
 * registers three result listeners on the caller's FragmentManager, then opens the dialog with the
 * pay info and source as arguments. initView wires a MemberCardViewEventHelper for buying, coupons
 * and rule links, and its constructor callback makes the presenter reload member detail. A reload
 * lands in getMemberDetailDataSuccess, which re-renders, publishes the entity to the caller and
 * pushes fresh order parameters back to the helper.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.track.MemberCenterTrackUtil
import com.ca.jalvabex.customer.app.member_v2.widget.membercardview.AbstractMemberBuyResult
import com.ca.jalvabex.customer.app.member_v2.widget.membercardview.MemberCardViewEventHelper
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayRuleCheckView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayRuleCheckViewModel
import com.ca.jalvabex.customer.databinding.MemberDetailPayDialogFragmentLayoutBinding
import com.ca.jalvabex.customer.widget.guideredpackage.formatRedPackageAmount
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberDetailPayButtonInfo
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.MemberUseCouponInfoBean
import com.ca.jalvabex.model.vip.PrimePackage
import com.ca.jalvabex.model.vip.request.BaseMemberInfoV2Request
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

/**
 * Keys for the results this dialog sends; the listeners in showDialog and the setFragmentResult
 * calls below repeat these values as literals, so a change here must be made there too.
 */
const val MEMBER_DETAIL_PAY_DIALOG_DATA = "member_detail_pay_dialog_data"
const val MEMBER_DETAIL_PACKAGE_SELECT_CODE = "member_detail_pay_dialog_code"
const val MEMBER_DETAIL_RULE_CHECK_DATA = "member_detail_rule_check_data"
const val MEMBER_DETAIL_RULE_CHECK_CODE = "member_detail_rule_check_code"
const val MEMBER_DETAIL_BUY_SUCCESS_CODE = "member_detail_buy_success_code"

class MemberDetailPayDialogFragment :
    KTXSupportBaseDialogFragment<MemberDetailPayDialogFragmentLayoutBinding, MemberDetailPayDialogPresenter>(),
    MemberDetailPayDialogContact.View {

    companion object {
        private const val FRAGMENT_TAG = "member_pay_fragment"

        private const val MEMBER_PAY_BEAN = "memberPayInfo"

        private const val MEMBER_PAGE_SOURCE = "memberPageSource"

        /**
         * Listeners are registered before the dialog is shown so its results reach the caller's
         * callbacks. Being tied to lifecycleOwner, AndroidX delivers them only while it is at
         * least started and removes them when it is destroyed; registering the same key again
         * replaces the earlier listener, so a second showDialog keeps only the newest callbacks.
         */
        fun showDialog(
            fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, source: String?,
            memberPayInfo: MemberDetailPayInfo, packageSelectBlock: ((MemberDetailEntityV2) -> Unit)? = null,
            buyMemberSuccessBlock: (() -> Unit)? = null, ruleCheckBlock: ((Boolean) -> Unit)? = null
        ): MemberDetailPayDialogFragment {
            //套餐数据选择的结果监听
            fragmentManager.setFragmentResultListener("member_detail_pay_dialog_code", lifecycleOwner) { requestKey, bundle ->
                if (requestKey != "member_detail_pay_dialog_code") {
                    return@setFragmentResultListener
                }
                // A package-select result without the data key is ignored, as is one whose entity
                // reads back as null.
                if (!bundle.containsKey("member_detail_pay_dialog_data")) {
                    return@setFragmentResultListener
                }
                @Suppress("DEPRECATION") val data = bundle.run {
                    // From API 33 the typed getParcelable overload is used; older releases need
                    // the deprecated untyped one, hence the suppression.
                    if (Build.VERSION.SDK_INT >= 33) {
                        getParcelable("member_detail_pay_dialog_data", MemberDetailEntityV2::class.java)
                    } else {
                        getParcelable<MemberDetailEntityV2>("member_detail_pay_dialog_data")
                    }
                }
                if (data != null) {
                    packageSelectBlock?.invoke(data)
                }
            }
            //购买成功的结果监听
            fragmentManager.setFragmentResultListener("member_detail_buy_success_code", lifecycleOwner) { requestKey, _ ->
                if (requestKey != "member_detail_buy_success_code") {
                    return@setFragmentResultListener
                }
                buyMemberSuccessBlock?.invoke()
            }
            //重要协议勾选或取消的结果监听
            fragmentManager.setFragmentResultListener("member_detail_rule_check_code", lifecycleOwner) { requestKey, bundle ->
                if (requestKey != "member_detail_rule_check_code") {
                    return@setFragmentResultListener
                }
                // A missing key is ignored rather than read as false, which getBoolean would
                // return by default.
                if (!bundle.containsKey("member_detail_rule_check_data")) {
                    return@setFragmentResultListener
                }
                val checkStatus = bundle.getBoolean("member_detail_rule_check_data")
                ruleCheckBlock?.invoke(checkStatus)
            }
            //显示弹窗
            val args = bundleOf(
                MEMBER_PAY_BEAN to memberPayInfo, MEMBER_PAGE_SOURCE to source
            )
            // Built through the manager's FragmentFactory with the pay info and source in its
            // arguments, which survive recreation of the fragment.
            val dialog = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(), MemberDetailPayDialogFragment::class.java.name
            ).apply {
                arguments = args
            } as MemberDetailPayDialogFragment
            dialog.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            return dialog
        }
    }

    /**
     * Backed by the MEMBER_PAY_BEAN entry, the key showDialog stores the pay info under;
     * reassigned on each successful reload.
     */
    private var memberPayInfo: MemberDetailPayInfo? by IntentParcelableProperty(MEMBER_PAY_BEAN)
    private var source: String? by IntentStringProperty()

    /**
     * Set in initView; getMemberDetailRequest and every click handler use it, so none of them may
     * run before initView.
     */
    private lateinit var memberCardViewEventHelper: MemberCardViewEventHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): MemberDetailPayDialogFragmentLayoutBinding {
        return MemberDetailPayDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MemberDetailPayDialogPresenter> {
        return IPresenter.Factory { MemberDetailPayDialogPresenter() }
    }

    /**
     * The helper is created before initListener because every listener goes through it; reloads
     * use the page source, defaulting to "VIP_CENTER".
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        ///////会员中心相关逻辑/////
        memberCardViewEventHelper = MemberCardViewEventHelper(
            mContext = this, lifecycleOwner = this, pageFrom = source ?: "VIP_CENTER"
        ) { _ ->
            // 请求会员详情信息
            supportPresenter.requestMemberDetail(source ?: "VIP_CENTER")
        }
        memberCardViewEventHelper.setBuyMemberCallBack(object : AbstractMemberBuyResult() {
            // On success the caller gets an empty result under the buy-success key, then the
            // dialog closes.
            override fun buyMemberSuccess() {
                setFragmentResult("member_detail_buy_success_code", bundleOf())
                finishDialogFragment()
            }

            override fun buyMemberFailed(code: Int?, msg: String?) {
                // Only error code 70130 is handled here: the helper shows its repeat-order tip
                // and, from the tip's callback, requests member data again with a fresh default
                // request; other codes get no handling in this callback.
                if (code == 70130) {
                    memberCardViewEventHelper.showRepeatCreateOrderTipDialog(msg) {
                        memberCardViewEventHelper.requestMemberData(
                            BaseMemberInfoV2Request()
                        )
                    }
                }
            }

        })
        initListener()
    }

    private fun initListener() {
        with(viewBinding) {
            rlExpand.onNoDoubleClickListener {
                finishDialogFragment()
            }
            //优惠券
            rlDiscountCode.onNoDoubleClickListener {
                memberCardViewEventHelper.onCouponItemClick()
            }
            //套餐点击
            payPackageView.setPackageItemClickListener(object : HorizonCheckViewItemClickListener {
                override fun onItemClick(index: Int, isSelected: Boolean) {
                    memberCardViewEventHelper.onDiscountPackageItemClick(payPackageView.getSelectItemValue(index))
                }
            })
            //购买 / 续费over
            clPayButton.onNoDoubleClickListener {
                // The click is tracked with the current request's prime type before the rule
                // check, so it is logged even when buying is blocked; buying starts only when the
                // rule view's check returns true.
                MemberCenterTrackUtil.memberDetailsActivateClick(getMemberDetailRequest().primeType)
                if (ruleCheckView.checkRuleViewStatus()) {
                    memberCardViewEventHelper.buyMember()
                }
            }
            //重要规则
            ruleCheckView.setMemberDetailPayRuleViewClickListener(object : MemberDetailPayRuleCheckView.MemberDetailPayRuleClickListener {
                override fun onRuleViewClick(link: String?) {
                    memberCardViewEventHelper.onRuleDesItemClick(link)
                }

                override fun onRuleCheckClick(checkFlag: Boolean) {
                    // Each checkbox toggle goes to the caller under the rule-check key with the
                    // new state.
                    setFragmentResult("member_detail_rule_check_code", bundleOf("member_detail_rule_check_data" to checkFlag))
                }

            })
        }
    }


    /**
     * The only call that also sets the rule checkbox.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //更新购买信息
        updatePayInfo(memberPayInfo, true)
    }

    /**
     * 更新支付数据
     */
    private fun updatePayInfo(payInfo: MemberDetailPayInfo?, needUpdateRuleCheck: Boolean = false) {
        // A null pay info calls finishDialogFragment instead of rendering.
        // updateEventHelperCreateOrderParams must stay after updatePrimePackageView, because it
        // reads the selected package from the freshly filled package view.
        if (payInfo != null) {
            //更新标题
            viewBinding.tvPayTitle.text = payInfo.title
            //单独处理重要规则的勾选状态
            if (needUpdateRuleCheck) {
                // Skipped on reloads so refreshed data does not reset a box the user has already
                // ticked or cleared.
                updateRuleCheckView(payInfo)
            }
            //更新购买按钮
            updateButtonView(payInfo.button)
            //更新套餐数据
            updatePrimePackageView(payInfo.vipConfigPrices?.filterNotNull())
            //优惠码
            updateDiscountCode(payInfo.useCouponInfo)
            //更新状态
            updateEventHelperCreateOrderParams()
        } else {
            //无数据直接返回
            finishDialogFragment()
        }
    }

    /**
     * 更新重要规则的选中状态
     */
    private fun updateRuleCheckView(payInfo: MemberDetailPayInfo) {
        // ruleLink here is the pay info's own value at first and, after a reload, the one copied
        // from the entity's rule description URL.
        val ruleCheckViewModel = MemberDetailPayRuleCheckViewModel(
            ruleContent = payInfo.desc, jumpUrl = payInfo.ruleLink, isCheck = payInfo.ruleCheckFlag
        )
        viewBinding.ruleCheckView.updateViewWithData(ruleCheckViewModel)
    }

    /**
     * 更新订单状态
     */
    private fun updateEventHelperCreateOrderParams() {
        // Does nothing while memberPayInfo is null; otherwise gives the helper a new request with
        // the selected package's prime type, the coupon's card id, coupon id and card type, and
        // the button price, each null when its source is absent.
        memberPayInfo?.apply {
            memberCardViewEventHelper.updateRequestParams(MemberCreateOrderRequest().apply {
                primeType = viewBinding.payPackageView.getSelectedItemValue()?.primeType
                cardId = useCouponInfo?.cardId
                couponId = useCouponInfo?.couponId
                primePrice = button?.price
                cardType = useCouponInfo?.cardType
            })
        }
    }

    /**
     * 更新按钮样式
     */
    private fun updateButtonView(info: MemberDetailPayButtonInfo?) {
        // A null button info leaves the previous texts in place; the dash price line is hidden
        // when that value is null or blank.
        if (info != null) {
            with(viewBinding) {
                tvPayButtonUnit.text = info.unit
                tvPayButtonName.text = info.name
                tvPayButtonPrice.text = formatRedPackageAmount(info.price)
                tvPayButtonTitle.text = info.title
                tvPayButtonDashPrice.text = info.dashPrice
                //没有原价的话没有数据
                tvPayButtonDashPrice.visibility = if (info.dashPrice.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }


    /**
     * 更新套餐数据
     */
    private fun updatePrimePackageView(packageInfo: List<PrimePackage>?) {
        // The list arrives with null entries removed, so [null, null] becomes empty and also hides
        // the package view.
        if (packageInfo.isNullOrEmpty()) {
            viewBinding.payPackageView.visibility = View.GONE
        } else {
            viewBinding.payPackageView.visibility = View.VISIBLE
            //更新数据
            viewBinding.payPackageView.setData(packageInfo)
        }
    }

    /**
     * 更新优惠码数据
     */
    private fun updateDiscountCode(useCouponInfo: MemberUseCouponInfoBean?) {
        // No coupon info hides the whole coupon row; otherwise its title and reduction amount are
        // shown as given.
        if (useCouponInfo != null) {
            viewBinding.rlDiscountCode.visibility = View.VISIBLE
            viewBinding.tvDiscountCode.text = useCouponInfo.title
            viewBinding.tvReduceAmount.text = useCouponInfo.reductionAmount
        } else {
            viewBinding.rlDiscountCode.visibility = View.GONE
        }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        // Called after the base setup, so this style overrides whatever the base class set.
        setStyle(
            DialogFragment.STYLE_NO_TITLE, R.style.BottomFragmentDialog
        )
    }

    /**
     * Full width, content height, pinned to the bottom, with transparent window, decor and status
     * bar backgrounds; each step is skipped when the dialog or window is null.
     */
    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        //修改dialog的默认位置
        val window = dialog?.window
        val wAttributes = window?.attributes
        with(wAttributes) {
            wAttributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            wAttributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = wAttributes // 设置宽高等属性
        window?.setGravity(Gravity.BOTTOM) // 设置位置
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setBackgroundColor(0)
        window?.statusBarColor = Color.TRANSPARENT
    }


    /**
     * The presenter writes the source into this object before sending it.
     */
    override fun getMemberDetailRequest(): MemberCreateOrderRequest {
        return memberCardViewEventHelper.memberRequest
    }

    private fun setResult(data: MemberDetailEntityV2) {
        setFragmentResult("member_detail_pay_dialog_code", bundleOf("member_detail_pay_dialog_data" to data))
    }

    /**
     * Stores the new pay info, fills its ruleLink from the entity, sends the entity to the
     * caller's package-select listener, then re-renders without touching the checkbox. If the
     * entity has no pay info, the result is still sent and updatePayInfo then closes the dialog.
     */
    override fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2) {
        memberPayInfo = detailInfo.memberPayInfo
        memberPayInfo?.ruleLink = detailInfo.ruleDescriptionUrl
        setResult(detailInfo)
        updatePayInfo(memberPayInfo)
    }

}
