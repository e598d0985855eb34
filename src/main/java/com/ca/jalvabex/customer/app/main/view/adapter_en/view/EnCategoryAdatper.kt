/*
 * Adapter for a list of category images. Each EnCategoryBean loads its photo straight into the
 * item's root view, with the same placeholder drawable passed for both placeholder arguments.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.view.ViewGroup

import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.EnCategoryItemLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class EnCategoryAdatper: BaseQuickAdapter<EnCategoryBean, EnCategoryAdatper.ViewHolder>() {
    /**
     * A null item binds nothing, so a recycled holder keeps the image it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: EnCategoryBean?) {
        item?.apply {
            holder.viewBinding.root.load(photo, R.drawable.middle_placeholder, R.drawable.middle_placeholder)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent's context rather than the context argument, and does not attach
        // to the parent.
        return ViewHolder(EnCategoryItemLayoutBinding.inflate(parent.context.inflater, parent, false))
    }

    inner class ViewHolder(viewBinding: EnCategoryItemLayoutBinding) :
        FTQuickViewHolderCompat<EnCategoryItemLayoutBinding>(viewBinding)
}
