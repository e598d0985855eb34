/*
 * The contract between the map address search presenter and its view. The presenter fetches an
 * address list for a keyword, resolves a place id and keyword to an address, and turns a longitude
 * and latitude into a LatlngToWechatIdModel. The view receives those results, and it also exposes
 * its lifecycle owner and activity.
 */
package com.ca.jalvabex.customer.app.mapSearch;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.mapSearch.model.LatlngToWechatIdModel;
import com.ca.jalvabex.model.address.AddressSearchModel;

import java.util.List;

public interface MapSearchContact {
    interface Presenter extends IPresenter<View> {
        void getData(String keyword);//获取地址列表

        void placeToLatlng(String placeId, String keyword);//根据地址id获取经纬度

        void latlngToWechatId(String lng, String lat);//通过经纬度请求微信id
    }

    interface View extends IView {
        void getDataListSuccess(List<AddressSearchModel> models);
        void getDataListFail();

        void placeToLatlng(AddressSearchModel data);

        void latlngToWechatId(LatlngToWechatIdModel model);

        LifecycleOwner getLifecycleOwner();

        FragmentActivity getPageActivity();
    }
}
