/*
 * Shows a restaurant's location map, notice, address, phone, business hours, special hours,
 * group-purchase entry, delivery limits, photos and preferred badge on one scrolling page. The
 * factory stores the restaurant id, two tracking strings and the additional info in the arguments.
 * initData reads them back and asks the presenter to load the information. The presenter answers
 * through showContentPageView, which fills each section and wires its click handlers. Sections
 * with no data are hidden instead of shown empty, and clicks lead to navigation, dialing, copying,
 * customer service or tracking events.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.udesk.UDeskManager;
import ca.jalvabex.android.utils.ClipboardUtil;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.cache.ApplicationMemory;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.android.restaurant.detail.view.RestaurantSpecialBusinessTimeCardView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantPreferredCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.p_restaurant.detail.map.view.RestaurantMapActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantInformationContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean;
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantInformationPresenter;
import com.ca.jalvabex.customer.app.restaurantdetail.track.GroupPurchaseTracker;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.MechantPictureAdapter;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredBottomDialog;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.RestaurantLimitCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseEntranceView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPhotoListActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantPhotoCareViewClickListener;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantReviewPhotoCardView;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.ca.jalvabex.domain.logic.request.RequestUtils;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.model.common.UDeskSourceEnum;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo;
import com.ca.jalvabex.model.restaurant.detail.SpecialBusinessTimeItemInfo;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;
import com.jalvabex.ca.map.AppCompatMapBoxJavaExtension;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import com.jalvabex.ca.map.model.LatLngCompat;
import com.jalvabex.ca.map.setting.CameraSetting;
import com.jalvabex.ca.map.setting.LogoSetting;
import com.jalvabex.ca.map_launcher.LaunchErrorEnum;
import com.jalvabex.ca.map_launcher.MapLauncherApi;
import com.jalvabex.utils.phone.CallPhoneUtil;
import com.mapbox.maps.EdgeInsets;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is merchant's information, contain address, phone, and business hours
 */
public class MerchantFragment extends MyBaseFragment<RestaurantInformationPresenter> implements RestaurantInformationContact.View {

    /**
     * Argument keys shared by newInstance (writer) and initData (reader); renaming one side alone
     * makes initData read null or fall back to its defaults.
     */
    private static final String KEY_RESTAURANT_ID = "KEY_RESTAURANT_ID";
    private static final String KEY_PHOTO_LIST = "KEY_PHOTO_LIST";
    private static final String KEY_SN = "KEY_SN";
    private static final String KEY_R_TRACE_ID = "KEY_R_TRACE_ID";

    /**
     * Filled from the arguments in initData and used later by click handlers and tracking events,
     * so those handlers rely on initData having run first.
     */
    private String restaurantId;
    /**
     * Parcelable read from the arguments; only its photo list is used, to decide whether the photo
     * card is shown.
     */
    private ChRestaurantDetailAdditionalInfo additionalInfo;
    private NestedScrollView nstMerchant;
    private AppcompatMapBoxView mapView;
    private View vNotice, vInformation, vBusinessHours, viewHourSpace;
    private AppCompatTextView tvNotice, tvAddress, tvAddressStreet, tvPhone, tvBusinessHours;
    private LinearLayout llBusinessHours;
    private ImageView ivClip, ivNavi, ivPhone;
    private MechantPictureAdapter mechantPictureAdapter;
    private GroupPurchaseEntranceView cusGroupPurchaseEntrance;
    private RestaurantLimitCardView restaurantLimitCardView;

    private RestaurantReviewPhotoCardView restaurantReviewPhotoCardView;
    private RestaurantSpecialBusinessTimeCardView specialBusinessTimeCardView;
    private RestaurantPreferredCardView restaurantPreferredCardView;

    /**
     * All four values go into the arguments bundle rather than fields, so they come back through
     * initData when the fragment is created again with its saved arguments.
     */
    public static MerchantFragment newInstance(String restaurantId,
                                               String sn,
                                               String rTraceId,
                                               ChRestaurantDetailAdditionalInfo additionalInfo) {
        MerchantFragment fragment = new MerchantFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESTAURANT_ID, restaurantId);
        bundle.putString(KEY_SN, sn);
        bundle.putString(KEY_R_TRACE_ID, rTraceId);
        bundle.putParcelable(KEY_PHOTO_LIST, additionalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        // Creates the presenter that initData later calls; initData depends on this having run
        // first.
        mPresenter = new RestaurantInformationPresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_merchant;
    }

    /**
     * Registers on the child fragment manager under the view lifecycle owner, the same manager the
     * dialog is later shown with, so the "more" click inside the dialog reaches this fragment and
     * is reported.
     */
    private void initPreferredDialogResultListener() {
        RestaurantPreferredBottomDialog.setMoreClickListener(getChildFragmentManager(), getViewLifecycleOwner(), () -> {
            getSupportPresenter().reportPreferredDialogShow("RESTAURANT_DETAIL_PREFERRED_MORE_CLICK");
        });
    }

    @Override
    protected void initView(View view) {
        // Done first in initView so the listener exists before any preferred dialog can be opened
        // from showContentPageView.
        initPreferredDialogResultListener();
        nstMerchant = view.findViewById(R.id.nst_merchant);
        mapView = view.findViewById(R.id.merchant_map_view);
        vNotice = view.findViewById(R.id.v_merchant_notice);
        tvNotice = view.findViewById(R.id.tv_notice_merchant);
        vInformation = view.findViewById(R.id.v_merchant_information);
        tvAddress = view.findViewById(R.id.tv_address_merchant);
        tvPhone = view.findViewById(R.id.tv_phone_merchant);
        vBusinessHours = view.findViewById(R.id.v_merchant_business_hours);
        tvBusinessHours = view.findViewById(R.id.tv_business_hours_merchant);
        specialBusinessTimeCardView = view.findViewById(R.id.special_time_view);
        viewHourSpace = view.findViewById(R.id.view_hour_space);
        llBusinessHours = view.findViewById(R.id.ll_business_hours_merchant);
        tvAddressStreet = view.findViewById(R.id.tv_address_street_merchant);
        ivClip = view.findViewById(R.id.iv_clip);
        ivNavi = view.findViewById(R.id.iv_navi);
        ivPhone = view.findViewById(R.id.iv_phone);
        cusGroupPurchaseEntrance = view.findViewById(R.id.cus_group_purchase_entrance);
        restaurantLimitCardView = view.findViewById(R.id.restaurant_limit_card_view);
        // The service icon is only looked up to attach this listener, so it needs no field.
        view.findViewById(R.id.iv_service).setOnClickListener(v -> {
            contactUs();
        });
        restaurantReviewPhotoCardView = view.findViewById(R.id.photo_info_layout);
        // Tapping the photo card opens the full photo list for the current restaurantId, which is
        // set in initData after initView.
        restaurantReviewPhotoCardView.setRestaurantPhotoCareViewClickListener(new RestaurantPhotoCareViewClickListener() {
            @Override
            public void photoCardViewClick() {
                RestaurantPhotoListActivity.Companion.start(getActivity(), restaurantId);
            }
        });
        restaurantPreferredCardView = view.findViewById(R.id.restaurant_preferred_view);
    }

    /**
     * Each argument falls back when there are no arguments: the ids and tracking strings become
     * empty strings and additionalInfo becomes null. A key that is missing from an existing bundle
     * can still give null.
     */
    @Override
    protected void initData() {
        restaurantId = getArguments() != null ? getArguments().getString(KEY_RESTAURANT_ID) : "";
        additionalInfo = getArguments() != null ? getArguments().getParcelable(KEY_PHOTO_LIST) : null;
        String sn = getArguments() != null ? getArguments().getString(KEY_SN) : "";
        String rTraceId = getArguments() != null ? getArguments().getString(KEY_R_TRACE_ID) : "";
        // The result arrives asynchronously through showContentPageView, which fills the views
        // found in initView.
        mPresenter.queryRestaurantInformation(restaurantId, sn, rTraceId);
    }

    /**
     * Entry point for loaded data. Every section is filled from the same bean, and the lambdas
     * keep a reference to it, so later clicks use this load's address, phone and preferred URL.
     */
    @Override
    public void showContentPageView(RestaurantInformationBean data) {
        initMap(data.getLocation(), data.getAddress());
        initNotice(data.getAnnouncements());
        initInformation(data.getAddress(), data.getBusinessAddress(), data.getDetailAddress(), data.getPhone(), data.getCallPhone());
        initBusinessHours(data.getBusinessHoursList());
        initSpecialBusinessTime(data.getSpecialHours());
        // Each tap opens navigation and sends a tracking event for the current restaurantId.
        ivNavi.setOnClickListener(v -> {
            initNavi(data.getAddress());
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restAddressNavClick(restaurantId));
        });
        // Copies only a non-empty clip address. The toast and the tracking event fire on every
        // tap, whether or not anything was copied.
        ivClip.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getClipAddress())) {
                ClipboardUtil.copyToClipboard(getContext(), data.getClipAddress());
            }
            FTToast.INSTANCE.showToast(getContext(), getResources().getString(R.string.restaurant_clip_text));
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restAddressCopuClick(restaurantId));
        });
        initGroupPurchaseEntranceView(data.getPurchaseInfo());
        initRestaurantLimitCardView(data.getDeliverLimit());
        initRestaurantPhotoCardView();
        restaurantPreferredCardView.updateViewWithData(data.isPreferredRestaurant());
        // The dialog opens only while the fragment is attached and the restaurant is marked
        // preferred; otherwise the tap does nothing.
        restaurantPreferredCardView.setOnClickListener(v -> {
            if (getContext() != null && data.isPreferredRestaurant()) {
                RestaurantPreferredBottomDialog.showDialog(getChildFragmentManager(), data.getPreferredMerchantUrl());
                getSupportPresenter().reportPreferredDialogShow("RESTAURANT_DETAIL_PREFERRED_DIALOG_SHOW");
            }
        });
    }

    /**
     * Hidden when there is no additional info or its photo list is empty; otherwise shown and
     * given the photos.
     */
    private void initRestaurantPhotoCardView() {
        if (additionalInfo == null || CollectionUtils.checkCollectionEmpty(additionalInfo.getPhotos())) {
            restaurantReviewPhotoCardView.setVisibility(View.GONE);
            return;
        }
        restaurantReviewPhotoCardView.setVisibility(View.VISIBLE);
        restaurantReviewPhotoCardView.updateViewWithData(additionalInfo.getPhotos());
    }

    /**
     * Empty or null list hides the card; otherwise it is made visible and given the whole list.
     */
    private void initRestaurantLimitCardView(List<RestaurantInformationBean.RestaurantLimitInfo> dataList) {
        if (CollectionUtils.checkCollectionEmpty(dataList)) {
            restaurantLimitCardView.setVisibility(View.GONE);
            return;
        }
        restaurantLimitCardView.setVisibility(View.VISIBLE);
        restaurantLimitCardView.updateViewWithData(dataList);
    }

    /**
     * The bean goes to the view as it is. The view reports a tapped URL, which is routed through
     * the link manager and then tracked.
     */
    private void initGroupPurchaseEntranceView(RestaurantInformationBean.PurchaseEntranceBean data) {
        cusGroupPurchaseEntrance.setData(data);
        cusGroupPurchaseEntrance.setGroupPurchaseEntranceListener(url -> {
            LinkSkipActivityManager.INSTANCE.skipActivity(mContext, url, String.valueOf(1));
            GroupPurchaseTracker.INSTANCE.sendEntranceClickEvent();
        });
    }

    /**
     * Does nothing when detached, because launching needs an activity. The address is used as the
     * map search query.
     */
    private void initNavi(String address) {
        if (getActivity() == null) return;
        // On a launch error the user gets a toast: a specific install prompt when the error code
        // matches the not-installed code, otherwise the message given. Either way the error is
        // logged to Sentry. Each lambda must return a value, so they return null.
        MapLauncherApi.INSTANCE.launchGoogleMap(getActivity(), (code, message) -> {
            if (LaunchErrorEnum.UN_INSTALL.getCode() == code.intValue()) {
                FTToast.INSTANCE.showToast(getActivity(), getString(R.string.webview_pleaseInstallGoogleMap));
            } else {
                FTToast.INSTANCE.showToast(getActivity(), message);
            }
            SentryMetrics.catchEvent(
                    "google_map_navigation",
                    "navigation_error_merchant",
                    message
            );
            return null;
        }, () -> null, builder -> {
            builder.setQuery(address);
            return null;
        });
    }

    /**
     * Two support paths chosen by the UDesk switch. When it is on, a chat starts with a header
     * naming the source and the restaurant id; a detached fragment skips this. When it is off, the
     * help-center URL gets a scene=SHOP_DETAIL query parameter and opens in the hybrid web page;
     * an empty URL means nothing happens.
     */
    private void contactUs() {
        if (ApplicationMemory.getInstance().getUDeskSwitchFeature()) {
            if (getContext() != null) {
                HashMap<String, String> header = new HashMap<>();
                header.put("source", UDeskSourceEnum.RESTAURANT.name());
                header.put("restaurantId", restaurantId);
                UDeskManager.getInstance().startUDeskConversation(getContext(), header);
            }
        } else {
            String helpCenterUrl = ApplicationMemory.getInstance().getHelpCenterUrl();
            if (TextUtils.isEmpty(helpCenterUrl)) return;
            android.net.Uri.Builder uriBuilder = Uri.parse(helpCenterUrl).buildUpon();
            uriBuilder.appendQueryParameter("scene", "SHOP_DETAIL");
            JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url", uriBuilder.toString())
                    .navigation(this);
        }
    }

    /**
     * The audit switch hides the map before any loading. A null location returns with the map's
     * visibility left as it is.
     */
    private void initMap(RestaurantInformationBean.LocationBean bean, String address) {
        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            mapView.setVisibility(View.GONE);
            return;
        }
        if (bean == null) return;
        String url = "mapbox://styles/sample-account/YOUR_STYLE_ID";
        // Everything inside runs after the style has loaded: it centers the camera with a 30 top
        // padding, draws the marker bubble, makes a tap open the full map screen with the address,
        // and optionally shows the logo.
        mapView.prepare(url, scopeStyle -> {
            CameraSetting.Builder builder = new CameraSetting.Builder();
            builder.setCenter(new LatLngCompat(bean.getLat(), bean.getLon()));
            builder.setPadding(new EdgeInsets(30.0d, 0.0d, 0.0d, 0.0d));
            mapView.setCamera(builder.build());

            View markerView = getMapBoxView(getResources().getString(R.string.restaurant_address_text));
            AppCompatMapBoxJavaExtension.INSTANCE.drawSingleView(mapView, markerView, LatLngCompat.Companion.fromLngLat(bean.getLat(), bean.getLon()));

            mapView.setMapClickBlock(point -> {
                RestaurantMapActivity.Companion.startRestaurantMapActivity(this, LatLngCompat.Companion.fromLngLat(bean.getLat(), bean.getLon()), address);
                return true;
            });

            if (AuditSwitchManager.Companion.getInstance().isShowMapLogo()) {
                LogoSetting.Builder logoBuilder = new LogoSetting.Builder();
                logoBuilder.setEnabled(true);
                mapView.setLogoConfig(logoBuilder.build());
            }

            // The audit switch is read again here, once the style has loaded, and decides the
            // map's final visibility.
            mapView.setVisibility(AuditSwitchManager.Companion.getInstance().isHiddenMapView() ? View.GONE : View.VISIBLE);

            // The load-error callback only returns null, so a failed style leaves the map without
            // camera, marker or click handling.
            return null;
        }, mapLoadingErrorEventData -> null);
    }

    /**
     * Inflated without a parent because the map extension draws it as a marker, not as part of
     * this layout. The shadow sizes are given in dp and turned into pixels for the screen density.
     */
    private View getMapBoxView(String bubbleMessage) {
        View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_address_marker, null);

        AppCompatTextView tvBubbleContent = markerView.findViewById(R.id.tv_bubble_content);
        tvBubbleContent.setText(bubbleMessage);

        RelativeLayout bubbleLayout = (RelativeLayout) markerView.findViewById(R.id.rl_bubble_address);
        ShadowDrawable.setShadowDrawable(bubbleLayout,
                getActivity().getResources().getColor(R.color.color_FFFFFF),
                Utils.dip2px(getActivity(), 12.0f),
                getActivity().getResources().getColor(R.color.color_33000000),
                Utils.dip2px(getActivity(), 18.0f),
                0,
                0);
        return markerView;
    }

    /**
     * An empty notice hides the whole notice block, not just its text; a non-empty one fills the
     * text and makes it visible.
     */
    private void initNotice(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvNotice.setText(content);
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            vNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Static helper that never returns null: null or empty input gives an empty list, and blank
     * URLs are skipped. Example: ["a.jpg", "", "b.jpg"] gives two assembled URLs in the same
     * order.
     */
    public static List<Object> getPhotoList(List<String> attachments) {
        List<Object> bigPictureList = new ArrayList<>();
        if (!CollectionUtils.checkCollectionEmpty(attachments)) {
            for (String url : attachments) {
                if (!TextUtils.isEmpty(url)) {
                    bigPictureList.add(RequestUtils.assembleImageUrl(url));
                }
            }
        }
        return bigPictureList;
    }

    /**
     * With no business address, the plain address goes in the main line and the street line is
     * hidden. Otherwise the business address is the main line and the detail address is the street
     * line.
     */
    private void initInformation(String address, String businessAddress, String detailAddress, String phone, String callPhone) {
        if (TextUtils.isEmpty(businessAddress)) {
            tvAddressStreet.setVisibility(View.GONE);
            tvAddress.setText(address);
        } else {
            tvAddressStreet.setVisibility(View.VISIBLE);
            tvAddress.setText(businessAddress);
            tvAddressStreet.setText(detailAddress);
        }
        // An empty display phone returns early, which leaves the phone text and both phone click
        // listeners unset.
        if (TextUtils.isEmpty(phone)) return;
        StringBuilder sb = new StringBuilder();
        // Display numbers of six or more characters are split as 3-3-rest, so "4165551234" shows
        // as "416-555-1234". Shorter ones are shown as given.
        if (phone.length() >= 6) {
            sb.append(phone.substring(0, 3)).append("-").append(phone.substring(3, 6)).append("-").append(phone.substring(6));
        } else {
            sb.append(phone);
        }
        tvPhone.setText(sb.toString());
        // Tapping either the text or the icon dials callPhone, which is a separate value from the
        // displayed phone.
        tvPhone.setOnClickListener(v -> {
            makeCall(callPhone);
        });
        ivPhone.setOnClickListener(v -> {
            makeCall(callPhone);
        });
    }

    /**
     * An empty number does nothing, so no dial and no tracking event.
     */
    private void makeCall(String callPhone) {
        if (!TextUtils.isEmpty(callPhone)) {
            CallPhoneUtil.INSTANCE.dialPhone(mContext, callPhone);
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restCallClick(restaurantId));
        }
    }

    /**
     * Empty or null list hides the whole hours block. The heading shows the regional alias in
     * parentheses, then one row per bean is appended in list order.
     */
    private void initBusinessHours(List<RestaurantInformationBean.BusinessHoursBean> beans) {
        if (CollectionUtils.checkCollectionEmpty(beans)) {
            vBusinessHours.setVisibility(View.GONE);
            return;
        }
        tvBusinessHours.setText("(" + ApplicationMemory.getInstance().getRegionalAlias() + ")");
        for (RestaurantInformationBean.BusinessHoursBean bean : beans) {
            llBusinessHours.addView(getTimeView(bean));
        }
    }

    private void initSpecialBusinessTime(List<SpecialBusinessTimeItemInfo> data) {
        // The spacer shows only when there are special hours. The card gets the data either way,
        // including null or an empty list.
        viewHourSpace.setVisibility(CollectionUtils.checkCollectionEmpty(data) ? View.GONE : View.VISIBLE);
        specialBusinessTimeCardView.updateViewWithData(data);
    }

    /**
     * Each row is inflated without a parent and added by the caller. The day gets a trailing colon
     * only when the cached language is Chinese, and both texts turn bold when the bean asks for
     * it.
     */
    private View getTimeView(RestaurantInformationBean.BusinessHoursBean bean) {
        View view = View.inflate(getContext(), R.layout.layout_merchant_business_time, null);
        AppCompatTextView tvWeek = view.findViewById(R.id.tv_week_business_time);
        AppCompatTextView tvTime = view.findViewById(R.id.tv_time_business_time);
        if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(getContext())) {
            tvWeek.setText(bean.getDayOfWeek() + ":");
        } else {
            tvWeek.setText(bean.getDayOfWeek());
        }
        tvTime.setText(bean.getTime());
        if (bean.isBold()) {
            tvWeek.setTextStyleCompat(TextStyleCompatEnum.BOLD);
            tvTime.setTextStyleCompat(TextStyleCompatEnum.BOLD);
        }
        return view;
    }

    /**
     * Returns the fragment itself rather than its view lifecycle owner.
     */
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

}
