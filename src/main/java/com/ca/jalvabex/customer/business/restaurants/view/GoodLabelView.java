/*
 * Builds the small text labels shown under a dish. It adds a discount label when
 * RestaurantGoodsManager returns one for the dash price and price, and a monthly-sales label when
 * the store open type is 3 and some units sold. After each build it tells the registered
 * HiddenDisplayCallBack whether any label was added, so the caller can show or hide the row.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;

public class GoodLabelView extends BaseRestaurantsView {
    private LinearLayout llGoodLabel;
    private HiddenDisplayCallBack listener;

    public GoodLabelView(Context context) {
        super(context);
    }

    public GoodLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        llGoodLabel = view.findViewById(R.id.ll_good_label);
    }

    /**
     * The callback is invoked only from initData, so it must be set before initData for the caller
     * to learn the result.
     */
    public void setHiddenDisplayCallBack(HiddenDisplayCallBack listener) {
        this.listener = listener;
    }

    public void initData(RestaurantsBean storeBean, GoodsDetailsBean goodsBean, int storeOpenType) {
        // Clears earlier labels so that repeated calls for the same view do not stack labels.
        llGoodLabel.removeAllViews();
        boolean labelQuantity = false;
        // goodsBean is dereferenced here, so it must be non-null.
        String label = RestaurantGoodsManager.getInstance().getGoodsDiscountLabel(context, storeBean, goodsBean.dash_price, goodsBean.price);
        if (!TextUtils.isEmpty(label)) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_restaurant_label, llGoodLabel, false);
            textView.setText(label);
            llGoodLabel.addView(textView);
            labelQuantity = true;
        }
        // For example, open type 3 with 12 sold and no discount label gives one sales label and
        // reports true, while open type 1 with 12 sold and no discount reports false.
        if (storeOpenType == 3 && goodsBean.monthly_saled > 0) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_restaurant_label, llGoodLabel, false);
            textView.setText(String.format(context.getResources().getString(R.string.restaurant_onSale), goodsBean.monthly_saled));
            llGoodLabel.addView(textView);
            labelQuantity = true;
        }
        if (listener != null) {
            listener.onVisibleListener(labelQuantity);
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_good_label;
    }

    /**
     * Receives true when at least one label was added and false when the row is empty.
     */
    public interface HiddenDisplayCallBack {
        void onVisibleListener(boolean show);
    }
}
