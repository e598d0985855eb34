/*
 * Presenter contract for a ReceiptsRecordsView, adding one call that loads receipt records.
 */
package com.ca.jalvabex.customer.app.recepipt.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.recepipt.ReceiptsRecordsView

interface ReceiptsRecordsPresenterInterface : IPresenter<ReceiptsRecordsView> {

    fun getReceiptsRecords()
}
