/*
 * Shows a two-button prompt before an encrypted call, inflating one of two layouts depending on
 * whether the app runs as the customer client. The static show creates a fresh instance and hands
 * the entity and country codes to the base class, which stores them as arguments. The base
 * lifecycle then inflates the binding, creates the presenter, and calls initView before initData.
 * The four lazy text views resolve against whichever binding was inflated. The left button
 * replaces this prompt with the encrypted call dialog using the same data, while the right button
 * asks the presenter to dial the other party's number directly.
 */
package ca.jalvabex.android.im.business.encryptedcall.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.im.business.encryptedcall.EncryptedCallPromptContact
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity
import ca.jalvabex.android.im.business.encryptedcall.presenter.IPresenter
import ca.jalvabex.android.im.business.encryptedcall.presenter.OrderEncryptedCallPromptPresenter
import ca.jalvabex.android.im.databinding.FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding
import ca.jalvabex.android.im.databinding.FtImOrderEncryptedCallPromptDialogLayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * Prompt shown before an encrypted call; the customer and deliverer clients use different layouts.
 */
internal class EncryptedCallPromptDialogFragment :
    EncryptedCallStackDialogFragment<ViewBinding, EncryptedCallPromptContact.View, OrderEncryptedCallPromptPresenter>(),
    EncryptedCallPromptContact.View {

    /**
     * Resolved on first use, which must come after onCreateView has set the binding. The type
     * check mirrors the choice made in createViewBinding, so any binding other than the customer
     * one is cast to the deliverer layout. The three views below follow the same rule.
     */
    private val contentTv: AppCompatTextView by lazy {
        if (viewBinding is FtImOrderEncryptedCallPromptDialogLayoutBinding) {
            (viewBinding as FtImOrderEncryptedCallPromptDialogLayoutBinding).contentTv
        } else {
            (viewBinding as FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding).contentTv
        }
    }

    private val leftTv: AppCompatTextView by lazy {
        if (viewBinding is FtImOrderEncryptedCallPromptDialogLayoutBinding) {
            (viewBinding as FtImOrderEncryptedCallPromptDialogLayoutBinding).leftTv
        } else {
            (viewBinding as FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding).leftTv
        }
    }

    private val rightTv: AppCompatTextView by lazy {
        if (viewBinding is FtImOrderEncryptedCallPromptDialogLayoutBinding) {
            (viewBinding as FtImOrderEncryptedCallPromptDialogLayoutBinding).rightTv
        } else {
            (viewBinding as FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding).rightTv
        }
    }

    private val titleTv: AppCompatTextView by lazy {
        if (viewBinding is FtImOrderEncryptedCallPromptDialogLayoutBinding) {
            (viewBinding as FtImOrderEncryptedCallPromptDialogLayoutBinding).titleTv
        } else {
            (viewBinding as FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding).titleTv
        }
    }

    companion object {

        const val TAG = "encrypted_call_prompt_dialog_fragment"

        fun show(
            fragmentManager: FragmentManager,
            mobileEntity: EncryptedMobileDialogEntity,
            countryCodeList: List<CountryCodeItemModel>?
        ) {
            // Each call builds a new fragment. The arguments are attached in showIfNotExist before
            // the transaction commits.
            EncryptedCallPromptDialogFragment().showIfNotExist(fragmentManager, mobileEntity, countryCodeList)
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding =
        if (isCustomerClient()) {
            // The customer role gets this layout, and any other role value falls through to the
            // deliverer layout.
            FtImOrderEncryptedCallPromptDialogLayoutBinding.inflate(inflater, container, false)
        } else {
            FtDelivererImOrderEncryptedCallPromptDialogLayoutBinding.inflate(
                inflater,
                container,
                false
            )
        }


    override fun createFactory() = IPresenter.Factory {
        OrderEncryptedCallPromptPresenter()
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Multi-line content is aligned to the start, a single line stays centered
        contentTv.doOnPreDraw {
            // lineCount is zero until the view has been laid out, hence the pre-draw hook. For
            // example, text wrapping to 3 lines becomes START, while text with lineCount 1 keeps
            // CENTER.
            contentTv.gravity = if (contentTv.lineCount > 1) Gravity.START else Gravity.CENTER
        }
        leftTv.onNoDoubleClickListener {
            // The prompt is dismissed first, then the call dialog is shown on the same parent
            // manager. With a null entity, the click only closes the prompt.
            dismissAllowingStateLoss()
            mobileEntity?.let { entity ->
                EncryptedCallDialogFragment.showEncryptedCallDialog(
                    parentFragmentManager,
                    entity,
                    countryCodeList
                )
            }
        }

        rightTv.onNoDoubleClickListener {
            dismissAllowingStateLoss()
            // A missing entity or number is passed as an empty string rather than null, so the
            // presenter receives a non-null number in every case.
            supportPresenter.startCallMobile(
                requireContext(),
                mobileEntity?.otherMobile.orEmpty()
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        titleTv.text = mobileEntity?.prompt?.title
        val entityTitle = mobileEntity?.prompt?.title
        // The title view is hidden when the title is null, empty or blank. For example, a title of
        // "  " hides it even though the text was assigned above.
        titleTv.isVisible = entityTitle != null && entityTitle.isNotNullOrEmptyOrBlank()
        // A null content clears the text view rather than leaving previous text.
        contentTv.text = mobileEntity?.prompt?.content
    }
}
