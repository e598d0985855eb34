/*
 * Bottom dialog with two sections for one restaurant: coupons the user can claim, and
 * special-offer tags. Each section has a title, a count and a list, and all three hide together
 * when there is nothing to show. initView finds and styles both lists and then calls initData,
 * which can also be called again later to rebind the coupon data. Tapping receive on an unclaimed
 * coupon asks the listener to claim it and logs a click event. The caller passes the result back
 * through updateCouponList, which swaps in the updated coupon and lowers the shown count.
 */
package com.ca.jalvabex.customer.app.storedetails.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.storedetails.adapter.SpecialOfferAdapter;
import com.ca.jalvabex.customer.app.storedetails.adapter.StoreOffersAdapter;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class StoreOffersDialog extends CustomBottomDialog {

    /**
     * Only read by initView; initData's analytics calls use its own restId argument instead.
     */
    private String restId;
    private StoreOffersAdapter couponsAdapter;

    /**
     * Never null: the constructor substitutes an empty list, so the offers section hides instead
     * of failing.
     */
    private final List<RestaurantsBean.DescTagsBean> specialOfferList;
    /**
     * Count shown in the coupon heading, passed in separately rather than taken from
     * storeOffersList's size. updateCouponList lowers it by one per claimed coupon, never below 0.
     */
    private int number;
    private List<StoreOffersBean> storeOffersList;
    private final Context context;
    private TextView availableTitle,couponNumber;
    private RecyclerView rvCoupon;

    private TextView activityTitle,specialOfferNumber;
    private RecyclerView rvSpecialOffer;
    /**
     * May be null; the click handler checks it before use.
     */
    private final StoreOffersDialogListener listener;

    /**
     * Only stores the arguments; the views are looked up later in initView, so nothing here
     * touches them.
     */
    public StoreOffersDialog(@NonNull Context context, String restId, List<StoreOffersBean> storeOffersList, int number, List<RestaurantsBean.DescTagsBean> specialOfferList, StoreOffersDialogListener listener) {
        super(context);
        this.context = context;
        this.restId = restId;
        this.number = number;
        this.storeOffersList = storeOffersList;
        this.specialOfferList = specialOfferList == null ? new ArrayList<>() : specialOfferList;
        this.listener = listener;

    }

    @Override
    protected void initView() {
        availableTitle = findViewById(R.id.store_offers_available_title);
        couponNumber = findViewById(R.id.store_offers_number);
        rvCoupon = findViewById(R.id.store_offers_list);
        // Rows are separated by 10 dp gaps drawn in the background colour; nested scrolling and
        // focus are off so the list does not take them from the dialog.
        rvCoupon.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context,10), context.getResources().getColor(R.color.color_F5F5F5)));
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setNestedScrollingEnabled(false);
        rvCoupon.setFocusable(false);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.store_offers_close).setOnClickListener(view -> dismissDialog());


        activityTitle = findViewById(R.id.store_offers_activity_title);
        specialOfferNumber = findViewById(R.id.store_offers_activity_number);
        rvSpecialOffer = findViewById(R.id.store_offers_activity_list);

        rvSpecialOffer.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 8), context.getResources().getColor(R.color.color_F5F5F5)));
        rvSpecialOffer.setHasFixedSize(true);
        rvSpecialOffer.setNestedScrollingEnabled(false);
        rvSpecialOffer.setFocusable(false);
        rvSpecialOffer.setLayoutManager(new LinearLayoutManager(context));

        // Must run after the lookups above, because initData writes to these views.
        initData(restId, storeOffersList, number);
    }
    /**
     * Can be called again to replace the coupon data; each call builds new adapters and logs
     * another view event. Calling it before initView fails, because the view fields are still
     * null.
     */
    public void initData(String restId, List<StoreOffersBean> storeOffersList, int number) {
        this.storeOffersList = storeOffersList;
        this.number = number;
        // The coupon section shows when there is at least one coupon or a positive count. For
        // example, an empty list with a count of 2 still shows the section and its count, but with
        // no rows.
        isShowCoupon(((storeOffersList != null && !storeOffersList.isEmpty()) || number>0));
        couponNumber.setText(String.format(context.getResources().getString(R.string.restaurant_couponNumber), number));
        couponsAdapter = new StoreOffersAdapter(context, this.storeOffersList);
        couponsAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if(Utils.isAnArray(adapter, position))return;

            if(view.getId() == R.id.store_offers_receive_coupon) {
                StoreOffersBean item = (StoreOffersBean) adapter.getData().get(position);
                // An already-claimed coupon ignores the tap, so no second claim request or click
                // event goes out.
                if(item != null && item.isReceived())return;
                if (listener !=null)listener.requestReceiveCoupon(Utils.convertToInt(item.getCardId(), 0));

                // The click is logged even when no listener is set.
                GioBaseEventTracker restDetailsGioTracker = GioBaseEventTracker.restOffersPopupGetCouponClick(restId, item.getCardId(), item.getCardType());
                GrowingIOUtils.initGrowingIo(restDetailsGioTracker);
            }
        });
        rvCoupon.setAdapter(couponsAdapter);

        // The count text uses the list size, so three tags show 3.
        isShowActivity(specialOfferList != null && specialOfferList.size() > 0 );
        specialOfferNumber.setText(String.format(context.getResources().getString(R.string.restaurant_activityNumber), specialOfferList != null ? specialOfferList.size() : 0));
        SpecialOfferAdapter specialOfferAdapter = new SpecialOfferAdapter(context, specialOfferList);
        rvSpecialOffer.setAdapter(specialOfferAdapter);

        // Logged on every initData call, not just the first opening.
        GioBaseEventTracker restDetailsGioTracker = GioBaseEventTracker.restOffersPopupView(restId);
        GrowingIOUtils.initGrowingIo(restDetailsGioTracker);
    }
    /**
     * The title, count and list toggle together so a section never shows partly; GONE also frees
     * their space.
     */
    private void isShowCoupon(boolean show){
        availableTitle.setVisibility(show?View.VISIBLE : View.GONE);
        couponNumber.setVisibility(show?View.VISIBLE : View.GONE);
        rvCoupon.setVisibility(show?View.VISIBLE : View.GONE);
    }

    private void isShowActivity(boolean show){
        activityTitle.setVisibility(show?View.VISIBLE : View.GONE);
        specialOfferNumber.setVisibility(show?View.VISIBLE : View.GONE);
        rvSpecialOffer.setVisibility(show?View.VISIBLE : View.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.popuwindow_store_offers;
    }


    /**
     * Swaps the matching coupon for the returned copy inside the list passed to the constructor or
     * initData. Matching uses indexOf, so it depends on StoreOffersBean equality with the returned
     * card; with no match, or with a null or empty list, nothing changes.
     */
    public void updateCouponList(ReceiveCouponBean receiveCouponBean){
        if(receiveCouponBean == null || receiveCouponBean.getCardsVo() == null)return;
        if(storeOffersList == null || storeOffersList.isEmpty()) return;
        int index = storeOffersList.indexOf(receiveCouponBean.getCardsVo());
        if(index >= 0) {
            storeOffersList.set(index, receiveCouponBean.getCardsVo());
            if(couponsAdapter !=null)couponsAdapter.notifyItemChanged(index);
            // The count drops only once the heading view exists, that is after initView. For
            // example, 3 becomes 2, while 0 stays 0.
            if(couponNumber!=null) {
                number = Math.max(number - 1, 0);
                couponNumber.setText(String.format(context.getResources().getString(R.string.restaurant_couponNumber), number));
            }
        }
    }


    /**
     * Implemented by the host to claim a coupon by its numeric card id; the outcome can be shown
     * by passing the response to updateCouponList.
     */
    public interface StoreOffersDialogListener{

        void requestReceiveCoupon(int id);

    }
}
