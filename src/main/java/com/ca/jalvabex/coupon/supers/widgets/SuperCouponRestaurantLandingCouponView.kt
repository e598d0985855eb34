/*
 * Shows the coupon section of a restaurant landing screen. initData either hands the coupon list
 * to multipleView with a styled total count, or hides the list and shows the empty text with a
 * count of 0. The use-coupon and daily-boost blocks are passed to multipleView inside initData, so
 * they must be set before initData to take effect. The display-list block is read only at click
 * time. The count text gives the number its own spans, with a bold typeface where the platform
 * allows, and updateViewData refreshes a single coupon later.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperCouponLandingCouponViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.VerticalCenterSpan
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

/**
 *  坐标功能界面 餐厅导航界面 用券部分
 *
 */
class SuperCouponRestaurantLandingCouponView :
    KTXSupportConstraintLayout<CouponSuperCouponLandingCouponViewBinding, SuperCouponLandingCouponViewModel> {

    /**
     * The shorter constructors chain down to the three-argument one, with attr defaulting to null
     * and defStyleAttr to 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    override fun createViewBinding(): CouponSuperCouponLandingCouponViewBinding {
        // Passes this view as the parent, so the inflated views are placed inside this container.
        return CouponSuperCouponLandingCouponViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        // 设置展示优惠券列表功能
        viewBinding.llMyCouponNum.onNoDoubleClickListener {
            // 更多图标可见时才可以点击
            if (viewBinding.ivMyCoupon.isVisible) {
                // The block is read when the click happens, so it can be registered before or
                // after initData; a null block makes the click do nothing.
                mStartDisplayCouponBlock?.invoke()
            }
        }
    }

    private var mStartDisplayCouponBlock: (() -> Unit)? = null

    override fun initData(data: SuperCouponLandingCouponViewModel?) {
        // The view is shown on every bind, including the empty case.
        this.isVisible = true
        // A null data, a null list or an empty list all go to the else branch, because ifEmpty
        // turns an empty copy into null.
        data?.superCouponDataList?.toList()?.ifEmpty { null }?.let { validCoupons ->
            // 初始化数据
            viewBinding.multipleView.setCouponUseBlock(useCouponBlock)
            viewBinding.multipleView.setDailyBoostClickBlock(mDailyBoostClickBlock)
            viewBinding.multipleView.updateViewWithData(validCoupons.toMutableList())
            // The count comes from totalCouponsNum, not validCoupons.size, and the more icon needs
            // a total above 10: a total of 10 hides it and 11 shows it.
            viewBinding.tvEmptyCoupon.isVisible = false
            // 展示优惠券总数
            viewBinding.tvMyCouponNum.text =
                initCouponNumContent(data.totalCouponsNum.toString())
            // 优惠券数量大于10才展示更多
            viewBinding.ivMyCoupon.isVisible = data.totalCouponsNum > 10
        } ?: let {
            // 展示0
            viewBinding.tvMyCouponNum.text = initCouponNumContent()
            // Hides the list, and since the icon is hidden too, clicks on the count row are
            // ignored.
            viewBinding.multipleView.isVisible = false
            viewBinding.tvEmptyCoupon.isVisible = true
            viewBinding.ivMyCoupon.isVisible = false
        }
    }

    /**
     * 生成优惠券数量文本内容
     */
    private fun initCouponNumContent(couponNum: String = "0"): CharSequence {
        // 当前数据
        val CouponNumContent = context.getString(
            R.string.coupon_super_coupon_landing_num_text,
            couponNum
        )
        val mContentSpan = SpannableString(CouponNumContent)

        // indexOf takes the first occurrence of couponNum in the formatted text; with couponNum
        // "12" starting at index 5, both spans cover 5 up to 7.
        val startIndex = CouponNumContent.indexOf(couponNum)
        val endIndex = startIndex + couponNum.length;
        // INCLUSIVE_INCLUSIVE lets the span grow over text that is inserted at either end of the
        // number.
        mContentSpan.setSpan(
            VerticalCenterSpan(16f.dp2px()),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mContentSpan.setSpan(
            createCustomTypeFace(),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return mContentSpan
    }


    /**
     * 设置默认的字体样式，系统默认的是Regular
     */
    private fun createCustomTypeFace(): TypefaceSpan {
        // TypefaceSpan(Typeface) exists only from API 28, so older versions fall back to the
        // sans-serif family span, as does a null result from the helper.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TextStyleCompatHelper.getTypeFaceBold()?.let { TypefaceSpan(it) } ?: TypefaceSpan("sans-serif")
        else TypefaceSpan("sans-serif")
    }

    /**
     * Handed to multipleView only in initData, so it must be set before that call.
     */
    private var useCouponBlock: ((position: Int, coupon: Coupon) -> Unit)? = null

    /**
     * 优惠券点击事件监听
     */
    fun initUseCouponButtonClickListener(useCouponBlock: (index: Int, coupon: Coupon) -> Unit) {
        // Takes effect at the next initData.
        this.useCouponBlock = useCouponBlock
    }

    /**
     * 设置展示券列表界面功能
     */
    fun setStartDisplayCouponActivityBlock(block: () -> Unit) {
        mStartDisplayCouponBlock = block

    }

    /**
     * 该处实现日享加倍的调用
     */
    private var mDailyBoostClickBlock: ((position: Int, target: String) -> Unit)? = null

    /**
     * 设置日享加倍按钮的点击事件回调
     */
    fun setDailyBoostClickBlock(block: ((position: Int, target: String) -> Unit)?) {
        // Like useCouponBlock, this reaches multipleView only at the next initData, and passing
        // null clears it at that point.
        mDailyBoostClickBlock = block
    }

    /**
     * 更新某一张coupon
     */
    fun updateViewData(data: Coupon, position: Int) {
        // Forwards straight to multipleView and leaves the count text and the empty state
        // unchanged.
        viewBinding.multipleView.updateViewData(data, position)
    }
}
