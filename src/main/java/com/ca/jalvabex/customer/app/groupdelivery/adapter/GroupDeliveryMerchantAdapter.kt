package com.ca.jalvabex.customer.app.groupdelivery.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryMerchantBean
import com.ca.jalvabex.customer.utils.GlideUtils
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The merchants of one group delivery row (GroupDeliveryListAdapter's inner list), on the merchant
 * row layout of the shared delivery list. Clicks are handled by the caller's item click listener.
 */
class GroupDeliveryMerchantAdapter(data: List<GroupDeliveryMerchantBean>?) :
    BaseQuickAdapter<GroupDeliveryMerchantBean, BaseViewHolder>(R.layout.item_merchant, data) {

    override fun convert(helper: BaseViewHolder, item: GroupDeliveryMerchantBean?) {
        item ?: return
        // The divider is hidden on the last row only.
        helper.getView<View>(R.id.v_line_merchant).visibility =
            if (helper.layoutPosition == data.size - 1) View.INVISIBLE else View.VISIBLE

        helper.setText(R.id.tv_title_merchant, item.name)
            .setText(R.id.tv_star_merchant, item.getStarValue().toString())

        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
            RequestUtils.assembleImageUrl(item.photo), helper.getView<ImageView>(R.id.iv_logo_merchant), 8,
            PictureUtils.getPlaceholderPic(88, 88), PictureUtils.getPlaceholderPic(88, 88)
        )

        // In BaseViewHolder the setGone flag means visible: true shows the view, false sets it GONE.
        val reviewCount = item.reviewCountValue()
        helper.setGone(R.id.tv_comment_merchant, reviewCount > 0)
        if (reviewCount > 0) {
            helper.setText(R.id.tv_comment_merchant, "($reviewCount)")
        }

        val deliveryTag = item.deliveryTag.orEmpty()
        helper.setGone(R.id.tv_label, deliveryTag.isNotEmpty())
        helper.setText(R.id.tv_label, deliveryTag)
        helper.setGone(R.id.tv_laber, false)

        setRangeState(helper, item)
        initDiscountsLabel(helper, item)
    }

    /**
     * Out of range rows get the shade with the server's outRangeDesc and a "see menu" button; in range
     * rows get "place order" and, when the server sends one, its order limit line.
     */
    private fun setRangeState(helper: BaseViewHolder, item: GroupDeliveryMerchantBean) {
        val context = helper.itemView.context
        val inRange = item.isInRange()
        helper.setGone(R.id.iv_shade_merchant, false)
        helper.setGone(R.id.v_shade_merchant, !inRange)
        helper.setText(R.id.v_shade_merchant, if (inRange) "" else item.outRangeDesc.orEmpty())
        helper.setText(
            R.id.tv_place_order_merchant,
            context.getString(if (inRange) R.string.sharedDelivery_placeOrder else R.string.sharedDelivery_see_menu)
        )
        val limitDesc = item.limitDesc.orEmpty()
        helper.setGone(R.id.tv_order_quantity_merchant, inRange && limitDesc.isNotEmpty())
        helper.setText(R.id.tv_order_quantity_merchant, limitDesc)
    }

    /**
     * The discount tags, folded to one line with an arrow when they need more; the fold state lives on
     * the bean so a recycled row keeps it.
     */
    private fun initDiscountsLabel(helper: BaseViewHolder, data: GroupDeliveryMerchantBean) {
        val tagLayout = helper.getView<TagFlowLayout>(R.id.discounts_label_merchant)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow_merchant)

        tagLayout.removeAllViews()
        if (data.isMultilayer) {
            ivArrow.visibility = View.VISIBLE
            tagLayout.setMultilayer(data.isUnfold)
            ivArrow.setImageResource(if (data.isUnfold) R.mipmap.ic_arrow_up_merchant else R.mipmap.ic_arrow_down_merchant)
        } else {
            ivArrow.visibility = View.GONE
        }
        tagLayout.adapter = GroupDeliveryLabelItemTagAdapter(data.discountTagList)
        tagLayout.setOnTagClickListener { _, _, _ -> false }
        tagLayout.setOnMultilayerListener { multilayer ->
            data.isMultilayer = multilayer
            ivArrow.visibility = if (multilayer) View.VISIBLE else View.GONE
        }

        ivArrow.setOnClickListener {
            if (ivArrow.visibility == View.VISIBLE) {
                data.isUnfold = !data.isUnfold
                tagLayout.setMultilayer(data.isUnfold)
                ivArrow.setImageResource(if (data.isUnfold) R.mipmap.ic_arrow_up_merchant else R.mipmap.ic_arrow_down_merchant)
                // Back to wrap content so the new line count is measured again.
                val lp = tagLayout.layoutParams as RelativeLayout.LayoutParams
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                tagLayout.layoutParams = lp
            }
        }
    }
}
