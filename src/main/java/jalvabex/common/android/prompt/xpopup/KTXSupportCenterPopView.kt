package jalvabex.common.android.prompt.xpopup

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 基于 [CenterPopupView] 的泛型基类,内部容器为 `centerPopupContainer`。
 *
 * 与 [KTXSupportPositionPopView] 对称,使用 ViewBinding 替代 `findViewById`。
 *
 * ## 使用示例
 * ```kotlin
 * class MyCenterPopupView(context: Context) :
 *     KTXSupportCenterPopView<MyPopupBinding>(context) {
 *     override fun createViewBinding(rootView: ViewGroup) =
 *         MyPopupBinding.inflate(LayoutInflater.from(context), rootView, false)
 * }
 * ```
 */
abstract class KTXSupportCenterPopView<V : ViewBinding> : CenterPopupView {

    private lateinit var centerPopupContainer: FrameLayout

    /**
     * The property initializers, including the lazy delegate, run before this body.
     * createViewBinding is therefore first called here, during base construction, before any
     * subclass property is initialized.
     */
    constructor(context: Context) : super(context) {
        centerPopupContainer = findViewById(R.id.centerPopupContainer)!!
        // Clears whatever the container already holds, so the binding root is its only child.
        centerPopupContainer.removeAllViews()
        centerPopupContainer.addView(mViewBinding.root)
    }

    override fun getImplLayoutId(): Int = R.layout._xpopup_center_popup_view

    /**
     * The container is passed as the parent, so it must be assigned before the first read.
     */
    private val mViewBinding: V by lazy {
        createViewBinding(centerPopupContainer)
    }

    /** 子类实现的 ViewBinding 创建逻辑 */
    abstract fun createViewBinding(rootView: ViewGroup): V

    /** 公开 ViewBinding */
    val viewBinding: V get() = mViewBinding
}
