/*
 * Shows an optional premium delivery offer with its price, crossed-out price, a selection box and
 * explanation texts, and reports the user's choice into the order request. initData binds an
 * OrderPremiumDeliveryEntity, or hides the view when it is null, and the box state comes only from
 * that data. A click on the card does not flip the box itself. Instead it passes the wanted state
 * to the block set through setOnPremiumDeliverySelectedChangedBlock, so the owner must bind new
 * data before the box changes. Subtitle and description clicks open
 * OrderPremiumDeliveryPromptDialog with their prompt, and toRequestParams turns visibility and box
 * state into the request flag.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.order.view.OrderPremiumDeliveryPromptDialog
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.attachPromptIcon
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.clearPromptIcon
import com.ca.jalvabex.customer.databinding.OrderConfirmPremiumDeliveryViewLayoutBinding
import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryEntity

class PremiumDeliveryView : KTXSupportConstraintLayout<OrderConfirmPremiumDeliveryViewLayoutBinding, OrderPremiumDeliveryEntity>,
    ParamsInterface {
    /**
     * Receives the wanted new selection; with no block set, card clicks do nothing.
     */
    private var selectedChangedBlock: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    override fun createViewBinding(): OrderConfirmPremiumDeliveryViewLayoutBinding {
        return OrderConfirmPremiumDeliveryViewLayoutBinding.inflate(getInflater(context), this)
    }

    fun setOnPremiumDeliverySelectedChangedBlock(block: ((Boolean) -> Unit)) {
        selectedChangedBlock = block
    }

    override fun initViews() {
        // The pale fill, thin border and rounded corners are drawn on this view itself, with
        // padding added below so content clears the border.
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F5FFFB))
            setStroke(0.5f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_AAE2E1))
            cornerRadius = 4f.dp2px()
        }

        setPadding(6.dp2px(), 4.dp2px(), 6.dp2px(), 4.dp2px())

        viewBinding.root.onNoDoubleClickListener {
            if (it != null) {
                // Passes the opposite of the current box state, so an unselected box sends true.
                selectedChangedBlock?.invoke(!viewBinding.premiumDeliveryCheckBox.isSelected);
            }
        }

        viewBinding.premiumDeliverySubTitleTv.onNoDoubleClickListener {
            // A dialog opens only when the matching prompt object exists; otherwise the click does
            // nothing.
            viewData?.prompt?.let {
                OrderPremiumDeliveryPromptDialog.showDialog(
                    findHostFragmentManager(),
                    it
                )
            }
        }
        viewBinding.premiumDeliveryDescTv.onNoDoubleClickListener {
            viewData?.experienceDesPrompt?.let {
                OrderPremiumDeliveryPromptDialog.showDialog(
                    findHostFragmentManager(),
                    it
                )
            }
        }
    }

    override fun initData(data: OrderPremiumDeliveryEntity?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        viewBinding.run {
            premiumDeliveryTitleTv.text = data.title

            premiumDeliveryPriceTv.text = data.unitAmount

            // A null isSelected binds as unselected, and this is the only place in this class that
            // sets the box state.
            premiumDeliveryCheckBox.isSelected = data.isSelected ?: false

            premiumDeliverySubTitleTv.text = data.subTitle

            premiumDeliveryDashPriceTv.text = data.unitDashPrice
            // Visibility is decided by dashPrice, while the text shown is unitDashPrice.
            premiumDeliveryDashPriceTv.isVisible = isNotNullOrEmptyOrBlank(data.dashPrice)

            premiumDeliveryDescTv.apply {
                // experienceDes takes priority over desc. The prompt icon and clickability are
                // added only when its prompt has non-blank content; otherwise the icon is cleared,
                // so a later binding does not keep an earlier icon.
                if (isNotNullOrEmptyOrBlank(data.experienceDes)) {
                    text = data.experienceDes
                    if (data.experienceDesPrompt != null && isNotNullOrEmptyOrBlank(data.experienceDesPrompt?.content)) {
                        attachPromptIcon(this, 3.dp2px(), 10.dp2px())
                        isClickable = true
                    } else {
                        clearPromptIcon(this)
                        isClickable = false
                    }
                } else {
                    // As a fallback, desc is rendered through the HTML formatter and is never
                    // clickable.
                    text = data.desc.getFTHtmlFormatValue()
                    isClickable = false
                }
            }

            premiumDeliverySubTitleTv.apply {
                // The icon is drawn right of the subtitle only for a prompt with non-blank
                // content, and setCompoundDrawables uses the bounds already set on promptIcon.
                if (data.prompt != null && isNotNullOrEmptyOrBlank(data.prompt?.content)) {
                    setCompoundDrawables(null, null, promptIcon, null)
                    compoundDrawablePadding = 4.dp2px()
                } else {
                    setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    /**
     * A grey-tinted 10dp square. mutate keeps the tint off other users of the same drawable
     * resource, and setBounds is needed because setCompoundDrawables does not size the drawable.
     */
    private val promptIcon: Drawable? =
        AppCompatResources.getDrawable(context, R.mipmap.icon_explain_black)?.apply {
            ContextCompat.getColor(context, R.color.common_color_999999).let {
                mutate().setTint(it)
            }
            setBounds(0, 0, 10.dp2px(), 10.dp2px())
        }

    override fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        // The amount is sent in every case, and is null when viewData is null.
        builder.setPremiumAmount(viewData?.amount)
        // Flag values are -1 when hidden (which initData does for null data), 1 when the box is
        // selected, and 0 otherwise.
        if (visibility == View.GONE) {
            builder.setIsPremiumDelivery(-1)
        } else {
            if (viewBinding.premiumDeliveryCheckBox.isSelected) {
                builder.setIsPremiumDelivery(1)
            } else {
                builder.setIsPremiumDelivery(0)
            }
        }
        return builder;
    }
}
