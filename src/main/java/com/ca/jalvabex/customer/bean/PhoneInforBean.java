/*
 * Plain holder of device details (brand, model, resolution, Android version, identifier, language)
 * as strings, with no behavior.
 */
package com.ca.jalvabex.customer.bean;

public class PhoneInforBean {
    //手机品牌
    public String deviceBrand;
    //手机型号
    public String systemModel;
    //手机分辨率的像素
    public String resolutionRatio;
    //系统信息的Android版本
    public String systemVersion;
    //手机的唯一标识码
    public String IMEI;
    //系统语言信息
    public String systemLanguage;

}
