/*
 * Renders the restaurant page's bottom mini shopping cart bar from a MiniShopCartBean and routes
 * taps on it to the listeners the host sets. Three inner delegates each own part of the inflated
 * layout: the enabled cart bar with its count, prices and checkout button; a text panel shown when
 * items cannot be added; and a discount/coupon strip. The public show/update methods set their
 * visibility in a fixed order, because the discount strip refuses updates while the disabled panel
 * is visible. A Boolean in the view tag marks whether the bar is still in its first-hidden state,
 * and an observer keeps the latest top-up list from the consolidation subscription.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountDataModel;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountView;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountViewListener;
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.MiniShopCartTopUpDialogManager;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantConsolidationListSubscription;
import com.ca.jalvabex.customer.manager.AnimationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RestaurantShopCartLayout extends ConstraintLayout {

    private EnableLayoutViewDelegate mEnableLayoutViewDelegate;
    private DisableLayoutViewDelegate mDisableLayoutViewDelegate;
    private DiscountLayoutViewDelegate mDiscountLayoutViewDelegate;
    private OnShopCartClickListener mClickListener;
    private OnStartLoginListener mOnStartLoginListener;
    /**
     * Last bean given to updateShopCartData; stays null until the first non-null update, and
     * showEnableLayout treats null like an empty cart.
     */
    private MiniShopCartBean miniShopCartBean;
    private MiniShopCartTopUpDialogManager topUpDialogManager = new MiniShopCartTopUpDialogManager();

    /**
     * Written only by the observer below, so it holds whatever the subscription last pushed,
     * including null, while the observer is registered.
     */
    private TopUpInfoModel consolidationGoodsList;
    //    consolidation logic start
    private RestaurantConsolidationListSubscription.RestaurantConsolidationListObserver consolidationListObserver = new RestaurantConsolidationListSubscription.RestaurantConsolidationListObserver() {
        @Override
        public void onUpdate(@Nullable TopUpInfoModel topUpInfoModel) {
            // Replaces the stored model outright; a null update clears it rather than keeping the
            // previous list.
            consolidationGoodsList = topUpInfoModel;
        }
    };

    public MiniShopCartBean getMiniShopCartBean() {
        return miniShopCartBean;
    }

    /**
     * May return null before the subscription's first update or after it pushes null.
     */
    public @Nullable
    TopUpInfoModel getConsolidationGoodsList() {
        return consolidationGoodsList;
    }
//    consolidation logic end

    public RestaurantShopCartLayout(Context context) {
        // No attributes here, so the fan-deals flag read in initViews stays false and the regular
        // checkout background is used.
        super(context);
        initViews(context, null);
    }

    public RestaurantShopCartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public RestaurantShopCartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public RestaurantShopCartLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        boolean isFanDealsGoodsType = false;
        if (null != attrs) {
            // The flag is read once at construction; the enable delegate keeps it, so changing it
            // later needs a new view.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsDetailType);
            isFanDealsGoodsType = typedArray.getBoolean(R.styleable.GoodsDetailType_is_fan_deals_goods, false);
            // The TypedArray must be recycled once the flag is read; it is not used after this.
            typedArray.recycle();
        }
        initLayoutViews(context, isFanDealsGoodsType);
    }

    protected void initLayoutViews(Context context, boolean isFanDealsGoodsType) {
        // Attaching to this view (attachToRoot true) is what lets the delegates below find their
        // children with findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.restaurant_detail_bottom_shopcart_layout, this, true);
        mDiscountLayoutViewDelegate = new DiscountLayoutViewDelegate(this);
        mDisableLayoutViewDelegate = new DisableLayoutViewDelegate(this);
        // Built last; it takes the flag in its constructor and stores it before its own initViews
        // styles the checkout button, which depends on it.
        mEnableLayoutViewDelegate = new EnableLayoutViewDelegate(this, isFanDealsGoodsType);
        // The observer is registered at construction and again on each attach, and removed in
        // onDetachedFromWindow.
        RestaurantConsolidationListSubscription.Companion.getInstance().registerRestaurantConsolidationListObserver(consolidationListObserver);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding makes the attach path the same whether or not the
        // construction-time registration is still in place.
        RestaurantConsolidationListSubscription.Companion.getInstance().unregisterRestaurantConsolidationListObserver(consolidationListObserver);
        RestaurantConsolidationListSubscription.Companion.getInstance().registerRestaurantConsolidationListObserver(consolidationListObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RestaurantConsolidationListSubscription.Companion.getInstance().unregisterRestaurantConsolidationListObserver(consolidationListObserver);

    }

    /**
     * Order matters: the coupon-only style is applied before the disabled panel appears, because
     * once it is visible updateDiscountLayoutInfo returns without touching the discount strip.
     */
    public final void showDisableShopCartView(String messageText, CartCouponInfo cartCouponInfo) {
        mDiscountLayoutViewDelegate.setCanNotAddShopCartStyle(cartCouponInfo);
        mDisableLayoutViewDelegate.showDisableLayout(messageText);
        mEnableLayoutViewDelegate.hiddenEnableLayout();
    }

    public final void showEnableShopCartView(String restaurantId) {
        // The disabled panel must be hidden first, or the updateDiscountLayoutInfo call at the end
        // of this method would return early.
        mDisableLayoutViewDelegate.hiddenDisableLayout();
        mEnableLayoutViewDelegate.showEnableLayout();
        // With no bean yet, the discount strip is updated with null coupon and null price data.
        CartCouponInfo cartCouponInfo = null;
        MiniShopCartBean.PriceFavorableBean priceFavorableBean = null;
        if (miniShopCartBean != null) {
            cartCouponInfo = miniShopCartBean.getCartCouponInfo();
        }
        if (miniShopCartBean != null) {
            priceFavorableBean = miniShopCartBean.getPriceFavorable();
        }
        mDiscountLayoutViewDelegate.updateDiscountLayoutInfo(restaurantId, cartCouponInfo, priceFavorableBean);
    }

    public final void singleHiddenDiscountLayout() {
        mDiscountLayoutViewDelegate.hiddenDiscountLayoutInfo();
    }

    public final void singleShowDiscountLayout() {
        mDiscountLayoutViewDelegate.showDiscountLayoutInfo();
    }

    /**
     * A null bean is ignored, so the bar keeps showing the previous cart. The estimated price
     * string becomes the enabled bar's discount message.
     */
    public final void updateShopCartData(MiniShopCartBean miniShopCartBean, int shippingType, String restaurantId) {
        if (null == miniShopCartBean) {
            return;
        }
        this.miniShopCartBean = miniShopCartBean;
        mEnableLayoutViewDelegate.showEnableLayout(miniShopCartBean, miniShopCartBean.getEstimatedPrice(), restaurantId);
        int shopCartIcon = R.drawable.restaurant_detail_shop_cart_icon_selector;
        // Shipping types 12 and 13 switch to the group cart icon selector; any other value, for
        // example 0, keeps the default selector.
        if (13 == shippingType || 12 == shippingType) {
            shopCartIcon = R.drawable.restaurant_detail_group_shop_cart_icon_selector;
        }
        mEnableLayoutViewDelegate.setShopCartIcon(shopCartIcon);
        // Skipped inside the delegate while the disabled panel is visible, so after
        // showDisableShopCartView only the enabled bar fields are refreshed here.
        mDiscountLayoutViewDelegate.updateDiscountLayoutInfo(restaurantId, miniShopCartBean.getCartCouponInfo(), miniShopCartBean.getPriceFavorable());

    }

    public void addGoodAnim(int[] position) {
        // The count badge is passed as the animation's target view together with the caller's
        // start position.
        AnimationManager.getInstance().addGoodAnim(getContext(), mEnableLayoutViewDelegate.mShopCartCount, position);
    }

    /**
     * A missing or non-Boolean tag counts as true, so a freshly built view starts in the
     * first-hidden state until a Boolean is stored.
     */
    private boolean isFirstHideShopCartViewStatus() {
        if (getTag() instanceof Boolean) {
            return (boolean) getTag();
        } else {
            return true;
        }
    }

    /**
     * Null is ignored. Otherwise the Boolean is stored as the tag and the bar's visibility is
     * worked out again. Passing true keeps an empty cart hidden; false shows the bar even with no
     * items.
     */
    public void changeFirstHideShopCartViewStatus(Boolean show) {
        if (show != null) {
            setTag(show);
            mEnableLayoutViewDelegate.showEnableLayout();
        }
    }

    /**
     * Listeners are read when a click happens, not when views are wired, so they can be set or
     * replaced at any time after construction.
     */
    public final void setOnShopCartClickListener(OnShopCartClickListener l) {
        mClickListener = l;
    }

    public void setOnStartLoginListener(OnStartLoginListener onStartLoginListener) {
        this.mOnStartLoginListener = onStartLoginListener;
    }

    protected final class DiscountLayoutViewDelegate {
        private MiniShopCartDiscountView mCartDiscountLayout;
        private TextView mDiscountInfoTV;
        private ImageView mDiscountIcon;

        public DiscountLayoutViewDelegate(ViewGroup itemView) {
            initViews(itemView);
        }

        private void initViews(ViewGroup itemView) {
            mCartDiscountLayout = itemView.findViewById(R.id.cart_discount_layout);
            mDiscountInfoTV = itemView.findViewById(R.id.discount_info_view);
            mDiscountIcon = itemView.findViewById(R.id.discount_info_icon);
            // Kotlin-style callback: it must return Unit, and null is returned from Java after the
            // optional login request.
            mCartDiscountLayout.setOnStartLoginBlock(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (mOnStartLoginListener != null) {
                        mOnStartLoginListener.onStartLogin();
                    }
                    return null;
                }
            });
            mCartDiscountLayout.setOnBuyVipBlock(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (mClickListener != null) {
                        mClickListener.onBuyMemberClick();
                    }
                    return null;
                }
            });
            // This listener repeats the login and buy-member routes of the two blocks above and
            // adds top-up and countdown events; the source passed to onBuyVipBlock is not
            // forwarded.
            mCartDiscountLayout.setMiniShopCartDiscountViewListener(new MiniShopCartDiscountViewListener() {
                @Override
                public void onTopUpBlock(@NonNull String source) {
                    if (mClickListener != null) {
                        // The source string from the discount view reaches the host unchanged, so
                        // the host can tell this path from the checkout button's top-up source.
                        mClickListener.onTopUpButtonClick(source);
                    }
                }

                @Override
                public void expiryDiscountCountdownFinish() {
                    // The expired discount is hidden until the next updateDiscountLayoutInfo.
                    hiddenDiscountLayoutInfo();
                }

                @Override
                public void onStartLoginBlock() {
                    if (mOnStartLoginListener != null) {
                        mOnStartLoginListener.onStartLogin();
                    }
                }

                @Override
                public void onBuyVipBlock(@NonNull String source) {
                    if (mClickListener != null) {
                        mClickListener.onBuyMemberClick();
                    }
                }
            });
        }

        public void setCanNotAddShopCartStyle(CartCouponInfo cartCouponInfo) {
            mCartDiscountLayout.setOnlyShowCouponStyle(cartCouponInfo);
        }

        public void hiddenDiscountLayoutInfo() {
            mCartDiscountLayout.setVisible(false);
        }

        public void showDiscountLayoutInfo() {
            mCartDiscountLayout.setVisible(true);
        }


        /**
         * Only the strip's content is refreshed here; its visible flag is not reset, so a strip
         * hidden by a finished countdown or by singleHiddenDiscountLayout stays hidden.
         */
        public void updateDiscountLayoutInfo(String restaurantId, CartCouponInfo couponInfo, MiniShopCartBean.PriceFavorableBean discountInfo) {
            if (mDisableLayoutViewDelegate.isDisableLayoutShow()) {
                return;
            }
            mCartDiscountLayout.updateViewWithData(new MiniShopCartDiscountDataModel(restaurantId, couponInfo, discountInfo, false));
            // With null discount data both strings are empty, so the background branch below is
            // not taken.
            String discountImage = discountInfo != null ? discountInfo.getTopDiscountTag() : "";
            String discountHtml = discountInfo != null ? discountInfo.getTopDiscountHtml() : "";
            // Example: a top tag image with no HTML text makes the whole bar transparent, while a
            // tag with HTML, or no tag at all, leaves the background as it is.
            if (!TextUtils.isEmpty(discountImage) && TextUtils.isEmpty(discountHtml)) {
                // Tag without HTML text: make the whole bar background transparent
                setBackgroundResource(R.drawable.bg_transparency);
            }
        }


        /**
         * Writes straight to the text view, bypassing the disabled-panel check that
         * updateDiscountLayoutInfo makes.
         */
        public void singleUpdateDiscountLayoutInfo(String discountInfo) {
            mDiscountInfoTV.setText(discountInfo);
        }
    }

    protected final class DisableLayoutViewDelegate {
        private TextView mDisableLayout;

        public DisableLayoutViewDelegate(ViewGroup itemView) {
            initViews(itemView);

        }

        private void initViews(ViewGroup itemView) {
            mDisableLayout = (TextView) itemView.findViewById(R.id.disable_layout);
        }

        public void hiddenDisableLayout() {
            mDisableLayout.setVisibility(View.GONE);
        }

        public void showDisableLayout(String messageText) {
            mDisableLayout.setVisibility(View.VISIBLE);
            mDisableLayout.setText(messageText);
        }

        /**
         * This visibility is the flag that gates discount updates; View.INVISIBLE and View.GONE
         * both count as not shown.
         */
        public boolean isDisableLayoutShow() {
            return mDisableLayout.getVisibility() == View.VISIBLE;
        }

    }

    protected class EnableLayoutViewDelegate {
        /**
         * Counts above this are shown as the capped text below; for example 150 shows "99+", while
         * 99 shows "99".
         */
        private final static int MAX_COUNT = 99;
        private final static String MAX_COUNT_TEXT = "99+";

        private View mEnableLayoutView;
        protected ImageView mShopCartIcon;
        private TextView mShopCartCount;
        private TextView mPriceView;
        private TextView mDashPriceView;
        private TextView mDiscountMessageView;
        private TextView mSettleAccountView;
        //        selects the fan-deals checkout button style
        private boolean isGroupGoodsType;

        public EnableLayoutViewDelegate(ViewGroup parent, boolean isGroupGoodsType) {
            this.isGroupGoodsType = isGroupGoodsType;
            initViews(parent);
        }

        private void initViews(ViewGroup itemView) {
            mEnableLayoutView = (View) itemView.findViewById(R.id.shop_cart_layout);
            mShopCartIcon = (ImageView) itemView.findViewById(R.id.shop_cart_icon);
            mShopCartCount = (TextView) itemView.findViewById(R.id.count);
            mPriceView = (TextView) itemView.findViewById(R.id.price_tv);
            mDashPriceView = (TextView) itemView.findViewById(R.id.dash_price_tv);
            mDiscountMessageView = (TextView) itemView.findViewById(R.id.discount_msg);
            mSettleAccountView = (TextView) itemView.findViewById(R.id.buy_now);
            changeSettleAccountStyle();
            // Tapping anywhere on the bar asks for login first; only a logged-in user reaches
            // onShopCartClick.
            mEnableLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoHolder.getmInstance().isLogin()) {
                        if (mOnStartLoginListener != null) {
                            mOnStartLoginListener.onStartLogin();
                        }
                        return;
                    }
                    if (null != mClickListener) {
                        mClickListener.onShopCartClick();
                    }
                }
            });
        }

        public void hiddenEnableLayout() {
            mEnableLayoutView.setVisibility(View.GONE);
        }

        /**
         * Example: a new view with no tag and no bean is hidden; once a count above zero has set
         * the tag to false, the bar stays visible even if the item list later empties.
         */
        public void showEnableLayout() {
            if ((isFirstHideShopCartViewStatus() && (getMiniShopCartBean() == null ||
                    CollectionUtils.checkCollectionEmpty(getMiniShopCartBean().getCardItems())))) {
                mEnableLayoutView.setVisibility(View.GONE);
            } else {
                mEnableLayoutView.setVisibility(View.VISIBLE);
            }
        }

        public void setShopCartIcon(int shopCartIconId) {
            mShopCartIcon.setImageResource(shopCartIconId);
        }

        /**
         * Each update rebuilds all five parts and installs a new checkout listener, so the click
         * handler always holds the bean from the latest update.
         */
        public void showEnableLayout(MiniShopCartBean miniShopCartBean, String discountString, String restaurantId) {
            if (null == miniShopCartBean) {
                return;
            }
            initShopCartCount(miniShopCartBean, restaurantId);
            initPriceAndDashPrice(miniShopCartBean);
            initDiscountMessage(discountString);
            initSettleAccountView(miniShopCartBean);
            initSettleListener(miniShopCartBean);
        }

        private void initShopCartCount(MiniShopCartBean miniShopCartBean, String restaurantId) {
            int shopCardCount = miniShopCartBean.getShopCartCount();
            // A count of zero or less hides only the badge and returns before the first-hidden tag
            // changes, so an empty cart keeps the bar in its first-hidden state.
            if (shopCardCount <= 0) {
                mShopCartCount.setVisibility(View.GONE);
                return;
            }
            // The first positive count clears the first-hidden state and tells the shared view
            // model, keyed by restaurant id, so the bar is not hidden again for this restaurant.
            if (isFirstHideShopCartViewStatus()) {
                setTag(false);
                mEnableLayoutView.setVisibility(View.VISIBLE);
                MiniShopCartShareViewModel.Companion.getInstance().changeFirstHideShopCartViewStatusData(restaurantId, false);
            }
            mShopCartCount.setVisibility(View.VISIBLE);
            if (shopCardCount > MAX_COUNT) {
                mShopCartCount.setText(MAX_COUNT_TEXT);
            } else {
                mShopCartCount.setText(String.valueOf(shopCardCount));
            }
        }

        private void initPriceAndDashPrice(MiniShopCartBean miniShopCartBean) {
            mPriceView.setText(miniShopCartBean.getPrice());
            String dashPriceString = miniShopCartBean.getDashPrice();
            // An empty or null dash price hides its view rather than showing blank text.
            if (TextUtils.isEmpty(dashPriceString)) {
                mDashPriceView.setVisibility(View.GONE);
            } else {
                mDashPriceView.setVisibility(View.VISIBLE);
                mDashPriceView.setText(dashPriceString);
            }
        }

        private void initDiscountMessage(String discountString) {
            if (TextUtils.isEmpty(discountString)) {
                mDiscountMessageView.setVisibility(View.GONE);
            } else {
                mDiscountMessageView.setVisibility(View.VISIBLE);
                mDiscountMessageView.setText(discountString);
            }
        }

        /**
         * Decision order: not logged in goes to login; a bean that can buy goes to settle; one
         * that cannot buy but has a consolidation view goes to top-up with the checkout source;
         * anything else falls through to settle. That last case is normally unreachable, since
         * initSettleAccountView disables the button when the bean neither can buy nor has a
         * consolidation view.
         */
        private void initSettleListener(MiniShopCartBean miniShopCartBean) {
            mSettleAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoHolder.getmInstance().isLogin()) {
                        if (mOnStartLoginListener != null) {
                            mOnStartLoginListener.onStartLogin();
                        }
                        return;
                    }
                    if (null != miniShopCartBean) {
                        if (miniShopCartBean.isCanBuy()) {
                            if (null != mClickListener) {
                                mClickListener.onSettleAccountClick();
                            }
                            return;
                        } else {
                            if (miniShopCartBean.hasConsolidationView()) {
                                if (null != mClickListener) {
                                    mClickListener.onTopUpButtonClick(ConsolidationGoodsPageSource.SHOPPING_CART_CHECK_OUT.getType());
                                }
                                return;
                            }
                        }
                    }
                    if (null != mClickListener) {
                        mClickListener.onSettleAccountClick();
                    }
                }
            });

        }

        private void initSettleAccountView(MiniShopCartBean miniShopCartBean) {
            // An empty or null fee hides the checkout button; none of the enable, text or colour
            // below is applied in that case.
            if (TextUtils.isEmpty(miniShopCartBean.getShopCartFee())) {
                mSettleAccountView.setVisibility(View.GONE);
            } else {
                // The fan-deals or regular background is set again when the cached language is
                // Chinese, on top of the one set in initViews.
                if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(getContext())) {
                    changeSettleAccountStyle();
                }
                mSettleAccountView.setGravity(Gravity.CENTER);
                mSettleAccountView.setVisibility(View.VISIBLE);
                // Example: canBuy false with a consolidation view gives an enabled, selected
                // button that leads to top-up; canBuy false without one gives a disabled grey
                // button.
                boolean enable = miniShopCartBean.isCanBuy() || miniShopCartBean.hasConsolidationView();
                mSettleAccountView.setSelected(enable);
                mSettleAccountView.setEnabled(enable);
                StringBuilder shopCardFee = new StringBuilder(miniShopCartBean.getShopCartFee());
                // The two-line fee-plus-hint text uses 12sp; the single-line fee uses 18sp. Both
                // sizes are set on every update, so the button does not keep the size from a
                // previous state.
                if (!miniShopCartBean.isCanBuy() && miniShopCartBean.hasConsolidationView()) {
//                    new line for the consolidation hint
                    shopCardFee.append("\n");
                    shopCardFee.append(getContext().getString(R.string.consolidation_go));
                    mSettleAccountView.setTextSize(12.0f);
                } else {
                    mSettleAccountView.setTextSize(18.0f);
                }
                mSettleAccountView.setText(shopCardFee.toString());
                // The colour follows the same enable flag as the selected and enabled states, so
                // the three always agree.
                mSettleAccountView.setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.common_color_FFFFFF : R.color.common_color_999999));
            }
        }

        /**
         * Called from initViews at construction, which is why isGroupGoodsType must already be set
         * when initViews runs.
         */
        private void changeSettleAccountStyle() {
            if (isGroupGoodsType) {
                mSettleAccountView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fan_deals_goods_mini_shop_cart_checkout_button_selector));
            } else {
                mSettleAccountView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mini_shop_cart_checkout_button_selector));
            }
        }
    }

    /**
     * Every call into this interface is null-checked, so with no listener set, taps apart from the
     * login prompt do nothing.
     */
    public interface OnShopCartClickListener {

        void onShopCartClick();

        void onSettleAccountClick();

        /**
         * The source is either the string handed up by the discount view or the shopping-cart
         * checkout source from the checkout button.
         */
        void onTopUpButtonClick(@NonNull String source);

        void onBuyMemberClick();
    }

    /**
     * Raised from the bar, the checkout button and the discount strip whenever an action needs a
     * logged-in user, or when the discount view asks for login itself.
     */
    public interface OnStartLoginListener {
        void onStartLogin();
    }

}
