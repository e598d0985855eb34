/*
 * A bottom action bar for the address details screen, with a delete button and a save button. The
 * host registers callbacks through the two setters, and each button click is forwarded to the
 * matching callback. initData shows the delete button only when the data marks the address as
 * being modified. setCurrentPageIndex stores the current page and relabels the save button, and
 * the save callback later receives that stored page so the host can tell which page the save came
 * from.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailSubmitButtonViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.address.create.view.activity.AddressDetailFragmentIndex

/**
 * @description A click event is defined with a button at the bottom of the address details
 */
class AddressDetailSubmitButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<AddressDetailSubmitButtonViewLayoutBinding, AddressDetailSubmitButtonViewData>(context, attrs, defStyleAttr) {

    /**
     * Both callbacks stay null until their setters are called, so a click before then does
     * nothing.
     */
    private var mOnAddressDeleteClickBlock: (() -> Unit)? = null
    private var mOnAddressSaveClickBlock: ((AddressDetailFragmentIndex) -> Unit)? = null
    /**
     * Starts at ADDRESS_DETAIL, so a save click before any setCurrentPageIndex call reports the
     * detail page.
     */
    private var mCurrentPageIndex: AddressDetailFragmentIndex = AddressDetailFragmentIndex.ADDRESS_DETAIL

    override fun createViewBinding(): AddressDetailSubmitButtonViewLayoutBinding {
        return context.getInflater().run {
            AddressDetailSubmitButtonViewLayoutBinding.inflate(this, this@AddressDetailSubmitButtonView)
        }
    }

    override fun initViews() {
        viewBinding.btnDeleteAddress.onNoDoubleClickListener {
            mOnAddressDeleteClickBlock?.invoke()
        }
        viewBinding.btnSaveAddress.onNoDoubleClickListener {
            // The index is read when the click happens, not when the listener is attached, so it
            // reflects the latest setCurrentPageIndex call.
            mOnAddressSaveClickBlock?.invoke(mCurrentPageIndex)
        }
    }

    override fun initData(data: AddressDetailSubmitButtonViewData?) {
        // Null data returns early and leaves the delete button's visibility unchanged.
        data?: return

        // isModify is nullable, so both null and false hide the button; for example, isModify =
        // null gives GONE.
        viewBinding.btnDeleteAddress.visibility = if(data.isModify == true) View.VISIBLE else View.GONE
    }

    fun setCurrentPageIndex(index: AddressDetailFragmentIndex) {
        // The index is stored before the label changes, so the save callback and the button text
        // stay in step.
        mCurrentPageIndex = index
        when (index) {
            AddressDetailFragmentIndex.ADDRESS_DETAIL -> {
                viewBinding.btnSaveAddress.text = context.getString(R.string.address_create_save_text)
            }
            AddressDetailFragmentIndex.ADDRESS_MAP -> {
                viewBinding.btnSaveAddress.text = context.getString(R.string.address_create_btn_confirm)
            }
        }
    }

    //Set the light button style
    fun setSubmitButtonStyle(isLight: Boolean) {
        // Only the selected state is toggled, so the button's appearance depends on how its
        // background or text reacts to being selected.
        viewBinding.btnSaveAddress.isSelected = isLight
    }

    fun setOnAddressDeleteClickBlock(block: () -> Unit) {
        mOnAddressDeleteClickBlock = block
    }

    fun setOnAddressSaveClickBlock(block: (AddressDetailFragmentIndex) -> Unit) {
        mOnAddressSaveClickBlock = block
    }
}
