/*
 * Tab strip for choosing a shipping type on the confirm-order page, built on a MagicIndicator
 * driven by a CommonNavigator and a FragmentContainerHelper. initViewWithRestaurant hides the
 * strip when fewer than two types exist; otherwise it reloads the adapter when the list has
 * changed or the view was hidden, then selects the default type's tab. Each title view reports its
 * x position through a callback, and the adapter uses it to place a tag view over the tab in
 * clMagicTagView; tabTagMap keeps these tags by shipping type so updateViewWithPreOrder can
 * refresh their text later. A tap on a tab only notifies the listener with the old and new type
 * and index; the selection moves only when smoothToIndex is called.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderShippingTypeInfo;
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicTabView extends BaseCustomView {

    /**
     * Passed to the helper's setDuration in initView for the selection animation.
     */
    private static final int DURATION = 300;

    /**
     * Attached to the indicator in initView, so handlePageSelected here is what moves the
     * indicator, and it also remembers the last selected index.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private MagicIndicator mMagicIndicator;

    private ConstraintLayout clMagicTagView;
    private CommonNavigator commonNavigator;
    private ShippingTypeNavigatorAdapter mAdapter;
    public OnShippingTypeChangeListener mChangeListener;

    //每种配送方式对应的 tag 视图
    private final Map<Integer,ConfirmOrderMagicTabTagView> tabTagMap = new HashMap<>();

    public MagicTabView(Context context) {
        super(context);
    }

    public MagicTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MagicTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_shipping_type_view;
    }

    @Override
    protected void initView(View mView) {
        mFragmentContainerHelper = new FragmentContainerHelper();
        mFragmentContainerHelper.setDuration(DURATION);
        mMagicIndicator = mView.findViewById(R.id.shipping_type_tab);
        mMagicIndicator.setBackgroundResource(R.drawable.bg_grey_angle_18);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        mAdapter = new ShippingTypeNavigatorAdapter();
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mMagicIndicator);
        clMagicTagView = mView.findViewById(R.id.cl_magic_tag);
    }

    public void initViewWithRestaurant(List<ShippingTypeTabInfo> supportShippingTypes, int defaultType) {
        // A missing list, or a list with a single type, hides the whole strip because there is
        // nothing to choose between.
        if (supportShippingTypes == null || supportShippingTypes.size() <= 1) {
            setVisibility(View.GONE);
            return;
        }
        // List.equals compares the lists item by item using ShippingTypeTabInfo.equals. After the
        // negation, a rebuild happens when the view was not visible or the list differs. Example:
        // calling this twice with an equal list while visible skips the rebuild, keeps the
        // existing tags, and only moves the selection.
        boolean isRest = getVisibility() == View.VISIBLE && mAdapter.supportShippingTypes.equals(supportShippingTypes);
        isRest = !isRest;
        setVisibility(View.VISIBLE);
        if (isRest) {
            // Old tags are dropped before the new data is set; the title views built for the new
            // list then add fresh tags through their callback.
            tabTagMap.clear();
            clMagicTagView.removeAllViews();
            mAdapter.setSupportShippingTypes(supportShippingTypes);
        }
        int defaultIndex=0;
        // If several entries match, the last match wins; if none match, the first tab stays the
        // default. Example: types with shipping types 1 and 2 and defaultType 2 give index 1.
        for (int i = 0; i < supportShippingTypes.size(); i++){
            if (defaultType == supportShippingTypes.get(i).getShippingType()){
                defaultIndex = i;
            }
        }
        smoothToIndex(defaultIndex);
    }

    public void updateViewWithPreOrder(List<ShippingTypeTabInfo> supportShippingTypes, HashMap<Integer, ConfirmOrderShippingTypeInfo> placeOrderTopShippingInfo) {
        // The pre-order map is required and must not be empty, and the list must still hold at
        // least two types; the list is otherwise only used as this guard.
        if (placeOrderTopShippingInfo == null || placeOrderTopShippingInfo.isEmpty()){
            return;
        }
        if (CollectionUtils.checkCollectionEmpty(supportShippingTypes) || supportShippingTypes.size() <= 1){
            return;
        }

        // Only tags that already exist are updated; a shipping type present in the map but without
        // a tag view yet is skipped.
        for (Map.Entry<Integer, ConfirmOrderMagicTabTagView> entry:tabTagMap.entrySet()) {
            if (placeOrderTopShippingInfo.containsKey(entry.getKey()) && entry.getValue() != null){
                entry.getValue().updateData(placeOrderTopShippingInfo.get(entry.getKey()).getTag());
            }
        }
    }

    /**
     * Selection changes only here; tab clicks leave the selection to whoever handles the change
     * listener.
     */
    public void smoothToIndex(int index) {
        mFragmentContainerHelper.handlePageSelected(index, false);
    }

    public void setOnShippingTypeChangeListener(OnShippingTypeChangeListener listener){
        mChangeListener = listener;
    }

    public int getSelectedIndex(){
        return mFragmentContainerHelper.getLastSelectedIndex();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    private class ShippingTypeNavigatorAdapter extends CommonNavigatorAdapter {

        /**
         * The adapter's own copy of the list. It starts empty, so the first equals check in
         * initViewWithRestaurant fails and forces a rebuild.
         */
        private List<ShippingTypeTabInfo> supportShippingTypes = new ArrayList<>();

        /**
         * A null list is ignored and the previous tabs stay; otherwise the contents are copied
         * into the adapter's list, so later changes to the caller's list do not affect the tabs
         * until this is called again.
         */
        public void setSupportShippingTypes(List<ShippingTypeTabInfo> supportShippingTypes) {
            if (supportShippingTypes == null) {
                return;
            }
            this.supportShippingTypes.clear();
            this.supportShippingTypes.addAll(supportShippingTypes);
            notifyDataSetChanged();
        }

        /**
         * Returns 0 when the index is past the end of the list.
         */
        public int getShippingTypeByIndex(int index){
            if (supportShippingTypes != null && supportShippingTypes.size() > index){
                return supportShippingTypes.get(index).getShippingType();
            }
            return 0;
        }

        @Override
        public int getCount() {
            return supportShippingTypes.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            ConfirmOrderShippingTypeTitleView simplePagerTitleView = new ConfirmOrderShippingTypeTitleView(context);
            ShippingTypeTabInfo item = supportShippingTypes.get(index);
            simplePagerTitleView.updateViewWithData(item);
            // Fires with the title's x position. The guard stops title views from an outdated
            // list, or from a hidden strip, from adding tags. Any existing tag for the same type
            // is removed first, so a repeated callback moves the tag instead of adding a
            // duplicate.
            simplePagerTitleView.setOnShippingTitleGlobalCallback(x -> {
                if (getVisibility() == View.VISIBLE && supportShippingTypes.contains(item)) {
                    ConfirmOrderMagicTabTagView tabTagView;
                    if ((tabTagView = tabTagMap.get(item.getShippingType())) != null) {
                        clMagicTagView.removeView(tabTagView);
                    }
                    tabTagView = new ConfirmOrderMagicTabTagView(context);
                    tabTagView.updateData(item.getTag());
                    tabTagView.setX(x);
                    // All tags sit at the same fixed 2dp from the top; only x varies per tab.
                    tabTagView.setY(Utils.dip2px(context, 2));
                    clMagicTagView.addView(tabTagView);
                    tabTagMap.put(item.getShippingType(), tabTagView);
                }
                // The callback expects a return value, and the code returns null.
                return null;
            });
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a hidden strip and taps on the already selected tab are ignored.
                    // Otherwise the listener receives old and new types and indices, but the
                    // indicator does not move here.
                    if (getVisibility() != View.VISIBLE){
                        return;
                    }
                    int oldIndex = getSelectedIndex();
                    if (oldIndex == index){
                        return;
                    }
                    int oldType = getShippingTypeByIndex(oldIndex);
                    int newType = getShippingTypeByIndex(index);
                    if (mChangeListener != null){
                        mChangeListener.onChanged(oldType,oldIndex,newType,index);
                    }
                }
            });
            badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
            return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The strip is 36dp tall with a 2dp inset at top and bottom, giving 36 - 2*2 = 32dp.
            // The radius of half that, 16dp, makes a pill shape, and the 2dp offsets keep the
            // indicator inside the grey background.
            float lineHeight = Utils.dip2px(context,36) - Utils.dip2px(context,2) * 2.0f;
            indicator.setLineHeight(lineHeight);
            indicator.setRoundRadius(lineHeight / 2.0f);
            indicator.setYOffset(Utils.dip2px(context, 2));
            indicator.setXOffset(Utils.dip2px(context, 2));
            indicator.setColors(Color.parseColor("#ffffff"));
            return indicator;
        }
    }

    /**
     * oldShippingType and newShippingType come from getShippingTypeByIndex, so either one is 0
     * when its index is outside the current list.
     */
    public interface OnShippingTypeChangeListener{
        void onChanged(int oldShippingType,int oldIndex,int newShippingType,int newIndex);
    }
}
