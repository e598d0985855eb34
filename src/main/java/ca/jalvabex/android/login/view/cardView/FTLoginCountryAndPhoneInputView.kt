/*
 * Provides a card for entering a phone number, showing the selected country code beside the number
 * field. initData applies the digit grouping for the country, shows the code and fills in the
 * number. The getters read those values back, with the number's separators removed. Taps on the
 * country area and every text change are forwarded to the one listener set through
 * setOnCountryViewClickListener. updateCountryInfo rebinds the card with a new country while
 * keeping the digits already typed.
 */
package ca.jalvabex.android.login.view.cardView

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.LoginCountryPhoneInputViewBinding
import ca.jalvabex.android.login.widget.FTFormatEditText
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import org.jetbrains.anko.horizontalPadding

class FTLoginCountryAndPhoneInputView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<LoginCountryPhoneInputViewBinding, FTLoginCountryAndPhoneData>(context, attrs, defStyleAttr) {

    // CN numbers are grouped 3-4-4, all others 3-3-5
    private fun setPhoneEditTextFormat(countryCode: String?){
        if (TextUtils.equals("CN", countryCode)){
            viewBinding.etLoginMobile.pattern = intArrayOf(3, 4, 4)
        }else{
            viewBinding.etLoginMobile.pattern = intArrayOf(3, 3, 5)

        }
        // The space separator is set in both branches, so switching country changes only the
        // grouping.
        viewBinding.etLoginMobile.separator = " "
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.ft_login_bg_input_shape)
        horizontalPadding = dp2px(20)

        // The tap is debounced. With no listener set, it is ignored.
        viewBinding.llCountryLayout.onNoDoubleClickListener {
            countryViewClick?.onViewClick()
        }

        viewBinding.ivClear.onNoDoubleClickListener {
            viewBinding.etLoginMobile.setText("")
        }

        viewBinding.etLoginMobile.setOnTextChangeListener(object : FTFormatEditText.OnTextChangeListener{
            override fun afterTextChanged(s: Editable) {
                // This runs on every change, including clearing via ivClear and setTextToSeparate.
                // The clear icon is shown only while there is text, and the listener is told each
                // time.
                viewBinding.ivClear.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
                countryViewClick?.onPhoneTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun createViewBinding(): LoginCountryPhoneInputViewBinding = LoginCountryPhoneInputViewBinding.inflate(context.inflater, this)

    override fun initData(data: FTLoginCountryAndPhoneData?) {
        setPhoneEditTextFormat(data?.countryCode)
        // A missing country number still fills the placeholder string, just with an empty value.
        viewBinding.tvCountryNum.text = resources.getString(R.string.ft_login_common_country_code_placeholder, (data?.countryNum ?: ""))
        viewBinding.etLoginMobile.setTextToSeparate(data?.phoneNum)
    }

    /**
     * Returns the countryCode of the last bound data, meaning the same code that chose the
     * grouping, not a display name.
     */
    fun getCountryName(): String? = if(viewData != null) viewData?.countryCode else null

    /**
     * Reads the label text, which comes from the placeholder resource, so it may include a plus
     * sign. getCountryNumNotPlus removes every "+".
     */
    fun getCountryNum(): String? = viewBinding.tvCountryNum.text.toString()

    fun getCountryNumNotPlus(): String? = viewBinding.tvCountryNum.text.toString().replace("+", "")

    fun getMobileNum(): String = viewBinding.etLoginMobile.getNonSeparatorText()

    fun updateCountryInfo(countryCode: String?, countryNum: String?){
        // Passes the current digits without separators, so they are regrouped under the new
        // country's pattern rather than lost.
        updateViewWithData(FTLoginCountryAndPhoneData(countryCode, countryNum, viewBinding.etLoginMobile.getNonSeparatorText()))
    }

    private var countryViewClick: OnCountryViewClickListener? = null

    fun setOnCountryViewClickListener(countryViewClick:OnCountryViewClickListener?){
        this.countryViewClick = countryViewClick
    }

    interface OnCountryViewClickListener{
        fun onViewClick()

        fun onPhoneTextChanged()
    }
}
