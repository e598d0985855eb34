/*
 * Abstract base fragment that drives a deliverer-info screen through DelivererInfoFgtPresenter.
 * initData asks for deliverer info for the order number the subclass returns. initView connects
 * the reward card's submit callback to the presenter's rewardDeliverer. A reward error opens a
 * one-button dialog, and its button closes the dialog and queries again. Subclasses supply the
 * binding, the reward card view and the order number.
 */
package com.ca.jalvabex.android.deliverer.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.android.deliverer.DelivererInfoFragmentContact
import com.ca.jalvabex.android.deliverer.presenter.DelivererInfoFgtPresenter
import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftMoneyCardView
import com.ca.jalvabex.android.deliverer.view.card.OnDelivererRewardCardClickListener

abstract class DelivererFragment<V : ViewBinding> :
    KTXSupportBaseFragment<V, DelivererInfoFgtPresenter>(), DelivererInfoFragmentContact.View {
    override fun createFactory(): IPresenter.Factory<DelivererInfoFgtPresenter> {
        return IPresenter.Factory {
            DelivererInfoFgtPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        delivererRewardCardView.setOnDelivererRewardCardClickListener(object :
            OnDelivererRewardCardClickListener {
            override fun doSubmitReward(amount: String, remarkCode: String?) {
                // If the subclass returns no order number, the tap is ignored and no reward
                // request is sent.
                getOrderSn()?.let {
                    supportPresenter.rewardDeliverer(
                        orderSn = it,
                        rewardAmount = amount,
                        remarkCode = remarkCode
                    )
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        queryDeliveryInfo()
    }

    private fun queryDeliveryInfo() {
        getOrderSn()?.let {
            supportPresenter.queryDelivererInfo(orderSn = it)
        }
    }


    open override fun onQueryDelivererInfoFailed() {
    }

    open override fun showRewardErrorDialog(errorMsg: String?) {
        // A null message shows no dialog and skips the re-query.
        errorMsg?.let {
            showSingleButtonDialog(
                content = it,
                context = requireContext(),
                rightButtonText = "我知道了"
            ) { _, view ->
                view?.dismiss()
                // Fetches deliverer info again after closing, so the subclass rebuilds the cards
                // from fresh data.
                queryDeliveryInfo()
            }?.showDialog()
        }
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return activity
    }

    /**
     * initView attaches the click listener here, so this getter must resolve by then.
     */
    protected abstract val delivererRewardCardView: DelivererGiftMoneyCardView
    /**
     * A null value turns every info query and reward submission into a no-op.
     */
    abstract fun getOrderSn(): String?
}
