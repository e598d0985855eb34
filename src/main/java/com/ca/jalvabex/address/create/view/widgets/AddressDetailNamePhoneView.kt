/*
 * Shows an address form card that collects a recipient name, a phone country code, a phone number
 * and a gender, implementing AddressCardView on top of a view-binding base layout. Data comes in
 * through initData or updateMobileInfo, which fill the fields through the private update helpers,
 * and each user edit fires mOnDataChangedBlock. checkCardInfo validates the name, country code and
 * mobile in that order. buildSaveRequest copies the normalized values into the request builder.
 * The country name is not shown on screen: updateMobileAndCountryCode stores it as a tag on the
 * country code view, and buildSaveRequest reads it back.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

import androidx.core.widget.addTextChangedListener

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailNamePhoneLayoutBinding
import ca.jalvabex.android.common.asActivity
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDigitsKeyListener
import ca.jalvabex.common.ktx.setMaxLengthInputFilter
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.address.create.findMobileFormatterByCountryCode
import com.ca.jalvabex.address.create.isEnAddressName
import com.ca.jalvabex.model.address.AddressRecommendMobileInfoData
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.common.widgets.edittext.FormatEditTextView

import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.horizontalPadding

class AddressDetailNamePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayoutCompat<AddressDetailNamePhoneLayoutBinding, AddressNameMobileModel>(
    context,
    attrs,
    defStyleAttr,
), AddressCardView {

    companion object {
        /**
         * Prepended to a country code that lacks it, so the visible code always starts with "+".
         */
        private const val COUNTRY_CODE_PREFIX = "+"
    }

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    /**
     * Set through setOnCountryNumberClickBlock; both the country code text and its arrow icon
     * invoke it, so the owner decides how a new code is picked.
     */
    private var mOnCountryCodeBlock: (() -> Unit)? = null

    /**
     * Resolved from resources on first use only, and then reused as both the validation failure
     * message and the empty-name hint.
     */
    private val nameEditTextFailReasonLazy = lazy { context.getString(R.string.address_detail_name_input_tip) }
    private val nameEditTextFailReason by nameEditTextFailReasonLazy

    private val phoneEditTextFailReasonLazy = lazy { context.getString(R.string.address_detail_mobile_input_tip) }
    private val phoneEditTextFailReason by phoneEditTextFailReasonLazy

    /**
     * The card always reports itself as mandatory.
     */
    override fun isRequired(): Boolean {
        return true
    }

    fun setOnCountryNumberClickBlock(block: (() -> Unit)?) {
        mOnCountryCodeBlock = block
    }

    /**
     * If either argument is null, empty or blank, only the displayed code is cleared; the tag and
     * the phone formatter stay as they were. Otherwise "86" is shown as "+86" and "+86" is shown
     * unchanged.
     */
    fun updateMobileAndCountryCode(countryCode: String?, countryName: String?) {
        if (countryCode.isNullOrEmptyOrBlank() || countryName.isNullOrEmptyOrBlank()) {
            viewBinding.tvCountryCode.text = null
        } else {
            var newCountryCode = countryCode
            if (!countryCode!!.startsWith(COUNTRY_CODE_PREFIX)) {
                newCountryCode = COUNTRY_CODE_PREFIX + newCountryCode
            }
            viewBinding.tvCountryCode.text = newCountryCode
            viewBinding.tvCountryCode
                .setTag(R.id.address_detail_mobile_country_code_tag, countryName)
            // The formatter is looked up with the raw countryCode argument, not with the prefixed
            // display value.
            viewBinding.phoneEditView.setRegexFormatterWithUpdateText(
                findMobileFormatterByCountryCode(countryCode),
                true,
            )
        }
    }

    private fun updateAddressName(userName: String?) {
        // A name that fails isEnAddressName is replaced by an empty string, so the input filter in
        // initViews never has to accept such a name from loaded data.
        val newUserName = if (!userName.isEnAddressName()) "" else userName
        viewBinding.nameEditText.setText(newUserName)
    }

    private fun updateMobile(mobile: String?) {
        viewBinding.phoneEditView.setText(mobile)
        val editView = viewBinding.phoneEditView
        if (editView.isFocused) {
            val editText = editView.text
            if (editText != null && editText.isNotEmpty()) {
                // Moving the cursor to the end is deferred to the view's message queue. It then
                // uses the text as it stands at that point, and it only happens when the field has
                // focus and is not empty.
                editView.post {
                    val s = editView.text
                    editView.setSelection(s?.length ?: 0)
                }
            }
        }
    }

    /**
     * Returns the first failing check, so the order matters: a missing name is reported even if
     * the phone is also empty. A mobile of only dashes and spaces counts as empty.
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        val name = viewBinding.nameEditText.text
        if (name == null || name.isEmpty()) {
            return ofFailResult(nameEditTextFailReason)
        }

        val countryCode = viewBinding.tvCountryCode.text
        if (countryCode == null || countryCode.isEmpty()) {
            return ofFailResult(context.getString(R.string.address_detail_mobile_county_code_tip))
        }

        // 若手机号码为空,则校验不通过
        val mobile = formatPhoneNumber(viewBinding.phoneEditView.text.toString())
        if (mobile.isEmpty()) {
            return ofFailResult(phoneEditTextFailReason)
        }

        // 此时才表示校验通过
        return ofSuccessResult()
    }

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        request.name(viewBinding.nameEditText.text.toString())
        // Reads the country name stored by updateMobileAndCountryCode; it is null if no tag was
        // ever set.
        request.mobileCountryName(
            viewBinding.tvCountryCode.getTag(R.id.address_detail_mobile_country_code_tag)?.toString(),
        )
        request.mobile(formatPhoneNumber(viewBinding.phoneEditView.text.toString()))

        // The gentleman icon is checked first, and null is sent when neither icon is selected.
        val gender =
            if (viewBinding.ivSelectGentleman.isSelected) UserGender.GENTLEMAN.type else if (viewBinding.ivSelectLady.isSelected) UserGender.LADY.type else null
        request.gender(gender)
    }

    /**
     * Only empty or blank fields get the error hint colour and the MIDDLE style. The phone field
     * keeps its existing hint text, while the name field's hint becomes the failure message. The
     * text listeners in initViews reset the colour on the next edit.
     */
    override fun showErrorHint() {
        viewBinding.apply {
            if (nameEditText.text.isNullOrEmpty() || nameEditText.text.isNullOrBlank()) {
                nameEditText.hint = nameEditTextFailReason
                nameEditText.hintTextColor = nameEditText.context.getCompatColor(R.color.common_color_FF9800)
                nameEditText.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            }

            if (phoneEditView.text.isNullOrEmpty() || phoneEditView.text.isNullOrBlank()) {
                phoneEditView.hintTextColor = phoneEditView.context.getCompatColor(R.color.common_color_FF9800)
                phoneEditView.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            }
        }
    }

    /**
     * Trims control characters and spaces from both ends, then removes every '-' and ' '. For
     * example, " 12-34 56 " becomes "123456". Other characters, such as '+' or inner tabs, are
     * kept.
     */
    private fun formatPhoneNumber(mobileNumber: String): String {
        val phoneNumberText = mobileNumber.trim { it <= ' ' }
        return phoneNumberText.replace("-", "").replace(" ", "")
    }

    override fun createViewBinding(): AddressDetailNamePhoneLayoutBinding {
        // Inflates the layout with this view as the parent.
        return AddressDetailNamePhoneLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL

        // The padding and white shape background are set in code, so any values from XML are
        // overwritten.
        horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.address_detail_item_padding_horizontal)

        background = shapeDrawable { color = context.getCompatColor(R.color.common_color_FFFFFF) }

        viewBinding.apply {
            tvCountryCode.onNoDoubleClickListener(block = {
                mOnCountryCodeBlock?.invoke()
            })

            // Fires the data-changed callback when the code changes, including when
            // updateMobileAndCountryCode clears it.
            tvCountryCode.addTextChangedListener(
                afterTextChanged = {
                    mOnDataChangedBlock?.invoke(this@AddressDetailNamePhoneView)
                },
            )

            countryCodeArrowIcon.onNoDoubleClickListener(block = {
                mOnCountryCodeBlock?.invoke()
            })

            // The text labels forward to the icons, so the selection logic lives only in the icon
            // listeners.
            tvSelectGentleman.onNoDoubleClickListener(block = {
                ivSelectGentleman.performClick()
            })

            // Behaves like a radio pair: tapping the selected icon does nothing, so once one
            // gender is chosen the user cannot clear both.
            ivSelectGentleman.onNoDoubleClickListener(block = {
                if (ivSelectGentleman.isSelected) {
                    return@onNoDoubleClickListener
                }

                ivSelectLady.isSelected = false
                ivSelectGentleman.isSelected = true
            })

            tvSelectLady.onNoDoubleClickListener(block = {
                ivSelectLady.performClick()
            })

            ivSelectLady.onNoDoubleClickListener(block = {
                if (ivSelectLady.isSelected) {
                    return@onNoDoubleClickListener
                }

                ivSelectGentleman.isSelected = false
                ivSelectLady.isSelected = true
            })

            // Limits keys to ASCII letters and space. The lambda has the shape of
            // InputFilter.filter: returning "" drops the inserted text, and returning source keeps
            // it. Pasted text that fails isEnAddressName is rejected with a toast.
            nameEditText.setDigitsKeyListener(
                { InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD },
                {
                    ("abcdefghijklmnopqrstuvwxyz" +
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        " ").toCharArray()
                },
            ) { source, _, _, _, _, _ ->
                when {
                    source.isNullOrEmpty() -> {
                        ""
                    }

                    !source.toString().isEnAddressName() -> {
                        showToast(nameEditText.context.getString(R.string.address_detail_name_en_input_tip))
                        ""
                    }

                    else -> {
                        source
                    }
                }
            }
            // Caps the name at 30 characters and shows a toast when input is cut off.
            nameEditText.setMaxLengthInputFilter(30) {
                nameEditText.context.showToast(nameEditText.context.getString(R.string.address_detail_input_too_long))
            }
            // Each name edit notifies the owner, resets the hint colour set by showErrorHint, and
            // switches to bold while text is present and to normal when the field is empty.
            nameEditText.addTextChangedListener {
                mOnDataChangedBlock?.invoke(this@AddressDetailNamePhoneView)

                nameEditText.hintTextColor = nameEditText.context.getCompatColor(R.color.common_color_8F9494)
                if ((it?.length ?: 0) > 0) {
                    nameEditText.setTextStyleCompat(TextStyleCompatEnum.BOLD)
                } else {
                    nameEditText.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                }
            }

            phoneEditView.addTextChangedListener {
                mOnDataChangedBlock?.invoke(this@AddressDetailNamePhoneView)

                phoneEditView.hintTextColor = phoneEditView.context.getCompatColor(R.color.common_color_8F9494)
                if ((it?.length ?: 0) > 0) {
                    phoneEditView.setTextStyleCompat(TextStyleCompatEnum.BOLD)
                } else {
                    phoneEditView.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                }
            }
            // The Done action or an Enter key-down hides the keyboard and consumes the event;
            // anything else returns false so default handling still runs.
            phoneEditView.setOnEditorActionListener { v, actionId, event ->
                if (
                    actionId == EditorInfo.IME_ACTION_DONE
                    ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)
                ) {
                    v.context?.asActivity()?.hideSoftKeyboard(v)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The mobile is set before updateMobileAndCountryCode, so the formatter is applied with the
     * number already in the field.
     */
    override fun initData(data: AddressNameMobileModel?) {
        val binding = viewBinding
        binding.apply {
            updateAddressName(data?.userName)
            updateMobile(data?.userMobile)
            updateMobileAndCountryCode(data?.countryCode, data?.countryName)
            updateGender(data?.gender)
        }
    }

    /**
     * Fills only the phone part; the name and gender are left as they are.
     */
    fun updateMobileInfo(data: AddressRecommendMobileInfoData) {
        updateMobile(data.mobile)
        updateMobileAndCountryCode(data.mobileCountryCode, data.mobileCountryName)
    }

    /**
     * Known gender values go through performClick, so the icon listeners' radio logic also applies
     * here. Any other value, including null, clears both icons.
     */
    private fun updateGender(gender: String?) {
        if (gender == UserGender.GENTLEMAN.type) {
            viewBinding.ivSelectGentleman.performClick()
        } else if (gender == UserGender.LADY.type) {
            viewBinding.ivSelectLady.performClick()
        } else {
            viewBinding.ivSelectLady.isSelected = false
            viewBinding.ivSelectLady.isSelected = false
            viewBinding.ivSelectGentleman.isSelected = false
            viewBinding.ivSelectGentleman.isSelected = false
        }
    }

    /**
     * Exposes the bound phone and country code views for callers that need them directly.
     */
    fun getPhoneEditView(): FormatEditTextView {
        return viewBinding.phoneEditView
    }

    fun getCountryCodeView(): AppCompatTextView {
        return viewBinding.tvCountryCode
    }
}
