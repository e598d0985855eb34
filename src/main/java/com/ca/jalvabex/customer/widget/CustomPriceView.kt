/*
 * Text view that shows a currency unit followed by a price, giving the unit, the integer digits
 * and the rest of the price three separately sized spans. Default sizes come from XML attributes
 * at construction, setPrice may override them per call, and getSpannableStringPrice applies
 * whichever values are current.
 */
package com.ca.jalvabex.customer.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.utils.Utils
import kotlin.properties.Delegates

class CustomPriceView @JvmOverloads constructor(context: Context,
                      attrs: AttributeSet? = null,
                      defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Each size holds -1 when its attribute is absent; any value not above zero makes that segment
     * fall back to the view's own textSize.
     */
    private var unitSize by Delegates.notNull<Int>()

    private var integerBitSize by Delegates.notNull<Int>()

    private var decimalPlaceSize by Delegates.notNull<Int>()

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPriceView)
        updateSizeByAttributes(typeArray)
        typeArray.recycle()
    }

    private fun updateSizeByAttributes(typeArray: TypedArray) {
        unitSize = typeArray.getInt(R.styleable.CustomPriceView_size_unit, -1)
        integerBitSize = typeArray.getInt(R.styleable.CustomPriceView_size_integer_bit, -1)
        decimalPlaceSize = typeArray.getInt(R.styleable.CustomPriceView_size_decimal_place, -1)
    }

    fun setPrice(unit: String?, price: String?, unitSize: Int? = null, integerBitSize: Int? = null, decimalPlaceSize: Int? = null) {
        if (isHaveValue(unit) && isHaveValue(price)) {
            setVisibility(View.VISIBLE)
            // Overrides are written into the fields, so they also apply to later setPrice calls
            // that pass null.
            unitSize?.run { this@CustomPriceView.unitSize = this }
            integerBitSize?.run { this@CustomPriceView.integerBitSize = this }
            decimalPlaceSize?.run { this@CustomPriceView.decimalPlaceSize = this }
            setText(getSpannableStringPrice(unit!!, price!!))
        } else {
            // Hidden whenever isHaveValue rejects either string, leaving the previous text in
            // place.
            setVisibility(View.GONE)
        }
    }

    private fun getSpannableStringPrice(unit: String, price: String): SpannableStringBuilder {
        val allText = unit + price
        val spannableString = SpannableStringBuilder(allText)

        val unitLen = unit.length
        if (unitLen > 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    if (unitSize > 0) Utils.dip2px(context, unitSize.toFloat()) else textSize.toInt()
                ), 0, unitLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Digits before the first dot count as the integer part: for unit "$" and price "12.50"
        // the spans cover "$" at 0-1, "12" at 1-3 and ".50" at 3-6.
        val integerLen = if (price.contains(".")) {
            price.substring(0, price.indexOf(".")).let {
                it.length
            }
        } else {
            price.length
        }
        if (integerLen > 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    if (integerBitSize > 0) Utils.dip2px(context, integerBitSize.toFloat()) else textSize.toInt()
                ), unitLen, unitLen + integerLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The remainder, dot included, gets the decimal size; a price without a dot such as "100"
        // fills the integer span and gets no third span, while ".5" gets no integer span.
        if (allText.length > unitLen + integerLen) {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    if (decimalPlaceSize > 0) Utils.dip2px(context, decimalPlaceSize.toFloat()) else textSize.toInt()
                ), unitLen + integerLen, allText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
