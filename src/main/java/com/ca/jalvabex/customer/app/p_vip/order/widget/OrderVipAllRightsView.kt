/*
 * Builds a vertical list of VIP rights rows from the bound VipRightsInfoData. Each time data is
 * bound, initData rebuilds the children from viewData. The rebuild adds a leading divider, an
 * optional grey caption, one fixed-height coupon row per coupon, and one rights row per privilege,
 * with dividers only between privileges. Each child is full width with a 10dp top margin, and a
 * small add helper sets its layout params before calling addView.
 */
package com.ca.jalvabex.customer.app.p_vip.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.android.vip.common.widgets.VipCouponPackageView
import com.ca.jalvabex.android.vip.common.widgets.VipRightsItemView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.VipOrderVipAllRightsViewLayoutBinding
import com.ca.jalvabex.model.vip.VipCouponInfoData
import com.ca.jalvabex.model.vip.VipCouponPackageData
import com.ca.jalvabex.model.vip.VipRightsData
import com.ca.jalvabex.customer.app.p_vip.model.VipRightsInfoData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import org.jetbrains.anko.textColor

class OrderVipAllRightsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<VipOrderVipAllRightsViewLayoutBinding, VipRightsInfoData>(
    context, attrs, defStyleAttr
) {

    /**
     * Inflates the generated binding with this view as its parent.
     */
    override fun createViewBinding(): VipOrderVipAllRightsViewLayoutBinding {
        return VipOrderVipAllRightsViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    /**
     * A null data skips the rebuild and leaves the current children in place; the rebuild itself
     * reads viewData rather than this parameter.
     */
    override fun initData(data: VipRightsInfoData?) {
        data?.apply {
            initVipRightsLayout()
        }
    }

    /**
     * <pre>
     *   已添加的partView：VipCouponPackageView、VipRightsItemView、分割线
     * </pre>
     */
    private fun initVipRightsLayout() {

        viewData?.apply {
            // Clears earlier children first, so binding again does not stack a second copy of
            // every row.
            removeAllViews()
            addDividerView()

            title?.apply {
                addAreaInstructionsView(this)
            }

            couponPackagePrivilege?.apply {
                couponList?.forEach { item ->
                    addVipCouponPackageView(item)
                }
            }

            privilegeDetail?.forEachIndexed { index, item ->
                addVipRightsItemView(item)
                // Adds a divider after every privilege except the last; with three privileges,
                // dividers follow indexes 0 and 1 only.
                if (index < privilegeDetail!!.size - 1) addDividerView()
            }

        }
    }

    private fun addVipRightsItemView(vipRightsData: VipRightsData) {
        VipRightsItemView(context).apply {
            updateViewWithData(vipRightsData)

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width and its
            // own content height.
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = 10.dp2px()
            }
        }.also {
            addView(it)
        }
    }

    /**
     * 添加【卡片顶部区域】说明title
     */
    private fun addAreaInstructionsView(title: String) {
        AppCompatTextView(context).apply {
            text = title
            textSize = 11f
            textColor = context.getCompatColor(R.color.color_818181)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = 10.dp2px()
            }
        }.also {
            addView(it)
        }
    }

    /**
     * 添加【卡片内Item项】优惠券
     */
    private fun addVipCouponPackageView(vipCouponInfoData: VipCouponInfoData) {
        VipCouponPackageView(context).apply {
            updateViewWithData(vipCouponInfoData)

            // Coupon rows get a fixed 62dp height, while the other rows wrap their content.
            val height = 62.dp2px()
            layoutParams = LinearLayout.LayoutParams(-1, height).apply {
                topMargin = 10.dp2px()
            }
        }.also {
            addView(it)
        }
    }

    /**
     * 添加【卡片内分隔线】分隔每个小Item
     */
    private fun addDividerView() {
        View(context).apply {
            // A color resource used as a drawable fills the 1dp-high strip with a flat color.
            background = ContextCompat.getDrawable(context, R.color.color_F6F6F6)
            layoutParams = LinearLayout.LayoutParams(-1, 1.dp2px()).apply {
                topMargin = 10.dp2px()
            }
        }.also {
            addView(it)
        }
    }


}
