/*
 * Shows a horizontally scrolling strip of goods category titles with an underline indicator and a
 * "more" button, and keeps it hidden until initData receives a non-empty category list. initData
 * builds a CommonNavigator whose adapter reads the list it captured for the title count and the
 * title text. It attaches the navigator to the MagicIndicator, then wraps the indicator in a
 * FragmentContainerHelper. Title taps and moveToPosition both use that helper to move the
 * selection with animation. Title taps and the more button report back through
 * GoodsClassifyViewListener, so the owner can keep its content in step with the strip.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品分类导航条
 */
@SuppressLint("ClickableViewAccessibility")
public class GoodsClassifyView extends BaseRestaurantsView {

    private MagicIndicator miCoupons;
    /**
     * Replaced on each initData call; the adapter reads the method parameter it captured, which
     * shadows this field, not the field itself.
     */
    private List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
    private GoodsClassifyViewListener listener;
    /**
     * Created only at the end of a non-empty initData, so it is null before then; moveToPosition
     * and the title clicks check for that before using it.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    private ImageView ivClassifyShadow;

    public GoodsClassifyView(Context context) {
        super(context);
    }

    public GoodsClassifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsClassifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsClassifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.layout_goods_classify;
    }


    @Override
    protected void initView(View view) {
        // The strip starts hidden, and only a non-empty list passed to initData makes it visible;
        // each visibility change is also passed to VdsAgent.
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
        miCoupons = view.findViewById(R.id.mi_restaurant);
        ivClassifyShadow = view.findViewById(R.id.iv_classify_shadow);
        // The more button uses this view as its click listener, and onNotFastClickCallBack matches
        // it by id.
        view.findViewById(R.id.v_classify_more).setOnClickListener(this);
    }

    /**
     * The list and listener are stored before the empty check, so an empty or null list still
     * replaces them, but the method then returns without rebuilding the navigator or changing
     * visibility; each non-empty call builds a fresh navigator and FragmentContainerHelper.
     */
    public void initData(final List<GoodsCategoryBean> goodsCategoryList, GoodsClassifyViewListener listener) {
        this.goodsCategoryList = goodsCategoryList;
        this.listener = listener;
        if (goodsCategoryList == null || goodsCategoryList.size() <= 0) {
            return;
        }
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsCategoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFC333333);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                simplePagerTitleView.setTextSize(1, 16);
                // The size and null checks let a null entry produce an untitled tab that still
                // counts toward getCount instead of throwing.
                if (goodsCategoryList.size() > index && null != goodsCategoryList.get(index)) {
                    simplePagerTitleView.setText(goodsCategoryList.get(index).name);
                }
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The selection moves first so the indicator animates to the tapped tab;
                        // the listener then receives the category name rather than the index.
                        if (fragmentContainerHelper != null) {
                            fragmentContainerHelper.handlePageSelected(index, true);
                        }
                        if (listener != null && goodsCategoryList.size() > index && null != goodsCategoryList.get(index)) {
                            listener.clickItemCallBack(goodsCategoryList.get(index).name);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed width of 24 dp whatever the title
                // width, with a height of 4 dp and a 2 dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Utils.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(0xFF13C2C2);
                return indicator;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The padding is converted from dp to pixels: 7 dp before the first title and 46 dp after
        // the last.
        titleContainer.setPadding(Utils.dip2px(context, 7), 0, Utils.dip2px(context, 46), 0);
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour draws nothing, so its only effect is the 8 dp intrinsic
        // width: an 8 dp gap between neighbouring titles, and none at the ends because of
        // SHOW_DIVIDER_MIDDLE.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 8);
            }
        });
        miCoupons.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(miCoupons, VISIBLE);
        // Built last, once the navigator is attached; until this line runs, title taps and
        // moveToPosition skip the selection change.
        fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
    }

    /**
     * Lets the owner move the selection from outside with animation; it does nothing before the
     * first non-empty initData.
     */
    public void moveToPosition(int position) {
        if (fragmentContainerHelper != null) {
            fragmentContainerHelper.handlePageSelected(position, true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the shadow's space in the layout, so toggling it does not
     * shift the surrounding views.
     */
    public void setIvClassifyShadowVisibility(boolean visibility) {
        if (visibility) {
            ivClassifyShadow.setVisibility(VISIBLE);
        } else {
            ivClassifyShadow.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Only the more button is handled here, and the click is dropped when initData has not
        // supplied a listener.
        if (v.getId() == R.id.v_classify_more && null != listener) {
            listener.clickMoreCallBack();
        }
    }


    /**
     * Callbacks to the owner: clickItemCallBack receives the tapped category's name, and
     * clickMoreCallBack fires for the more button.
     */
    public interface GoodsClassifyViewListener {
        void clickItemCallBack(String name);

        void clickMoreCallBack();
    }

}
