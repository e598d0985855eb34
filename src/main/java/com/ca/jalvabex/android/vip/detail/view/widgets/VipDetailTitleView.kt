/*
 * Draws the VIP detail title bar: a back icon, a title and an exchange entry on a transparent
 * background. Back and exchange clicks go to an optional listener. initData sets the exchange
 * entry's visibility and then tints all three parts with one colour picked from the grade data,
 * while setTitleBarStyle switches the background between white and transparent.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipDetailTitleCardViewLayoutBinding
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.vip.constants.VipLevelEnum

class VipDetailTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<VipDetailTitleCardViewLayoutBinding, VipDetailTitleViewData>(context, attrs, defStyleAttr) {

    /**
     * Read at click time through ?., so taps before a listener is set do nothing.
     */
    private var mOnVipTitleCardViewClickListener: OnVipTitleCardViewClickListener? = null

    fun setOnVipTitleCardViewClickListener(onVipTitleCardViewClickListener: OnVipTitleCardViewClickListener) {
        mOnVipTitleCardViewClickListener = onVipTitleCardViewClickListener
    }

    override fun createViewBinding(): VipDetailTitleCardViewLayoutBinding = VipDetailTitleCardViewLayoutBinding.inflate(getInflater(context), this)


    override fun initViews() {
        // Top padding of the status bar height keeps the icon and title out from under the status
        // bar.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent))
        viewBinding.apply {
            ivBack.onNoDoubleClickListener { mOnVipTitleCardViewClickListener?.onBackClick() }
            tvVipExchange.onNoDoubleClickListener { mOnVipTitleCardViewClickListener?.onVipExchangeClick() }
        }
    }

    override fun initData(data: VipDetailTitleViewData?) {
        // Hidden for subscribed members and for logged-out users
        viewBinding.tvVipExchange.isVisible = !(data != null && data.isVipSubscribed || !UserInfoHolder.getmInstance().isLogin)
        setTitleTextStyle(data)
    }

    fun setTitleTextStyle(data: VipDetailTitleViewData?) {
        val colorResId = getGradeLevelStyleColor(data)
        viewBinding.ivBack.imageTintList = ContextCompat.getColorStateList(context,colorResId)
        viewBinding.tvVipExchange.setTextColor(ContextCompat.getColor(context,colorResId))
        viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context,colorResId))
    }

    private fun getGradeLevelStyleColor(data: VipDetailTitleViewData?): Int {
       return if (data != null){
            // Example: isOpenGrade true with a vipGrade that is neither the non-VIP nor the gold
            // level gives common_color_325874; a closed grade, either of those two levels, or null
            // data gives common_color_672E12.
            if (!data.isOpenGrade || data.vipGrade == VipLevelEnum.NON_VIP_LEVEL.level || data.vipGrade == VipLevelEnum.VIP_GOLD.level){
                R.color.common_color_672E12
            }else R.color.common_color_325874
        }else {
            R.color.common_color_672E12
        }
    }

    fun setTitleBarStyle(isCeilingState: Boolean) {
        if (isCeilingState){
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(context,android.R.color.white))
        }else viewBinding.root.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent))
    }

    interface OnVipTitleCardViewClickListener{
        fun onBackClick()
        fun onVipExchangeClick()
    }
}
