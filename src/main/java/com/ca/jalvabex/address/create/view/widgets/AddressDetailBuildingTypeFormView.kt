/*
 * Builds a configurable single-field address card whose label, hint, initial text, required flag,
 * error message and tag all come from the model given to initData. In buildSaveRequest the tag
 * decides which field of the save request receives the text, so one class serves building name,
 * building inside, supplement, buzz code and unit number. Blank text is rejected only when the
 * model marks the field required, and showErrorHint shows the model's error message in the hint.
 * Each edit notifies mOnDataChangedBlock and toggles bold or normal text.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypeFormLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.setMaxLengthInputFilter
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel
import com.ca.jalvabex.address.create.model.AddressExtraParamsKeyEnum
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.hintTextColor

open class AddressDetailBuildingTypeFormView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailBuildingTypeFormLayoutBinding, AddressBuildingTypeFormModel>(
    context, attrs, defStyleAttr
),
    AddressCardView {

    /**
     * Set by whoever owns the card; called with this card after every edit.
     */
    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    override fun createViewBinding(): AddressDetailBuildingTypeFormLayoutBinding {
        return AddressDetailBuildingTypeFormLayoutBinding.inflate(context.getInflater(), this)
    }

    /**
     * Unlike the extra-information card, no background is set here. The label and hint are filled
     * from the model in initData rather than from fixed strings.
     */
    override fun initViews() {
        horizontalPadding = context.resources.getDimensionPixelSize(
            R.dimen.address_detail_item_padding_horizontal
        )
        viewBinding.etBuildingTypeInputView.run {
            setMaxLengthInputFilter {
                context.showToast(context.getString(R.string.address_detail_input_too_long))
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Fires on every edit and on the setText in initData. Restoring the normal hint
                // colour clears the colour that showErrorHint applied.
                override fun afterTextChanged(s: Editable?) {
                    mOnDataChangedBlock?.invoke(this@AddressDetailBuildingTypeFormView)
                    viewBinding.etBuildingTypeInputView.run {
                        hintTextColor = context.getCompatColor(R.color.common_color_8F9494)
                        // Non-empty text is bold; clearing the field back to length 0 returns it
                        // to NORMAL, as the existing comment notes.
                        if (s?.length ?: 0 > 0) {
                            setTextStyleCompat(TextStyleCompatEnum.BOLD)
                        } else {
                            //输入内容为空回复常态
                            setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                        }
                    }
                }
            })
        }
    }

    /**
     * A null model hides the card.
     */
    override fun initData(data: AddressBuildingTypeFormModel?) {
        data?.run {
            visibility = View.VISIBLE
            viewBinding.tvBuildingTypeFormLabel.text = this.formTitle
            viewBinding.etBuildingTypeInputView.run {
                // Optional fields get the optional-brackets string appended to the model's hint;
                // required fields get an empty suffix, so their hint stays as given.
                hint = data.formHint + let {
                    if (!data.isRequired)
                        context.getString(R.string.address_detail_info_hint_optional_brackets)
                    else ""
                }
                setText(data.formContent)
            }
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    /**
     * Without a model the card counts as not required.
     */
    override fun isRequired(): Boolean = viewData?.isRequired ?: false

    override fun checkCardInfo(): Pair<Boolean, String> {
        viewData?.run {
            if (isRequired) {
                val text = viewBinding.etBuildingTypeInputView.text
                // Required text must be non-blank. For example, three spaces fails with the
                // model's errorToastMsg, or with an empty message when that is null.
                if (text?.toString().isNotNullOrEmptyOrBlank()) {
                    return ofSuccessResult()
                } else {
                    return ofFailResult(errorToastMsg ?: "")
                }
            } else {
                return ofSuccessResult()
            }
        }
        // Reached only when there is no model, so there is nothing to check.
        return ofSuccessResult()
    }

    override fun showErrorHint() {
        if (isRequired()) {
            viewBinding.etBuildingTypeInputView.run {
                // isRequired() returns true only when viewData is non-null, so the assertion holds
                // inside this branch.
                val data = this@AddressDetailBuildingTypeFormView.viewData!!
                data.errorToastMsg?.run {
                    // A null or blank message leaves the hint unchanged, so the field gets no
                    // error styling.
                    if (isNotNullOrEmptyOrBlank()) {
                        hint = this
                        hintTextColor = context.getColor(R.color.common_color_FF9800)
                        setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                    }
                }
            }
        }
    }

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        if (visibility == View.VISIBLE) {
            val text = viewBinding.etBuildingTypeInputView.text?.toString()
            // The tag is compared with each enum entry's type. A tag that matches none, or a null
            // model, adds nothing, and the text is passed on as is, even if it is empty.
            when (viewData?.formTag) {
                AddressExtraParamsKeyEnum.BUILDING_NAME.type -> {
                    request.buildingName(text)
                }
                AddressExtraParamsKeyEnum.BUILDING_INSIDE.type -> {
                    request.buildingInside(text)
                }
                AddressExtraParamsKeyEnum.ADDRESS_SUPPLEMENT.type -> {
                    request.addressSupplement(text)
                }
                AddressExtraParamsKeyEnum.BUZZ_CODE.type -> {
                    request.buzzCode(text)
                }
                AddressExtraParamsKeyEnum.UNIT_NUMBER.type -> {
                    request.unitNumber(text)
                }
            }
        }
    }
}
