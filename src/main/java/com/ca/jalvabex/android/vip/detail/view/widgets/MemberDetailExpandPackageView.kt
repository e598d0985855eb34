/*
 * Horizontal selectable list of PrimePackage options built on BaseHorizonCheckView and backed by a
 * MemberDetailExpandPackageAdapter that starts with no data. Hosts register item clicks through
 * setPackageItemClickListener and read the chosen package back through the adapter.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailExpandPackageAdapter
import com.ca.jalvabex.model.vip.PrimePackage

class MemberDetailExpandPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHorizonCheckView<PrimePackage?>(context, attrs, defStyleAttr) {

    init {
        initView(context, attrs)
    }

    override fun createAdapter(): BaseHorizonCheckViewAdapter<PrimePackage?> {
        return MemberDetailExpandPackageAdapter(true, data = null)
    }

    fun setPackageItemClickListener(listener: HorizonCheckViewItemClickListener) {
        setHorizonCheckViewItemClickListener(listener)
    }

    /**
     * 获取选中的item Value
     */
    fun getSelectedItemValue(): PrimePackage? {
        // Returns null while the base view has no adapter; otherwise the adapter decides which
        // package is selected.
        return adapter?.getSelectPackage()
    }

    /**
     * 根据选中的item position获取Value
     */
    fun getSelectItemValue(index: Int): PrimePackage? {
        // Looks up the package at index through the adapter, or returns null when there is no
        // adapter.
        return adapter?.getSelectItem(index)
    }
}
