/*
 * A centered dialog layer in which the content gets the dialog background and dp-based elevation
 * and is placed at the center. It defaults to a fixed width with wrapped height, bounded by a
 * maximum width.
 */
package jalvabex.common.android.prompt.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import jalvabex.common.android.prompt.R
import jalvabex.common.android.prompt.dp2px

/**
 * 一个在屏幕中央显示的对话框的抽象基类。
 *
 * 这个类在[BaseDialog]的基础上，提供了创建一个居中对话框的典型布局。
 */
abstract class BaseCenterDialog<VB : ViewBinding>(
    @StyleRes themeResId: Int = R.style.prompt_dialog_no_title,
) : BaseDialog<VB>(themeResId) {

    override fun prepareContentView(contentView: View) {
        super.prepareContentView(contentView)
        contentView.setBackgroundResource(R.drawable.prompt_common_dialog_bg_shape)
        val density = contentView.resources.displayMetrics.density
        ViewCompat.setElevation(
            contentView,
            dialogConfig.contentElevationDp.coerceAtLeast(0f) * density
        )
    }

    override fun configContentLayoutParams(params: FrameLayout.LayoutParams) {
        super.configContentLayoutParams(params)
        params.gravity = Gravity.CENTER
    }

    /**
     * Marked final, so subclasses cannot replace these defaults by overriding.
     */
    final override fun applyDefaultConfig(config: DialogConfig) {
        super.applyDefaultConfig(config)
        // 300 dp becomes 900 px at density 3. maxWidth then takes appcompat's preferred dialog
        // width in pixels as the cap.
        config.contentWidth = DialogContentSize.Fixed(300.dp2px())
        config.contentHeight = DialogContentSize.WrapContent
        config.maxWidth = requireContext().resources.getDimensionPixelSize(
            androidx.appcompat.R.dimen.abc_config_prefDialogWidth
        )
    }
}
