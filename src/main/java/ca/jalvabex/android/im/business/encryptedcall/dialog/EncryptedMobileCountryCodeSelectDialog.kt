/*
 * Shows a full-width bottom sheet that lists country names with their dialing codes and reports
 * the tapped entry back to the caller. showDialog first registers a fragment-result listener on
 * the given FragmentManager under "country_code", then stores the list in the dialog's arguments
 * and shows it through that same manager. Because of this, the dialog's parentFragmentManager is
 * the manager the listener waits on. A tap in the list posts the chosen model as that fragment
 * result and dismisses the dialog; the listener unpacks it and calls countryCodeSelectListener.
 * Closing with the X button posts nothing, so no callback fires.
 */
package ca.jalvabex.android.im.business.encryptedcall.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.IntentParcelableArrayListProperty
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.im.R
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.databinding.FtImEncryptedMobileCountryCodeItemLayoutBinding
import ca.jalvabex.android.im.databinding.FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding

class EncryptedMobileCountryCodeSelectDialog : DialogFragment() {

    /**
     * Delegate keyed by KEY_COUNTRY_CODE_LIST, the key showDialog stores the list under; it can
     * yield null, which initView turns into an empty list.
     */
    private val countryCodeList by IntentParcelableArrayListProperty<CountryCodeItemModel>(
        KEY_COUNTRY_CODE_LIST
    )
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            countryCodeList: List<CountryCodeItemModel>,
            countryCodeSelectListener: ((CountryCodeItemModel) -> Unit)? = null
        ) {
            // Registered before show so the result cannot be missed; a later call with the same
            // key replaces this listener, and delivery waits until lifecycleOwner is at least
            // STARTED.
            fragmentManager.setFragmentResultListener(
                KEY_COUNTRY_CODE,
                lifecycleOwner
            ) { _, result ->
                val countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable(KEY_COUNTRY_CODE, CountryCodeItemModel::class.java)
                } else {
                    result.getParcelable(KEY_COUNTRY_CODE)
                }
                if (countryCode != null) {
                    countryCodeSelectListener?.invoke(countryCode)
                }
            }
            EncryptedMobileCountryCodeSelectDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList requires one;
                    // keeping it in arguments lets the list survive fragment recreation.
                    putParcelableArrayList(KEY_COUNTRY_CODE_LIST, ArrayList(countryCodeList))
                }
                show(fragmentManager, EncryptedMobileCountryCodeSelectDialog::class.java.name)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding =
            FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate rather than in a later callback.
        initDialogStyle()
    }

    private fun initDialogStyle() {
        setStyle(
            STYLE_NO_TITLE,
            R.style.BottomDialogFragmentStyle
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists and has been attached by then.
        initDialogWindowAttributes(dialog)
    }

    private fun initDialogWindowAttributes(dialog: Dialog?) {
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The changed attributes are assigned back so the window applies the full width and
        // wrap-content height.
        dialog?.window?.attributes = attributes
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // The window and decor view are cleared to transparent so the shaped background set on
            // root in initView is what shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView?.setBackgroundColor(Color.TRANSPARENT)
            @Suppress("DEPRECATION")
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBinding.apply {
            root.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.prompt_common_bottom_dialog_bg_shape
            )
            clTitle.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ft_im_encrypted_mobile_country_code_dialog_title_layout_bg
            )
            // Dismisses without posting a result; the state-loss variant avoids an exception if
            // state has already been saved.
            ivClose.onNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            rvCountryCode.layoutManager = LinearLayoutManager(rvCountryCode.context)
            rvCountryCode.addItemDecoration(
                DividerItemDecoration(
                    rvCountryCode.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The !! throws at setup if the divider drawable resolves to null.
                    setDrawable(
                        ContextCompat.getDrawable(
                            rvCountryCode.context,
                            R.drawable.ft_im_encrypted_mobile_country_code_divider_shape
                        )!!
                    )
                })
            rvCountryCode.adapter = CountryCodeAdapter(countryCodeList ?: emptyList()).apply {
                setCountryCodeSelectListener {
                    // Goes to parentFragmentManager, the manager showDialog registered its
                    // listener on, under the same KEY_COUNTRY_CODE used as the bundle key.
                    parentFragmentManager.setFragmentResult(
                        KEY_COUNTRY_CODE,
                        Bundle().apply {
                            putParcelable(KEY_COUNTRY_CODE, it)
                        }
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private class CountryCodeAdapter(
        private val countryCodeList: List<CountryCodeItemModel>
    ) :
        RecyclerView.Adapter<CountryCodeAdapter.Holder>() {

        /**
         * Stays null until setCountryCodeSelectListener is called; clicks made before that do
         * nothing.
         */
        private var countryCodeSelectListener: ((CountryCodeItemModel) -> Unit)? = null

        fun setCountryCodeSelectListener(countryCodeSelectListener: (CountryCodeItemModel) -> Unit) {
            this.countryCodeSelectListener = countryCodeSelectListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                FtImEncryptedMobileCountryCodeItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val countryCode = countryCodeList[position]
            holder.viewBinding.apply {
                tvCountryName.text = countryCode.countryName
                tvCountryCode.text = countryCode.mobileCountryCode
            }
        }

        override fun getItemCount(): Int = countryCodeList.size

        inner class Holder(val viewBinding: FtImEncryptedMobileCountryCodeItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
            init {
                viewBinding.root.onNoDoubleClickListener {
                    // The item is read at the holder's current bindingAdapterPosition, so a
                    // recycled holder reports the row it now shows.
                    countryCodeSelectListener?.invoke(countryCodeList[bindingAdapterPosition])
                }
            }
        }
    }
}

/**
 * Both keys are file-private, so only showDialog and the dialog itself write and read these
 * bundles.
 */
private const val KEY_COUNTRY_CODE_LIST: String = "KEY_COUNTRY_CODE_LIST"
private const val KEY_COUNTRY_CODE: String = "country_code"
