/*
 * Shows a falling popup made of a single image that hands its link on when tapped. initData fills
 * the inflated binding from the bean, and a null bean leaves the view untouched.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFallingImagePopViewLayoutBinding
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

class ImageFallingPopView(context: Context) :
    BaseFallingPopView<UiFallingImagePopViewLayoutBinding, FallingPopViewInfoBean>(context) {

    override fun initData(data: FallingPopViewInfoBean?) {
        data?.run {
            viewBinding.ivImage.load(imageFile, R.drawable.ui_icon_placeholder, R.drawable.ui_icon_placeholder)
            viewBinding.root.onNoDoubleClickListener {
                // If toLink is blank or missing, a tap does nothing and the popup stays open.
                if (data.toLink.isNotNullOrEmptyOrBlank()) {
                    fallingPopViewClickBlock?.invoke(data.toLink)
                    dismiss()
                }
            }
        }
    }

    /**
     * The binding is not attached to rootView, which only supplies layout params.
     */
    override fun createViewBinding(rootView: ViewGroup): UiFallingImagePopViewLayoutBinding {
        return UiFallingImagePopViewLayoutBinding.inflate(context.getInflater(), rootView, false)
    }
}
