/*
 * Order-entry panel with a start row and an end row for an errand, each holding an icon, an
 * address line and a contact line; taps on either row go to an AddressViewListener as start or end
 * clicks. setShippingType sets the first layout for a shipping type, and setStartAddress,
 * setEndAddress and setHelpMeBuyEndAddress fill the rows later. For shipping type 3 the end row
 * starts hidden. setStartAddress shows it again as the place to buy, and setHelpMeBuyEndAddress
 * fills it with business-district text.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

/**
 * @describe: 跑腿 - 下单时的地址视图显示
 */
public class CusRunErrandAddAddressView extends FrameLayout implements View.OnClickListener {
    public static final int ADDRESS_START = 1;
    public static final int ADDRESS_END = 2;
    private Context context;
    private AddressViewListener listener;
    private RelativeLayout rlAddressStartLayout;
    private ImageView ivAddressStart;
    private TextView tvAddressStart;
    private TextView tvPhoneStart;

    private RelativeLayout rlAddressEndLayout;
    private ImageView ivAddressEnd;
    private TextView tvAddressEnd;
    private TextView tvPhoneEnd;

    public CusRunErrandAddAddressView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandAddAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandAddAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandAddAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Only the two row containers get this view as click listener; the icons and text views
        // inside them are only updated.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cus_layout_address_add_run_errand, this, true);

        rlAddressStartLayout = rootView.findViewById(R.id.rl_address_start_run_errand);
        rlAddressStartLayout.setOnClickListener(this);
        ivAddressStart = rootView.findViewById(R.id.iv_address_start_run_errand);
        tvAddressStart = rootView.findViewById(R.id.tv_address_start_run_errand);
        tvPhoneStart = rootView.findViewById(R.id.tv_phone_start_run_errand);

        rlAddressEndLayout = rootView.findViewById(R.id.rl_address_end_run_errand);
        rlAddressEndLayout.setOnClickListener(this);
        ivAddressEnd = rootView.findViewById(R.id.iv_address_end_run_errand);
        tvAddressEnd = rootView.findViewById(R.id.tv_address_end_run_errand);
        tvPhoneEnd = rootView.findViewById(R.id.tv_phone_end_run_errand);
    }

    public void setClickListener(AddressViewListener listener) {
        this.listener = listener;
    }

    public void setShippingType(int shippingType) {
        // Type 4 shows both rows. Type 3 shows only the start row, with the help-me-buy icon and a
        // where-to-send hint. Any other type leaves visibility and content as they are.
        if (shippingType == 4) {
            rlAddressStartLayout.setVisibility(VISIBLE);
            rlAddressEndLayout.setVisibility(VISIBLE);
        } else if (shippingType == 3) {
            rlAddressStartLayout.setVisibility(VISIBLE);
            rlAddressEndLayout.setVisibility(GONE);
            rlAddressEndLayout.setClickable(false);

            ivAddressStart.setImageResource(R.mipmap.ic_address_shipping_help_me_buy);
            tvAddressStart.setHint(context.getResources().getString(R.string.runErrand_whereToSend));
        }
    }

    @SuppressLint("SetTextI18n")
    public void setStartAddress(ShippingAddress shippingAddress, int shippingType) {
        // The start row is made visible whatever the shipping type, and its icon is reset to the
        // delivery icon before the type 3 override below.
        rlAddressStartLayout.setVisibility(VISIBLE);

        ivAddressStart.setImageResource(R.mipmap.ic_address_delivery);
        String addressStr = shippingAddress.getFull_address();
        // A non-empty unit number is put in front with a dash separator: unit "12B" and address
        // "Main St" become "12B — Main St". With no unit, the full address is shown alone.
        if (!TextUtils.isEmpty(shippingAddress.unitnumber)) {
            addressStr = shippingAddress.unitnumber + " — " + addressStr;
        }
        tvAddressStart.setText(addressStr);

        tvPhoneStart.setVisibility(VISIBLE);
        // The contact line is the name and the mobile number joined by one space.
        tvPhoneStart.setText(shippingAddress.name + " " + shippingAddress.mobile);

        // For type 3 the start row takes the help-me-buy icon. The end row reappears as the buying
        // place, with a neighborhood hint, no contact line and the buy icon.
        if (shippingType == 3) {
            ivAddressStart.setImageResource(R.mipmap.ic_address_shipping_help_me_buy);

            rlAddressEndLayout.setVisibility(VISIBLE);
            tvAddressEnd.setHint(context.getResources().getString(R.string.runErrand_choosingANeighborhood));
            tvPhoneEnd.setVisibility(GONE);

            ivAddressEnd.setImageResource(R.mipmap.ic_address_buy);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setEndAddress(ShippingAddress shippingAddress) {
        // Uses the same address format as the start row but with the take-delivery icon; the end
        // row and its contact line are forced visible.
        rlAddressEndLayout.setVisibility(VISIBLE);

        ivAddressEnd.setImageResource(R.mipmap.ic_address_shipping_take_delivery);
        String addressStr = shippingAddress.getFull_address();
        if (!TextUtils.isEmpty(shippingAddress.unitnumber)) {
            addressStr = shippingAddress.unitnumber + " — " + addressStr;
        }
        tvAddressEnd.setText(addressStr);

        tvPhoneEnd.setVisibility(VISIBLE);
        tvPhoneEnd.setText(shippingAddress.name + " " + shippingAddress.mobile);
    }

    /**
     * 展示：在商圈附近购买
     */
    @SuppressLint("SetTextI18n")
    public void setHelpMeBuyEndAddress(String placesStr) {
        // A null or empty place string leaves the current end text untouched.
        if (TextUtils.isEmpty(placesStr)) {
            return;
        }
        // The place string is put into the resource text's format placeholder and the result is
        // parsed as HTML, so the resource can carry markup around the place name.
        tvAddressEnd.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.runErrand_buyNearBusinessDistrict), placesStr)));
    }


    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the two row containers are registered, so any other id is ignored.
        if (v.getId() == R.id.rl_address_start_run_errand) {
            listener.onStartAddressViewClick();
        } else if (v.getId() == R.id.rl_address_end_run_errand) {
            listener.onEndAddressViewClick();
        }
    }

    public interface AddressViewListener {
        void onStartAddressViewClick();

        void onEndAddressViewClick();
    }


}
