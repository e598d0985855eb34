/*
 * Shows a refund summary (amount and account) passed in by the caller and lets the user confirm
 * returning the order's refund to that account. Callers start it through one of the companion
 * startActivity overloads, which pack the order number, title, display model, refund phase name,
 * refund number and business type into the intent, and the delegated properties read those extras
 * back. initView wires the toolbar and confirm button, initData fills the card from the model, and
 * a confirm tap hands the extras to the presenter, which answers through
 * displayReturnAccountDialog.
 */
package com.ca.jalvabex.customer.app.p_order.services.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.services.ReturnAccountContact
import com.ca.jalvabex.customer.app.p_order.services.presenter.ReturnAccountPresenter
import com.ca.jalvabex.customer.databinding.OrderReturnAccountActivityLayoutBinding
import com.ca.jalvabex.model.order.service.OrderRefundPhaseEnum
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class ReturnAccountActivity : KTXSupportBaseActivity<OrderReturnAccountActivityLayoutBinding, ReturnAccountPresenter>(), ReturnAccountContact.View {

	private val orderSn: String? by IntentStringProperty(KEY_SN)
	private val businessType: Int? by IntentIntProperty(KEY_BUSINESS_TYPE)
	private val pageTitle: String? by IntentStringProperty(KEY_TITLE)
	private val data: OrderReturnAccountModel? by IntentParcelableProperty(KEY_DATA)
	/**
	 * Holds the enum's name string rather than the enum itself, because the start methods store
	 * orderRefundPhase.name in the intent.
	 */
	private val orderRefundPhase: String? by IntentStringProperty(KEY_REFUND_PHASE)
	private val refundNo: String? by IntentStringProperty(KEY_REFUND_NO)

	override fun createViewBinding(): OrderReturnAccountActivityLayoutBinding = OrderReturnAccountActivityLayoutBinding.inflate(getInflater())

	override fun createFactory(): IPresenter.Factory<ReturnAccountPresenter> = IPresenter.Factory { ReturnAccountPresenter() }

	override fun createThemeData(): ThemeData {
		return ThemeData.Builder()
			.setDarkMode(true)
			.setWindowBackgroundStyle(1)
			.setWindowBackgroundColor(ContextCompat.getColor(this, R.color.common_color_F4F4F4))
			.build()
	}

	override fun initView(savedInstanceState: Bundle?) {
		viewBinding.toolbar.apply {
			setCenterTitle(pageTitle)
			setTitleClickListener(object : CusToolBar.ClickListener {
				override fun onLeftClickCallback() {
					this@ReturnAccountActivity.finish()
				}

				override fun onRightClickCallback() {

				}
			})
		}

		viewBinding.confirmButton.onNoDoubleClickListener {
			// Passes the intent extras through unchanged, so the presenter receives null for any
			// extra that is absent from the intent.
			supportPresenter.returnAccount(orderSn, orderRefundPhase, refundNo, businessType)
		}

		// Styles the rows container as a white card with 6dp rounded corners and 10dp side
		// padding. A 1dp grey divider is drawn only between rows, not above the first or below the
		// last.
		viewBinding.contentLayout.apply {
			background = shapeDrawable {
				setColor(ContextCompat.getColor(this@ReturnAccountActivity, R.color.common_color_FFFFFF))
				setCornerRadius(6f.dp2px())
			}
			setPadding(10.dp2px(), 0, 10.dp2px(), 0)
			showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
			dividerDrawable = shapeDrawable {
				setColor(ContextCompat.getColor(this@ReturnAccountActivity, R.color.common_color_E6E6E6))
				setSize(-1, 1.dp2px())
			}
		}
	}

	override fun initData(savedInstanceState: Bundle?) {

		// The card is shown only when the model has at least an account or a base section. For
		// example, base set and account null shows the amount row, leaves the account texts null
		// and hides the description, because a null refundDesc fails isNotNullOrEmptyOrBlank.
		val contentData = data?.takeIf { it.account != null || it.base != null }
		if (contentData != null) {
			viewBinding.contentLayout.visibility = View.VISIBLE
			viewBinding.refundAmountLabel.text = contentData.base?.refundedAmountKey
			viewBinding.refundAmountTv.text = contentData.base?.refundedAmountValue
			viewBinding.refundAccountLabel.text = contentData.account?.refundAccountKey
			viewBinding.refundAccountTv.text = contentData.account?.refundAccountValue
			viewBinding.refundAccountDescTv.text = contentData.account?.refundDesc
			viewBinding.refundAccountDescTv.visibility = if (contentData.account?.refundDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
		} else {
			viewBinding.contentLayout.visibility = View.GONE
		}

	}

	/**
	 * A null desc becomes an empty message. After the popup is dismissed, success closes through
	 * finishActivity so the caller gets RESULT_OK, while failure just finishes without setting a
	 * result.
	 */
	override fun displayReturnAccountDialog(title: String?, desc: String?, isReturnSuccess: Boolean) {
		(desc ?: "").showSingleButtonDialog(
			context = this,
			title = title,
			buttonText = getString(R.string.restaurant_dialogBtn_iGotIt),
			click = { _, popupView ->
				popupView?.dismiss()
				if (isReturnSuccess) {
					finishActivity()
				} else {
					finish()
				}
			}).showDialog()
	}

	/**
	 * RESULT_OK only reaches a caller that started this screen through the launcher overload.
	 */
	override fun finishActivity() {
		setResult(RESULT_OK)
		finish()
	}

	/**
	 * These keys are shared by both start methods and the delegated properties, so a key must
	 * match on both sides or the property reads null.
	 */
	companion object {
		private const val KEY_SN = "order_sn"
		private const val KEY_TITLE = "title"
		private const val KEY_DATA = "data"
		private const val KEY_REFUND_PHASE = "refund_phase"
		private const val KEY_REFUND_NO = "refund_no"
		private const val KEY_BUSINESS_TYPE = "order_business_type"
		/**
		 * Started with a plain Context, so no result is delivered back to the caller.
		 */
		fun startActivity(context: Context, orderSn: String?, title: String?, data: OrderReturnAccountModel, orderRefundPhase: OrderRefundPhaseEnum, refundNo: String?, businessType: Int) {
			context.startActivity(createIntent(Intent(context, ReturnAccountActivity::class.java),
				KEY_SN to orderSn, KEY_TITLE to title, KEY_DATA to data, KEY_BUSINESS_TYPE to businessType, KEY_REFUND_PHASE to orderRefundPhase.name, KEY_REFUND_NO to refundNo))
		}

		/**
		 * Same extras as the Context overload, but launched through an ActivityResultLauncher so
		 * the caller's callback receives the RESULT_OK set after a successful return.
		 */
		fun startActivity(launcher: ActivityResultLauncher<Intent>, context: Context, orderSn: String?, title: String?, data: OrderReturnAccountModel, orderRefundPhase: OrderRefundPhaseEnum, refundNo: String?, businessType: Int) {
			launcher.launch(createIntent(Intent(context, ReturnAccountActivity::class.java),
				KEY_SN to orderSn, KEY_TITLE to title, KEY_DATA to data, KEY_REFUND_PHASE to orderRefundPhase.name, KEY_REFUND_NO to refundNo, KEY_BUSINESS_TYPE to businessType))
		}
	}
}
