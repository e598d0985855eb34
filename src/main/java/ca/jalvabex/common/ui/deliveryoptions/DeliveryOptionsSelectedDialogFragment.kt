/*
 * Shows a bottom-sheet dialog where the user picks a delivery sub-option, sets a call-on-arrival
 * switch, writes a note and attaches photos, then returns those choices through the
 * FragmentManager fragment-result mechanism. The companion function registers a listener under
 * REQUEST_KEY and then shows the dialog with an arguments Bundle. The dialog reads those arguments
 * through delegated properties, preselects options in initViews, and on submit posts a Bundle
 * under the same key, which the listener unpacks into submitBlock. Picked or captured photos are
 * added to the upload card, and each one is uploaded by the use case, which marks its view as done
 * or failed. onActivityResult has to forward results to both photo helpers, or picks and captures
 * never arrive.
 */
package ca.jalvabex.common.ui.deliveryoptions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.IntentBooleanProperty
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.IntentSerializableProperty2
import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentStringArrayListProperty
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.setMaxLengthInputFilter
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.DeliveryOptionsGroupAdapter
import ca.jalvabex.common.ui.MediaSelectorBottomDialog
import ca.jalvabex.common.ui.OnActionListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.SupportType
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionDialogLayoutBinding
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.UploadImageRequest
import com.ca.jalvabex.domain.adress.UploadImageUseCase
import com.ca.jalvabex.model.common.UploadPhotoDataModel
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import com.jalvabex.ca.picture_selector.OnCameraCaptureListener
import com.jalvabex.ca.picture_selector.OnPhotosPickedListener
import com.jalvabex.ca.picture_selector.PhotoPickerHelper
import java.io.File

/**
 * 选择送货方式弹窗
 */
class DeliveryOptionsSelectedDialogFragment :
    KTXSupportBottomDialogFragment<UiDeliveryOptionDialogLayoutBinding, EmptyPresenter>(),
    OnPhotosPickedListener<File>, OnCameraCaptureListener<File> {

    companion object {

        /**
         * Keys of the arguments Bundle; each one is read back by the delegated property with the
         * same key.
         */
        private const val KEY_DATA = "key_data"
        private const val KEY_ADDRESS = "key_address"
        private const val KEY_ARRIVE_CALL_UP = "key_arrive_call_up"
        private const val KEY_ADDRESS_NOTES = "key_address_notes"
        private const val KEY_ADDRESS_PHOTOS = "key_address_photos"

        /**
         * Listener and submit handler must use this same key; the listener also checks it before
         * unpacking.
         */
        private const val REQUEST_KEY = "delivery_option_key"
        private const val KEY_BUTTON = "button_key"
        private const val KEY_CLICK_VIEW_TYPE = "key_click_view_type"

        /**
         * Keys of the result Bundle; the submit handler writes them and the listener reads them,
         * so both sides must agree on each name.
         */
        private const val RESULT_DELIVERY_OPTION_DATA = "deliveryOptionData"
        private const val RESULT_SELECTED_DELIVERY_OPTION = "selectedDeliveryOption"
        private const val RESULT_NEED_CALL_UP = "isNeedCallPhone"
        private const val RESULT_ADDRESS_NOTES = "addressNotes"
        private const val RESULT_ADDRESS_NOTES_PHOTO_URLS = "addressNotesPhotoUrls"

        /**
         * 显示选择配送方式弹窗
         * @param data 配送参数model
         * @param address 配送地址
         * @param arriveCallUp 是否电话联系
         * @param addressNotes 地址备注
         * @param addressPhotos 地址备注图片
         * @param button 确认按钮
         * @param clickViewType 点击的View类型
         * @param submitBlock 点击确认返回入参
         */
        fun showDeliveryOptionSelectedDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            data: OrderDeliveryOptionModel?,
            address: String?,
            arriveCallUp: Boolean,
            addressNotes: String?,
            addressPhotos: MutableList<String>?,
            button: String?,
            clickViewType: DeliveryOptionClickViewType = DeliveryOptionClickViewType.ADDRESS_OPTION,
            submitBlock: (dataModel: OrderDeliveryOptionModel?,
                          selectedDeliveryOption: OrderDeliverySubOptionModel?,
                          isNeedCallPhone: Boolean,
                          addressNotes: String?,
                          addressNotesPhotoUrls: MutableList<String>?) -> Unit,
        ) {
            // The listener sits on the manager passed in, and the dialog posts to its
            // parentFragmentManager, which is that same manager because show() uses it. A new
            // registration for this key replaces the previous one, and it is tied to
            // lifecycleOwner.
            fragmentManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { requestKey, result ->
                if (requestKey != REQUEST_KEY) return@setFragmentResultListener

                // Arguments are passed in the order the submitBlock signature expects. A missing
                // call-up flag falls back to false.
                submitBlock.invoke(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and above use the typed getParcelable overload; older versions
                        // use the untyped call.
                        result.getParcelable(RESULT_DELIVERY_OPTION_DATA, OrderDeliveryOptionModel::class.java)
                    } else {
                        result.getParcelable(RESULT_DELIVERY_OPTION_DATA)
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable(RESULT_SELECTED_DELIVERY_OPTION, OrderDeliverySubOptionModel::class.java)
                    } else {
                        result.getParcelable(RESULT_SELECTED_DELIVERY_OPTION)
                    },
                    result.getBoolean(RESULT_NEED_CALL_UP, false),
                    result.getString(RESULT_ADDRESS_NOTES),
                    result.getStringArrayList(RESULT_ADDRESS_NOTES_PHOTO_URLS),
                )
            }

            DeliveryOptionsSelectedDialogFragment().apply {
                arguments = Bundle().also {
                    // The model goes through a JSON serialize-and-parse round trip, so the dialog
                    // works on a parsed instance rather than the reference the caller passed in.
                    it.putParcelable(KEY_DATA, JsonParseUtils.parseObjectJson(JsonParseUtils.parseObjectToJson(data), OrderDeliveryOptionModel::class.java))
                    it.putString(KEY_ADDRESS, address)
                    it.putBoolean(KEY_ARRIVE_CALL_UP, arriveCallUp)
                    it.putString(KEY_ADDRESS_NOTES, addressNotes)
                    it.putString(KEY_BUTTON, button)
                    // putStringArrayList needs an ArrayList, so the list is copied into one. A
                    // null list stays null.
                    it.putStringArrayList(KEY_ADDRESS_PHOTOS, addressPhotos?.let { media -> ArrayList(media) })
                    it.putSerializable(KEY_CLICK_VIEW_TYPE, clickViewType)
                }
            }.show(fragmentManager, "DeliveryOptionsSelectedDialogFragment")
        }
    }

    /**
     * Alias for the base class binding.
     */
    private val viewbinding: UiDeliveryOptionDialogLayoutBinding
        get() = viewBinding

    /**
     * These are read lazily from the arguments Bundle. The Boolean and the enum are nullable, so
     * later code supplies defaults.
     */
    private val data: OrderDeliveryOptionModel? by IntentParcelableProperty(KEY_DATA)
    private val address: String? by IntentStringProperty(KEY_ADDRESS)
    private val arriveCallUp: Boolean? by IntentBooleanProperty(KEY_ARRIVE_CALL_UP)
    private val addressNotes: String? by IntentStringProperty(KEY_ADDRESS_NOTES)
    private val addressPhotos: ArrayList<String>? by IntentStringArrayListProperty(KEY_ADDRESS_PHOTOS)
    private val button: String? by IntentStringProperty(KEY_BUTTON)
    private val clickViewType: DeliveryOptionClickViewType? by IntentSerializableProperty2(KEY_CLICK_VIEW_TYPE)

    /**
     * The use case is created on the first upload, with this fragment passed as its first
     * argument.
     */
    private val uploadUseCase by lazy {
        UploadImageUseCase(this@DeliveryOptionsSelectedDialogFragment, AddressApiRepositoryImpl())
    }
    /**
     * Assigned in initView and null before that. The result callbacks null-check it.
     */
    internal var cameraCaptureHelper: CameraCaptureHelper<File>? = null
    private var photoPickerHelper: PhotoPickerHelper<File>? = null
    private var mOptionGroupAdapter: DeliveryOptionsGroupAdapter? = null

    override fun initDialogStyle() {
        super.initDialogStyle()

        setStyle(DialogFragment.STYLE_NORMAL, R.style.DeliveryOptionSelectedDialogStyle)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): UiDeliveryOptionDialogLayoutBinding {
        return UiDeliveryOptionDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<EmptyPresenter> {
        return IPresenter.Factory { EmptyPresenter() }
    }

    override fun isImeAvoidanceEnabled(): Boolean {
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tapping the row flips the switch's selected state. On submit that state is returned as
        // the need-call-up flag.
        viewbinding.clDeliveryOptionCallPhone.onNoDoubleClickListener {
            viewbinding.ivSwitchButton.isSelected = !viewbinding.ivSwitchButton.isSelected
        }
        // This fragment is the result listener for both helpers, so picks reach onPhotosPicked and
        // captures reach onCameraCaptureSuccess.
        photoPickerHelper = PhotoPickerHelper.with(File::class.java, this)
            .setOnResultListener(this)
        cameraCaptureHelper = CameraCaptureHelper.with(File::class.java, this)
            .setOnResultListener(this)

        initViews()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun initViews() {
        // Each group gets a selected sub-option: the first one already selected, otherwise the
        // first enabled one. For example, with [disabled, enabled, enabled] and none selected, the
        // second becomes selected. A group with no selected or enabled entry is left as it is.
        data?.optionList?.forEach { group ->
            val selectedSubOption = group.nextDeliveryOptionList?.firstOrNull { it.isSelected } ?: group.nextDeliveryOptionList?.firstOrNull { it.isEnable }
            selectedSubOption?.isSelected = true
        }
        // The group to preselect is the first group flagged selected. If none is flagged, after
        // the loop above it is the first group that has a selected sub-option.
        val selectedGroup = data?.optionList?.firstOrNull { it.isSelected } ?: data?.optionList?.firstOrNull { it.nextDeliveryOptionList?.any { subOption -> subOption.isSelected } == true }
        selectedGroup?.isSelected = true
        viewbinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
        viewbinding.tvAddressInfo.text = context?.getString(R.string.ui_delivery_option_dialog_address_label_regex, address)
        // The prompt panel is shown with a rounded tinted background only when amountPrompt is not
        // blank. Otherwise the panel is hidden.
        val displayPrompt = data?.amountPrompt.isNotNullOrEmptyOrBlank().let { if (it) data?.amountPrompt else null }
        displayPrompt?.let {
            viewbinding.llDeliverOptionPrompt.visibility = View.VISIBLE
            viewbinding.tvAddressPromptLabel.text = displayPrompt
            viewbinding.llDeliverOptionPrompt.background = shapeDrawable {
                setColor(requireContext().getCompatColor(R.color.common_color_EDFFFF))
                setCornerRadius(dp2px(6f).toFloat())
            }
        } ?: run {
            viewbinding.llDeliverOptionPrompt.visibility = View.GONE
        }
        val optionList = data?.optionList ?: emptyList()
        // The adapter gets an empty list when data or optionList is null.
        mOptionGroupAdapter = DeliveryOptionsGroupAdapter(optionList).also { adapter ->
            adapter.setOnDeliveryOptionSubItemSelectedListener { item, selected ->
                viewbinding.etDeliveryOptionExtra.hint = item.getInputHintText(requireContext()) ?: context?.getString(R.string.ui_delivery_option_dialog_note_hint)
                // When the callback's flag is true, the call row is hidden and the switch is
                // forced on, so submit reports call-up as true. When it is false, the row is shown
                // again and the switch keeps its current state.
                if (selected) {
                    viewbinding.clDeliveryOptionCallPhone.visibility = View.GONE
                    viewbinding.ivSwitchButton.isSelected = true
                } else {
                    viewbinding.clDeliveryOptionCallPhone.visibility = View.VISIBLE
                }
            }

            // Guide dialogs open in the child fragment manager, so they belong to this dialog.
            adapter.setOnDisplayGuideListener { title, photos, description ->
                OrderSlotGuideDialogFragment.displayGuideDialog(
                    childFragmentManager,
                    title,
                    photos,
                    description,
                )
            }
        }
        // Dividers appear only between groups and act as 12dp spacers; the shape sets only a size.
        viewbinding.allDeliveryOptionList.apply {
            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(12))
            }
        }.adapter = mOptionGroupAdapter
        viewbinding.etDeliveryOptionExtra.apply {
            setText(addressNotes)
            // The initial hint comes from the preselected group's sub-option, with the generic
            // note hint as the fallback. The same lookup runs again in the adapter callback
            // whenever the selection changes.
            hint = data?.findSelectedOptionGroup()?.findSelectedSubOption(0)?.getInputHintText(context) ?: context.getString(R.string.ui_delivery_option_dialog_note_hint)
            // Notes are capped at 200 characters; the callback shows a toast.
            setMaxLengthInputFilter(200) {
                context.showToast(context.getString(R.string.ui_delivery_option_dialog_note_too_long_tips))
            }
        }
        // A missing argument leaves the switch off.
        viewbinding.ivSwitchButton.isSelected = arriveCallUp ?: false
        // The call-up switch is only offered when the selected option is not hand-to-me
        viewbinding.clDeliveryOptionCallPhone.visibility = if (selectedGroup?.isHandToMe ?: false) View.GONE else View.VISIBLE
        // The card starts with the caller's existing photo URLs. The camera tile opens the media
        // chooser, with photoNum as the picker's maximum count, and the reload callback uploads
        // that view's path again.
        viewbinding.deliveryOptionPhotoUploadCard.apply {
            updateViewWithData(addressPhotos)
            setCameraPhotoClickListener(object : DeliveryOptionPhotoUploadCard.CameraPhotoClickListener {
                override fun clickCameraPhoto(photoNum: Int) {
                    showPickPhotoDialog(photoNum)
                }

                override fun reloadPhoto(viewId: Int, path: String) {
                    uploadPhotoForPath(viewId, path)
                }
            })
        }
        viewbinding.tvSubmit.text = button
        viewbinding.tvSubmit.onNoDoubleClickListener {
            // When the card's photo check fails, submit does nothing and the dialog stays open.
            if (!viewbinding.deliveryOptionPhotoUploadCard.checkPhotoUrls()) {
                return@onNoDoubleClickListener
            }
            // A result is posted and the dialog closed only when a selected sub-option is found;
            // otherwise the tap has no effect. The returned data carries the selection flags
            // changed in this dialog.
            data?.findSelectedOptionGroup()?.findSelectedSubOption()?.let {
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(
                    RESULT_SELECTED_DELIVERY_OPTION to it,
                    RESULT_NEED_CALL_UP to viewbinding.ivSwitchButton.isSelected,
                    RESULT_ADDRESS_NOTES to viewbinding.etDeliveryOptionExtra.text.toString(),
                    RESULT_ADDRESS_NOTES_PHOTO_URLS to ArrayList(viewbinding.deliveryOptionPhotoUploadCard.getPhotosUrl()),
                    RESULT_DELIVERY_OPTION_DATA to data,
                ))
                dismissAllowingStateLoss()
            }
        }

        // The default ADDRESS_OPTION and a null value do nothing here. The note and photo entry
        // points scroll to the bottom of the photo card.
        when (clickViewType) {
            DeliveryOptionClickViewType.ADDRESS_NOTES -> {
                viewbinding.etDeliveryOptionExtra.requestFocus()
                // The scroll is posted so the card's bottom is read after layout; before layout it
                // can still be 0.
                viewbinding.root.post {
                    viewbinding.scrollView.smoothScrollTo(0, viewbinding.deliveryOptionPhotoUploadCard.bottom)
                }
                // The keyboard request waits 200 ms after focus is requested. The implicit flag
                // lets the system decline to show it.
                viewbinding.root.postDelayed({
                    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.showSoftInput(viewbinding.etDeliveryOptionExtra, InputMethodManager.SHOW_IMPLICIT)
                }, 200)
            }
            DeliveryOptionClickViewType.ADDRESS_PHOTO -> {
                viewbinding.root.post {
                    viewbinding.scrollView.smoothScrollTo(0, viewbinding.deliveryOptionPhotoUploadCard.bottom)
                }
            }
            else -> {}
        }
    }

    /**
     * Both helpers get every result. The super call runs first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoPickerHelper?.handleActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * A single capture is wrapped in a list so it takes the same path as picked photos.
     */
    override fun onCameraCaptureSuccess(media: File) {
        createPhotoView(listOf(media))
    }

    override fun onPhotosPicked(medias: List<File>) {
        createPhotoView(medias)
    }

    /**
     * The card adds views for the files and returns pairs of a view id (converted to Int) and a
     * file. Only files with a non-blank path are uploaded, each tied to its view id so the result
     * lands on the right tile.
     */
    private fun createPhotoView(medias: List<File>) {
        viewbinding.deliveryOptionPhotoUploadCard.createPhotoView(medias).forEach {
            if (it.second.path.isNotNullOrEmptyOrBlank()) {
                uploadPhotoForPath(it.first.toInt(), it.second.path)
            }
        }
    }

    /**
     * The chooser offers images only. Take action requests the CAMERA permission through the
     * permission callbacks, and select action launches the picker limited to photoNum items.
     */
    private fun showPickPhotoDialog(photoNum: Int) {
        MediaSelectorBottomDialog.showDialog(childFragmentManager, viewLifecycleOwner, SupportType.IMAGE, object: OnActionListener{
            override fun onTakeAction() {
                FTPermissionManager()
                    .request(
                        childFragmentManager,
                        CameraData(arrayOf(Manifest.permission.CAMERA)),
                        RequestPermissionCallback(this@DeliveryOptionsSelectedDialogFragment),
                        GoSettingDialogCallback()
                    )
            }

            override fun onSelectAction() {
                photoPickerHelper?.setMaxSelectCount(photoNum)?.launch()
            }

        })
    }

    /**
     * A blank path is ignored. The view id keeps each result attached to its own tile while
     * several uploads run together.
     */
    private fun uploadPhotoForPath(viewId: Int, path: String) {
        if (path.isNullOrEmptyOrBlank()) return
        uploadUseCase.ktxExecute2Inner(option = UseCaseExecuteOption<UploadImageRequest, UploadPhotoDataModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // Each request sends the local path with the fixed "address-photo" label.
            setRequest(UploadImageRequest(path, "address-photo"))
            setOnSuccess {
                // A success response without a usable url is treated as a failure. The path is
                // kept on the tile so reloadPhoto can retry it.
                val url = (it?.data as? UploadPhotoDataModel)?.url
                if (url.isNullOrEmptyOrBlank()) {
                    viewbinding.deliveryOptionPhotoUploadCard.setUploadFailedStatus(viewId, path)
                    return@setOnSuccess
                }
                // Only URLs stored this way can be returned by getPhotosUrl at submit.
                viewbinding.deliveryOptionPhotoUploadCard.addSuccessfullyPhotos(viewId, url)
            }
            // Business errors and API errors both mark the tile as failed with its path, the same
            // as an empty url.
            setBusinessError { _, _, _ ->
                viewbinding.deliveryOptionPhotoUploadCard.setUploadFailedStatus(viewId, path)
            }
            setApiError { _, _, _ ->
                viewbinding.deliveryOptionPhotoUploadCard.setUploadFailedStatus(viewId, path)
            }
        })
    }
}
