/*
 * Text view that shows a price as a currency unit followed by an amount in up to three text sizes:
 * one for the unit, one for the digits before the decimal point, and one for the point and
 * everything after it. Sizes in dp come from XML attributes read at construction and can be
 * replaced by setPrice; replaced values persist for later calls. A size of zero or less falls back
 * to the view's current text size.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import kotlin.properties.Delegates

class CustomPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Each field holds -1 when its attribute is absent. The notNull delegates throw if read before
     * assignment, and init writes all three first.
     */
    private var unitSize by Delegates.notNull<Int>()
    private var integerBitSize by Delegates.notNull<Int>()
    private var decimalPlaceSize by Delegates.notNull<Int>()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomPriceView,
            0, 0
        )
        updateSizeByAttributes(typedArray)
        // The values were already copied into the fields, so the TypedArray can be returned to the
        // system right after reading.
        typedArray.recycle()
    }

    private fun updateSizeByAttributes(typeArray: TypedArray) {

        unitSize = typeArray.getInt(R.styleable.CustomPriceView_size_unit, -1)
        integerBitSize = typeArray.getInt(R.styleable.CustomPriceView_size_integer_bit, -1)
        decimalPlaceSize = typeArray.getInt(R.styleable.CustomPriceView_size_decimal_place, -1)
    }

    /**
     * 设置价格，以及价格字体大小（单位：dp）可不指定（由xml指定）
     *
     * */
    fun setPrice(
        unit: String?, price: String?,
        unitSize: Int? = null, integerBitSize: Int? = null, decimalPlaceSize: Int? = null
    ) {
        // When either value fails isHaveValue, the view is hidden and its previous text and sizes
        // stay as they were.
        if (!unit.isHaveValue() || !price.isHaveValue()) {
            isVisible = false
            return
        }

        isVisible = true

        // Overrides are stored in the fields, so they also apply to later calls that pass null.
        if (unitSize != null)
            this.unitSize = unitSize
        if (integerBitSize != null)
            this.integerBitSize = integerBitSize
        if (decimalPlaceSize != null)
            this.decimalPlaceSize = decimalPlaceSize

        text = getSpannableStringPrice(unit!!, price!!)
    }

    /**
     * Example: unit "$" and price "12.50" give text "$12.50", with the unit span at [0,1), the
     * integer span at [1,3) and the decimal span at [3,6) covering ".50". A price of "12" gets no
     * decimal span, and ".5" gets no integer span.
     */
    private fun getSpannableStringPrice(unit: String, price: String): SpannableStringBuilder {

        val text = unit + price
        val spannableString = SpannableStringBuilder(text)
        val unitStart = 0
        val unitEnd = unit.length
        if (unitEnd > 0) {
            // AbsoluteSizeSpan here takes pixels, so dp sizes go through dp2px, while textSize is
            // already in pixels.
            spannableString.setSpan(
                AbsoluteSizeSpan(if (unitSize > 0) unitSize.dp2px() else textSize.toInt()),
                unitStart,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val integerStart = unitEnd
        // Length of the part before the first dot, which equals that dot's index. With no dot, the
        // whole price counts as the integer part.
        val integerEnd = if (price.contains(".")) {
            price.substring(0, (price.indexOf("."))).length
        } else {
            price.length
        }

        if (integerEnd > 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(if (integerBitSize > 0) integerBitSize.dp2px() else textSize.toInt()),
                integerStart,
                integerEnd + integerStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Everything after the unit and integer part, starting with the dot, takes the decimal
        // size.
        if (text.length > unitEnd + integerEnd) {
            val decimalStart = unitEnd + integerEnd
            val decimalEnd = text.length
            spannableString.setSpan(
                AbsoluteSizeSpan(if (decimalPlaceSize > 0) decimalPlaceSize.dp2px() else textSize.toInt()),
                decimalStart,
                decimalEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }
}
