/*
 * Shows the payment methods bound in one country. The list is loaded through the presenter once at
 * start, again after each delete result, and again on each retry from the error view. start() puts
 * the country and city into the intent, and only the country is read back, through a property
 * delegate. Row taps reach the presenter through cardItemClickListener. The presenter's answers
 * switch the screen between the list, an empty view and an error view, and each answer hides the
 * view it does not need.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentActivityManagePaymentMethodBinding
import ca.jalvabex.android.payment.model.response.auth.PaymentCardVerifyFormBean
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethodList
import ca.jalvabex.android.payment.model.response.bind.PaymentBindPaymentMethod
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentCardItemClickListener
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentManageMethodAdapterV2
import ca.jalvabex.android.payment.util.applySystemBarInsets
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 支付方式管理: lists the user's payment methods bound in a country; a method can be deleted, and
 * a card that still needs verifying runs the check before its pre-authorisation.
 */
class PaymentManagePaymentMethodActivity : PaymentBaseMVPActivity<PaymentActivityManagePaymentMethodBinding,
        PaymentManagePaymentMethodContact.View,
        PaymentManagePaymentMethodPresenter>(), PaymentManagePaymentMethodContact.View {

    companion object {

        fun start(activity: Activity, countryId: String?, cityId: String?) {
            // These keys must match the one IntentStringProperty reads below. If one is renamed
            // without the other, countryId is left null.
            val intent = activity.createIntent<PaymentManagePaymentMethodActivity>(
                "key_payment_manage_country_id" to countryId,
                "key_payment_manage_city_id" to cityId
            )
            activity.startActivity(intent)
        }
    }

    /**
     * The list is queried by country only; the city ("countryId-cityId") travels with the intent.
     */
    private val countryId by IntentStringProperty("key_payment_manage_country_id")

    /**
     * Set only in initRecycleView, so showPaymentMethodList works only after initView has run.
     */
    private lateinit var paymentManageMethodAdapter: PaymentManageMethodAdapterV2

    /**
     * The activity itself is the view the presenter reports to.
     */
    override fun getBindView(): PaymentManagePaymentMethodContact.View {
        return this
    }

    override fun createViewBinding(): PaymentActivityManagePaymentMethodBinding {
        return PaymentActivityManagePaymentMethodBinding.inflate(layoutInflater)
    }

    /**
     * Each create() call returns a new presenter, so no presenter state is shared between pages.
     */
    override fun createFactory(): IPresenter.Factory<PaymentManagePaymentMethodContact.View, PaymentManagePaymentMethodPresenter> {
        return object : IPresenter.Factory<PaymentManagePaymentMethodContact.View, PaymentManagePaymentMethodPresenter> {
            override fun create(): PaymentManagePaymentMethodPresenter {
                return PaymentManagePaymentMethodPresenter()
            }
        }
    }

    /**
     * The title is set up first, then the list. The adapter must exist before any list answer
     * arrives, because showPaymentMethodList writes to it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initRecycleView()
    }

    private fun initTitle() {
        viewBinding.run {
            paymentManageToolbar.setCenterTitle(R.string.payment_manage_method_title)
            paymentManageToolbar.setTitleClickListener(object : CusToolBar.ClickListener {

                // The toolbar's left button behaves like the system back button.
                override fun onLeftClickCallback() {
                    onBackPressed()
                }

                // The right button is given no action on this page.
                override fun onRightClickCallback() {

                }

            })
            paymentManageToolbar.content.applySystemBarInsets(true)
        }
    }

    private fun initRecycleView() {
        // The listener is attached before the adapter is set on the list, so no row is ever shown
        // without its click handler.
        paymentManageMethodAdapter = PaymentManageMethodAdapterV2().also {
            it.setPaymentCardItemClickListener(cardItemClickListener)
        }
        viewBinding.paymentManageMethodList.run {
            layoutManager = LinearLayoutManager(this@PaymentManagePaymentMethodActivity)
            adapter = paymentManageMethodAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshPaymentMethodList()
    }

    private fun refreshPaymentMethodList() {
        // The presenter sends nothing when there is no country.
        supportPresenter.getCardList(countryId)
    }

    /**
     * Property initialisers run during construction, so this listener already exists when
     * initRecycleView hands it to the adapter.
     */
    private val cardItemClickListener = object : PaymentCardItemClickListener {

        override fun deleteClick(paymentMethod: PaymentBindPaymentMethod) {
            // The card id is sent as it is, null included. The list reloads only when the
            // presenter reports back through handleDeleteCardResult.
            supportPresenter.deleteCardMethod(paymentMethod.cardId)
        }

        override fun preAuthCardViewClick(verifyFormBean: PaymentCardVerifyFormBean) {
            // A bean without its card number or prefix is dropped here with no message. Both must
            // be present before the check can start.
            val cardNo = verifyFormBean.cardNo ?: return
            val cardPreNo = verifyFormBean.cardPre ?: return
            supportPresenter.submitPreAuthBefore(cardNo, cardPreNo)
        }
    }

    //region iCallBack
    override fun getViewContext(): Context? {
        return this
    }

    override fun showPaymentMethodList(methodList: PaymentBindMethodList) {
        // Every list answer first hides an error view left by an earlier failure.
        viewBinding.paymentManageMethodErrorView.visibility = View.GONE
        // A null list and an empty list both show the empty view.
        if (methodList.paymentMethodList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            viewBinding.paymentManageMethodEmptyView.visibility = View.GONE
        }
        // An empty answer also clears the rows of an earlier load (after a delete).
        paymentManageMethodAdapter.setNewData(methodList.paymentMethodList)
    }

    private fun showEmptyView() {
        viewBinding.paymentManageMethodErrorView.visibility = View.GONE
        viewBinding.paymentManageMethodEmptyView.visibility = View.VISIBLE
        // Old children are cleared before adding, so repeated empty answers do not stack several
        // empty views.
        viewBinding.paymentManageMethodEmptyView.removeAllViews()
        viewBinding.paymentManageMethodEmptyView.addView(getPaymentCommonEmptyView())
    }

    override fun showServerErrorView() {
        viewBinding.paymentManageMethodErrorView.visibility = View.VISIBLE
        viewBinding.paymentManageMethodEmptyView.visibility = View.GONE
        // Cleared before adding, for the same reason as in showEmptyView: repeated failures would
        // otherwise stack several error views.
        viewBinding.paymentManageMethodErrorView.removeAllViews()
        // The error view's retry repeats the list request.
        viewBinding.paymentManageMethodErrorView.addView(getPaymentCommonErrorView { refreshPaymentMethodList() })
    }

    override fun showPreAuthPage(isSuccess: Boolean, authorizeId: String?) {
        // The card pre-authorisation page (a PaymentBaseAuthActivity) is not in the tree and
        // nothing opens one, so the check's answer goes no further here.
    }

    /**
     * A delete result reloads the whole list instead of removing one row, so the rows come from
     * the server's answer.
     */
    override fun handleDeleteCardResult() {
        refreshPaymentMethodList()
    }
    //endregion
}
