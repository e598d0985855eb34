package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.databinding.LayoutRestaurantRemarkInfoViewBinding

/**
 * The remark card of a restaurant page: a titled list of remarks (delivery notes, points of
 * delivery...). When the data has a popup with items, a tap on the card hands the popup's
 * content to the click block, which shows it.
 */
class RestaurantRemarkInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LayoutRestaurantRemarkInfoViewBinding, RestaurantRemarkInfoDataModel>(
    context,
    attrs,
    defStyleAttr
) {

    private var remarkCardClickBlock: ((PromptDescEntity) -> Unit)? = null

    fun setRemarkCardClickBlock(block: ((PromptDescEntity) -> Unit)?) {
        remarkCardClickBlock = block
    }

    override fun createViewBinding(): LayoutRestaurantRemarkInfoViewBinding {
        return LayoutRestaurantRemarkInfoViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            val data = getViewData() ?: return@onNoDoubleClickListener
            val popup = data.remarkPopupInfo ?: return@onNoDoubleClickListener
            if (data.isShowAddressMore()) {
                remarkCardClickBlock?.invoke(
                    PromptDescEntity(
                        popup.remarkTitle,
                        popup.remarkItemInfoList,
                        context.getString(R.string.restaurant_dialogBtn_iGotIt)
                    )
                )
            }
        }
    }

    /** A model without remarks hides the card. */
    public override fun initData(data: RestaurantRemarkInfoDataModel?) {
        val cardInfo = data?.remarkCardInfo
        val remarks = cardInfo?.remarks?.filterNotNull()
        if (remarks.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.ivRemarkTitleIcon.visibility = if (cardInfo.titlePic.isNullOrEmpty()) GONE else VISIBLE
        viewBinding.ivRemarkTitleIcon.load(cardInfo.titlePic)
        viewBinding.tvRemarkTitle.text = cardInfo.titleDesc
        viewBinding.llRemarkContent.run {
            // Rebinding replaces the rows of the previous data.
            removeAllViews()
            remarks.forEach { remark ->
                addView(TextView(context).apply { text = remark.content })
            }
        }
    }
}
