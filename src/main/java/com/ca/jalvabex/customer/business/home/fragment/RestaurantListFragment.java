/*
 * Shows one home tab's restaurants in a vertical RecyclerView, using settings that getInstance
 * packs into arguments and initView reads back. The owner fills the list through updateData and
 * passes coupon card and area lists through updateCardBeanList. Both store their values in fields,
 * so data sent before initView still reaches the adapter when it is built, and data sent
 * afterwards goes to the adapter at once. Tapping a row opens store details for that restaurant
 * and sends a click event whose mark depends on the tab type. A non-empty link adds a see-all
 * footer.
 */
package com.ca.jalvabex.customer.business.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.customTemplates.view.RestaurantsSeeAllView;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.home.adapter.RestaurantsAdapter;
import com.ca.jalvabex.customer.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListFragment extends BaseFragment {

    private View contentView;
    /**
     * This one list object is handed to the adapter in initView; updateData clears and refills it
     * rather than reassigning it, so the reference the adapter got stays the one being updated.
     */
    private List<RestaurantsBean> restaurantsList = new ArrayList<>();
    private int position;
    private String link;
    /**
     * Picks the click tracking mark: 0 is popular, 1 featured, 2 nearest; any other value sends
     * the event with an empty mark.
     */
    private int type;
    private RestaurantsAdapter restaurantsAdapter;
    private ViewPager vpRestaurant;
    private String mDeliveryType;
    private List<CouponsBean.CardBean> cardBeanList;
    private List<AreasBean> areasBeanList;

    /**
     * The four settings go into the Bundle under the keys initView reads, while the ViewPager is
     * set directly on the field instead of through the bundle.
     */
    public static RestaurantListFragment getInstance(ViewPager vpRestaurant, String link, int position, int type, String deliveryType) {
        RestaurantListFragment restaurantListFragment = new RestaurantListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RESTAURANT_LIST_POSITION", position);
        bundle.putString("KEY_RESTAURANT_LIST_LINK", link);
        bundle.putInt("KEY_RESTAURANT_LIST_TYPE", type);
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", deliveryType);
        restaurantListFragment.setArguments(bundle);
        restaurantListFragment.vpRestaurant = vpRestaurant;
        return restaurantListFragment;
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_template_restaurant;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(View contentView) {
        this.contentView = contentView;
        if (getArguments() != null) {
            // An absent key yields -1 for position and 0 for type; with no arguments at all the
            // fields keep their defaults, 0 for the ints and null for the strings.
            position = getArguments().getInt("KEY_RESTAURANT_LIST_POSITION", -1);
            link = getArguments().getString("KEY_RESTAURANT_LIST_LINK");
            type = getArguments().getInt("KEY_RESTAURANT_LIST_TYPE", 0);
            mDeliveryType = getArguments().getString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_template_restaurants);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Built over restaurantsList, so any items updateData added before this point are already
        // present.
        restaurantsAdapter = new RestaurantsAdapter(context, restaurantsList, mDeliveryType);
        restaurantsAdapter.setSuccessfulAcquisition(true);
        // Hands over the card and area lists updateCardBeanList stored before the adapter existed;
        // these may still be null if it was never called.
        restaurantsAdapter.setCardBeanList(cardBeanList, areasBeanList);
        restaurantsAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(restaurantsAdapter);
        // The lambda's position is the clicked adapter index and shadows the tab position field.
        restaurantsAdapter.setOnItemClickListener((adapter, view, position) -> {
            RestaurantsBean data = (RestaurantsBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_RESTAURANTS_ID", data.id);
            bundle.putParcelable("KEY_RESTAURANTS_DATA", data);
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", mDeliveryType);
            bundle.putString("KEY_STORE_TRACE_ID", data.rTraceId);
            StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
            String mark = "";
            // Maps the tab type to its event mark, for example type 2 gives the nearest-list click
            // mark.
            switch (type) {
                case 0:
                    mark = HomepageEventTracker.Events.HOME_POPULAR_LIST_CLICK.getMark();
                    break;
                case 1:
                    mark = HomepageEventTracker.Events.HOME_FEATURED_LIST_CLICK.getMark();
                    break;
                case 2:
                    mark = HomepageEventTracker.Events.HOME_NEAREST_LIST_CLICK.getMark();
                    break;
                default:
                    break;
            }
            HomepageEventTracker.Companion.getInstance().sendClickEvent(mark, data);
        });
        // TextUtils.isEmpty counts null as empty, so the see-all footer is added only for a link
        // with at least one character.
        if (!TextUtils.isEmpty(link)) {
            RestaurantsSeeAllView restaurantsSeeAllView = new RestaurantsSeeAllView(context);
            restaurantsSeeAllView.initData(link, mDeliveryType);
            restaurantsAdapter.addFooterView(restaurantsSeeAllView);
        }
        recyclerView.setAdapter(restaurantsAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {

    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Registers the root view for this position with the custom pager; contentView is null until
     * initView has run.
     */
    public void bindFragment(CustomViewPager customViewPager, int position) {
        customViewPager.setObjectForPosition(contentView, position);
    }

    /**
     * This copies the given items into the list the adapter holds. The adapter is notified only once
     * initView has created it.
     */
    public void updateData(List<RestaurantsBean> restaurantsList) {
        this.restaurantsList.clear();
        if (restaurantsList != null) {
            this.restaurantsList.addAll(restaurantsList);
        }
        if (restaurantsAdapter != null) {
            restaurantsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The lists are kept in fields so that initView can apply them later if the adapter does not
     * exist yet.
     */
    public void updateCardBeanList(List<CouponsBean.CardBean> cardBeanList, List<AreasBean> areasBeanList) {
        this.cardBeanList = cardBeanList;
        this.areasBeanList = areasBeanList;
        if (restaurantsAdapter != null) {
            restaurantsAdapter.setCardBeanList(cardBeanList, areasBeanList);
        }
    }

}
