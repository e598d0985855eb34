/*
 * Bordered, centered button card that asks the user to pick an address when saving one. It
 * inflates its layout into itself and styles padding and a rounded stroke in initViews. As an
 * AddressCardView, its validation depends only on its visibility: while shown it returns a
 * missing-address failure, and once hidden it passes. It adds nothing to the save request and
 * ignores incoming data.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressSelectAddressBtnLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.ca.jalvabex.model.user.UserAddressModel

import kotlin.Pair

class AddressSelectBtnView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : KTXSupportLinearLayoutCompat<AddressSelectAddressBtnLayoutBinding, UserAddressModel>(context, attrs, defStyleAttr), AddressCardView {

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    /**
     * An address must be picked: checkCardInfo fails while this button is still shown.
     */
    override fun isRequired(): Boolean = true

    /**
     * The two-argument binding inflate attaches the layout's merge root directly into this
     * LinearLayout.
     */
    override fun createViewBinding(): AddressSelectAddressBtnLayoutBinding {
        return AddressSelectAddressBtnLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // One 9dp value is converted once and used for all four padding sides.
        9.dp2px().apply {
            setPadding(this, this, this, this)
        }

        background = shapeDrawable {
            // toInt truncates the half-dp stroke to whole pixels. For example, at density 3, 0.5dp
            // gives 1.5, which is stored as 1 px.
            setStroke(0.5F.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_13C2C2))
            setCornerRadius(6F.dp2px())
        }

        viewBinding
    }

    override fun checkCardInfo(): Pair<Boolean, String> {
        // Visibility is the only check. VISIBLE yields the missing-address message, while GONE or
        // INVISIBLE count as success, so hiding this button is what lets validation pass.
        if (visibility == View.VISIBLE) {
            return context.getString(R.string.address_create_detail_error_toast_miss_address).ofFailResult()
        }

        return ofSuccessResult()
    }

    /**
     * Both remaining overrides are empty: this card writes nothing into the save request and
     * ignores any address model passed in.
     */
    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {

    }

    override fun initData(data: UserAddressModel?) {

    }

}
