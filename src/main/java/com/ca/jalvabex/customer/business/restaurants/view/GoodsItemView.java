/*
 * Builds one product row or grid cell for a restaurant's goods list. The constructor picks the
 * layout by type and fills it once from the goods bean and the restaurant bean. The price text
 * depends on which discount the restaurant has for its preferred shipping type. The stock fields
 * decide whether the item shows a grey sold-out button or add controls wired through
 * RestaurantGoodsManager. Taps go to the activity's GoodsAdapterClickListener, and listType and
 * position pass through to the manager's button setup. No method rebinds the view, so a changed
 * bean needs a new view.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 *描述： 商品列表项
 */

@SuppressLint("ViewConstructor")
public class GoodsItemView extends LinearLayout{
    private static final String TAG = "GoodsItemView";
    private Context context;
    private int type;   //type == 0 商品显示样式为list样式 1 商品显示样式为grid样式
    /**
     * Index of the item in its list; only the list-style plus/minus control receives it.
     */
    private int position;
    private GoodsDetailsBean goodsDetailsBean;
    private RestaurantsBean restaurantsBean;
    private RestaurantsActivity.GoodsAdapterClickListener listener;
    /**
     * Passed unchanged to RestaurantGoodsManager's button helpers; this view never reads it
     * itself.
     */
    private String listType;

    /**
     * Everything the view needs comes through this constructor and there is no XML-inflation
     * constructor, which is the case the ViewConstructor lint suppression covers.
     */
    public GoodsItemView(Context context, RestaurantsBean restaurantsBean, int type, GoodsDetailsBean goodsDetailsBean, int position, RestaurantsActivity.GoodsAdapterClickListener listener, String listType) {
        super(context);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.goodsDetailsBean = goodsDetailsBean;
        this.position = position;
        this.type = type;
        this.listener = listener;
        this.listType = listType;
        // Inflation and binding happen here, so every field above must be assigned before this
        // call.
        initView();
    }

    private void initView() {
        View view = null;
        // Only types 0 and 1 have a layout; any other value leaves view null, initData is skipped,
        // and the item stays an empty LinearLayout.
        switch (type) {
            case 0:
                // With attachToRoot true, inflate returns this view as the root, so the later
                // findViewById calls search the inflated children.
                view = LayoutInflater.from(context).inflate(R.layout.item_restaurant_good, this, true);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_restaurants_goods_grid, this, true);
                break;
        }
        if (view != null) {
            initData(view);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData(View view) {
        // A null goods bean leaves the inflated layout showing its default content.
        if (null == goodsDetailsBean) {
            return;
        }
        TextView tvGoodsName = view.findViewById(R.id.tv_goods_name_goods);
        tvGoodsName.setText(goodsDetailsBean.name);

        ImageView ivPhoto = view.findViewById(R.id.iv_goods_photo_goods);
        int goodsPlaceHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        // The same placeholder image is passed for both the loading and the error image.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo),
                ivPhoto, 4, goodsPlaceHolderImage, goodsPlaceHolderImage);

        TextView tvPrice = view.findViewById(R.id.tv_goods_price_cart_list);
        TextView tvDashPrice = view.findViewById(R.id.tv_goods_dash_price_cart_list);
        // Without a restaurant bean no price text is set, and both price views keep their layout
        // defaults.
        if (restaurantsBean != null) {
            // Menu-wide discount: the struck-through view shows the list price and the main view
            // shows the price reduced by disc_off_rules.off, with 0 in both when the price is
            // empty; this branch leaves the struck-through view's visibility as it was.
            if (RestaurantManager.getInstance().isMenuDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {

                tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(goodsDetailsBean.price) ? "0" : Utils.roundScale2ToString(goodsDetailsBean.price)));
                // OR-ing the flag adds the strike-through while keeping the paint's existing
                // flags.
                tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(FTApplication.getConfig().getPriceUnit() +
                        (!TextUtils.isEmpty(goodsDetailsBean.price) ? Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(goodsDetailsBean.price), restaurantsBean.disc_off_rules.off)) : "0"));

            } else {
                // The item has its own dash price: it appears struck through next to the price
                // unless the restaurant has a self discount, in which case only the price shows.
                if (goodsDetailsBean.dash_price != null && !goodsDetailsBean.dash_price.isEmpty()) {
                    if (RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
                        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(goodsDetailsBean.price));
                        tvDashPrice.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(tvDashPrice, GONE);
                    } else {
                        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + (!TextUtils.isEmpty(goodsDetailsBean.price) ? Utils.roundScale2ToString(goodsDetailsBean.price) : "0"));
                        tvDashPrice.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(tvDashPrice, VISIBLE);
                        // dash_price is rounded to two decimal places by BigDecimalUtils before it
                        // is formatted.
                        tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(BigDecimalUtils.round(goodsDetailsBean.dash_price, 2)));
                        tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    // With no dash price on the item, the manager derives a crossed-out price from
                    // the restaurant and the goods prices; an empty result hides the
                    // struck-through view.
                    String price = RestaurantGoodsManager.getInstance().getGoodOutdatedPrice(restaurantsBean, goodsDetailsBean.price, goodsDetailsBean.dash_price); //原价划掉
                    if (!TextUtils.isEmpty(price)) {
                        // Under a self discount even a derived crossed-out price is hidden.
                        if (!RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
                            tvDashPrice.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvDashPrice, View.VISIBLE);
                            tvDashPrice.setText(price);
                            tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else {
                            tvDashPrice.setVisibility(GONE);
                            VdsAgent.onSetViewVisibility(tvDashPrice, GONE);
                        }
                    } else {
                        tvDashPrice.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(tvDashPrice, GONE);
                    }
                    // Both sub-cases set the main price the same way, showing 0 when the price is
                    // empty.
                    tvPrice.setText(FTApplication.getConfig().getPriceUnit() + (!TextUtils.isEmpty(goodsDetailsBean.price) ? Utils.roundScale2ToString(goodsDetailsBean.price) : "0"));
                }
            }
        }
        TextView tvUnit = view.findViewById(R.id.tv_goods_unit_goods);
        RestaurantGoodsManager.getInstance().setUnit(tvUnit, goodsDetailsBean.unit);

        // The same view shows the specifications in list mode and the stock text in grid mode; an
        // empty text hides it with GONE rather than leaving a blank line.
        TextView tvAttrs = view.findViewById(R.id.tv_goods_attrs_cart_list);
        switch (type) {
            case 0:     //list
                StringBuffer str = RestaurantGoodsManager.getInstance().getSpecification(context, goodsDetailsBean);
                if (!TextUtils.isEmpty(str)) {
                    tvAttrs.setText(str);
                } else {
                    tvAttrs.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvAttrs, View.GONE);
                }
                break;
            case 1:     //grid
                String stock = "";
                // Stock is shown only when is_stock is non-zero: stock 0 or below gives the
                // sold-out string, and stock 5 formats goods_stock with 5; with no tracked stock
                // the text is empty and the view is hidden.
                if (goodsDetailsBean.is_stock != 0) {
                    if (goodsDetailsBean.stock <= 0) {
                        stock = context.getResources().getString(R.string.goods_soldOut);
                    } else {
                        stock = String.format(context.getResources().getString(R.string.goods_stock), goodsDetailsBean.stock);
                    }
                }
                if (!TextUtils.isEmpty(stock)) {
                    tvAttrs.setText(stock);
                } else {
                    tvAttrs.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvAttrs, View.GONE);
                }
                break;
        }


        TextView tvAttrBtn = view.findViewById(R.id.tv_goods_attr_btn_goods);
        switch (type){
            case 0:     //list
                CusPlusMinusView plusMinusView = view.findViewById(R.id.cus_plus_minus_view);
                // Sold out uses the same test as the stock text: is_stock is non-zero and stock is
                // 0 or less.
                if (goodsDetailsBean.is_stock != 0 && goodsDetailsBean.stock <= 0) {
                    tvAttrBtn.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(tvAttrBtn, VISIBLE);
                    tvAttrBtn.setText(context.getResources().getString(R.string.goods_soldOut));
                    tvAttrBtn.setBackgroundResource(R.drawable.bg_grey_angle_12);
                    // The listener does nothing beyond instrumentation, but it makes the grey
                    // button clickable, so a tap on it is consumed and does not open the item
                    // details.
                    tvAttrBtn.setOnClickListener(v -> VdsAgent.lambdaOnClick(v));

                    plusMinusView.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(plusMinusView, GONE);
                } else {
                    tvAttrBtn.setClickable(true);
                    // In stock: the manager sets up the attribute button and the plus/minus
                    // control, and list rows also pass their position to the plus/minus control.
                    RestaurantGoodsManager.getInstance().setAttrBtn(context, restaurantsBean, tvAttrBtn, goodsDetailsBean, listType, listener);

                    RestaurantGoodsManager.getInstance().AddAndSubtract(plusMinusView, restaurantsBean, goodsDetailsBean, listType, position, listener);
                }

                // This check runs after both branches, so when isSharedDeliveryEndedOrSoldOut
                // holds for the restaurant, the button and the quantity control are hidden even
                // for items in stock.
                if (RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(restaurantsBean)) {
                    tvAttrBtn.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvAttrBtn, View.GONE);
                    plusMinusView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(plusMinusView, View.GONE);
                }
                break;
            case 1:     //grid
                ImageView ivAddGood = view.findViewById(R.id.iv_plus_sign_goods_grid);
                // In grid cells the grey sold-out button replaces the plus sign, and the sign is
                // hidden.
                if (goodsDetailsBean.is_stock != 0 && goodsDetailsBean.stock <= 0) {
                    tvAttrBtn.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(tvAttrBtn, VISIBLE);
                    tvAttrBtn.setText(context.getResources().getString(R.string.goods_soldOut));
                    tvAttrBtn.setBackgroundResource(R.drawable.bg_grey_angle_12);
                    tvAttrBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    });

                    ivAddGood.setVisibility(GONE);
                } else {
                    tvAttrBtn.setClickable(true);
                    // In stock, the manager sets up the attribute button and the plus sign; unlike
                    // list rows, grid cells pass no position.
                    RestaurantGoodsManager.getInstance().setAttrBtn(context, restaurantsBean, tvAttrBtn, goodsDetailsBean, listType, listener);

                    //加号按钮环境
                    RestaurantGoodsManager.getInstance().setAddGoodBtn(context, ivAddGood, goodsDetailsBean, listType, listener);
                }

                // As in list mode, this final check overrides both stock branches and hides the
                // button and the plus sign.
                if (RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(restaurantsBean)) {
                    tvAttrBtn.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvAttrBtn, View.GONE);
                    ivAddGood.setVisibility(View.GONE);
                }
                break;
        }

        // Computed once from the appointment flag, the arrival time and the badges, then used by
        // both the label row and the tag text so the two agree.
        int goodsTypes = RestaurantGoodsManager.getInstance().getSpecialGoodsTypes(goodsDetailsBean.is_appoint, goodsDetailsBean.arrived_at, goodsDetailsBean.badges);
        GoodLabelView goodLabelView = view.findViewById(R.id.ll_label_good);
        // The label view reports whether it has anything to show, and GONE makes an empty label
        // row take no space; the callback is registered before initData supplies the data the
        // label view decides from.
        goodLabelView.setHiddenDisplayCallBack(new GoodLabelView.HiddenDisplayCallBack() {
            @Override
            public void onVisibleListener(boolean isVisible) {
                int visibility = isVisible ? VISIBLE : GONE;
                goodLabelView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(goodLabelView, visibility);
            }
        });
        goodLabelView.initData(restaurantsBean, goodsDetailsBean, goodsTypes);

        TextView tvGoodsTag = view.findViewById(R.id.tv_goods_appoint);
        RestaurantGoodsManager.getInstance().setGoodsLabel(context, tvGoodsTag, goodsTypes);

        // A tap on the item root opens the details: the listener receives the goods bean and the
        // GOODS_DETAILS_CLICK tracking mark.
        view.findViewById(R.id.ll_item_root_goods).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (null != listener) {
                listener.onItemClickCallback(goodsDetailsBean, StoreDetailsEventTracker.Events.GOODS_DETAILS_CLICK.getMark());
            }
        });

    }




}
