package com.ca.jalvabex.customer.app.device

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.push.PushManager
import ca.jalvabex.android.utils.AppUtil
import ca.jalvabex.android.utils.DeviceUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.FTRetrofitClientV3

import com.ca.jalvabex.customer.app.device.bizfriend.BizFriendBean
import com.ca.jalvabex.customer.app.device.bizfriend.BizFriendEnum
import com.ca.jalvabex.customer.app.device.bizfriend.DealMoonAppEnum
import com.ca.jalvabex.customer.app.device.bizfriend.PaymentAppEnum
import com.ca.jalvabex.customer.app.device.bizfriend.SocialAppEnum
import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.DeviceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object DeviceHelper {
    /**
     * Only a logged-in user triggers an upload; otherwise this returns at once and the listener is
     * never called.
     */
    fun uploadDevice(listener: DeviceUploadListener?) {
        if (UserInfoHolder.getmInstance().isLogin) {
            MapBoxManager.getMyLocation(DeviceLocationListener(listener))
        }
    }

    /**
     * The key follows isBetaPlatform, and getCheckBizFriendRequest picks from the same two
     * strings, so change both places together.
     */
    fun pushDevice(lat: String?, lng: String?, listener: DeviceUploadListener?) {
        DeviceUtils.pushDevice(
            DeviceUtils.Builder()
                .setContext(FTApplication.getApp())
                .setLat(lat)
                .setLng(lng)
                .setUserId(UserInfoHolder.getmInstance().userId)
                .setPubKey(
                    if (BuildConfigCompat.isBetaPlatform()) "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClMkRhPDFlWGxmcmfJMCdV2pLMleUaZOBvkeHiC6PDd95psm1aTG+YiEbKjSDM+F9bcd8LAIdi1va2PBfbL+sFY7Q4QI2UoUo31OTUloKSghWPLTjj9jtw8ac6F8Tybuj4QOrQauYBEPMVta3HPz64C+lTr8UGtDWRhGV9QxQqiQIDAQAB"
                    else "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMtK2EuC7yc6amZBCxZSzyH9NLDcYKkCTexoT8HNaY52H0EI6qhzFDx4ZvOT1xq9+ZvVwn8gVEpPSHijQRZVVUpth1IvmJzmF9nXm7EUtk/cGl20Mz+xLfLVM/aitId82xhJznYAQIKMWyzkqt3TL1sUmlAqDmGSgi/UdmTQRaDQIDAQAB"
                )
                .setRegistrationId(PushManager.getInstance().jPushRegistrationId)
                .setCallback(DevicePushCallback(listener))
        )
    }

    /**
     * Takes a payload that is already encrypted; the request runs on io and the observer gets the
     * result on the main thread.
     */
    internal fun uploadDevice(encrypt: String, listener: DeviceUploadListener?) {
        val repository = CommonApiRepository()
        FTRetrofitClientV3.doHttpRequest(
            submitLifecycleManager = null,
            observable = repository.deviceUpload(encrypt),
            observableScheduler = Schedulers.io(),
            observerScheduler = AndroidSchedulers.mainThread(),
            observer = DeviceUploadObserver(listener)
        )
    }

    /**
     * Always emits a single Unit, whether the report succeeds or fails: onErrorReturnItem turns
     * any error from building, encrypting or sending into Unit, so callers can chain it without
     * error handling.
     */
    fun getUploadInstalledListObserver(): Observable<Unit> {
        // fromCallable is lazy, so the installed-app scan runs at subscribe time on the io
        // scheduler, not when this method is called.
        return Observable.fromCallable {
            getUploadInstalledListSuspend()
        }.flatMapCompletable { encrypt ->
            CommonApiRepository().reportBizFriends(encrypt).ignoreElements()
        }.andThen(Observable.just(Unit)).subscribeOn(Schedulers.io())
            .onErrorReturnItem(Unit)
    }

    private fun getUploadInstalledListSuspend(): String {
        // Categories are appended in this fixed order, and names are deduplicated only within a
        // category, so a name found in two categories appears twice.
        val bizWhiteList = ArrayList<String>().apply {
            addAll(getPaymentAppsInstalledList())
            addAll(getBizFriendsInstalledList())
            addAll(getSocialAppsInstalledList())
            addAll(getDealMoonAppsInstalledList())
        }
        return getCheckBizFriendRequest(bizWhiteList)
    }

    private fun getCheckBizFriendRequest(installedList: List<String>): String {
        val bizFriendBean = BizFriendBean().apply {
            settId(UserInfoHolder.getmInstance().userId)
            deviceId = DeviceUtils.getUuid(FTApplication.getApp())
            country = ApplicationMemory.getInstance().nation
            androidId = DeviceUtil.getAndroidId(FTApplication.getApp())
            this.installedList = installedList

        }
        // If serialization returns null, the next step throws, and getUploadInstalledListObserver
        // turns that into Unit.
        val json = JsonParseUtils.parseObjectToJson(bizFriendBean)

        return DeviceUtils.encryptSuspend(
            json!!,
            if (BuildConfigCompat.isBetaPlatform()) "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClMkRhPDFlWGxmcmfJMCdV2pLMleUaZOBvkeHiC6PDd95psm1aTG+YiEbKjSDM+F9bcd8LAIdi1va2PBfbL+sFY7Q4QI2UoUo31OTUloKSghWPLTjj9jtw8ac6F8Tybuj4QOrQauYBEPMVta3HPz64C+lTr8UGtDWRhGV9QxQqiQIDAQAB"
            else "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMtK2EuC7yc6amZBCxZSzyH9NLDcYKkCTexoT8HNaY52H0EI6qhzFDx4ZvOT1xq9+ZvVwn8gVEpPSHijQRZVVUpth1IvmJzmF9nXm7EUtk/cGl20Mz+xLfLVM/aitId82xhJznYAQIKMWyzkqt3TL1sUmlAqDmGSgi/UdmTQRaDQIDAQAB"
        )
    }

    private fun getBizFriendsInstalledList(): List<String> {
        //安装最新的app列表
        val installedBizList: ArrayList<String> = ArrayList()

        // A name is added once per category: if two entries share an appName and both packages are
        // installed, the list holds it once.
        BizFriendEnum.entries.forEach {
            if (AppUtil.isInstalled(FTApplication.getApp(), it.packageName)) {
                val appName = it.appName
                if (!installedBizList.contains(appName)) {
                    installedBizList.add(appName!!)
                }
            }
        }

        return installedBizList

    }

    private fun getPaymentAppsInstalledList(): List<String> {
        //安装最新的app列表
        val installedPayList: ArrayList<String> = ArrayList()

        PaymentAppEnum.entries.forEach {
            if (AppUtil.isInstalled(FTApplication.getApp(), it.packageName)) {
                val appName = it.appName
                if (!installedPayList.contains(appName)) {
                    installedPayList.add(appName!!)
                }
            }
        }

        return installedPayList

    }


    private fun getSocialAppsInstalledList(): List<String> {
        //安装最新的app列表
        val installedSocialList: ArrayList<String> = ArrayList()

        SocialAppEnum.entries.forEach {
            if (AppUtil.isInstalled(FTApplication.getApp(), it.packageName)) {
                val appName = it.appName
                if (!installedSocialList.contains(appName)) {
                    installedSocialList.add(appName)
                }
            }
        }

        return installedSocialList
    }

    private fun getDealMoonAppsInstalledList(): List<String> {
        //安装最新的app列表
        val installedDealMoonList: ArrayList<String> = ArrayList()

        DealMoonAppEnum.entries.forEach {
            if (AppUtil.isInstalled(FTApplication.getApp(), it.packageName)) {
                val appName = it.appName
                if (!installedDealMoonList.contains(appName)) {
                    installedDealMoonList.add(appName)
                }
            }
        }

        return installedDealMoonList
    }

    interface DeviceUploadListener {
        fun onCompleted()
    }

}
