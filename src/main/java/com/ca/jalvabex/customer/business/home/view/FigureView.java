/*
 * Inflates a count-down digit layout into this RelativeLayout and picks its background from the
 * color code given at construction. After that, callers can change only the shown text and the
 * inner layout's start margin.
 */
package com.ca.jalvabex.customer.business.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

/**
 * 倒计时数字view
 */
@SuppressLint("ViewConstructor")
public class FigureView extends RelativeLayout {
    public static final int BG_COLOR_YELLOW = 1; // 黄色
    public static final int BG_COLOR_BLUE = 2; //蓝色

    private RelativeLayout rlCountDown;
    private TextView tvFigure;
    private Context context;
    /**
     * Color code fixed at construction. Only BG_COLOR_YELLOW and BG_COLOR_BLUE change the
     * background; any other value keeps whatever background the inflated layout defines.
     */
    private int color;

    public FigureView(Context context, int color) {
        super(context);
        this.context = context;
        this.color = color;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_count_down_figure, this, true);

        rlCountDown = view.findViewById(R.id.rl_count_down);
        if (color == BG_COLOR_YELLOW) {
            rlCountDown.setBackgroundResource(R.drawable.bg_count_down_yellow);
        } else if (color == BG_COLOR_BLUE) {
            rlCountDown.setBackgroundResource(R.drawable.bg_count_down_blue);
        }
        tvFigure = view.findViewById(R.id.tv_figure_count_down);
    }

    public void setText(String text) {
        if (tvFigure != null) {
            tvFigure.setText(text);
        }
    }

    /**
     * Reuses the inner layout's current params, so the cast holds only while that layout sits in a
     * RelativeLayout parent. Setting the params again makes the new margin take effect on the next
     * layout pass.
     */
    public void setMargnStart(int margn) {
        if (rlCountDown != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlCountDown.getLayoutParams();
            params.setMarginStart(margn);
            rlCountDown.setLayoutParams(params);
        }
    }
}
