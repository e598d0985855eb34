/*
 * Shows a dialog where the user edits the phone number and country code used for an encrypted call
 * on an order, then asks the presenter to bind it. The layout is chosen by client type, and each
 * view field is read lazily from whichever binding was inflated. The number is typed through a
 * RegexFormatter that is swapped when the country code changes, and its unformatted digits are
 * what get sent. On success the dialog closes and the presenter starts the call. On failure, or
 * when the left button is tapped, it closes and reopens EncryptedCallDialogFragment with the same
 * entity and country list.
 */
package ca.jalvabex.android.im.business.encryptedcall.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.im.R
import ca.jalvabex.android.im.api.model.PersonRoleEnum
import ca.jalvabex.android.im.business.config.BusinessOptions
import ca.jalvabex.android.im.business.encryptedcall.EncryptedCallMobileDialogContact
import ca.jalvabex.android.im.business.encryptedcall.dialog.EncryptedMobileCountryCodeSelectDialog
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity
import ca.jalvabex.android.im.business.encryptedcall.presenter.IPresenter
import ca.jalvabex.android.im.business.encryptedcall.presenter.OrderEncryptedCallMobilePresenter
import ca.jalvabex.android.im.databinding.FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding
import ca.jalvabex.android.im.databinding.FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.android.widgets.edittext.FormatEditText

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.edittext.format.RegexFormatter
import com.jalvabex.ca.common.widgets.edittext.format.USPhoneFormatter
import com.jalvabex.ca.common.widgets.edittext.format.ZHPhoneFormatter

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Description: 点击修改号码的页面
 *
 */
class EncryptedCallModifyMobileDialogFragment : EncryptedCallStackDialogFragment<ViewBinding, EncryptedCallMobileDialogContact.View, OrderEncryptedCallMobilePresenter>(),
    EncryptedCallMobileDialogContact.View {
    /**
     * Built on first use, so requireContext() is only called once the fragment is attached and the
     * loading dialog is first shown or dismissed.
     */
    private val loading by lazy { LoadingDialog(requireContext()) }

    /**
     * Any binding that is not the customer layout is cast to the deliverer layout, so both layouts
     * must expose these same view ids and types; the same holds for the four fields below.
     */
    private val tvMobileCountryCode: AppCompatTextView by lazy {
        when (viewBinding) {
            is FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding -> {
                (viewBinding as FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding).tvMobileCountryCode
            }
            else -> {
                (viewBinding as FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding).tvMobileCountryCode
            }
        }
    }
    private val ivArrowDown: AppCompatImageView by lazy {
        when (viewBinding) {
            is FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding -> {
                (viewBinding as FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding).ivArrowDown
            }
            else -> {
                (viewBinding as FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding).ivArrowDown
            }
        }
    }
    private val leftTv: AppCompatTextView by lazy {
        when (viewBinding) {
            is FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding -> {
                (viewBinding as FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding).leftTv
            }
            else -> {
                (viewBinding as FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding).leftTv
            }
        }
    }
    private val rightTv: AppCompatTextView by lazy {
        when (viewBinding) {
            is FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding -> {
                (viewBinding as FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding).rightTv
            }
            else -> {
                (viewBinding as FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding).rightTv
            }
        }
    }
    private val edModifyMobile: FormatEditText by lazy {
        when (viewBinding) {
            is FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding -> {
                (viewBinding as FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding).edModifyMobile
            }
            else -> {
                (viewBinding as FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding).edModifyMobile
            }
        }
    }
    /**
     * Starts as the US formatter and is replaced in initView and whenever a new country code is
     * picked.
     */
    private var mPhoneRegexFormatter: RegexFormatter = PhoneFormatterFactory.defaultFormatter

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Customer clients get the customer layout; every other role gets the deliverer layout,
        // which is what the lazy view fields rely on.
        return if (isCustomerClient()) {
            FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding.inflate(inflater, container, false)
        } else {
            FtDelivererImOrderEncryptedCallModifyMobileDilaogLayoutBinding.inflate(
                inflater,
                container,
                false
            )
        }
    }

    override fun createFactory(): IPresenter.Factory<OrderEncryptedCallMobilePresenter> {
        return IPresenter.Factory { OrderEncryptedCallMobilePresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        tvMobileCountryCode.onNoDoubleClickListener {
            appCompatTextViewClick()
        }
        ivArrowDown.onNoDoubleClickListener {
            appCompatTextViewClick()
        }
        leftTv.onNoDoubleClickListener {
            // Closes this dialog first, then reopens the previous encrypted-call dialog with the
            // current entity; nothing reopens if mobileEntity is null.
            dismissAllowingStateLoss()
            mobileEntity?.let {
                EncryptedCallDialogFragment.showEncryptedCallDialog(
                    parentFragmentManager,
                    it,
                    countryCodeList
                )
            }
        }
        rightTv.onNoDoubleClickListener {
            // Strips the formatter's display characters so only the raw number is validated and
            // sent.
            val email = mPhoneRegexFormatter.getOriginData(edModifyMobile.text.toString())

            if (isNullOrEmptyOrBlank(email)) {
                FTToast.showToast(
                    requireContext(),
                    ContextCompat.getString(
                        requireContext(),
                        R.string.order_encrypted_call_tips_input_phone
                    )
                )
                return@onNoDoubleClickListener
            }
            // The loading dialog stays up until one of the two presenter callbacks below dismisses
            // it.
            loading.show()
            val mobileCountryCode = tvMobileCountryCode.text.toString()
            // The second-to-last argument is true only when the number or country code differs
            // from the entity. For example, stored "+1" with 5551234 and an unchanged entry gives
            // false, while switching to "+86" gives true.
            supportPresenter.queryEncryptedCallMobile(
                mobileEntity?.orderSn,
                email,
                if (BusinessOptions.personRoleEnum == PersonRoleEnum.CUSTOMER) {
                    "USER"
                } else {
                    "DELIVERER"
                },
                mobileCountryCode,
                !(email == mobileEntity?.mobile && mobileCountryCode == mobileEntity?.mobileCountryCode),
                "MODIFY_MOBILE"
            )
        }
        // The formatter is set from the entity's country code, or from an empty string when it has
        // none, which falls back to the US formatter. Here false is passed, unlike
        // updateCountryCode, which passes true.
        mPhoneRegexFormatter =
            PhoneFormatterFactory.createPhoneFormatter(mobileEntity?.mobileCountryCode ?: "")
        edModifyMobile.setRegexFormatterWithUpdateText(mPhoneRegexFormatter, false)
    }

    /**
     * Shared by the code label and its arrow. With a null or empty country list, nothing opens.
     */
    private fun appCompatTextViewClick() {
        if (countryCodeList.isNullOrEmpty()) {
            return
        }
        EncryptedMobileCountryCodeSelectDialog.showDialog(
            childFragmentManager,
            this@EncryptedCallModifyMobileDialogFragment,
            countryCodeList!!
        ) { countryCode -> updateCountryCode(countryCode) }
    }

    private fun updateCountryCode(countryCode: CountryCodeItemModel) {
        // A blank selection is ignored, leaving the current formatter and label unchanged.
        if (isNullOrEmptyOrBlank(countryCode.mobileCountryCode)) {
            return
        }

        mPhoneRegexFormatter =
            PhoneFormatterFactory.createPhoneFormatter(countryCode.mobileCountryCode!!)
        // Passes true so that text already typed is reformatted for the newly chosen country.
        edModifyMobile.setRegexFormatterWithUpdateText(mPhoneRegexFormatter, true)
        tvMobileCountryCode.text = countryCode.mobileCountryCode
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Fills the fields from the entity. A null entity sets both the label and the edit text to
        // null text.
        tvMobileCountryCode.text = mobileEntity?.mobileCountryCode
        edModifyMobile.setText(mobileEntity?.mobile)
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onQueryEncryptedCallMobileSuccess(mobile: String) {
        loading.dismiss()
        // The dialog is dismissed before the call is started, so it does not stay on screen behind
        // the call.
        dismissAllowingStateLoss()
        supportPresenter.startCallMobile(requireContext(), mobile)
    }

    override fun onQueryEncryptedCallMobileFailure(msg: String?) {
        loading.dismiss()
        // The entity is flagged before performClick so that the dialog reopened by leftTv receives
        // the error state.
        mobileEntity?.encryptedCallError = true
        leftTv.performClick()
        FTToast.showToast(
            requireContext(),
            ContextCompat.getString(
                requireContext(),
                R.string.order_encrypted_call_bind_error_toast
            )
        )
    }

    /**
     * Keeps one instance of each formatter and hands back the same object on every call, so no new
     * formatter is created per keystroke or selection.
     */
    private object PhoneFormatterFactory {
        private val mZHPhoneFormatter = ZHPhoneFormatter()
        private val mUSPhoneFormatter = USPhoneFormatter()

        fun createPhoneFormatter(countryCode: String): RegexFormatter {
            val formatter: RegexFormatter
            // Only the exact string "+86" selects the ZH formatter; every other code, including an
            // empty string, gets the US formatter.
            formatter = if ("+86" == countryCode) {
                mZHPhoneFormatter
            } else {
                mUSPhoneFormatter
            }
            return formatter
        }

        val defaultFormatter: RegexFormatter
            get() = mUSPhoneFormatter
    }

    companion object {
        const val TAG = "EncryptedCallModifyMobile"

        internal fun showEncryptedCallModifyMobileDialog(
            fragmentManager: FragmentManager,
            data: EncryptedMobileDialogEntity,
            countryCodeList: List<CountryCodeItemModel>?
        ) {
            // This is the entry point used by other dialogs. It hands the entity and the optional
            // country list to the base class's showIfNotExist.
            EncryptedCallModifyMobileDialogFragment().showIfNotExist(
                fragmentManager, data,
                countryCodeList
            )
        }
    }
}
