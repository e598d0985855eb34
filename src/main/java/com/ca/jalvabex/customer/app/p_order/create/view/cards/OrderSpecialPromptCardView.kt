/*
 * A view that is never shown, registered as an IRequestParamsChecker. It holds an optional prompt
 * entity and reports whether the special prompt still needs handling before the order can proceed.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity

class OrderSpecialPromptCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IRequestParamsChecker {

    var promptDescEntity: PromptDescEntity? = null

    init {
        visibility = View.GONE
    }

    fun updateViewWithData(data: PromptDescEntity?) {
        promptDescEntity = data
    }

    /**
     * Invokes block with this view and returns true only when a prompt entity is set and
     * setAgreeVerify has not been called; otherwise it returns false without calling block.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (isAgreeVerifyIdCard)
            return false
        if (promptDescEntity == null)
            return false
        block.invoke(this)
        return true
    }

    /**
     * Once set to true it is never reset here, so a later updateViewWithData does not bring the
     * check back.
     */
    private var isAgreeVerifyIdCard = false

    fun setAgreeVerify() {
        isAgreeVerifyIdCard = true
    }

    override fun priority(): Int {
        return 1
    }
}
