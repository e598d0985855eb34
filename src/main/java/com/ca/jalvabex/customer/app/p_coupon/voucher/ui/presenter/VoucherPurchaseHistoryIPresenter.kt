/*
 * Loads the voucher purchase history one page at a time and passes each result to the view. A
 * refresh always asks for the first page. A load-more call asks for whatever page number the last
 * successful, non-empty response left behind. Both paths share pageNum and one lazily built use
 * case, which wraps the lazily built repository. The ktxExecute2Inner callbacks move the page
 * counter forward and report to the view. The view is null-checked at every call.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherPurchaseHistoryContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPurchaseHistoryRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase.VoucherPurchaseHistoryUseCase
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryBean

class VoucherPurchaseHistoryIPresenter : BasePresenter<VoucherPurchaseHistoryContact.View>(),
    VoucherPurchaseHistoryContact.Presenter<VoucherPurchaseHistoryContact.View> {

    /**
     * The next page to request. It starts at 1 and goes up by one only after a page comes back
     * with rows, so after the first page loads, load-more asks for page 2.
     */
    private var pageNum = REQUEST_PAGE_NUM

    private val repository: VoucherApiRepository by lazy {
        VoucherApiRepository()
    }

    val purchaseHistoryUseCase: VoucherPurchaseHistoryUseCase by lazy {
        VoucherPurchaseHistoryUseCase(lifecycleOwnerCompat, repository)
    }


    override fun requestPurchaseHistoryList() {
        // Resets to the first page so a refresh restarts paging, however far earlier load-more
        // calls went.
        pageNum = REQUEST_PAGE_NUM
        val request =
            VoucherPurchaseHistoryRequest(pageNum = pageNum, pageSize = REQUEST_PAGE_SIZE)
        purchaseHistoryUseCase.ktxExecute2Inner {
            this.request = request
            onSuccess =
                onSuccess@{
                    // Several cases all end in the empty view without advancing pageNum: null
                    // data, data of another type, null rows, or rows holding only null entries.
                    val resultData = (it?.data as? VoucherPurchaseHistoryBean)?.rows
                        ?.filterNotNull()
                        ?.takeIf { list -> list.isNotEmpty() }
                        ?: run {
                            view?.showEmptyView()
                            return@onSuccess
                        }
                    view?.loadVoucherListDataComplete(resultData)
                    // A null hasNext counts as false, so the view stops offering more pages.
                    view?.loadMoreFinish((it?.data as? VoucherPurchaseHistoryBean)?.hasNext == true)
                    pageNum++
                }
            // Both error callbacks ignore their three arguments and leave pageNum unchanged, so
            // the next refresh retries page 1.
            apiError = { _, _, _ ->
                view?.showEmptyView()
            }
            businessError = { _, _, _ ->
                view?.showEmptyView()
            }
        }
    }

    /**
     * Sends the current pageNum unchanged. If the first refresh failed or came back empty, pageNum
     * is still 1, so this asks for page 1 again and appends it.
     */
    override fun requestPurchaseHistoryMoreList() {
        val request =
            VoucherPurchaseHistoryRequest(pageNum = pageNum, pageSize = REQUEST_PAGE_SIZE)
        // Paging requests load silently
        purchaseHistoryUseCase.setShowLoading(false)
        purchaseHistoryUseCase.ktxExecute2Inner {
            this.request = request
            onSuccess =
                onSuccess@{
                    val resultData = (it?.data as? VoucherPurchaseHistoryBean)?.rows
                        ?.filterNotNull()
                        ?.takeIf { list -> list.isNotEmpty() }
                        ?: run {
                            // An empty or unreadable page ends paging and leaves pageNum where it
                            // is.
                            view?.loadMoreFinish(false)
                            return@onSuccess
                        }
                    view?.loadMoreVoucherListDataComplete(resultData)
                    view?.loadMoreFinish((it?.data as? VoucherPurchaseHistoryBean)?.hasNext == true)
                    pageNum++
                }
            apiError = { _, _, _ ->
                view?.loadMoreFinish(false)
            }
            businessError = { _, _, _ ->
                view?.loadMoreFinish(false)
            }
        }
    }


    companion object {
        private const val REQUEST_PAGE_NUM = 1
        /**
         * Thirty rows per page for both the refresh and load-more requests.
         */
        private const val REQUEST_PAGE_SIZE = 30
    }
}
