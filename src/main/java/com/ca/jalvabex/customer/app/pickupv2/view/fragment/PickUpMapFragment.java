/*
 * Hosts the pick-up map inside a parent fragment and relays map gestures to a ViewModel shared
 * with that parent, while the public methods let the parent side draw markers and move the camera.
 * initView builds a PickUpMapExtension around the map view and attaches ready, move and click
 * listeners. initData takes the ViewModel from the parent fragment. onActivityCreated then calls
 * initMap, which either shows the selected address or asks the presenter for the current location.
 * Every listener callback and initMap go through pickUpViewModel, so they need initData to have
 * run first.
 */
package com.ca.jalvabex.customer.app.pickupv2.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OnMapClickListener;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OnMapMoveListener;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OnMapReadyListener;
import com.ca.jalvabex.customer.app.p_order.main.widgets.PickUpMapExtension;
import com.ca.jalvabex.customer.app.pickupv2.PickUpMapContact;
import com.ca.jalvabex.customer.app.pickupv2.model.MapLatLngBean;
import com.ca.jalvabex.customer.app.pickupv2.observer.PickUpViewModel;
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpMapPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import com.jalvabex.ca.map.model.LatLngCompat;
import com.jalvabex.ca.map.model.MapLatLng;
import com.jalvabex.ca.map.utils.MapUtils;
import com.mapbox.geojson.Point;

import java.util.List;

public class PickUpMapFragment extends MyBaseFragment<PickUpMapPresenter> implements PickUpMapContact.View {
    protected PickUpViewModel pickUpViewModel;
    protected PickUpMapExtension mapExtension;
    protected AppcompatMapBoxView mapView;
    protected static final String KEY_LINK = "key_link";
    protected static final String KEY_KEYWORD = "key_keyword";
    protected static final String CURRENT_LOCATION = "current_location";

    /**
     * Stores fromType under "key_from_type", the key initMap reads back; a value of "2" later
     * forces the selected-address path.
     */
    public static PickUpMapFragment newInstance(String fromType) {
        PickUpMapFragment pickUpMapFragment = new PickUpMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_from_type", fromType);
        pickUpMapFragment.setArguments(bundle);
        return pickUpMapFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMap();
    }

    @Override
    protected void inject() {
        this.mPresenter = new PickUpMapPresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_pickup_map_v2;
    }

    @Override
    protected void initView(View view) {
        mapView = view.findViewById(R.id.pick_up_map_view);
        // The overlay view stays visible until the map reports ready, and the ready listener below
        // then hides it.
        View supernatantView = view.findViewById(R.id.v_supernatant);
        mapExtension = new PickUpMapExtension(mapView);
        mapExtension.setGesturesConfig();

        mapExtension.setMapReadyListener(new OnMapReadyListener() {
            @Override
            public void onReady() {
                supernatantView.setVisibility(View.GONE);
            }
        });
        mapExtension.setMapMoveListener(new OnMapMoveListener() {
            @Override
            public void onMapMove() {
                // Fires on every camera movement, so the ViewModel hears about a move while it is
                // still in progress, before onEnd.
                pickUpViewModel.cameraMoveIngObservable();
            }

            @Override
            public void onEnd(Point centerPoint, Point northwest, Point northeast, Point southeast, Point southwest) {
                // Runs before the bounds are published; because setMiddleHeight guards itself with
                // a view tag, only the first finished move computes the ratio.
                setMiddleHeight();
                // Each corner Point is converted to a MapLatLng, so observers of the ViewModel
                // receive the visible region with the geojson types removed.
                MapLatLngBean mapLatLngBean = new MapLatLngBean(changePointToMapLatLng(centerPoint), changePointToMapLatLng(northwest), changePointToMapLatLng(northeast), changePointToMapLatLng(southwest), changePointToMapLatLng(southeast));
                pickUpViewModel.cameraMoveFinishObservable(mapLatLngBean);
            }
        });
        mapExtension.setMapClickListener(new OnMapClickListener() {
            @Override
            public void onMapClick() {
                // A tap on empty map switches the parent to the card list, while a tap on a marker
                // passes that marker's id on for the concentration list.
                pickUpViewModel.changeToCardListViewObservable();
            }

            @Override
            public void onMarkerClick(String id) {
                pickUpViewModel.changeToConcentrationListViewObservable(id);
            }
        });
        // When the audit switch is on, the map is only hidden; the listeners above stay attached.
        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            mapView.setVisibility(View.GONE);
        }
    }

    private MapLatLng changePointToMapLatLng(Point point) {
        // Reads latitude() and longitude() by name, so the geojson lng/lat storage order does not
        // leak into MapLatLng, which takes latitude first.
        return new MapLatLng(point.latitude(), point.longitude());
    }

    @Override
    protected void initData() {
        // Scoped to the parent fragment so sibling fragments under the same parent get the same
        // instance; this fragment must therefore be nested in a parent fragment.
        pickUpViewModel = new ViewModelProvider(getParentFragment()).get(PickUpViewModel.class);
    }


    /**
     * 初始化地图
     */
    protected void initMap() {
        boolean changeAddress = false;
        String fromType = "";
        if (getArguments() != null) {
            fromType = getArguments().getString("key_from_type");
        }
        if (TextUtils.equals(fromType, "2")) {
            changeAddress = true;
        }
        // Example: fromType "2" shows the selected address even when location is available, while
        // a missing or other fromType asks for the current location only if MapUtils reports it
        // can be obtained.
        if (!MapUtils.INSTANCE.isCanGetCurrentLocation(getActivity()) || changeAddress) {
            showSelectedAddress();
        } else {
            getCurrentLocation();
        }

    }

    /**
     * 获取当前定位
     */
    protected void getCurrentLocation() {
        mPresenter.getCurrentLocationByMapBox(getContext());
        // While the presenter looks up the location, a string resource is pushed to the ViewModel
        // as the current address text.
        String current = getContext().getResources().getString(R.string.changeAddress_mapAddress);
        pickUpViewModel.showCurrentAddressObservable(current);
    }

    public void moveCameraToPositionWithoutMarker(double lat, double lng) {
        mapExtension.moveCamera(LatLngCompat.Companion.fromLngLat(lat, lng));
    }

    public void updateMapMarkers(List<PickUpMarkerBean> markers) {
        mapExtension.drawMakers(markers);
    }

    public void updateMapInArea(List<PickUpMarkerBean> markers) {
        mapExtension.drawMakers(markers);
        // Markers are drawn first, and then the camera is moved using the same list.
        mapExtension.moveCamera(markers);
    }

    @Override
    public void showCurrentLocation(double lat, double lng) {
        mapExtension.showCurrentLocation();
    }

    @Override
    public void showSelectedAddress() {
        pickUpViewModel.showSelectedAddressObservable();
    }

    @Override
    public void requestRestsListWithPoint(MapLatLng mapLatLng) {
        pickUpViewModel.requestRestsListWithPointObservable(mapLatLng);
    }

    public void addNewMarker(PickUpMarkerBean newMarker) {
        mapExtension.selectedNewMarker(newMarker);
    }

    public void clearAllMarkers() {
        mapExtension.clearAllMarkers();
    }

    public void moveToSelectedRestaurant(PickUpMarkerBean restaurant, List<MapLatLng> latlngList) {
        if (restaurant == null) {
            return;
        }
        MapLatLng abtLatlng = new MapLatLng(restaurant.getLat(), restaurant.getLon());
        // The camera moves only when the restaurant lies outside the bounds described by
        // latlngList; the marker is selected in both cases.
        if (!getSupportPresenter().isLatLngIncludingLatLngBounds(abtLatlng, latlngList)) {
            mapExtension.moveCamera(LatLngCompat.Companion.fromLngLat(restaurant.getLat(), restaurant.getLon()));
        }
        addNewMarker(restaurant);
    }

    private void setMiddleHeight() {
        // The tag under the map view id acts as a one-shot flag; once it is true, later calls
        // return immediately.
        Object tagObject = mapView.getTag(R.id.pick_up_map_view);
        if (tagObject instanceof Boolean && (Boolean) tagObject) {
            return;
        }
        float mapViewHeight = mapView.getHeight();
        float correctMiddleHeight = 256;
        // Example: if dip2px turns 256 into 768 and the map is 1536 px tall, the ratio is 0.5; a
        // height of 0 gives a float Infinity rather than an exception.
        float ratio = Utils.dip2px(getContext(), correctMiddleHeight) / mapViewHeight;
        pickUpViewModel.setHalfExpandedRatioObservable(ratio);
        mapView.setTag(R.id.pick_up_map_view, true);
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself is the lifecycle owner that the View contract asks for.
        return this;
    }
}
