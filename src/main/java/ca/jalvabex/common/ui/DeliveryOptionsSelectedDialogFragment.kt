/*
 * Shows a bottom-anchored dialog where the user picks a delivery option group and one of its sub
 * options, toggles a call-on-arrival switch and edits address notes, then returns the choice
 * through the FragmentManager result API. The companion's show function registers a result
 * listener on the given manager, puts the inputs into the fragment's arguments and shows it, so
 * the listener exists before any result can be posted. Inside the fragment, delegated properties
 * read those arguments, onCreateView builds the binding, and onViewCreated sizes the window and
 * then runs initViews. initViews preselects options, wires the group adapter and posts the result
 * under the same request key when submit is tapped.
 */
package ca.jalvabex.common.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.IntentBooleanProperty
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getScreenHeightPx
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionDialogLayoutBinding
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel

class DeliveryOptionsSelectedDialogFragment : DialogFragment() {
    companion object {
        private const val KEY_DATA = "key_data"
        private const val KEY_ADDRESS = "key_address"
        private const val KEY_ARRIVE_CALL_UP = "key_arrive_call_up"
        private const val KEY_ADDRESS_NOTES = "key_address_notes"
        private const val KEY_BUTTON = "button_key"

        private val DIALOG_HEIGHT = ca.jalvabex.android.common.dp2px(660)


        /**
         * The listener in the show function and the submit handler must use this same key, or the
         * result is never delivered.
         */
        private const val REQUEST_KEY = "delivery_option_key"

        /**
         * These four keys name the entries of the result bundle and must match between the submit
         * handler and the listener that unpacks them.
         */
        private const val RESULT_SELECTED_DELIVERY_OPTION = "selectedDeliveryOption"
        private const val RESULT_NEED_CALL_UP = "isNeedCallPhone"
        private const val RESULT_ADDRESS_NOTES = "addressNotes"
        private const val RESULT_DELIVERY_OPTION_DATA = "deliveryOptionData"
        fun showDeliveryOptionSelectedDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            data: OrderDeliveryOptionModel?,
            address: String?,
            arriveCallUp: Boolean,
            addressNotes: String?,
            button:String?,
            submitBlock: (OrderDeliveryOptionModel?,OrderDeliverySubOptionModel?, Boolean, String?) -> Unit
        ) {
            // The listener is bound to lifecycleOwner, so it stops receiving results once that
            // owner is destroyed; registering again for the same key replaces the earlier
            // listener.
            fragmentManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { requestKey, result ->
                if (requestKey != REQUEST_KEY) return@setFragmentResultListener
                // Entries missing from the bundle reach the callback as null for the models and
                // notes and as false for the call-up flag.
                submitBlock(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and later use the typed getParcelable overload; older versions
                        // fall back to the untyped one.
                        result.getParcelable(RESULT_DELIVERY_OPTION_DATA,OrderDeliveryOptionModel::class.java)
                    }else{
                        result.getParcelable(RESULT_DELIVERY_OPTION_DATA)
                    }
                    ,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable(RESULT_SELECTED_DELIVERY_OPTION,OrderDeliverySubOptionModel::class.java)
                    }else{
                        result.getParcelable(RESULT_SELECTED_DELIVERY_OPTION)
                    },
                    result.getBoolean(RESULT_NEED_CALL_UP, false),
                    result.getString(RESULT_ADDRESS_NOTES)
                )
            }
            val fragment = DeliveryOptionsSelectedDialogFragment()
            fragment.arguments = Bundle().apply {
                // The model is written to JSON and parsed back before going into the arguments,
                // and the isSelected changes made in initViews act on the object read back from
                // the arguments.
                putParcelable(KEY_DATA, JsonParseUtils.parseObjectJson(JsonParseUtils.parseObjectToJson(data),OrderDeliveryOptionModel::class.java))
                putString(KEY_ADDRESS, address)
                putBoolean(KEY_ARRIVE_CALL_UP, arriveCallUp)
                putString(KEY_ADDRESS_NOTES, addressNotes)
                putString(KEY_BUTTON,button)
            }
            fragment.show(fragmentManager, "DeliveryOptionsSelectedDialogFragment")
        }
    }

    /**
     * Each delegate reads its value from the fragment arguments under the key written in the show
     * function, so keys here and there must stay in step.
     */
    private val data by IntentParcelableProperty<OrderDeliveryOptionModel>(KEY_DATA)
    private val address by IntentStringProperty(KEY_ADDRESS)
    private val arriveCallUp by IntentBooleanProperty(KEY_ARRIVE_CALL_UP)
    private val addressNotes by IntentStringProperty(KEY_ADDRESS_NOTES)
    private val button by IntentStringProperty(KEY_BUTTON)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.DeliveryOptionSelectedDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewbinding = UiDeliveryOptionDialogLayoutBinding.inflate(inflater, container, false)
        // Tapping the row flips ivSwitchButton's selected state, and the submit handler reads that
        // state as the call-up flag.
        viewbinding.clDeliveryOptionCallPhone.onNoDoubleClickListener {
            viewbinding.ivSwitchButton.isSelected = !viewbinding.ivSwitchButton.isSelected
        }
        return viewbinding.root
    }
    private var mOptionGroupAdapter: DeliveryOptionsGroupAdapter? = null
    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var viewbinding: UiDeliveryOptionDialogLayoutBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // The window spans the full width and 60% of the screen height, for example 1200 px on
            // a 2000 px screen, and sits at the bottom. The window and decor view are made
            // transparent so only the layout's own background shows.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,(context.getScreenHeightPx * 0.6).toInt())
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
        initViews()
    }

    private fun initViews() {
        // Each group gets a selected sub option (the selected one, else the first enabled one),
        // then the default group is the selected one or the first group holding a selected sub option
        val defaultOptionGroupItem = kotlin.run {
            // Example: sub options [disabled, enabled A, enabled B] with none selected leave A
            // selected. A group with no selected and no enabled sub option keeps none.
            data?.optionList?.forEach {
                it.nextDeliveryOptionList?.firstOrNull { option -> option.isSelected }?.apply {
                    isSelected = true
                } ?: run {
                    it.nextDeliveryOptionList?.firstOrNull { option -> option.isEnable }?.apply {
                        isSelected = true
                    }
                }
            }


            // A group already flagged selected wins; otherwise the first group that now has a
            // selected sub option is used. If neither exists this is null and no group gets
            // selected.
            data?.optionList?.firstOrNull { it.isSelected }
                ?: data?.optionList?.firstOrNull {
                    it.nextDeliveryOptionList?.firstOrNull { option -> option.isSelected } != null
                }
        }

        defaultOptionGroupItem?.isSelected = true
        viewbinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
        viewbinding.tvAddressInfo.text =
            context?.getString(R.string.ui_delivery_option_dialog_address_label_regex, address)
        // The prompt bar is shown only for a non-blank amountPrompt, with a tinted background and
        // 6dp corners; otherwise it is hidden.
        data?.amountPrompt.takeIf { it.isNotNullOrEmptyOrBlank() }?.also {
            viewbinding.llDeliverOptionPrompt.visibility = View.VISIBLE
            viewbinding.tvAddressPromptLabel.text = it
            viewbinding.llDeliverOptionPrompt.background = shapeDrawable {
                setColor(requireContext().getCompatColor(R.color.common_color_EDFFFF))
                setCornerRadius(dp2px(6f))
            }
        } ?: kotlin.run {
            viewbinding.llDeliverOptionPrompt.visibility = View.GONE
        }
        DeliveryOptionsGroupAdapter(data?.optionList ?: emptyList()).also { adapter ->
            adapter.setOnDeliveryOptionSubItemSelectedListener { item, isNeedCallUpPhone ->
                viewbinding.etDeliveryOptionExtra.hint = item.getInputHintText(requireContext()) ?: context?.getString(R.string.ui_delivery_option_dialog_note_hint)
                // A sub option that needs a call-up hides the switch row and forces the switch on.
                // Other options show the row again but leave the switch as it was.
                if (isNeedCallUpPhone) {
                    viewbinding.clDeliveryOptionCallPhone.visibility = View.GONE
                    viewbinding.ivSwitchButton.isSelected = true
                } else {
                    viewbinding.clDeliveryOptionCallPhone.visibility = View.VISIBLE
                }
            }
            mOptionGroupAdapter = adapter
        }.apply {
            // Groups are separated by a 12dp spacer drawn only between items.
            viewbinding.allDeliveryOptionList.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = shapeDrawable {
                    setSize(-1, dp2px(12))
                }
                adapter = mOptionGroupAdapter
            }
            viewbinding.etDeliveryOptionExtra.apply {
                setText(addressNotes)
                // The initial hint comes from the selected group's selected sub option, falling
                // back to the generic note hint when none yields a text.
                hint = data?.findSelectedOptionGroup()?.findSelectedSubOption(0)?.getInputHintText(context)?:context.getString(R.string.ui_delivery_option_dialog_note_hint)
            }
        }
        // The switch starts from the value passed to the show function.
        viewbinding.ivSwitchButton.isSelected = arriveCallUp ?: false
        // The call-up row starts hidden when the preselected group is hand-to-me.
        viewbinding.clDeliveryOptionCallPhone.visibility = if (defaultOptionGroupItem?.isHandToMe == true) View.GONE else View.VISIBLE

        viewbinding.tvSubmit.text = button
        viewbinding.tvSubmit.onNoDoubleClickListener {
            // Nothing happens, and the dialog stays open, unless both a selected group and a
            // selected sub option are found. The bundle also carries data with the selection flags
            // as changed in this dialog.
            data?.findSelectedOptionGroup()?.findSelectedSubOption()?.let { selectedOption ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY, bundleOf(
                        RESULT_SELECTED_DELIVERY_OPTION to selectedOption,
                        RESULT_NEED_CALL_UP to viewbinding.ivSwitchButton.isSelected,
                        RESULT_ADDRESS_NOTES to viewbinding.etDeliveryOptionExtra.text.toString(),
                        RESULT_DELIVERY_OPTION_DATA to data
                    )
                )
                // Dismissing with state loss allowed avoids an exception when the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

}
