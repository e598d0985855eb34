/*
 * Tells DiffUtil how to compare two cart entries. Two entries are the same item when their
 * restaurantId matches. Their contents match when the scalar price, shipping and settlement fields
 * are equal and the goods and promotion lists hold the same entries. List equality ignores order:
 * each element becomes a key string, and the keys are sorted and joined before comparing.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean

/**
 * 用于 [DiffUtil]，以便可以在后台线程上计算列表之间的差异。
 */
internal class ItemCallback : DiffUtil.ItemCallback<MaxShoppingCartItemBean>() {
    /**
     * Matching restaurantId lets DiffUtil treat an entry as moved or updated rather than removed
     * and re-inserted.
     */
    override fun areItemsTheSame(
        oldItem: MaxShoppingCartItemBean,
        newItem: MaxShoppingCartItemBean
    ): Boolean {
        return oldItem.restaurantId == newItem.restaurantId
    }

    /**
     * Returning false makes the adapter rebind the row, so every field shown in the row should be
     * covered here.
     */
    override fun areContentsTheSame(
        oldItem: MaxShoppingCartItemBean,
        newItem: MaxShoppingCartItemBean
    ): Boolean {
        return oldItem.shippingType == newItem.shippingType
                && oldItem.distributionMode == newItem.distributionMode
                && oldItem.settlementStatus == newItem.settlementStatus
                && oldItem.originPrice == newItem.originPrice
                && oldItem.finalPrice == newItem.finalPrice
                && oldItem.preferentialCopywriter == newItem.preferentialCopywriter
                && oldItem.shippingFeeDes == newItem.shippingFeeDes
                && oldItem.feeFromTaxes == newItem.feeFromTaxes
                // 按内容比较商品与优惠列表，而不是比较对象引用
                && isGoodsListSame(oldItem.cardItems, newItem.cardItems)
                && isPromotionListSame(oldItem.promotion, newItem.promotion)
    }

    /**
     * The key joins skuId, both prices, count, attribute text and the appointment flag, using ':'
     * between fields and ending with ';'. Null fields become "" and a null item becomes "".
     */
    private fun goodsKey(goodsItem: MaxShoppingCartItemBean.CardItemsBean?): String {
        if (goodsItem == null) return ""
        return buildString {
            append(goodsItem.skuId ?: "")
            append(':')
            append(goodsItem.originPrice ?: "")
            append(':')
            append(goodsItem.finalPrice ?: "")
            append(':')
            append(goodsItem.count ?: "")
            append(':')
            append(goodsItem.attributeMessage ?: "")
            append(':')
            append(goodsItem.isAppointTimeGood)
            append(';')
        }
    }

    /**
     * Compares two goods lists as multisets of keys. For example, [A, B] and [B, A] sort to the
     * same "A|B" and count as equal, but [A, A] and [A, B] do not.
     */
    private fun isGoodsListSame(
        oldItem: List<MaxShoppingCartItemBean.CardItemsBean>?,
        newItem: List<MaxShoppingCartItemBean.CardItemsBean>?
    ): Boolean {
        // A null list and an empty list count as the same here, so switching between them does not
        // trigger a rebind.
        if (oldItem.isNullOrEmpty() && newItem.isNullOrEmpty()) {
            return true
        }
        // From here at least one list is non-empty, so a null on either side means the lists
        // differ.
        if (oldItem == null || newItem == null) {
            return false
        }
        // A size check is a cheap early exit before the keys are built and sorted.
        if (oldItem.size != newItem.size) {
            return false
        }
        // 与列表项顺序无关：按业务键排序后再比较
        val oldKey = oldItem.map { goodsKey(it) }.sorted().joinToString("|")
        val newKey = newItem.map { goodsKey(it) }.sorted().joinToString("|")
        return oldKey == newKey
    }

    /**
     * Builds a key from name and discountPrice only, so other promotion fields do not affect the
     * diff.
     */
    private fun promotionKey(promotionItem: MaxShoppingCartItemBean.PromotionItem?): String {
        if (promotionItem == null) return ""
        return buildString {
            append(promotionItem.name ?: "")
            append(':')
            append(promotionItem.discountPrice ?: "")
            append(';')
        }
    }

    /**
     * Follows the same null, empty, size and sorted-key rules as isGoodsListSame, but uses
     * promotion keys.
     */
    private fun isPromotionListSame(
        oldItem: List<MaxShoppingCartItemBean.PromotionItem>?,
        newItem: List<MaxShoppingCartItemBean.PromotionItem>?
    ): Boolean {
        if (oldItem.isNullOrEmpty() && newItem.isNullOrEmpty()) {
            return true
        }
        if (oldItem == null || newItem == null) {
            return false
        }
        if (oldItem.size != newItem.size) {
            return false
        }
        val oldKey = oldItem.map { promotionKey(it) }.sorted().joinToString("|")
        val newKey = newItem.map { promotionKey(it) }.sorted().joinToString("|")
        return oldKey == newKey
    }
}
