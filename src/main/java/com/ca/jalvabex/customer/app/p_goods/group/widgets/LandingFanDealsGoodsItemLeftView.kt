package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * @desc 帆团商品行左侧：商品图、商家图片标签、角标和接单标签
 *
 * Left half of a fan-deals goods row (landing list, search result, goods list dialog); the right
 * half is [LandingFanDealsGoodsItemRightView]. Every part is reset on each bind, so a recycled row
 * keeps nothing of the goods it showed before.
 */
class LandingFanDealsGoodsItemLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivGoodsPhoto: GlideImageViewCompat
    private val ivFanDealsLabel: GlideImageViewCompat
    private val tvGoodsCornerTag: TextView
    private val tvAcceptOrderTag: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.landing_fan_deals_goods_item_left_layout, this)
        ivGoodsPhoto = findViewById(R.id.iv_fan_deals_goods_photo)
        ivFanDealsLabel = findViewById(R.id.iv_fan_deals_label)
        tvGoodsCornerTag = findViewById(R.id.tv_fan_deals_goods_corner_tag)
        tvAcceptOrderTag = findViewById(R.id.tv_fan_deals_accept_order_tag)
    }

    fun bindData(data: GoodsDetailsBean) {
        ivGoodsPhoto.loadThumbnail(data.photo, placeholder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
        bindLabelPhoto(data)
        bindCornerTag(data)
        // 可预约/接单时间标签，后台未下发时隐藏
        tvAcceptOrderTag.text = data.fanDealsAcceptOrderTag
        tvAcceptOrderTag.isVisible = data.fanDealsAcceptOrderTag.isNotNullOrEmptyOrBlank()
    }

    /**
     * The merchant's label image over the top-left corner of the photo; hidden when none is set.
     */
    private fun bindLabelPhoto(data: GoodsDetailsBean) {
        val labelPhoto = data.fanDealsItemLabelPhoto
        ivFanDealsLabel.isVisible = labelPhoto.isNotNullOrEmptyOrBlank()
        // A null source clears the icon of the goods this row showed before.
        ivFanDealsLabel.loadThumbnail(
            source = labelPhoto.takeIf { it.isNotNullOrEmptyOrBlank() },
            requestOptions = getDefaultImageRequestOptions()
        )
    }

    /**
     * Top-right tag: the publicize tag wins whenever its name is set, otherwise the fan-deals
     * goods tag with its own text and background colours; hidden when neither has text.
     */
    private fun bindCornerTag(data: GoodsDetailsBean) {
        val publicizeTag = data.publicizeTag?.takeIf { it.name.isNotNullOrEmptyOrBlank() }
        val goodsTag = data.fanDealsGoodsTag?.takeIf { it.title.isNotNullOrEmptyOrBlank() }
        when {
            publicizeTag != null -> {
                tvGoodsCornerTag.text = publicizeTag.name
                tvGoodsCornerTag.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                tvGoodsCornerTag.background = publicizeTag.getPublicizeDrawable(context, false)
            }
            goodsTag != null -> {
                tvGoodsCornerTag.text = goodsTag.title
                tvGoodsCornerTag.setTextColor(goodsTag.getGoodsTagTextTag())
                tvGoodsCornerTag.background = shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    colors = goodsTag.getGoodsTagColors(context)
                    // Pairs for top-left, top-right, bottom-right, bottom-left: the tag sits in
                    // the photo's top-right corner, so its bottom-left corner is rounded.
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, dp2px(6f), dp2px(6f))
                }
            }
        }
        tvGoodsCornerTag.isVisible = publicizeTag != null || goodsTag != null
    }
}
