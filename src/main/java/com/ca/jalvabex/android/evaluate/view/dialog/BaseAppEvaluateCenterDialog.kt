/*
 * Base for the evaluation module's centered popups, where a subclass supplies the binding and
 * fills it in initView from the data stored by showDialog. showDialog is the entry point because
 * it saves the data before XPopup shows the view, and onCreate then hands that data to initView.
 */
package com.ca.jalvabex.android.evaluate.view.dialog

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import jalvabex.common.android.prompt.xpopup.KTXSupportCenterPopView

/**
 * @Description: 评论模块中心弹窗基类
 */
abstract class BaseAppEvaluateCenterDialog<V:ViewBinding,D>(context: Context):KTXSupportCenterPopView<V>(context){

    private var data:D? = null

    private var basePopView: BasePopupView? = null

    /**
     * Set by subclass button handlers before they dismiss, so that their onDismiss can report
     * which action closed the dialog.
     */
    var clickType:String? = null

    val bgDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context,R.color.common_color_FFFFFF)
            cornerRadius = dp2px(16.0f)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView(data)
    }

    /**
     * Caps the popup width at 312dp, converted to pixels.
     */
    override fun getMaxWidth(): Int = dp2px(312)

    fun showDialog(data:D):BasePopupView?{
        this.data = data
        basePopView = XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(this).show()
        return basePopView
    }

    fun getViewData() = this.data

    abstract fun initView(viewData: D?)

}
