/*
 * A RelativeLayout that hosts a DSBridge DWebView map page and supplies it with a JSON string of
 * marker coordinates chosen by an integer type. The constructor inflates the layout, configures
 * the web view and loads the URL, builds markersJson for the type, and for type 1 asks the
 * listener to update delivery info. The page pulls markersJson through the JS API callbacks; after
 * it reports ready, initMarker rebuilds the JSON and pushes it through the "drawMap" handler.
 * dispatchTouchEvent reports whether a press lands on the map or the bottom band, and treats
 * near-stationary presses as clicks, before passing every event on.
 */
package com.ca.jalvabex.customer.business.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.business.order.viewsPond.OrderDetailsView;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.GoogleService.GoogleServiceManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

@SuppressLint("ViewConstructor")
public class GoogleMapWebActivity extends RelativeLayout {

    private DWebView dWebView;
    private Context context;
    private OrderDetailsView.MoveListener moveListener;
    private OnMapCLickListener mapCLickListener;
    private OrderDetailsBean orderDetailsBean;
    /**
     * Last marker JSON built; empty until a type branch fills it, and handed to the page as-is.
     */
    private String markersJson = "";
    private String webviewUrl;
    /**
     * Set only by the page's onReady callback; until then initMarker returns without doing
     * anything.
     */
    private boolean ready = false;
    private int height;
    /**
     * Sent to the page as "autoscaling"; the restore button passes true again.
     */
    private boolean restoreMarker = true;
    private ImageView ivRestore;
    private OrderDetailsActivity.OrderDetailsListener listener;
    private ConfirmPaymentPresenter confirmPaymentPresenter;
    /**
     * 0 sends deliverer and home, 1 adds distance, language and padding, 2 sends the pickup
     * address; other values leave markersJson empty.
     */
    private int type;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Fields are assigned before initView because it reads context and height, and
     * differentiateType runs after it because type 1 needs ivRestore.
     */
    public GoogleMapWebActivity(Context context, int type, OrderDetailsBean orderDetailsBean, String webviewUrl, int height, OrderDetailsActivity.OrderDetailsListener listener) {
        super(context);
        this.context = context;
        this.type = type;
        this.orderDetailsBean = orderDetailsBean;
        this.webviewUrl = webviewUrl;
        this.height = height;
        this.listener = listener;
        initView();
        differentiateType(type);
        updateDeliverInfo();

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_google_map_webview, this, true);
        ivRestore = view.findViewById(R.id.iv_webview_restore_map);
        dWebView = view.findViewById(R.id.google_map_view);
        RelativeLayout mapTrackWebViewLayout = view.findViewById(R.id.rl_google_map_webview);
        // Fixes the map container to the height passed in, full width.
        mapTrackWebViewLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        initWebView();
    }

    private void updateDeliverInfo() {
        if (type == 1) {
            if (listener != null) {
                listener.updateDeliverInfo();
            }
        }
    }

    /**
     * Rebuilds markersJson so the next JSON the page requests carries the padding; it does not
     * push anything to the page itself.
     */
    public void setPadding(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        differentiateType(type);
    }

    /**
     * When the needed bean fields are null, markersJson keeps whatever value it already had.
     */
    private void differentiateType(int type) {
        switch (type) {
            case 0:
                if (orderDetailsBean != null && orderDetailsBean.deliverer != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("deliver_longitude", Utils.convertToDouble(orderDetailsBean.deliverer.longitude, 0.0));
                    map.put("deliver_latitude", Utils.convertToDouble(orderDetailsBean.deliverer.latitude, 0.0));
                    map.put("home_longitude", orderDetailsBean.longitude);
                    map.put("home_latitude", orderDetailsBean.latitude);
                    markersJson = JsonParseUtils.parseMapToJson(map);
                    LogUtils.d("markersJson", "markersJson：" + markersJson);
                }
                break;

            case 1:
                ivRestore.setVisibility(View.VISIBLE);
                // Restore button: clears the map-touch state through the listener, then redraws
                // with autoscaling on.
                ivRestore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.setGoogleMapOnTouch(false);
                        }
                        initMarker(orderDetailsBean, true);
                    }
                });
                markersJson = getGoogleMapMarkersJson(orderDetailsBean);
                break;

            case 2:
                if (orderDetailsBean != null && orderDetailsBean.pickup_address != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("merchant_longitude", orderDetailsBean.pickup_address.longitude);
                    map.put("merchant_latitude", orderDetailsBean.pickup_address.latitude);
                    markersJson = JsonParseUtils.parseMapToJson(map);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns an empty string when the bean or its deliverer is null.
     */
    private String getGoogleMapMarkersJson(OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean != null && orderDetailsBean.deliverer != null) {
            double distance = GoogleServiceManager.getGoogleDistance(new LatLng(orderDetailsBean.latitude, orderDetailsBean.longitude),
                    new LatLng(Utils.convertToDouble(orderDetailsBean.deliverer.latitude, 0.0),
                            Utils.convertToDouble(orderDetailsBean.deliverer.longitude, 0.0)));
            String distanceStr = "";
            // At 1 or more the value is formatted for the configured country with pattern "0.0"
            // plus the configured unit; below 1 it is multiplied by 1000 and truncated, so 0.4567
            // becomes "456m".
            if (distance >= 1) {
                distanceStr = Utils.doubleKeepDecimal(Utils.formatDistance(distance,FTApplication.getConfig().getCountryCode()), "0.0") + FTApplication.getConfig().getDistanceUnit();
            } else {
                int newDistance = (int) (distance * 1000);
                if (newDistance < 100) {
                    distanceStr = newDistance + "m";
                } else {
                    distanceStr = newDistance + "m";
                }
            }

            String getLanguageType = CacheManager.getLanguageType(FTApplication.getApp());
            // An empty cached language falls back to "zh-CN".
            if (TextUtils.isEmpty(getLanguageType)) {
                getLanguageType = "zh-CN";
            }
            Map<String, Object> map = new HashMap<>();
            map.put("deliver_longitude", Utils.convertToDouble(orderDetailsBean.deliverer.longitude, 0.0));
            map.put("deliver_latitude", Utils.convertToDouble(orderDetailsBean.deliverer.latitude, 0.0));
            map.put("home_longitude", orderDetailsBean.longitude);
            map.put("home_latitude", orderDetailsBean.latitude);
            map.put("language", getLanguageType);
            map.put("distance", distanceStr);
            map.put("autoscaling", restoreMarker);
            map.put("padding_top", paddingTop);
            map.put("padding_bottom", paddingBottom);

            return JsonParseUtils.parseMapToJson(map);
        }

        return "";
    }

    private void initWebView() {
        // Web contents debugging is on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSetting = dWebView.getSettings();
        // File access is allowed, but file URLs may not reach other file or universal origins.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        GoogleMapJsApi googleMapJsApi = new GoogleMapJsApi(jsInteractListener);
        // The JS object is added before loadUrl so the page can call it as soon as it loads.
        dWebView.addJavascriptObject(googleMapJsApi, null);
        dWebView.loadUrl(webviewUrl);

        //是否支持水平滚动
        dWebView.setHorizontalScrollBarEnabled(false);
        dWebView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Stores the new bean and flag, rebuilds the JSON and pushes it to the page; the value the
     * page returns is ignored.
     */
    public void initMarker(OrderDetailsBean orderDetailsBean, boolean restoreMarker) {
        if (!ready) {
            return;
        }

        this.orderDetailsBean = orderDetailsBean;
        this.restoreMarker = restoreMarker;
        markersJson = getGoogleMapMarkersJson(orderDetailsBean);

        if (dWebView != null) {
            dWebView.callHandler("drawMap", new Object[]{markersJson}, new OnReturnValue<String>() {
                @Override
                public void onValue(String value) {
                }
            });
        }
    }


    /**
     * All three map requests answer with the same current markersJson, whichever page makes them.
     */
    GoogleMapJsApi.JsInteractListener jsInteractListener = new GoogleMapJsApi.JsInteractListener() {

        @Override
        public void onReady() {
            ready = true;
        }

        @Override
        public void orderItemMap(CompletionHandler<String> handler) {
            if (handler != null) {
                handler.complete(markersJson);
            }
        }

        @Override
        public void merchantMap(CompletionHandler<String> handler) {
            if (handler != null) {
                handler.complete(markersJson);
            }
        }

        @Override
        public void orderDetailsMap(CompletionHandler<String> handler) {
            if (handler != null) {
                handler.complete(markersJson);
            }
        }
    };

    /**
     * Press position recorded on ACTION_DOWN and compared against on ACTION_UP.
     */
    private PointF startPoint = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPoint.set(event.getX(), event.getY());
                // Presses above a 90dp band at the bottom of the map height count as map touches;
                // e.g. a height of 1000px at density 3 gives y below 730.
                if (event.getY() < OrderManager.getMapHeight() - Utils.dip2px(FTApplication.getApp(), 90)) {
                    if (moveListener != null) {
                        moveListener.onTouchMap();
                    }
                } else {
                    if (moveListener != null) {
                        moveListener.onTouchBottom();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                float x = event.getX() - startPoint.x;
                float y = event.getY() - startPoint.y;
                // A press that moved at most 5dp on each axis (after truncation to int) counts as
                // a click.
                if (Math.abs((int) (x)) <= Utils.dip2px(context, 5) && Math.abs((int) (y)) <= Utils.dip2px(context, 5)) {
                    if (mapCLickListener != null) {
                        mapCLickListener.onMapClick();
                    }
                }
                break;

            default:
                break;
        }

        // The event is always passed on, so observing it never consumes it.
        return super.dispatchTouchEvent(event);
    }

    public void setMoveListener(OrderDetailsView.MoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnMapClickListener(OnMapCLickListener listener) {
        this.mapCLickListener = listener;
    }

    /**
     * Concrete class with an empty default; callers override onMapClick for what they need.
     */
    public static class OnMapCLickListener {
        public void onMapClick() {

        }
    }


}
