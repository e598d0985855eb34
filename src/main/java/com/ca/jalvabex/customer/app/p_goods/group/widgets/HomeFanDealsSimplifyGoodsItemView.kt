/*
 * Fills one compact goods card for the home fan-deals feed: a photo with a fixed height, a name
 * over a dark gradient strip, a display price with a struck-through original price, and at most
 * one small tag. createViewBinding, initViews and initData override hooks of
 * KTXSupportConstraintLayout. initData fills info, then price, then tag, all from the same
 * GoodsDetailsBean. preLoadGoodsPhoto makes the same thumbnail call as initGoodsInfo, so the photo
 * load can start before the data is bound.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getPublicizeDrawable
import com.ca.jalvabex.customer.app.p_main.home.common.utils.InformationFlowBannerUtil
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.customer.databinding.HomeFanDealsSimplifyGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.horizontalPadding

/**
 * @desc 首页，帆团简约普通新商品
 */
class HomeFanDealsSimplifyGoodsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<HomeFanDealsSimplifyGoodsItemLayoutBinding, GoodsDetailsBean?>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): HomeFanDealsSimplifyGoodsItemLayoutBinding {
        return HomeFanDealsSimplifyGoodsItemLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // The image height is taken from InformationFlowBannerUtil, so every card of this kind
        // gets the same height; if layoutParams is still null, nothing is set.
        viewBinding.ivGoods.layoutParams?.height = InformationFlowBannerUtil.fanDealsSimplifyGoodsHeight
    }

    override fun initData(data: GoodsDetailsBean?) {
        // A null bean leaves every view exactly as it was before.
        data?.let {
            initGoodsInfo(it)
            initGoodsPrice(it)
            initFanDealsMarketingTag(it)
        }
    }

    /**
     * Returns the result of super unchanged, so touches reach children as usual; any interception
     * would go here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //只是做了当前视图的事件透传 如果以后不透传手势 就从这里拦截手势
        return super.dispatchTouchEvent(ev)
    }

    /**
     *  该方法用于提前调用 image加载
     */
    fun preLoadGoodsPhoto(data: GoodsDetailsBean) {
        viewBinding.ivGoods.loadThumbnail(data.photo, placeholder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
    }

    private fun initGoodsInfo(data: GoodsDetailsBean) {
        viewBinding.tvGoodsName.text = data.name
        viewBinding.tvGoodsName.backgroundDrawable = drawableNameBg()
        viewBinding.ivGoods.loadThumbnail(data.photo, placeholder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
    }

    private fun initGoodsPrice(data: GoodsDetailsBean) {
        viewBinding.tvGoodsPrice.text = data.getFanDealsDisplayPrice(14,18)
        viewBinding.tvDashPrice.text = data.displayDashPrice
        // The flag is OR-ed in, so other paint flags stay set and binding the same view again adds
        // nothing.
        viewBinding.tvDashPrice.paint.flags = viewBinding.tvDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The original price is hidden when it is null, empty or blank.
        viewBinding.tvDashPrice.isVisible = data.displayDashPrice.isNotNullOrEmptyOrBlank()
    }

    private fun initFanDealsMarketingTag(data: GoodsDetailsBean) {
        // The publicize tag name is used only when isShowPublicizeTag is true and that tag has a
        // name; otherwise the first fanDealsMarketingTags entry is used. For example, if
        // isShowPublicizeTag is false and the tags are ["A","B"], the result is "A".
        val publicizeTagName = (if (data.isShowPublicizeTag) data else null)?.publicizeTag?.name
            ?: data.fanDealsMarketingTags?.firstOrNull()
        // Seckill goods show the restaurant name in the tag slot instead, and the early return
        // skips the tag chosen above.
        if (data.isSeckillGoods) {
            if (data.restaurantName.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvGoodsTag.visibility = VISIBLE
                viewBinding.tvGoodsTag.text = data.restaurantName
                viewBinding.tvGoodsTag.background = drawableGoodsTagBG(context, false)
            } else {
                viewBinding.tvGoodsTag.visibility = GONE
            }
            return
        }
        if (publicizeTagName.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvGoodsTag.visibility = VISIBLE
            viewBinding.tvGoodsTag.text = publicizeTagName
            // The float setter takes sp, so publicize tags get 11sp and marketing tags get 10sp.
            viewBinding.tvGoodsTag.textSize = if (data.isShowPublicizeTag) 11f else 10f
            viewBinding.tvGoodsTag.horizontalPadding = dp2px(if (data.isShowPublicizeTag) 4 else 2) //宣传标签的默认内边距有点不同
            Paint().run {
                textSize = viewBinding.tvGoodsTag.textSize
                typeface = viewBinding.tvGoodsTag.typeface
            }
            // The publicize background is null when publicizeTag is null; in every other case the
            // tag gets the plain translucent shape.
            viewBinding.tvGoodsTag.background = if (data.isShowPublicizeTag) {
                data.publicizeTag?.getPublicizeDrawable(context, false)
            } else {
                drawableGoodsTagBG(context, false)
            }
        } else {
            viewBinding.tvGoodsTag.visibility = GONE
        }
    }

    /**
     * Fades from transparent at the top to B3 black at the bottom. Only the last four radii are
     * 6dp, so only the two bottom corners are rounded.
     */
    private fun drawableNameBg(): Drawable {
        return shapeDrawable {
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.color_00000000),
                ContextCompat.getColor(context, R.color.common_color_B3000000)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f, dp2px(6f), dp2px(6f), dp2px(6f), dp2px(6f)
            )
        }
    }

    /**
     * 餐厅名 标准背景
     */
    private fun drawableGoodsTagBG(context: Context?, isMaxWidth: Boolean): Drawable? {
        // Without a context, no background is built and null is returned.
        return context?.let {
            shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(it, R.color.color_80000000)
                // Radii come in pairs: top-left, top-right, bottom-right, bottom-left. When true,
                // the two top corners are rounded; when false, the top-left and bottom-right
                // corners are. Every call in this class passes false.
                cornerRadii = if (isMaxWidth) {
                    floatArrayOf(
                        dp2px(6f),
                        dp2px(6f),
                        dp2px(6f),
                        dp2px(6f),
                        0f,
                        0f,
                        0f,
                        0f,
                    )
                } else {
                    floatArrayOf(
                        dp2px(6f),
                        dp2px(6f),
                        0f,
                        0f,
                        dp2px(6f),
                        dp2px(6f),
                        0f,
                        0f,
                    )
                }
            }
        }
    }
}
