package com.ca.jalvabex.customer.app.p_order.errand.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandAddressClickListener;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData;
import com.ca.jalvabex.model.user.UserAddressModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The errand address card: the pickup row and the delivery row, one above the other. The upper
 * row is the main address: the one the landing page's map and location fill. For
 * {@link ErrandType#DELIVERY} (the user sends something) it is the pickup row, for
 * {@link ErrandType#PICKUP} (something is fetched for the user) the delivery row. Changing the
 * type swaps the two addresses and the rows' order, so the address the user stands at stays on top;
 * on the pre-order page the swap button does the same.
 * <p>
 * Written in Java: its Kotlin callers use both {@code combinedAddressData} and
 * {@code getCombinedAddressData()}.
 */
public class ErrandCombineAddressView extends LinearLayout implements IRequestErrandParamsChecker {

    private final ErrandSingleAddressView pickupAddressView;
    private final ErrandSingleAddressView deliveryAddressView;
    private final TextView exchangeView;

    private ErrandType currentErrandType = ErrandType.DELIVERY;

    @Nullable
    private Function1<? super Pair<ErrandAddressViewData, ErrandAddressViewData>, Unit> combinedAddressDataCompleteListener;
    @Nullable
    private Function0<Unit> changeErrandTypeBlock;
    @Nullable
    private OnErrandAddressClickListener errandAddressClickListener;

    public ErrandCombineAddressView(Context context) {
        this(context, null);
    }

    public ErrandCombineAddressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrandCombineAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        pickupAddressView = new ErrandSingleAddressView(context);
        pickupAddressView.setAddressType(ErrandAddressType.PICKUP_ADDRESS);
        deliveryAddressView = new ErrandSingleAddressView(context);
        deliveryAddressView.setAddressType(ErrandAddressType.DELIVERY_ADDRESS);

        OnClickListener addressClick = v -> {
            if (errandAddressClickListener != null) {
                errandAddressClickListener.onAddressClick(((ErrandSingleAddressView) v).getAddressType());
            }
        };
        pickupAddressView.setOnClickListener(addressClick);
        deliveryAddressView.setOnClickListener(addressClick);

        // Only the pre-order page shows the swap button (setFromPreOrderPage); the landing page
        // swaps through its type tabs.
        exchangeView = new TextView(context);
        exchangeView.setText(R.string.errand_address_exchange);
        exchangeView.setGravity(Gravity.END);
        exchangeView.setVisibility(GONE);
        exchangeView.setOnClickListener(v -> changeErrandType(
                currentErrandType == ErrandType.DELIVERY ? ErrandType.PICKUP : ErrandType.DELIVERY));

        layoutRows();
    }

    /** Lays out the main row first, then the other row, then the swap button. */
    private void layoutRows() {
        removeAllViews();
        addView(currentMainAddressView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(otherAddressView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(exchangeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The row on top: pickup for DELIVERY, delivery for PICKUP. */
    @NonNull
    public ErrandSingleAddressView currentMainAddressView() {
        return currentErrandType == ErrandType.DELIVERY ? pickupAddressView : deliveryAddressView;
    }

    @NonNull
    private ErrandSingleAddressView otherAddressView() {
        return currentErrandType == ErrandType.DELIVERY ? deliveryAddressView : pickupAddressView;
    }

    @NonNull
    private ErrandSingleAddressView addressViewOf(@NonNull ErrandAddressType type) {
        return type == ErrandAddressType.PICKUP_ADDRESS ? pickupAddressView : deliveryAddressView;
    }

    @NonNull
    public ErrandType getCurrentErrandType() {
        return currentErrandType;
    }

    /** The main row's contact line: the recommendation bubble is placed against it. */
    @NonNull
    public View getContactView() {
        return currentMainAddressView().getContactView();
    }

    /** (pickup, delivery) as the rows hold them; an empty row gives null address data. */
    @NonNull
    public Pair<ErrandAddressViewData, ErrandAddressViewData> getCombinedAddressData() {
        return new Pair<>(pickupAddressView.getViewData(), deliveryAddressView.getViewData());
    }

    /** True when the main row holds an address. */
    public boolean checkMainAddressNotNull() {
        return currentMainAddressView().getViewData().getAddressData() != null;
    }

    /** The tip for an empty main row, by its type; null when the main row holds an address. */
    @Nullable
    public String getAddressNullTips() {
        if (checkMainAddressNotNull()) {
            return null;
        }
        return getContext().getString(
                currentMainAddressView().getAddressType() == ErrandAddressType.PICKUP_ADDRESS
                        ? R.string.errand_address_pickup_empty_tips
                        : R.string.errand_address_delivery_empty_tips);
    }

    /** Shows the data in the row of its type. */
    public void updateViewWithData(@NonNull ErrandAddressViewData data) {
        addressViewOf(data.getType()).bindAddress(data.getAddressData());
    }

    /** A recommended nearby address replaces the main row's address. */
    public void updateRecommendAddress(@NonNull ErrandAddressData data) {
        currentMainAddressView().bindAddress(data);
        notifyIfComplete();
    }

    /** An address the user chose from the address list goes into the row of [type]. */
    public void updateAddressView(@NonNull UserAddressModel address, @NonNull ErrandAddressType type) {
        addressViewOf(type).bindAddress(new ErrandAddressData(
                address.getAddressId(),
                address.getLatitude(),
                address.getLongitude(),
                address.getBusinessAddress(),
                address.getName() + " " + address.getMobile()));
        notifyIfComplete();
    }

    /** Reports (pickup, delivery) once both rows hold an address. */
    private void notifyIfComplete() {
        Pair<ErrandAddressViewData, ErrandAddressViewData> data = getCombinedAddressData();
        if (combinedAddressDataCompleteListener != null
                && data.getFirst().getAddressData() != null
                && data.getSecond().getAddressData() != null) {
            combinedAddressDataCompleteListener.invoke(data);
        }
    }

    /** The main row shows that locating failed and holds no address. */
    public void setErrorGeoAddress() {
        currentMainAddressView().showStatus(getContext().getString(R.string.errand_landing_page_map_error));
    }

    /** The main row shows that locating is running and holds no address. */
    public void setMainAddressPositingStyle() {
        currentMainAddressView().showStatus(getContext().getString(R.string.errand_landing_page_map_getting_location));
    }

    /** Both rows back to empty. */
    public void resetAddressViews() {
        pickupAddressView.bindAddress(null);
        deliveryAddressView.bindAddress(null);
    }

    /**
     * Switches to [type]: the two addresses trade places (each keeps the row of its new type) and
     * the new main row moves on top; then the change block runs. The current type does nothing.
     */
    public void changeErrandType(@NonNull ErrandType type) {
        if (type == currentErrandType) {
            return;
        }
        ErrandAddressData pickupData = pickupAddressView.getViewData().getAddressData();
        ErrandAddressData deliveryData = deliveryAddressView.getViewData().getAddressData();
        pickupAddressView.bindAddress(deliveryData);
        deliveryAddressView.bindAddress(pickupData);
        currentErrandType = type;
        layoutRows();
        if (changeErrandTypeBlock != null) {
            changeErrandTypeBlock.invoke();
        }
    }

    /** The pre-order page swaps the addresses with the swap button. */
    public void setFromPreOrderPage() {
        exchangeView.setVisibility(VISIBLE);
    }

    public void setCombinedAddressDataCompleteListener(
            @Nullable Function1<? super Pair<ErrandAddressViewData, ErrandAddressViewData>, Unit> listener) {
        this.combinedAddressDataCompleteListener = listener;
    }

    public void setChangeErrandTypeBlock(@Nullable Function0<Unit> block) {
        this.changeErrandTypeBlock = block;
    }

    public void setOnErrandAddressClickListener(@Nullable OnErrandAddressClickListener listener) {
        this.errandAddressClickListener = listener;
    }

    /**
     * An empty pickup row, then an empty delivery row, is handed to [block] (after its click opens
     * the address choice) and stops the check.
     */
    @Override
    public boolean predicate(@NonNull Function1<? super View, Unit> block) {
        for (ErrandSingleAddressView view : new ErrandSingleAddressView[]{pickupAddressView, deliveryAddressView}) {
            if (view.getViewData().getAddressData() == null) {
                view.performClick();
                block.invoke(view);
                return true;
            }
        }
        return false;
    }

    @Override
    public int priority() {
        return 0;
    }
}
