/*
 * Shares an OrderBannerShareBean from an activity in one of three ways: through the share panel,
 * as a WeChat web page, or as a WeChat mini program. Each function starts the share and returns at
 * once. Results come back later through callbacks that show a toast on the activity. The two
 * WeChat functions fill the title, description, thumbnail and url from the same bean fields and
 * differ only in the payload type.
 */
package ca.jalvabex.common.ui.share

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.OrderBannerShareModelAdapter
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareModel

/**
 * 活动分享（订单banner、支付成功页、活动弹窗"试试手气"）的公共分享方法
 */

private const val PLATFORM_COPY_LINK = "copy"

/**
 * 未安装微信时展示的分享面板
 * @param successTips 复制链接成功后的提示，其它渠道成功时不提示
 * @param shareModel 面板数据，为空时按 [data] 的分享渠道生成
 */
fun showShareDialog(
    data: OrderBannerShareBean,
    activity: FragmentActivity,
    successTips: String?,
    shareModel: ShareModel?
) {
    FTShareDialog().apply {
        setOnShareItemClickListener(object : OnShareItemClickListener {
            override fun onShareSuccess(data: ShareItemBean) {
                if (data.platform == PLATFORM_COPY_LINK) {
                    activity.showToast(successTips)
                }
            }

            // Every failure channel shows the message that the share library passes back.
            override fun onShareFail(data: ShareItemBean, code: Int, msg: String?) {
                activity.showToast(msg)
            }
        })
        showShareDialog(
            activity.supportFragmentManager,
            shareModel ?: OrderBannerShareModelAdapter().createShareModel(data)
        )
    }
}

/**
 * 以网页形式分享到微信好友
 */
fun shareWxWebPage(data: OrderBannerShareBean, activity: FragmentActivity, successTips: String?) {
    // Unlike the panel, this path shows successTips on every success, and every failure shows the
    // library's message.
    FTSharePlatform.with(activity)
        .asWxWebPage()
        .withData {
            title = data.title
            description = data.clipDesc
            scene = 0
            thumbnailUrl = data.image
            this.data = WxShareWebPageData().apply {
                // The bean's url becomes the page that the shared card opens.
                webpageUrl = data.url
            }
        }
        .setResultBlock({ _ ->
            activity.showToast(successTips)
        }, { _, _, msg ->
            activity.showToast(msg)
        })
        .share()
}

/**
 * 以小程序形式分享到微信好友，小程序打不开时微信使用 webpageUrl
 */
fun shareMiniProgram(data: OrderBannerShareBean, activity: FragmentActivity, successTips: String?) {
    FTSharePlatform.with(activity)
        .asWxMiniProgram()
        .withData {
            title = data.title
            description = data.clipDesc
            scene = 0
            thumbnailUrl = data.image
            this.data = WxShareMiniProgramData().apply {
                // The mini program id and environment come from BuildConfigDelegate, not from the
                // bean; only the fallback url changes from one share to the next.
                userName = BuildConfigDelegate.MINI_PROGRAM_ID
                webpageUrl = data.url
                miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
            }
        }
        .setResultBlock({ _ ->
            activity.showToast(successTips)
        }, { _, _, msg ->
            activity.showToast(msg)
        })
        .share()
}
