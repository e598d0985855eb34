/*
 * Checks whether an area agrees with the device time zone and, if it does not, prompts the user to
 * switch areas. The prompt names the area from a region list that requestRegion downloads and
 * caches as raw JSON. getAreaName reads that cache, so names are empty while no request has filled
 * it.
 */
package com.ca.jalvabex.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RegionBean;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.List;

import okhttp3.Headers;

public class TimeZoneUtils {
    public static boolean timezone(Context context, int areaId){
        if(!FTApplication.getConfig().timeZoneConsistency(areaId)){
            // The dialog does not block: the method returns false at once, and only the confirm
            // button opens ChangeCitiesActivity.
            CusPopupDialog.show(context, PopupDialogDto.createOneDescTwoButton(String.format(context.getResources().getString(R.string.dialogDesc_switchRegions),getAreaName(context,areaId)),context.getResources().getString(R.string.dialogDesc_manualSwitch),context.getResources().getString(R.string.dialogBtn_cancel)), new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    //跳转到切换大区页面
                    Intent intent = new Intent(context, ChangeCitiesActivity.class);
                    context.startActivity(intent);
                }
            });
            return false;
        }
        return true;
    }

    public static String getAreaName(Context context, int areaId){
        // The cached JSON is parsed on every call and searched in order by id. An empty cache or
        // an unknown id returns "", so an id of 7 missing from the list leaves the dialog text
        // with a blank name.
        String cash = CacheManager.getRegionBeanList(context);
        if(!TextUtils.isEmpty(cash)){
            List<RegionBean> regionList = JsonParseUtils.parseArrayJson(cash,RegionBean.class);
            for (RegionBean info : regionList) {
                if(areaId == info.id){
                    return info.alias;
                }
            }
        }
        return "";
    }
    /**
     * 大区信息
     */
    public static void requestRegion(Context context) {
        String url = FTApplication.getConfig().getResourceUrl() + "/wx/wechats/";
        OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String json, Headers headers, int statusCode) {
                // Only a non-empty body replaces the cache. Failures are only logged, leaving any
                // earlier list in place.
                if (!TextUtils.isEmpty(json)) {
                    CacheManager.setRegionBeanList(context,json);
                    LogUtils.d("大区信息","大区信息  --------   请求\"大区信息\"数据 --- "+json);
                }

            }

            @Override
            public void onFailed(Exception e, int code, String message) {
                LogUtils.d("大区信息","大区信息  --------   请求\"大区信息\"数据 ----error--- "+message);

            }
        });

    }
}
