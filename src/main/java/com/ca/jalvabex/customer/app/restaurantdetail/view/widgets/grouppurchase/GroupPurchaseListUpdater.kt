/*
 * Produces updated row lists for a group-purchase list: one method shows or hides product rows
 * behind a collapse row, and the other replaces the bill coupon section. Both copy the incoming
 * list with toMutableList, but that copy shares the same model objects, so the isShow and collapse
 * flags are changed on the caller's models too. Bill coupon rows and their collapse row are marked
 * with productListTag -1, which sets them apart from product groups.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

object GroupPurchaseListUpdater {

    fun updateCollapseState(
        currentList: List<MultipleViewListModel>,
        isCollapsing: Boolean,
        productListTag: Int,
        collapseCount: Int
    ): List<MultipleViewListModel> {
        val list = currentList.toMutableList()
        var count = 0
        // Only rows whose productListTag matches are touched, and count runs across every matching
        // item row in list order.
        list.forEach {
            if (it.productListTag == productListTag) {
                when (it.viewType) {
                    MultipleViewType.TYPE_COLLAPSE -> {
                        it.collapseModel?.collapsing = isCollapsing
                        it.isShow = true
                    }
                    MultipleViewType.TYPE_SET_MEAL,
                    MultipleViewType.TYPE_VOUCHER,
                    MultipleViewType.TYPE_BILL_COUPON -> {
                        // For example, with collapseCount 2 while collapsing, the first two item
                        // rows stay visible (count 0 and 1) and the third is hidden; when
                        // expanding, every item row is shown.
                        it.isShow = !isCollapsing || (count < collapseCount)
                        count += 1
                    }
                    else -> {
                    }
                }
            }
        }
        return list
    }

    fun updateBillCoupons(
        currentList: List<MultipleViewListModel>,
        billCouponList: List<MultipleViewListModel>
    ): List<MultipleViewListModel> {
        val list = currentList.toMutableList()
        val currentBillCoupons = list.filter { it.viewType == MultipleViewType.TYPE_BILL_COUPON }
        // The new section goes where the old one began, or at the top when the list had no coupon
        // section.
        val index = list.indexOfFirst { it.isBillCouponSectionItem() }.let {
            if (it < 0) 0 else it
        }
        // The expanded state is read from the last old coupon before removal. With two or fewer old
        // coupons it is false, so the new section starts collapsed.
        val isExpanded = currentBillCoupons.size > 2 && currentBillCoupons.last().isShow
        list.removeAll { it.isBillCouponSectionItem() }

        val newBillCoupons = billCouponList.filter { it.viewType == MultipleViewType.TYPE_BILL_COUPON }
        newBillCoupons.forEachIndexed { i, model ->
            model.productListTag = -1
            // The first two coupons are always visible, and the rest are visible only if the old
            // section was expanded.
            model.isShow = isExpanded || (i < 2)
        }
        val items = newBillCoupons.toMutableList()
        // The collapse row is added only when some coupons can be hidden; with 5 coupons its
        // collapseCount is 3.
        if (items.size > 2) {
            items.add(
                MultipleViewListModel.buildCollapseViewModel {
                    this.collapseModel = CollapseViewModel(
                        collapsing = !isExpanded,
                        collapseCount = items.size - 2,
                        isBillCouponType = true
                    )
                    this.productListTag = -1
                }
            )
        }
        // The index is clamped to the list size after the old section rows are removed.
        list.addAll(index.coerceAtMost(list.size), items)
        return list
    }

    // Bill coupon items and their collapse row are tagged with productListTag -1.
    private fun MultipleViewListModel.isBillCouponSectionItem(): Boolean {
        return viewType == MultipleViewType.TYPE_BILL_COUPON ||
            (viewType == MultipleViewType.TYPE_COLLAPSE && productListTag == -1)
    }
}
