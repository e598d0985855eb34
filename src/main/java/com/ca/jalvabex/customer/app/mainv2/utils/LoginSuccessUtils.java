/*
 * After login, uploads device info. When the upload's callback fires, it requests the home red
 * packet, but only when the home page style (default 3) is 1.
 */
package com.ca.jalvabex.customer.app.mainv2.utils;

import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.hybrid.redpackage.RedPacketManager;

import com.ca.jalvabex.customer.app.device.DeviceHelper;

/**
 * 登录成功后的处理：上传设备信息后请求新用户红包
 */
public class LoginSuccessUtils {
    public static void afterLoginSuccess() {
        DeviceHelper.INSTANCE.uploadDevice(LoginSuccessUtils::getNewUserCoupons);
    }

    private static void getNewUserCoupons() {
        if (ApplicationMemory.getInstance().getHomePageStyle(3) == 1) {
            RedPacketManager.Companion.getInstance().requestHomeRedPacket();
        }
    }
}
