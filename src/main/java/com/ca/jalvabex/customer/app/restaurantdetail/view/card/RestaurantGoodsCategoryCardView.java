/*
 * A card showing a strip of category tabs plus a "more" view, built on MagicIndicator,
 * CommonNavigator and FragmentContainerHelper. initData loads the categories into the inner tab
 * adapter. It also stores a Boolean view tag that records whether any categories exist, and that
 * tag controls setVisibilityCompat and getViewHeight. Tapping a tab selects it through the helper
 * and reports the category to the listener. Tapping "more" reports the whole list together with
 * the id of the selected category.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 餐厅商品分类的卡片
 *
 */
public class RestaurantGoodsCategoryCardView extends RelativeLayout {


    /**
     * Callbacks for a tab tap and for the "more" view. The second argument of onMoreCategoryClick
     * is a category id.
     */
    public interface OnGoodsCategoryClickListener{
        void onCategoryItemClick(GoodsCategoryBean goodsCategoryBean);
        void onMoreCategoryClick(List<GoodsCategoryBean> goodsCategoryBeans, String goodsId);
    }

    /**
     * Holds the category list and builds one title view per category plus one line indicator for
     * the navigator.
     */
    private class CategoryTabAdapter extends CommonNavigatorAdapter {

        private final List<GoodsCategoryBean> categoryList = new ArrayList<>();

        public void setData(List<GoodsCategoryBean> goodsCategoryBeanList){
            // A null list is ignored and the old tabs stay. An empty list clears them.
            if (goodsCategoryBeanList == null){
                return;
            }
            this.categoryList.clear();
            this.categoryList.addAll(goodsCategoryBeanList);
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list, not a copy, so callers that change it change the tabs'
         * data.
         */
        public List<GoodsCategoryBean> getData(){
            return this.categoryList;
        }

        /**
         * Returns "" for an index out of range or for a null entry.
         */
        public String getCategoryIdByIndex(int index){
            if(!CollectionUtils.checkPositionInCollection(categoryList,index)){
                return "";
            }

            GoodsCategoryBean categoryBean = categoryList.get(index);
            if(categoryBean == null){
                return "";
            }
            return categoryBean.getId();
        }

        /**
         * Returns the first index whose id matches, skipping null entries. Returns -1 for an empty
         * id, an empty list, or no match.
         */
        public int indexOfByCategoryId(String categoryId){
            if (TextUtils.isEmpty(categoryId) || CollectionUtils.checkCollectionEmpty(categoryList)){
                return -1;
            }
            int size = categoryList.size();
            for (int i = 0;i < size;i++){
                GoodsCategoryBean bean = categoryList.get(i);
                if(bean == null){
                    continue;
                }

                if(TextUtils.equals(categoryId,bean.getId())){
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            RestaurantCategoryTitleView categoryTitleView = new RestaurantCategoryTitleView(context);
            categoryTitleView.setTextColor( Color.BLACK);
            categoryTitleView.setTextSize(14);
            // The title stays blank when the index has no non-null category.
            if(categoryList.size() > index && categoryList.get(index) != null){
                categoryTitleView.setText(categoryList.get(index).getName());
            }
            // The click handler first moves the selection, then reads the category from the list
            // as it is at the moment of the click.
            categoryTitleView.setOnClickListener(v -> {
                if(mFragmentContainerHelper != null){
                    scrollToPosition(index);
                }
                if(mViewClickListener != null){
                    mViewClickListener.onCategoryItemClick(categoryList.get(index));
                }
            });
            return categoryTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A line indicator with mode 0, 4 dp thick, in the common_color_000000 colour.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(0);
            indicator.setLineHeight(UIUtil.dip2px(context,4));
            indicator.setColors(context.getResources().getColor(R.color.common_color_000000));
            return indicator;
        }
    }

    private FragmentContainerHelper mFragmentContainerHelper;

    private CommonNavigator commonNavigator;

    public RestaurantGoodsCategoryCardView(Context context) {
        super(context);
        // Each constructor ends with initViews. By then mTabAdapter has already been set by its
        // field initializer, which runs right after super returns, so initCategoryTabView can
        // attach it.
        initViews(context);
    }

    public RestaurantGoodsCategoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RestaurantGoodsCategoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RestaurantGoodsCategoryCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private final CategoryTabAdapter mTabAdapter = new CategoryTabAdapter();

    private OnGoodsCategoryClickListener mViewClickListener;

    public void initData(List<GoodsCategoryBean> data){
        // For an empty list, only the tag is set to false and the adapter keeps any tabs it had
        // before.
        if(CollectionUtils.checkCollectionEmpty(data)){
            setTag(R.id.restaurant_detail_card_behavior_power,false);
            return;
        }
        setTag(R.id.restaurant_detail_card_behavior_power,true);
        mTabAdapter.setData(data);
    }


    /**
     * Has an effect only when the tag holds true. If initData has not run yet, a missing tag
     * counts as false and the call is ignored.
     */
    public void setVisibilityCompat(boolean isVisible){
        Object obj = getTag(R.id.restaurant_detail_card_behavior_power);
        boolean hasPower;
        if(obj instanceof Boolean){
            hasPower = (boolean)obj;
        }else{
            hasPower = false;
        }
        if (hasPower){
            super.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_detail_goods_category_layout,this,true);
        initCategoryTabView();
        initMoreCategoryView();
    }

    /**
     * The argument is matched against category ids. If no id matches, the selection does not
     * change.
     */
    public void setCurrentIndex(String goodsId){
        int idx = mTabAdapter.indexOfByCategoryId(goodsId);
        if(idx < 0){
            return;
        }
        scrollToPosition(idx);
    }


    /**
     * Relies on mFragmentContainerHelper, which initViews sets during construction. Selection is
     * animated.
     */
    public void scrollToPosition(int position){
        mFragmentContainerHelper.handlePageSelected(position,true);
    }

    private void initMoreCategoryView() {
        findViewById(R.id.more_category_view).setOnClickListener(v1 -> {
            if(mViewClickListener != null){
                // The selected tab index becomes a category id, or "" if the index is out of
                // range.
                int currentIndex = commonNavigator.getCurrentIndex();

                mViewClickListener.onMoreCategoryClick(mTabAdapter.getData(),mTabAdapter.getCategoryIdByIndex(currentIndex));
            }
        });
    }

    private void initCategoryTabView() {
        MagicIndicator magicIndicator = findViewById(R.id.goods_category_tab);
        this.commonNavigator = new CommonNavigator(getContext());
        // The adapter is set before the navigator is attached. The helper then drives that
        // indicator's selection.
        commonNavigator.setAdapter(mTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * Unlike setVisibilityCompat, a missing tag here counts as having categories. The card reports
     * 60 dp before initData runs, and 0 only after an empty load.
     */
    public int getViewHeight(){

        boolean hasPower;
        Object obj = getTag(R.id.restaurant_detail_card_behavior_power);
        if(obj instanceof Boolean){
            hasPower = (boolean)obj;
        }else{
            // 未设置标记时按有分类处理
            hasPower = true;
        }
        if(hasPower){
            return DisplayUtils.dp2px(getContext(),60);

        }
        return 0;
    }

    public final void setOnGoodsCategoryClickListener(OnGoodsCategoryClickListener listener){
        this.mViewClickListener = listener;
    }

    /**
     * Returns the adapter's list itself.
     */
    public List<GoodsCategoryBean> getGoodsCategoryList(){
        return mTabAdapter.getData();
    }
}
