/*
 * Renders a coupon package card. initViews sets a rounded, tinted background once. The left block
 * shows the discount and the coupon count, and the right side shows the joined rules text.
 * setStyleSize stores a VipCouponPackageViewStyle whose sizes initData and setXMargin read later,
 * so it must run before initData for those sizes to reach the formatted labels. initData hides the
 * card for null data; otherwise it fills the texts and then picks the horizontal margin around
 * ivMulti from the lengths of the labels.
 */
package com.ca.jalvabex.android.vip.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipCommonCouponPackageItemLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.vip.common.getCouponNum
import com.ca.jalvabex.android.vip.common.getDisplayPrice
import com.ca.jalvabex.model.vip.VipCouponInfoData
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.verticalPadding

/**
 * Description:使用JvmOverloads注解，会默认生成多个构造方法，用于外界往xml文件中添加View
 * 而不使用JvmOverloads注解，只会有一个构造方法(3个参数全写的)，就无法被外界使用，
 * Java代码new View 时，需要有2个参数以上的构造函数才可以添加到XML文件中
 */
class VipCouponPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<VipCommonCouponPackageItemLayoutBinding, VipCouponInfoData>(context, attrs, defStyleAttr) {

    /**
     * Holds the default sizes until setStyleSize replaces them; all values are used as pixels.
     */
    private var mStyle = VipCouponPackageViewStyle()
    override fun createViewBinding(): VipCommonCouponPackageItemLayoutBinding {
        return VipCommonCouponPackageItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }


    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(6f)
            color = ContextCompat.getColor(context, R.color.common_color_FFE5B4)
        }
    }


    fun setStyleSize(style: VipCouponPackageViewStyle) {
        mStyle = style
        viewBinding.apply {
            // Only the left padding and the rules text size apply at once; the left text sizes and
            // margins take effect on the next initData.
            clLeftContainer.verticalPadding = style.leftVerticalPadding
            tvCouponsRules.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.rightTextSize.toFloat())
        }
    }

    override fun initData(data: VipCouponInfoData?) {
        viewBinding.apply {
            data?.also { couponInfoData ->
                visibility = View.VISIBLE
                tvCouponDiscount.text = couponInfoData.getDisplayPrice(
                    mStyle.leftSmallTextSize,
                    mStyle.leftBigTextSize
                )
                tvCouponsNum.text = couponInfoData.getCouponNum(
                    mStyle.leftSmallTextSize,
                    mStyle.leftBigTextSize,
                    context.getString(R.string.vip_detail_coupons_unit)
                )
                // The rules text is replaced only for a non-empty list. A null or empty list keeps
                // whatever text an earlier bind left in tvCouponsRules.
                couponInfoData.rules?.takeIf { it.isNotEmpty() }?.also { spreadRules ->
                    val strBuilder = StringBuilder()
                    spreadRules.forEachIndexed { index, s ->
                        s?.also {
                            // Null entries are skipped, and every entry except the one at the last
                            // index is followed by a newline. For example, ["A", "B", "C"] gives
                            // "A\nB\nC". If the last entry is null, the text ends with a newline.
                            strBuilder.append(if (index != spreadRules.size - 1) "$s\n" else s)
                        }
                    }
                    tvCouponsRules.text = strBuilder.toString()
                }
                // The margin depends on this data's labels, so it is worked out again on every
                // bind.
                setXMargin(couponInfoData)
            } ?: run {
                visibility = View.GONE
            }
        }
    }


    private fun setXMargin(data: VipCouponInfoData) {
        viewBinding.apply {
            // If ivMulti's params are not ConstraintLayout params, the margin stays as it was.
            if (ivMulti.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = (ivMulti.layoutParams as ConstraintLayout.LayoutParams)
                val couponPriceLabels = data.fixed
                val couponNumLabels = data.quantity
                //非百分比且面额和数量都只有一个字符时使用大间距，否则使用小间距
                val xMargin: Int = if (!data.isPercent && null != couponPriceLabels && couponPriceLabels.length == 1
                    && null != couponNumLabels && couponNumLabels.length == 1
                ) {
                    mStyle.leftXBigHorizontalMargin
                } else {
                    mStyle.leftXSmallHorizontalMargin
                }
                // Sets both the left and the right margin on the existing params object without
                // reassigning it to ivMulti.
                layoutParams.horizontalMargin = xMargin
            }

        }
    }


}
