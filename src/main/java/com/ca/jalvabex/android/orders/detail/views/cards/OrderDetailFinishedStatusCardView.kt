/*
 * Builds the option-button adapter for finished-order status cards. It creates a
 * BubbleOverlayController over the given RecyclerView, wraps it in a StatusSimpleButtonAdapter and
 * forwards item clicks to the inherited button listener. The column count follows the cached app
 * language.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.international.language.LocaleCompat
import com.ca.jalvabex.android.orders.detail.views.adapters.StatusSimpleButtonAdapter
import com.ca.jalvabex.android.orders.detail.views.widgets.BubbleOverlayController
import java.util.Locale

abstract class OrderDetailFinishedStatusCardView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderDetailStatusInfoBaseCardView<V>(context, attrs, defStyleAttr) {

    /**
     * Recomputed on every read, so a change of cached language is picked up without recreating the
     * card.
     */
    val spanCount: Int
        get() = calculateSpanCount()
    var controller: BubbleOverlayController? = null
    protected fun getOptionButtonAdapter(recyclerView: RecyclerView): StatusSimpleButtonAdapter {
        // Each call replaces the stored controller, and the lambda reads spanCount whenever the
        // controller invokes it.
        controller = BubbleOverlayController(recyclerView) { spanCount }
        return StatusSimpleButtonAdapter(controller!!).also {
            // Sends the action type, an enabled flag that is the inverse of isDisableStyle, and
            // the title with null turned into "".
            it.setOnItemClickListener { _, item ->
                mOptBtnClickListener?.onBtnClick(
                    item.actionType,
                    !item.isDisableStyle,
                    item.title ?: "")
            }
        }
    }

    // Three columns for English, French, Spanish and Vietnamese, four for any other language
    private fun calculateSpanCount(): Int {
        val cacheLanguage =
            InternationalLanguageManager.getInstance().getCachedLocale(context).language
        if (cacheLanguage == Locale.ENGLISH.language || cacheLanguage == Locale.FRANCE.language
            || cacheLanguage == LocaleCompat.SPANISH.language || cacheLanguage == LocaleCompat.VIETNAM.language) {
            return 3
        } else {
            return 4
        }
    }
}
