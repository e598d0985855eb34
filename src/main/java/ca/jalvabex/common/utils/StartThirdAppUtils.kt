package ca.jalvabex.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

class StartThirdAppUtils {

    companion object {


        /**
         * startMarket picks only among the Huawei, Xiaomi, Oppo, Vivo and Google package names.
         */
        const val HUAWEI_PACKAGE_NAME = "com.huawei.appmarket"

        const val OPPO_PACKAGE_NAME = "com.oppo.market"

        const val XIAOMI_PACKAGE_NAME = "com.xiaomi.market"

        const val QQ_PACKAGE_NAME = "com.tencent.android.qqdownloader"

        const val SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps"

        const val VIVO_PACKAGE_NAME = "com.bbk.appstore"

        const val GOOGLE_PACKAGE_NAME = "com.android.vending"

        /**
         * 打开第三方 App/原生功能 页面
         *
         * @param urlScheme 第三方 App/原生功能 页面URL Scheme
         */
        fun startApp(context: Context?, urlScheme: String?, appId: String?) {
            if (context == null) {
                return
            }

            if (urlScheme == null) {
                return
            }

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme)).apply {
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as the application context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // Any exception here, such as ActivityNotFoundException when nothing handles the
                // scheme, goes to the store fallback. That fallback has no listener, so a failing
                // store launch from this path is silent.
                context.startActivity(intent)
            } catch (e: Exception) {
                //没安装相应 App ，跳转商店下载页
                startMarket(context, appId)
            }
        }

        /**
         * 跳转应用商店下载APP
         * @param appId 第三方APP的包名
         */
        fun startMarket(context: Context?, appId: String?) {
            // Passes a null listener, so store launch failures from this overload are dropped.
            startMarket(context, appId, null)
        }


        /**
         * 跳转应用商店下载APP
         * @param appId 第三方APP的包名
         * @param startMarketListener 启动失败监听
         */
        fun startMarket(context: Context?, appId: String?, startMarketListener: StartMarketListener?) {
            if (context == null) {
                return
            }

            if (appId == null) {
                return
            }

            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$appId")
                // The checks run in order, so the first matching maker wins. Any phone that
                // matches none of them is sent to the Google store package.
                when {
                    Utils.isHuaweiPhone() -> {
                        intent.setPackage(HUAWEI_PACKAGE_NAME)
                    }
                    Utils.isXiaomiPhone() -> {
                        intent.setPackage(XIAOMI_PACKAGE_NAME)
                    }
                    Utils.isOppoPhone() -> {
                        intent.setPackage(OPPO_PACKAGE_NAME)
                    }
                    Utils.isVivoPhone() -> {
                        intent.setPackage(VIVO_PACKAGE_NAME)
                    }
                    else -> {
                        intent.setPackage(GOOGLE_PACKAGE_NAME)
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                // Reached when the pinned store app is missing or cannot handle the URI. A null
                // listener means the failure is ignored.
                startMarketListener?.statMarketFailed()
            }
        }
    }



}
