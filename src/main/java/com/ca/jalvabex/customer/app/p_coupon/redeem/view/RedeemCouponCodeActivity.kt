/*
 * Hosts the screen where a user enters a coupon code and redeems it. The input view's search
 * action and the tvGetCodeUserInfo click both run the same empty check, then ask
 * RedeemCouponCodePresenter to redeem using the page source from the launching intent. A non-empty
 * coupon list opens RedeemCouponResultActivity for a result; a null or empty list is reported to
 * Sentry instead. When the result screen returns RESULT_OK, this screen passes that result, with
 * its data if present, back to its own caller and closes.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ca.jalvabex.android.common.IntentIntProperty
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.widgets.toolbar.CusToolBar
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.redeem.presenter.RedeemCouponCodePresenter
import com.ca.jalvabex.customer.databinding.RedeemCouponCodeActivityLayoutBinding
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData

/**
 *desc : 优惠码兑换页面的实现
 */
class RedeemCouponCodeActivity : KTXSupportBaseActivity<RedeemCouponCodeActivityLayoutBinding, RedeemCouponCodePresenter>(),RedeemCouponCodeIView {

    companion object {
        /**
         * A null context does nothing. Launching through the caller's ActivityResultLauncher lets
         * the forwarded RESULT_OK reach that caller, and pageFrom defaults to 2.
         */
        fun startActivity(context: Context?, pageFrom:Int = 2,activityResultLauncher: ActivityResultLauncher<Intent>){
            if (context == null) return
            val intent = Intent(context,RedeemCouponCodeActivity::class.java).createIntent(KEY_PAGE_FROM to pageFrom)
            activityResultLauncher.launch(intent)
        }
        const val KEY_PAGE_FROM = "page_from"
    }

    /**
     * This is nullable when the extra is missing; pageFromOrDefault then falls back to 2, the same
     * default startActivity uses.
     */
    private val pageFrom:Int? by IntentIntProperty(KEY_PAGE_FROM)

    private val pageFromOrDefault:Int
        get() {
          return pageFrom ?: 2
        }

    override fun createViewBinding(): RedeemCouponCodeActivityLayoutBinding {
        return RedeemCouponCodeActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RedeemCouponCodePresenter>? {
        return IPresenter.Factory {
            RedeemCouponCodePresenter()
        }
    }

    /**
     * Left empty, since everything this screen needs comes from the intent property and the
     * presenter.
     */
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBinding.cusTitle.setTitleClickListener(CusToolBarClickListener())

        // This click and the input's search action both go through doRedeemCouponCode, so they
        // share the same validation.
        mViewBinding.tvGetCodeUserInfo.setOnClickListener(CodeInputClickListener())

        mViewBinding.inputView.setSearchClickBlock {
            doRedeemCouponCode()
        }

    }


    inner class CodeInputClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            doRedeemCouponCode()
        }

    }


    private fun doRedeemCouponCode(){
        // Empty input shows a toast and sends no request.
        if (mViewBinding.inputView.isNullOrEmpty()){
            showToast(getString(R.string.coupon_common_input_empty_tips))
            return
        }
        supportPresenter.redeemCouponsByCode(mViewBinding.inputView.getEditContent(),pageFromOrDefault)
    }


    override fun supportAutoSize(): Boolean {
        return false
    }


    override fun redeemCouponCodeSuccess(data: RedeemCouponCodeData) {
        // isNullOrEmpty treats a null list and an empty list the same way; both go to the Sentry
        // report instead of the result screen.
        if (!data.couponList.isNullOrEmpty()){
            RedeemCouponResultActivity.startActivity(this,data,pageFromOrDefault,redeemCouponListActivityResult)
        }else{
            reportErrorDataSentry()
        }
    }


    override fun showErrorToast(msg: String) {
        showToast(msg)
    }

    /**
     * This is registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Any result other than RESULT_OK, such as a cancel,
     * leaves this screen open.
     */
    private val redeemCouponListActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK){
            if (data != null) {
                setResult(Activity.RESULT_OK,data)
            } else {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

    })


    inner class CusToolBarClickListener : CusToolBar.ClickListener {
        override fun onLeftClickCallback() {
            finish()
        }

        // The right toolbar action is intentionally left with no behaviour here.
        override fun onRightClickCallback() {

        }
    }

    /**
     * Records a Sentry event when a redemption succeeds but returns no coupons.
     */
    private fun reportErrorDataSentry(){
        SentryMetrics.catchEvent("RedeemCouponCode", "RedeemCouponCode", "优惠码兑换结果为空")
    }


}
