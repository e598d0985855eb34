/*
 * A bottom shopping-cart bar for a restaurant menu screen that shows the item badge, the payable
 * total with an optional struck-through original price, a minimum-order prompt, a discount
 * reminder line and a delivery-fee note, and that flies a dot into the cart when items are added.
 * Callers push state in through setReducedPriceData, setCount and setTotalPrice; setMinPrice
 * reruns setTotalPrice with the last stored totals. setTotalPrice picks one of three checkout
 * states and then refreshes the price, the reminder and the delivery-fee text from the stored
 * restaurant and shipping type. Clicks are forwarded to a CusCartViewClickListener, and the pay
 * button ignores presses that come within 300 ms of the last accepted one.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.GradientRampView;

public class CusCartView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "CusCartView";
    private TextView tvToPay;
    private TextView tvTip;
    private ImageView ivCart;
    private ImageView ivMinusSign;
    private LinearLayout llTotalPrice;
    private TextView tvTotalPrice;
    private TextView tvDashPrice;
    private TextView tvGoodsNumber;
    private TextView tvCount;
    private TextView tvMoneyOffReminder;
    private RelativeLayout rlMoneyOffCart;
    private TextView tvDeliveryFee;
    private GoodsDetailsBean goodsDetails;
    private int count;
    /**
     * Kept so that setMinPrice can rerun setTotalPrice without the caller passing the totals
     * again; totalDashPrice is the sum before menu or merchant discounts.
     */
    private double totalPrice = 0;
    private double totalDashPrice = 0;
    //起送价
    private double minPrice;
    private Context context;
    private TextView tvSharedDelivery;
    private LinearLayout llCartView;
    /**
     * Both this and preferShippingType are set only by setReducedPriceData, so that call must come
     * before setTotalPrice for the prices, reminder and fee text to match the restaurant.
     */
    private RestaurantsBean restaurantsBean;
    private String preferShippingType;

    /**
     * The listener passed here receives the cart-area and pay-button clicks routed through
     * onClick.
     */
    public CusCartView(Context context, double minPrice, CusCartViewClickListener listener) {
        super(context);
        this.context = context;
        this.minPrice = minPrice;
        this.listener = listener;
        initView();
    }

    public CusCartView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void setMinPrice(double minPrice, boolean needRefresh) {
        this.minPrice = minPrice;
        setTotalPrice(this.totalPrice, totalDashPrice, needRefresh);
    }

    /**
     * Inflates the layout into this FrameLayout and caches every child the other methods update;
     * it must run before any setter because they all touch these views.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.cus_layout_cart_view, this, true);
        tvTip = findViewById(R.id.tv_tip_cart_view);
        tvToPay = findViewById(R.id.tv_to_pay_cart_view);
        tvToPay.setOnClickListener(this);
        // The pay button starts disabled and only setTotalPrice turns it on once the total reaches
        // the minimum.
        tvToPay.setClickable(false);
        View rlLayoutParent = findViewById(R.id.rl_cart_layout_cart_view);
        rlLayoutParent.setOnClickListener(this);
        ivCart = findViewById(R.id.iv_cart_cart_view);
        llTotalPrice = findViewById(R.id.ll_total_price_cart_view);
        tvTotalPrice = findViewById(R.id.tv_total_price_cart_view);
        tvDashPrice = findViewById(R.id.tv_dash_price_cart_view);
        tvGoodsNumber = findViewById(R.id.tv_goods_number_cart_view);
        rlMoneyOffCart = findViewById(R.id.rl_money_off_cart);
        tvMoneyOffReminder = findViewById(R.id.tv_money_off_cart);
        tvSharedDelivery = findViewById(R.id.tv_shared_delivery);
        llCartView = findViewById(R.id.ll_cart_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // English text gets narrower side margins (22dp instead of 65dp), which leaves more width
        // for the reminder line.
        if (CacheManager.isEnglishLanguage(context)) {
            params.setMargins(Utils.dip2px(context, 22),
                    Utils.dip2px(context, 7),
                    Utils.dip2px(context, 22), 0);
        } else {
            params.setMargins(Utils.dip2px(context, 65),
                    Utils.dip2px(context, 7),
                    Utils.dip2px(context, 65), 0);
        }
        tvMoneyOffReminder.setLayoutParams(params);
        tvDeliveryFee = findViewById(R.id.tv_delivery_fee);
        GradientRampView gradientRampView = findViewById(R.id.v_bottom_cus_cart);
        gradientRampView.setColor(context.getResources()
                .getColor(R.color.color_00FFFFFF), context.getResources()
                .getColor(R.color.color_FFFFFFFF));
    }

    /**
     * Replaces the reminder and the whole cart row with a single message; nothing in this class
     * makes them visible again, so later setTotalPrice calls do not bring the cart back.
     */
    public void sharedDeliveryRefreshView(String sharedDeliveryMsg) {
        rlMoneyOffCart.setVisibility(View.GONE);
        llCartView.setVisibility(View.GONE);
        tvSharedDelivery.setVisibility(View.VISIBLE);
        tvSharedDelivery.setText(sharedDeliveryMsg);
    }

    //商品数
    public void setCount(int count) {
        if (count > 0) {
            String countStr = String.valueOf(count);
            if (count > 99) {
                countStr = "99" + "+";
            }
            tvGoodsNumber.setVisibility(View.VISIBLE);
            tvGoodsNumber.setText(countStr);
            ivCart.setImageResource(R.mipmap.ic_cart_pressed);
        } else {
            tvGoodsNumber.setVisibility(View.GONE);
            ivCart.setImageResource(R.mipmap.ic_cart_normal);
        }
    }

    /**
     * 刷新总价总数
     */
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void setTotalPrice(double totalPrice,
                              double totalDashPrice,
                              boolean needShowTotalPrice) {
        this.totalPrice = totalPrice;
        this.totalDashPrice = totalDashPrice;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvToPay.getLayoutParams();
        // 可配送
        if (totalPrice >= minPrice && totalPrice > 0) {
            tvToPay.setBackgroundResource(R.drawable.selector_confirm_order_pressed);
            tvToPay.setText(context.getResources().getString(R.string.merchant_settleAccounts));
            tvToPay.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tvToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvToPay.getPaint().setFakeBoldText(true);
            tvToPay.setClickable(true);
            // The enabled button gets a fixed 110dp width and centered text; the other two states
            // undo this with wrap-content, right alignment and a 15dp end margin, so every branch
            // must set all of these.
            layoutParams.width = Utils.dip2px(this.context, 110);
            layoutParams.setMargins(0, 0, 0, 0);
            tvToPay.setGravity(Gravity.CENTER);
            tvToPay.setLayoutParams(layoutParams);
            llTotalPrice.setVisibility(VISIBLE);
            tvTip.setVisibility(GONE);
            setCartGoodsPrice(totalPrice, totalDashPrice, restaurantsBean, preferShippingType);
        }
        // 不可配送
        else {
            if (totalPrice > 0) {//距离可配送
                tvToPay.setBackgroundResource(android.R.color.transparent);
                // Shows the amount still missing, for example minPrice 20 and totalPrice 15.5 pass
                // a gap of 4.5 formatted with the pattern "0.00".
                tvToPay.setText(String.format(context.getResources().getString(R.string.merchant_upToSend),
                        FTApplication.getConfig().getPriceUnit() +
                         Utils.doubleKeepDecimal(minPrice - totalPrice, "0.00")));
                tvToPay.setTextColor(getResources().getColor(R.color.color_999999));
                tvToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvToPay.getPaint().setFakeBoldText(false);
                tvToPay.setClickable(false);
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                tvToPay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, Utils.dip2px(this.context,15), 0);
                tvToPay.setLayoutParams(layoutParams);
                llTotalPrice.setVisibility(VISIBLE);
                tvTip.setVisibility(GONE);
                setCartGoodsPrice(totalPrice, totalDashPrice, restaurantsBean, preferShippingType);
            } else {//未添加商品
                tvToPay.setBackgroundResource(android.R.color.transparent);
                // With nothing in the cart the whole minimum is shown, joined straight onto the
                // price unit without the decimal pattern used above.
                tvToPay.setText(String.format(context.getResources().getString(R.string.merchant_upToSend),
                        FTApplication.getConfig().getPriceUnit() + minPrice));
                tvToPay.setTextColor(getResources().getColor(R.color.color_999999));
                tvToPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvToPay.getPaint().setFakeBoldText(false);
                tvToPay.setClickable(false);
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                tvToPay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, Utils.dip2px(this.context,15), 0);
                tvToPay.setLayoutParams(layoutParams);
                // With nothing in the cart the price row is hidden and the tip text takes its
                // place.
                llTotalPrice.setVisibility(GONE);
                tvTip.setVisibility(VISIBLE);
            }
        }
        // This value comes from the restaurant bean, not from the field set by
        // setReducedPriceData, and is used only for the super-brand check just below.
        String preferShippingType = null;
        if (null == restaurantsBean) {//商家判空
            preferShippingType = null;
        } else {
            preferShippingType = restaurantsBean.preferShippingType;
        }
        //超级品牌满减优先级最高 需要展示超级品牌文案
        if (restaurantsBean != null && RestaurantManager.getInstance()
                .isSpecialDiscount(restaurantsBean, preferShippingType)) {
            rlMoneyOffCart.setVisibility(View.VISIBLE);
            // An empty cart with a super-brand discount lists all its rules; once something is
            // added, the text describes the discount reached at the current totals.
            if (totalPrice == 0) {
                tvMoneyOffReminder.setText(ReducedPriceManager
                        .INSTANCE.convertAllReducedPriceRulesForCart(context,
                                restaurantsBean.disc_special_rules));
            } else {
                tvMoneyOffReminder.setText(ReducedPriceManager
                        .INSTANCE.convertCurrentCouponsTag(context, restaurantsBean,
                                totalPrice, totalDashPrice, restaurantsBean.disc_special_rules));
            }
        } else if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {// 菜单类型满减
            // For menu and merchant discounts the reminder is hidden with INVISIBLE rather than
            // GONE when the cart is empty, so it still keeps its space in the layout.
            if (totalPrice == 0) {
                rlMoneyOffCart.setVisibility(View.INVISIBLE);
            } else {
                rlMoneyOffCart.setVisibility(View.VISIBLE);
                Spanned text = ReducedPriceManager.INSTANCE
                        .convertDashPriceForCart(context, totalPrice, totalDashPrice);
                tvMoneyOffReminder.setText(text);
            }
        } else if (null != restaurantsBean &&
                RestaurantManager.getInstance().isSelfDiscount(restaurantsBean,
                        restaurantsBean.preferShippingType)) {//商家自身满减 需要展示商家自身满减文案
            if (totalPrice == 0) {
                rlMoneyOffCart.setVisibility(View.INVISIBLE);
            } else {
                rlMoneyOffCart.setVisibility(View.VISIBLE);
                Spanned text = ReducedPriceManager.INSTANCE
                        .convertDashPriceForCart(context, totalPrice, totalDashPrice);
                tvMoneyOffReminder.setText(text);
            }
        } else {
            rlMoneyOffCart.setVisibility(View.INVISIBLE);
        }
        //进行共享餐位商家展示判定
        if (RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(restaurantsBean)) {
            rlMoneyOffCart.setVisibility(View.INVISIBLE);
        }
        // Called last because the fee note depends on the totalPrice stored at the top of this
        // method.
        setDeliveryFee();
    }

    /**
     * 根据超级品牌满减/菜单/商家自身优惠 显示划线价格和当前价格
     */
    @SuppressLint("SetTextI18n")
    private void setCartGoodsPrice(double totalPrice, double totalDashPrice,
                                   RestaurantsBean restaurantsBean, String preferShippingType) {
        if (restaurantsBean == null) {
            return;
        }
        //判断商家是否有超级品牌满减
        if (RestaurantManager.getInstance()
                .isSpecialDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
            //菜单 && 商家自身 都没有划线价
            if (!RestaurantManager.getInstance()
                    .isMenuDiscount(restaurantsBean, restaurantsBean.preferShippingType)
                    && !RestaurantManager.getInstance().isSelfDiscount(restaurantsBean,
                    restaurantsBean.preferShippingType)) {
                tvDashPrice.setVisibility(GONE);
                tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() +
                                Utils.roundScale2ToString(totalPrice));//四舍五入计算总计金额
            } else {
                //菜单 || 商家自身 有划线价,划线价为原价总额 && 总价为总金额
                tvDashPrice.setVisibility(VISIBLE);
                String dashPriceStr = FTApplication.getConfig().getPriceUnit() +
                                Utils.roundScale2ToString(totalDashPrice);
                // Strike-through is added to the paint's existing flags.
                tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvDashPrice.setText(dashPriceStr);
                tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() +
                                Utils.roundScale2ToString(totalPrice));
            }
        } else {
            //商家不是超级品牌
            if (RestaurantManager.getInstance()
                    .isMenuDiscount(restaurantsBean, restaurantsBean.preferShippingType) ||
                    RestaurantManager.getInstance().isSelfDiscount(restaurantsBean,
                            restaurantsBean.preferShippingType)) {
                //菜单 || 商家自身 有划线价,划线价为原价总额 && 总价为减去超级品牌满减后的金额
                double specialDiscountMoney = ReducedPriceManager.INSTANCE
                        .convertReducedPrice(totalPrice, restaurantsBean.disc_special_rules);
                tvDashPrice.setVisibility(VISIBLE);
                String dashPriceStr =
                        FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(totalDashPrice);
                tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvDashPrice.setText(dashPriceStr);
                tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() +
                                Utils.roundScale2ToString((totalPrice - specialDiscountMoney)));
            } else {
                //使用超级品牌满减的金额
                double useDiscountMoney = ReducedPriceManager.INSTANCE
                        .convertReducedPrice(totalPrice, restaurantsBean.disc_special_rules);
                // A reduction of 0 or less means no rule was reached, so only the plain total is
                // shown.
                if (useDiscountMoney > 0) {
                    //存在满减金额 划线价为总金额
                    tvDashPrice.setVisibility(VISIBLE);
                    String dashPriceStr = FTApplication.getConfig().getPriceUnit() +
                                    Utils.roundScale2ToString(totalPrice);
                    tvDashPrice.setText(dashPriceStr);
                    tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String totalPriceStr = FTApplication.getConfig().getPriceUnit() +
                                    Utils.roundScale2ToString((totalPrice - useDiscountMoney));
                    tvTotalPrice.setText(totalPriceStr);
                } else {
                    //无优惠 不显示划线价
                    tvDashPrice.setVisibility(GONE);
                    tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() +
                                    Utils.roundScale2ToString(totalPrice));//四舍五入计算总计金额
                }
            }
        }
    }

    /**
     * 商品总额满多少免配送费
     */
    private void setDeliveryFee() {
        //自提 不显示
        if (TextUtils.equals(preferShippingType, String.valueOf(0))) {
            return;
        } else {
            // Stays 0 unless the restaurant has a super-brand discount, so only that discount is
            // taken off before comparing against the VIP threshold.
            double specialDiscountMoney = 0;
            if (restaurantsBean != null &&
                    RestaurantManager.getInstance().isSpecialDiscount(restaurantsBean,
                            restaurantsBean.preferShippingType)) {
                specialDiscountMoney = ReducedPriceManager.INSTANCE
                        .convertReducedPrice(totalPrice, restaurantsBean.disc_special_rules);
            }
            //低于Vip免邮价格  登陆条件判断
            double freightConfig = VipManager.INSTANCE.getPrimeThreshold();
            // Example: total 50, super-brand reduction 10, threshold 35 gives 40 >= 35, so the
            // cart qualifies.
            boolean isSuit = ((totalPrice - specialDiscountMoney) >= freightConfig);
            boolean isLogin = CacheManager.isLogin(context);
             if (isSuit && isLogin) {
                UserServiceInfo userServiceBean = UserInfoHolder.getmInstance().getUserServiceBean();
                 String isOpenVipWithArea = VipManager.INSTANCE.isOpenVipWithArea();
                 // The VIP free-delivery text needs all of these: qualifying total, logged-in
                 // user, area flag "1" or "2", a VIP user, and a restaurant that does not use
                 // shared delivery. Every other path ends on the "delivery fee not included" text
                 // at 12sp.
                 if (TextUtils.equals(isOpenVipWithArea, "1") ||
                         TextUtils.equals(isOpenVipWithArea, "2")) {//如果是共享型/独立 必须区域支持 && 是Vip状态 && 非共享商家 展示Vip逻辑文本
                     if (VipManager.INSTANCE.isVipUser(userServiceBean) &&
                             !RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
                         String freightPrice = FTApplication.getConfig().getPriceUnit() +
                                         ReducedPriceManager.INSTANCE.double2String(freightConfig);
                         tvDeliveryFee.setText(String.format(context.getString(R.string.reducedPrice_vip), freightPrice));
                         // English VIP text drops to 11sp; the other texts stay at 12sp.
                         if (CacheManager.isEnglishLanguage(context)) {
                             tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                         } else {
                             tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                         }
                         return;
                     } else {
                         tvDeliveryFee.setText(context.getResources().getString(R.string.merchant_deliveryFeeIsNotIncluded));
                         tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                         return;
                     }
                }
             }
            tvDeliveryFee.setText(context.getResources().getString(R.string.merchant_deliveryFeeIsNotIncluded));
            tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * Only stores the values; nothing is redrawn until the next setTotalPrice or setMinPrice call.
     */
    public void setReducedPriceData(RestaurantsBean restaurantsBean, String preferShippingType) {
        this.restaurantsBean = restaurantsBean;
        this.preferShippingType = preferShippingType;
    }

    public interface CusCartViewClickListener {
        void onCartListClick();

        void onToPayBtnClick();
    }

    private CusCartViewClickListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_cart_layout_cart_view) {
            listener.onCartListClick();
        } else if (v.getId() == R.id.tv_to_pay_cart_view) {
            if (isFastClick()) {
                return;
            }
            listener.onToPayBtnClick();
        }
    }

    /**
     * 防止重复点击
     */
    long lastClick = 0;

    /**
     * lastClick changes only on an accepted click, so the 300 ms window counts from it: accepted
     * at 1000, a click at 1250 is ignored and one at 1301 is accepted.
     */
    public boolean isFastClick() {
        if (System.currentTimeMillis() - lastClick <= 300) {
            return true;
        } else {
            lastClick = System.currentTimeMillis();
            return false;
        }

    }

    /**
     * Adds a full-screen transparent LinearLayout to the window's decor view for the flying dot to
     * move in; this needs context to be an Activity, because of the cast.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view at the given window coordinates by turning them into left and top margins
     * inside the full-screen layout.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 购物车动画
     */
    public void setAnim(final int[] start_location) {
        ViewGroup anim_mask_layout = createAnimLayout();
        final ImageView ball = new ImageView(context);
        ball.setImageResource(R.drawable.bg_green_point_oval);
        anim_mask_layout.addView(ball);
        final View view = addViewToAnimLayout(anim_mask_layout, ball, start_location);
        int[] end_location = new int[2];
        tvGoodsNumber.getLocationInWindow(end_location);
        // The horizontal move ends 43dp from the left edge whatever the start, so a start x of
        // 500px moves by 43dp minus 500px; the vertical move ends at the badge's y position.
        int endX = 0 - start_location[0] + Utils.dip2px(context, 43);
        int endY = end_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(
                0, 0, 0, endY);
        // Linear horizontal motion combined with accelerating vertical motion makes the dot fall
        // along a curve instead of a straight line.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);
        // false makes each child keep its own interpolator; the 300 ms duration set on the set
        // applies to both.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(300);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ball.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ball.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
