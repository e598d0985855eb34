package ca.jalvabex.common.base.view

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 懒加载Fragment: [onVisibleFirst] runs the first time the fragment is resumed while visible
 * (in a ViewPager, when its page is first shown), so pages not yet seen load nothing.
 */
abstract class KTXSupportBaseLazyFragment<V : ViewBinding, P : BasePresenter<*>> : KTXSupportBaseFragment<V, P>() {

    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            onVisibleFirst()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // a new view loads again when it is first shown
        isLoaded = false
    }

    /**
     * 首次可见
     */
    abstract fun onVisibleFirst()
}
