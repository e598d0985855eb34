/*
 * Shows PrimePackage cards whose width is a third of the screen left after margins and gaps, with
 * the single selectPackage held by BaseHorizonCheckViewAdapter. initSelectedItem or setData sets
 * the selection from each package's isSelected flag, and convert marks the matching cl_package as
 * selected. onItemClick only reports the new checked state to the listener without changing
 * selectPackage.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getDefaultValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.widget.guideredpackage.formatRedPackageAmount
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.model.vip.PrimePackage
import com.chad.library.adapter.base.BaseViewHolder

class MemberDetailPackageAdapter(singleChoice: Boolean, data: List<PrimePackage?>?) : BaseHorizonCheckViewAdapter<PrimePackage?>(
    singleChoice, R.layout.member_detail_package_adapter_layout, data?.toMutableList()) {

    /**
     * These are dp values: two edge margins and two gaps between the three cards.
     */
    companion object{
        const val DEFAULT_MARGIN = 12
        const val DEFAULT_ITEM_SPACE = 10
    }

    /**
     * width already has the margins and gaps removed; e.g. a 1080 px screen with dp2px giving 72
     * and 60 leaves 948, so each card is 316 px wide, while height stays WRAP_CONTENT.
     */
    override fun createBaseViewHolder(view: View?): BaseViewHolder {
        val width = FTApplication.getApp().getScreenWidthPx -
        dp2px(DEFAULT_MARGIN * 2) - dp2px(DEFAULT_ITEM_SPACE * 2)
        view?.findViewById<ConstraintLayout>(R.id.cl_package)?.layoutParams =
            ConstraintLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.createBaseViewHolder(view)
    }

    /**
     * The last package flagged isSelected wins; if none is flagged, the old selection stays.
     */
    override fun initSelectedItem() {
        data.forEach {
            if((it?.isSelected).getDefaultValue()){
                selectPackage = it
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: PrimePackage?) {
        // A null item keeps the recycled view's old texts and only loses its selected state.
        if (item != null) {
            helper.getView<TextView>(R.id.tv_prime_title).text = item.title
            helper.getView<View>(R.id.tv_prime_label).visibility =
                if (item.packageLabel.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            helper.getView<TextView>(R.id.tv_prime_label).text = item.packageLabel
            helper.getView<TextView>(R.id.tv_prime_price).text = item.priceString
                .formatRedPackageAmount()
            helper.getView<TextView>(R.id.tv_prime_unit).text = item.moneyCode
        }
        helper.getView<ConstraintLayout>(R.id.cl_package).isSelected =
            (item != null) && (item == selectPackage)
    }

    /**
     * The selection is reset only when at least one non-null package arrives; a null, empty or
     * all-null list keeps the old one. setNewData receives the unfiltered list, nulls included.
     */
    override fun setData(data: MutableList<PrimePackage?>?) {
        val filterDatas = data?.filterNotNull()
        if (filterDatas != null && filterDatas.isNotEmpty()) {
            selectPackage = null
            filterDatas.forEach {
                if(it.isSelected.getDefaultValue()){
                    selectPackage = it
                }
            }
        }
        super.setNewData(data)
    }

    override fun onItemClick(position: Int, listener: HorizonCheckViewItemClickListener?): Boolean {
        // A null slot returns true with no callback.
        val item = data[position] ?: return true
        // In single choice, tapping the selected package again returns false. Multi choice reports
        // the selected package as false and any other package as true.
        if (singleChoice) {
            if (item == selectPackage) {
                return false
            } else {
                listener?.onItemClick(position, true)
            }
        } else {
            if (item == selectPackage) {
                listener?.onItemClick(position, false)
            } else {
                listener?.onItemClick(position, true)
            }
        }
        return true
    }
}
