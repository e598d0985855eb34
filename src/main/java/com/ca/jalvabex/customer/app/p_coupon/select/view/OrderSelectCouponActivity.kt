/*
 * Base screen for picking a coupon while placing an order, generic over the request type V and its
 * presenter. initData asks the presenter for the list, the presenter answers through
 * showCouponsListData, and the adapter holds the rows and the current selection. Taps on rows or
 * on the confirm bar are routed by coupon kind through prompt, swell, package and point-exchange
 * dialogs before onSelectedCoupon sets the result and finishes. Dialogs that change coupons set
 * isUpdateCoupons and often reload the list, so leaving without a choice reports
 * RESULT_CODE_UPDATE_COUPON instead of RESULT_CANCELED. Subclasses supply the presenter factory,
 * the request, the restaurant id and the VIP card check.
 */
package com.ca.jalvabex.customer.app.p_coupon.select.view

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toInt2

import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.coupon.code.view.RedeemCouponCodeActivity
import com.ca.jalvabex.coupon.list.traceker.CouponsTrackUtil
import com.ca.jalvabex.customer.app.couponsV2.module.createDeityPackCouponData
import com.ca.jalvabex.customer.app.couponsV2.module.getDisplayFixed
import com.ca.jalvabex.customer.app.couponsV2.module.updateDeityPackCouponData
import com.ca.jalvabex.customer.app.couponsV2.module.updateSwelledData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getDifferentDisplayPercent
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.widgets.OrderCouponListTitleView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsListEmptyViewUtils
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.OrderSelectCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.select.presenter.AbsOrderSelectCouponV3Presenter
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellPage
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.databinding.OrderSelectCouponActivityV3LayoutBinding
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData

import java.util.ArrayList

import kotlin.math.max
import kotlin.math.min

/**
 * These are the intent extra keys used by the subclasses' startActivity helpers; the delegates
 * below read the same strings written as literals.
 */
internal const val KEY_COUPON_ID = "key_coupon_id"
internal const val KEY_COUPON_TYPE_NAME = "key_coupon_type_name"
internal const val KEY_MOVE_TO_SELECTED_COUPON = "key_move_to_selected_coupon"

// 更新优惠券
internal const val RESULT_CODE_UPDATE_COUPON = 1385
// 忽略优惠券
internal const val RESULT_CODE_IGNORE_COUPON = 1386

/**
 * Converted to pixels once, on first access, and reused after that.
 */
val BOTTOM_AREA_HEIGHT by lazy { dp2px(80) }

abstract class OrderSelectCouponActivity<V, T : AbsOrderSelectCouponV3Presenter<V>> :
    KTXSupportBaseActivity<OrderSelectCouponActivityV3LayoutBinding, T>(), OrderSelectCouponV3IView<V> {
    /**优惠券id*/
    private var selectedCouponId by IntentStringProperty("key_coupon_id")

    /**优惠券类型名称*/
    private var selectedCouponTypeName by IntentStringProperty("key_coupon_type_name")


    /**
     * Defaults to true when the extra is absent, so the list scrolls to the preselected coupon
     * unless the caller passes false.
     */
    private var moveToSelectedCoupon by IntentBooleanProperty("key_move_to_selected_coupon", true)

    /**
     * Read from the KEY_SELECT_COUPON extra. The errand start helper does not put this extra, so
     * getCouponPackageId returns null there.
     */
    protected var orderRequestEntity by IntentParcelableProperty<OrderRequestEntity>("KEY_SELECT_COUPON")

    /**
     * Set whenever a swell, point exchange or redeem result changes coupons;
     * finishActivityWithResult then returns RESULT_CODE_UPDATE_COUPON instead of RESULT_CANCELED.
     */
    private var isUpdateCoupons = false

    /**
     * Holds the rows and the selection state. Its button listener decides, per coupon kind,
     * whether a tap only selects the coupon, opens a dialog, or confirms and finishes.
     */
    protected val mCouponListAdapter = OrderSelectCouponListAdapter().apply {
        setOnOrderCouponItemButtonClickListener {
            // Branch order matters. Unusable coupons stop first, platform-style checks come before
            // the plain integral check, and the VIP membership swell case comes before the plain
            // swell case. For example, a usable coupon that is both a VIP coupon needing
            // membership and a swell coupon takes the VIP branch and is not preselected before its
            // dialog.
            when {
                !it.isCouponCanUse -> {
                    // Rows that show their own unavailability reason ignore the tap. Otherwise a
                    // toast shows cannotUseContent, or the coupon_no_conditions string when that
                    // text is null or blank.
                    if (it.isShowUnavailabilityReason) return@setOnOrderCouponItemButtonClickListener
                    showToast(it.cannotUseContent?.takeIf { content -> content.isNotNullOrEmptyOrBlank() }
                        ?: getString(R.string.coupon_no_conditions))
                    return@setOnOrderCouponItemButtonClickListener
                }
                // 会员积分兑换倍数优惠券
                (it.isPlatformCouponStyle && it.isPointSwellCoupon) -> {
                    // The coupon is selected in the list first. After the prompt and a successful
                    // exchange, the callback receives this same coupon object, now carrying the
                    // new id and type name, and selects it again. The screen stays open.
                    this.setCouponSelected(it, true)
                    displayCouponPromptDialog(
                        it, {
                            displayPlatformPointExchangeCouponDialog(it) { couponData ->
                                this.setCouponSelected(couponData, true)
                            }
                        }
                    )
                    return@setOnOrderCouponItemButtonClickListener
                }
                // 会员积分兑换优惠券
                (it.isPlatformCouponStyle && it.isIntegralCoupon) -> {
                    // Handled by doConfirmSelected, whose platform-integral branch exchanges
                    // points and then finishes with the coupon, unless an earlier branch there
                    // matches first.
                    doConfirmSelected(it)
                    return@setOnOrderCouponItemButtonClickListener
                }
                // 需要购买会员的倍数优惠券
                (it.isVipCoupon && it.isNeedPurchaseMembership && it.isSwellCoupon) -> {
                    // newCoupon is the same object passed in, because the swell dialog's use
                    // action calls back with it. The VIP prompt then finishes the screen with it
                    // through onSelectedCoupon.
                    doConfirmSelectedSwellCoupon(it) { newCoupon ->
                        displayVipCouponPromptDialog(newCoupon, {
                            onSelectedCoupon(it)
                        })
                    }
                    return@setOnOrderCouponItemButtonClickListener
                }
                // 倍数优惠券
                it.isSwellCoupon -> {
                    // Preselected before the swell dialog opens. Choosing use leads through the
                    // confirm-text prompt and then finishes with the coupon.
                    this.setCouponSelected(it, true)
                    doConfirmSelectedSwellCoupon(it) { newCoupon ->
                        displayCouponPromptDialog(newCoupon, {
                            onSelectedCoupon(it)
                        })
                    }
                    return@setOnOrderCouponItemButtonClickListener
                }
                // 会员积分兑换商家优惠券
                it.isIntegralCoupon -> {
                    // Merchant point-exchange coupons also go through doConfirmSelected, which
                    // applies its own branch order.
                    doConfirmSelected(it)
                    return@setOnOrderCouponItemButtonClickListener
                }
                else -> {
                    // Plain usable coupons are only marked as selected; the result is sent later
                    // from the confirm bar.
                    this.setCouponSelected(it, true)
                    return@setOnOrderCouponItemButtonClickListener
                }
            }
        }
        setOnOrderCouponItemSelectedListener {
            this.setCouponSelected(it, true)
        }
        // Inside apply, this refers to the adapter itself.
        setOnDeityPackItemClickListener(MCouponListAdapterDeityPackItemClickListener(this))

        // Keeps the bottom bar in step with the list. After a full change, an insertion or a range
        // change, the amount is read from the adapter's selected coupon and the package price line
        // is rebuilt. Removals and moves are not observed.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                this@OrderSelectCouponActivity.updateConfirmSelectedCouponButton(this@apply.getSelectedCoupon())
                this@OrderSelectCouponActivity.updateDeityPackPriceExplain()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                this@OrderSelectCouponActivity.updateConfirmSelectedCouponButton(this@apply.getSelectedCoupon())
                this@OrderSelectCouponActivity.updateDeityPackPriceExplain()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                this@OrderSelectCouponActivity.updateConfirmSelectedCouponButton(this@apply.getSelectedCoupon())
                this@OrderSelectCouponActivity.updateDeityPackPriceExplain()
            }
        })
    }


    /**
     * Handles the result of the redeem-code page. Any result other than RESULT_OK is ignored. A
     * returned coupon goes straight into the normal confirm flow. An OK result without a coupon
     * marks the list as changed and reloads it with the selection the screen was opened with.
     */
    private val redeemCouponListActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                val code = result.resultCode
                val data = result.data
                if (code != Activity.RESULT_OK) return
                // API 33 added the typed getParcelableExtra overload; older releases use the
                // deprecated untyped call with the same key.
                val coupon = if (Build.VERSION.SDK_INT >= 33) {
                    data?.getParcelableExtra<Coupon>("selected_coupon", Coupon::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra<Coupon>("selected_coupon")
                }
                if (coupon != null) {
                    doConfirmSelected(coupon)
                } else {
                    isUpdateCoupons = true
                    queryCouponList(selectedCouponId, selectedCouponTypeName)
                }
            }
        })


    override fun createViewBinding(): OrderSelectCouponActivityV3LayoutBinding =
        OrderSelectCouponActivityV3LayoutBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setOnTitleActionClickListener(object : OrderCouponListTitleView.OnTitleActionClickListener {
            override fun onBackClick() {
                finishActivityWithResult()
            }

            override fun onRulesClick() {
                // Opens the coupon rules page in the router's hybrid web screen.
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url", "https://order.delivery.example/others/coupon-rules.html")
                    .navigation(this@OrderSelectCouponActivity)
            }

            override fun onExchangeCodeClick() {
                startExchangeCouponsPage()
            }
        })
        mViewBinding.layoutExchange.onNoDoubleClickListener {
            startExchangeCouponsPage()
        }
        mViewBinding.llConfirmSelected.onNoDoubleClickListener {
            // A null selection means no coupon, which doConfirmSelected turns into
            // RESULT_CODE_IGNORE_COUPON.
            doConfirmSelected(mCouponListAdapter.getSelectedCoupon())
        }
        // The empty view uses variant 1 when the cached invite price parses to a number above
        // zero, and 0 otherwise. For example, "5" gives 1, while "0" or text that is not a number
        // gives 0.
        mViewBinding.flEmptyContainer.addView(
            CouponsListEmptyViewUtils.getEmptyView(
                this@OrderSelectCouponActivity,
                if ((ApplicationMemory.getInstance().invitePrice.toDoubleOrNull()
                        ?: 0.0) > 0.0) 1 else 0
            )
        )
        mViewBinding.rvCoupons.layoutManager = LinearLayoutManager(this@OrderSelectCouponActivity)
        mViewBinding.rvCoupons.addItemDecoration(ItemDecoration())
        mViewBinding.rvCoupons.adapter = mCouponListAdapter
        // The handler's flag drives the separate empty container, which is shown while the list
        // reports itself empty.
        mViewBinding.rvCoupons.setEmptyViewHandler {
            mViewBinding.flEmptyContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Registered with this activity as lifecycle owner, so system back also sets the update or
        // cancel result before finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finishActivityWithResult()
            }
        })
    }


    /**
     * Takes the first row with viewType 10, keeps its non-null packages, and picks the one whose
     * packageId as text equals the adapter's selected package id. With currency "$" and price
     * "3.99", the label is formatted with "$3.99". When no row or package matches, or the price is
     * blank, the label is hidden.
     */
    private fun updateDeityPackPriceExplain() {
        val selectedCouponPackageId = mCouponListAdapter.getSelectedCouponPackageId()
        val packageModel = mCouponListAdapter.data.firstOrNull { item ->
            item.viewType == 10
        }?.deityPackModel?.packages?.filterNotNull()?.firstOrNull { it.packageId?.toString() == selectedCouponPackageId }
        val priceExplain = if (packageModel?.price.isNotNullOrEmptyOrBlank()) {
            "${packageModel?.currency}${packageModel?.price}"
        } else {
            ""
        }
        val priceExplainTextView = viewBinding.tvDeityPackPriceExplain
        if (priceExplain.isNotNullOrEmptyOrBlank()) {
            priceExplainTextView.visibility = View.VISIBLE
            priceExplainTextView.text = getString(R.string.order_selected_coupon_deity_pack_price, priceExplain)
        } else {
            priceExplainTextView.visibility = View.GONE
        }
    }

    /**
     * 确认选择优惠券
     */
    private fun doConfirmSelected(coupon: Coupon?) {
        // Null stands for using no coupon. The checks below run in order, so a coupon matching
        // several kinds takes the first branch it matches.
        if (coupon == null) { // 不使用优惠券
            noUsedCoupon()
            return
        } else if (!coupon.isCouponCanUse) {
            // Same handling of unusable coupons as the row button, applied to selections confirmed
            // from the bottom bar.
            if (coupon.isShowUnavailabilityReason) return
            showToast(coupon.cannotUseContent?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: getString(R.string.coupon_no_conditions))
            return
        } else if (coupon.isVipCoupon && coupon.isNeedPurchaseMembership) {
            displayVipCouponPromptDialog(coupon, {
                if (coupon.isSwellCoupon) {
                    doConfirmSelectedSwellCoupon(coupon) {
                        onSelectedCoupon(coupon)
                    }
                } else {
                    onSelectedCoupon(coupon)
                }
            })
        } else if (coupon.packageCouponsDesc != null) {
            displayCouponPromptDialog(coupon, {
                doConfirmSelectedPkgOrVipCoupon(coupon)
            })
        } else if (coupon.isPlatformCouponStyle && coupon.isPointSwellCoupon) {
            // After a successful exchange, this branch only selects the updated coupon again and
            // keeps the screen open. The platform-integral branch below finishes instead.
            displayCouponPromptDialog(coupon, {
                displayPlatformPointExchangeCouponDialog(coupon) {
                    mCouponListAdapter.setCouponSelected(coupon, true)
                }
            })
        } else if (coupon.isPlatformCouponStyle && coupon.isIntegralCoupon) {
            displayCouponPromptDialog(coupon, {
                displayPlatformPointExchangeCouponDialog(coupon) {
                    showToast(R.string.restaurant_get_coupon_success_content)
                    onSelectedCoupon(coupon)
                }
            })
        } else if (coupon.isSwellCoupon) {
            // Swell coupons get the prompt and then the swell dialog; its use action finishes with
            // the coupon.
            displayCouponPromptDialog(coupon, {
                doConfirmSelectedSwellCoupon(coupon) {
                    onSelectedCoupon(coupon)
                }
            })
        } else if (coupon.isIntegralCoupon) {
            // Merchant point coupons get the prompt and then the exchange dialog. On success a
            // toast is shown and the coupon, now with its new id, is returned.
            displayCouponPromptDialog(coupon, {
                doConfirmSelectedIntegralCoupon(coupon) {
                    showToast(R.string.restaurant_get_coupon_success_content)
                    onSelectedCoupon(coupon)
                }
            })
        } else {
            // Any other usable coupon is returned after the optional confirm-text prompt.
            doConfirmSelectedCoupon(coupon)
        }
    }

    /**
     * Returns RESULT_CODE_IGNORE_COUPON through onSelectedCoupon.
     */
    private fun noUsedCoupon() {
        onSelectedCoupon(null)
    }

    /**
     * Sends a tracking event with a null argument, then asks for confirmation. Only the confirm
     * button returns the coupon; cancel just closes the dialog and leaves the screen open.
     */
    private fun doConfirmSelectedPkgOrVipCoupon(coupon: Coupon?) {
        CouponsTrackUtil.selectUnpaidCouponPackageCoupon(null)
        val title = getString(R.string.coupon_package_selected_dialog_desc)
        title.showDoubleButtonDialog(
            context = this@OrderSelectCouponActivity,
            cancelText = getString(R.string.coupon_package_selected_dialog_cancel),
            confirmText = getString(R.string.coupon_package_selected_dialog_confirm),
            cancelBlock = { _, dialog ->
                dialog?.dismiss()
            },
            confirmBlock = { _, dialog ->
                dialog?.dismiss()
                onSelectedCoupon(coupon)
            }).showDialog()
    }

    /**
     * Builds the swell dialog data from the coupon's displayed value, its card rule and upgrade
     * amounts, and the subclass's restaurant id. The listener either returns the coupon when use
     * is tapped, or applies a swell result to the list without finishing.
     */
    private fun doConfirmSelectedSwellCoupon(coupon: Coupon, onSelected: (Coupon) -> Unit) {
        SuperCouponSwellDialogFragment.newInstance(
            supportFragmentManager,
            createSwellData {
                this.couponPrice(coupon.getDisplayFixed())
                this.couponRule(coupon.getCard()?.getRuleString())
                this.couponId(coupon.id)
                this.maxSwellPrice(coupon.getCard()?.upgradeCoupon?.highestUpgradeAmount)
                this.rewardPrice(coupon.getCard()?.upgradeCoupon?.merchantSubsidyAmount)
                this.restaurantId(getRestaurantId())
                this.pageSource(SuperCouponSwellPage.ORDER)
                this.isDeityPackCoupon(coupon.isDeityPack)
            },
            this,
            object : SuperCouponSwellListener {
                override fun onUseCouponClicked(couponId: String) {
                    super.onUseCouponClicked(couponId)
                    onSelected(coupon)
                }

                // A result with a non-blank fixed value is applied to the list in place. Otherwise
                // the list is reloaded, passing this coupon's id and type name as the selection.
                // Every path sets isUpdateCoupons, so backing out reports
                // RESULT_CODE_UPDATE_COUPON.
                override fun onCouponSwelled(couponId: String, swelledData: SuperCouponSwelledData?, isDeityPack: Boolean) {
                    if (swelledData != null && swelledData.fixed.isNotNullOrEmptyOrBlank()) {
                        if (isDeityPack) {
                            val data = this@OrderSelectCouponActivity.mCouponListAdapter.data
                            // The row is matched by coupon id only. When nothing matches,
                            // indexOfFirst gives -1 and the rows are left as they are, but the
                            // flag below is still set.
                            val selectedCouponIndex = data.indexOfFirst { it.couponData?.id == coupon.id }
                            if (selectedCouponIndex in data.indices) {
                                // With a card quantity of 3, a copy made by
                                // createDeityPackCouponData is inserted right after the row and
                                // the original row takes the swelled value. With a quantity of 1,
                                // the row is updated in place. The quantity is read through toInt2
                                // with 0 as its default argument.
                                if (coupon.card?.quantity.toInt2(0) > 1) {
                                    val newCoupon = coupon.createDeityPackCouponData()
                                    data.add(selectedCouponIndex + 1, CouponViewTypeBean.createCouponView(newCoupon))
                                    this@OrderSelectCouponActivity.mCouponListAdapter.notifyItemInserted(selectedCouponIndex + 1)
                                    coupon.updateDeityPackCouponData(swelledData, this@OrderSelectCouponActivity)
                                    this@OrderSelectCouponActivity.mCouponListAdapter.notifyItemChanged(selectedCouponIndex)
                                    // The viewType 7 title row is replaced with a new title that
                                    // carries the count of viewType 1 rows, counted after the
                                    // insertion.
                                    val couponTitleIndex = data.indexOfFirst { it.viewType == 7 }
                                    if (couponTitleIndex in data.indices) {
                                        val usableCoupons = data.filter { it.viewType == 1 }
                                        data[couponTitleIndex] = CouponViewTypeBean.createOrderSelectTitleView(
                                            getString(R.string.coupon_unusable_title) to String.format(getString(R.string.coupon_usable_count), usableCoupons.size.toString())
                                        )
                                        this@OrderSelectCouponActivity.mCouponListAdapter.notifyItemChanged(couponTitleIndex)
                                    }
                                } else { // 更新为最新的面值
                                    coupon.updateSwelledData(swelledData, this@OrderSelectCouponActivity)
                                    coupon.card?.quantity = "1"
                                    this@OrderSelectCouponActivity.mCouponListAdapter.notifyItemChanged(selectedCouponIndex)
                                }
                            }
                            this@OrderSelectCouponActivity.isUpdateCoupons = true
                        } else {
                            // Regular swell coupons are updated in place and selected again; the
                            // screen stays open.
                            coupon.updateSwelledData(swelledData, this@OrderSelectCouponActivity)
                            this@OrderSelectCouponActivity.mCouponListAdapter.setCouponSelected(coupon, true)
                            this@OrderSelectCouponActivity.isUpdateCoupons = true
                        }
                    } else {
                        this@OrderSelectCouponActivity.queryCouponList(coupon.id, coupon.typeName)
                        this@OrderSelectCouponActivity.isUpdateCoupons = true
                    }
                }
            })
    }

    /**
     * 展示平台积分兑换优惠券弹窗
     */
    private fun displayPlatformPointExchangeCouponDialog(coupon: Coupon, onSelected: (Coupon) -> Unit) {
        // The UI model carries the card's redeem points, the currency, price and rule, a percent
        // text only for percent coupons, and 1 or 0 for whether this is a point swell coupon.
        PlatformPointExchangeCouponDialogFragment.displayPlatformPointExchangeCouponDialog(
            this@OrderSelectCouponActivity.supportFragmentManager, this,
            coupon.card?.id, PlatformPointExchangeCouponDialogUIModel(
                coupon.card?.redeemPoints, coupon.currency, coupon.couponPrice, coupon.card?.ruleString,
                if (coupon.isPercent) coupon.getDifferentDisplayPercent() else null,
                if (coupon.isPointSwellCoupon) 1 else 0
            )
        ) { newCouponId, newTypeName ->
            if (newCouponId != null) {
                // A non-null id means the exchange produced a new coupon. Point listeners are
                // notified, the list is reloaded with that id selected, and the passed coupon
                // object is rewritten with the new id and type name before onSelected receives it.
                RestaurantScoreSubscription.instance.notifyUpdate()
                this@OrderSelectCouponActivity.isUpdateCoupons = true
                this@OrderSelectCouponActivity.queryCouponList(newCouponId, newTypeName)
                coupon.id = newCouponId
                coupon.typeName = newTypeName
                onSelected(coupon)
            } else {
                // No new coupon was produced, so the list is reloaded with the selection the
                // screen was opened with.
                queryCouponList(selectedCouponId, selectedCouponTypeName)
            }
        }
    }

    /**
     * Same flow for merchant point coupons, with the restaurant logo and name shown in the dialog.
     * A successful exchange does not reload the list here. A failed one reloads it, keeping this
     * coupon's own id and type name as the selection.
     */
    private fun doConfirmSelectedIntegralCoupon(coupon: Coupon, onSelected: (Coupon) -> Unit) {
        PointExchangeCouponDialogFragment.displayPointExchangeCouponDialog(
            this@OrderSelectCouponActivity.supportFragmentManager, this,
            coupon.card?.id, PointExchangeCouponDialogUIModel(
                coupon.card?.redeemPoints, coupon.restaurant?.logo, coupon.restaurant?.restaurantName,
                coupon.currency, coupon.couponPrice, coupon.card?.ruleString,
                if (coupon.isPercent) coupon.getDifferentDisplayPercent() else null
            )
        ) { newCouponId, newTypeName ->
            if (newCouponId != null) {
                RestaurantScoreSubscription.instance.notifyUpdate()
                this@OrderSelectCouponActivity.isUpdateCoupons = true
                coupon.id = newCouponId
                coupon.typeName = newTypeName
                onSelected(coupon)
            } else {
                queryCouponList(coupon.id, coupon.typeName)
            }
        }
    }

    private fun doConfirmSelectedCoupon(coupon: Coupon) {
        displayCouponPromptDialog(coupon, {
            onSelectedCoupon(coupon)
        })
    }

    /**
     * Skips the prompt when the order already has a VIP card selected. Otherwise the message is
     * the coupon's confirmText or a default membership text, and a title appears only with a
     * custom confirmText. Confirm runs continueBlock; cancel runs the optional cancelBlock.
     */
    private fun displayVipCouponPromptDialog(coupon: Coupon, continueBlock: () -> Unit, cancelBlock: (() -> Unit)? = null) {
        if (isSelectedVipCard()) {
            continueBlock.invoke()
        } else {
            (coupon.confirmText?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: getString(R.string.member_coupon_selected_dialog_desc)).showDoubleButtonDialog(
                context = this@OrderSelectCouponActivity,
                title = if (coupon.confirmText.isNotNullOrEmptyOrBlank()) getString(R.string.coupon_swell_confirm_dialog_title) else null,
                cancelText = getString(R.string.common_char_sequence_cancel),
                confirmText = getString(R.string.common_char_sequence_confirm),
                cancelBlock = { _, dialog ->
                    dialog?.dismiss()
                    cancelBlock?.invoke()
                },
                confirmBlock = { _, dialog ->
                    dialog?.dismiss()
                    continueBlock.invoke()
                }
            ).showDialog()
        }
    }

    /**
     * Without a confirmText, the continue action runs at once. With one, the two-button dialog
     * runs continueBlock on continue and the optional cancelBlock on next time. Each button also
     * sends a tracking event with the coupon item kind as text.
     */
    private fun displayCouponPromptDialog(coupon: Coupon, continueBlock: () -> Unit, cancelBlock: (() -> Unit)? = null) {
        if (coupon.confirmText.isNullOrEmptyOrBlank()) {
            continueBlock.invoke()
        } else {
            val message = coupon.confirmText!!
            message.showDoubleButtonDialog(
                context = this@OrderSelectCouponActivity,
                cancelText = getString(R.string.coupon_code_next_time),
                confirmText = getString(R.string.coupon_code_continue_use),
                cancelBlock = { _, dialog ->
                    dialog?.dismiss()
                    cancelBlock?.invoke()
                    CouponsTrackUtil.couponConfirmDialogNoUseClick(coupon.couponItemType?.kind.toString())
                },
                confirmBlock = { _, dialog ->
                    dialog?.dismiss()
                    continueBlock.invoke()
                    CouponsTrackUtil.couponConfirmDialogUseClick(coupon.couponItemType?.kind.toString())
                }
            ).showDialog()
        }
    }

    /**
     * Opens the redeem-code page through the launcher whose callback is
     * redeemCouponListActivityResult, then sends the entrance click event.
     */
    private fun startExchangeCouponsPage() {
        RedeemCouponCodeActivity.startActivity(this, 1, redeemCouponListActivityResult)
        RedeemCouponTrack.sendRedeemCouponEntranceClickTrack("1")
    }

    /**
     * The selected package id is read before finishing and is always sent, as an empty string when
     * null. A coupon gives RESULT_OK with the coupon; null gives RESULT_CODE_IGNORE_COUPON with
     * only the package id.
     */
    private fun onSelectedCoupon(coupon: Coupon?) {
        val selectedCouponPackageId = mCouponListAdapter.getSelectedCouponPackageId()
        if (coupon != null) {
            val intentData = Intent()
            intentData.putExtra("KEY_SELECT_COUPONS_SELECTED", coupon)
            intentData.putExtra("KEY_SELECT_COUPON_PACKAGE_ID", selectedCouponPackageId.orEmpty())
            setResult(Activity.RESULT_OK, intentData)
        } else {
            val intentData = Intent()
            intentData.putExtra("KEY_SELECT_COUPON_PACKAGE_ID", selectedCouponPackageId.orEmpty())
            setResult(RESULT_CODE_IGNORE_COUPON, intentData)
        }
        finish()
    }

    /**
     * Leaving without a choice returns RESULT_CODE_UPDATE_COUPON once any dialog or the redeem
     * page changed coupons, and RESULT_CANCELED otherwise.
     */
    private fun finishActivityWithResult() {
        setResult(if (isUpdateCoupons) {
            RESULT_CODE_UPDATE_COUPON
        } else {
            Activity.RESULT_CANCELED
        })
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first load uses the selection passed in the intent.
        queryCouponList(selectedCouponId, selectedCouponTypeName)
    }

    /**
     * Open to overriding. The presenter answers through showCouponsListData, and reloads made
     * after dialogs come back through the same path.
     */
    open fun queryCouponList(selectedCouponId: String?, selectedCouponTypeName: String?) {
        supportPresenter.getCouponsList(selectedCouponId, selectedCouponTypeName)
    }

    override fun showCouponsListData(isShowDeityPack: Boolean?, couponsList: List<CouponViewTypeBean>?, selectedCouponId: String?, selectedCouponTypeName: String?) {
        // The selection is applied to the incoming rows before setNewData, using the order's
        // package id and the requested ids. A null list becomes an empty one. isShowDeityPack is
        // not read here, only by overrides.
        mCouponListAdapter.setCouponSelected(couponsList, getCouponPackageId(), selectedCouponId, selectedCouponTypeName)
        mCouponListAdapter.setNewData(couponsList ?: ArrayList())
        if (moveToSelectedCoupon == true) {
            // The layout listener removes itself on its first pass, so the scroll runs once per
            // load, after the new rows are laid out.
            mViewBinding.rvCoupons.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@OrderSelectCouponActivity.mViewBinding.rvCoupons.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    transitionToPosition(selectedCouponId, selectedCouponTypeName)
                }
            })
        }
    }

    /**
     * Scrolls only when a row matches both id and type name. The check runs 100 ms later so that
     * the row's view can be found. If the row has no view yet, or is covered by the confirm bar,
     * it is brought to 150 dp below the list's top.
     */
    private fun transitionToPosition(selectedCouponId: String?, selectedCouponTypeName: String?) {
        if (isFinishing) return
        if (selectedCouponId.isNullOrEmptyOrBlank()) return
        val data = mCouponListAdapter.data
        var position = data.indexOfFirst { couponViewTypeBean ->
            couponViewTypeBean.couponData?.id == selectedCouponId && couponViewTypeBean.couponData?.typeName == selectedCouponTypeName
        }
        if (position in 0 until data.size) {
            mViewBinding.rvCoupons.postDelayed({
                (mViewBinding.rvCoupons.layoutManager?.findViewByPosition(position).let { view ->
                    view == null || isItemViewNeedScroll(view)
                }).let {
                    if (it && mViewBinding.rvCoupons.layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = mViewBinding.rvCoupons.layoutManager as LinearLayoutManager
                        linearLayoutManager.scrollToPositionWithOffset(position, 150.dp2px())
                    }
                }
            }, 100)
        }
    }

    /**
     * Zero-sized views are never scrolled, and a view with no visible part always is. Otherwise a
     * scroll is needed when the view's on-screen rectangle overlaps the confirm bar's rectangle.
     */
    private fun isItemViewNeedScroll(view: View): Boolean {
        if (view.width == 0 || view.height == 0) return false
        val rvRect = Rect()
        if (!view.getGlobalVisibleRect(rvRect)) return true
        val layoutRect = Rect()
        mViewBinding.llConfirmSelected.getGlobalVisibleRect(layoutRect)
        return Rect.intersects(rvRect, layoutRect)
    }

    private fun getCouponPackageId(): String? {
        return orderRequestEntity?.couponPackageId
    }

    /**
     * With no selected coupon, the bar shows the app's price unit and "0". A blank currency or
     * price on a coupon falls back in the same way.
     */
    private fun updateConfirmSelectedCouponButton(coupon: Coupon?) {
        viewBinding.tvPriceUnit.text = coupon?.currency.takeIf { it.isNotNullOrEmptyOrBlank() }
            ?: ApplicationMemory.getInstance().priceUnit
        viewBinding.tvDiscountAmount.text = coupon?.couponPrice.takeIf { it.isNotNullOrEmptyOrBlank() } ?: "0"
    }

    /**
     * Passed into the swell dialog data; it may be null.
     */
    abstract fun getRestaurantId(): String?

    /**
     * Whether the order being placed has a VIP card selected; then a VIP coupon needs no prompt.
     */
    abstract fun isSelectedVipCard(): Boolean

    override fun finish() {
        // Every finish path, including the result returns, slides the screen out to the bottom.
        super.finish()
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom)
    }

    /**
     * 优惠券列表的分组背景与间距
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Paint for the white rounded group backgrounds. init sets its color, which forces the
         * lazy value to be created at construction.
         */
        private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
        /**
         * 16 dp in pixels, used both as the outset around a row and as the corner radius.
         */
        private val padding = 16.dp2px()

        init {
            paint.apply {
                color = Color.WHITE
            }
        }

        /**
         * onDraw paints beneath the rows. For each attached child of group or package type, the
         * rectangle is the child's bounds grown by its decoration insets plus the padding, then
         * clamped to the list. For example, a child at left 40 with a left inset of 28 and padding
         * of 32 starts at max(0, -20) = 0.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (i in 0 until parent.childCount) {
                val firstChild = parent.getChildAt(i)
                val firstChildIndex = parent.getChildAdapterPosition(firstChild)
                val firstChildType = if (firstChildIndex != RecyclerView.NO_POSITION) parent.adapter?.getItemViewType(firstChildIndex) else null
                val decorationLeft = parent.layoutManager?.getLeftDecorationWidth(firstChild)
                val decorationTop = parent.layoutManager?.getTopDecorationHeight(firstChild)
                val decorationRight = parent.layoutManager?.getRightDecorationWidth(firstChild)
                val decorationBottom = parent.layoutManager?.getBottomDecorationHeight(firstChild)
                if ((firstChildType == OrderSelectCouponListAdapter.ITEM_TYPE_GROUP ||
                            firstChildType == OrderSelectCouponListAdapter.ITEM_TYPE_PACKAGE) &&
                    firstChild != null &&
                    decorationLeft != null &&
                    decorationTop != null &&
                    decorationRight != null &&
                    decorationBottom != null
                ) {
                    val rect = RectF(
                        max(0F, (firstChild.left - decorationLeft - padding).toFloat()),
                        max(0F, (firstChild.top - decorationTop - padding).toFloat()),
                        min(parent.width.toFloat(), (firstChild.right + decorationRight + padding).toFloat()),
                        min(parent.height.toFloat(), (firstChild.bottom + decorationBottom + padding).toFloat())
                    )
                    c.drawRoundRect(rect, padding.toFloat(), padding.toFloat(), paint)
                }
            }
        }

        /**
         * The first matching branch wins. lastPackageItemType is true for a row that is not the
         * last, has an index above 1, and is followed by a non-package row; since package and
         * group rows are handled earlier, it only affects other types. For example, a normal row
         * at index 5 of 10 followed by a group row gets 14 dp sides, a 14 dp bottom and no top.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemCount = parent.adapter?.itemCount ?: 0
            val currentIndex = parent.getChildAdapterPosition(view)
            val itemType = parent.adapter?.getItemViewType(currentIndex)
            val itemTypePackage = itemType == OrderSelectCouponListAdapter.ITEM_TYPE_PACKAGE
            val itemTypePackageParent = itemType == OrderSelectCouponListAdapter.ITEM_TYPE_TOP_PACKAGE_PARENT
            val itemTypeGroup = itemType == OrderSelectCouponListAdapter.ITEM_TYPE_GROUP
            val lastPackageItemType = currentIndex != itemCount - 1 && currentIndex > 1 && parent.adapter?.getItemViewType(currentIndex + 1) != OrderSelectCouponListAdapter.ITEM_TYPE_PACKAGE
            when {
                itemTypePackageParent -> {
                    outRect.top = 16.dp2px()
                }
                itemTypePackage -> {
                    outRect.left = 14.dp2px()
                    outRect.right = 14.dp2px()
                    outRect.bottom = 10.dp2px()
                }
                itemTypeGroup -> {
                    outRect.bottom = 16.dp2px()
                }
                lastPackageItemType -> {
                    outRect.bottom = 14.dp2px()
                    outRect.left = 14.dp2px()
                    outRect.right = 14.dp2px()
                    outRect.top = 0
                }
                // Reached by the last row, the first two rows, or rows followed by a package row,
                // when their type is none of the four listed.
                itemType != OrderSelectCouponListAdapter.ITEM_TYPE_GROUP &&
                        itemType != OrderSelectCouponListAdapter.ITEM_TYPE_PACKAGE &&
                        itemType != OrderSelectCouponListAdapter.ITEM_TYPE_ORDER_COUPON &&
                        itemType != OrderSelectCouponListAdapter.ITEM_TYPE_NORMAL -> {
                    outRect.left = 14.dp2px()
                    outRect.right = 14.dp2px()
                    outRect.bottom = 16.dp2px()
                }
                else -> {
                    // Order-coupon and normal rows that reach this branch get no side or bottom
                    // inset.
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                }
            }
        }
    }
}
