/*
 * Adds an address bar and a search entry on top of the category pick-up fragment. Tapping the
 * address bar opens AddressChangeActivity through a result launcher registered in onCreate;
 * whichever of its three callbacks fires (saved address, search result or city) updates the shown
 * address through methods of the parent classes. The same update can also arrive from
 * PickUpChangeAddressSubscription, whose observer is registered in initView and removed in
 * onDestroy. Tapping search opens the restaurant search with this fragment's link and source.
 * Arguments reach the fragment only through the bundle built in newInstance.
 */
package com.ca.jalvabex.customer.app.pickupv2.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.utils.NoDoubleClickListener;

import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity;
import com.ca.jalvabex.address.change.view.activity.AddressChangePageSource;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.PickUpV2GioEventTracker;
import com.ca.jalvabex.customer.app.homev2.card.SearchRestaurantsOrGoodsView;
import com.ca.jalvabex.customer.app.p_address.common.logic.ChangeAddressActivityLauncher;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.ChangeAddressView;
import com.ca.jalvabex.customer.app.pickupv2.observer.PickUpChangeAddressObserver;
import com.ca.jalvabex.customer.app.pickupv2.observer.PickUpChangeAddressSubscription;
import com.ca.jalvabex.customer.app.restaurants.SearchRouter;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

public class PickUpAddressFragment extends PickUpHomeTagFragment {

    protected ChangeAddressView changeAddressView;

    protected SearchRestaurantsOrGoodsView searchView;

    protected ActivityResultLauncher<Intent> changeAddressActivityResultLauncher;

    /**
     * Held in a final field so register and unregister receive the same object; a new method
     * reference at each call would be a different instance and would not be removed.
     */
    private final PickUpChangeAddressObserver pickUpChangeAddressObserver = this::showSelectedAddress;

    /**
     * The shorter overloads fill a missing link and keyword with empty strings.
     */
    public static PickUpAddressFragment newInstance(String fromType, String source) {
        return newInstance("", "", fromType, source);
    }

    public static PickUpAddressFragment newInstance(String link, String fromType, String source) {
        return newInstance(link, "", fromType, source);
    }

    public static PickUpAddressFragment newInstance(String link, String keyword, String fromType, String source) {
        PickUpAddressFragment fragment = new PickUpAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_link", link);
        bundle.putString("key_keyword", keyword);
        // key_from_type is read back in initView to decide whether the back arrow shows.
        bundle.putString("key_from_type", fromType);
        bundle.putString("key_source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_pickup_address_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the launcher exists before goToChangeAddressActivity can pass
        // it on.
        changeAddressActivityResultLauncher = ChangeAddressActivityLauncher.INSTANCE.registerChangeAddressActivityResultLauncherCompat(this,
                (context, userAddressModel) -> {
                    showSelectedAddress(userAddressModel);
                    // Each callback returns null to satisfy its function type.
                    return null;
                },
                (context, addressSearchModel) -> {
                    showSelectedSearchAddress(addressSearchModel);
                    return null;
                },
                (context, cityBean) -> {
                    showSelectedCityAddress(cityBean);
                    return null;
                });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        changeAddressView = view.findViewById(R.id.pick_up_change_address);
        // Adjusts the address bar for the status bar area.
        NotchTools.getFullScreenTools().setStatusBar(getActivity(), changeAddressView, true);
        // NoDoubleClickListener filters rapid repeated taps before opening the address change
        // page.
        changeAddressView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goToChangeAddressActivity();
            }

            @Override
            protected void gioClickEvent() {
                GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickAddressClick(getGioFromType()));
            }
        });

        // Missing arguments give "", so the back arrow shows only when fromType is exactly "1", as
        // PickUpActivity passes.
        String fromType = getArguments() == null ? "" : getArguments().getString("key_from_type");
        changeAddressView.setIvBackVisibly(TextUtils.equals(fromType, "1"));
        changeAddressView.setChangeAddressViewListener(() -> {
            // The back action finishes the whole host activity, not just this fragment.
            getActivity().finish();
        });

        searchView = view.findViewById(R.id.pick_up_search_view);
        // The keyword and title from the search view are not used; the search opens with this
        // fragment's link and source.
        searchView.setSearchRestaurantsOrGoodsViewListener((keyword, title) -> {
            goToSearchRestaurantsActivity();
            GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickSearchClick(getGioFromType()));
        });

        // Paired with the unregister in onDestroy.
        PickUpChangeAddressSubscription.getInstance().registerChangeAddressObserver(pickUpChangeAddressObserver);
    }

    @Override
    public void showCurrentAddress(String address) {
        changeAddressView.setAddress(address);
    }

    protected void goToChangeAddressActivity() {
        // requireActivity throws if the fragment is detached; the picked address comes back
        // through the launcher from onCreate.
        AddressChangeActivity.Companion.startChangeAddressActivity(
                requireActivity(),
                changeAddressActivityResultLauncher,
                AddressChangePageSource.PICK_UP_PAGE
        );

        // A fixed PickupAddressClick event is sent here in addition to the listener's tracking
        // event.
        AnalyticsManager.Companion.getGrowingIOServer().event("PickupAddressClick", null);
    }

    protected void goToSearchRestaurantsActivity() {
        // Uses type "0", the same value PickUpHomeTagFragment sends in its category request.
        SearchRouter.routerAllV2(getContext(), String.valueOf(0), getSource(), getLink());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PickUpChangeAddressSubscription.getInstance().unregisterChangeAddressObserver(pickUpChangeAddressObserver);
    }
}
