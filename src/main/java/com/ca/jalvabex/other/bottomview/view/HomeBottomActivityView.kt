/*
 * Shows at most one promotional panel at the bottom of the home screen. The panel is built from a
 * HomeBottomActivityModel as a daily, VIP, discount-perception, coupon-expiry or VIP-renew child
 * view. initData hides and empties the container, then adds the child that matches the model and
 * wires it to one shared event listener. The container stays GONE until that child calls
 * onViewGetReadyVisible, which shows it and reports true through the visibility callback. Every
 * close path, whether from a child, a dialog timeout or a logout while attached, hides the
 * container, drops the child and reports false. Coupon and VIP requests go through lazily built
 * use cases that share one repository, and scroll events are passed to an animation delegate.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.other.databinding.HomeBottomActivityContainerLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.ktxExecute
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import com.ca.jalvabex.domain.home.CouponExpireActionReportUseCase
import com.ca.jalvabex.domain.home.ReceivePreferentialCouponsUseCase
import com.ca.jalvabex.domain.home.VipRenewCloseUseCase
import com.ca.jalvabex.model.home.HomeBottomActivityModel
import com.ca.jalvabex.other.bottomview.view.delegate.BottomSlideStrategy
import com.ca.jalvabex.other.bottomview.view.delegate.HomeBottomScrollerViewAnimationDelegate
import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation

class HomeBottomActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<HomeBottomActivityContainerLayoutBinding, HomeBottomActivityModel>(
    context,
    attrs,
    defStyleAttr
), ScrollAnimation {
    /**
     * Set only in the discount-perception branch, so a later coupon response can update that
     * view's dialog. initData and closeBottomView leave it as it is.
     */
    private var homeDiscountPerceptionView: HomeDiscountPerceptionView? = null

    /**
     * The ScrollAnimation overrides at the end of the class only forward to this delegate, which
     * gets this view and a slide strategy.
     */
    private val scrollAnimationDelete by lazy { HomeBottomScrollerViewAnimationDelegate(this, BottomSlideStrategy()) }

    /**
     * Because it is lazy, lifecycleOwner and repository are first read on the first coupon
     * request, not during construction.
     */
    private val receivePreferentialCouponsUseCase by lazy { ReceivePreferentialCouponsUseCase(lifecycleOwner,repository)}

    private val couponExpireActionReportUseCase by lazy { CouponExpireActionReportUseCase(lifecycleOwner,repository)}
    private val vipRenewCloseUseCase by lazy { VipRenewCloseUseCase(lifecycleOwner,repository)}

    /**
     * A single instance is shared by all three use cases above, and lazy means it is created on
     * first use.
     */
    private val repository by lazy { HomePageApiRepository() }

    /**
     * Inflates with this view as the parent.
     */
    override fun createViewBinding() = HomeBottomActivityContainerLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() = Unit

    private val homeBottomActivityViewEventListener by lazy {
        HomeBottomActivityViewEventListener()
    }

    override fun initData(data: HomeBottomActivityModel?) {
        // Resetting first means a repeated call never leaves the previous child on screen. A new
        // child also stays hidden until it reports that it is ready.
        visibility = View.GONE
        removeAllViews()
        if (data == null) {
            // A null model reports false. A model that matches no branch below leaves the
            // container empty and hidden, and fires no callback.
            bottomViewVisibleCallBack?.invoke(false)
            return
        }
        when {
            data.isDailyActivityType() -> {
                HomeBottomDailyActivityView(context).also {
                    it.setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                    it.updateViewWithData(data.customPopupWindow)
                    addView(it)
                }
            }
            data.isVipActivityType() -> {
                HomeBottomVipActivityView(context).also {
                    it.setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                    it.updateViewWithData(data.vipPopupWindow)
                    addView(it)
                }
            }
            data.isDiscountPerception() -> {
                HomeDiscountPerceptionView(context).also {
                    it.setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                    // Only this branch adds a dialog click listener, which routes coupon claims
                    // and timeouts back into this class.
                    it.setOnDialogClickListener(OnDialogClickListener())
                    it.bindData(data.activityType, data.discountReminder)
                    homeDiscountPerceptionView = it
                    addView(it)
                }
            }
            data.isCouponExpireComponentType() -> {
                // The coupon-expiry and VIP-renew children get full width and wrap-content height.
                // The other branches use the default addView layout params.
                getHomeCouponExpireComponentView(data).let { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
            }
            data.isVipRenewComponentType() ->{
                getHomeVipRenewComponentView(data).let { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keep logout handling active only while
        // the view is in a window.
        LoginSubscription.getInstance().registerLoginObserver(mLoginObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LoginSubscription.getInstance().unregisterLoginObserver(mLoginObserver)
    }

    /**
     * Only logout does anything, and it closes whatever panel is shown.
     */
    private val mLoginObserver = object : LoginObserver {
        override fun onLoginIn(paramMap: MutableMap<String, String>?) {

        }

        override fun onLoginOut() {
            closeBottomView()
        }
    }

    fun isShowingBottomActivityView(): Boolean {
        // Both checks are needed. A child that has been added but has not yet reported ready is
        // still GONE, so this returns false.
        return visibility == View.VISIBLE && childCount != 0
    }

    /**
     * Child close clicks, dialog timeouts and logout all end here.
     */
    fun closeBottomView() {
        visibility = View.GONE
        removeAllViews()
        bottomViewVisibleCallBack?.invoke(false)
    }

    private fun receivePreferentialCoupons(activityId: String) {
        receivePreferentialCouponsUseCase.ktxExecute {
            request = activityId
            onSuccess {
                // The response payload may be null, and it is passed to the dialog as it is.
                homeDiscountPerceptionView?.updatePerceptionDialog(it?.data)
            }
        }
    }

    /**
     * Receives false on null data or any close, and true when a child reports that it is ready.
     */
    private var bottomViewVisibleCallBack: ((visibility:Boolean) -> Unit)? = null

    fun setBottomViewVisibleCallBack(bottomViewVisibleCallBack: ((visibility:Boolean) -> Unit)? = null) {
        this.bottomViewVisibleCallBack = bottomViewVisibleCallBack
    }

    inner class HomeBottomActivityViewEventListener : HomeBottomActivityViewListener {
        override fun onCloseViewClick(activityId: String?) {
            closeBottomView()
        }

        /**
         * Children call this once their content is loaded, and only then does the container become
         * visible.
         */
        override fun onViewGetReadyVisible() {
            visibility = View.VISIBLE
            bottomViewVisibleCallBack?.invoke(true)
        }

        override fun onVipRenewClose() {
            // Reports that the VIP renewal prompt was closed. Login and automatic API error toasts
            // are turned off for this request.
            vipRenewCloseUseCase.ktxExecute {
                this.supportLogin = false
                this.apiErrorAutoToast = false
                this.supportLogin = false
                // errors and toasts are silently swallowed
                bizCommonToast{

                }
                errorToast {

                }
            }
        }

    }

    private inner class OnDialogClickListener : HomeReceiveCouponsDialog.OnDialogClickListener {
        override fun onReceiveCouponClick(activityId: String) {
            receivePreferentialCoupons(activityId)
        }

        override fun onTimeOut(activityId: String) {
            closeBottomView()
        }

    }

    private fun getHomeCouponExpireComponentView(data: HomeBottomActivityModel): View {
        // A new listener is built on each call. Each tracking report disables login and automatic
        // error toasts, and its toast handlers are empty.
        val couponExpireViewListener = object : HomeCouponExpireViewListener {
            override fun onReportTrackEvent(actionType: String) {
                couponExpireActionReportUseCase.ktxExecute{
                    request = actionType
                    supportLogin = false
                    apiErrorAutoToast = false
                    this.supportLogin = false

                    bizCommonToast {

                    }
                    errorToast {

                    }
                }
            }
        }
        // The cached language setting chooses between the Chinese and English layouts. Both get
        // the same listeners and data.
        return if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context))
            HomeChCouponExpireComponentView(context).apply {
                setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                setHomeCouponExpireComponentViewListener(couponExpireViewListener)
                updateViewWithData(data.couponExpireComponent)
            }
        else
            HomeEnCouponExpireComponentView(context).apply {
                setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                setHomeCouponExpireComponentViewListener(couponExpireViewListener)
                updateViewWithData(data.couponExpireComponent)
            }
    }

    private fun getHomeVipRenewComponentView(data: HomeBottomActivityModel) : View{
        // Uses the same language switch as the coupon view, but without a tracking listener.
        return if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context))
            HomeBottomChVipRenewView(context).apply {
                setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                updateViewWithData(data.vipRenewComponent)
            }
        else
            HomeBottomEnVipRenewView(context).apply {
                setHomeBottomActivityViewListener(homeBottomActivityViewEventListener)
                updateViewWithData(data.vipRenewComponent)
            }
    }

    override fun onScrollStart() {
        scrollAnimationDelete.onScrollStart()
    }

    override fun onScrollStop() {
        scrollAnimationDelete.onScrollStop()
    }

    /**
     * Returns the delegate's scroll-animation state, not View visibility.
     * isShowingBottomActivityView is the method that checks View visibility.
     */
    override fun isVisible(): Boolean {
        return scrollAnimationDelete.isVisible()
    }

}
