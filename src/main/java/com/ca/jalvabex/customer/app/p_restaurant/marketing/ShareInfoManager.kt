/*
 * Starts shares from restaurant and H5 data, and maps share-dialog items to numeric channel codes.
 * shareWechatCommon either shares a WeChat mini program directly, after checking that the app with
 * package com.tencent.mm is installed, or opens a share dialog. That dialog's model is built by
 * ShareInfoBeanFactory from the same entity. The platform strings that convertShareChannel reads
 * are the ones the share adapters write into ShareItemBean, so the two sides must change together.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.shareinfo.ShareInfoBean

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.RestaurantShareModelAdapter
import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.model.ShareItemBean

import jalvabex.common.android.prompt.toast.FTToast

class ShareInfoManager {

    companion object {
        private const val SHARE_CHANNEL_WX = 0                  //微信好友
        private const val SHARE_CHANNEL_WX_LINE = 1             //微信朋友圈
        private const val SHARE_CHANNEL_COPY = 2                //复制
        private const val SHARE_CHANNEL_SYS = 3                 //系统
        private const val SHARE_CHANNEL_WHATSAPP = 4            //whatsapp
        private const val SHARE_CHANNEL_MESSENGER = 5           //Messenger
        private const val SHARE_CHANNEL_WX_MINI = 6             //微信小程序

        /**
         * Matching on platform is exact and case-sensitive, and only the wechat branch also looks
         * at shareType. For example, an item from createWxMiniProgramItemData (platform wechat,
         * shareType mini_share) gives SHARE_CHANNEL_WX_MINI. The sms and poster items (platforms
         * sms and custom) fall through to -1.
         */
        fun convertShareChannel(shareItemBean: ShareItemBean): Int {
            with(shareItemBean) {
                return when {
                    platform == "shareMore" -> {
                        SHARE_CHANNEL_SYS
                    }
                    platform == "messenger" -> {
                        SHARE_CHANNEL_MESSENGER
                    }
                    platform == "wechat" -> {
                        if ("mini_share" == shareType) {
                            SHARE_CHANNEL_WX_MINI
                        } else {
                            SHARE_CHANNEL_WX
                        }
                    }
                    platform == "wechatFriend" -> {
                        SHARE_CHANNEL_WX_LINE
                    }
                    platform == "copy" -> {
                        SHARE_CHANNEL_COPY
                    }
                    platform == "whatsApp" -> {
                        SHARE_CHANNEL_WHATSAPP
                    }
                    else -> -1
                }
            }
        }

        fun shareWxMiniProgram(
            activity: FragmentActivity,
            shareInfoBean: ShareInfoBean,
            success: (() -> Unit)?,
            fail: ((message: String) -> Unit)? = null
        ) {
            // Without message.miniProgram nothing is shared and neither callback runs. The fail
            // callback receives only the message; the item and code in the share result are
            // dropped.
            if (shareInfoBean.message?.miniProgram != null) {
                FTSharePlatform.with(activity)
                    .asWxMiniProgram()
                    .withData {
                        title = shareInfoBean.message!!.title
                        description = shareInfoBean.message!!.description
                        scene = 0
                        thumbnailUrl = shareInfoBean.message!!.thumb
                        data = WxShareMiniProgramData().apply {
                            // Unlike the restaurant mini program item, the mini program account
                            // name here comes from the message, and only the environment comes
                            // from build config.
                            userName = shareInfoBean.message!!.miniProgram!!.userName
                            webpageUrl = shareInfoBean.message!!.miniProgram!!.webpageUrl
                            path = shareInfoBean.message!!.miniProgram!!.path
                            miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
                        }
                    }
                    .setResultBlock(
                        success = {
                            success?.invoke()
                        },
                        fail = { shareItem, code, message ->
                            fail?.invoke(message)
                        }
                    )
                    .share()
            }
        }

        fun shareWechatCommon(activity: FragmentActivity, shareBean: RestaurantShareEntity?) {
            // A null entity returns without any UI. A firstType of mini skips the dialog and
            // shares the mini program straight away; any other value, null included, opens the
            // dialog.
            shareBean ?: return
            if ("mini" == shareBean.firstType) {
                if (PullAppManager.getInstance()
                        .checkAppInstalled(activity, "com.tencent.mm")
                ) {
                    FTSharePlatform.with(activity)
                        .asWxMiniProgram()
                        .withData(RestaurantShareModelAdapter().createWxMiniProgramItemData(shareBean).data as WxShareData<WxShareMiniProgramData>)
                        .share()
                } else {
                    FTToast.showToast(BaseApplication.getApplication(), R.string.share_wechat_not_install_tips)
                }
            } else {
                shareWithDialog(activity, shareBean)
            }
        }

        private fun shareWithDialog(activity: FragmentActivity, shareBean: RestaurantShareEntity?) {
            shareBean ?: return
            val ftShareDialog = FTShareDialog()
            ftShareDialog.setOnShareItemClickListener(ShareItemClickListener(ftShareDialog))
            // The listener is given the dialog it serves. Because the argument is a
            // RestaurantShareEntity, convert routes it through RestaurantShareModelAdapter, so the
            // dialog lists the items that the entity's shareTypes select.
            ftShareDialog.showShareDialog(activity.supportFragmentManager,
                    ShareInfoBeanFactory.convert(shareBean))
        }
    }

}
