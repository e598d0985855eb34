/*
 * Gives the popup's close control its look: an oval background with a 2dp stroke in a translucent
 * white from resources. The view takes Unit as its data type, so there is nothing to bind.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiActivityPopupCloseViewBinding

internal class ActivityPopupCloseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<UiActivityPopupCloseViewBinding, Unit>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): UiActivityPopupCloseViewBinding {
        // Passing this as parent with attachToRoot true puts the inflated layout straight inside
        // this frame layout, so no separate addView call is needed.
        return UiActivityPopupCloseViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // Only a stroke is set in this block and no fill color, so the look is set by the ring.
        this.viewBinding.root.background = shapeDrawable {
            shape = GradientDrawable.OVAL
            setStroke(2.dp2px, context.getCompatColor(R.color.common_color_66FFFFFF))
        }
    }

    /**
     * Unit data carries nothing to show, so this stays empty.
     */
    override fun initData(data: Unit?) {

    }

}
