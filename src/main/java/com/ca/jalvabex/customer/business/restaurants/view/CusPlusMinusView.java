/*
 * Plus/minus stepper for goods in a list or cart. setRules supplies the goods' minimum, per-order
 * limit and stock, either directly or converted from a CartGoods, and setCount drives what is
 * shown. A click works out the new count and blocks increases that break the limit or stock with a
 * one-button dialog. Otherwise it passes the result to a CountChangedListener. The view does not
 * redraw its own number, so the host must call setCount, and clicks before setRules are ignored.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.app.Activity;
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
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 加减数量控件
 */

public class CusPlusMinusView extends LinearLayout implements View.OnClickListener {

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
        void onPlusBtnClick(int count, int[] position);
        void onMinusBtnClick(int count);
    }

    private RestaurantsBean restaurantsBean;

    public CusPlusMinusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_plus_minus_sign_layout_0, this, true);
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
        // At zero or below, the minus sign turns INVISIBLE, keeping its space and taking no taps,
        // while the number is removed from layout with GONE.
        if(count<=0){
            this.count = count;
            ivMinusSign.setVisibility(INVISIBLE);
            tvCount.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(tvCount, GONE);
        }else{
            this.count = count;
            ivMinusSign.setVisibility(VISIBLE);
            tvCount.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(tvCount, VISIBLE);
            tvCount.setText(String.valueOf(count));
        }
    }


    public void setRules(CartGoods cartGoods){
        // Converts the cart entry so onClick can read the same rule fields as for a
        // GoodsDetailsBean.
        this.goodsDetails = CartDto.convertGoodsDetailsBeanToCartGoods(cartGoods);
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
        if(goodsDetails==null){
            return;
        }
        int min = goodsDetails.min;
        int limited = goodsDetails.limited;
        int isStock = goodsDetails.is_stock;
        int stock = goodsDetails.stock;
        if (v.getId() == R.id.iv_plus_sign) {
            // Goods with attributes must pass the manager's check for one more unit; a refusal
            // leaves the count as it is.
            if(goodsDetails.attrs!=null&&goodsDetails.attrs.size()>0){
                if(!RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context,goodsDetails,1,
                        restaurantsBean)){
                    return;
                }
            }
            int newCount;
            // The first add goes straight to the minimum. Example: with min 4, count 0 becomes 4
            // and then 4 becomes 5; with min 0, count 0 becomes 1.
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
                limitedHintDialog(context.getString(R.string.goods_eachOrderLimitUpperTip));
                return;
            }
            //大于库存
            if(isStock!=0&&newCount>stock){
                limitedHintDialog(context.getString(R.string.goods_eachOrderStockTip));
                return;
            }
            count = newCount;
            int[] location = new int[2];
            // Window coordinates of the plus icon, moved by half the gap between its size and 12dp
            // toward its centre, for the listener.
            ivPlusSign.getLocationInWindow(location);
            location[0] += (ivPlusSign.getWidth() - Utils.dip2px(context, 12f)) / 2;
            location[1] += (ivPlusSign.getHeight() - Utils.dip2px(context, 12f)) / 2;
            if (null != listener) {
                listener.onPlusBtnClick(count, location);
            }
        } else if (v.getId() == R.id.iv_minus_sign) {
            //设置最小数量，并达到了最小数量，恢复到零
            if (min>0&& count==min) {
                count-=min;
            }else{
                count--;
            }
            if (null != listener) listener.onMinusBtnClick(count);
        }
    }

    /**
     * 弹框提醒
     * @param hint
     */
    private void limitedHintDialog(String hint) {
        // No dialog is shown once the hosting Activity is finishing; the cast needs an Activity
        // context.
        if (((Activity) context).isFinishing()) {
            return;
        }
        PopupDialogDto jalvabexPopupDto = PopupDialogDto.createOneDescOneButton(hint, context.getString(R.string.dialogBtn_iSee));
        // The confirm callback is empty, so the dialog only informs and changes nothing.
        CusPopupDialog.show(context, jalvabexPopupDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {

            }
        });
    }
}
