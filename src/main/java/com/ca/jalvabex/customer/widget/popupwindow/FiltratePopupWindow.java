/*
 * Shows a bottom sheet of four independent filter checkboxes that the user toggles and then
 * confirms. showPopupWindow loads the caller's flags and listener, paints the checkboxes with
 * updateChexBox and moves the panel up. Row taps and reset only change the fields and repaint. The
 * listener hears about the flags only when the confirm view is tapped.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;

@SuppressLint("StaticFieldLeak")
public class FiltratePopupWindow extends BasePopupwindow {
    private LinearLayout llFiltrate;
    private ImageView ivFullReduction;
    private ImageView ivFirstOrder;
    private ImageView ivOff;
    private ImageView ivSelf;
    /**
     * These flags hold the working state between show and confirm, and each showPopupWindow call
     * replaces all four.
     */
    private boolean isFullReduction = false;//满减
    private boolean isFirstOrder = false;//首单
    private boolean isOff = false;//折扣
    private boolean isSelf = false;//自营

    /**
     * Set only through showPopupWindow, so it is null until the first show.
     */
    private FiltratePopuWindowListener listener;

    public FiltratePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        llFiltrate = view.findViewById(R.id.ll_filtrate);
        ivFullReduction = view.findViewById(R.id.iv_full_reduction_filtrate);
        ivFirstOrder = view.findViewById(R.id.iv_first_order_filtrate);
        ivOff = view.findViewById(R.id.iv_off_filtrate);
        ivSelf = view.findViewById(R.id.iv_self_filtrate);

        view.findViewById(R.id.iv_close_filtrate).setOnClickListener(this);
        view.findViewById(R.id.rl_full_reduction_filtrate).setOnClickListener(this);
        view.findViewById(R.id.rl_first_order_filtrate).setOnClickListener(this);
        view.findViewById(R.id.rl_off_filtrate).setOnClickListener(this);
        view.findViewById(R.id.rl_self_filtrate).setOnClickListener(this);
        view.findViewById(R.id.v_top_filtrate).setOnClickListener(this);
        view.findViewById(R.id.tv_reset_filtrate).setOnClickListener(this);
        view.findViewById(R.id.tv_sure_filtrate).setOnClickListener(this);
    }

    /**
     * Closing through the close icon or the area above the panel sends nothing. Toggles already
     * made stay in the fields until the next showPopupWindow overwrites them.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.iv_close_filtrate) {
            animationAndDismiss(llFiltrate);
        } else if (view.getId() == R.id.rl_full_reduction_filtrate) {
            // Each row flips only its own flag, so any combination of the four can be selected.
            isFullReduction = !isFullReduction;
            updateChexBox();
        } else if (view.getId() == R.id.rl_first_order_filtrate) {
            isFirstOrder = !isFirstOrder;
            updateChexBox();
        } else if (view.getId() == R.id.rl_off_filtrate) {
            isOff = !isOff;
            updateChexBox();
        } else if (view.getId() == R.id.rl_self_filtrate) {
            isSelf = !isSelf;
            updateChexBox();
        } else if (view.getId() == R.id.v_top_filtrate) {
            animationAndDismiss(llFiltrate);
        }else if (view.getId() == R.id.tv_reset_filtrate) {
            // Reset clears every flag and repaints, but it neither notifies the listener nor
            // closes the sheet. The cleared state is reported only if confirm follows.
            isFullReduction = false;
            isFirstOrder = false;
            isOff = false;
            isSelf = false;
            updateChexBox();
        } else if (view.getId() == R.id.tv_sure_filtrate) {
            // With no listener, confirm still dismisses the sheet.
            if (listener != null) {
                listener.onClickCallBack(isFullReduction, isFirstOrder, isOff, isSelf);
            }
            animationAndDismiss(llFiltrate);
        }
    }

    public void showPopupWindow(View parent, boolean isFullReduction, boolean isFirstOrder, boolean isOff, boolean isSelf, FiltratePopuWindowListener listener) {
        this.listener = listener;
        this.isFullReduction = isFullReduction;
        this.isFirstOrder = isFirstOrder;
        this.isOff = isOff;
        this.isSelf = isSelf;
        updateChexBox();
        showPopuwindow(parent);
        startMoveUpAnim(llFiltrate);
    }

    /**
     * Every flag is drawn as either checked or unchecked, so the icons match the fields after any
     * change.
     */
    private void updateChexBox() {
        if (isFullReduction) {
            ivFullReduction.setImageResource(R.mipmap.ic_filtrate_checked);
        } else {
            ivFullReduction.setImageResource(R.mipmap.ic_filtrate_uncheck);
        }
        if (isFirstOrder) {
            ivFirstOrder.setImageResource(R.mipmap.ic_filtrate_checked);
        } else {
            ivFirstOrder.setImageResource(R.mipmap.ic_filtrate_uncheck);
        }
        if (isOff) {
            ivOff.setImageResource(R.mipmap.ic_filtrate_checked);
        } else {
            ivOff.setImageResource(R.mipmap.ic_filtrate_uncheck);
        }
        if (isSelf) {
            ivSelf.setImageResource(R.mipmap.ic_filtrate_checked);
        } else {
            ivSelf.setImageResource(R.mipmap.ic_filtrate_uncheck);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_filtrate;
    }

    /**
     * Receives the four flags only on confirm.
     */
    public interface FiltratePopuWindowListener{
        void onClickCallBack(boolean isFullReduction, boolean isFirstOrder, boolean isOff, boolean isSelf);
    }
}
