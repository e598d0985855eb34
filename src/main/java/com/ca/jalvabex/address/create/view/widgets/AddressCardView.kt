/*
 * Contract for address-form cards: say whether the card is required, validate input as a pass flag
 * plus message, write fields into a save-request builder, and report data changes through a stored
 * callback.
 */
package com.ca.jalvabex.address.create.view.widgets

import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder

interface AddressCardView {

    var mOnDataChangedBlock: ((AddressCardView) -> Unit)?

    fun isRequired(): Boolean

    /**
     * 检查卡片的信息是否有问题
     */
    fun checkCardInfo(): Pair<Boolean, String>

    fun buildSaveRequest(request: SaveAddressRequestBuilder)

    /**
     * 某些卡片如果有空项，可以重写此方法，并在此方法中提示用户
     */
    fun showErrorHint() {

    }

    fun setOnDataChangedBlock(block: (AddressCardView) -> Unit) {
        mOnDataChangedBlock = block
    }
}
