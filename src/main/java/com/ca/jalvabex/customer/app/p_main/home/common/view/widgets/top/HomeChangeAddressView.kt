/*
 * A header bar that shows an address string, a cart icon that can switch to a red-dot variant, and
 * an in-store pay group that is shown only when an app-wide flag allows it. createViewBinding
 * supplies the viewBinding that every other member reads. initViews reads ApplicationMemory flags
 * once to set the left padding and the pay group's visibility. initData puts the address into the
 * text view. The getters give callers access to the inner views.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LayoutHomeChangeAddressViewBinding

import org.jetbrains.anko.leftPadding

/**
 * 修改地址
 */
class HomeChangeAddressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LayoutHomeChangeAddressViewBinding, String>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): LayoutHomeChangeAddressViewBinding {
        // The two-argument inflate passes this view as the parent, so the layout's views are
        // created under this ConstraintLayout.
        return LayoutHomeChangeAddressViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        //如果不是国内app，稍微向右移15dp
        if (!ApplicationMemory.getInstance().isJumpCnHome()) {
            // The 15dp is converted to pixels before use, and only the inner change-address view
            // gets the shift.
            viewBinding.changeAddressView.leftPadding = 15.dp2px()
        }
        //禁止HomeChangeAddressView的touch事件传递给下层
        this.setOnTouchListener { _, _ -> true }
        // The pay group's visibility is decided once, here; a later change to the isOpenInStore
        // flag is not picked up unless this runs again.
        initInStorePayView()
    }

    private fun initInStorePayView() {
        // Setting a constraint Group's visibility applies it to every view the group references;
        // GONE also removes them from layout.
        viewBinding.toStorePayGp.visibility =
            if (ApplicationMemory.getInstance().isOpenInStore()) View.VISIBLE else View.GONE
    }

    override fun initData(data: String?) {
        // A null address clears the text instead of keeping the old one.
        viewBinding.changeAddressFullAddress.text = data
    }

    fun updateMaxShopCartRedPoint(isShowRed: Boolean) {
        // The red dot is built into the image itself, so showing it means swapping the whole
        // drawable.
        viewBinding.changeAddressShopIcon.setImageResource(if (isShowRed) R.mipmap.ic_home_shop_red_point else R.mipmap.ic_home_shop_normal)
    }

    val changeAddressView: View
        get() = viewBinding.changeAddressView

    /**
     * 获取购物车按钮组
     */
    val shopViewGroup: Group
        get() = viewBinding.changeAddressShopGp

    /**
     * 获取门店支付按钮view
     */
    val storePayView: Group
        get() = viewBinding.toStorePayGp

    fun hasStorePayView(): Boolean {
        // This reports whatever visibility the pay group has now: the value set in initViews, or
        // any value a caller set later through storePayView.
        return with(storePayView) { visibility == View.VISIBLE }
    }

    private fun convertContextToActivity(): FragmentActivity? {
        return if (context is FragmentActivity) {
            context as FragmentActivity?
        } else null
    }

}
