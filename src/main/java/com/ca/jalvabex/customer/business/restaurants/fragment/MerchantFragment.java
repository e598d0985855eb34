/*
 * Shows a restaurant's information page: a map with a marker at the restaurant, its notice, a
 * horizontal photo strip, the address and phone, and the weekly business hours with today's row in
 * bold. initView binds the views and click listeners, then initData fills each section from one
 * RestaurantsBean and hides the notice and photo sections when they have nothing to show. A click
 * on the help text opens a customer-service conversation. A click on the phone asks for call
 * permission, confirms in a dialog and then dials. The fragment passes each lifecycle callback on
 * to the embedded map view.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.adapter.MechantPictureAdapter;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.MapBoxView;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :商家信息页面
 */
public class MerchantFragment extends BaseFragment {

    private NestedScrollView nstMerchant;//NestedScrollView
    private MapBoxView mapBoxView;//mapBox

    private View vNotice;//餐厅公告视图
    private TextView tvNotice;//餐厅公告文字

    private View vPicture;//餐厅图片视图
    private RecyclerView rvPicture;//餐厅图片
    private MechantPictureAdapter mechantPictureAdapter;

    private View vInformation;//餐厅信息视图
    private TextView tvAddress;//餐厅地址
    private TextView tvPhone;//餐厅电话

    private View vBusinessHours;//餐厅营业时间视图
    private TextView tvBusinessHours;//餐厅营业时间
    private LinearLayout llBusinessHours;//营业时间列表

    private RestaurantsBean restaurantsBean;//餐厅信息

    /**
     * Packs the bean under KEY_RESTAURANTS_DATA, the same key initData reads from a saved state
     * bundle.
     */
    public static MerchantFragment newInstance(RestaurantsBean restaurantsBean){
        MerchantFragment merchantFragment = new MerchantFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantsBean);
        merchantFragment.setArguments(bundle);
        return merchantFragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_merchant;
    }

    @Override
    protected void initView(View view) {
        nstMerchant = view.findViewById(R.id.nst_merchant);
        mapBoxView = view.findViewById(R.id.v_mapbox_merchant);

        vNotice = view.findViewById(R.id.v_merchant_notice);
        tvNotice = view.findViewById(R.id.tv_notice_merchant);

        vPicture = view.findViewById(R.id.v_merchant_picture);
        rvPicture = view.findViewById(R.id.rv_picture_merchant);

        vInformation = view.findViewById(R.id.v_merchant_information);
        tvAddress = view.findViewById(R.id.tv_address_merchant);
        tvPhone = view.findViewById(R.id.tv_phone_merchant);
        // The phone text and the help text both send their clicks to this fragment, which handles
        // them in onNotFastClickCallBack.
        tvPhone.setOnClickListener(this);

        vBusinessHours = view.findViewById(R.id.v_merchant_business_hours);
        tvBusinessHours = view.findViewById(R.id.tv_business_hours_merchant);
        llBusinessHours = view.findViewById(R.id.ll_business_hours_merchant);

        View tvConnection = view.findViewById(R.id.tv_connection_merchant);
        tvConnection.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {
        // On recreation, the bean is read back from the saved bundle under the key used by
        // newInstance.
        if (savedInstanceState != null) {
            restaurantsBean = savedInstanceState.getParcelable("KEY_RESTAURANTS_DATA");
        }
        // With no bean, the map, notice, photo, information and hours sections are left unfilled.
        if(restaurantsBean != null){
            initMap();
            initNotice();
            initPicture();
            initInformation();
            initBusinessHours();
        }
    }

    //初始化地图
    private void initMap(){
        // The marker sits at the restaurant's coordinates, with a size of 30dp converted to pixels
        // for this screen's density.
        LatLng latLng = new LatLng(restaurantsBean.latitude, restaurantsBean.longitude);
        MapBoxBean mapBoxBean = new MapBoxBean(latLng, Utils.dip2px(context, 30), R.mipmap.ic_restaurant_marker);
        mapBoxView.setMapAsync(4, mapBoxBean);
        // Touches on the map or its bottom area stop the NestedScrollView from intercepting the
        // gesture, so a drag inside the map pans the map instead of scrolling the page.
        mapBoxView.setMapTouchListener(new MapBoxView.OnTouchListener() {
            @Override
            public void onTouchMap() {
                if(nstMerchant != null){
                    //不允许NestedScrollView拦截触摸事件
                    nstMerchant.requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onTouchBottom() {
                if(nstMerchant != null){
                    //不允许NestedScrollView拦截触摸事件
                    nstMerchant.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    //初始化餐厅公告
    private void initNotice(){
        String notice = restaurantsBean.notice;
        // A notice made only of spaces counts as empty and hides the whole notice section;
        // otherwise the trimmed text is shown.
        if(notice == null || TextUtils.isEmpty(notice.trim())){
            vNotice.setVisibility(View.GONE);
        }else{
            tvNotice.setText(notice.trim());
        }
    }

    //初始化餐厅图片
    private void initPicture(){
        //如果餐厅图片存在
        if(restaurantsBean.res_photos != null && restaurantsBean.res_photos.size() > 0){
            //关闭RecyclerView自身的嵌套滑动，由NestedScrollView统一滑动
            rvPicture.setNestedScrollingEnabled(false);
            // Fixed size tells the RecyclerView that item changes do not alter its own size, and
            // turning focus off keeps it from taking focus inside the scroll view.
            rvPicture.setHasFixedSize(true);
            rvPicture.setFocusable(false);
            rvPicture.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mechantPictureAdapter = new MechantPictureAdapter(context, restaurantsBean.res_photos);
            rvPicture.setAdapter(mechantPictureAdapter);
            // Tapping a photo opens the full-screen browser at the tapped position, with the list
            // built by getPhotoList and a fade transition.
            mechantPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
                    bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", getPhotoList(restaurantsBean.res_photos));
                    startActivity(BrowsePictureActivity.class, bundle);
                    ((Activity)context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
            });
        }else{
            // With no photos, the whole picture section is hidden.
            vPicture.setVisibility(View.GONE);
        }
    }

    //获取图片集合
    public static ArrayList<OrderPhotoBean> getPhotoList(List<RestaurantsBean.ResPhotosBean> listPhoto) {
        // Builds the list the picture browser expects. Entries that are null or have an empty url
        // are skipped, and each kept url is made into a full image address by
        // RequestUtils.assembleImageUrl. An empty input gives an empty list.
        ArrayList<OrderPhotoBean> orderPhotoList = new ArrayList<>();
        for(RestaurantsBean.ResPhotosBean bean : listPhoto){
            if(bean != null && !TextUtils.isEmpty(bean.url)){
                OrderPhotoBean orderPhotoBean = new OrderPhotoBean();
                orderPhotoBean.url = RequestUtils.assembleImageUrl(bean.url);
                orderPhotoList.add(orderPhotoBean);
            }
        }
        return orderPhotoList;
    }

    //初始化餐厅信息
    @SuppressLint("SetTextI18n")
    private void initInformation(){
        // Address, city and province are joined with single spaces.
        tvAddress.setText(restaurantsBean.address + " " + restaurantsBean.city + " " + restaurantsBean.province);
        StringBuilder builderPhone = new StringBuilder();
        String restaurantsPhone = restaurantsBean.phone;
        if(!TextUtils.isEmpty(restaurantsPhone)){
            // A phone of 6 or more characters is split 3-3-rest, so 4165551234 becomes
            // 416-555-1234. A shorter one is shown as is, and an empty phone leaves the text view
            // unchanged.
            if(restaurantsPhone.length() >= 6){
                builderPhone.append(restaurantsPhone.substring(0, 3)).append("-").append(restaurantsPhone.substring(3, 6)).append("-").append(restaurantsPhone.substring(6));
            }else{
                builderPhone.append(restaurantsPhone);
            }
            tvPhone.setText(builderPhone.toString());
        }
    }

    //初始化餐厅营业时间
    @SuppressLint("SetTextI18n")
    private void initBusinessHours(){
        // The regional alias appears in parentheses above the list, so the hours below are read in
        // that region's time.
        tvBusinessHours.setText("(" + FTApplication.getConfig().getRegionalAlias() + ")");//时区别名
        //餐厅营业时间集合
        List<List<RestaurantsBean.BussinessHours>> businessHoursList = RestaurantManager.getInstance().getBusinessTimeList(restaurantsBean.business_hours);
        //时间range与对应星期进行组合
        List<String> businessHoursData = OrderManager.getInstance().getBusinessTimeContent(context, businessHoursList);
        // The helper's week index for the service time zone, minus one, is compared with row
        // positions; for example, a helper value of 3 makes row 2 bold. A value outside the row
        // range bolds no row.
        int todayHiddenIndex = DateUtils.getTodayWeekIndex(FTApplication.getConfig().getServiceTimeZone()) - 1;//今天索引
        // One row is added for each content string, in list order, and the row's position also
        // picks its week name in getTimeView.
        for(int index = 0; index < businessHoursData.size(); index++){
            boolean isToday = (index == todayHiddenIndex) ? true : false;
            llBusinessHours.addView(getTimeView(index, businessHoursData.get(index), isToday));
        }
    }

    //单行营业时间视图，今天加粗
    @SuppressLint("SetTextI18n")
    private View getTimeView(int index, String time, boolean isToday){
        View timeView = View.inflate(context, R.layout.layout_merchant_business_time, null);
        TextView tvWeek = timeView.findViewById(R.id.tv_week_business_time);
        TextView tvTime = timeView.findViewById(R.id.tv_time_business_time);
        // English shows the week name alone; other languages add a colon after it.
        if(CacheManager.isEnglishLanguage(context)){
            tvWeek.setText(OrderManager.getWeekName(context, index));
        }else{
            tvWeek.setText(OrderManager.getWeekName(context, index) + ":");
        }
        tvTime.setText(time);
        // Both the day name and the hours are bold on today's row, so the pair reads as one
        // highlighted line.
        if(isToday){
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return timeView;
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Each handled view returns right after its branch, so a click from any other id does
        // nothing.
        if(view.getId() == R.id.tv_connection_merchant){
            //获取帮助点击埋点
            StoreDetailsEventTracker.Companion.getInstance().sendRestInfoGetHelpClickEvent();
            //打开Udesk客服会话
            UdeskUtils.startUdeskConversation(getActivity());
            return;
        }
        if(view.getId() == R.id.tv_phone_merchant){
            // Call permission is asked for first, and the confirmation dialog appears only once it
            // is granted; a refusal instead shows a dialog explaining why the phone permission is
            // needed.
            PermissionManager.requestPhonePermission((Activity)context, new PermissionManager.OnPermissionAuthListener() {
                @Override
                public void onPermissionAuthCallBack(Boolean granted) {
                    if(granted){
                        String dialogReceive = getResources().getString(R.string.dialogDesc_makingCall);//拨打电话提示
                        String dialogOption = getResources().getString(R.string.dialogBtn_sure);//确定
                        String dialogThink = getResources().getString(R.string.dialogBtn_cancel);//取消
                        //拨打电话
                        PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(dialogReceive, dialogOption, dialogThink);
                        // Confirming dials with ACTION_CALL, which places the call directly, using
                        // the raw phone from the bean rather than the hyphenated text on screen.
                        CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onConfirmClickListener() {
                                //直接拨打餐厅电话
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + restaurantsBean.phone));
                                //开启一个新的活动
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_phonePermission));
                    }
                }
            });
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle forward checks that the map view and its inner MapView exist, so the call
        // does nothing when either is missing.
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            // The Mapbox MapView needs each host lifecycle event to manage its rendering and
            // resources, so every callback below is passed on in the same way.
            mapBoxView.getMapView().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map's resources are released after the fragment's own teardown.
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapBoxView != null && mapBoxView.getMapView() != null) {
            // Lets the map store its own view state in the same bundle the fragment saves.
            mapBoxView.getMapView().onSaveInstanceState(outState);
        }
    }
}
