/*
 * Turns one HybridShareItemInnerData into a ready share request from ShareRequestManager.
 * createShareRequestBuilder picks the request kind from platform, and for wechat and wechatFriend
 * also from shareType, then fills it with the matching create helper below. Each helper copies
 * only the fields its target needs, so the same input field can mean different things per
 * platform: url is a page link for messenger but the image for download. The result blocks are
 * attached last and forward success, failure and completion to the optional ShareResultListener.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share

import android.text.TextUtils
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.model.hybrid.HybridShareItemInnerData
import com.jalvabex.ca.share.core.ShareRequestBuilder
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.download.DownLoadImageData
import com.jalvabex.ca.share.core.download.MultiDownLoadImageData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.sms.SMSShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxLaunchMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareImageData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareTextData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.core.xhs.XhsShareData

/**
 * 整理数据，转化为可用的ShareSdk支持的对应数据
 */
fun createShareRequestBuilder(
    manager: ShareRequestManager,
    data: HybridShareItemInnerData,
    shareResultListener: ShareResultListener?): ShareRequestBuilder<*>? {
    // Unknown platforms, and wechat requests with an unknown shareType, give null; the safe call
    // then skips setResultBlock, so the listener hears nothing for that item.
    return when(data.platform) {
        ("wechat"), ("wechatFriend") -> {
            // mini_share builds a mini-program share whose user name comes from
            // BuildConfigDelegate, while mini_launch takes miniUserName from the request.
            when (data.shareType) {
                "mini_share" -> {
                    manager.asWxMiniProgram().withData(createWxShareMiniProgramData(data))
                }
                "pic" -> {
                    manager.asWxPic().withData(createWxShareImageData(data))
                }
                "text" -> {
                    manager.asWxText().withData(createWxShareTextData(data))
                }
                "mini_launch" -> {
                    manager.launchWxMiniProgram().withData(createLaunchWxMiniProgram(data))
                }
                "webpage" -> {
                    manager.asWxWebPage().withData(createWxShareWebPageData(data))
                }
                else -> null
            }
        }
        ("sms") -> {
            manager.asSms().withData(createShareSmsData(data))
        }
        ("download") -> {
            manager.asDownload().withData(createShareDownloadData(data))
        }
        ("messenger") -> {
            manager.asMessenger().withData(createShareMessengerData(data))
        }
        ("xhsPost") -> {
            manager.asXhsPost().withData(createXhsPostData())
        }
        ("whatsApp") -> {
            manager.asWhatsApp().withData(createShareWhatAppData(data))
        }
        ("downloadMulti") -> {
            manager.asMultiDownload().withData(createShareDownloadMultiData(data))
        }
        ("shareMore") -> {
            manager.asSystem().withData(createShareSysData(data))
        }
        ("copy") -> {
            manager.asCopy().withData(createShareCopyData(data))
        }
        else -> {
            null
        }
    }?.setResultBlock({
        shareResultListener?.onShareSuccess(data)
    }, {
        _, i, s ->
        shareResultListener?.onShareFailed(data, i, s)
    }, {
        shareResultListener?.onComplete(data)
    })
}

fun createShareCopyData(data: HybridShareItemInnerData): CopyShareData {
    // Copy carries content only; title and url are dropped.
    return CopyShareData(data.content)
}

fun createShareWhatAppData(data: HybridShareItemInnerData): WhatsAppShareData {
    val whatsAppShareData = WhatsAppShareData()
    // WhatsApp takes its image from thumbal, not from url.
    whatsAppShareData.imageUrl = data.thumbal
    whatsAppShareData.content = data.content
    return whatsAppShareData
}

fun createShareSysData(data: HybridShareItemInnerData): SystemShareData {
    // System share uses title and content only, with no url.
    val systemShareData = SystemShareData()
    systemShareData.content = data.content
    systemShareData.title = data.title
    return systemShareData
}

fun createShareMessengerData(data: HybridShareItemInnerData): MessengerShareData {
    val messengerShareData = MessengerShareData()
    // Messenger shares only the link.
    messengerShareData.url = data.url
    return messengerShareData
}

fun createShareDownloadData(data: HybridShareItemInnerData): DownLoadImageData {
    val downLoadImageData = DownLoadImageData()
    // The image address comes from url, not thumbal; bitmap and bytes are copied as well.
    downLoadImageData.imageUrl = data.url
    downLoadImageData.imageBitmap = data.imageBitmap
    downLoadImageData.imageBytes = data.imageBytes
    return downLoadImageData
}

fun createShareDownloadMultiData(data: HybridShareItemInnerData): MultiDownLoadImageData {
    val urls = mutableListOf<DownLoadImageData>()
    // Each url string becomes its own DownLoadImageData, in order; null urls give an empty list
    // rather than null.
    data.urls?.iterator()?.forEach { imageData ->
            urls.add(DownLoadImageData(imageUrl = imageData))
    }

    val multiDownLoadImageData = MultiDownLoadImageData()
    multiDownLoadImageData.imageList = urls
    return multiDownLoadImageData

}

fun createShareSmsData(data: HybridShareItemInnerData): SMSShareData {
    val smsShareData = SMSShareData()
    // SMS sends content only.
    smsShareData.content = data.content
    return smsShareData
}

fun createWxShareWebPageData(data: HybridShareItemInnerData): WxShareData<WxShareWebPageData> {
    val wxShareDataWebPage = WxShareData<WxShareWebPageData>()
    wxShareDataWebPage.title = data.title
    wxShareDataWebPage.description = data.content
    // wechatFriend sets scene 3 and every other platform sets 0; the same rule repeats in each
    // WeChat helper below.
    wxShareDataWebPage.scene = if(TextUtils.equals("wechatFriend", data.platform)) {
        3
    } else {
        0
    }
    wxShareDataWebPage.thumbnailUrl = data.thumbal
    val dataWebPage = WxShareWebPageData()
    dataWebPage.webpageUrl = data.url
    wxShareDataWebPage.data = dataWebPage
    return wxShareDataWebPage
}

fun createLaunchWxMiniProgram(data: HybridShareItemInnerData): WxLaunchMiniProgramData {
    val launchWxMiniProgramData = WxLaunchMiniProgramData()
    launchWxMiniProgramData.userName = data.miniUserName
    launchWxMiniProgramData.path = data.miniPath
    // The environment comes from build config, not from the request.
    launchWxMiniProgramData.miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
    return launchWxMiniProgramData
}

fun createWxShareImageData(data: HybridShareItemInnerData): WxShareData<WxShareImageData> {
    val wxShareImageData = WxShareData<WxShareImageData>()
    wxShareImageData.title = data.title
    wxShareImageData.description = data.content
    wxShareImageData.scene = if(TextUtils.equals("wechatFriend", data.platform)) {
        3
    } else {
        0
    }
    wxShareImageData.thumbnailUrl = data.thumbal
    val dataImage = WxShareImageData()
    // For pic shares, url is the image itself and thumbal is the thumbnail.
    dataImage.imageUrl = data.url
    wxShareImageData.data = dataImage
    return wxShareImageData
}

fun createWxShareTextData(data: HybridShareItemInnerData): WxShareData<WxShareTextData> {
    val wxShareTextData = WxShareData<WxShareTextData>()
    wxShareTextData.title = data.title
    wxShareTextData.description = data.content
    wxShareTextData.scene = if(TextUtils.equals("wechatFriend", data.platform)) {
        3
    } else {
        0
    }
    wxShareTextData.thumbnailUrl = data.thumbal
    val dataText = WxShareTextData()
    // The text body repeats content, which is also set as the description.
    dataText.text = data.content
    wxShareTextData.data = dataText
    return wxShareTextData
}

fun createWxShareMiniProgramData(data: HybridShareItemInnerData): WxShareData<WxShareMiniProgramData> {
    val wxShareMiniProgramData = WxShareData<WxShareMiniProgramData>()
    wxShareMiniProgramData.title = data.title
    wxShareMiniProgramData.description = data.content
    wxShareMiniProgramData.scene = if(TextUtils.equals("wechatFriend", data.platform)) {
        3
    } else {
        0
    }
    wxShareMiniProgramData.thumbnailUrl = data.thumbal
    val dataMiniProgram = WxShareMiniProgramData()
    // The id is fixed by build config; miniUserName from the request is used only by mini_launch.
    dataMiniProgram.userName = BuildConfigDelegate.MINI_PROGRAM_ID
    // 就是页面Url
    dataMiniProgram.webpageUrl = data.url
    dataMiniProgram.path = data.miniPath
    dataMiniProgram.miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
    wxShareMiniProgramData.data = dataMiniProgram
    return wxShareMiniProgramData
}

/**
 * No field is filled, so an xhsPost item carries nothing from the page.
 */
fun createXhsPostData(): XhsShareData {
    return XhsShareData()
}
