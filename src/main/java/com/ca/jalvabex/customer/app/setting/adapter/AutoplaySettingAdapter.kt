/*
 * Shows a list of autoplay network options, labels each row by its type, and shows the check icon
 * only on the row whose type equals the current selection. A tap on a row only reports that row's
 * type to the listener. The adapter never changes the selection itself, so the caller must call
 * updateSelectedType and then rebind the rows before the check moves.
 */
package com.ca.jalvabex.customer.app.setting.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.common.AutoplayNetWorkType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AutoplaySettingAdapter(
    data: ArrayList<AutoplayNetWorkType>,
    private var autoplayCache: Int
) :
    BaseQuickAdapter<AutoplayNetWorkType, BaseViewHolder>(R.layout.item_change_autoplay_video_network, data) {

    /**
     * Starts from the cached constructor value and is read on every bind, so a change has no
     * effect until the rows are rebound.
     */
    private var selectedType: Int = autoplayCache
    private var onAutoplayChangedListener: OnAutoplayChangedListener? = null

    fun updateSelectedType(selectedType: Int) {
        this.selectedType = selectedType
    }

    override fun convert(holder: BaseViewHolder, itemData: AutoplayNetWorkType) {
        holder.setText(R.id.tv_network_type, mContext.getString(getVideoStrRes(itemData.type)))
        holder.getView<ImageView>(R.id.iv_selected).visibility = if (selectedType == itemData.type) {
            View.VISIBLE
        } else View.GONE
        holder.getView<LinearLayout>(R.id.ll_item_layout).setOnClickListener {
            onAutoplayChangedListener?.onAutoplayChanged(itemData.type)
        }
    }

    fun setAutoplayChangedListener(listener: OnAutoplayChangedListener) {
        onAutoplayChangedListener = listener
    }

    /**
     * Any type besides the two named ones falls back to the closure label, including values that
     * are not recognised.
     */
    private fun getVideoStrRes(type: Int): Int {
        return if (type == AutoplayNetWorkType.MOBILE_AND_WLAN.type) {
            R.string.autoplay_setting_mobile_network_and_wlan
        } else if (type == AutoplayNetWorkType.ONLY_WLAN.type) {
            R.string.autoplay_setting_only_wlan
        } else {
            R.string.autoplay_setting_closure
        }
    }
}
