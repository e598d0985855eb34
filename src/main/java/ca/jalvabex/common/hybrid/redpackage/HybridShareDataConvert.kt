package ca.jalvabex.common.hybrid.redpackage

import com.ca.jalvabex.customer.app.hybrid.plugins.share.createLaunchWxMiniProgram
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareCopyData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareDownloadData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareDownloadMultiData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareMessengerData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareSmsData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareSysData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createShareWhatAppData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createWxShareImageData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createWxShareMiniProgramData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createWxShareTextData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createWxShareWebPageData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.createXhsPostData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.model.HybridShareData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.model.HybridShareItemData
import com.jalvabex.ca.share.model.ShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.jalvabex.ca.share.model.ShareModel

/**
 * Turns the share data a page sends into what the share dialog shows: the title, and one item per
 * share entry, in the page's order.
 */
fun HybridShareData.convertShareData(): ShareModelBuilder {
    val builder = ShareModelBuilder(title)
    share?.forEach { item ->
        item.convertShareItem()?.let { builder.addItem(it) }
    }
    return builder
}

/**
 * An entry is shared with its first inner data, the same one its icon is chosen by; an entry
 * without inner data has no platform and is left out. The data takes the class the dialog shares
 * that platform (and, for WeChat, that shareType) with; an unknown one gets no data, and the
 * dialog reports it as unsupported.
 */
private fun HybridShareItemData.convertShareItem(): ShareItemBean? {
    val inner = data?.firstOrNull() ?: return null
    val platform = inner.platform ?: return null
    val shareData: ShareData? = when (platform) {
        "wechat", "wechatFriend" -> {
            when (inner.shareType) {
                "mini_share" -> createWxShareMiniProgramData(inner)
                "pic" -> createWxShareImageData(inner)
                "text" -> createWxShareTextData(inner)
                "mini_launch" -> createLaunchWxMiniProgram(inner)
                "webpage" -> createWxShareWebPageData(inner)
                else -> null
            }
        }
        "sms" -> createShareSmsData(inner)
        "download" -> createShareDownloadData(inner)
        "messenger" -> createShareMessengerData(inner)
        "xhsPost" -> createXhsPostData()
        "whatsApp" -> createShareWhatAppData(inner)
        "downloadMulti" -> createShareDownloadMultiData(inner)
        "shareMore" -> createShareSysData(inner)
        "copy" -> createShareCopyData(inner)
        else -> null
    }
    return ShareItemBean(platform, inner.shareType, ShareItemUiBean(itemTitle, imgRes), shareData)
}

/**
 * Collects the share dialog's title and items; [build] gives the model the dialog shows.
 */
class ShareModelBuilder(private val title: String?) {

    private val dataList = mutableListOf<ShareItemBean>()

    fun addItem(item: ShareItemBean): ShareModelBuilder {
        dataList.add(item)
        return this
    }

    fun build(): ShareModel = ShareModel(title, dataList)
}
