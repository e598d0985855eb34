/*
 * Shows an editable address note on the address detail page. initData either hides the view or
 * fills the note field, and initViews attaches a watcher that reports every edit through
 * mOnDataChangedBlock. When saving, buildSaveRequest copies the field's current text into the
 * request. The card is optional and always passes validation.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailDeliveryOptionExtraInfoLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * 地址详情页面中可编辑的地址备注
 * */
class AddressDetailExtraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailDeliveryOptionExtraInfoLayoutBinding, AddressExtraDataModel>(
    context,
    attrs,
    defStyleAttr
), AddressCardView {


    /**
     * This callback is set by the owner and receives this card after each text change. Setting the
     * text in initData also triggers it if the watcher is already attached.
     */
    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    /**
     * The note is never validated, so this card cannot block saving.
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        return ofSuccessResult()
    }

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        // The raw field text is passed on as-is; it may be empty or whitespace and is not trimmed.
        request.addressNote(getAddressNotesText())
    }

    override fun isRequired(): Boolean {
        return false
    }

    override fun createViewBinding(): AddressDetailDeliveryOptionExtraInfoLayoutBinding {
        return AddressDetailDeliveryOptionExtraInfoLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
        viewBinding.tvAddressNoteContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only this callback reports changes, so the owner is notified once per edit.
            override fun afterTextChanged(s: Editable?) {
                mOnDataChangedBlock?.invoke(this@AddressDetailExtraView)
            }
        })
    }

    override fun initData(data: AddressExtraDataModel?) {
        // Null data hides the card completely.
        if (data == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        // A non-blank note is shown in bold. A null, empty or blank note clears the field and
        // shows a hint in normal style. For example, a hint of "  " is blank, so the string
        // resource is used instead.
        if (data.addressNote.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvAddressNoteContent.text = data.addressNote
            viewBinding.tvAddressNoteContent.setTextStyleCompat(TextStyleCompatEnum.BOLD)
        } else {
            viewBinding.tvAddressNoteContent.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            // Clearing the text keeps a note from earlier data from staying in the field when the
            // card is given empty data.
            viewBinding.tvAddressNoteContent.text = ""
            viewBinding.tvAddressNoteContent.hint =
                data.hint.run {
                    if (isNotNullOrEmptyOrBlank()) {
                        this
                    } else {
                        context.getString(R.string.address_detail_note_hint)
                    }
                }
        }
    }

    //地址备注的内容
    fun getAddressNotesText(): String? {
        // Returns the field's text, including any whitespace, or null if the field has no text.
        return viewBinding.tvAddressNoteContent.text?.toString()
    }
}
