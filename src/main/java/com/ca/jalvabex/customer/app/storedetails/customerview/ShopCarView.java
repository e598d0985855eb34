/*
 * Bottom cart bar on the store details page, showing the item count, the payable price, a
 * struck-through original price, a money-off reminder, and either a checkout button or how much
 * more is needed before delivery. initData drives every price-related part from one price and line
 * price, while setCount and setCarClick are set on their own. The checkout button reports through
 * MechantDetailsCallBack.clickPayBtn, and the cart icon calls the listener given to setCarClick.
 * The bar is hidden until initData receives a positive price.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;

public class ShopCarView extends FrameLayout  implements View.OnClickListener{
    private TextView tvPriceMsg;
    private TextView tvNumber;//购物车内商品数量
    private TextView tvPrice;//商品实际价格
    private TextView tvLinePrice;//商品价格加划线
    private ImageView ivShopCar;//购物车图标
    private TextView tvShopCarBg;//结账背景
    private TextView tvShopCarSendingFee;//距离配送xx元
    private View bgCart;//购物车背景图
    /**
     * Stored separately from getContext and used for colors and strings; every constructor ends up
     * setting it.
     */
    private Context context;
    private MechantDetailsCallBack callBack;

    public ShopCarView(@NonNull Context context) {
        this (context,null);
        this.context = context;
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this (context, attrs,0);
        this.context = context;

    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        this.context = context;
        // Only the three-argument constructor inflates the layout; the other two reach it through
        // this(...).
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        inflate (getContext (), R.layout.store_detail_shop_car_layout, this);
        setVisibility (GONE);
        // Returning true consumes touches that no child takes, so they do not reach the page
        // behind the bar; the child buttons still get their own touches first.
        setOnTouchListener ((v, event) ->  true);
        tvPriceMsg = findViewById (R.id.tv_price_msg);
        tvNumber = findViewById (R.id.tv_number);
        tvPrice = findViewById (R.id.tv_price);
        tvLinePrice = findViewById (R.id.tv_line_price);
        tvShopCarBg = findViewById (R.id.shop_car_bg);
        ivShopCar = findViewById (R.id.iv_shop_car);
        bgCart = findViewById (R.id.bg_cart);
        tvShopCarSendingFee = findViewById (R.id.tv_shop_car_sending_fee);
        tvShopCarBg.setOnClickListener (this);
    }

    /**
     * set max number 99
     */
    public void setCount(int count){
        // Counts above 99 show the overflow string, and a count of 0 or below hides the badge; for
        // example, 120 shows the overflow text and 5 shows "5".
        tvNumber.setText (count > 99? getResources ().getString (R.string.store_detail_shop_car_overflow) : String.valueOf (count));
        tvNumber.setVisibility (count > 0 ? VISIBLE : GONE);
    }

    public void initData(RestaurantsBeanTidy bean,double price,double linePrice,MechantDetailsCallBack callBack){
        this.callBack = callBack;
        // The bar appears only when the cart total is above zero; the other steps still run and
        // update the hidden views.
        setVisibility (price>0 ? VISIBLE : GONE);
        setSendingFee (bean,price,linePrice);
        setDashPrice (bean,price,linePrice);
        tvPrice.setText (getRealPrice (bean,price,linePrice));
        setMoneyOffReminder (bean,price,linePrice);
    }

    public void setCarClick(OnClickListener listener){
        ivShopCar.setOnClickListener (v -> {
            if (!FastClickUtils.isFastClick ()){
                listener.onClick (v);
            }
        });
    }

    private void setSendingFee(RestaurantsBeanTidy bean,double price,double linePrice){
        if (bean==null){
            return;
        }
        // limit_price is parsed with 0.0 as the fallback and rounded with the "0.00" pattern, so a
        // missing limit means any positive price is enough.
        double limitPrice = Utils.doubleKeepDecimal (Utils.convertToDouble (bean.limit_price,0.0),"0.00");
        boolean isEnough = price>=limitPrice;
        // For example, with a limit of 20 and a price of 12.5, the bar turns grey, checkout is
        // hidden, and the label shows the price unit followed by 7.5 formatted with the "0.00"
        // pattern; at a price of 25, checkout shows instead.
        bgCart.setBackgroundResource (isEnough ? R.drawable.store_detail_shop_car_bg : R.drawable.bg_cccccc_angle_275);
        tvShopCarBg.setClickable (isEnough);
        tvNumber.setTextColor (ContextCompat.getColor (context,isEnough ? R.color.color_13C2C2 : R.color.color_A9A9A9));
        tvLinePrice.setTextColor (ContextCompat.getColor (context,isEnough ? R.color.color_C3EFEF : R.color.color_E6E6E6));
        // Computed even when the minimum is met, where the difference is negative, but the label
        // is hidden in that case.
        String sendingFee = FTApplication.getConfig ().getPriceUnit ()+ Utils.doubleKeepDecimal (limitPrice-price,"0.00");
        tvShopCarBg.setVisibility (isEnough?VISIBLE :GONE);
        tvShopCarSendingFee.setVisibility (isEnough?GONE:VISIBLE);
        tvShopCarSendingFee.setText (String.format (context.getString (R.string.store_detail_shop_car_upToSend),sendingFee));
    }

    private void setDashPrice(RestaurantsBeanTidy bean,double price,double linePrice){
        if (bean==null){
            return;
        }
        // The original price is shown when a special-rule reduction applies or when the line price
        // exceeds the price; for example, price 30 and line price 30 with no reduction hides it.
        double reducedPrice = ReducedPriceManager.INSTANCE.convertReducedPrice (price, bean.disc_special_rules);
        boolean isShow;
        isShow = reducedPrice > 0 || linePrice - price > 0;
        String str = FTApplication.getConfig ().getPriceUnit () + Utils.roundScale2ToString (linePrice );
        tvLinePrice.setText (str);
        tvLinePrice.setVisibility (isShow ? VISIBLE : GONE);
        // The strike-through flag is OR-ed into the existing paint flags, so repeated calls leave
        // it set and do not toggle it.
        tvLinePrice.getPaint ().setFlags (tvLinePrice.getPaint ().getFlags () | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private String getRealPrice(RestaurantsBeanTidy restaurantsBean,double price,double linePrice){
        if (restaurantsBean==null){
            return "";
        }
        String pricePrompt = "";
        // For example, with a special discount, a price of 30 and a reduction of 5 from
        // ReducedPriceManager, this shows the price unit with 25 via roundScale2ToString; without
        // one, it shows 30.
        if (restaurantsBean.isSpecialDiscount ()) {
            double reducedPrice = ReducedPriceManager.INSTANCE.convertReducedPrice (price, restaurantsBean.disc_special_rules);
            pricePrompt += FTApplication.getConfig ().getPriceUnit () + Utils.roundScale2ToString (price - reducedPrice);
        } else {
            pricePrompt += FTApplication.getConfig ().getPriceUnit () + Utils.roundScale2ToString ( price);
        }
        return pricePrompt;
    }



    private void setMoneyOffReminder(RestaurantsBeanTidy restaurantsBean,double price,double linePrice){
        // Unlike the other steps, this does not check the bean for null; it is passed straight to
        // StoreDetailsManager.
        Spanned priceMsg = StoreDetailsManager.getInstance ().getMoneyOffReminder (restaurantsBean,price,linePrice);
        // The reminder line is hidden whenever the manager returns null or empty text.
        tvPriceMsg.setVisibility (TextUtils.isEmpty (priceMsg)?GONE :VISIBLE);
        tvPriceMsg.setText (priceMsg);
    }

    @Override
    public void onClick(View v) {
        // Checkout reaches the callback only after the fast-click check and only once initData has
        // supplied a callback.
        if (v.getId ()==R.id.shop_car_bg){
            if (!FastClickUtils.isFastClick ()){
                if (callBack!=null){
                    if (callBack!=null){
                        callBack.clickPayBtn ();
                    }
                }
            }
        }
    }

}
