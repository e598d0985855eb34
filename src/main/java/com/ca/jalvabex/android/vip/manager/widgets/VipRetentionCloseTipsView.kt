/*
 * Shows a rounded card with a two-colour horizontal gradient, a formatted title and a list of
 * privileges. initViews sets the padding, the background and the list's layout, and it expects
 * viewBinding to exist already. initData hides the card for null data. Otherwise it shows the
 * card, sets the title and fills one adapter, which is created on the first non-null call and kept
 * in privilegeAdapter for reuse.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipRetentionCloseTipsViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.vip.manager.adapter.VipRetentionPrivilegeItemAdapter

/**
 * <p>
 * vipCenter挽留弹窗vip专有特权
 * </p>
 */
class VipRetentionCloseTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipRetentionCloseTipsViewBinding, VipRetentionPrivilegeViewModel>(
    context, attrs, defStyleAttr
) {


    override fun createViewBinding(): VipRetentionCloseTipsViewBinding {
        return VipRetentionCloseTipsViewBinding.inflate(
             LayoutInflater.from(context), this
        )
    }

    /**
     * Null until the first non-null initData, so the RecyclerView's adapter is assigned only once.
     */
    private var privilegeAdapter: VipRetentionPrivilegeItemAdapter? = null

    override fun initViews() {
        // In dp before conversion: 8 left, 10 top, 10 right and 2 bottom.
        setPadding(
            dp2px(8), dp2px(10), dp2px(10), dp2px(2)
        )
        // The corners are 8dp, and the first colour is on the left and the second on the right.
        background = shapeDrawable {
            setCornerRadius(dp2px(8F))
            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                context.getCompatColor(R.color.common_color_FFEFD5),
                context.getCompatColor(R.color.common_color_FFFCF6)
            )
            shape = GradientDrawable.RECTANGLE
        }
        viewBinding.rvPrivilege.apply {
            layoutManager = LinearLayoutManager(context)
            // Disabling nested scrolling stops the list from scrolling on its own inside a
            // scrolling parent.
            isNestedScrollingEnabled = false
            addItemDecoration(CloseTipsItemDecoration())
        }
    }

    override fun initData(data: VipRetentionPrivilegeViewModel?) {
        // Null data collapses the view with GONE and returns before the adapter is touched, so its
        // old items stay loaded.
        data ?: run {
            this.visibility = View.GONE
            return
        }
        // Needed because an earlier null call may have left the view GONE.
        this.visibility = View.VISIBLE
        viewBinding.tvPrivilegeTitle.text = data.title.getFTHtmlFormatValue()
        if (privilegeAdapter == null) {
            // Unlike VipRetentionPrivilegeView, this adapter is built with a drawable resource and
            // the number 4.
            privilegeAdapter = VipRetentionPrivilegeItemAdapter(R.drawable.resources_common_oval_8b501d_5_bg, 4)
            viewBinding.rvPrivilege.adapter = privilegeAdapter
        }
        // The list is copied before it reaches the adapter, and a null privilegeList is passed as
        // null.
        privilegeAdapter?.setNewData(data.privilegeList?.toMutableList())
    }


}
