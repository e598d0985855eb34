/*
 * A member-benefit card for free goods. It is drawn as a rounded white card with a gradient border
 * and holds a horizontal goods list. A label appears only when there are more than three goods.
 * The overridden hooks draw the card, inflate the binding and build the list, and initViews also
 * sets a click handler for the whole card. updateView stores the latest data so that both click
 * handlers read its link and tips at tap time. A tap opens the link through the first
 * FeatureMainProvider found in ServiceRegistry, or shows the tips text as a toast.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemFreeChargeGoodsLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.vip.detail.view.adapter.MemberDetailBenefitGoodsAdapter
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitFreeChargeGoodsInfo
import com.ca.jalvabex.model.vip.MemberBenefitGoodInfo
import com.ca.jalvabex.spi.ServiceRegistry
import jalvabex.common.android.prompt.toast.FTToast

/**
 * 描述: 免费商品布局
 */

class MemberDetailBenefitItemFreeChargeGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemFreeChargeGoodsLayoutBinding, MemberBenefitFreeChargeGoodsInfo>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Set in initRecyclerView. It stays null before that, so any data submitted earlier is dropped
     * by the safe call.
     */
    private var goodsAdapter : MemberDetailBenefitGoodsAdapter? = null
    /**
     * Holds the latest non-null data from updateView. While it is null, both click handlers do
     * nothing.
     */
    private var typeData : MemberBenefitFreeChargeGoodsInfo? = null
    override fun drawRootBackground() {
        updateRadius(12f.dp2px())
        updateStrokeWidth(1f.dp2px())
        // The border blends between two colours at the 45-degree angle set below. A plain stroke
        // colour equal to the gradient's end colour is set as well.
        updateStrokeGradientColor(ContextCompat.getColor(context,R.color.common_color_FAF2E1),ContextCompat.getColor(context,R.color.common_color_EFD4AA))
        updateStrokeColor(ContextCompat.getColor(context,R.color.common_color_EFD4AA))
        updateStrokeGradientAngle(45)
        updateBackgroundColor(ContextCompat.getColor(context,R.color.common_color_FFFFFF))
    }

    override fun createViewBinding() : MemberDetailBenefitItemFreeChargeGoodsLayoutBinding {
        // Inflates the layout with this view as its parent.
        return MemberDetailBenefitItemFreeChargeGoodsLayoutBinding.inflate(LayoutInflater.from(context),this)
    }

    override fun initViews() {
        super.initViews()
        initRecyclerView()
        // If the link is non-blank but no provider is found, this handler does nothing and shows
        // no toast. The item handler below falls back to the tips instead.
        onNoDoubleClickListener {
            //点击免费商品区域的处理
            if (typeData?.link?.isNotNullOrEmptyOrBlank() == true) {
                //跳转到链接
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().firstOrNull()?.startLinkSkip(context,typeData?.link)
            } else {
                // The tips are shown without a blank check, unlike in the item click handler.
                typeData?.tips?.let { FTToast.showToast(context,it) }
            }
        }
    }

    override fun updateView(typeData : MemberBenefitFreeChargeGoodsInfo?) {
        // Null data hides the card. The earlier typeData is kept.
        if (typeData == null) {
            isGone = true
            return
        }
        isVisible = true
        this.typeData = typeData
        // If freeGoods is null, goods is null too, and that null is what gets submitted.
        val goods = typeData.freeGoods?.filterNotNull()
        goodsAdapter?.submitList(goods)
        // For example, 4 goods show the label, while 3 goods or a null list hide it.
        viewBinding.tvBenefitFreeChargeGoodsAll.isVisible = (goods?.size ?: 0) > 3
    }

    private fun initRecyclerView() {
        viewBinding.rvBenefitFreeChargeGoodsList.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        MemberDetailBenefitGoodsAdapter().apply {
            // Keeps this adapter so that updateView can submit lists to it.
            goodsAdapter = this
            setOnItemClickListener { adapter, _, position ->
                if (position >= 0 && position < adapter.items.size) {
                    // 点击商品的处理
                    val item = adapter.items[position] as MemberBenefitGoodInfo
                    // An item with a link opens it only if a provider exists. Otherwise control
                    // falls through to the tips toast.
                    if (item.link?.isNotNullOrEmptyOrBlank() == true) {
                        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                            .toList().firstOrNull()
                        if (provider != null) {
                            provider.startLinkSkip(viewBinding.rvBenefitFreeChargeGoodsList.context,item.link)
                            // Returning here skips the tips toast once the link has been opened.
                            return@setOnItemClickListener
                        }
                    }
                    // 无可跳转链接时提示
                    typeData?.tips?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                        // Blank or missing tips produce no toast, so an item with neither a link
                        // nor tips does nothing.
                        FTToast.showToast(viewBinding.rvBenefitFreeChargeGoodsList.context,it)
                    }
                }
            }
            // The adapter is attached only after the click listener is set.
            viewBinding.rvBenefitFreeChargeGoodsList.adapter = this
        }
    }
}
