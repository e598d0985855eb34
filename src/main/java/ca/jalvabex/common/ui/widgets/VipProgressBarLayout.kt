/*
 * Shows a progress bar with a right-hand value label and two optional bottom labels, all filled
 * from a VipProgressData. initViews fixes the bar's maximum at 100 so that the percentage from
 * getProgress maps directly onto it. initData hides the layout for null data. Otherwise it sets
 * the bar, tells the data's callback the value it used, and fills the labels, hiding any bottom
 * label whose text is blank. Callers can restyle the exposed bar and text views directly or
 * through configProgressBarView.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.databinding.UiVipProgressBarLayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum

class VipProgressBarLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): KTXSupportConstraintLayout<UiVipProgressBarLayoutBinding, VipProgressData>(context, attrs, defStyleAttr) {

    private val minProgress = 0.04f

    override fun createViewBinding(): UiVipProgressBarLayoutBinding {
        return UiVipProgressBarLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.progressBarUiVip.max = 100
    }

    override fun initData(data: VipProgressData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // The bar never shows less than 10. If getProgress returns 3, the bar shows 10 and the
        // callback also receives 10, not 3.
        setProgress(data.getProgress().coerceAtLeast(10), data.onProgressChanged)
        endTextView.text = data.getProgressDesc()
        bottomStartTextView.text = data.bottomStartText
        bottomEndTextView.text = data.bottomEndText

        // Blank or null bottom texts hide their view, so an empty label takes no space.
        bottomStartTextView.isVisible = data.bottomStartText.isNotNullOrEmptyOrBlank()
        bottomEndTextView.isVisible = data.bottomEndText.isNotNullOrEmptyOrBlank()
    }

    /**
     * This switches only the three text views to the auto language font and leaves the progress
     * bar unchanged.
     */
    fun openAutoLanguageFont(){
        viewBinding.tvEndText.fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
        viewBinding.tvBottomStartText.fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
        viewBinding.tvBottomEndText.fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
    }

    private fun setProgress(progress: Int, onProgressChanged: ((Int, Boolean) -> Unit)? = null){
        viewBinding.progressBarUiVip.progress = progress

        // The flag is true once progress reaches 100. Coming from initData, the value is always
        // between 10 and 100.
        onProgressChanged?.invoke(progress, progress>=100)
    }

    /**
     * These getters read the binding on each access, so they always return the inflated views.
     */
    val progressBar: ProgressBar
        get() = viewBinding.progressBarUiVip

    val endTextView: AppCompatTextView
        get() = viewBinding.tvEndText

    val bottomStartTextView: AppCompatTextView
        get() = viewBinding.tvBottomStartText

    val bottomEndTextView: AppCompatTextView
        get() = viewBinding.tvBottomEndText

    /**
     * The block gets this layout as its argument, so it can reach progressBar and the text views.
     */
    fun configProgressBarView(block: (VipProgressBarLayout) -> Unit){
        block(this)
    }
}
