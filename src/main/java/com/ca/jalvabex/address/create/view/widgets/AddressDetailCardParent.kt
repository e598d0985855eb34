/*
 * Combines the direct child views that implement AddressCardView into one card, passing validation
 * and save-request building down to each of them in layout order. Non-card children and nested
 * descendants are ignored.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder

/**
 * 汇总子卡片的校验结果和保存请求的容器
 * */
class AddressDetailCardParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), AddressCardView {
    override fun isRequired(): Boolean {
        return true
    }

    /**
     * Children are checked in order and the search stops at the first failing card; that card's
     * check is then run again to return its Pair. If none fail, the result is ofSuccessResult().
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        return children.filter { it is AddressCardView }
            .map { it as AddressCardView }.find { it.checkCardInfo().isSuccess().not() }
            ?.checkCardInfo() ?: ofSuccessResult()
    }

    /**
     * Every direct child card writes into the same shared builder, in layout order.
     */
    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        children.filter { it is AddressCardView }
            .forEach {
                (it as AddressCardView).buildSaveRequest(request)
            }
    }

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null
}
