/*
 * Renders each RestaurantsBean as an item_merchant row: title, rating, review count, logo, one
 * tag, a shared-delivery status block with a button, a feature label, and a foldable row of
 * discount tags. convert runs these steps in a fixed order on every bind. Views shared between
 * cases are set explicitly in each case, so a reused row carries nothing over from its previous
 * item. The fold state of the discount tags lives in the bean's isMultilayer and isUnfold fields,
 * so rebinding a row restores what the user last chose.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.customer.manager.SharedDeliveryManager
import com.ca.jalvabex.customer.utils.GlideUtils
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.utils.Utils
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MerchantAdapter(val context: Context, data: List<RestaurantsBean>) : BaseQuickAdapter<RestaurantsBean, BaseViewHolder>(
        R.layout.item_merchant, data) {

    override fun convert(helper: BaseViewHolder, item: RestaurantsBean?) {
        item?.run {
            val vLineMerchant = helper.getView<View>(R.id.v_line_merchant)
            // Hides the divider on the last row only; with 5 items, position 4 hides it.
            // layoutPosition counts header views, so adding a header would shift which row
            // matches.
            vLineMerchant.visibility = if (helper.layoutPosition == data.size - 1) View.INVISIBLE else View.VISIBLE

            helper.setText(R.id.tv_title_merchant, name)
                    .setText(R.id.tv_star_merchant, rate.toString())

            val iv_logo = helper.getView<ImageView>(R.id.iv_logo_merchant)
            // Falls back to photo when logo is null or empty. The chosen path is passed through
            // RequestUtils.assembleImageUrl before loading, with the same 88 by 88 placeholder
            // given for both image slots.
            val imageUrl = if (!logo.isNullOrEmpty()) logo else photo
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(imageUrl),
                    iv_logo, 8, PictureUtils.getPlaceholderPic(88, 88), PictureUtils.getPlaceholderPic(88, 88))

            // In this holder, setGone(id, true) makes a view visible and false makes it GONE. A
            // count of 12 shows as "(12)", and a count of 0 hides the text.
            if (review_count > 0) {
                helper.setText(R.id.tv_comment_merchant, "(" + review_count + ")")
                helper.setGone(R.id.tv_comment_merchant, true)
            } else {
                helper.setGone(R.id.tv_comment_merchant, false)
            }
            /** 餐厅状态*/
            setRestaurantState(helper, this)

            // Only the first tag is used; a null or empty list hides the label and sets its text
            // to "".
            val tagStr = if (tags.isNullOrEmpty()) "" else tags[0]
            helper.setGone(R.id.tv_label, tagStr.isNotEmpty())
            helper.setText(R.id.tv_label, tagStr)
            /** 初始化可用优惠卷、满减 */
            initDiscountsLabel(helper, this)
            /** 加载laber标签 */
            loadLaber(helper, this)
        }
    }
    /**
     * 加载laber
     */
    protected fun loadLaber(helper: BaseViewHolder, item: RestaurantsBean) {
        val tvLaber = helper.getView<TextView>(R.id.tv_laber)

        // The label is shown only when entry 0 exists and has a non-empty name; later entries are
        // never read.
        if (item.featureNameTemplateDtos == null || item.featureNameTemplateDtos.size == 0
                || TextUtils.isEmpty(item.featureNameTemplateDtos[0].name)) {
            tvLaber.visibility = View.GONE
        } else {
            tvLaber.visibility = View.VISIBLE
            val g = GradientDrawable()
            g.setColor(item.featureNameTemplateDtos[0].getBGColor())
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // giving square left-top and right-bottom corners, an 8dp top-right corner and a 4dp
            // bottom-left corner.
            g.cornerRadii = floatArrayOf(0f, 0f, Utils.dip2px(8f).toFloat(), Utils.dip2px(8f).toFloat(),
                    0f, 0f, Utils.dip2px(4f).toFloat(), Utils.dip2px(4f).toFloat())
            // The cast requires entry 0 to be a RestaurantBean.LabelItem. A stroke colour of 0 is
            // treated as no border.
            val strokeColor = (item.featureNameTemplateDtos[0] as RestaurantBean.LabelItem).strokeColor
            if (strokeColor != 0) {
                g.setStroke(Utils.dip2px(1f), strokeColor)
            }
            tvLaber.background = g
            tvLaber.setTextColor(item.featureNameTemplateDtos[0].getTextColor())
            // The name goes through Html.fromHtml, so it may carry markup.
            tvLaber.text = Html.fromHtml(item.featureNameTemplateDtos[0].name)
        }
    }

    /** 餐厅状态 */
    private fun setRestaurantState(helper: BaseViewHolder, item: RestaurantsBean) {

        // The language picks between the English and Chinese versions of the shade image.
        val isEnglish = CacheManager.isEnglishLanguage(FTApplication.getApp())
        // A null status resets the shade and button views to the open state, without the order
        // count.
        when (item.bulk_delivery?.status) {
            // 无拼单信息时按营业中显示，不显示单量
            null -> {
                helper.setGone(R.id.v_shade_merchant, false)
                helper.setGone(R.id.iv_shade_merchant, false)

                // When in_range is 0, the button says "see menu" with red text on its own
                // background; otherwise it says "place order" with white text.
                helper.setText(R.id.tv_place_order_merchant, if (item.in_range == 0) context.resources.getString(R.string.sharedDelivery_see_menu) else context.resources.getString(R.string.sharedDelivery_placeOrder))
                helper.setBackgroundRes(R.id.tv_place_order_merchant, if (item.in_range == 0) R.drawable.sd_list_see_menu_btn_bg else R.drawable.bg_place_order)
                helper.setTextColor(R.id.tv_place_order_merchant, if (item.in_range == 0) context.resources.getColor(R.color.color_FB4E44) else context.resources.getColor(R.color.common_color_FFFFFF))
                helper.setGone(R.id.tv_order_quantity_merchant, false)
            }
            /** 已结束  */
            1 -> {
                helper.setGone(R.id.v_shade_merchant, true)
                        .setGone(R.id.iv_shade_merchant, true)

                helper.setImageResource(R.id.iv_shade_merchant, if (isEnglish) R.mipmap.ic_cut_off_en else R.mipmap.ic_cut_off_ch)
                helper.setText(R.id.tv_place_order_merchant, context.resources.getString(R.string.sharedDelivery_ended))
                helper.setBackgroundRes(R.id.tv_place_order_merchant, R.drawable.bg_grey_angle_15)
                helper.setTextColor(R.id.tv_place_order_merchant, context.resources.getColor(R.color.common_color_FFFFFF))
                helper.setGone(R.id.tv_order_quantity_merchant, false)
            }
            /** 已售完  */
            -1, 2 -> {
                helper.setGone(R.id.v_shade_merchant, true)
                        .setGone(R.id.iv_shade_merchant, true)

                helper.setImageResource(R.id.iv_shade_merchant, if (isEnglish) R.mipmap.ic_set_out_en else R.mipmap.ic_set_out_ch)
                helper.setText(R.id.tv_place_order_merchant, context.resources.getString(R.string.sharedDelivery_soldOut))
                helper.setBackgroundRes(R.id.tv_place_order_merchant, R.drawable.bg_grey_angle_15)
                helper.setTextColor(R.id.tv_place_order_merchant, context.resources.getColor(R.color.common_color_FFFFFF))
                helper.setGone(R.id.tv_order_quantity_merchant, false)
            }
            /** 营业中  */
            else -> {
                helper.setGone(R.id.v_shade_merchant, false)
                helper.setGone(R.id.iv_shade_merchant, false)

                helper.setText(R.id.tv_place_order_merchant, if (item.in_range == 0) context.resources.getString(R.string.sharedDelivery_see_menu) else context.resources.getString(R.string.sharedDelivery_placeOrder))
                helper.setBackgroundRes(R.id.tv_place_order_merchant, if (item.in_range == 0) R.drawable.sd_list_see_menu_btn_bg else R.drawable.bg_place_order)
                helper.setTextColor(R.id.tv_place_order_merchant, if (item.in_range == 0) context.resources.getColor(R.color.color_FB4E44) else context.resources.getColor(R.color.common_color_FFFFFF))
                // The order quantity appears only when limit is positive. Its HTML text is built
                // from limit and order_count.
                if (item.limit > 0) {
                    helper.setGone(R.id.tv_order_quantity_merchant, true)
                    helper.setText(R.id.tv_order_quantity_merchant, Html.fromHtml(SharedDeliveryManager.getQuantityCount(context, item.limit, item.order_count)))
                } else {
                    helper.setGone(R.id.tv_order_quantity_merchant, false)
                }
            }
        }
        // This runs after every branch. When in_range is 0, it overrides the branch: the text
        // shade shows the out-of-delivery string and the image is hidden, so status 1 with
        // in_range 0 shows the text instead of the ended image. When the restaurant is in range,
        // the shade text is cleared.
        helper.setText(R.id.v_shade_merchant, if (item.in_range == 0) context.resources.getString(R.string.sharedDelivery_out_delivery) else "")
        if (item.in_range == 0) {
            helper.setGone(R.id.v_shade_merchant, true)
            helper.setGone(R.id.iv_shade_merchant, false)
        }

    }

    /**
     * 初始化可用优惠券、满减
     */
    private fun initDiscountsLabel(helper: BaseViewHolder, data: RestaurantsBean) {
        val taglayout = helper.getView<TagFlowLayout>(R.id.discounts_label_merchant)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow_merchant)

        // Old tag views are removed before a new adapter is attached, because the layout may still
        // hold the previous item's tags.
        taglayout.removeAllViews()
        // The arrow appears only for multi-line tags. isUnfold picks expanded with an up arrow, or
        // collapsed with a down arrow.
        if (data.isMultilayer) { // 多行
            ivArrow.visibility = View.VISIBLE
            if (data.isUnfold) { // 展开
                taglayout.setMultilayer(true)
                ivArrow.setImageResource(R.mipmap.ic_arrow_up_merchant)
            } else {  // 合并
                taglayout.setMultilayer(false)
                ivArrow.setImageResource(R.mipmap.ic_arrow_down_merchant)
            }
        } else {
            ivArrow.visibility = View.GONE
        }
        val mAdapter = LabelItemAdapter(data.labelList)
        taglayout.adapter = mAdapter
        // The tag click handler returns false, so tag clicks are not consumed here.
        taglayout.setOnTagClickListener { _, _, _ -> false }

        // When the layout reports whether its tags span several lines, the result is saved into
        // the bean and the arrow is shown or hidden to match, so the next bind starts in the right
        // state.
        taglayout.setOnMultilayerListener { multilayer ->
            data.isMultilayer = multilayer
            if (multilayer) {
                ivArrow.visibility = View.VISIBLE
            } else {
                ivArrow.visibility = View.GONE
            }
        }

        // Each click flips between expanded and collapsed and saves the new state in isUnfold.
        // Clicks do nothing while the arrow is not visible.
        ivArrow.setOnClickListener {
            if (ivArrow.visibility == View.VISIBLE) {
                if (data.isUnfold) { // 展开
                    taglayout.setMultilayer(false)
                    ivArrow.setImageResource(R.mipmap.ic_arrow_down_merchant)
                    data.isUnfold = false
                } else {  // 合并
                    taglayout.setMultilayer(true)
                    ivArrow.setImageResource(R.mipmap.ic_arrow_up_merchant)
                    data.isUnfold = true
                }

                // The height is reset to WRAP_CONTENT so the layout remeasures for its new line
                // count. The cast requires the parent to be a RelativeLayout.
                val lp = taglayout.getLayoutParams() as RelativeLayout.LayoutParams
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                taglayout.setLayoutParams(lp)
            }
        }
    }

}
