/*
 * Shows PrimePackage cards three to a screen width and tracks one selectPackage held by
 * BaseHorizonCheckViewAdapter. The selection is set from each package's isSelected flag in
 * initSelectedItem or setData, and convert marks the matching card's cl_package as selected.
 * onItemClick only reports the new checked state to the listener and never changes selectPackage
 * itself.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.jalvabex.ca.common.widgets.textview.AppCompatStrikeTextView

class MemberDetailExpandPackageAdapter(singleChoice: Boolean, data: List<PrimePackage?>?) : BaseHorizonCheckViewAdapter<PrimePackage?>(
    singleChoice, R.layout.member_detail_expand_package_adapter_layout, data?.toMutableList()) {

    /**
     * These are dp values passed to dp2px: two edge margins and two gaps between the three cards.
     */
    companion object{
        const val DEFAULT_MARGIN = 12
        const val DEFAULT_ITEM_SPACE = 10
    }
    /**
     * Card width and minimum height are both a third of the screen width left after margins and
     * gaps; e.g. a 1080 px screen with dp2px giving 72 and 60 yields (1080-72-60)/3 = 316 px.
     */
    override fun createBaseViewHolder(view: View?): BaseViewHolder {
        val width = FTApplication.getApp().getScreenWidthPx
        view?.findViewById<RelativeLayout>(R.id.cl_package)?.minimumHeight =
            (width - dp2px(DEFAULT_MARGIN * 2) - dp2px(
                DEFAULT_ITEM_SPACE * 2
            )) / 3
        view?.findViewById<RelativeLayout>(R.id.cl_package)?.layoutParams =
            RelativeLayout.LayoutParams(
                (width - dp2px(DEFAULT_MARGIN * 2) - dp2px(
                    DEFAULT_ITEM_SPACE * 2
                )) / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return super.createBaseViewHolder(view)
    }

    /**
     * The last package flagged isSelected wins; if none is flagged, selectPackage keeps its old
     * value.
     */
    override fun initSelectedItem() {
        data.forEach{
            if(it?.isSelected.getDefaultValue()){
                selectPackage = it
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: PrimePackage?) {
        // For a null item the recycled view keeps its old texts, and only the selected state is
        // cleared below.
        if (item != null) {
            helper.getView<TextView>(R.id.tv_prime_title).text = item.title
            helper.getView<View>(R.id.tv_prime_label).visibility =
                if (item.packageLabel.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            helper.getView<TextView>(R.id.tv_prime_label).text = item.packageLabel
            helper.getView<TextView>(R.id.tv_prime_price).text = item.priceString
                .formatRedPackageAmount()
            helper.getView<TextView>(R.id.tv_prime_unit).text = item.moneyCode
            helper.getView<AppCompatStrikeTextView>(R.id.tv_prime_dashPrice).text = item.dashPrice
            // The dash price is INVISIBLE rather than GONE, so it keeps its space in the layout
            // when absent.
            helper.getView<View>(R.id.tv_prime_dashPrice).visibility =
                if (item.dashPrice.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        helper.getView<RelativeLayout>(R.id.cl_package).isSelected =
            item != null && item == selectPackage
    }

    /**
     * A null, empty or all-null list keeps the old selection; otherwise the selection is reset and
     * set again, with the last flagged package winning and null if none is flagged. setNewData
     * still receives the list with its nulls.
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
        // A null slot returns true without notifying the listener.
        val item = data[position] ?: return true
        // In single choice, tapping the selected package again returns false with no callback.
        // Multi choice toggles, reporting the selected package as false and any other as true.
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
