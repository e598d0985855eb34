/*
 * Shows a centered popup for an order that is still waiting to be evaluated. It fills its views
 * from a single EvaluateOrderBean and hands that same bean to a caller-supplied block when submit
 * is tapped. initView binds the layout named by getLayoutId, copies the bean's photos and texts
 * into it, and wires the submit and close buttons. configXPopup adjusts the popup builder before
 * the base class uses it.
 */
package com.ca.jalvabex.customer.app.p_order.list.dialog

import android.content.Context
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderlist.model.EvaluateOrderBean
import com.ca.jalvabex.customer.app.orderlist.model.getDeliveryPhoto
import com.ca.jalvabex.customer.app.orderlist.model.getButtonText
import com.ca.jalvabex.customer.app.orderlist.model.getOrderTime
import com.ca.jalvabex.customer.app.orderlist.model.getRestaurantName
import com.ca.jalvabex.customer.app.orderlist.model.getRestaurantPhoto
import com.ca.jalvabex.customer.app.orderlist.model.getTipMsg
import com.ca.jalvabex.customer.databinding.OrderListUnEvaluateDialogLayoutBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 最后一单未评价时的提示弹窗
 */
class LastUnEvaluateOrderDialog(
    context: Context,
    private val data: EvaluateOrderBean
) : CustomCenterDialog(context) {

    /**
     * The submit handler reads this only at click time, so it can be set or replaced at any point
     * before the tap. If it is null, submit just closes the dialog.
     */
    private var submitClickBlock: ((EvaluateOrderBean) -> Unit)? = null

    /**
     * This is assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: OrderListUnEvaluateDialogLayoutBinding

    override fun getLayoutId(): Int = R.layout.order_list_un_evaluate_dialog_layout

    override fun initView() {
        viewBinding = OrderListUnEvaluateDialogLayoutBinding.bind(contentView)
        viewBinding.restaurantPhotoIv.loadThumbnail(data.getRestaurantPhoto())
        viewBinding.restaurantNameTv.text = data.getRestaurantName()
        viewBinding.orderTimeTv.text = data.getOrderTime()
        viewBinding.tipMessageTv.text = data.getTipMsg()

        val deliveryPhotoUrl = data.getDeliveryPhoto()
        // An empty URL hides the view with GONE so it takes no layout space. Otherwise the view is
        // made visible again and the photo is loaded.
        if (deliveryPhotoUrl.isEmpty()) {
            viewBinding.deliveryPhoto.visibility = View.GONE
        } else {
            viewBinding.deliveryPhoto.visibility = View.VISIBLE
            viewBinding.deliveryPhoto.loadThumbnail(data.getDeliveryPhoto())
        }

        viewBinding.submitTv.text = data.getButtonText()

        // The dialog is dismissed first, then the block receives the bean the dialog was built
        // with.
        viewBinding.submitTv.onClick {
            dismissDialog()
            submitClickBlock?.invoke(data)
        }

        viewBinding.closeIv.onClick {
            dismissDialog()
        }

    }

    /**
     * Changes go onto the incoming builder before delegating to the base class. A null builder
     * skips them and is passed on unchanged.
     */
    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        builder?.run {
            // This caps the width at 300 dp converted to pixels, for example 900 px on a screen of
            // density 3.
            maxWidth(dp2px(300f).toInt())
            enableDrag(false)
            hasNavigationBar(false)
        }
        return super.configXPopup(builder)
    }

    fun setSubmitClickBlock(block: ((EvaluateOrderBean) -> Unit)?) {
        submitClickBlock = block
    }

}
