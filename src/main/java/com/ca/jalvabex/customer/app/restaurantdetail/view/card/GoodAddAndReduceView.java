/*
 * Renders the cart control for one goods row and passes taps to a listener. initData hides the
 * whole view for non-main goods. Otherwise it picks the theme from the fan-deals flag and shows
 * one of two layouts: a single status button for sold-out goods or goods with attributes, or plus
 * and minus icons with a count. Each bind replaces the click lambdas, which capture that bind's
 * data and position, so taps report the item bound most recently. getStartLocation gives the
 * window point that is passed to onGoodsAddClick.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

public class GoodAddAndReduceView extends RelativeLayout {
    private View addCartLayout;
    private View mBgView;
    private TextView mGoodsStatusView;
    private ImageView mReduceView;
    private ImageView mAddView;
    private TextView mCountView;
    //商品属性整体布局
    private ConstraintLayout mGoodsAttributesView;

    /**
     * Read when a tap happens, not when data is bound, so it may be set before or after initData;
     * while it is null, taps do nothing.
     */
    private GoodAddAndReduceViewListener listener;

    public GoodAddAndReduceView(Context context) {
        super(context);
        initView(context);
    }

    public GoodAddAndReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodAddAndReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodAddAndReduceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so the cached child views are looked up once, right after the
     * layout is attached to this view.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.good_add_and_reduce_layout,this,true);

        addCartLayout = findViewById(R.id.add_cart_layout);
        mBgView = findViewById(R.id.v_bg_add_cart);
        mGoodsStatusView = findViewById(R.id.goods_status_tv);
        mReduceView = findViewById(R.id.reduce_icon);
        mAddView = findViewById(R.id.add_icon);
        mCountView = findViewById(R.id.cart_count_tv);
        mGoodsAttributesView = findViewById(R.id.cl_goods_attributes_view);
    }

    /**
     * data must be non-null. position is only passed back to the listener unchanged.
     */
    public void initData(GoodsDetailsBean data, int position, boolean shouldCommitOrder){
        // 配菜不显示该布局
        if (!data.isMainGoods()) {
            this.setVisibility(GONE);
            // The early return leaves the text and listeners from any earlier bind in place.
            return;
        }
        // Needed because an earlier call for a non-main item may have set this view to GONE.
        this.setVisibility(VISIBLE);
        initSettleAccountStyle(data.isFanDealsGoods());
        initGoodsAddLayout(data, position, shouldCommitOrder);
    }


    private void initGoodsAddLayout(GoodsDetailsBean data, int position, boolean shouldCommitOrder) {
        // The two layouts exclude each other, so each branch shows one and hides the other. For
        // example, a sold-out item with no attributes still takes the status-button branch.
        if (isStandartGoods(data)) {
            addCartLayout.setVisibility(GONE);
            mGoodsAttributesView.setVisibility(VISIBLE);
            mGoodsStatusView.setText(data.getAddGoodsText());
            // Example: a sold-out item with shouldCommitOrder true gives false, so the button is
            // shown unselected.
            mGoodsStatusView.setSelected(!data.isSellOut() && shouldCommitOrder);//状态为可选中态与非选中态
            initGoodsCountView(data);
            mGoodsAttributesView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAttributeClick(v, data.isHasGoodsAttribute());
                }
            });
        } else {
            addCartLayout.setVisibility(VISIBLE);
            mGoodsAttributesView.setVisibility(GONE);
            initAddCartLayout(data, position, shouldCommitOrder);
        }
    }

    private void initAddCartLayout(GoodsDetailsBean data, int position, boolean shouldCommitOrder) {
        int shopCartCount = data.getShopCartCount();
        // A count of 0 or less hides the reduce icon, its background and the count, leaving only
        // the add icon. The count text is still set in every case.
        mReduceView.setVisibility(shopCartCount > 0 ? VISIBLE : GONE);
        mBgView.setVisibility(shopCartCount > 0 ? VISIBLE : GONE);
        mCountView.setVisibility(shopCartCount > 0 ? VISIBLE : GONE);
        mCountView.setText(String.valueOf(shopCartCount));
        // Only the selected look follows shouldCommitOrder; the click handlers below call the
        // listener either way.
        mReduceView.setSelected(shouldCommitOrder);
        mAddView.setSelected(shouldCommitOrder);
        mReduceView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsReduceClick(v, data, position);
            }
        });
        mAddView.setOnClickListener(v -> {
            if (listener != null) {
                // The start location is computed at tap time, so it reflects where the icon sits
                // at that moment.
                listener.onGoodsAddClick(v, data, position, getStartLocation(data));
            }
        });
    }

    /**
     * 售罄或有商品属性的商品使用商品属性选择样式，否则使用加减购物车样式
     *
     * @param data
     * @return
     */
    private boolean isStandartGoods(GoodsDetailsBean data) {
        return data.isSellOut() || data.isHasGoodsAttribute();
    }

    private void initGoodsCountView(GoodsDetailsBean data) {
        // Looked up on each bind instead of being cached in initView.
        TextView countView = findViewById(R.id.goods_count);
        if (data.isHideShopCartCount()) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            countView.setText(data.getShopCartNumber());
        }
    }

    /**
     * Turns the top-left window position of a control into a point inside it. With attributes it
     * is the centre of the status button. Otherwise it is the top-left of a 12dp box centred in
     * the add icon: a 40px-wide icon with 12dp = 24px gives x + (40 − 24) / 2 = x + 8. Integer
     * division truncates. If the chosen view is null, the result stays {0, 0}.
     */
    public int[] getStartLocation(GoodsDetailsBean dataBean) {
        int[] location = new int[2];
        if (dataBean.isHasGoodsAttribute()) {
            if (mGoodsStatusView != null) {
                mGoodsStatusView.getLocationInWindow(location);
                location[0] += mGoodsStatusView.getWidth() / 2;
                location[1] += mGoodsStatusView.getHeight() / 2;
            }
        } else if (mAddView != null) {
            mAddView.getLocationInWindow(location);
            location[0] += (mAddView.getWidth() - Utils.dip2px(getContext(), 12)) / 2;
            location[1] += (mAddView.getHeight() - Utils.dip2px(getContext(), 12)) / 2;
        }
        return location;
    }




    /**
     * Replaces any earlier listener; passing null turns off all tap callbacks.
     */
    public void setGoodAddAndReduceViewListener(GoodAddAndReduceViewListener listener) {
        this.listener = listener;
    }

   public interface GoodAddAndReduceViewListener {
       void onAttributeClick(View v, boolean hasGoodsAttribute);

       void onGoodsReduceClick(View v, GoodsDetailsBean data, int position);

       void onGoodsAddClick(View v, GoodsDetailsBean data, int position, int[] startLocation);
   }

    /**
     * IsGroupGoodsType  组合商品包 true  单品false
     */
    private void initSettleAccountStyle(boolean isGroupGoodsType) {
        // Runs on every bind, so a view first bound as one type and then as the other always gets
        // both the icon and the background reset.
        if (isGroupGoodsType) {
            mAddView.setImageResource(R.mipmap.ic_fan_deals_goods_plus_sign);
            mGoodsStatusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fan_deals_detail_add_goods_status_bg_selector));
        } else {
            mAddView.setImageResource(R.drawable.ic_plus_sign_selector);
            mGoodsStatusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.restaurant_detail_goods_list_item_status_bg_selector));
        }
    }

}
