/*
 * Opens the contact-editing and address-editing pages for an order. For each page it chooses a
 * Flutter page or a native activity from a remote config string. Each start method checks its own
 * config key through isOpenFlutterPage. It then passes the order's fields either as a string map
 * to FTFlutterUtil.initIntent or as arguments to the native activity's starter.
 */
package com.ca.jalvabex.customer.app.orderdetail

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import com.ca.jalvabex.customer.app.address_v2.view.SelectAddressListActivity
import com.ca.jalvabex.customer.app.orderdetail.view.OrderModifyContactInfoActivity
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.customer.app.orderdetail.model.ModifyOrderContactPageModel
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

object OrderDetailRouteDelegate {

    private const val REMOTE_CONFIG_KEY_MODIFY_CONTACT = "modify_contact_info_config"
    private const val REMOTE_CONFIG_KEY_MODIFY_ADDRESS = "modify_delivery_info_config"

    /**
     * 是否打开Flutter页面
     * "1" 或未配置时打开 Flutter 页面
     */
    private fun isOpenFlutterPage(configKey:String): Boolean {
        // A missing value falls through to run and gives true. Any string other than "1", for
        // example "0", gives false and selects the native page.
        return RemoteConfigSync.getStringProperty(configKey)?.let {
            return@let it == "1"
        }?:kotlin.run { true }
    }

    /**
     * 打开修改联系方式界面
     * */
    fun startModifyContactInfoActivity(activity: FragmentActivity,
                                       data: OrderDetailBean,
                                       businessType: Int) {
        // Without contact info, neither page opens.
        val contactInfo = data.contactInfo  ?: return
        if (isOpenFlutterPage(REMOTE_CONFIG_KEY_MODIFY_CONTACT)){
            // The Flutter map holds only strings. Null name and mobile become empty text, and
            // businessType is turned into text. Country name and code fall back to "CA" and "+1"
            // on both paths.
            activity.startActivity(
                FTFlutterUtil.initIntent(
                    activity, FlutterRoutePageEnums.ORDER_MODIFY_CONTACT.path, mutableMapOf(
                        "orderSn" to data.sn,
                        "name" to (contactInfo.contactName ?: ""),
                        "mobile" to (contactInfo.mobile ?: ""),
                        "mobileCountryName" to (contactInfo.countryName ?: "CA"),
                        "mobileCountryCode" to (contactInfo.countryCode ?: "+1"),
                        "businessType" to businessType.toString(),
                    )
                )
            )
        } else {
            // Unlike the Flutter path, name and mobile are passed through as they are and may be
            // null.
            OrderModifyContactInfoActivity.startModifyContactActivity(activity,
                ModifyOrderContactPageModel(
                    data.sn,
                    false,
                    contactInfo.contactName,
                    contactInfo.mobile,
                    contactInfo.countryName ?: "CA",
                    contactInfo.countryCode  ?: "+1",
                    businessType,
                ), 100)
        }
    }

    /**
     * 打开修改地址页面
     * */
    fun startModifyAddressActivity(activity: FragmentActivity,
                                   data: OrderDetailBean) {
        // This method has no null guard. A null restaurantId becomes empty text for Flutter but is
        // passed as is to the native page. shippingType and status are sent as strings on both
        // paths.
        if (isOpenFlutterPage(REMOTE_CONFIG_KEY_MODIFY_ADDRESS)) {
            activity.startActivity(
                FTFlutterUtil.initIntent(
                    activity,
                    FlutterRoutePageEnums.ORDER_MODIFY_ADDRESS.path, mutableMapOf(
                        "orderSn" to data.sn,
                        "restaurantId" to (data.restaurantId ?: ""),
                        "shippingType" to (data.shippingType.toString()),
                        "status" to (data.status.toString()),
                    )
                )
            )
        } else {
            SelectAddressListActivity.startModifyDeliveryInfoActivity(
                activity,
                data.sn,
                data.shippingType.toString(),
                data.status.toString(),
                data.restaurantId,"", 4355)
        }
    }
}
