/*
 * Function object that passes each tab's group id to reportRestGoodsPageTabClicks on the given
 * tracker.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

internal class StickyTabReporter(private val target: GoodsDetailGioEventTracker) : (Int) -> Unit {
    override fun invoke(groupId: Int) {
        target.reportRestGoodsPageTabClicks(groupId)
    }
}
