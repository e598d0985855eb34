/*
 * Shows a bottom sheet where exactly one of three rankings is picked: comprehensive, highest sales
 * or nearest. showPopupWindow stores the caller's flags and listener, paints the rows with
 * updateChexBox and moves the panel up. Tapping a row sets that flag alone, repaints, reports all
 * three flags and dismisses. The three boolean fields are the state shared by these methods.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

public class FilterRankingPopupwindow extends BasePopupwindow{
    private LinearLayout llFiltrate;
    private ImageView ivComprehensiveRank;
    private ImageView ivHighestSales;
    private ImageView ivNearest;
    private TextView tvComprehensiveRank;
    private TextView tvHighestSales;
    private TextView tvNearest;
    /**
     * Defaults to comprehensive ranking, but showPopupWindow overwrites all three flags with the
     * caller's values on every show.
     */
    private boolean isComprehensiveRank = true;
    private boolean isHighestSales = false;
    private boolean isNearest = false;

    private FilterRankingPopupwindowListener listener;

    public FilterRankingPopupwindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        llFiltrate = view.findViewById(R.id.ll_filtranke);
        ivComprehensiveRank = view.findViewById(R.id.iv_comprehensive_rank);
        ivHighestSales = view.findViewById(R.id.iv_highest_sales_rank);
        ivNearest = view.findViewById(R.id.iv_nearest_rank);
        tvComprehensiveRank = view.findViewById(R.id.tv_comprehensive_rank);
        tvHighestSales = view.findViewById(R.id.tv_highest_sales_rank);
        tvNearest = view.findViewById(R.id.tv_nearest_rank);

        view.findViewById(R.id.iv_close_filtranke).setOnClickListener(this);
        view.findViewById(R.id.rl_comprehensive_rank).setOnClickListener(this);
        view.findViewById(R.id.rl_highest_sales_rank).setOnClickListener(this);
        view.findViewById(R.id.rl_nearest_rank).setOnClickListener(this);
        view.findViewById(R.id.v_top_filtranke).setOnClickListener(this);
    }

    /**
     * The close icon reports the current flags unchanged and dismisses, while the area above the
     * panel dismisses with no callback. Each row handler clears the other two flags, so a row tap
     * always reports exactly one true value.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.iv_close_filtranke) {
            listener.onClickCallBack(isComprehensiveRank, isHighestSales, isNearest);
            animationAndDismiss(llFiltrate);
        } else if (view.getId() == R.id.rl_comprehensive_rank) {
            isComprehensiveRank = true;
            isHighestSales = false;
            isNearest = false;
            // The icons are repainted before the callback and the dismiss call, so the new choice
            // is drawn before the panel closes.
            updateChexBox();
            listener.onClickCallBack(isComprehensiveRank, isHighestSales, isNearest);
            animationAndDismiss(llFiltrate);
        } else if (view.getId() == R.id.rl_highest_sales_rank) {
            isHighestSales = true;
            isComprehensiveRank = false;
            isNearest = false;
            updateChexBox();
            listener.onClickCallBack(isComprehensiveRank, isHighestSales, isNearest);
            animationAndDismiss(llFiltrate);
        } else if (view.getId() == R.id.rl_nearest_rank) {
            isNearest = true;
            isHighestSales = false;
            isComprehensiveRank = false;
            updateChexBox();
            listener.onClickCallBack(isComprehensiveRank, isHighestSales, isNearest);
            animationAndDismiss(llFiltrate);
        }else if (view.getId() == R.id.v_top_filtranke) {
            animationAndDismiss(llFiltrate);
        }
    }

    /**
     * The listener stored here is used by every row and close-icon tap, so it must be passed in.
     * The flags are drawn as given; if several are true, each is shown as selected.
     */
    public void showPopupWindow(View parent, boolean isComprehensiveRank, boolean isHighestSales, boolean isNearest, FilterRankingPopupwindowListener listener) {
        this.listener = listener;
        this.isComprehensiveRank = isComprehensiveRank;
        this.isHighestSales = isHighestSales;
        this.isNearest = isNearest;
        updateChexBox();
        showPopuwindow(parent);
        startMoveUpAnim(llFiltrate);
    }

    /**
     * Each flag is painted on its own. A selected row gets the check icon and color_1CB9B6 text;
     * an unselected row has its icon cleared with resource 0 and gets color_333333 text.
     */
    private void updateChexBox() {
        if (isComprehensiveRank) {
            ivComprehensiveRank.setImageResource(R.mipmap.ic_selected_pay_type);
            tvComprehensiveRank.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
        } else {
            ivComprehensiveRank.setImageResource(0);
            tvComprehensiveRank.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        if (isHighestSales) {
            ivHighestSales.setImageResource(R.mipmap.ic_selected_pay_type);
            tvHighestSales.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
        } else {
            ivHighestSales.setImageResource(0);
            tvHighestSales.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        if (isNearest) {
            ivNearest.setImageResource(R.mipmap.ic_selected_pay_type);
            tvNearest.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
        }else {
            ivNearest.setImageResource(0);
            tvNearest.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_filtranke;
    }

    /**
     * Called after a row tap, with one flag true, or after a close-icon tap, with the stored
     * flags.
     */
    public interface FilterRankingPopupwindowListener{
        void onClickCallBack(boolean isComprehensiveRank, boolean isHighestSales, boolean isNearest);
    }
}
