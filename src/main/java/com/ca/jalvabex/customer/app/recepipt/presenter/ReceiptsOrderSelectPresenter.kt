/*
 * Loads a paged list of receipt orders for a time range and passes it to the attached view.
 * attachView creates the use case, so it must run before either load method. Both methods build
 * their request through createReceiptOrderListRequest, which also records the page number, and
 * pass it with an observer that sends the results to the view. A refresh always asks for page 1
 * and replaces the list. A load-more asks for the next page and appends to the list, and on
 * failure it steps the stored page back. Both treat a missing or false hasNext as the end of the
 * list.
 */
package com.ca.jalvabex.customer.app.recepipt.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.recepipt.ReceiptsOrderSelectView
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderBean
import com.ca.jalvabex.customer.app.recepipt.usecase.ReceiptsOrderListUseCase
import com.ca.jalvabex.customer.app.recepipt.usecase.ReceiptsOrderRequest

import jalvabex.common.android.prompt.toast.FTToast

class ReceiptsOrderSelectPresenter : BasePresenter<ReceiptsOrderSelectView>(),
    ReceiptsOrderSelectPresenterInterface {

    /**
     * Created in attachView; because the property is lateinit, calling a load method before
     * attachView throws.
     */
    private lateinit var receiptsOrderListCase: ReceiptsOrderListUseCase
    /**
     * Last page number requested; it is set when a request is built, and a failed load-more steps
     * it back.
     */
    private var pageNumber = 1

    override fun attachView(view: ReceiptsOrderSelectView) {
        super.attachView(view)
        receiptsOrderListCase = ReceiptsOrderListUseCase(lifecycleOwnerCompat)
    }

    /**
     * Starts again from START_PAGE_NUM, and building the request resets pageNumber to 1 as a side
     * effect.
     */
    override fun refreshReceiptOrderList(startTime: String, endTime: String) {
        val request = createReceiptOrderListRequest(START_PAGE_NUM, startTime, endTime)
        receiptsOrderListCase.execute(request, object :
            BizResultObserver<ReceiptsOrderBean, ExtraData>() {
            override fun isSupportLogin(): Boolean = true
            override fun isApiErrorAutoToast(): Boolean = true
            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                // Errors clear the view's list by passing null; if no view is attached, nothing is
                // shown.
                view?.let {
                    it.onUpdateOrderList(null)
                    it.onLoadEnd(isHasMore = true)
                }
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<ReceiptsOrderBean, ExtraData>?
            ) {
                view?.let {
                    it.onUpdateOrderList(null)
                    it.onLoadEnd(isHasMore = true)
                }
            }

            override fun success(result: BaseResponse2<ReceiptsOrderBean, ExtraData>?) {
                view?.onUpdateOrderList(result?.data?.orderList)
                // hasNext true gives isEnd false; hasNext false, or a null result, data or
                // hasNext, gives true.
                val isEnd = result?.data?.hasNext?.not() ?: true
                view?.onLoadEnd(isEnd)
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }

            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                // A null message shows no toast.
                msg?.let {
                    FTToast.showToast(BaseApplication.getApplication(), it)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

        })
    }

    override fun loadMoreReceiptOrderList(startTime: String, endTime: String) {
        // Requests the page after the last one built. For example, after a refresh (page 1) this
        // asks for page 2 and stores 2, going back to 1 if the call fails.
        val requestedPage = pageNumber + 1
        val request = createReceiptOrderListRequest(requestedPage, startTime, endTime)
        receiptsOrderListCase.execute(request, object :
            BizResultObserver<ReceiptsOrderBean, ExtraData>() {
            override fun isSupportLogin(): Boolean = true
            override fun isApiErrorAutoToast(): Boolean = true
            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                // Rolls back only if no later request has changed pageNumber. For example, if page
                // 3 was requested and a refresh then set the page to 1, this failure leaves it at
                // 1 rather than setting it to 2.
                if (pageNumber == requestedPage) pageNumber = requestedPage - 1
                view?.let {
                    it.onUpdateOrderList(null)
                    it.onLoadEnd(isHasMore = true)
                }
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<ReceiptsOrderBean, ExtraData>?
            ) {
                // Uses the same rollback rule as the API error path above.
                if (pageNumber == requestedPage) pageNumber = requestedPage - 1
                view?.let {
                    it.onUpdateOrderList(null)
                    it.onLoadEnd(isHasMore = true)
                }
            }

            override fun success(result: BaseResponse2<ReceiptsOrderBean, ExtraData>?) {
                // Appends rather than replaces, so the pages already shown stay in place.
                view?.onAppendOrderList(result?.data?.orderList)
                val isEnd = result?.data?.hasNext?.not() ?: true
                view?.onLoadEnd(isEnd)
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }

            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                msg?.let {
                    FTToast.showToast(BaseApplication.getApplication(), it)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

        })
    }

    private fun createReceiptOrderListRequest(
        pageNumber: Int,
        startTime: String,
        endTime: String
    ): ReceiptsOrderRequest? {
        // Side effect: stores the page being requested, so loadMoreReceiptOrderList works out its
        // next page from the most recent request, whether that was a refresh or a load-more.
        this.pageNumber = pageNumber
        return ReceiptsOrderRequest.Builder().apply {
            pageNum = pageNumber
            start = startTime
            end = endTime
        }.build()
    }

    companion object {
        private const val START_PAGE_NUM = 1
    }

}
