/*
 * Builds an address card with one free-text field for additional information, shown only when
 * initData receives a model. Each edit notifies mOnDataChangedBlock and switches the field between
 * bold and normal text. checkCardInfo and showErrorHint work as a pair: the first reports an empty
 * field, and the second puts the same failure message into the hint in the error colour. While the
 * card is visible, buildSaveRequest sends its text as the address supplement. So the visibility
 * that initData sets decides both whether the card is validated and whether it is saved.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailInfoExtraLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.setMaxLengthInputFilter
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.hintTextColor

class AddressDetailBuildingTypeExtraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailInfoExtraLayoutBinding, AddressExtraModel>(
    context, attrs, defStyleAttr
),
    AddressCardView {

    /**
     * Set by whoever owns the card; called with this card after every edit so the owner can react
     * to the change.
     */
    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    /**
     * Lazy, so the string is read from resources once, on first use; both checkCardInfo's failure
     * result and showErrorHint's hint use it, so they show the same text.
     */
    private val buildingExtraTextFailReason by lazy {
        context.getString(R.string.address_detail_error_toast_miss_additional_information)
    }

    override fun createViewBinding(): AddressDetailInfoExtraLayoutBinding {
        // Passes this view as parent, so the inflated children are attached directly to this
        // layout.
        return AddressDetailInfoExtraLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable { setColor(context.getCompatColor(R.color.common_color_FFFFFF)) }
        horizontalPadding = context.resources.getDimensionPixelSize(
            R.dimen.address_detail_item_padding_horizontal
        )
        viewBinding.tvBuildingTypeFormLabel.text =
            context.getString(R.string.address_detail_additional_information_label_text)
        viewBinding.buildingTypeInputView.hint =
            context.getString(R.string.address_detail_additional_information_hint_text)
        // The block passed here shows the input-too-long toast; when it runs is up to
        // setMaxLengthInputFilter.
        viewBinding.buildingTypeInputView.setMaxLengthInputFilter {
            context.showToast(context.getString(R.string.address_detail_input_too_long))
        }
        viewBinding.buildingTypeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every change, including the setText in initData, so loading data also
            // fires mOnDataChangedBlock. Resetting the hint colour undoes the colour set by
            // showErrorHint, but the hint text stays the failure message.
            override fun afterTextChanged(s: Editable?) {
                mOnDataChangedBlock?.invoke(this@AddressDetailBuildingTypeExtraView)
                viewBinding.buildingTypeInputView.run {
                    hintTextColor = context.getCompatColor(R.color.common_color_8F9494)
                    // A null Editable counts as length 0; typing one letter gives length 1 and
                    // BOLD, and deleting it gives 0 and NORMAL.
                    if (s?.length ?: 0 > 0) {
                        setTextStyleCompat(TextStyleCompatEnum.BOLD)
                    } else {
                        setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    }
                }
            }
        })
    }

    /**
     * A null model hides the card, which makes checkCardInfo pass and buildSaveRequest skip it.
     */
    override fun initData(data: AddressExtraModel?) {
        data?.run {
            viewBinding.buildingTypeInputView.setText(this.extra)
            visibility = View.VISIBLE
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    /**
     * Always reports required, but checkCardInfo only enforces this while the card is visible.
     */
    override fun isRequired(): Boolean = true

    override fun checkCardInfo(): Pair<Boolean, String> {
        if (visibility == View.VISIBLE) {
            val text = viewBinding.buildingTypeInputView.text
            // Only a length of exactly zero fails; a text of two spaces has length 2 and passes.
            if (text?.length == 0) {
                return ofFailResult(buildingExtraTextFailReason)
            } else {
                return ofSuccessResult()
            }
        }
        return ofSuccessResult()
    }

    /**
     * Shows the failure message as the hint, in the error colour and MIDDLE weight. The hint is
     * visible only while the field is empty, which is the case checkCardInfo fails on.
     */
    override fun showErrorHint() {
        viewBinding.buildingTypeInputView.run {
            hint = buildingExtraTextFailReason
            hintTextColor = context.getCompatColor(R.color.common_color_FF9800)
            setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        }
    }

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        // A hidden card adds nothing to the request.
        if (visibility == View.VISIBLE) {
            val text = viewBinding.buildingTypeInputView.text
            request.addressSupplement(text?.toString())
        }
    }

}
