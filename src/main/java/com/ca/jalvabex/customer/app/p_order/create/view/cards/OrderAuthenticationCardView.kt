/*
 * Shows an identity-authentication card during order creation and keeps its id card value in step
 * with the shared UserInfoHolder. initData shows the card only when the model's inner data is
 * present. It makes the title clickable, with a prompt icon, only when that data has a desc. It
 * also copies the model's idCard into the stored user info and shows an "upload complete" text
 * when the stored id card is non-blank. Tapping the title opens a HintDialog built from desc, and
 * tapping the card goes to the registered listener. refreshCardView copies the stored id card back
 * into the model and renders again.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnAuthenticationCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.attachPromptIcon
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.clearPromptIcon
import com.ca.jalvabex.customer.databinding.OrderCreateAuthenticationCardViewBinding

class OrderAuthenticationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateAuthenticationCardViewBinding, OrderAuthenticationCardModel>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Stays null until setOnAuthenticationCardViewClickListener is called, and card taps are
     * ignored until then.
     */
    private var mCardViewClickListener: OnAuthenticationCardViewClickListener? = null

    fun setOnAuthenticationCardViewClickListener(listener: OnAuthenticationCardViewClickListener) {
        mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreateAuthenticationCardViewBinding {
        return OrderCreateAuthenticationCardViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.confirmOrderAuthenticationTitle.onNoDoubleClickListener {
            // The cast needs the view to live in an Activity context, or it throws
            // ClassCastException; with no desc nothing opens, and initData also turns title clicks
            // off in that case.
            viewData?.data?.desc?.let { desc ->
                HintDialog.Builder(context as Activity)
                    .setButton(desc.button)
                    .setTitle(desc.title)
                    .setItems(desc.content?.map { HintDialog.Builder.Item(it.title, it.content, it.originAmount, it.icon) })
                    .show()
            }
        }
        onNoDoubleClickListener {
            mCardViewClickListener?.onAuthenticationClick()
        }
        setPadding(dp2px(16), dp2px(8), dp2px(12), dp2px(8))
    }

    override fun initData(data: OrderAuthenticationCardModel?) {
        data?.data?.let {
            this.visibility = View.VISIBLE
            // Keeps title clickability and the prompt icon tied to the same desc check.
            viewBinding.confirmOrderAuthenticationTitle.isClickable = it.desc != null
            if (it.desc != null) {
                viewBinding.confirmOrderAuthenticationTitle.attachPromptIcon()
            } else {
                viewBinding.confirmOrderAuthenticationTitle.clearPromptIcon()
            }
            // Only runs when a user info bean exists; the model's idCard overwrites the stored one
            // even when it is null.
            UserInfoHolder.getmInstance().getUserInfoBean()?.let { userInfo ->
                userInfo.idCard = data?.idCard
                UserInfoHolder.getmInstance().setUserInfoBean(userInfo)
            }
            // The text depends on the holder, not the model, so with no user info bean the result
            // reflects whatever id card was already stored.
            viewBinding.descTv.text = if (UserInfoHolder.getmInstance().getUserInfoIdCard()?.isNotNullOrEmptyOrBlank() == true) context.getString(R.string.order_create_authentication_upload_complete_text) else null
        } ?: run {
            this.visibility = View.GONE
        }
    }

    fun refreshCardView() {
        // This works the other way from initData, pulling the stored id card into the model. If
        // viewData is null, the assignment is skipped and null is passed on.
        viewData?.idCard = UserInfoHolder.getmInstance().getUserInfoIdCard()
        updateViewWithData(viewData)
    }
}
