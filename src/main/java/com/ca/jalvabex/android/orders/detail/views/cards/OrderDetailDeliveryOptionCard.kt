/*
 * Shows a card with a deliverer title, an optional photo and an optional remark, and opens a photo
 * in a full-screen viewer when tapped. initViews sets the layout and the tap handler. initData
 * then sets visibility from the bean. The whole card hides unless displayPhotoUrl or
 * delivererRemark has non-blank text, and the photo and remark views each hide when their own
 * value is blank.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailDeliveryOptionCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.glide.ImageLoader

import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryOptionCardBean
import com.lxj.xpopup.XPopup

class OrderDetailDeliveryOptionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<OrderDetailDeliveryOptionCardLayoutBinding, OrderDetailDeliveryOptionCardBean>(
    context, attrs, defStyleAttr
) {


    override fun createViewBinding(): OrderDetailDeliveryOptionCardLayoutBinding {
        return OrderDetailDeliveryOptionCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        val parent = this
        parent.orientation = VERTICAL
        // Padding is given in dp and converted to pixels: 12 on the left and right, 14 on the top
        // and bottom.
        parent.setPadding(dp2px(12), dp2px(14), dp2px(12), dp2px(14))
        parent.setBackgroundResource(R.drawable.order_detail_card_white_12_shape)

        viewBinding.photo.onNoDoubleClickListener {
            // The URL is read from viewData at tap time, so the viewer gets delivererUploadImgUrl
            // of the bean current at that moment. A null URL does nothing.
            val url = viewData?.delivererUploadImgUrl
            url?.let { photo ->
                preview(photo)
            }
        }

    }

    override fun initData(data: OrderDetailDeliveryOptionCardBean?) {
        // The bean is kept if either field has text. For example, a blank remark with a non-blank
        // photo URL still shows the card, with only the photo.
        val model = if (data?.displayPhotoUrl.isNotNullOrEmptyOrBlank()
            || data?.delivererRemark.isNotNullOrEmptyOrBlank()
        ) data else null

        if (model == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            viewBinding.title.text = model.title
            // takeIf turns a blank URL into null, so one null check below decides both loading and
            // hiding.
            val photoUrl = model.displayPhotoUrl.takeIf { it.isNotNullOrEmptyOrBlank() }
            viewBinding.photo.let {
                if (photoUrl != null) {
                    it.loadThumbnail(photoUrl)
                    it.visibility = VISIBLE
                } else {
                    it.visibility = GONE
                }
            }
            val remark = model.delivererRemark.takeIf { it.isNotNullOrEmptyOrBlank() }
            viewBinding.desc.let {
                if (remark != null) {
                    it.visibility = VISIBLE
                    it.text = remark
                } else {
                    it.visibility = GONE
                }
            }
        }

    }

    private fun preview(photo: String) {
        // The caller has already skipped a null URL, so this check only catches an empty string.
        if (TextUtils.isEmpty(photo)) return

        // The viewer is built with no source view and with the save button turned off.
        XPopup.Builder(context)
            .asImageViewer(null, photo, ImageLoader())
            .isShowSaveButton(false)
            .show()


    }

}
