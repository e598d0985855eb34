/*
 * Shows a falling pop view with a title and subtitle, each parsed from HTML by parseAsFTHtml, and
 * hands on a link when it is tapped. createViewBinding inflates the layout without attaching it to
 * rootView. initData fills the layout from a FallingPopViewInfoBean and sets a click listener on
 * the root that is guarded against double taps.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ui.databinding.UiFallingTextPopViewLayoutBinding

import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

class TextFallingPopView(context: Context) :
    BaseFallingPopView<UiFallingTextPopViewLayoutBinding, FallingPopViewInfoBean>(
        context
    ) {
    override fun createViewBinding(rootView: ViewGroup): UiFallingTextPopViewLayoutBinding {
        return UiFallingTextPopViewLayoutBinding.inflate(context.inflater, rootView, false)
    }

    override fun initData(data: FallingPopViewInfoBean?) {
        // A null bean leaves the view unfilled and sets no click listener.
        data?.let {
            with(viewBinding) {
                tvTextTitle.text = data.title?.parseAsFTHtml()
                tvTextContent.text = data.subTitle?.parseAsFTHtml()
                root.onNoDoubleClickListener {
                    // A tap while toLink is null, empty or blank does nothing, so the view stays
                    // open. Otherwise the callback gets the link first and the view is dismissed
                    // after it.
                    if (data.toLink.isNotNullOrEmptyOrBlank()) {
                        this@TextFallingPopView.fallingPopViewClickBlock?.invoke(data.toLink)
                        dismiss()
                    }
                }
            }
        }
    }

}
