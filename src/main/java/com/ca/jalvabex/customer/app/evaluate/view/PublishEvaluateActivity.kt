/*
 * initView reads the intent extras, then initData logs the page view and asks the presenter for
 * the config. getConfigDataSuccess picks a card, registers this page as its RatingListener and
 * keeps it in ratingCard. Submitting builds the request from that card and the typed text and
 * passes it to checkEvaluateData. A failed check shows a dialog whose confirm calls submitEvaluate
 * with that same request.
 */
package com.ca.jalvabex.customer.app.evaluate.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.evaluate.view.card.EvaluatePublishValidTipDialog
import com.ca.jalvabex.customer.app.evaluate.PublishEvaluateContact
import com.ca.jalvabex.customer.app.evaluate.card.PublishEvaluateRatingCardBaseView
import com.ca.jalvabex.customer.app.evaluate.card.PublishEvaluateRatingDeliveryCardView
import com.ca.jalvabex.customer.app.evaluate.card.PublishEvaluateRatingGroupPurchaseCardView
import com.ca.jalvabex.customer.app.evaluate.card.RatingListener
import com.ca.jalvabex.customer.app.evaluate.presenter.PublishEvaluatePresenter
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.customer.databinding.ActivityPublishEvaluateLayoutBinding
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

/**
 * 发布评价页：按订单号和业务类型加载评分配置，团购（点评）订单展示多项评分卡片，其余订单展示
 * 总分/包装/口味卡片；提交前先做有效性检测，检测通过（或用户在提示弹窗里确认）后发布，成功后进入评价成功页。
 */
class PublishEvaluateActivity : KTXSupportBaseActivity<ActivityPublishEvaluateLayoutBinding,
        PublishEvaluatePresenter>(), PublishEvaluateContact.View, RatingListener {

    companion object {

        const val ORDER_SN = "orderSn"

        const val BUSINESS_TYPE = "businessType"

        /*页面来源（Orderdetail、Link、Reviewfinish ...），提交埋点的 pageFrom*/
        const val ENTRANCE = "entrance"

        /*入口细分来源，见 [EvaluateEntranceSource]*/
        const val ENTRANCE_SOURCE = "entranceSource"

        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            orderSn: String?,
            businessType: String?,
            entrance: String?,
            entranceSource: String? = null
        ) {
            context.startActivity(
                Intent(context, PublishEvaluateActivity::class.java).createIntent(
                    ORDER_SN to orderSn,
                    BUSINESS_TYPE to businessType,
                    ENTRANCE to entrance,
                    ENTRANCE_SOURCE to entranceSource
                )
            )
        }
    }

    private var orderSn: String? = null
    private var businessType: String? = null
    private var entrance: String? = null

    private var ratingCard: PublishEvaluateRatingCardBaseView? = null

    override fun createViewBinding(): ActivityPublishEvaluateLayoutBinding =
        ActivityPublishEvaluateLayoutBinding.inflate(inflater)

    override fun createFactory(): IPresenter.Factory<PublishEvaluatePresenter> =
        IPresenter.Factory { PublishEvaluatePresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        orderSn = intent.getStringExtra(ORDER_SN)
        businessType = intent.getStringExtra(BUSINESS_TYPE)
        entrance = intent.getStringExtra(ENTRANCE)

        viewBinding.ivBack.onNoDoubleClickListener { finish() }
        // Enabled only once the rating card reports every needed rating (canSubmit).
        viewBinding.tvSubmit.isEnabled = false
        viewBinding.tvSubmit.onNoDoubleClickListener { submit() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // ENTRANCE_SOURCE is read only for this tracking call and is not kept in a field.
        EvaluateTrackUtils.reviewWritePageView(orderSn, intent.getStringExtra(ENTRANCE_SOURCE))
        supportPresenter?.getPublishEvaluateConfig(orderSn, businessType)
    }

    /**
     * Compares the string extra with the group purchase type's number as text, so a null
     * businessType counts as a delivery order.
     */
    private fun isGroupPurchaseOrder(): Boolean =
        businessType == OrderBusinessType.DP_BUSINESS_TYPE.type.toString()

    override fun getConfigDataSuccess(data: PublishEvaluateBean) {
        val restaurantInfo = data.restaurantInfo
        // Without restaurant info there is nothing to rate, so the error view replaces the page.
        if (restaurantInfo == null) {
            showErrorView()
            return
        }
        viewBinding.svContent.visibility = View.VISIBLE
        viewBinding.tvError.visibility = View.GONE
        // A new card is built on every success. removeAllViews drops any earlier card so only one
        // is shown, and ratingCard then points at the new one.
        val card = if (isGroupPurchaseOrder()) {
            PublishEvaluateRatingGroupPurchaseCardView(this)
        } else {
            PublishEvaluateRatingDeliveryCardView(this)
        }
        // The listener is set before bindData, so any callback the card raises while binding
        // reaches this page.
        card.setRatingListener(this)
        viewBinding.flRatingCard.removeAllViews()
        viewBinding.flRatingCard.addView(card)
        card.bindData(restaurantInfo)
        ratingCard = card
    }

    override fun showErrorView() {
        viewBinding.svContent.visibility = View.GONE
        // The submit button is hidden too, since with no card there is nothing to submit.
        viewBinding.tvSubmit.visibility = View.GONE
        viewBinding.tvError.visibility = View.VISIBLE
    }

    private fun buildSubmitRequest(): SubmitEvaluateRequest? {
        // This is null before the config has loaded, and the null request is still passed to
        // checkEvaluateData.
        val card = ratingCard ?: return null
        return SubmitEvaluateRequest(
            orderSn,
            businessType,
            card.buildRatingData(SubmitEvaluateRequest.ShopReview.Builder()
                .setContent(viewBinding.etEvaluateContent.text?.toString())).build()
        )
    }

    private fun submit() {
        EvaluateTrackUtils.reviewWriteSubmitClick(orderSn, entrance)
        // Publishing is not started here; after a failed check it goes through
        // displayPublishEvaluateValidError.
        supportPresenter?.checkEvaluateData(buildSubmitRequest())
    }

    override fun displayPublishEvaluateValidError(
        data: EvaluateSaveValidModel?,
        request: SubmitEvaluateRequest?
    ) {
        // With no check data, no dialog appears and nothing is published.
        data ?: return
        // "Continue" closes the dialog so the review can be edited; confirm publishes the draft
        // that was checked.
        EvaluatePublishValidTipDialog(this, data).apply {
            setConfirmClickBlock {
                // The request is the one captured at check time, so edits made while the dialog is
                // open are not included.
                supportPresenter?.submitEvaluate(request)
            }
        }.showDialog()
    }

    override fun publishEvaluateSuccess(data: EvaluateSuccessBean) {
        EvaluateSuccessV2Activity.startActivity(
            this,
            data,
            businessType,
            orderSn,
            ratingCard?.isAllRestaurantGoodRate() == true
        )
        // Closed so that going back from the success page does not return to this submitted form.
        finish()
    }

    override fun canSubmit(canSubmit: Boolean) {
        // The card reports whether every required rating is set; apart from initView, only this
        // changes whether the button is enabled.
        viewBinding.tvSubmit.isEnabled = canSubmit
    }

    override fun otherViewsVisible() {
        // The other ratings were just revealed under the overall one; the input stays below them.
    }

    override fun changeEditTextHint(hint: String?) {
        viewBinding.etEvaluateContent.hint = hint
    }

    override fun onMerchantRatingChanged(rating: Float) {
        // This page has nothing that follows the overall rating besides the card's own hint and
        // the submit state, which arrive through changeEditTextHint / canSubmit.
    }
}
