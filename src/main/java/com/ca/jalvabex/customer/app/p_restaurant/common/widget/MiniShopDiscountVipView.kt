/*
 * Shows a single line of VIP discount text and hides itself when there is none. The base layout
 * gets viewBinding from createViewBinding and hands a nullable String to initData, which alone
 * decides both visibility and text.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.databinding.MiniShopDiscountVipLayoutViewBinding

class MiniShopDiscountVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MiniShopDiscountVipLayoutViewBinding, String>(context, attrs, defStyleAttr) {
    override fun initViews() {}

    override fun createViewBinding(): MiniShopDiscountVipLayoutViewBinding {
        return MiniShopDiscountVipLayoutViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initData(data: String?) {
        // vipInfo ends up either null or the string that passed isNotNullOrEmptyOrBlank; a null
        // data, for example, leaves it null and the view GONE.
        var vipInfo = data?.let {
            if (it.isNotNullOrEmptyOrBlank()) it else null
        }
        if (vipInfo != null) {
            visibility = View.VISIBLE
            viewBinding.discountVipInfo.text = vipInfo
        } else {
            visibility = View.GONE
        }
    }
}
