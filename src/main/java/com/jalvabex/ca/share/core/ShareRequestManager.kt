/*
 * Holds the share host. When built through FTSharePlatform.with, exactly one of activity or
 * fragment is non-null. Each channel method creates a new action bound to this manager and wraps
 * it in a new ShareRequestBuilder, together with a factory for that channel's empty data type.
 * Nothing is cached, so every call starts a separate request with its own result blocks. The usual
 * chain is with(host).asX().withData(...).setResultBlock(...).share(). The factory runs in two
 * cases: when withData is given a block, and when share() is called with no data, so the fail
 * block still receives an object of the right type.
 */
package com.jalvabex.ca.share.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalvabex.ca.share.core.copy.CopyShareAction
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.download.DownLoadImageData
import com.jalvabex.ca.share.core.download.MultiDownLoadImageData
import com.jalvabex.ca.share.core.download.MultiImageDownloadAction
import com.jalvabex.ca.share.core.download.SingleImageDownloadAction
import com.jalvabex.ca.share.core.messenger.MessengerShareAction
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.sms.SMSShareAction
import com.jalvabex.ca.share.core.sms.SMSShareData
import com.jalvabex.ca.share.core.system.SystemShareAction
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxLaunchMiniProgramAction
import com.jalvabex.ca.share.core.wechat.WxLaunchMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareImageAction
import com.jalvabex.ca.share.core.wechat.WxShareImageData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramAction
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareMusicAction
import com.jalvabex.ca.share.core.wechat.WxShareMusicData
import com.jalvabex.ca.share.core.wechat.WxShareTextAction
import com.jalvabex.ca.share.core.wechat.WxShareTextData
import com.jalvabex.ca.share.core.wechat.WxShareVideoAction
import com.jalvabex.ca.share.core.wechat.WxShareVideoData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageAction
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareAction
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.core.xhs.XhsShareAction
import com.jalvabex.ca.share.core.xhs.XhsShareData

/**
 * The share requests of one activity or fragment, one per channel.
 */
class ShareRequestManager(val activity: FragmentActivity?, val fragment: Fragment?) {

    /**
     * Each WeChat share request uses the same WxShareData wrapper, typed by its payload. The
     * factory only creates an empty wrapper of that payload type.
     */
    fun asWxText(): ShareRequestBuilder<WxShareData<WxShareTextData>> =
        ShareRequestBuilder(WxShareTextAction(this)) { WxShareData<WxShareTextData>() }

    fun asWxWebPage(): ShareRequestBuilder<WxShareData<WxShareWebPageData>> =
        ShareRequestBuilder(WxShareWebPageAction(this)) { WxShareData<WxShareWebPageData>() }

    fun asWxPic(): ShareRequestBuilder<WxShareData<WxShareImageData>> =
        ShareRequestBuilder(WxShareImageAction(this)) { WxShareData<WxShareImageData>() }

    fun asWxMusic(): ShareRequestBuilder<WxShareData<WxShareMusicData>> =
        ShareRequestBuilder(WxShareMusicAction(this)) { WxShareData<WxShareMusicData>() }

    fun asWxVideo(): ShareRequestBuilder<WxShareData<WxShareVideoData>> =
        ShareRequestBuilder(WxShareVideoAction(this)) { WxShareData<WxShareVideoData>() }

    fun asWxMiniProgram(): ShareRequestBuilder<WxShareData<WxShareMiniProgramData>> =
        ShareRequestBuilder(WxShareMiniProgramAction(this)) { WxShareData<WxShareMiniProgramData>() }

    /**
     * Unlike the share requests above, launching a mini program uses WxLaunchMiniProgramData
     * directly instead of the WxShareData wrapper.
     */
    fun launchWxMiniProgram(): ShareRequestBuilder<WxLaunchMiniProgramData> =
        ShareRequestBuilder(WxLaunchMiniProgramAction(this)) { WxLaunchMiniProgramData() }

    fun asCopy(): ShareRequestBuilder<CopyShareData> =
        ShareRequestBuilder(CopyShareAction(this)) { CopyShareData() }

    fun asMessenger(): ShareRequestBuilder<MessengerShareData> =
        ShareRequestBuilder(MessengerShareAction(this)) { MessengerShareData() }

    fun asSystem(): ShareRequestBuilder<SystemShareData> =
        ShareRequestBuilder(SystemShareAction(this)) { SystemShareData() }

    fun asSms(): ShareRequestBuilder<SMSShareData> =
        ShareRequestBuilder(SMSShareAction(this)) { SMSShareData() }

    fun asWhatsApp(): ShareRequestBuilder<WhatsAppShareData> =
        ShareRequestBuilder(WhatsAppShareAction(this)) { WhatsAppShareData() }

    /**
     * The single and multi download channels have separate actions. The multi one takes a list of
     * DownLoadImageData inside MultiDownLoadImageData.
     */
    fun asDownload(): ShareRequestBuilder<DownLoadImageData> =
        ShareRequestBuilder(SingleImageDownloadAction(this)) { DownLoadImageData() }

    fun asMultiDownload(): ShareRequestBuilder<MultiDownLoadImageData> =
        ShareRequestBuilder(MultiImageDownloadAction(this)) { MultiDownLoadImageData() }

    fun asXhsPost(): ShareRequestBuilder<XhsShareData> =
        ShareRequestBuilder(XhsShareAction(this)) { XhsShareData() }
}
