/*
 * Shows a centered prompt dialog with an optional title, content text and up to two buttons. A
 * nested Builder collects the settings, and they are copied into private fields when the dialog is
 * constructed. initView fills the bound views from those fields and hides any view whose text is
 * blank. configXPopup hands the dismiss flags and a 300dp maximum width to XPopup. A button click
 * goes to its listener if one was set; otherwise the dialog dismisses itself.
 */
package jalvabex.common.android.prompt.xpopup.impl

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import jalvabex.common.android.prompt.dp2px
import jalvabex.common.android.prompt.isNotNullOrEmptyOrBlank
import jalvabex.common.android.prompt.databinding.PromptCommonDialogLayoutBinding
import jalvabex.common.android.prompt.xpopup.KTXSupportCenterPopViewCompat

/**
 * 通用提示弹窗
 */
open class PromptDialog(context: Context, builder: Builder) :
    KTXSupportCenterPopViewCompat<PromptCommonDialogLayoutBinding>(context) {
    /**
     * Values are read from the builder once, here, so changing the builder afterwards does not
     * affect a dialog that has already been built.
     */
    private val title: String? = builder.title
    private val content: String? = builder.content
    private val contentCharSequence: CharSequence? = builder.contentCharSequence
    private val contentSpannable: SpannableStringBuilder? = builder.contentSpannable
    private val leftButton: String? = builder.leftButton
    private val rightButton: String? = builder.rightButton
    private val isDismissOnTouchOutside: Boolean = builder.isDismissOnTouchOutside
    private val isDismissOnBackPressed: Boolean = builder.isDismissOnBackPressed
    private val titleGravity: Int = builder.titleGravity
    private val contentGravity: Int? = builder.contentGravity
    private val mLeftButtonClickListener: OnDialogClickListener? = builder.leftButtonClickListener
    private val mRightButtonClickListener: OnDialogClickListener? = builder.rightButtonClickListener

    override fun initView() {
        val titleTv = viewBinding.titleTv
        titleTv.text = title
        // isNullOrBlank hides a title that is only whitespace, such as " ", even though its text
        // is still assigned.
        titleTv.isVisible = !title.isNullOrBlank()
        titleTv.gravity = titleGravity

        val contentTv = viewBinding.contentTv
        // Each setContent overload writes its own field, so all three may be set. Only the first
        // non-blank one is shown, in the order String, CharSequence, Spannable. For example,
        // setContent("a") followed by setContent(spannable) displays "a".
        val resolvedContent = when {
            isNotNullOrEmptyOrBlank(content) -> content
            isNotNullOrEmptyOrBlank(contentCharSequence) -> contentCharSequence
            isNotNullOrEmptyOrBlank(contentSpannable) -> contentSpannable
            else -> null
        }
        contentTv.isVisible = isNotNullOrEmptyOrBlank(resolvedContent)
        // LinkMovementMethod makes clickable spans in the content respond to taps. The transparent
        // highlight color stops a tapped link from showing a colored background.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.highlightColor =
            ContextCompat.getColor(contentTv.context, android.R.color.transparent)
        // A gravity set on the builder always wins. Only when none was set does the line-count
        // rule below decide the alignment.
        contentGravity?.let { gravity ->
            contentTv.gravity = gravity
        } ?: run {
            // Without an explicit gravity, alignment is chosen when the view is about to draw,
            // once its layout and line count exist (a hidden content view has none). Multi-line
            // text is left-aligned and a single line is centered. The text set below is already in
            // place by then.
            contentTv.doOnPreDraw {
                contentTv.gravity =
                    if ((viewBinding.contentTv.layout?.lineCount ?: 0) > 1) Gravity.LEFT else Gravity.CENTER
            }
        }
        contentTv.text = resolvedContent

        val leftTv = viewBinding.leftTv
        leftTv.text = leftButton
        // An empty or blank label hides the button. singleButton relies on this by passing "" to
        // hide the left button.
        leftTv.isVisible = isNotNullOrEmptyOrBlank(leftButton)
        leftTv.isSelected = false
        // A listener replaces the default dismiss rather than running before it. A listener that
        // wants the dialog closed must dismiss it through the popupView argument.
        leftTv.setOnClickListener { v ->
            mLeftButtonClickListener?.onClick(v, this) ?: dismissDialog()
        }

        val rightTv = viewBinding.rightTv
        rightTv.text = rightButton
        // The right button is marked selected and the left one unselected. Any state-based styling
        // in the layout can use this to tell the two apart.
        rightTv.isSelected = true
        rightTv.isVisible = isNotNullOrEmptyOrBlank(rightButton)
        rightTv.setOnClickListener { v ->
            mRightButtonClickListener?.onClick(v, this) ?: dismissDialog()
        }
    }

    /**
     * The superclass configuration is kept and then extended. 300.dp2px() converts 300 dp to
     * pixels for the current display.
     */
    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder).apply {
            dismissOnTouchOutside(isDismissOnTouchOutside)
            dismissOnBackPressed(isDismissOnBackPressed)
            maxWidth(300.dp2px())
        }
    }

    override fun createViewBinding(rootView: ViewGroup): PromptCommonDialogLayoutBinding {
        return PromptCommonDialogLayoutBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Every setter returns the builder, so calls can be chained. The properties can be read from
     * outside but change only through the setters. By default both dismiss flags are true, the
     * title is centered and no content gravity is set.
     */
    class Builder {
        var title: String? = null
            private set
        var content: String? = null
            private set
        var contentCharSequence: CharSequence? = null
            private set
        var contentSpannable: SpannableStringBuilder? = null
            private set

        @Deprecated("contentGravity is deprecated, will be removed in future versions")
        private var _titleGravity: Int = Gravity.CENTER

        /**
         * Null means the content alignment is decided at pre-draw from the line count.
         */
        @Deprecated("contentGravity is deprecated, will be removed in future versions")
        private var _contentGravity: Int? = null

        /**
         * These getters suppress the deprecation warning so PromptDialog can read the deprecated
         * fields without one.
         */
        @Suppress("DEPRECATION")
        val titleGravity: Int get() = _titleGravity

        @Suppress("DEPRECATION")
        val contentGravity: Int? get() = _contentGravity
        var leftButton: String? = null
            private set
        var rightButton: String? = null
            private set
        var isDismissOnTouchOutside: Boolean = true
            private set
        var isDismissOnBackPressed: Boolean = true
            private set
        var leftButtonClickListener: OnDialogClickListener? = null
            private set
        var rightButtonClickListener: OnDialogClickListener? = null
            private set

        /**
         * 设置标题文本
         * @param title 标题文本
         */
        fun setTitle(title: String?) = apply { this.title = title }

        /**
         * 设置内容文本
         * @param content 内容文本
         */
        fun setContent(content: CharSequence?) = apply { contentCharSequence = content }

        /**
         * 设置内容文本
         * @param content 内容文本
         */
        fun setContent(content: String?) = apply { this.content = content }

        /**
         * 设置内容文本
         * @param contentSpannable 内容文本
         */
        fun setContent(contentSpannable: SpannableStringBuilder?) = apply { this.contentSpannable = contentSpannable }

        //region contentGravity is deprecated, will be removed in future versions

        /**
         * 设置标题对齐方式
         */
        @Suppress("DEPRECATION")
        @Deprecated("contentGravity is deprecated, will be removed in future versions")
        fun setTitleGravity(titleGravity: Int) = apply { _titleGravity = titleGravity }

        /**
         * 设置内容对齐方式
         */
        @Suppress("DEPRECATION")
        @Deprecated("contentGravity is deprecated, will be removed in future versions")
        fun setContentGravity(contentGravity: Int) = apply { _contentGravity = contentGravity }
        //endregion

        /**
         * 设置左边按钮
         * @param leftButton 按钮文本
         * @param listener 按钮点击回调
         */
        fun setLeftButton(leftButton: String?, listener: OnDialogClickListener?) = apply {
            // Passing a null listener keeps the default click behavior, which dismisses the
            // dialog.
            this.leftButton = leftButton
            leftButtonClickListener = listener
        }

        /**
         * 设置右边按钮
         * @param rightButton 按钮文本
         * @param listener 按钮点击回调
         */
        fun setRightButton(rightButton: String?, listener: OnDialogClickListener?) = apply {
            this.rightButton = rightButton
            rightButtonClickListener = listener
        }

        /**
         * 设置触摸外部是否关闭弹窗
         */
        fun setDismissOnTouchOutside(isDismissOnTouchOutside: Boolean) = apply {
            // This value is passed to dismissOnTouchOutside in configXPopup.
            this.isDismissOnTouchOutside = isDismissOnTouchOutside
        }

        /**
         * 设置返回键是否关闭弹窗
         */
        fun setDismissOnBackPressed(isDismissOnBackPressed: Boolean) = apply {
            this.isDismissOnBackPressed = isDismissOnBackPressed
        }

        /**
         * 隐藏标题
         */
        fun hiddenTitle() = apply { title = null }

        /**
         * 只显示右边按钮
         */
        fun singleButton() = setLeftButton("", null)

        /**
         * Each call creates a new dialog from the builder's current state, so one builder can
         * produce several dialogs.
         */
        fun build(context: Context) = PromptDialog(context, this)
    }

    /**
     * As a fun interface it can be written as a lambda. It receives the clicked view and the
     * dialog, so it can decide whether to dismiss.
     */
    fun interface OnDialogClickListener {
        fun onClick(view: View, popupView: BasePopupView)
    }
}
