package ca.jalvabex.android.im.business.encryptedcall.presenter

/**
 * 加密电话弹窗的View
 */
interface IView
