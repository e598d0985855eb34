/*
 * Horizontal selectable list of PrimePackage items that builds a MemberDetailPackageAdapter as its
 * adapter and runs initView during construction. Click listeners are handed to the base class, and
 * the selection getters read through the adapter.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberDetailPackageAdapter
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.model.vip.PrimePackage

class MemberDetailPackageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): BaseHorizonCheckView<PrimePackage?>(context,attributeSet,defStyle){
    init {
        initView(context,attributeSet)
    }

    override fun createAdapter(): BaseHorizonCheckViewAdapter<PrimePackage?> {
        return MemberDetailPackageAdapter(true,null)
    }

    fun setPackageItemClickListener(itemClickListener: HorizonCheckViewItemClickListener){
        setHorizonCheckViewItemClickListener(itemClickListener)
    }

    fun getSelectedItemValue(): PrimePackage?{
        return adapter?.getSelectPackage()
    }

    /**
     * The safe call on adapter makes this return null when no adapter exists, as well as when the
     * adapter itself has nothing for selectedIndex.
     */
    fun getSelectItemValue(selectedIndex: Int):PrimePackage?{
        return adapter?.getSelectItem(selectedIndex)
    }
}
