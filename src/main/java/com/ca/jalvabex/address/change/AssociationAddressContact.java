/*
 * View and presenter contract for address suggestions while typing: the presenter searches around
 * a location, and the view shows a list or an empty state, then a finish signal.
 */
package com.ca.jalvabex.address.change;

import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate;
import com.ca.jalvabex.model.address.AddressSearchModel;
import com.jalvabex.ca.map.model.LatLngCompat;

import java.util.List;

/**
 * 选择地址时按输入的关键字联想地址
 */
public interface AssociationAddressContact {

    /**
     * Also inherits finishWithResult, which returns the picked suggestion.
     */
    interface View extends SearchAddressLogicContact.View {

        /** 没有联想结果 */
        void displayEmptyView();

        void displayAssociationAddressList(List<AddressSearchModel> data);

        /** 一次搜索结束，无论有无结果 */
        void onSearchFinished();

        /** 获取用户位置，可为 null */
        AddressLocationDelegate getLocationDelegate();
    }

    /**
     * Also inherits adjustAddressSearchModel from the shared contract.
     */
    interface Presenter extends SearchAddressLogicContact.Presenter<View> {

        /**
         * 先取用户位置，再以 latLngCompat 为中心按关键字搜索
         */
        void getLocationAndQueryAssociationAddress(String keyword, LatLngCompat latLngCompat,
                                                   String countryCode, String pageSource);
    }
}
