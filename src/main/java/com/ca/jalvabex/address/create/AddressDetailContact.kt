package com.ca.jalvabex.address.create

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel
import com.ca.jalvabex.model.address.AddressDefaultContactModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * Contract for the address detail screen. The presenter reports back only through the View
 * callbacks.
 */
class AddressDetailContact {

    /**
     * A failed save is reported through exactly one of three callbacks, by cause: mobile, address
     * info or out of range. Each callback gets back the submitted request and a message.
     */
    interface View : IView {

        /**
         * 显示联系人信息
         */
        fun setAddressDefaultContact(defaultContact: AddressDefaultContactModel)


        /**
         * 保存地址成功
         * @param address 新增的地址对象
         * @param request 保存地址的请求参数
         */
        fun onSaveAddressSuccess(address: UserAddressModel, request: SaveAddressRequest)

        /**
         * 保存地址失败（用户电话号码错误）
         * @param request 保存地址的请求参数
         * @param msg 错误提示
         */
        fun onUserMobileError(request: SaveAddressRequest, msg: String)

        /**
         * 保存地址失败（地址信息错误）
         * @param request 保存地址的请求参数
         * @param msg 错误提示
         */
        fun onAddressInfoError(request: SaveAddressRequest, msg: String)

        /**
         * 保存地址失败（地址超出配送范围）
         * @param request 保存地址的请求参数
         * @param msg 错误提示
         */
        fun onAddressOutRange(request: SaveAddressRequest, msg: String)

        /**
         * 显示注意相关的弹框
         */
        fun displayDeliveryOptionDialog(data: OrderDeliveryOptionModel)

        /**
         * 更新注意事项卡片
         */
        fun updateDeliveryOptionCard(data: OrderDeliveryOptionModel, buildType: Int, addressLocation: LatLngCompat)

    }

    /**
     * Results arrive through View. The contact comes via setAddressDefaultContact, and the
     * delivery option via the dialog or the card.
     */
    interface Presenter : IPresenter<View> {

        fun queryDefaultAddressContact()

        /**
         * 提交地址
         * @param request 创建或编辑地址实体
         */
        fun onSubmitAddress(request: SaveAddressRequest)

        /**
         * 获取配送相关信息
         * @param latitude 纬度
         * @param longitude 经度
         * @param buildType 地址类型
         * @param receivingWayType 取件方式
         */
        fun getReceivingWay(latitude: Double, longitude: Double, buildType: Int, receivingWayType: String)

        /**
         * 获取配送相关信息
         * @param latitude 纬度
         * @param longitude 经度
         * @param buildType 地址类型
         * @param receivingWayType 取件方式
         */
        fun getReceivingWayWithDisplayDialog(latitude: Double, longitude: Double, buildType: Int, receivingWayType: String)


        fun updateDeliveryOptionCacheData(data: OrderDeliveryOptionModel)


        /**
         * Defaults fit a call with no existing address and no backfill. The returned list is
         * mutable, so callers may edit it.
         */
        fun getAddressBuildingTypeDataSource(buildingType: Int,
                                             userAddressModel: UserAddressModel? = null,
                                             isBackFill: Boolean = false): MutableList<AddressBuildingTypeFormModel>

    }

}
