/*
 * A FrameLayout base whose ViewBinding is created lazily by the subclass. initView() runs from the
 * constructor.
 */
package ca.jalvabex.common.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

/**
 * 新自定义view基类
 */
@Deprecated(message = "instead of #KTXSupportFrameLayout")
abstract class KTXCustomView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * createViewBinding() runs on the first access to mViewBinding or viewBinding, not at
     * construction.
     */
    val mViewBinding by lazy { createViewBinding() }
    val viewBinding get() = mViewBinding

    init {
        // This runs inside FrameLayout construction, before any subclass property initializers.
        // Fields declared in the subclass are not yet set when initView() executes.
        init()
    }

    private fun init() {
        initView()
    }

    /**
     * 子类实现创建ViewBinding对象方法
     *
     * @return
     */
    abstract fun createViewBinding(): V

    abstract fun initView()
}
