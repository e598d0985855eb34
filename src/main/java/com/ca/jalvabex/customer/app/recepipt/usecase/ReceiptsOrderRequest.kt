/*
 * Request for one page of receipt orders between a start date and an end date, built through a
 * Builder block.
 */
package com.ca.jalvabex.customer.app.recepipt.usecase

import ca.jalvabex.common.base.request.BaseRequest

class ReceiptsOrderRequest(
    private val pageNum: Int,
    private val startDate: String,
    private val endDate: String
) : BaseRequest() {

    companion object {

        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    class Builder {

        var pageNum: Int = 1
        /**
         * Set start and end inside the block, or build throws.
         */
        lateinit var start: String
        lateinit var end: String

        fun build() = ReceiptsOrderRequest(pageNum, start, end)
    }
}
