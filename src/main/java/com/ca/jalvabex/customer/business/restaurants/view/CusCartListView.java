/*
 * Cart panel for one restaurant that lists CartGoods from the local database in a RecyclerView.
 * Quantity changes, deletions and a full clear are first applied to cartDataList for display, then
 * posted on EventBus as BySelfForShoppingCartEvent for other components to act on. The constructor
 * only shows the empty placeholder, and updateCartList must be called to load rows. The toolbar's
 * left button closes the panel through CartListViewListener. Its right button clears the cart
 * after a confirmation dialog.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.adapter.CartListAdapter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Built only from code with extra constructor arguments, and the context must be an Activity
 * because initView casts it.
 */
@SuppressLint("ViewConstructor")
public class CusCartListView extends FrameLayout implements CusToolBar.ClickListener{

    private Context context;

    /**
     * Callbacks to the host: closing the panel, and the start location for an add-to-cart
     * animation relayed from the adapter.
     */
    public interface CartListViewListener{
        void onCloseClick();

        void onSetAnim(int[] startLoc);
    }

    private CartListViewListener listener;

    private RecyclerView rvCart;
    private CusToolBar cusToolBar;
    private CartListAdapter cartAdapter;

    private RestaurantsBean restaurantsBean;
    /**
     * Backing list shared with cartAdapter. It is always mutated in place and then followed by a
     * notify call, never replaced, so the adapter keeps seeing the same instance.
     */
    private List<CartGoods> cartDataList = new ArrayList<>();

    public CusCartListView(Context context, RestaurantsBean restaurantsBean, CartListViewListener listener) {
        super(context);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cus_cart_list, this, true);
        cusToolBar = view.findViewById(R.id.cus_toolBar);
        cusToolBar.setLeftImage(R.mipmap.ic_close_x);
        cusToolBar.setCenterTitle(R.string.title_cart);
        cusToolBar.setRightText(R.string.cart_list_clear);
        cusToolBar.setRightTextColor(R.color.color_666666);
        cusToolBar.setTitleClickListener(this);
        // Casting to Activity throws ClassCastException if the panel is built with a non-Activity
        // context.
        NotchTools.getFullScreenTools().setStatusBar((Activity)context, cusToolBar,true);

        rvCart = view.findViewById(R.id.rv_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(context));
        cartAdapter = new CartListAdapter(cartDataList, restaurantsBean, context, cartListAdapterListener);
        rvCart.setAdapter(cartAdapter);
        //adapter增加footView
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_restaurant_footer,rvCart, false);
        TextView tvLoadEnd = footerView.findViewById(R.id.tv_load_end);
        tvLoadEnd.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(tvLoadEnd, INVISIBLE);
        cartAdapter.addFooterView(footerView);

        //EmptyView
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(3), null);
        // The placeholder is displayed by the adapter while cartDataList is empty.
        cartAdapter.setEmptyView(placeholderViewManager);
    }

    CartListAdapter.CartListAdapterListener cartListAdapterListener = new CartListAdapter.CartListAdapterListener() {
        @Override
        public void onPlusOrMinusBtnClickCallback(int numbers, CartGoods goods, int position) {
            // The tracking event is sent before any change, for both plus and minus taps.
            StoreDetailsEventTracker.Companion.getInstance().sendCartGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(),"4",String.valueOf(goods.restaurant_id),String.valueOf(goods.id));
            // A positive count updates the row in place. Zero or less removes the row. For
            // example, minus to 0 at position 2 of a three-item list removes that row. The size
            // check skips the list change for a stale position, but the event below is still
            // posted.
            if (numbers > 0){
                goods.numbers = numbers;
                if (cartAdapter != null && cartDataList != null && cartDataList.size() > position){
                    cartDataList.set(position, goods);
                    cartAdapter.notifyItemChanged(position);
                }
            } else{
                goods.numbers = 0;
                if (cartAdapter != null && cartDataList != null && cartDataList.size() > position){
                    cartDataList.remove(position);
                    cartAdapter.notifyDataSetChanged();
                }
            }
            changeCartGoods(goods);
        }

        @Override
        public void onDeleteBtnClickCallback(CartGoods goods,int position) {
            // Removes the row and sets numbers to 0, so the posted event looks the same as a minus
            // tap down to zero.
            cartDataList.remove(position);
            cartAdapter.notifyDataSetChanged();
            goods.numbers = 0;
            changeCartGoods(goods);

        }

        @Override
        public void onSetAnim(int[] startLoc) {
            if (listener != null){
                listener.onSetAnim(startLoc);
            }
        }
    };

    /**
     * 发送购物车商品变化事件
     */
    protected void changeCartGoods(CartGoods goods) {
        // The event carries the restaurant and the changed goods. Its numbers field encodes the
        // change: 0 for a removed item, -1 from the clear action.
        EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, goods));

    }

    /**
     * 更新cartListView的数据
     */
    public void updateCartList(int currentRestaurantsId) {
        List<CartGoods> allCartGoods;
        // Shared-delivery restaurants read from a separate DAO that also filters by
        // bulk_delivery.sn. Both queries filter by user id, restaurant id and country code.
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {//拼单店铺
            allCartGoods = AppDatabase.getInstance(context).sharedDeliveryCartDao()
                    .querySharedDeliverySingleRestaurantsAllCartGoods(CacheManager.getUserId(context),
                            currentRestaurantsId, restaurantsBean.bulk_delivery.sn,FTApplication.getConfig().getCountryCode());
        } else {
            allCartGoods = AppDatabase.getInstance(context).cartDao()
                    .querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context),
                            currentRestaurantsId,FTApplication.getConfig().getCountryCode());
        }
        // With no goods, the clear button is hidden and a fresh placeholder is set. The single
        // notify after the branches refreshes the view in both cases.
        if (allCartGoods == null || allCartGoods.size() == 0) {
            cusToolBar.setRightLayoutVisible(false);
            cartDataList.clear();
            PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(
                    context, new PlaceholderBean(3), null);
            cartAdapter.setEmptyView(placeholderViewManager);
        } else {
            cusToolBar.setRightLayoutVisible(true);
            cartDataList.clear();
            cartDataList.addAll(allCartGoods);
        }
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * 清空购物车
     */
    public void clearCartList(){
        // Only the displayed list is cleared here. The database is not touched and the toolbar's
        // right button stays visible.
        cartDataList.clear();
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClickCallback() {
        if (listener != null){
            listener.onCloseClick();
        }

    }

    @Override
    public void onRightClickCallback() {
        // Only the confirm button acts; the other button leaves the cart unchanged.
        CusPopupDialog.show(context,
                PopupDialogDto.createOneDescTwoButton(context.getResources().getString(R.string.dialogDesc_sureClearCart),
                        context.getResources().getString(R.string.dialogBtn_clear),
                        context.getResources().getString(R.string.dialogBtn_thinkAgain)),
                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        clearCartList();
                        // A new, empty CartGoods with numbers set to -1 marks a whole-cart clear
                        // rather than a single item.
                        CartGoods cartGoods = new CartGoods();
                        cartGoods.numbers = -1;
                        changeCartGoods(cartGoods);
                    }
                });
    }
}
