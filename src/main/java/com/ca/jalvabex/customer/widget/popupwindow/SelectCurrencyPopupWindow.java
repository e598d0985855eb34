/*
 * Bottom popup that lets the user pick one of two currency options, sliding up on show and
 * animating out on dismiss. showPopupWindow touches views that initView looks up from the inflated
 * layout, so it relies on initView having run first. It marks the current choice with a check icon
 * and stores the listener. Tapping an option row flips the two icons, reports the choice to the
 * listener as a boolean, then dismisses; tapping the top area or the close icon only dismisses.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

/**
 * @describe desc:选择货币popuwindow
 */
@SuppressLint("StaticFieldLeak")
public class SelectCurrencyPopupWindow extends BasePopupwindow {

    /**
     * Container that both the slide-up animation and the animated dismiss run on.
     */
    private LinearLayout llChoose;
    /**
     * Check marks for the two options; every branch that sets them shows one and hides the other.
     */
    private ImageView ivRmb;
    private ImageView ivDollar;
    private TextView tvCurrency;

    private String currency;
    private SelectCurrencyPopuWindowListener listener;

    public SelectCurrencyPopupWindow(Context context) {
        super(context);
    }


    @Override
    protected void initView(View contentView) {
        llChoose = contentView.findViewById(R.id.ll_choose_select_currency);
        ivRmb = contentView.findViewById(R.id.iv_rmb_select);
        ivDollar = contentView.findViewById(R.id.iv_dollar_selct);
        tvCurrency = contentView.findViewById(R.id.tv_currency);

        contentView.findViewById(R.id.v_top_select_currency).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close_select_currency).setOnClickListener(this);
        contentView.findViewById(R.id.ll_rmb_select_currency).setOnClickListener(this);
        contentView.findViewById(R.id.ll_dollar_select_currency).setOnClickListener(this);
    }

    /**
     * Handles clicks from the four views registered in initView; the two option rows report before
     * dismissing, and the other two only dismiss.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.v_top_select_currency) {
            animationAndDismiss(llChoose);
        } else if (view.getId() == R.id.iv_close_select_currency) {
            animationAndDismiss(llChoose);

        } else if (view.getId() == R.id.ll_rmb_select_currency) {
            ivRmb.setVisibility(View.VISIBLE);
            ivDollar.setVisibility(View.GONE);
            // The listener is optional; with none set, the choice is only shown by the icons and
            // the popup still closes.
            if (null != listener) {
                listener.onSelectCurrency(true);
            }
            animationAndDismiss(llChoose);

        } else if (view.getId() == R.id.ll_dollar_select_currency) {
            ivRmb.setVisibility(View.GONE);
            ivDollar.setVisibility(View.VISIBLE);
            if (null != listener) {
                listener.onSelectCurrency(false);
            }
            animationAndDismiss(llChoose);
        }
    }

    /**
     * 显示
     */
    public void showPopupWindow(View view, String currency, boolean isRmb, SelectCurrencyPopuWindowListener listener) {
        this.currency = currency;
        this.listener = listener;

        // isRmb true checks the first option, which matches the value the listener later receives
        // when that row is tapped.
        if (isRmb) {
            ivRmb.setVisibility(View.VISIBLE);
            ivDollar.setVisibility(View.GONE);
        } else {
            ivRmb.setVisibility(View.GONE);
            ivDollar.setVisibility(View.VISIBLE);
        }

        tvCurrency.setText(currency);
        // The window is shown first, then its container is animated upward.
        showPopuwindow(view);
        startMoveUpAnim(llChoose);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_select_currency;
    }

    /**
     * 选择货币
     */
    public interface SelectCurrencyPopuWindowListener{
        void onSelectCurrency(boolean isRmb);
    }
}
