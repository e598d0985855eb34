/*
 * Builds the goods section of the order details screen: it inflates a layout and fills a container
 * with one item view per goods entry. The list can be collapsed to the first three goods or
 * expanded to show all of them. The showMore flag is shared by the first build and the click
 * handler on the "more" row. Each toggle clears the container and rebuilds it from getGoodsList,
 * so the item list is always derived from the current flag. The extra member row appears only when
 * the whole list is shown.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：订单详情界面商品布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsGoodsView extends LinearLayout {
    private Context context;
    private OrderDetailsBean orderDetailsBean;
    /**
     * False means collapsed. The click listener flips it and getGoodsList reads it.
     */
    private boolean showMore = false;

    public OrderDetailsGoodsView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_order_details, this, true);
        TextView tvShowMore = view.findViewById(R.id.tv_show_more_order_detail);
        ImageView ivShowMore = view.findViewById(R.id.iv_show_more_order_details);
        LinearLayout llGoodsOrder = view.findViewById(R.id.ll_goods_order_details);
        LinearLayout llMoreGoods = view.findViewById(R.id.ll_more_goods);
        llMoreGoods.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the state and swaps the label and arrow to match. Collapsed shows the
                // "more" text with a down arrow; expanded shows the pack-up text with an up arrow.
                if (showMore) {
                    showMore = false;
                    tvShowMore.setText(OrderDetailsGoodsView.this.context.getResources().getString(R.string.order_more));
                    ivShowMore.setImageResource(R.mipmap.ic_arrow_down_order);
                } else {
                    showMore = true;
                    tvShowMore.setText(OrderDetailsGoodsView.this.context.getResources().getString(R.string.order_pakeUp));
                    ivShowMore.setImageResource(R.mipmap.ic_arrow_up_order);
                }
                // addGoodsContainer only appends, so the container must be emptied first, or every
                // toggle would add a second copy of the rows.
                llGoodsOrder.removeAllViews();
                List<OrderGoodsBean> goodsList = getGoodsList(showMore);
                addGoodsContainer(goodsList, llGoodsOrder);
            }
        });
        showMore = false;
        List<OrderGoodsBean> goodsList = getGoodsList(showMore);
        // The more row is shown only for more than three goods, the same cut-off getGoodsList
        // uses. With three or fewer goods the full list is already shown, so there is nothing to
        // toggle.
        if (orderDetailsBean.goods != null && orderDetailsBean.goods.size() > 3) {
            llMoreGoods.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(llMoreGoods, VISIBLE);
        } else {
            llMoreGoods.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llMoreGoods, GONE);
        }
        addGoodsContainer(goodsList, llGoodsOrder);
    }

    /**
     * @param showMore
     * @return 显示部分商品和全部商品
     */
    private List<OrderGoodsBean> getGoodsList(boolean showMore) {
        List<OrderGoodsBean> list = new ArrayList<>();
        // For example, with five goods: showMore false returns goods 0, 1 and 2 and no member row;
        // showMore true returns all five, plus the member row if one applies.
        if (orderDetailsBean.goods != null && orderDetailsBean.goods.size() > 3 && !showMore) {//大于三个商品显示更多
            list.add(orderDetailsBean.goods.get(0));
            list.add(orderDetailsBean.goods.get(1));
            list.add(orderDetailsBean.goods.get(2));
        } else {//不超过三个或者点击展开显示全部
            if (orderDetailsBean.goods != null) {
                list.addAll(orderDetailsBean.goods);
            }
            //会员价格大于0时补充一行会员商品
            if (!TextUtils.isEmpty(orderDetailsBean.prime_price) &&
                    Utils.convertToDouble(orderDetailsBean.prime_price, 0) > 0) {
                OrderGoodsBean goodsBean = new OrderGoodsBean();
                goodsBean.numbers = 1;
                goodsBean.name = context.getString(R.string.order_jalvabexPlus);
                goodsBean.price = orderDetailsBean.prime_price;
                list.add(goodsBean);
            }
        }
        return list;
    }

    /**
     * @param lists
     * @param goodsContainer 商品布局
     */
    private void addGoodsContainer(List<OrderGoodsBean> lists, LinearLayout goodsContainer) {
        // A null list adds nothing, and null entries are skipped, so only real goods get an item
        // view.
        if (lists == null) {
            return;
        }
        for (OrderGoodsBean item : lists) {
            if (item == null) {
                continue;
            }
            OrderGoodsItemView orderGoodsItemView = new OrderGoodsItemView(context, item);
            goodsContainer.addView(orderGoodsItemView);
        }
    }
}
