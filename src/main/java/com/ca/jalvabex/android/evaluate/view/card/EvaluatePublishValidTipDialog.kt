/*
 * Shows a centred dialog about the reward for a valid evaluation, taking its title, points text
 * and up to two icons from an EvaluateSaveValidModel. initView styles the content panel and the
 * continue button with lazily built drawables, fills in the texts and rebuilds the icon row.
 * Continue only closes the dialog, while confirm first runs the block given to
 * setConfirmClickBlock and then closes it.
 */
package com.ca.jalvabex.android.evaluate.view.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class EvaluatePublishValidTipDialog(
    private val context: Context,
    private val data: EvaluateSaveValidModel
): CustomCenterDialog(context){

    /**
     * Optional; when it is never set, confirm still dismisses the dialog.
     */
    private var confirmClickBlock: (() -> Unit)? = null

    fun setConfirmClickBlock(block: () -> Unit) {
        confirmClickBlock = block
    }

    override fun getLayoutId(): Int = R.layout.dialog_evaluate_valid_layout


    /**
     * Built on first use inside initView, so context is read at that point. With setUseLevel(true)
     * and level 4000, the top-to-bottom gradient spans 4000/10000 of the bounds: on a 300px-tall
     * panel it runs from the first colour to white by 120px and stays white below that.
     */
    private val bgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColors(intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_ECFDFD),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            ))
            setCornerRadius(22f.dp2px())
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            setUseLevel(true)
        }.apply { level = 4000 }
    }

    private val tvContinueBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_13c2c2))
            setCornerRadius(22f.dp2px())
        }
    }

    override fun initView() {
        findViewById<LinearLayoutCompat>(R.id.ll_content).background = bgDrawable

        val tvValidDesc = findViewById<AppCompatTextView>(R.id.tv_valid_desc)
        val tvValidTitle = findViewById<AppCompatTextView>(R.id.tv_valid_title)
        val tvContinue = findViewById<AppCompatTextView>(R.id.tv_continue)
        val tvConfirm = findViewById<AppCompatTextView>(R.id.tv_confirm)

        tvContinue.background = tvContinueBgDrawable

        tvValidDesc.text = data.pointsDesc.getFTHtmlFormatValue()
        tvValidTitle.text = data.title.getFTHtmlFormatValue()
        createIconsView()

        tvContinue.onNoDoubleClickListener {
            dismissDialog()
        }

        tvConfirm.onNoDoubleClickListener {
            // The block runs before dismissDialog, so it sees the dialog still open.
            confirmClickBlock?.invoke()
            dismissDialog()
        }
    }

    private fun createIconsView(){
        val contentLL: LinearLayout = findViewById(R.id.ll_icons)
        // Emptied first so that a second initView does not duplicate the icons.
        contentLL.removeAllViews()
        // A null list gives no icons and entries past the second are dropped, so the row holds at
        // most icon, plus, icon.
        data.showIcons?.take(2).orEmpty().forEachIndexed { index, evaluateSaveValidIconsModel ->
            val iconView = EvaluatePublishValidIconView(context)
            iconView.updateViewWithData(evaluateSaveValidIconsModel)
            //如果有多个iconView则要添加plus图标
            if(index == 1){
                val icon = AppCompatImageView(context)
                icon.background = ContextCompat.getDrawable(icon.context, R.drawable.evaluate_publish_valid_plus_icon)
                // A 16dp square with 4dp of margin on each side of the plus sign.
                val iconLayoutParams = ViewGroup.MarginLayoutParams(16.dp2px(), 16.dp2px())
                iconLayoutParams.marginStart = 4.dp2px()
                iconLayoutParams.marginEnd = 4.dp2px()
                icon.layoutParams = iconLayoutParams
                contentLL.addView(icon)
            }
            contentLL.addView(iconView)
        }
    }


}
