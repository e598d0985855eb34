/*
 * Shows one bottom activity banner on the home screen, choosing a daily, VIP or
 * discount-perception child view from the DiscountPerceptionBean it is given. Every child reports
 * clicks to one shared inner listener. That listener sends logged-out users to login. Otherwise it
 * either sends a close request and jumps to a link, or, for a discount-perception tip, opens a
 * coupon dialog. Dialog callbacks go to OnDialogClickListener. Receiving a coupon runs a use case
 * whose success data updates both the perception view and the dialog. A login observer is
 * registered only while attached, and on logout it clears the banner.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Activity
import com.ca.jalvabex.customer.app.homev2.card.HomeReceiveCouponsDialog
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean
import com.ca.jalvabex.customer.app.homev2.usecase.CloseHomePreferentialUseCase
import com.ca.jalvabex.customer.app.homev2.usecase.ReceivePreferentialCouponsUseCase
import com.ca.jalvabex.customer.databinding.HomeBottomActivityLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

class HomeBottomActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<HomeBottomActivityLayoutBinding, DiscountPerceptionBean>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Set only in the discount-perception branch of initData. updatePerceptionDialog reaches it by
     * safe call, so a coupon update does nothing to the view while this is null.
     */
    private var homeDiscountPerceptionView: HomeDiscountPerceptionView? = null
    /**
     * Replaced by a new dialog on each tip click while the countdown is running, so coupon updates
     * always target the most recently opened dialog.
     */
    private var homeReceiveCouponsDialog: HomeReceiveCouponsDialog? = null

    private val closeHomePreferentialUseCase by lazy {
        CloseHomePreferentialUseCase(null)
    }
    private val receivePreferentialCouponsUseCase by lazy {
        // Lazy, so the use case is built with the layout's lifecycleOwner only on the first
        // receive request.
        ReceivePreferentialCouponsUseCase(lifecycleOwner)
    }

    /**
     * One instance is attached to every child view that initData creates, so all click handling
     * lives in one place.
     */
    private val homeBottomViewEventListener by lazy { HomeDiscountPerceptionViewEventListener() }

    /**
     * Only logout matters here: it hides and empties the banner, while login events are ignored.
     */
    private val mLoginObserver = object : LoginObserver {
        override fun onLoginIn(paramMap: MutableMap<String, String>?) {}

        override fun onLoginOut() {
            closeBottomView()
        }
    }

    private val hiddenAnimation : TranslateAnimation by lazy {
        val anim = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1f
        )
        anim.duration = 500
        anim.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        return@lazy anim
    }

    private val showAnimation : TranslateAnimation by lazy {
        val anim = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 500
        anim
    }


    override fun createViewBinding(): HomeBottomActivityLayoutBinding {
        return HomeBottomActivityLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
    }

    /**
     * All children are removed first, so repeated calls never stack banners. Cases are checked in
     * order daily, VIP, then discount perception, so a bean matching several takes the first. For
     * example, a bean that is both daily and VIP gets the daily view. A null bean or an unmatched
     * type hides the layout. This method never sets VISIBLE; that waits for the child's
     * onViewGetReadyVisible.
     */
    override fun initData(data: DiscountPerceptionBean?) {
        removeAllViews()
        val safeViewBing = viewBinding
        when {
            data == null -> {
                visibility = View.GONE
            }
            data.isDailyActivityType() -> {
                HomeBottomDailyActivityView(context).apply {
                    addOnViewEventListener(homeBottomViewEventListener)
                    updateViewWithData(data)
                }.also {
                    addView(it)
                }
            }
            data.isVipActivityType() -> {
                HomeBottomVipActivityView(context).apply {
                    addOnViewEventListener(homeBottomViewEventListener)
                    updateViewWithData(data)
                }.also {
                    addView(it)
                }
            }
            data.isDiscountPerception() -> {
                // Only this branch keeps a reference to its child, because later coupon responses
                // must update it.
                homeDiscountPerceptionView = HomeDiscountPerceptionView(context).apply {
                    addOnViewEventListener(homeBottomViewEventListener)
                    bindData(data)
                }.also {
                    addView(it)
                }
            }
            else -> {
                visibility = View.GONE
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal in onDetachedFromWindow, so the login singleton
        // holds this view only while it is attached.
        LoginSubscription.getInstance().registerLoginObserver(mLoginObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LoginSubscription.getInstance().unregisterLoginObserver(mLoginObserver)
    }

    /**
     * Hides and drops children locally only. Callers that also need the server told pair it with
     * closeDiscountPerceptionView.
     */
    fun closeBottomView() {
        visibility = GONE
        removeAllViews()
    }

    /**
     * A null response is ignored. Otherwise receiveButtonCancel is called on the open dialog, an
     * optional toast is shown, and then the perception view and the dialog both get the new coupon
     * data.
     */
    private fun updatePerceptionDialog(dtoBean: DiscountPerceptionBean.CouponDtoBean?) {
        dtoBean ?: return
        homeReceiveCouponsDialog?.receiveButtonCancel()
        if (dtoBean.toastText.isNotNullOrEmptyOrBlank()) {
            showToast(dtoBean.toastText)
        }

        homeDiscountPerceptionView?.updateCouponDtoData(dtoBean)
        homeReceiveCouponsDialog?.updateView(dtoBean)
    }

    /**
     * Sends the close request for the given id without a success callback, so the banner is
     * cleared locally without waiting for the result.
     */
    private fun closeHomePreferential(id: String) {
        ktxExecute2Inner(
            closeHomePreferentialUseCase,
            UseCaseExecuteOption<String, Void, ca.jalvabex.lib_net.base.ExtraData>().apply {
                setRequest(id)
                setSupportLogin(false)
                setApiErrorAutoToast(false)
                setSupportLogin(false)
                setBizCommonToast {
                    return@setBizCommonToast false
                }
                setErrorToast {
                    return@setErrorToast false
                }
            },
        )

    }


    /**
     * On success the response data is cast to a nullable CouponDtoBean. A null result then stops
     * inside updatePerceptionDialog.
     */
    private fun receivePreferentialCoupons(id: String) {
        ktxExecute2Inner(
            receivePreferentialCouponsUseCase,
            UseCaseExecuteOption<String, DiscountPerceptionBean.CouponDtoBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                setRequest(id)
                setOnSuccess {
                    updatePerceptionDialog(it?.data as DiscountPerceptionBean.CouponDtoBean?)
                }
            },
        )
    }

    /**
     * A null item sends no close request.
     */
    private fun closeDiscountPerceptionView(itemInfo: DiscountPerceptionBean?) {
        itemInfo ?: return
        closeHomePreferential(itemInfo.id)
    }

    /**
     * Only tip items open the coupon dialog. A countdown of 0 or below means the activity has
     * ended, so a toast is shown and the banner closes. A countdown of 5, for example, opens the
     * dialog. Non-tip items close and jump to couponReceivedUrl.
     */
    private fun handleDiscountPerceptionClick(itemInfo: DiscountPerceptionBean) {
        if (itemInfo.isActivityTip()) {
            // 打开领取弹窗前判定优惠券活动是否已经结束
            if (itemInfo.couponDtoCountDownTime <= 0) {
                showToast(context.getString(R.string.receive_coupon_activity_end))
                closeDiscountPerceptionView(itemInfo)
                closeBottomView()
            } else {
                // A new dialog is built on every click, and its listener routes button presses
                // back into this view.
                homeReceiveCouponsDialog = HomeReceiveCouponsDialog(
                    context,
                    OnDialogClickListener()
                )
                homeReceiveCouponsDialog!!.bindData(itemInfo)
                homeReceiveCouponsDialog!!.showDialog()
            }
        } else {
            closeDiscountPerceptionView(itemInfo)
            closeBottomView()
            LinkSkipActivityManager.getInstance()
                .skipActivity(context, itemInfo.couponReceivedUrl)
        }
    }

    /**
     * Daily and VIP items share this path: a server close, a local close, then a jump to linkTo.
     */
    private fun handleNormalActivityClick(itemInfo: DiscountPerceptionBean) {
        closeDiscountPerceptionView(itemInfo)
        closeBottomView()
        LinkSkipActivityManager.getInstance().skipActivity(context, itemInfo.linkTo)
    }

    /**
     * Receives events from every child view that initData adds.
     */
    private inner class HomeDiscountPerceptionViewEventListener : HomeBottomViewEventListener {

        override fun onViewClick(itemInfo: DiscountPerceptionBean?) {
            // The login check runs before the null check, so a logged-out user is sent to login
            // even when the item is null.
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return
            }

            itemInfo ?: return

            // Any item that is neither daily nor VIP is handled as a discount-perception click.
            when {
                itemInfo.isDailyActivityType() -> {
                    handleNormalActivityClick(itemInfo)
                }
                itemInfo.isVipActivityType() -> {
                    handleNormalActivityClick(itemInfo)
                }
                else -> {
                    handleDiscountPerceptionClick(itemInfo)
                }
            }
        }

        /**
         * The close button tells the server and clears the banner. onTimeOut takes the same path.
         */
        override fun onCloseViewClick(itemInfo: DiscountPerceptionBean?) {
            closeDiscountPerceptionView(itemInfo)
            closeBottomView()
        }

        /**
         * The only place in this class that makes the layout visible, once a child says its
         * content is ready.
         */
        override fun onViewGetReadyVisible() {
            visibility = VISIBLE
        }
    }

    private inner class OnDialogClickListener : HomeReceiveCouponsDialog.OnDialogClickListener {
        /**
         * An available coupon triggers a receive request and a collect event. An already received
         * coupon jumps to its URL and tracks that click. Any other state does nothing.
         */
        override fun onReceiveCouponClick(couponsBean: DiscountPerceptionBean?) {
            couponsBean ?: return
            when {
                couponsBean.isCouponDtoAvailable() -> {
                    receivePreferentialCoupons(couponsBean.id)
                    GrowingIOUtils.initGrowingIo(
                        GioBaseEventTrackerV2.CouponCollectPageCollectButtonClick(
                            couponsBean.id,
                            couponsBean.userGroup
                        )
                    )
                }
                couponsBean.isCouponDtoReceived() -> {
                    LinkSkipActivityManager.getInstance().skipActivity(
                        context,
                        couponsBean.couponDtoReceivedUrl
                    )
                    GrowingIOUtils.initGrowingIo(
                        GioBaseEventTrackerV2.CouponCollectPageReceivedButtonClick(
                            couponsBean.id,
                            couponsBean.userGroup
                        )
                    )
                }
            }
        }

        /**
         * Logged-in users always go to the coupon list. Tracking is added only when
         * isCouponDtoRedemptionEnds is true, so a null bean navigates without sending an event.
         */
        override fun onCouponsDescribeClick(couponsBean: DiscountPerceptionBean?) {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return
            }
            // 点击优惠券可用描述跳转到优惠券列表页
            DisplayCouponsV2Activity.startDisplayCouponsActivity(context)
            if (couponsBean?.isCouponDtoRedemptionEnds() == true) {
                GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.CouponCollectPageTextLinkClick(
                        couponsBean.id,
                        couponsBean.userGroup
                    )
                )
            }
        }

        /**
         * A timed-out dialog closes the banner the same way as the close button, including the
         * server close request.
         */
        override fun onTimeOut(couponsBean: DiscountPerceptionBean) {
            closeDiscountPerceptionView(couponsBean)
            closeBottomView()
        }
    }

}
