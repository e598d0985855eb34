/*
 * Shows the restaurant's mini shopping cart as a card, with a toolbar and a RecyclerView of cart
 * items backed by MiniShopCartAdapter. The host pushes cart state in through updateMiniCartList.
 * User actions go back out through the RestaurantMiniCartCardListener registered with
 * setRestaurantMiniCartCardListener: plus, minus, clear and item taps. The toolbar's left action
 * hides the card, and its right action opens a confirmation dialog before asking the listener to
 * clear the cart. Plus and minus taps from the adapter are turned into signed quantity deltas
 * here, using each item's minimum start count, before they reach the listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.emptyview.BlankPageView;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.adapter.MiniShopCartAdapter;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.lxj.xpopup.core.BasePopupView;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐厅菜单：迷你购物车
 */
public class RestaurantMiniCartCardView extends ConstraintLayout  implements CusToolBar.ClickListener {

    private CusToolBar cusToolBar;
    private RecyclerView rlMiniCart;
    private MiniShopCartAdapter adapter;
    private RelativeLayout bgMiniCart;

    /**
     * May stay null; every path that uses it checks first, so taps made before a listener is set
     * are dropped.
     */
    private RestaurantMiniCartCardListener listener;

    public RestaurantMiniCartCardView(Context context) {
        super(context);
        initViews(context);
    }

    public RestaurantMiniCartCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RestaurantMiniCartCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RestaurantMiniCartCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor ends here, so the layout and the child lookups below exist however the
     * view is created.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_detail_mini_cart_layout, this, true);
        initCusToolBar(context);
        initCartList();

        // Returning true consumes every touch on the card, so taps on its blank areas do not reach
        // views underneath it.
        this.setOnTouchListener((v, event) -> true);
    }

    private void initCusToolBar(Context context) {
        cusToolBar = findViewById(R.id.cus_cart_view_tool_bar);
        cusToolBar.setTitleClickListener(this);
        // The status-bar adjustment needs an Activity; with any other Context it is skipped.
        if (context instanceof Activity) {
            NotchTools.getFullScreenTools().setStatusBar((Activity) context, cusToolBar, true);
        }
    }

    private void initCartList() {
        rlMiniCart = findViewById(R.id.rl_mini_cart);
        rlMiniCart.setLayoutManager(new LinearLayoutManager(getContext()));
        bgMiniCart = findViewById(R.id.bg_mini_cart);

        // The adapter starts without data; rows arrive only through updateMiniCartList.
        adapter = new MiniShopCartAdapter(getContext(), null);
        adapter.setOnGoodsItemClickListener(goodsItemClickListener);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter shadows the field. The size check stops a tap at a position the
            // current data no longer has from reaching get().
            if (adapter != null && adapter.getData().size() > position) {
                if (listener != null) {
                    MiniShopCartBean.CardItemsBean itemsBean = ((MiniShopCartBean.CardItemsBean) adapter.getData().get(position));
                    if (itemsBean != null) {
                        // skuId, cartId, itemId, traceId
                        listener.onItemGoodsClick(itemsBean.getSkuId(), itemsBean.getCartId(), itemsBean.getItemId(), itemsBean.getGTraceId());

                    }
                }
            }
        });
        rlMiniCart.setAdapter(adapter);
    }

    /**
     * A null bean leaves the list, toolbar and background as they were. Edit mode is applied
     * before either branch, so it holds for filled and empty carts alike.
     */
    public void updateMiniCartList(MiniShopCartBean bean, boolean isCanEditGoods) {
        if (bean == null) {
            return;
        }
        boolean hasGoods = bean.hasGoods();
        adapter.setCanEditGoods(isCanEditGoods);

        if (hasGoods) {
            cusToolBar.setRightText(getContext().getResources().getString(R.string.cart_list_clear));
            bgMiniCart.setBackgroundColor(getResources().getColor(R.color.common_color_F4F4F4));

            // Null entries are dropped, so [A, null, B] becomes [A, B], and adapter positions
            // match what the click handler reads.
            List<MiniShopCartBean.CardItemsBean> dataList = new ArrayList<>();
            List<MiniShopCartBean.CardItemsBean> list = bean.getCardItems();
            if (list != null) {
                for (MiniShopCartBean.CardItemsBean item : list) {
                    if (item != null) {
                        dataList.add(item);
                    }
                }
            }
            adapter.setNewData(dataList);
        } else {
            cusToolBar.setRightText("");
            bgMiniCart.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
            adapter.setNewData(new ArrayList<>());
            // The empty view is built anew on each empty update.
            adapter.setEmptyView(getEmptyView());
        }
    }

    public List<MiniShopCartBean.CardItemsBean> getMiniShopCartGoodsList() {
        if (adapter != null) {
            return adapter.getData();
        } else {
            return new ArrayList<>();
        }
    }

    private View getEmptyView() {
        BlankPageView blankPageView = new BlankPageView.Builder()
                .isShowSureBtn(false)
                .setContent(getResources().getString(R.string.cart_empty_tips))
                .setContentTextColor(R.color.color_666666)
                .setIcon(R.mipmap.image_max_cart_empty)
                .build(getContext());

        RelativeLayout.LayoutParams blankPageViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        blankPageViewLp.topMargin = Utils.dip2px(getContext(), 100);
        blankPageView.setLayoutParams(blankPageViewLp);

        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.addView(blankPageView);
        return rootLayout;
    }

    /**
     * Only the right button reaches the listener. The card does not clear its own list, so it
     * changes only when the host calls updateMiniCartList again.
     */
    private void clearMiniCart() {
        PromptDialog.Builder dialog = new PromptDialog.Builder()
                .setContent(getContext().getResources().getString(R.string.dialogDesc_sureClearCart))
                .setLeftButton(getContext().getResources().getString(R.string.dialog_member_unsubscribe_right), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, BasePopupView basePopupView) {
                        basePopupView.dismiss();
                    }
                })
                .setRightButton(getContext().getResources().getString(R.string.max_cart_clear), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, BasePopupView basePopupView) {
                        basePopupView.dismiss();
                        if (listener != null) {
                            listener.clearMiniShopCart();
                        }
                    }
                });
        dialog.build(getContext()).showDialog();

    }

    @Override
    public void onLeftClickCallback() {
        // The left toolbar action only hides the card; its data and listener stay in place.
        this.setVisibility(GONE);
    }

    @Override
    public void onRightClickCallback() {
        clearMiniCart();
    }

    public void setRestaurantMiniCartCardListener(RestaurantMiniCartCardListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter's row buttons and turns them into listener calls with computed counts.
     */
    private final MiniShopCartAdapter.OnGoodsItemClickListener goodsItemClickListener = new MiniShopCartAdapter.OnGoodsItemClickListener() {
        @Override
        public void onPlusGoodsClick(MiniShopCartBean.CardItemsBean bean, int[] viewCenterLocation) {
            if (listener != null) {
                int existGoodsCount = bean.getCount() == null ? 0 : bean.getCount();
                int minStartNum = bean.getMinStartNum() == null ? 0 : bean.getMinStartNum();
                // A null count or minimum counts as 0. With count 0 and minimum 3 the delta is 3,
                // which reaches the minimum in one step. With count 5 and minimum 3 the delta is
                // 1.
                int plusCount = existGoodsCount < minStartNum ? minStartNum - existGoodsCount : 1;
                listener.onPlusGoodsClick(bean.getItemId(), bean.getGTraceId(), bean.getSkuId(), plusCount, viewCenterLocation);
            }
        }

        @Override
        public void onMinusGoodsClick(MiniShopCartBean.CardItemsBean bean) {
            if (listener != null) {
                int existGoodsCount = bean.getCount() == null ? 0 : bean.getCount();
                int minStartNum = bean.getMinStartNum() == null ? 0 : bean.getMinStartNum();
                // The delta is negative. With count 3 and minimum 3 it is -3, which removes the
                // item, because dropping below the minimum is not allowed. With count 5 it is -1.
                // With count 0 and minimum 0 it is 0.
                int minusCount = existGoodsCount <= minStartNum ? -existGoodsCount : -1;
                listener.onMinusGoodsClick(bean.getItemId(), bean.getGTraceId(), minusCount);
            }
        }
    };

    /**
     * The host implements this. The goodsId parameters receive the item's itemId.
     */
    public interface RestaurantMiniCartCardListener {
        // 增加某个商品数量
        void onPlusGoodsClick(String goodsId, String traceId, String skuId, int count, int[] startLocation);

        // 减少某个商品数量
        void onMinusGoodsClick(String goodsId, String traceId, int count);

        void clearMiniShopCart();

        void onItemGoodsClick(String skuId, String cartId, String goodsId, String traceId);
    }
}
