/*
 * Shows a centred popup that lists the goods an order will drop, with a title taken from the
 * entity. It offers a close icon and a continue button. All content is built in initView through
 * view binding on content_layout. The list gets the non-null goods, and a fade overlay appears
 * only when the raw goods list has more than five entries. Continue calls the listener's
 * onClickContinue before dismissing. Tapping outside never dismisses, so the close icon and
 * continue are the only exits this class wires.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateRemoveGoodsDialogLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class CreateOrderRemoveGoodsDialog(context: Context, val data: OrderExpiredGoodsEntity, val listener: CreateOrderRemoveGoodsDialogListener) :
    CustomCenterDialog(context) {

    /**
     * Keeps the base popup settings and turns off outside-touch dismissal only.
     */
    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder).apply {
            dismissOnTouchOutside(false)
        }
    }

    override fun getLayoutId(): Int = R.layout.order_create_remove_goods_dialog_layout

    /**
     * Limits the dialog to 450dp, converted to pixels, so long lists scroll instead of growing it.
     */
    override fun getMaxHeight(): Int = 450.dp2px()

    override fun initView() {
        OrderCreateRemoveGoodsDialogLayoutBinding.bind(findViewById(R.id.content_layout)).run {
            clRemoveGoodsBg.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                cornerRadius = 16f.dp2px()
            }
            ivRemoveGoodsClose.onNoDoubleClickListener {
                dismissDialog()
            }
            tvRemoveGoodsTitle.text = data.title
            rvRemoveGoodsList.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
                adapter = CreateOrderRemoveGoodsAdapter().apply {
                    // A null goods list becomes an empty list, and null items are filtered out
                    // before submitting.
                    submitList(data.goods?.filterNotNull() ?: arrayListOf())
                }
            }
            vGoodsListShadow.background = shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(vGoodsListShadow.context, R.color.common_color_00FFFFFF),
                    ContextCompat.getColor(vGoodsListShadow.context, R.color.common_color_FFFFFFFF)
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            // Elvis binds tighter than <=, so this reads as (size ?: 0) <= 5. Null goods gives 0
            // and hides the fade; six entries gives false and shows it. The count includes null
            // items that were filtered from the list.
            vGoodsListShadow.isGone = data.goods?.size ?: 0 <= 5
            tvRemoveGoodsContinue.run {
                background = shapeDrawable {
                    color = ContextCompat.getColor(context, R.color.common_color_13c2c2)
                    cornerRadius = 8f.dp2px()
                }
                text = context.getString(R.string.order_confirm_continue)
                // The listener runs before dismissDialog, so it acts while the dialog is still
                // showing.
                onNoDoubleClickListener {
                    listener.onClickContinue()
                    dismissDialog()
                }
            }
        }
    }
}
