/*
 * Bottom purchase card that shows a pay button's name, unit, price, package title and an optional
 * struck-through price, and passes taps anywhere on the card to a block that the host sets.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipDetailBottomBuyCardViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.widget.guideredpackage.formatRedPackageAmount
import com.ca.jalvabex.model.vip.MemberDetailPayButtonInfo

class MemberDetailBottomBuyCardView : KTXSupportConstraintLayout<VipDetailBottomBuyCardViewBinding, MemberDetailPayButtonInfo> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Stays null until setOnPayButtonClickBlock is called, so taps before then do nothing.
     */
    private var mPayButtonClickBlock: (() -> Unit)? = null

    /**
     * 设置点击充值事件处理
     */
    fun setOnPayButtonClickBlock(block: () -> Unit) {
        this.mPayButtonClickBlock = block
    }

    override fun createViewBinding(): VipDetailBottomBuyCardViewBinding {
        return VipDetailBottomBuyCardViewBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.member_detail_pay_button_right_shape)
        // The listener sits on the card itself and looks the block up at tap time, so a block set
        // after initViews still runs.
        onNoDoubleClickListener(block = {
            mPayButtonClickBlock?.invoke()
        })
    }

    override fun initData(data: MemberDetailPayButtonInfo?) {
        viewBinding.run {
            // With null data every text field below is set from null.
            tvPayButtonUnit.text = data?.unit //单位谁值
            tvPayButtonName.text = data?.name //按钮名称
            tvPayButtonPrice.text = data?.price.formatRedPackageAmount() //价格信息
            tvPayButtonTitle.text = data?.title //套餐内容
            tvPayButtonDashPrice.text = data?.dashPrice //划线价格
            // The struck-through price view is hidden whenever that value is null, empty or blank.
            tvPayButtonDashPrice.isVisible = (data?.dashPrice).isNotNullOrEmptyOrBlank()
        }
    }
}
