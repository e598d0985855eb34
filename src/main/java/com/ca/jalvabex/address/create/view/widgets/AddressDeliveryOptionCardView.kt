/*
 * Shows the delivery-option card of the address form and feeds its choices into the save request.
 * initData binds a model: it shows the selected sub-option title joined with a call or no-call
 * phrase, passes the notes to the nested remark card and shows the first address photo, or hides
 * the whole card when the model is null. Taps on the option row, the notes and the photo go to the
 * registered listener, tagged with a DeliveryOptionClickViewType. Validation and buildSaveRequest
 * read the same bound model and call flag.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.core.view.isVisible

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailDeliveryOptionCardLayoutBinding
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionClickViewType

import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class AddressDeliveryOptionCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailDeliveryOptionCardLayoutBinding, AddressDeliveryOptionCardModel>(context, attrs, defStyleAttr),
    AddressCardView {

    /**
     * Receives the three tap events; it stays null until
     * setOnAddressDeliveryOptionCardViewListener is called, and until then taps do nothing.
     */
    private var mClickListener: AddressDeliveryOptionCardView.OnAddressDeliveryOptionCardViewListener? =
        null

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    fun setOnAddressDeliveryOptionCardViewListener(listener: OnAddressDeliveryOptionCardViewListener) {
        mClickListener = listener
    }

    /**
     * Null until a model carries a non-null flag; a later model with a null flag keeps the
     * previous value instead of clearing it.
     */
    private var isNeedCallPhone: Boolean? = null

    override fun createViewBinding(): AddressDetailDeliveryOptionCardLayoutBinding {
        return AddressDetailDeliveryOptionCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.address_detail_item_padding_horizontal)

        background = shapeDrawable {
            color = context.getCompatColor(R.color.common_color_FFFFFF)
        }

        // Every text assignment to the title, from initData or showErrorHint, ends here, so the
        // data-changed callback runs on each rebind and on the error hint.
        viewBinding.tvDeliveryOptionTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mOnDataChangedBlock?.invoke(this@AddressDeliveryOptionCardView)
            }
        })

        viewBinding.addressDeliveryOptionLayout.onNoDoubleClickListener {
            // With no bound model getViewData() gives null and the tap is dropped; otherwise the
            // current sub-option and call flag are sent, tagged as the option row.
            getViewData()?.run {
                mClickListener?.onDeliveryOptionCardClick(
                    selectedSubOptionModel,
                    isNeedCallPhone ?: false, DeliveryOptionClickViewType.ADDRESS_OPTION
                )
            }
        }

        viewBinding.addressRemarkCardView.onNoDoubleClickListener {
            getViewData()?.run {
                mClickListener?.onDeliveryOptionCardClick(
                    selectedSubOptionModel,
                    isNeedCallPhone ?: false, DeliveryOptionClickViewType.ADDRESS_NOTES
                )
            }
        }

        // Same forwarding, tagged as the photo; this view is hidden when there is no photo.
        viewBinding.ivDeliveryAddressPhotos.onNoDoubleClickListener {
            getViewData()?.run {
                mClickListener?.onDeliveryOptionCardClick(
                    selectedSubOptionModel,
                    isNeedCallPhone ?: false, DeliveryOptionClickViewType.ADDRESS_PHOTO
                )
            }
        }
    }

    override fun initData(data: AddressDeliveryOptionCardModel?) {
        if (data?.isNeedCallPhone != null) {
            isNeedCallPhone = data?.isNeedCallPhone
        }
        data?.run {
            // Shows the card again, because an earlier null model hides it.
            isVisible = true
            viewBinding.tvAddressDeliveryOptionCardTitle.text = context.getString(R.string.ui_delivery_option_dialog_title)
            viewBinding.ivDeliveryOptionIcon.loadThumbnail(data.groupOptionIcon)
            // For example, a sub-option titled Door with the call flag true gives "Door 丨 "
            // followed by the need-call string.
            viewBinding.tvDeliveryOptionTitle.text = buildString {
                append(selectedSubOptionModel?.title)
                append(" 丨 ")
                // This reads the same value that buildSaveRequest sends.
                if (this@AddressDeliveryOptionCardView.isNeedCallPhone()) {
                    append(context.getString(R.string.address_detail_delivery_option_need_call_text_regex))
                } else {
                    append(context.getString(R.string.address_detail_delivery_option_disable_call_text))
                }
            }
            viewBinding.tvDeliveryOptionTitle.textColor = context.getCompatColor(R.color.common_color_1B1D1D)

            // 2. 地址备注、photos 开始加载
            viewBinding.addressRemarkCardView.updateViewWithData(
                AddressExtraDataModel(addressNote, addressNotesEg)
            )

            // 地址 photos
            updateAddressPhotosView(addressPhotos = data.addressPhotos)
        } ?: run {
            isVisible = false
        }
    }

    /**
     * Only the first URL is displayed, and a null or empty list hides the image; buildSaveRequest
     * still sends the full list.
     */
    private fun updateAddressPhotosView(addressPhotos: List<String>?) {
        val addressPhoto = addressPhotos?.firstOrNull()
        if (addressPhoto != null) {
            viewBinding.ivDeliveryAddressPhotos.isVisible = true
            viewBinding.ivDeliveryAddressPhotos.load(addressPhoto)
        } else {
            viewBinding.ivDeliveryAddressPhotos.isVisible = false
        }
    }

    /**
     * Defaults to true when no model has supplied the flag, so a card without the flag is saved
     * with arriveCallUp(true).
     */
    fun isNeedCallPhone() : Boolean {
        return isNeedCallPhone ?: true
    }

    /**
     * Null when no model is bound or no sub-option is selected; checkCardInfo treats that as
     * unselected.
     */
    fun getReceivingWayType() = getViewData()?.selectedSubOptionModel?.type

    override fun isRequired(): Boolean {
        return true
    }

    /**
     * Passes only when a sub-option type exists; the failure message is the same unselected text
     * that showErrorHint displays.
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        if (getReceivingWayType() == null) {
            return ofFailResult(context.getString(R.string.ui_delivery_option_dialog_un_selected_text))
        }
        return ofSuccessResult()
    }

    /**
     * A missing type is sent as an empty string, and the note fields are added by the nested
     * remark card writing into the same builder.
     */
    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        request.arriveCallUp(isNeedCallPhone())
        request.receivingWay(getReceivingWayType().orEmpty())
        request.addressPhotos(getViewData()?.addressPhotos)

        viewBinding.addressRemarkCardView.buildSaveRequest(request)
    }

    fun getAddressNotesText(): String = viewBinding.addressRemarkCardView.getAddressNotesText().orEmpty()

    /**
     * Overwrites the title with the unselected text in a different colour; initData restores the
     * normal title and colour on the next bind.
     */
    override fun showErrorHint() {
        super.showErrorHint()
        viewBinding.tvDeliveryOptionTitle.text = viewBinding.tvDeliveryOptionTitle.context.getString(R.string.ui_delivery_option_dialog_un_selected_text)
        viewBinding.tvDeliveryOptionTitle.textColor = viewBinding.tvDeliveryOptionTitle.context.getCompatColor(R.color.common_color_FF9800)
    }

    fun getAddressPhotos(): List<String>? {
        return getViewData()?.addressPhotos
    }

    interface OnAddressDeliveryOptionCardViewListener {
        fun onDeliveryOptionCardClick(
            selectedOption: OrderDeliverySubOptionModel?,
            isNeedCallPhone: Boolean?,
            clickViewType: DeliveryOptionClickViewType
        )
    }
}
