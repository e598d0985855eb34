/*
 * A vertical login title bar. It sends back-icon clicks to an optional listener and uses MIDDLE
 * text style for the title when the cached language is Chinese, BOLD otherwise. initData sets the
 * title text and replaces the back icon only when a resource id is given.
 */
package ca.jalvabex.android.login.view.cardView

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.databinding.LoginTitleViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * 登录标题栏
 *
 */
class FTLoginTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<LoginTitleViewBinding, LoginTitleData?>(
    context, attrs, defStyleAttr
) {
    /**
     * Back-icon clicks are ignored while this is null.
     */
    private var viewClickListener: OnTitleViewClickListener? = null

    override fun createViewBinding(): LoginTitleViewBinding {
        return LoginTitleViewBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        orientation = VERTICAL
        viewBinding.ivBack.onNoDoubleClickListener {
            viewClickListener?.onBackViewClick()
        }
        viewBinding.tvTitle.setTextStyleCompat(
            if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context))
                TextStyleCompatEnum.MIDDLE
            else
                TextStyleCompatEnum.BOLD)
    }

    override fun initData(data: LoginTitleData?) {
        // Null data, or a null title, clears the title text. The back icon changes only when
        // resourcesId is non-null.
        viewBinding.tvTitle.text = data?.title
        data?.resourcesId?.let {
            viewBinding.ivBack.setImageResource(it)
        }
    }

    fun setOnTitleViewClickListener(listener: OnTitleViewClickListener) {
        viewClickListener = listener
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnTitleViewClickListener {
        fun onBackViewClick()
    }
}
