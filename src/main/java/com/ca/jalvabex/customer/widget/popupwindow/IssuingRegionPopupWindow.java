/*
 * Shows a wheel picker of six issuing regions whose names come from string resources, and reports
 * the selected name as text on confirm. initView builds countryList and binds it to the wheel.
 * setCurrentSelectItem moves the wheel to a given name, and the confirm button reads the wheel
 * position back into countryList.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.library.kit.pickerView.adapter.ArrayWheelAdapter;
import com.library.kit.wheelView.listener.OnItemSelectedListener;
import com.library.kit.wheelView.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class IssuingRegionPopupWindow extends BasePopupwindow {

    private WheelView mWheelView;
    /**
     * Built in initView, so setCurrentSelectItem and confirm both depend on initView having run.
     * Its order is the wheel order.
     */
    private List<String> countryList;
    private OnSelectedListener mOnSelectedListener;

    public IssuingRegionPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        mWheelView = view.findViewById(R.id.wheel_view_issuing_region);
        countryList = new ArrayList<>();
        countryList.add(context.getString(R.string.credit_popup_window_ca));
        countryList.add(context.getString(R.string.credit_popup_window_us));
        countryList.add(context.getString(R.string.credit_popup_window_china));
        countryList.add(context.getString(R.string.credit_popup_window_hk));
        countryList.add(context.getString(R.string.credit_popup_window_taiwan));
        countryList.add(context.getString(R.string.credit_popup_window_macao));
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(countryList);
        mWheelView.setAdapter(arrayWheelAdapter);
        // Non-cyclic, so the wheel stops at the first and last region instead of wrapping.
        mWheelView.setCyclic(false);
        // The selection callback does nothing; the chosen index is read from the wheel only when
        // confirm is tapped.
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first. The listener then receives the localized name at
                // the wheel's current index, not an index or code.
                dismiss();
                int currentItemIndex = mWheelView.getCurrentItem();
                mOnSelectedListener.onSelected(countryList.get(currentItemIndex));
            }
        });
    }

    /**
     * Matches by exact string equality against the localized names and stops at the first match. A
     * name that matches none leaves the wheel where it was.
     */
    public void setCurrentSelectItem(String countryName) {
        for (int i = 0; i < countryList.size(); i++) {
            if (countryName.equals(countryList.get(i))) {
                mWheelView.setCurrentItem(i);
                break;
            }
        }
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mOnSelectedListener = selectedListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_issuing_region_popup_window;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    public interface OnSelectedListener {
        void onSelected(String issuingRegionName);
    }
}
