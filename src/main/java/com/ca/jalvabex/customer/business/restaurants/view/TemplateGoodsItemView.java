/*
 * Builds one goods entry of a restaurant list as a LinearLayout, using a regular row layout when
 * type is 0 and a grid layout when type is 1. The constructor stores the beans and listener, then
 * initView inflates the layout and wires the add or attribute controls through the
 * RestaurantGoodsManager singleton. initData then fills in the name, image, prices, unit, stock or
 * specification text and the appointment label, and makes the root row report clicks to the
 * listener. For regular rows the title's line count is measured once after layout and cached in
 * the goods bean. Later binds of the same bean skip that measurement.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@SuppressLint("ViewConstructor")
public class TemplateGoodsItemView extends LinearLayout {
    private Context context;
    private RestaurantsBean restaurantsBean;
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * List position, passed on to the plus/minus control setup.
     */
    private int position;
    private RestaurantsActivity.GoodsAdapterClickListener listener;
    /**
     * 常规：0，宫格：1
     */
    private int type;

    public TemplateGoodsItemView(Context context, RestaurantsBean restaurantsBean, int type, GoodsDetailsBean goodsDetailsBean, int position, RestaurantsActivity.GoodsAdapterClickListener listener) {
        super(context);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.goodsDetailsBean = goodsDetailsBean;
        this.position = position;
        this.type = type;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View root = null;
        // A type other than 0 or 1 inflates nothing and leaves root null, so initData is skipped
        // and the view stays empty.
        switch (type) {
            case 0:
                //加载模板层布局中的商品布局
                root = LayoutInflater.from(context).inflate(R.layout.item_template_good, this, true);
                TextView goodAttrBtn = root.findViewById(R.id.tv_goods_attr_btn_goods);
                CusPlusMinusView plusMinusView = root.findViewById(R.id.cus_plus_minus_view);
                // Sold out means stock is tracked and none is left. Example: is_stock 1 with stock
                // 0 shows the grey sold-out button, while is_stock 0 never shows it, whatever the
                // stock value.
                if (goodsDetailsBean.is_stock != 0 && goodsDetailsBean.stock <= 0) {
                    goodAttrBtn.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(goodAttrBtn, View.VISIBLE);
                    goodAttrBtn.setText(context.getResources().getString(R.string.goods_soldOut));
                    goodAttrBtn.setBackgroundResource(R.drawable.bg_select_attrs_grey);
                    goodAttrBtn.setTextColor(context.getResources().getColor(R.color.color_999999));
                    // This listener only reports the click to VdsAgent, so tapping the sold-out
                    // button performs no action.
                    goodAttrBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                        }
                    });
                    //隐藏加减商品
                    plusMinusView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(plusMinusView, View.GONE);
                } else {
                    // In stock or untracked: RestaurantGoodsManager decides the attribute button
                    // and the plus/minus control, both tagged as template-list entries.
                    goodAttrBtn.setClickable(true);
                    //商品规格按钮赋值
                    RestaurantGoodsManager.getInstance().setAttrBtn(context, restaurantsBean, goodAttrBtn, goodsDetailsBean, ListFromType.TMP_LIST.getType(), listener);
                    RestaurantGoodsManager.getInstance().AddAndSubtract(plusMinusView, restaurantsBean, goodsDetailsBean, ListFromType.TMP_LIST.getType(), position, listener);
                }
                break;
            case 1:
                // 加载宫格模板商品布局
                root = LayoutInflater.from(context).inflate(R.layout.item_template_goods_grid, this, true);
                // 添加商品按钮
                ImageView plusSignImg = root.findViewById(R.id.iv_plus_sign_goods_grid);
                RestaurantGoodsManager.getInstance().setAddGoodBtn(context, plusSignImg, goodsDetailsBean, ListFromType.TMP_LIST.getType(), listener);
                break;
            default:
                break;
        }
        if (root != null) {
            initData(root);
        }
    }

    /**
     * 商品数据赋值
     */
    @SuppressLint("SetTextI18n")
    private void initData(View goodsView) {
        // Both layouts share these view ids, so the filling below serves either type.
        if (goodsDetailsBean == null) {
            return;
        }

        TextView goodsTitle = goodsView.findViewById(R.id.tv_goods_name_goods);
        goodsTitle.setText(goodsDetailsBean.name);
        ImageView goodsImg = goodsView.findViewById(R.id.iv_goods_photo_goods);
        int goodsPlaceHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        // The same placeholder is used while loading and on failure; the image is centre-cropped
        // with a corner radius of 4.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo), goodsImg, 4, goodsPlaceHolderImage, goodsPlaceHolderImage);
        TextView goodsPrice = goodsView.findViewById(R.id.tv_goods_price_cart_list);
        // Price is shown as the configured currency unit followed directly by the raw price value.
        goodsPrice.setText(FTApplication.getConfig().getPriceUnit() + goodsDetailsBean.price);
        TextView goodsPriceDash = goodsView.findViewById(R.id.tv_goods_dash_price_cart_list);
        RestaurantGoodsManager.getInstance().setOutdatedPrice(goodsPriceDash, goodsDetailsBean.dash_price);
        TextView goodsUnit = goodsView.findViewById(R.id.tv_goods_unit_goods);
        RestaurantGoodsManager.getInstance().setUnit(goodsUnit, goodsDetailsBean.unit);
        TextView goodsRule = goodsView.findViewById(R.id.tv_goods_attrs_cart_list);
        StringBuffer info = null;
        switch (type) {
            case 0:
                // 常规模板商品
                info = RestaurantGoodsManager.getInstance().getSpecification(context,
                        goodsDetailsBean);
                // An empty specification leaves the rule text as the layout set it; its visibility
                // is decided below.
                if (!TextUtils.isEmpty(info)) {
                    goodsRule.setText(info);
                }
                //根据标题判断，是否隐藏下面规则
                if (goodsDetailsBean.lineCountTitle < 0) {
                    StringBuffer finalInfo = info;
                    // Posted so that getLineCount runs after the title has been laid out and
                    // wrapped; read right away it can return 0.
                    goodsTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = goodsTitle.getLineCount();
                            concealOrDisplaySubheading(lineCount, goodsRule, finalInfo);
                            // Caching the count in the bean lets a rebind of the same goods skip
                            // the post and decide visibility at once.
                            goodsDetailsBean.lineCountTitle = lineCount;
                        }
                    });
                } else {
                    concealOrDisplaySubheading(goodsDetailsBean.lineCountTitle, goodsRule, info);
                }

                break;
            case 1:
                // 宫格模板商品
                String stockStr = "";
                // Stock text: untracked stock shows nothing, zero or less shows sold out, and a
                // positive count is formatted in, for example stock 5 fills goods_stock with 5.
                if (goodsDetailsBean.is_stock == 0) {
                    //表示不限量
                } else {
                    if (goodsDetailsBean.stock <= 0) {
                        stockStr = string(R.string.goods_soldOut);
                    } else {
                        stockStr = String.format(string(R.string.goods_stock), goodsDetailsBean.stock);
                    }
                }
                if (!TextUtils.isEmpty(stockStr)) {
                    goodsRule.setText(stockStr);
                } else {
                    // INVISIBLE rather than GONE keeps the line's space, so grid cells with and
                    // without stock text keep the same height.
                    goodsRule.setVisibility(INVISIBLE);
                    VdsAgent.onSetViewVisibility(goodsRule, INVISIBLE);
                }
                break;
            default:
                break;
        }
         /*预约商品*/
        TextView goodsAppoint = goodsView.findViewById(R.id.tv_goods_appoint);
        RestaurantGoodsManager.getInstance().setGoodsAppoint(goodsAppoint, goodsDetailsBean.is_appoint, goodsDetailsBean.arrived_at);

        LinearLayout linearLayout = goodsView.findViewById(R.id.ll_item_root_goods);
        // A tap anywhere on the item row passes the goods bean to the listener, with null as the
        // second argument.
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onItemClickCallback(goodsDetailsBean, null);
                }
            }
        });

    }

    /**
     * Reads from the application context, so this static helper needs no view context.
     */
    private static String string(int id) {
        return FTApplication.getApp().getString(id);
    }

    /**
     * 隐藏或显示 小副标题
     */
    private void concealOrDisplaySubheading(int lineCount, TextView goodsRule, StringBuffer info) {
        // A one-line title always shows the rule line. A longer title shows it only when there is
        // specification text; for example, a two-line title with empty info hides it with GONE.
        if (lineCount <= 1) {
            //如果标题小于等于一行，就展示规格，
            goodsRule.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(goodsRule, View.VISIBLE);
        } else {
            //否则
            //判断是否有规格，如果有就展示
            if (!TextUtils.isEmpty(info)) {
                goodsRule.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goodsRule, View.VISIBLE);
            } else {
                //如果没有，就隐藏掉
                goodsRule.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goodsRule, View.GONE);
            }
        }
    }
}
