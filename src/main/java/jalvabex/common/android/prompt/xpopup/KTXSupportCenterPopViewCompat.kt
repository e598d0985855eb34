package jalvabex.common.android.prompt.xpopup

import android.content.Context

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * [KTXSupportCenterPopView] that shows itself: subclasses fill their views in [initView] and
 * adjust the popup (size, dismiss rules) in [configXPopup]; callers use [showDialog] and
 * [dismissDialog].
 */
abstract class KTXSupportCenterPopViewCompat<V : ViewBinding>(context: Context) :
    KTXSupportCenterPopView<V>(context) {

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /** Binds data and listeners once the popup is created. */
    protected open fun initView() {}

    /** Popup options applied when shown; the default keeps XPopup's. */
    open fun configXPopup(builder: XPopup.Builder): XPopup.Builder = builder

    open fun showDialog(): BasePopupView =
        configXPopup(XPopup.Builder(context)).asCustom(this).show()

    fun dismissDialog() {
        dismiss()
    }
}
