/*
 * Plus/minus stepper for goods that carry attributes. It keeps a local count, checks each increase
 * against the goods' minimum, per-order limit and stock, and reports the new count to a
 * CountChangedListener without redrawing its own number. The host must call setRules before any
 * click, since onClick reads goodsDetails without a null check. The host must also call setCount
 * to show a new value. A failed check shows a toast and leaves the count unchanged.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 加减数量控件 规则中含有属性
 */

public class CusPlusMinusAttrsView extends LinearLayout implements View.OnClickListener {

    private TextView tvCount;
    private ImageView ivPlusSign;
    private ImageView ivMinusSign;
    private Context context;
    private int count;
    private GoodsDetailsBean goodsDetails;
    private CountChangedListener listener;
    /**
     * 加减按钮监听器
     */
    public interface CountChangedListener {
        /**
         * position is a window point near the centre of the plus icon, offset for a 12dp mark.
         */
        void onPlusBtnClick(int count, int[] position);
        void onMinusBtnClick(int count);
    }

    private RestaurantsBean restaurantsBean;

    public CusPlusMinusAttrsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_plus_minus_sign_layout_1, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvCount = findViewById(R.id.tv_plus_minus_count);
        ivPlusSign = findViewById(R.id.iv_plus_sign);
        ivPlusSign.setOnClickListener(this);
        ivMinusSign = findViewById(R.id.iv_minus_sign);
        ivMinusSign.setOnClickListener(this);
    }

    /**
     * 设置总数
     * @param count
     */
    public void setCount(int count) {
        // Always shows the minus sign and the number, zero included. It only updates the display
        // and calls no listener.
        this.count = count;
        ivMinusSign.setVisibility(VISIBLE);
        tvCount.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvCount, VISIBLE);
        tvCount.setText(String.valueOf(count));
    }

    public void setRules(GoodsDetailsBean goodsDetails) {
        this.goodsDetails = goodsDetails;
    }


    public void setRestaurantsBean(RestaurantsBean restaurantsBean){
        this.restaurantsBean = restaurantsBean;
    }

    public void setOnCountChangedListener(CountChangedListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int min = goodsDetails.min;
        int limited = goodsDetails.limited;
        int isStock = goodsDetails.is_stock;
        int stock = goodsDetails.stock;
        if (v.getId() == R.id.iv_plus_sign) {
            // For goods with attributes, the manager must first allow adding one more unit; if it
            // refuses, nothing changes here.
            if(goodsDetails.attrs!=null&&goodsDetails.attrs.size()>0){
                if(!RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context,goodsDetails,1,restaurantsBean)){
                    return;
                }
            }
            int newCount;
            // The first add jumps straight to the minimum. Example: with min 3, count 0 becomes 3
            // and count 3 becomes 4; with min 0, count 0 becomes 1.
            if(count==0){
                int minCount;
                if(min>0){
                    minCount = min;
                }else{
                    minCount = 1;
                }
                newCount = count+minCount;
            }else{
                newCount = count+1;
            }
            //大于最大购买数
            if(limited>0&&newCount>limited){
                CusToast.showToast(context.getString(R.string.goods_eachOrderLimitUpperTip));
                return;
            }
            //大于库存
            if(isStock!=0&&newCount>stock){
                CusToast.showToast(context.getString(R.string.goods_eachOrderStockTip));
                return;
            }
            count = newCount;
            int[] location = new int[2];
            // Window coordinates of the plus icon, shifted by half the gap between its size and
            // 12dp so they point at its centre.
            ivPlusSign.getLocationInWindow(location);
            location[0] += (ivPlusSign.getWidth() - Utils.dip2px(context, 12f)) / 2;
            location[1] += (ivPlusSign.getHeight() - Utils.dip2px(context, 12f)) / 2;
            if (null != listener) listener.onPlusBtnClick(count, location);
        } else if (v.getId() == R.id.iv_minus_sign) {
            //设置最小数量，并已达到最小数量，不再减少
            if (count<=0 || (min>0&& count==min)) return;
            count--;
            if (null != listener) listener.onMinusBtnClick(count);
        }
    }
}
