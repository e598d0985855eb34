/*
 * Declares a single callback through which receipt records, possibly null, are delivered to the
 * view for display.
 */
package com.ca.jalvabex.customer.app.recepipt

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsRecordBean

interface ReceiptsRecordsView: IView {
    fun onUpdateRecordsList(data: List<ReceiptsRecordBean>?)

}
