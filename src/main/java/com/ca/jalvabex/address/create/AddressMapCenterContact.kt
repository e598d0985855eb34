/*
 * MVP contract for listing addresses around the map center. The presenter queries by the center
 * coordinates and a search type, optionally with the items already shown. The view receives either
 * a fresh list or a load-more page of multi-type items, then a hasNext flag from loadMoreFinish,
 * or an empty view with a message resource. It can also show and hide a search loading indicator.
 */
package com.ca.jalvabex.address.create

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.jalvabex.ca.map.model.LatLngCompat

class AddressMapCenterContact {

    interface View : IView {

        /**
         * 位置搜索
         */
        fun onQueryAddressListSuccess(addressList: List<MultiTypeItemData<*>>)

        /**
         * 加载更多地址列表
         */
        fun onLoadMoreAddressListSuccess(addressList: List<MultiTypeItemData<*>>)

        /**
         * 地址搜索加载更多结束
         * @param hasNext 是否还有更多
         */
        fun loadMoreFinish(hasNext: Boolean)

        /**
         * 显示地址搜索空页面
         * @param msgId 提示文案的资源Id
         */
        fun showEmptyView(msgId: Int, isShowGuideView: Boolean = false)

        /**
         * Paired calls that show and hide the search loading indicator.
         */
        fun displaySearchLoading()

        fun dismissSearchLoading()

    }

    interface Presenter : IPresenter<View> {

        /**
         * 获取当前地图中心地址列表
         * @param latLng 地图中心经纬度
         * @param searchType 请求类型
         * @param oldData 已有数据
         */
        fun queryMapCenterAddressList(latLng: LatLngCompat,
                                      searchType: Int,
                                      oldData: List<MultiTypeItemData<*>>? = null)
    }

}
