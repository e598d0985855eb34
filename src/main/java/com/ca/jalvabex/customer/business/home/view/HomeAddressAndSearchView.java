/*
 * Builds the home header: a current-address row and a search box, both inflated into this
 * LinearLayout. A click on either is routed to the HomeContact.View listener when one is set, and
 * otherwise to the HomeAddressAndSearchViewListener callback. Until a setListener overload is
 * called, clicks are reported to the GrowingIO agent and nothing else happens. The visibility
 * setters also report each change to that agent, matching the instrumented click handler.
 */
package com.ca.jalvabex.customer.business.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class HomeAddressAndSearchView extends LinearLayout implements View.OnClickListener {
    /**
     * Preferred click target. While it is non-null, viewListener is never called.
     */
    private HomeContact.View listener;
    /**
     * Fallback callback, used only when listener is null.
     */
    private HomeAddressAndSearchViewListener viewListener;
    private TextView tvCurrentAddress;
    private LinearLayout llChangeAddress, llSearchInputLayout;
    private ImageView ivLocation;
    private Context context;

    /**
     * Every constructor ends in initView, so the child views and click wiring exist however the
     * view is created, from code or from XML.
     */
    public HomeAddressAndSearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeAddressAndSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeAddressAndSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public HomeAddressAndSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * 初始化
     * */
    private void initView() {
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fragment_home_top, this, true);
        tvCurrentAddress = view.findViewById(R.id.tv_current_address_home);
        llSearchInputLayout = view.findViewById(R.id.ll_search_input_layout_home);
        // Both clickable rows share this one handler, and onClick tells them apart by view id.
        llSearchInputLayout.setOnClickListener(this);

        llChangeAddress = view.findViewById(R.id.ll_change_address_layout_home);
        llChangeAddress.setOnClickListener(this);

        ivLocation = view.findViewById(R.id.iv_current_location);
    }

    public View getLlChangeAddress() {
        return llChangeAddress;
    }

    /**
     * Returns 0 until the address row has gone through its first layout pass.
     */
    public int getCurrentAddressHeight() {
        return llChangeAddress.getHeight();
    }

    public void setCurrentAddress(String currentAddress) {
        // A null or empty address is ignored, so the previously shown address stays on screen.
        if (tvCurrentAddress != null && !TextUtils.isEmpty(currentAddress)) {
            tvCurrentAddress.setText(currentAddress);
        }
    }

    /**
     * Type 1 shows the green icon and types 2 and 3 the gray one. Any other value leaves the
     * current icon unchanged.
     */
    public void setCurrentAddressIcon(int type) {
        switch (type) {
            case 1:
                ivLocation.setImageResource(R.mipmap.ic_location_green);
                break;
            case 2:
            case 3:
                ivLocation.setImageResource(R.mipmap.ic_location_gray);
                break;
        }
    }

    public void setCurrentAddressVisibility(boolean isVisibility) {
        if (llChangeAddress != null) {
            int visibility = isVisibility ? VISIBLE : GONE;
            llChangeAddress.setVisibility(visibility);
            // Reports the new visibility to the GrowingIO agent so its view tracking matches what
            // is shown.
            VdsAgent.onSetViewVisibility(llChangeAddress, visibility);
        }
    }

    public void setLlSearchInputLayoutVisibility(boolean isVisibility) {
        if (llSearchInputLayout != null) {
            int visibility = isVisibility ? VISIBLE : GONE;
            llSearchInputLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(llSearchInputLayout, visibility);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the agent first, before either listener runs, so it is counted
        // even when no listener is set.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.ll_change_address_layout_home) {
            if (listener != null) {
                listener.goToChangeAddressActivity();
            } else if (viewListener != null) {
                viewListener.onChangeAddressCallback();
            }
        } else if (view.getId() == R.id.ll_search_input_layout_home) {
            if (listener != null) {
                // Opens search with an empty query, since the header box only acts as an entry
                // point.
                listener.goToSearchRestaurantsActivity("");
            } else if (viewListener != null) {
                viewListener.onSearchRestaurantsCallback();
            }
        }
    }

    /**
     * Callbacks for hosts that are not a HomeContact.View. They are used only when listener is
     * null.
     */
    public interface HomeAddressAndSearchViewListener {
        void onChangeAddressCallback(); //改变地址

        void onSearchRestaurantsCallback();  //搜索商户
    }

    /**
     * Two overloads share this name, so a bare setListener(null) does not compile without a cast
     * to pick one.
     */
    public void setListener(HomeContact.View listener) {
        this.listener = listener;
    }

    public void setListener(HomeAddressAndSearchViewListener viewListener) {
        this.viewListener = viewListener;
    }
}
