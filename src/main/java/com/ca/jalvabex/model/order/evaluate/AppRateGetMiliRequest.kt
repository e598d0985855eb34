package com.ca.jalvabex.model.order.evaluate

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 好评返里程、请求回弹信息
 * @param type 1:请求好评返里程回弹  2：跳转应用商店领里程回弹
 * @param rateNum 点击评价的星数
 */
class AppRateGetMiliRequest(val type:String?, val rateNum:Int?, val linkId:String?):BaseRequest(){

    /**
     * Not a constructor argument; it stays null unless set after construction.
     */
    var scene:String? =null
}
