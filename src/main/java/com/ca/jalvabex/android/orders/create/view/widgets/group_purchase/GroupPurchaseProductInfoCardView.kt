/*
 * Fills a group-buy product's info card from a GroupPurchaseProductInfoCardViewModel. The image
 * and the item list are hidden when they have nothing to show; the two names are set as given,
 * including null.
 */
package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.order.databinding.GroupPurchaseProductInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater

/**
 * 团购商品信息卡片.
 */
class GroupPurchaseProductInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<GroupPurchaseProductInfoCardLayoutBinding, GroupPurchaseProductInfoCardViewModel>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): GroupPurchaseProductInfoCardLayoutBinding {
        return GroupPurchaseProductInfoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: GroupPurchaseProductInfoCardViewModel?) {
        viewBinding.ivProductImage.isVisible = !data?.image.isNullOrBlank()
        // The thumbnail load is skipped for blank URLs, using the same test as the visibility line
        // above, so no load starts for a hidden image.
        data?.image?.takeIf { it.isNotBlank() }?.let { viewBinding.ivProductImage.loadThumbnail(it) }
        viewBinding.tvProductName.text = data?.productName
        viewBinding.tvMerchantName.text = data?.merchantName
        // Blank entries are dropped before joining. For example, ["A", " ", "B"] shows two lines,
        // "A" and "B". A null list, or one holding only blanks, hides the text view.
        val items = data?.productItems.orEmpty().filter { it.isNotBlank() }
        viewBinding.tvProductItems.isVisible = items.isNotEmpty()
        viewBinding.tvProductItems.text = items.joinToString(separator = "\n")
    }
}
