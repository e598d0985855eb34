/*
 * Horizontal selectable list of PrimePackage items that builds a MemberDetailExpandPackageAdapter
 * as its adapter and runs initView during construction. Item clicks go to the base class's click
 * listener, and the two getters ask the adapter for the current selection or for the item at an
 * index.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailExpandPackageAdapter
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.model.vip.PrimePackage

class MemberDetailExpandPackageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHorizonCheckView<PrimePackage?>(context, attributeSet, defStyle) {
    init {
        initView(context, attributeSet)
    }

    override fun createAdapter(): BaseHorizonCheckViewAdapter<PrimePackage?> {
        return MemberDetailExpandPackageAdapter(true, null)
    }

    fun setPackageItemClickListener(itemClickListener: HorizonCheckViewItemClickListener) {
        setHorizonCheckViewItemClickListener(itemClickListener)
    }

    /**
     * Both getters use a safe call on adapter, so they return null while no adapter is set.
     */
    fun getSelectedItemValue(): PrimePackage? {
        return adapter?.getSelectPackage()
    }

    fun getSelectItemValue(selectedIndex: Int):PrimePackage?{
        return adapter?.getSelectItem(selectedIndex)
    }
}
