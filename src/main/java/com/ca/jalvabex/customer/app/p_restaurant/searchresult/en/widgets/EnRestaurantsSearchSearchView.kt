/*
 * A custom search bar with a back button, a rounded input field, a search button and a clear icon.
 * Each control forwards to a single EnRestaurantsSearchSearchListener set by the host. The soft
 * keyboard follows the field's focus, and the keyboard's search action does the same as the search
 * button. updateDailySpecialOfferBackground recolours both the bar and the rounded box, and the
 * host toggles the clear icon through updateCloseIconVisible.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantsSearchEnSearchViewLayoutBinding

class EnRestaurantsSearchSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantsSearchEnSearchViewLayoutBinding, Void>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The listener stays null until the host sets it, and the safe calls below drop any events
     * that arrive before that.
     */
    private var listener: EnRestaurantsSearchSearchListener? = null
    override fun createViewBinding(): RestaurantsSearchEnSearchViewLayoutBinding {
        // The layout is inflated with this view as its parent.
        return RestaurantsSearchEnSearchViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        // The box starts as a rounded F5F5F5 shape. Later recolouring casts it to GradientDrawable
        // and is skipped if the cast fails.
        viewBinding.clSearchView.background = shapeDrawable {
            color =
                ContextCompat.getColor(this@EnRestaurantsSearchSearchView.context, R.color.common_color_F5F5F5)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 18f.dp2px()
        }

        // The keyboard is hidden before the host handles back.
        viewBinding.ivSearchBack.onNoDoubleClickListener {
            Utils.hideSoftKeyboard(viewBinding.etSearchInfo)
            listener?.onSearchBackClick()
        }
        // A tap on the field is reported apart from focus changes, so the host can leave result
        // mode even if the field already has focus.
        viewBinding.etSearchInfo.onNoDoubleClickListener {
            listener?.onSearchInfoClick()
        }
        // Focus alone drives the keyboard, so any requestFocus from the host shows it.
        viewBinding.etSearchInfo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewBinding.etSearchInfo.showSoftKeyboard()
            } else {
                Utils.hideSoftKeyboard(viewBinding.etSearchInfo)
            }
        }
        viewBinding.etSearchInfo.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Keyboard search action triggers the same search as the search button
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the search action. Any other action returns false
                    // and keeps the default handling.
                    listener?.onEditTextSearchClick()
                    true
                } else {
                    false
                }
            }
        }

        viewBinding.tvSearchBtnView.onNoDoubleClickListener {
            listener?.onEditTextSearchClick()
        }

        viewBinding.ivCloseSearchRestaurant.onNoDoubleClickListener {
            // The text is cleared before the callback, so the host sees an empty field.
            viewBinding.etSearchInfo.setText("")
            listener?.onCloseClick()
        }
    }

    /**
     * This view takes no data, because its data type is Void.
     */
    override fun initData(data: Void?) {
    }

    /**
     * True gives an F5F5F5 bar with a white box. False gives a white bar with an F1F1F1 box, which
     * differs from the F5F5F5 box set in initViews.
     */
    fun updateDailySpecialOfferBackground(showGreyTitle: Boolean) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (showGreyTitle) R.color.common_color_F5F5F5 else R.color.common_color_FFFFFF
            )
        )
        (viewBinding.clSearchView.background as? GradientDrawable)?.setColor(
            ContextCompat.getColor(
                context,
                if (showGreyTitle) R.color.common_color_FFFFFF else R.color.common_color_F1F1F1
            )
        )
    }

    fun setEnRestaurantsSearchSearchListener(listener: EnRestaurantsSearchSearchListener) {
        this.listener = listener
    }

    fun getEtSearchRestaurantView(): EditText {
        return viewBinding.etSearchInfo
    }

    fun updateCloseIconVisible(isVisible: Boolean) {
        viewBinding.ivCloseSearchRestaurant.isVisible = isVisible
    }

}
