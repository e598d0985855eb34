/*
 * Shows goods as a list of rows, where each row is a list of goods laid out in a nested two-column
 * grid. Each row's grid is a GoodsDoubleItemAdapter that gets the restaurant, the click listener
 * and the current list type. isItemHeader and getGroupName use the category name of each row's
 * first goods to find where a group starts and what it is called. Both shift the position down by
 * one once setHaveHeader has been called. getNowPosition reads the holder that convert bound most
 * recently.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDoubleAdapter extends BaseQuickAdapter<List<GoodsDetailsBean>, BaseViewHolder> {

    private Context context;
    private RestaurantsBean restaurantsBean;
    private RestaurantsActivity.GoodsAdapterClickListener listener;
    /**
     * Holds the holder from the latest convert call and is read by getNowPosition, so that method
     * throws NullPointerException until a row has been bound.
     */
    private BaseViewHolder helper;
    private boolean isHaveHeader = false;
    /**
     * Copied into each nested adapter when a row is bound, so a change only reaches rows bound
     * after it.
     */
    private String listType;

    public GoodsDoubleAdapter(Context context, RestaurantsBean restaurantsBean,
                              @Nullable List<List<GoodsDetailsBean>> data,
                              RestaurantsActivity.GoodsAdapterClickListener listener) {
        super(R.layout.layout_restaurant_double_goods, data);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<GoodsDetailsBean> resData) {
        this.helper = helper;
        setCustomNoMoreMessage(true, "");
        RecyclerView recyclerView = helper.getView(R.id.rv_restaurants);
        // A new grid manager and item adapter are built on every bind, so a recycled row always
        // shows the goods list passed in. Span count 2 gives two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Turning off nested scrolling lets the inner grid move with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        GoodsDoubleItemAdapter adapter = new GoodsDoubleItemAdapter(context, restaurantsBean, false, resData, listener);
        adapter.setListType(listType);
        recyclerView.setAdapter(adapter);
    }

    public int getNowPosition() {
        return helper.getLayoutPosition();
    }

    public void setHaveHeader() {
        isHaveHeader = true;
    }

    public boolean getHaveHeader() {
        return isHaveHeader;
    }

    /**
     * Example with a header: position 0 gives false, 1 gives true, and 3 becomes row 2, which is
     * compared with row 1. Without a header, 0 gives true and 2 compares rows 1 and 2. A position
     * equal to the size after the shift gives false. An empty name on either side also counts as a
     * group start. Each row must have a first goods with a non-null category.
     */
    public boolean isItemHeader(int position) {

        if (position > getData().size()) {
            return false;
        }

        if (position == 0) {
            return !isHaveHeader;
        } else if (position == 1 && isHaveHeader) {
            return true;
        } else {
            if(isHaveHeader) position -= 1;
            if (position == getData().size()) {
                return false;
            }
            String lastGroupName = getData().get(position - 1).get(0).category.name;
            String nowGroupName = getData().get(position).get(0).category.name;
            return TextUtils.isEmpty(lastGroupName) || TextUtils.isEmpty(nowGroupName) || !lastGroupName.equals(nowGroupName);
        }
    }

    /**
     * With a header, positions 0 and 1 both map to row 0 because of the clamp. An out-of-range
     * position or an empty name returns "".
     */
    public String getGroupName(int position) {

       if(isHaveHeader) {
           position -= 1;
           if(position < 0) position = 0;
       }

        if (position >= getData().size()) {
            return "";
        }
        GoodsDetailsBean goodsDetailsBean = getData().get(position).get(0);
        if(TextUtils.isEmpty(goodsDetailsBean.category.name)) {
            return "";
        }
        return getData().get(position).get(0).category.name;
    }
}
