/*
 * Drives a paged list of additional-order restaurant recommendations for one order and exposes it
 * as LiveData UI state. Each public action guards against or cancels the in-flight request and
 * then calls requestPage. requestPage runs the use case in viewModelScope and sends the result to
 * handleResponse or handleRequestFailure, keyed by RequestType. A generation counter, bumped on
 * every request and cancellation, makes any older coroutine drop its result. Mutable session
 * fields (page, session id, filter code, hasNext) carry paging state between calls, and filter and
 * reset requests keep a fallback Content to restore on failure.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher

import com.ca.jalvabex.domain.restaurant.search.AdditionalOrderRecommendUseCase
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendRequest

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Must be driven from the main thread, because the LiveData value is assigned directly with
 * setValue semantics.
 */
internal class AdditionalOrderRecommendationViewModel(
    private val useCase: AdditionalOrderRecommendUseCase,
    private val uiMapper: AdditionalOrderRecommendUiMapper
) : ViewModel() {

    /**
     * Starts as Idle. Every action reads the current value first, and filter, reset, load-more and
     * scroll-consume calls act only when it is Content.
     */
    private val mutableUiState =
        MutableLiveData<AdditionalOrderRecommendationUiState>(AdditionalOrderRecommendationUiState.Idle)
    val uiState: LiveData<AdditionalOrderRecommendationUiState> = mutableUiState

    /**
     * Set by requestFirstPage. While it is blank, selectFilter, resetFilters and loadMore do
     * nothing.
     */
    private var orderSn: String = ""
    private var currentSessionId: String? = null
    /**
     * Last page that loaded successfully. loadMore asks for currentPage + 1 and advances this only
     * when that response succeeds.
     */
    private var currentPage: Int = FIRST_PAGE
    private var activeRequestJob: Job? = null
    // Incremented on every request and cancellation so that stale responses are ignored.
    private var requestGeneration: Long = 0
    /**
     * Taken from the last successful response. It decides between the IDLE and END append states,
     * and a false value blocks loadMore.
     */
    private var hasNext: Boolean = false
    /**
     * Reused by loadMore so that appended pages match the filter currently applied.
     */
    private var currentFilterCode: String? = null
    /**
     * Content to restore if a filter or reset request fails. A second selectFilter during
     * filtering starts from it rather than from the loading state. Cleared when the current
     * request finishes.
     */
    private var filterFallbackContent: AdditionalOrderRecommendationUiState.Content? = null
    /**
     * Remembers the id already granted by consumeFilterScrollRequest, so each scroll request is
     * acted on once.
     */
    private var consumedFilterScrollRequestId: Long? = null

    /**
     * Starts a new session: it cancels any request, clears paging state and shows InitialLoading.
     * A null or blank orderSn goes straight to Unavailable without a network call.
     */
    fun requestFirstPage(orderSn: String?) {
        cancelActiveRequest()
        resetSession()
        this.orderSn = orderSn.orEmpty()
        if (this.orderSn.isBlank()) {
            mutableUiState.value = AdditionalOrderRecommendationUiState.Unavailable
            return
        }
        mutableUiState.value = AdditionalOrderRecommendationUiState.InitialLoading
        requestPage(
            page = FIRST_PAGE,
            sessionId = null,
            filterCode = null,
            requestType = RequestType.INITIAL
        )
    }

    /**
     * Example: while filter A is loading, choosing filter B starts from filterFallbackContent. A
     * failure of B then restores the list from before A, not A's loading state.
     */
    fun selectFilter(filterCode: String?) {
        val currentContent = mutableUiState.value as? AdditionalOrderRecommendationUiState.Content
            ?: return
        if (orderSn.isBlank()) {
            return
        }
        val restoreContent = (filterFallbackContent ?: currentContent).copy(
            isFiltering = false,
            appendState = if (hasNext) {
                AdditionalOrderAppendState.IDLE
            } else {
                AdditionalOrderAppendState.END
            },
            filterScrollRequestId = null
        )
        cancelActiveRequest()
        filterFallbackContent = restoreContent
        // Setting the value notifies observers synchronously, and they may call back into this
        // class and start or cancel another request. If that moves the generation, this request is
        // skipped.
        val requestGeneration = this.requestGeneration
        mutableUiState.value = restoreContent.copy(
            data = restoreContent.data.withSelectedFilter(filterCode),
            isFiltering = true,
            resetFailed = false
        )
        if (requestGeneration != this.requestGeneration) {
            return
        }
        requestPage(
            page = FIRST_PAGE,
            sessionId = null,
            filterCode = filterCode,
            requestType = RequestType.FILTER,
            fallbackContent = restoreContent
        )
    }

    /**
     * Refused while a filter request is running. It shows no filter selected and an empty list
     * marked END, so no load-more fires until the reset response arrives. On failure that empty
     * state is restored with resetFailed set.
     */
    fun resetFilters() {
        val currentContent = mutableUiState.value as? AdditionalOrderRecommendationUiState.Content
            ?: return
        if (currentContent.isFiltering || orderSn.isBlank()) {
            return
        }
        cancelActiveRequest()
        resetSession()
        val restoreContent = currentContent.copy(
            data = currentContent.data
                .withSelectedFilter(null)
                .copy(
                    restaurants = emptyList(),
                    pursuitSessionId = null
                ),
            isFiltering = false,
            appendState = AdditionalOrderAppendState.END,
            resetFailed = false,
            filterScrollRequestId = null
        )
        filterFallbackContent = restoreContent
        val requestGeneration = this.requestGeneration
        mutableUiState.value = restoreContent.copy(isFiltering = true)
        if (requestGeneration != this.requestGeneration) {
            return
        }
        requestPage(
            page = FIRST_PAGE,
            sessionId = null,
            filterCode = null,
            requestType = RequestType.RESET_FILTER,
            fallbackContent = restoreContent
        )
    }

    /**
     * ERROR is accepted along with IDLE, so calling again retries a failed page. LOADING, END,
     * filtering or a running job all block duplicate requests.
     */
    fun loadMore() {
        val currentContent = mutableUiState.value as? AdditionalOrderRecommendationUiState.Content
            ?: return
        if (
            currentContent.isFiltering ||
            (currentContent.appendState != AdditionalOrderAppendState.IDLE &&
                currentContent.appendState != AdditionalOrderAppendState.ERROR) ||
            !hasNext ||
            orderSn.isBlank() ||
            activeRequestJob?.isActive == true
        ) {
            return
        }
        val sessionId = currentSessionId
        // Without a session id the next page cannot be requested, so paging is marked finished.
        if (sessionId.isNullOrBlank()) {
            hasNext = false
            mutableUiState.value = currentContent.copy(
                appendState = AdditionalOrderAppendState.END,
                filterScrollRequestId = null
            )
            return
        }
        mutableUiState.value = currentContent.copy(
            appendState = AdditionalOrderAppendState.LOADING,
            filterScrollRequestId = null
        )
        // The fallback is the list as it was before LOADING. On success the new page is appended
        // to it; on failure it is restored.
        requestPage(
            page = currentPage + 1,
            sessionId = sessionId,
            filterCode = currentFilterCode,
            requestType = RequestType.LOAD_MORE,
            fallbackContent = currentContent.copy(filterScrollRequestId = null)
        )
    }

    /**
     * Returns true at most once per id. It requires that filtering is over, that the id is on the
     * shown Content and that it equals the current generation, so stale or repeated scrolls are
     * refused.
     */
    fun consumeFilterScrollRequest(requestId: Long): Boolean {
        val currentContent = mutableUiState.value as? AdditionalOrderRecommendationUiState.Content
            ?: return false
        if (
            currentContent.isFiltering ||
            currentContent.filterScrollRequestId != requestId ||
            requestGeneration != requestId ||
            consumedFilterScrollRequestId == requestId
        ) {
            return false
        }
        consumedFilterScrollRequestId = requestId
        return true
    }

    /**
     * Returns to Idle. orderSn is kept, but every Content-only action is ignored until a new first
     * page loads.
     */
    fun endPursuit() {
        cancelActiveRequest()
        resetSession()
        mutableUiState.value = AdditionalOrderRecommendationUiState.Idle
    }

    private fun requestPage(
        page: Int,
        sessionId: String?,
        filterCode: String?,
        requestType: RequestType,
        fallbackContent: AdditionalOrderRecommendationUiState.Content? = null
    ) {
        // The captured generation is compared after the call; any later request or cancellation
        // makes this coroutine discard its result.
        requestGeneration += 1
        val generation = requestGeneration
        activeRequestJob = viewModelScope.launch {
            try {
                val response = RequestLauncher.launch {
                    useCase.execute(
                        AdditionalOrderRecommendRequest(
                            orderSn = orderSn,
                            type = if (requestType == RequestType.INITIAL) {
                                ""
                            } else {
                                TYPE_PURSUIT_REST
                            },
                            page = page,
                            pursuitSessionId = sessionId,
                            source = null,
                            filterCode = filterCode
                        )
                    )
                }
                if (generation != requestGeneration) return@launch
                handleResponse(
                    data = response.data,
                    generation = generation,
                    requestedFilterCode = filterCode,
                    requestType = requestType,
                    fallbackContent = fallbackContent
                )
            } catch (throwable: CancellationException) {
                // Rethrown so that cancellation from cancelActiveRequest or viewModelScope ends
                // the coroutine quietly instead of being shown as a failure.
                throw throwable
            } catch (throwable: Throwable) {
                if (generation != requestGeneration) return@launch
                handleRequestFailure(requestType, fallbackContent)
            } finally {
                // Only the current generation clears these, so a finishing stale coroutine cannot
                // wipe the job or fallback of a newer request.
                if (generation == requestGeneration) {
                    activeRequestJob = null
                    filterFallbackContent = null
                }
            }
        }
    }

    private fun handleResponse(
        data: AdditionalOrderRecommendData?,
        generation: Long,
        requestedFilterCode: String?,
        requestType: RequestType,
        fallbackContent: AdditionalOrderRecommendationUiState.Content?
    ) {
        // A missing body or a different type is treated like a network failure for this request
        // type.
        if (data == null || data.type != TYPE_PURSUIT_REST) {
            handleRequestFailure(requestType, fallbackContent)
            return
        }
        // Example: after page 1, loadMore requests page 2, and on success currentPage goes from 1
        // to 2. Every other request type restarts at FIRST_PAGE.
        currentPage = if (requestType == RequestType.LOAD_MORE) {
            currentPage + 1
        } else {
            FIRST_PAGE
        }
        // A response without a session id keeps the old one only when loading more. Otherwise the
        // session ends, and a later loadMore then marks END.
        currentSessionId = data.sessionId ?: if (requestType == RequestType.LOAD_MORE) {
            currentSessionId
        } else {
            null
        }
        // The initial load takes the filter the server marked as selected. Other requests keep the
        // code that was asked for, which is null for a reset.
        currentFilterCode = if (requestType == RequestType.INITIAL) {
            data.findSelectedFilterCode()
        } else {
            requestedFilterCode
        }
        hasNext = data.hasNextData()
        val appendState = if (hasNext) {
            AdditionalOrderAppendState.IDLE
        } else {
            AdditionalOrderAppendState.END
        }
        // Load more appends the new restaurants to the fallback list and keeps the filters. The
        // sticky title and session id are replaced only when the response supplies them.
        if (requestType == RequestType.LOAD_MORE) {
            fallbackContent?.let { current ->
                mutableUiState.value = current.copy(
                    data = current.data.copy(
                        header = current.data.header.copy(
                            stickyTitle = data.statusDesc ?: current.data.header.stickyTitle
                        ),
                        restaurants = current.data.restaurants + data.restaurantList.orEmpty(),
                        pursuitSessionId = data.sessionId ?: current.data.pursuitSessionId,
                        restaurantBenefitDisplayType = AdditionalOrderBenefitDisplayType.from(
                            data.pursuitConfig
                        )
                    ),
                    isFiltering = false,
                    appendState = appendState,
                    filterScrollRequestId = null
                )
            }
            return
        }
        // Filter and reset responses pass the mapper the fallback header with the requested filter
        // selected; the initial load passes null.
        val previousData = if (requestType == RequestType.INITIAL) {
            null
        } else {
            val fallbackData = fallbackContent?.data ?: return
            fallbackData.withSelectedFilter(requestedFilterCode)?.header ?: return
        }
        mutableUiState.value = AdditionalOrderRecommendationUiState.Content(
            data = uiMapper.map(data, previousData),
            isFiltering = false,
            appendState = appendState,
            filterScrollRequestId = if (requestType == RequestType.FILTER) {
                generation
            } else {
                null
            }
        )
    }

    private fun handleRequestFailure(
        requestType: RequestType,
        fallbackContent: AdditionalOrderRecommendationUiState.Content?
    ) {
        // INITIAL has no content to fall back to, so it shows Unavailable. The other types restore
        // their fallback and do nothing if it is null.
        when (requestType) {
            RequestType.INITIAL -> {
                mutableUiState.value = AdditionalOrderRecommendationUiState.Unavailable
            }

            RequestType.FILTER,
            RequestType.RESET_FILTER -> {
                fallbackContent?.let { current ->
                    mutableUiState.value = current.copy(
                        isFiltering = false,
                        resetFailed = requestType == RequestType.RESET_FILTER || current.resetFailed,
                        filterScrollRequestId = null
                    )
                }
            }

            // With more pages left, ERROR lets loadMore retry; otherwise the list is marked END.
            RequestType.LOAD_MORE -> {
                fallbackContent?.let { current ->
                    mutableUiState.value = current.copy(
                        appendState = if (hasNext) {
                            AdditionalOrderAppendState.ERROR
                        } else {
                            AdditionalOrderAppendState.END
                        },
                        filterScrollRequestId = null
                    )
                }
            }
        }
    }

    /**
     * A null filterCode clears every selection. If several filters share the code, all of them are
     * marked selected.
     */
    private fun AdditionalOrderContentUiModel.withSelectedFilter(
        filterCode: String?
    ): AdditionalOrderContentUiModel {
        return copy(
            header = header.copy(
                filters = header.filters.map { filter ->
                    filter.copy(selected = filterCode != null && filter.code == filterCode)
                }
            )
        )
    }

    /**
     * Returns the code of the first tab whose selected flag is exactly true, or null when there
     * are no tabs or none is marked.
     */
    private fun AdditionalOrderRecommendData.findSelectedFilterCode(): String? {
        return filterTabs?.firstOrNull { tab -> tab.selected == true }?.code
    }

    /**
     * The generation is bumped even when no job is running, so a result already delivered but not
     * yet handled is still ignored.
     */
    private fun cancelActiveRequest() {
        requestGeneration += 1
        activeRequestJob?.cancel()
        activeRequestJob = null
    }

    /**
     * Leaves orderSn, the UI state and consumedFilterScrollRequestId untouched; callers set those
     * themselves.
     */
    private fun resetSession() {
        currentSessionId = null
        currentPage = FIRST_PAGE
        currentFilterCode = null
        hasNext = false
        filterFallbackContent = null
    }

    private enum class RequestType {
        INITIAL,
        FILTER,
        RESET_FILTER,
        LOAD_MORE
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val TYPE_PURSUIT_REST = "pursuit_rest"
        const val SOURCE_PURSUIT_REST = "pursuit_rest"
    }
}
