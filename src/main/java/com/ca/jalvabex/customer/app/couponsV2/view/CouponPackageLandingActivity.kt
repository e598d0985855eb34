/*
 * Shows a coupon package landing page and lets the user buy the package. On start, the package id
 * from the launching intent goes to the presenter, which calls back into showContentView,
 * showErrorView or showEmptyView; exactly one of the content, error and empty layouts is visible
 * after each callback. The buy button records a tracking event, then either asks the presenter to
 * purchase or starts login first and purchases after login succeeds. A successful purchase opens
 * the payment SDK's post-pay page; once the order is confirmed paid, the screen closes and the
 * user's coupon list opens. couponPackageData holds the last loaded package and is read by the
 * buy, login and description click handlers.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.presenter.CouponPackageLandingPresenter
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingEmptyView
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingErrorView
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingTitleView
import com.ca.jalvabex.customer.app.member_v2.widget.MemberPayView
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.customer.app.restaurants.view.track.CouponPackageBannerTrack
import com.ca.jalvabex.customer.databinding.ActivityBuyCouponPackageLayoutBinding
import com.ca.jalvabex.model.coupon.CouponPackageDetailBean
import com.ca.jalvabex.model.coupon.PurchaseCouponPackageBean
import com.ca.jalvabex.model.coupon.isVipPackage
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.sdk27.coroutines.onClick

class CouponPackageLandingActivity :
        KTXSupportBaseActivity<ActivityBuyCouponPackageLayoutBinding, CouponPackageLandingPresenter>(),
        CouponPackageLandingIView {


    companion object {
        /**
         * A null context makes this a no-op. The id, which may be null, is put into the intent
         * under the key "intentCouponPackageId".
         */
        fun startAct(context: Context?, couponPackageId: String?) {
            context?.startActivity(Intent(context, CouponPackageLandingActivity::class.java).createIntent(
                    "intentCouponPackageId" to couponPackageId))
        }
    }

    /**
     * Each listener is created once with the activity and handed to its view in initView, so every
     * click reaches this activity's methods.
     */
    private val mErrorViewClickListener: OnErrorViewClickListener = OnErrorViewClickListener()
    private val mTitleViewClickListener: OnTitleViewClickListener = OnTitleViewClickListener()
    private val mEmptyViewClickListener: OnEmptyViewClickListener = OnEmptyViewClickListener()

    private val mBuyButtonClickListener: OnBuyButtonClickListener = OnBuyButtonClickListener()

    /**
     * Set only by showContentView, so it stays null until a load succeeds; until then the buy
     * button and login callback do nothing.
     */
    private var couponPackageData: CouponPackageDetailBean? = null
    /**
     * Read from the launching intent, and used both for the first load and for every reload from
     * the error view.
     */
    private val intentCouponPackageId: String? by IntentStringProperty()

    /**
     * The transparent status bar over a full-screen window lets the page's header background
     * extend under the status bar.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true).setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): ActivityBuyCouponPackageLayoutBinding {
        return ActivityBuyCouponPackageLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<CouponPackageLandingPresenter> {
        return IPresenter.Factory { CouponPackageLandingPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.apply {
            NotchTools.getFullScreenTools().setStatusBar(this@CouponPackageLandingActivity, null, false)
            // The error and empty layouts get their own status bar setup because they are shown in
            // place of the content layout.
            NotchTools.getFullScreenTools()
                    .setStatusBar(this@CouponPackageLandingActivity, errorLayout, true)
            NotchTools.getFullScreenTools()
                    .setStatusBar(this@CouponPackageLandingActivity, emptyLayout, true)

            errorLayout.setOnErrorViewCLick(mErrorViewClickListener)
            emptyLayout.setOnEmptyViewCLick(mEmptyViewClickListener)
            contentLayout.landingTitleView.setOnTitleViewCLick(mTitleViewClickListener)
            contentLayout.appBarLayout.addOnOffsetChangedListener(
                object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        val percent =
                            ColorUtils.getAppbarLayoutOffsetPercent(appBarLayout, verticalOffset)
                        // A negative percent is skipped, so the title style only changes for
                        // values of zero or above.
                        if (percent < 0f) {
                            return
                        }
                        contentLayout.landingTitleView.changeTitleStyle(percent)
                    }
                })
            contentLayout.payBottomView.setMemberBuyItemClickListener(mBuyButtonClickListener)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        getCouponPackageDetail(intentCouponPackageId)
    }

    private fun getCouponPackageDetail(couponPackageId: String?) {
        supportPresenter.getPackageDetailData(couponPackageId)
    }

    /**
     * Toggling isSelected lets state-dependent resources on these views switch between VIP and
     * regular looks. The coupon items get matching backgrounds, text colours and icon: black on
     * VIP backgrounds, or red and white on regular ones.
     */
    private fun changViewStyle(isVip: Boolean) {
        viewBinding.contentLayout.apply {
            coordinatorLayout.isSelected = isVip
            scrollView.isSelected = isVip
            tvBuyDesc.isSelected = isVip
        }
        viewBinding.contentLayout.couponsView.apply {
            if (isVip) {
                changeItemResource(
                    R.mipmap.bg_vip_coupons_package_item_left,
                    R.mipmap.bg_vip_coupons_package_item_right,
                    R.color.color_000000,
                    R.color.color_000000,
                    R.drawable.common_icon_multi_black
                )
            } else {
                changeItemResource(
                    R.mipmap.bg_coupons_package_item_left,
                    R.mipmap.bg_coupons_package_item_right,
                    R.color.color_FF4640,
                    R.color.color_FFFFFF,
                    R.mipmap.icon_multi_red
                )
            }
        }
    }

    /**
     * The package is stored before any click handler is attached, so the handlers below always
     * find data once this has run.
     */
    override fun showContentView(data: CouponPackageDetailBean) {
        viewBinding.apply {
            contentLayout.root.visibility = View.VISIBLE
            errorLayout.visibility = View.GONE
            emptyLayout.visibility = View.GONE

            couponPackageData = data

            val isVip = data.isVipPackage()
            changViewStyle(isVip)

            contentLayout.apply {
                tvBuyDesc.text = data.payDesc
                // An empty or missing payment description hides the line entirely, so no blank row
                // is left.
                tvBuyDesc.visibility = if (data.payDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The handler reads couponPackageData when the click happens, not the data passed
                // in here, so after a reload it opens the newest package. A null or empty
                // packageId makes the click do nothing.
                tvBuyDesc.onClick {
                    couponPackageData?.let { packageData ->
                        val packageId = packageData.packageId
                        if (packageId.isNullOrEmpty()) {
                            return@onClick
                        }
                        OrderPackageCouponsDetailActivity.startOrderPackageDetailActivity(
                            this@CouponPackageLandingActivity,
                            packageId
                        )
                    }
                }
                landingTitleView.updateTitleData(data.title, data.isVipPackage())
                landingBgView.updateView(data)
                couponsView.updateView(data.couponPackageList)
                payBottomView.updateMemberPayView(data.payButtonInfo)
            }
        }
    }

    override fun showErrorView() {
        viewBinding.apply {
            contentLayout.root.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        viewBinding.apply {
            contentLayout.root.visibility = View.GONE
            errorLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A null result is ignored, so no payment page opens. Otherwise the order bean is built from
     * the returned payOrderId and sn, and its payment order id is sent to the post-pay page.
     */
    override fun purchaseCouponPackageSuccess(data: PurchaseCouponPackageBean?) {
        if(null == data){
            return
        }
        val orderBean = OrderTxnBean(data.payOrderId, null, data.sn)
        // Open the post-pay page for the created coupon package order
        try {
            // On payment success the page is closed first, and then the order result is checked.
            // Only when that check succeeds does this screen finish and the coupon list open; a
            // failed check does nothing. Payment failure and cancel only close the page, leaving
            // the user on this landing screen.
            FTPaymentSDK.with(this).createPostPayService().showPostPaymentPage()
                    .withData(PaymentPostPayRequestData(orderBean.paymentOrderId))
                    .setResultBlock(successBlock = {
                        _, closePage ->
                        closePage.invoke()
                        orderBean.checkOrderPaySuccessResult(
                                this,
                                successBlock = {
                                    _, _ ->
                                    this.finish()
                                    MineCouponsActivity.startDisplayCouponsActivity(this)

                                }, failCallback = {
                        }
                        )
                    }, failBlock = {
                        _, _, closePage ->
                        closePage.invoke()
                    }, cancelBlock = {
                        //取消后的回调
                        _, _, closePage ->
                        closePage.invoke()
                    }).doAction()
        } catch (e: Exception) {
            // Any exception thrown while building or running the payment service is reported with
            // its message, instead of crashing the activity.
            PaymentResultManager(this).doPayRequestError(e.localizedMessage)
        }
    }

    /**
     * After a successful login, the purchase resumes with whatever package is loaded at that
     * moment. Cancelling login does nothing, so the user stays on the page and can tap buy again.
     */
    private fun doLogin() {
        FTLoginUnifyManager.getInstance()
                .startLogin(this, object : FTLoginResultObserver {

                    override fun loginSuccess() {
                        couponPackageData?.let {
                            doPurchaseCouponPackage(it)
                        }
                    }

                    override fun loginCancel() {
                    }

                })

    }

    /**
     * Only the packageId is sent; the presenter reports the created order through
     * purchaseCouponPackageSuccess.
     */
    private fun doPurchaseCouponPackage(couponPackageData: CouponPackageDetailBean) {
        supportPresenter.purchaseCouponPackage(couponPackageData.packageId)
    }


    private inner class OnErrorViewClickListener :
        CouponPackageLandingErrorView.OnErrorViewClickListener {

        /**
         * Reload asks for the same intent id again; the presenter's answer decides which layout
         * becomes visible.
         */
        override fun reload() {
            getCouponPackageDetail(intentCouponPackageId)
        }

        /**
         * Back from the error view closes the activity rather than returning to a previous layout.
         */
        override fun back() {
            finish()
        }
    }

    private inner class OnEmptyViewClickListener :
        CouponPackageLandingEmptyView.OnEmptyViewClickListener {

        override fun back() {
            finish()
        }

    }

    private inner class OnBuyButtonClickListener : MemberPayView.MemberBuyItemClickListener {

        /**
         * The tracking event fires before the login check, so clicks by logged-out users are
         * counted too. Nothing happens at all until a package has loaded.
         */
        override fun buyItemClick() {
            couponPackageData?.let {
                CouponPackageBannerTrack.buyButtonClickFromCouponPackagePurchasePage(
                    it.packageType, it.packageId
                )
                if (UserInfoHolder.getmInstance().isLogin) {
                    doPurchaseCouponPackage(it)
                } else {
                    doLogin()
                }
            }
        }
    }

    private inner class OnTitleViewClickListener :
        CouponPackageLandingTitleView.OnTitleViewClickLListener {
        /**
         * The title bar's back action closes the activity, the same as back from the error and
         * empty views.
         */
        override fun back() {
            finish()
        }

    }

}
