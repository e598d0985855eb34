package ca.jalvabex.common.ui.widgets.falling

import com.ca.jalvabex.model.coupon.BaseFallingPopViewBean

/**
 * 掉落弹窗数据请求结果
 */
interface FallingPopViewDataGetListener {

    /**
     * 请求成功，data 为空表示当前没有要展示的弹窗
     */
    fun onSuccess(data: BaseFallingPopViewBean?)

    /**
     * 请求或图片下载失败
     */
    fun onFailed()
}
