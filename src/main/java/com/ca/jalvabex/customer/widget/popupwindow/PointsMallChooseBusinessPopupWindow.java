/*
 * Shows a menu panel with two entries, each forwarding to PointsMallListener and then closing the
 * window, plus a view that closes it with no callback. showPopupWindow positions the panel with
 * the given top margin and a fixed 9 dp right margin before showing the window, so
 * rlChooseBusiness must already have been found by initView.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

public class PointsMallChooseBusinessPopupWindow extends BasePopupwindow {

    private RelativeLayout rlChooseBusiness;

    /**
     * Replaced on every show; when null, the two entries only close the window.
     */
    private PointsMallListener listener;

    public PointsMallChooseBusinessPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_points_mall_choose_business;
    }

    public void showPopupWindow(View parentView, int topMargin, PointsMallListener listener) {
        this.listener = listener;
        // The cast holds only while the panel's parent in this layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlChooseBusiness.getLayoutParams();
        // 左，上，右，下
        params.setMargins(0, topMargin, Utils.dip2px(context, 9), 0);
        rlChooseBusiness.setLayoutParams(params);
        showPopuwindow(parentView);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.v_points_mall).setOnClickListener(this);
        rlChooseBusiness = view.findViewById(R.id.rl_choose_business);
        ((LinearLayout) view.findViewById(R.id.ll_for_record)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_integral_details)).setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.v_points_mall) {
            dismiss();
        } else if (v.getId() == R.id.ll_for_record) {
            if (listener != null) {
                listener.onExchangeRecordCallBack();
            }
            dismiss();
        } else if (v.getId() == R.id.ll_integral_details) {
            if (listener != null) {
                listener.onIntegralDetailsCallBack();
            }
            dismiss();
        }
    }

    public interface PointsMallListener {
        void onExchangeRecordCallBack();

        void onIntegralDetailsCallBack();
    }

}
