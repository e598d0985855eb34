/*
 * Keeps one lazily created, synchronized-init instance that starts the installed-app list upload
 * once: executeMainOnceFunction checks and sets an in-memory flag, and later calls return early.
 */
package com.ca.jalvabex.customer.app.mainv2.utils

import com.ca.jalvabex.customer.app.device.DeviceHelper

import kotlin.LazyThreadSafetyMode

/**
 * 类描述：负责主界面的扩展配置信息工具类
 */
class MainExtConfigUtil private constructor() {

    companion object {
        val instance: MainExtConfigUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainExtConfigUtil()
        }
    }

    private var isExecuted = false

    /**
     * Test-and-set: returns the old flag and sets it to true, so the first call gets false and
     * every later call gets true.
     */
    private fun isExecuted(): Boolean {
        val temp = isExecuted
        isExecuted = true
        return temp
    }

    /**
     * 执行仅执行一次的功能
     */
    fun executeMainOnceFunction() {
        if (isExecuted()){
            return
        }
        //上报安装应用列表
        DeviceHelper.getUploadInstalledListObserver().subscribe()
    }


}
