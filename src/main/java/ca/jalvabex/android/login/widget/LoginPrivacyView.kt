/*
 * A consent row for the login screen that shows a privacy text with tappable links beside a
 * checkbox. Tapping anywhere on the row flips the checkbox. The consent state lives only in the
 * checkbox view, and isSelected reads it back so callers can check it. All setup happens in
 * initViews, and initData takes no data.
 */
package ca.jalvabex.android.login.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.login.databinding.FtLoginPrivacyViewLayoutBinding
import ca.jalvabex.android.login.utils.LoginPrivacyBuilderUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class LoginPrivacyView : KTXSupportConstraintLayout<FtLoginPrivacyViewLayoutBinding, Void> {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Reports the checkbox's state, not this layout's own selected flag.
     */
    override fun isSelected(): Boolean {
        return viewBinding.loginCheckChoice.isSelected
    }

    /**
     * Toggles rather than sets, so each call inverts the current checkbox state.
     */
    fun setSelected() {
        viewBinding.loginCheckChoice.isSelected = !viewBinding.loginCheckChoice.isSelected
    }

    override fun initData(data: Void?) {}

    override fun createViewBinding(): FtLoginPrivacyViewLayoutBinding {
        return FtLoginPrivacyViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.tvPrivacy.apply {
            // A transparent highlight hides the tap flash on links, and LinkMovementMethod makes
            // the link spans respond to taps.
            highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            movementMethod = LinkMovementMethod.getInstance()
            text = LoginPrivacyBuilderUtils.createPrivacyText(context, false, true)
        }
        viewBinding.loginCheckChoice.apply {
            // The checkbox is only shown in China; elsewhere it stays hidden and preselected
            val inChina = ApplicationMemory.getInstance().inChina()
            visibility = if(inChina) View.VISIBLE else View.GONE
            this.isSelected = inChina.not()
        }

        // A click anywhere on the layout toggles the checkbox through setSelected.
        this.onNoDoubleClickListener {
            setSelected()
        }
    }
}
