/*
 * Shows a centered dialog, at most 300 dp wide, with two rounded buttons styled in code. The left
 * button only closes the dialog. The right button closes it and then calls the goToUse callback
 * supplied by the caller.
 */
package com.ca.jalvabex.customer.app.p_order.common.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R

/**
 * goToUse runs only from the right button and never from the left one.
 */
class DeityPackSelectedSuccessDialog(context: Context, val goToUse: () -> Unit) :
    CustomCenterDialog(context) {

    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView

    override fun getLayoutId(): Int = R.layout.deity_pack_selected_success_dialog_layout

    override fun initView() {
        leftButton = findViewById(R.id.tv_deity_pack_dialog_left_btn)
        rightButton = findViewById(R.id.tv_deity_pack_dialog_right_btn)
        // Solid fill with 8 dp corners.
        leftButton.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F0F5F5))
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(8f.dp2px())
        }
        leftButton.onNoDoubleClickListener {
            dismissDialog()
        }
        // Left-to-right linear gradient between the two colors, with the same 8 dp corners as the
        // left button.
        rightButton.background = shapeDrawable {
            setColors(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FF612A),
                    ContextCompat.getColor(context, R.color.common_color_FA2AB3)
                )
            )
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(8f.dp2px())
        }

        // The dialog is dismissed before goToUse runs, so the callback starts with the dialog
        // already closing.
        rightButton.onNoDoubleClickListener {
            dismissDialog()
            goToUse()
        }
    }

    /**
     * Caps the dialog width at 300 dp converted to pixels.
     */
    override fun getMaxWidth(): Int = 300.dp2px()

}
