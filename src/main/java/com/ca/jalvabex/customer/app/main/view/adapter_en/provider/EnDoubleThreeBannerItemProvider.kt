package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDoubleThreeBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDoubleThreeBannerView
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDoubleThreeListener
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.BannerItemBean
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：头部广告位5。The view hides itself when the row has no model or fewer than five
 * banners; a banner tap opens its link.
 */
class EnDoubleThreeBannerItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnDoubleThreeBannerItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        holder.bannerView.updateViewWithData(item?.data as? EnDoubleThreeBannerModel)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val bannerView = EnDoubleThreeBannerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setEnDoubleThreeListener(object : EnDoubleThreeListener {
                override fun onBannerItemClick(bannerItemBean: BannerItemBean) {
                    LinkSkipActivityManager.skipActivity(context, bannerItemBean.link)
                }
            })
        }
        return ViewHolder(bannerView)
    }

    class ViewHolder(val bannerView: EnDoubleThreeBannerView) : RecyclerView.ViewHolder(bannerView)
}
