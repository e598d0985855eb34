package jalvabex.common.android.prompt.xpopup

import android.content.Context
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.R
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.widget.PositionPopupContainer

/**
 * 基于 [PositionPopupView] 的泛型基类,内部容器为 `positionPopupContainer`。
 *
 * 与 [KTXSupportCenterPopView] 对称,使用 ViewBinding 替代 `findViewById`。
 *
 * ## 使用示例
 * ```kotlin
 * class MyPositionPopupView(context: Context) :
 *     KTXSupportPositionPopView<MyPopupBinding>(context) {
 *     override fun createViewBinding(rootView: ViewGroup) =
 *         MyPopupBinding.inflate(LayoutInflater.from(context), rootView, false)
 * }
 * ```
 */
abstract class KTXSupportPositionPopView<V : ViewBinding>(context: Context) :
    PositionPopupView(context) {

    /**
     * Assigned in init before mViewBinding is first read, because the lazy block passes it to
     * createViewBinding.
     */
    private lateinit var positionPopupContainer: PositionPopupContainer

    // 需在 init 之前声明,init 中会读取该委托
    private val mViewBinding: V by lazy {
        createViewBinding(positionPopupContainer)
    }

    /**
     * Reading mViewBinding here calls the subclass's createViewBinding while the base class is
     * still being constructed. Subclass properties are not yet initialized at that point.
     */
    init {
        positionPopupContainer = findViewById(R.id.positionPopupContainer)!!
        // Clears whatever the container already holds, so the binding root is its only child.
        positionPopupContainer.removeAllViews()
        positionPopupContainer.addView(mViewBinding.root)
    }

    override fun getImplLayoutId(): Int = R.layout._xpopup_position_popup_view

    /** 子类实现的 ViewBinding 创建逻辑 */
    abstract fun createViewBinding(rootView: ViewGroup): V

    /** 公开 ViewBinding */
    val viewBinding: V get() = mViewBinding
}
