/*
 * Shows the current address text next to an icon that reflects the location state. initView looks
 * up the icon and text view from the inflated layout. initData, which must come after it, sets the
 * icon from a numeric state and then the address text.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseCustomView;

public class ChangeAddressView extends BaseCustomView {

    private ImageView currentLocation;
    private TextView fullAddress;

    public ChangeAddressView(@NonNull Context context) {
        super(context);
    }

    public ChangeAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChangeAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ch_home_change_address_view;
    }

    @Override
    protected void initView(View layoutView) {
        currentLocation = layoutView.findViewById(R.id.change_address_current_location);
        fullAddress = layoutView.findViewById(R.id.change_address_full_address);
    }

    /**
     * The state picks the icon and the string is shown as given; both fields must already be set
     * by initView.
     */
    public void initData(int currentAddressState, String currentAddressStr) {
        setCurrentAddressIcon(currentAddressState);
        fullAddress.setText(currentAddressStr);
    }

    /**
     * set current location icon
     */
    private void setCurrentAddressIcon(int currentAddressState) {
        // State 1 shows the success icon, and 2 or 3 the fail icon; any other value leaves the
        // icon unchanged from the layout or an earlier call.
        switch (currentAddressState) {
            case 1:
                currentLocation.setImageResource(R.mipmap.ic_location_success);
                break;
            case 2:
            case 3:
                currentLocation.setImageResource(R.mipmap.ic_location_fail);
                break;
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
