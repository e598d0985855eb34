/*
 * Serializable holder for device, network, display, locale and location fields, which DeviceUtils
 * fills, turns into JSON with Gson and encrypts. Every field is public and mutable; only
 * deviceType and saveExternal start with non-default values.
 */
package com.ca.jalvabex.customer.app.device;

import java.io.Serializable;

/**
 * 设备信息上传
 */
public class DeviceBean implements Serializable {

    public String userId;

    public String uuid;

    public String androidId;

    /**
     * Filled from whether app notifications are enabled, not from the token itself.
     */
    public boolean authorizePushToken;

    public String cpuinfo;

    public String brand;

    public String model;

    /**
     * Filled with Build.VERSION.INCREMENTAL.
     */
    public String platformType;

    /**
     * android版本号
     */
    public String version;

    /**
     * 生产厂家
     */
    public String manufacturer;

    /**
     * Filled with Build.USER.
     */
    public String user;

    /**
     * wifi名称
     */
    public String ssid;

    /**
     * ip
     */
    public String ip;

    /**
     * 屏幕密度
     */
    public float density;

    /**
     * 屏幕密度DPI（120 /160 / 240）
     */
    public int densityDpi;

    /**
     * 屏幕宽度（像素）
     */
    public int widthPixels;

    /**
     * 屏幕高度（像素）
     */
    public int heightPixels;

    /**
     * X方向上每英寸的像素
     */
    public float xdpi;

    /**
     * Y方向上每英寸的像素
     */
    public float ydpi;

    /**
     * 字体缩放的比例
     */
    public float scaledDensity;

    /**
     * 纬度
     */
    public String lat;

    /**
     * 经度
     */
    public String lng;

    /**
     * 是否保存到外部 默认不保存到外界
     */
    public boolean saveExternal = false;

    /**
     * 设备类型 例如：android   IOS
     */
    public String deviceType = "android";
    /**
     * 语言
     */
    public String language;

    /**
     * 推送Token
     */
    public String pushToken;

    /**
     * 唯一标识码
     */
    public String registrationId;

}
