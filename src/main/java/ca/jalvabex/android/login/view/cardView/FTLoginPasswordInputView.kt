/*
 * Password field built on KTXSupportConstraintLayout: initViews masks the text, lets the check box
 * switch between masked and plain, and forwards each TextWatcher callback to one optional
 * OnPwdViewListener; getPasswordContent reads the text back.
 */
package ca.jalvabex.android.login.view.cardView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet

import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.LoginPasswordContentLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater

/**
 * 密码输入框：勾选眼睛图标时明文显示密码
 */
class FTLoginPasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LoginPasswordContentLayoutBinding, Void?>(context, attrs, defStyleAttr) {

    /**
     * Only one listener is held; setting another replaces it, and null stops the forwarding.
     */
    private var onPwdViewListener: OnPwdViewListener? = null

    /**
     * Inflates into this view with attachToRoot true, so the layout's views become children of
     * this layout.
     */
    override fun createViewBinding(): LoginPasswordContentLayoutBinding =
        LoginPasswordContentLayoutBinding.inflate(context.inflater, this, true)

    override fun initViews() {
        setBackgroundResource(R.drawable.ft_login_bg_input_shape)
        // The field starts masked whatever the box shows, since the checked-change listener fires
        // only on a change.
        viewBinding.etPwdInput.transformationMethod = PasswordTransformationMethod.getInstance()
        viewBinding.cbPwdCheck.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.etPwdInput.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // The cursor stays at the end after the text is redrawn.
            viewBinding.etPwdInput.setSelection(viewBinding.etPwdInput.text?.length ?: 0)
        }
        // The callbacks run on every edit, including text set from code; with no listener set they
        // do nothing.
        viewBinding.etPwdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                onPwdViewListener?.beforePwdTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onPwdViewListener?.onPwdTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                onPwdViewListener?.onPwdAfterTextChanged(s)
            }
        })
    }

    override fun initData(data: Void?) {}

    fun setOnPwdViewListener(listener: OnPwdViewListener?) {
        onPwdViewListener = listener
    }

    /**
     * The typed password, never null.
     */
    fun getPasswordContent(): String = viewBinding.etPwdInput.text?.toString() ?: ""

    fun setHintText(hint: String?) {
        viewBinding.etPwdInput.hint = hint
    }

    /**
     * The methods take TextWatcher's arguments in its order under Pwd names; an implementer has to
     * supply all three.
     */
    interface OnPwdViewListener {
        fun onPwdTextChanged(s: CharSequence, start: Int, before: Int, count: Int)

        fun beforePwdTextChanged(s: CharSequence, start: Int, count: Int, after: Int)

        fun onPwdAfterTextChanged(s: Editable)
    }
}
