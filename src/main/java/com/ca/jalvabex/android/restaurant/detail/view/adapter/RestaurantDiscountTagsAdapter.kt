/*
 * Draws one discount tag per item, either as coloured text or as a fixed-width image, on a framed
 * background. Creating a holder only inflates the item binding; binding does all of the work.
 * Binding first resets every view to a red text tag on the normal discount background. It then
 * applies the first matching case: the two VIP styles change the text colour and background, the
 * image styles show a picture and hide the text, and the fallback keeps red text.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.DiscoutTagsItemLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class RestaurantDiscountTagsAdapter : BaseQuickAdapter<RestaurantDiscountTagsData, RestaurantDiscountTagsAdapter.ViewHolder>() {

    /**
     * The passed context is not used; the parent's inflater is used instead, with attachToRoot
     * false, because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding =
            DiscoutTagsItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(
            binding
        )
    }

    /**
     * The binding passed in is reached later through holder.viewBinding.
     */
    inner class ViewHolder(viewBinding: DiscoutTagsItemLayoutBinding) :
        FTQuickViewHolderCompat<DiscoutTagsItemLayoutBinding>(viewBinding)

    /**
     * A null item returns without touching the views, so they keep whatever the holder showed
     * last.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: RestaurantDiscountTagsData?) {
        item?.let {
            holder.viewBinding.apply {
                val context = holder.itemView.context
                // This reset comes first because holders are recycled. Without it, a view that
                // last showed an image tag would keep the image visible and the text hidden for a
                // plain text item.
                ivTagIcon.visibility = View.GONE
                ivTagIcon.setImageDrawable(null)
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = it.desc
                tvDiscount.setTextColor(
                    ContextCompat.getColor(context, R.color.common_color_FE3333)
                )
                flDiscountTag.background =
                    ContextCompat.getDrawable(context, R.drawable.ui_restaurant_tag_normal_discount)
                // The cases are checked in order and only the first true one applies. For example,
                // an item where both isVipUser() and isSubsidy() are true is drawn as VIP text.
                when {
                    it.isVipUser() -> {
                        tvDiscount.text = it.desc
                        tvDiscount.setTextColor(
                            ContextCompat.getColor(context, R.color.common_color_AE6C28)
                        )
                        flDiscountTag.background = ContextCompat.getDrawable(context, R.drawable.ui_restaurant_tag_flow_vip)
                    }
                    it.isVipUserIcon() -> {
                        // The VIP icon sits inline inside the text instead of in the separate
                        // image view, so it moves with the text.
                        val spannableStringBuilder = SpannableStringBuilder()
                        val imageSpan =
                            CustomImageSpan(context,
                                R.drawable.ui_vip_icon, 14.dp2px(), 8.dp2px()
                            )
                        spannableStringBuilder.append("\u00A0\u00A0" + it.desc)
                        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is
                        // not covered by the icon span.
                        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvDiscount.text = SpannedString(spannableStringBuilder)
                        tvDiscount.setTextColor(
                            ContextCompat.getColor(context, R.color.common_color_AE6C28)
                        )
                        flDiscountTag.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.ui_restaurant_tag_flow_vip
                        )
                    }
                    // The image cases do not change the colour or background, so both stay at the
                    // red and normal-discount values from the reset. The image width is fixed per
                    // picture: 95, 38, 95, 92 and 52 dp in the order of the cases.
                    it.isSubsidy() -> { // 补贴
                        // The changed params are assigned back so that the new width is applied.
                        val params = ivTagIcon.layoutParams
                        params.width = 95.dp2px()
                        ivTagIcon.layoutParams = params
                        ivTagIcon.visibility = View.VISIBLE
                        ivTagIcon.setImageResource(R.drawable.ic_discount_tag_subsidies)
                        // INVISIBLE rather than GONE keeps the text view in the layout, still
                        // taking up space, while the image is shown.
                        tvDiscount.visibility = View.INVISIBLE
                        tvDiscount.text = it.desc
                    }
                    it.isPopularity() -> { // 人气
                        val params = ivTagIcon.layoutParams
                        params.width = 38.dp2px()
                        ivTagIcon.layoutParams = params
                        ivTagIcon.visibility = View.VISIBLE
                        ivTagIcon.setImageResource(R.drawable.ic_discount_tag_popularity)
                        tvDiscount.visibility = View.INVISIBLE
                        tvDiscount.text = it.desc
                    }
                    it.isEntrant() -> { // 新人
                        val params = ivTagIcon.layoutParams
                        params.width = 95.dp2px()
                        ivTagIcon.layoutParams = params
                        ivTagIcon.visibility = View.VISIBLE
                        ivTagIcon.setImageResource(R.drawable.ic_discount_tag_new_pupil)
                        tvDiscount.visibility = View.INVISIBLE
                        tvDiscount.text = it.desc
                    }
                    it.isXhsHotEast() -> {
                        val params = ivTagIcon.layoutParams
                        params.width = 92.dp2px()
                        ivTagIcon.layoutParams = params
                        ivTagIcon.visibility = View.VISIBLE
                        ivTagIcon.setImageResource(R.drawable.xhs_must_eat_label_simple_img)
                        tvDiscount.visibility = View.INVISIBLE
                        tvDiscount.text = it.desc
                    }
                    it.isMembershipMonth() -> {
                        val params = ivTagIcon.layoutParams
                        params.width = 52.dp2px()
                        ivTagIcon.layoutParams = params
                        ivTagIcon.visibility = View.VISIBLE
                        ivTagIcon.setImageResource(R.drawable.ic_discount_tag_membership_month)
                        tvDiscount.visibility = View.INVISIBLE
                        tvDiscount.text = it.desc
                    }
                    else -> {
                        // This repeats the default values already set by the reset.
                        tvDiscount.text = it.desc
                        tvDiscount.setTextColor(
                            ContextCompat.getColor(context, R.color.common_color_FE3333)
                        )
                    }
                }
            }
        }
    }


}
