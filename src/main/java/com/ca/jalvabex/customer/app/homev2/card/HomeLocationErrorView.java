/*
 * Shows the home screen's error state when the area is not served or the location cannot be found,
 * and turns each user action on it into a call on one listener. initView binds the views of the
 * layout that setLayoutId names, picks the tip text and image from the configured home style, and
 * wires the clicks. The owner then fills in data through setAddress and
 * initHomeErrorPopularCities. Every click handler first drops taps that FastClickUtils reports as
 * too fast, and does nothing while no listener is set.
 */
package com.ca.jalvabex.customer.app.homev2.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.adapter.PopularCitiesAdapter;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.ChangeAddressView;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

public class HomeLocationErrorView extends BaseCustomView {

    private ChangeAddressView changeAddressView;
    private RecyclerView rvPopularCities;
    private HomeLocationErrorViewListener listener;

    public HomeLocationErrorView(Context context) {
        super(context);
    }

    public HomeLocationErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLocationErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeLocationErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_home_error_v2;
    }

    @Override
    protected void initView(View rootView) {
        changeAddressView = rootView.findViewById(R.id.home_change_address_error);
        // Tapping the address bar asks the listener to open the address change screen.
        changeAddressView.setOnClickListener(v -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.goToChangeAddressActivity();
            }
        });
        // The status-bar adjustment runs only when the context is an Activity, because the helper
        // call takes one; in any other context it is skipped.
        if (context instanceof Activity) {
            NotchTools.getFullScreenTools().setStatusBar((Activity) context, changeAddressView, true);
        }

        ImageView ivPlaceHolder = rootView.findViewById(R.id.iv_place_holder_home_error);
        TextView tvTip = rootView.findViewById(R.id.tv_tip_home_error);
        // Any style other than 2 or 3 keeps the tip text and image that the layout defines.
        int homeStyle = FTApplication.getConfig().getHomePageStyle();
        // 2: area not served, 3: location unavailable
        if (homeStyle == 2) {
            tvTip.setText(context.getResources().getString(R.string.homeError_notServing));
            ivPlaceHolder.setImageResource(R.mipmap.ic_home_error_not_serving);
        } else if (homeStyle == 3) {
            tvTip.setText(context.getResources().getString(R.string.homeError_unableLocate));
            ivPlaceHolder.setImageResource(R.mipmap.ic_home_error_unable_locate);
        }
        // Both text buttons use this view as their click listener, and onNotFastClickCallBack
        // tells them apart by id.
        rootView.findViewById(R.id.tv_try_another_home_error).setOnClickListener(this);
        rootView.findViewById(R.id.tv_view_cities_home_error).setOnClickListener(this);
        rvPopularCities = rootView.findViewById(R.id.rv_popular_cities_home_error);
        // Until initHomeErrorPopularCities runs, the list has a vertical linear manager, and
        // nested scrolling is off so it does not scroll on its own inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvPopularCities.setLayoutManager(linearLayoutManager);
        rvPopularCities.setNestedScrollingEnabled(false);
        rvPopularCities.setHasFixedSize(true);
    }

    /**
     * Needs initView to have bound the address bar. The text set here is also what the try-another
     * button later passes to goToMapSearchActivity.
     */
    public void setAddress(String address) {
        changeAddressView.setAddress(address);
    }

    /**
     * Does nothing when the list view was never bound. Each call installs a new three-column grid
     * manager and a new adapter over the given list, replacing any earlier ones; six cities give
     * two rows of three.
     */
    public void initHomeErrorPopularCities(List<CityEntity> popularCities) {
        if (rvPopularCities == null) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        rvPopularCities.setLayoutManager(layoutManager);
        PopularCitiesAdapter adapter = new PopularCitiesAdapter(popularCities);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The adapter was built over this same list, so the clicked position indexes it
            // directly. The city is copied into a new ShippingAddress for the listener.
            CityEntity cityEntity = popularCities.get(position);
            ShippingAddress shippingAddress = new ShippingAddress();
            shippingAddress.setData(cityEntity);
            if (listener != null) {
                listener.clickPopularCity(shippingAddress);
            }
        });
        rvPopularCities.setItemAnimator(new DefaultItemAnimator());
        rvPopularCities.setAdapter(adapter);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_view_cities_home_error) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.goToChangeCitiesActivity();
            }
        } else if (v.getId() == R.id.tv_try_another_home_error) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                // Passes the address the address bar currently shows.
                listener.goToMapSearchActivity(changeAddressView.getAddress());
            }
        }
    }

    public void setListener(HomeLocationErrorViewListener listener) {
        this.listener = listener;
    }

    /**
     * Navigation callbacks the host implements; each one fires once per accepted tap.
     */
    public interface HomeLocationErrorViewListener {
        void goToChangeCitiesActivity();

        void clickPopularCity(ShippingAddress shippingAddress);

        void goToChangeAddressActivity();

        void goToMapSearchActivity(String currentAddress);
    }

}
