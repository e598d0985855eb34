/*
 * Text view that shows a store's spell-check text as HTML-formatted content and passes taps on to
 * a listener. It stays hidden until initData receives non-blank text.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 *
 * 门店 spell check
 */
class SpellCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var listener: SpellCheckListener? = null

    /**
     * Starts hidden so nothing shows before initData runs. The tap handler is set once here and
     * reads listener at click time, so a later initData call changes which listener is called.
     */
    init {
        visibility = View.GONE
        onNoDoubleClickListener {
            listener?.clickSpellCheckView()
        }
    }

    fun initData(spellCheckVo: SpellCheckVoBean?, listener: SpellCheckListener?){
        if (spellCheckVo?.text.isNotNullOrEmptyOrBlank()){
            this.listener = listener
            visibility = View.VISIBLE
            text = spellCheckVo?.text.getFTHtmlFormatValue()
        }else{
            // For null or blank text the view is hidden and the stored listener is left as it was.
            visibility = View.GONE
        }

    }

    /**
     *
     * 门店纠错内容 点击事件
     */
    interface SpellCheckListener {

        /**
         * 门店纠错内容 点击事件
         */
        fun clickSpellCheckView()
    }
}
