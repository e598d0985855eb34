/*
 * Shows the home page's error state: a message and picture chosen from the app config's home page
 * style, two action buttons and a grid of popular cities. initView picks the message, wires the
 * buttons to this view and prepares the city list, and initHomeErrorPopularCities later fills that
 * list. Button taps arrive in onNotFastClickCallBack and city taps arrive in the adapter's
 * listener. Both are passed on to the HomeLocationErrorViewListener given through setListener, and
 * until one is set, taps do nothing.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.home.adapter.PopularCitiesAdapter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeLocationErrorView extends BaseCustomView {
    public HomeLocationErrorView(@NonNull Context context) {
        super(context);
    }

    public HomeLocationErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLocationErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeLocationErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set only through setListener and null until then, so every use checks it first.
     */
    private HomeLocationErrorViewListener listener;
    private RecyclerView rvPopularCities;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_home_error;
    }

    @Override
    protected void initView(View view) {
        ImageView ivImage = view.findViewById(R.id.iv_place_holder_home_error);
        TextView tvTips = view.findViewById(R.id.tv_tip_home_error);
        // Style 2 gets the homeError_notServing text and image and style 3 the
        // homeError_unableLocate ones; any other value keeps whatever the layout defines.
        int homePageStyle = FTApplication.getConfig().getHomePageStyle();
        if (homePageStyle == 2) {//不服务
            tvTips.setText(context.getResources().getString(R.string.homeError_notServing));
            ivImage.setImageResource(R.mipmap.ic_home_error_not_serving);

        } else if (homePageStyle == 3) {//定位不到
            tvTips.setText(context.getResources().getString(R.string.homeError_unableLocate));
            ivImage.setImageResource(R.mipmap.ic_home_error_unable_locate);
        }

        TextView tvSearchAnotherAddress = view.findViewById(R.id.tv_try_another_home_error);
        // Both buttons use this view as their click listener, so onNotFastClickCallBack tells
        // their taps apart by id.
        tvSearchAnotherAddress.setOnClickListener(this);
        TextView tvViewCities = view.findViewById(R.id.tv_view_cities_home_error);
        tvViewCities.setOnClickListener(this);

        rvPopularCities = view.findViewById(R.id.rv_popular_cities_home_error);
        // This vertical linear manager is only a starting layout; initHomeErrorPopularCities
        // replaces it with a three-column grid.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvPopularCities.setLayoutManager(manager);
        rvPopularCities.setNestedScrollingEnabled(false);
        rvPopularCities.setHasFixedSize(true);
    }

    /**
     * Returns without effect when initView has not yet bound the list. Each call sets a fresh grid
     * manager and adapter, so calling it again replaces the cities shown.
     */
    public void initHomeErrorPopularCities(final List<CityEntity> popularCities) {
        if (rvPopularCities == null) {
            return;
        }
        // 同 homePage PopularCitiesItem 样式，占满一行，3个一行的Grid
        GridLayoutManager manager;
        // Three columns laid out vertically, so e.g. seven cities fill rows of 3, 3 and 1.
        manager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        rvPopularCities.setLayoutManager(manager);
        PopularCitiesAdapter adapter = new PopularCitiesAdapter(popularCities);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Reads from the popularCities list captured at setup, not from the adapter, so
                // that list must keep the order and size the adapter was built with.
                CityEntity cityEntity = popularCities.get(position);
                // 切换城市
                ShippingAddress shippingAddress = new ShippingAddress();
                // The chosen city is wrapped in a new ShippingAddress through setData before it
                // reaches the listener.
                shippingAddress.setData(cityEntity);
                if (listener != null) {
                    listener.clickPopularCity(shippingAddress);
                }
            }
        });

        rvPopularCities.setItemAnimator(new DefaultItemAnimator());
        rvPopularCities.setAdapter(adapter);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // The view-cities button calls goToChangeCitiesActivity and the try-another button calls
        // goToMapSearchActivity, each only when a listener is set.
        if(view.getId() == R.id.tv_view_cities_home_error){
            if(listener != null){
                listener.goToChangeCitiesActivity();
            }
        }else if(view.getId() == R.id.tv_try_another_home_error){
            if(listener != null){
                listener.goToMapSearchActivity();
            }
        }
    }

    /**
     * Implemented by the host screen to handle a chosen city and the two navigation buttons.
     */
    public interface HomeLocationErrorViewListener{
        void clickPopularCity(ShippingAddress shippingAddress);
        void goToChangeCitiesActivity();
        void goToMapSearchActivity();
    }

    public void setListener(HomeLocationErrorViewListener listener){
        this.listener = listener;
    }
}
