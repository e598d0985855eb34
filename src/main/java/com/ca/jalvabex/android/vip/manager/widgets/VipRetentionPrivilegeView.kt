/*
 * Shows a titled list of privileges inside a ConstraintLayout, reusing one adapter across updates.
 * initViews sets the list's layout, its decoration and no nested scrolling. initData hides the
 * view for null data, and otherwise sets the title as given and replaces the adapter's items.
 * Unlike VipRetentionCloseTipsView, it adds no padding or background, does no title formatting and
 * uses the adapter's no-argument constructor.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.login.databinding.VipRetentionPrivilegeViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.android.vip.manager.adapter.VipRetentionPrivilegeItemAdapter

/**
 * <p>
 * vipCenter挽留弹窗vip专有特权
 * </p>
 */
class VipRetentionPrivilegeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipRetentionPrivilegeViewBinding, VipRetentionPrivilegeViewModel>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): VipRetentionPrivilegeViewBinding {
        return VipRetentionPrivilegeViewBinding.inflate(
            LayoutInflater.from(context), this
        )
    }


    /**
     * Created on the first non-null initData and reused, so repeated calls only swap the data.
     */
    private var privilegeAdapter: VipRetentionPrivilegeItemAdapter? = null

    override fun initViews() {
        viewBinding.rvPrivilege.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PrivilegeItemDecoration())
            isNestedScrollingEnabled = false
        }

    }

    /**
     * A null model makes the view GONE and leaves the adapter's existing items untouched.
     */
    override fun initData(data: VipRetentionPrivilegeViewModel?) {
        data ?: run {
            this.visibility = View.GONE
            return
        }
        // Restores visibility after an earlier null call may have hidden the view.
        this.visibility = View.VISIBLE
        viewBinding.tvPrivilegeTitle.text = data.title
        if (privilegeAdapter == null) {
            privilegeAdapter = VipRetentionPrivilegeItemAdapter()
            viewBinding.rvPrivilege.adapter = privilegeAdapter
        }
        // The list is copied so the adapter cannot change data.privilegeList, and a null list is
        // passed as null.
        privilegeAdapter?.setNewData(data.privilegeList?.toMutableList())
    }


}
