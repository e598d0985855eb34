/*
 * Binds one goods per row by replacing the row's FrameLayout content with a new item view.
 * isTemplateGoods chooses TemplateGoodsItemView or GoodsItemView, and both are passed 0 as their
 * third argument. Group headers are found by comparing the category names of neighbouring goods,
 * and a null category is treated as an empty name. Calling setHaveHeader shifts every position
 * used by isItemHeader and getGroupName down by one. getNowPosition reads the holder from the last
 * goods that was actually drawn.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.view.GoodsItemView;
import com.ca.jalvabex.customer.business.restaurants.view.TemplateGoodsItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsSingleAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {

    private Context context;
    private boolean isTemplateGoods;
    private RestaurantsBean restaurantsBean;
    private RestaurantsActivity.GoodsAdapterClickListener listener;
    /**
     * Set only after a goods passes the name check. getNowPosition therefore reflects the last
     * goods drawn and throws NullPointerException if none has been drawn yet.
     */
    private BaseViewHolder helper;
    private boolean isHaveHeader = false;
    /**
     * Passed only to GoodsItemView, and only for rows bound after it is set.
     */
    private String listType;


    public GoodsSingleAdapter(Context context, RestaurantsBean restaurantsBean, boolean isTemplateGoods, List<GoodsDetailsBean> data,
                              RestaurantsActivity.GoodsAdapterClickListener listener) {
        super(R.layout.layout_restautant_single_good, data);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.isTemplateGoods = isTemplateGoods;
        this.listener = listener;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean goodsDetailsBean) {

        // Items with no name clear the frame and return before any field is touched.
        if (goodsDetailsBean == null || TextUtils.isEmpty(goodsDetailsBean.name)) {
            ((FrameLayout) helper.getView(R.id.fl_restaurant_good)).removeAllViews();
            return;
        }

        // Reached only by goods that have a name, so rows skipped above never make this call.
        setCustomNoMoreMessage(true, "");
        this.helper = helper;

        FrameLayout frameLayout = helper.getView(R.id.fl_restaurant_good);
        // Recycled holders still carry their previous item view, so the frame is emptied before
        // the new one is added.
        frameLayout.removeAllViews();

        // The third argument 0 here differs from the 1 used by GoodsDoubleItemAdapter.
        if (isTemplateGoods) {
            TemplateGoodsItemView goodsItemView = new TemplateGoodsItemView(context, restaurantsBean, 0, goodsDetailsBean, helper.getLayoutPosition(), listener);
            frameLayout.addView(goodsItemView);
        } else {
            GoodsItemView goodsItemView = new GoodsItemView(context, restaurantsBean, 0, goodsDetailsBean, helper.getLayoutPosition(), listener, listType);
            frameLayout.addView(goodsItemView);
        }
    }

    public void setHaveHeader() {
        isHaveHeader = true;
    }

    public boolean getHaveHeader() {
        return isHaveHeader;
    }

    public int getNowPosition() {
        return helper.getLayoutPosition();
    }

    /**
     * Example with category names A, A, B and no header: positions 0, 1, 2, 3 give true, false,
     * true, false. With a header, 0 gives false and 1 gives true. Position 2 becomes index 1
     * compared with index 0, giving false. Position 3 becomes index 2, giving true, and position 4
     * shifts to 3, which equals the size, giving false.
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
            // A null category leaves the name as "", which makes this pair count as a group start.
            String lastGroupName = "";
            if(getData().get(position - 1).category != null) {
                lastGroupName = getData().get(position - 1).category.name;
            }
            String nowGroupName = "";
            if(getData().get(position).category != null) {
                nowGroupName = getData().get(position).category.name;
            }
            return TextUtils.isEmpty(lastGroupName) || TextUtils.isEmpty(nowGroupName) || !lastGroupName.equals(nowGroupName);
        }
    }

    /**
     * With a header, positions 0 and 1 both resolve to the first goods. Past the end, or with a
     * null category or empty name, the result is "".
     */
    public String getGroupName(int position) {

        if(isHaveHeader) {
            position -= 1;
            if(position < 0) position = 0;
        }

        if (position >= getData().size()) {
            return "";
        }

        if(getData().get(position).category != null && !TextUtils.isEmpty(getData().get(position).category.name)) {
            return getData().get(position).category.name;
        } else {
            return "";
        }
    }

    /**
     * Looks up a string resource through the adapter's context.
     */
    private String string(int resId) {
        return context.getString(resId);
    }

}
