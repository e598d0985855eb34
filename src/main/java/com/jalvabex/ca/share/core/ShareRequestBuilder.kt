package com.jalvabex.ca.share.core

import com.jalvabex.ca.share.model.ShareData
import com.jalvabex.ca.share.model.ShareResult

/**
 * One share request: its data (given, or built in place from an empty one), its result blocks, and
 * share() to run it with the channel's action.
 */
class ShareRequestBuilder<D : ShareData>(
    private val action: ShareAction<D>,
    private val emptyData: () -> D
) {

    private var data: D? = null

    fun withData(data: D?): ShareRequestBuilder<D> {
        this.data = data
        return this
    }

    /**
     * Fills a new, empty data object; the block gets it both as receiver and as argument.
     */
    fun withData(block: D.(D) -> Unit): ShareRequestBuilder<D> {
        val newData = emptyData()
        newData.block(newData)
        this.data = newData
        return this
    }

    @JvmOverloads
    fun setResultBlock(
        success: ((data: D) -> Unit)?,
        fail: ((data: D, code: Int, msg: String) -> Unit)?,
        complete: ((data: D) -> Unit)? = null
    ): ShareRequestBuilder<D> {
        action.setShareSuccessBlock(success)
        action.setShareFailBlock(fail)
        action.setShareCompleteBlock(complete)
        return this
    }

    /**
     * Shares the data; without data the fail block gets PARAMS_ERROR (and complete runs) when an
     * empty one can stand for it.
     */
    fun share() {
        val shareData = data
        if (shareData == null) {
            action.dispatchShareFailed(emptyData(), ShareResult.PARAMS_ERROR)
            return
        }
        action.share(shareData)
    }
}
