/*
 * Builds the horizontal category tab strip on the store details page and reports taps back to the
 * page through a callback. initData takes the category list and the callback, builds a
 * MagicIndicator navigator whose titles come from that list, and only then creates the
 * FragmentContainerHelper that both title taps and moveToPosition use to move the highlighted tab.
 * The view starts hidden and is shown or hidden only by showView, hideView, and the empty-list
 * branch of initData. The page is expected to call initData before moveToPosition; until then,
 * selection calls do nothing.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.business.restaurants.view.BaseRestaurantsView;
import com.ca.jalvabex.customer.utils.Utils;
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
 * Description: 商家详情页商品分类组件
 */
@SuppressLint("ClickableViewAccessibility")
public class GoodsClassifyView extends BaseRestaurantsView {

    private MagicIndicator miCoupons;
    /**
     * Stays null until initData runs with a non-empty list, which is why every use is guarded.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Replaced by reference in initData; the adapter reads this field each time rather than
     * keeping its own copy.
     */
    private List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
    /**
     * Receives both tab taps and taps on the more button; it is null until the first non-empty
     * initData.
     */
    private MechantDetailsCallBack listener;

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
    protected void initView(View view) {
        // Hidden from the start; initData does not make it visible, so the page must also call
        // showView.
        setVisibility(View.GONE);
        miCoupons = view.findViewById(R.id.goods_classify_magic);
        // The more button uses this view as its click listener and is handled in
        // onNotFastClickCallBack.
        view.findViewById(R.id.goods_classify_more).setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    public void initData(List<GoodsCategoryBean> list, MechantDetailsCallBack listener) {
        // A null or empty list hides the view and returns, leaving the previous navigator, list
        // and listener in place.
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        goodsCategoryList = list;
        this.listener = listener;
        // A new navigator is built on each call, replacing whatever the indicator showed before.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsCategoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView tvName = new ColorTransitionPagerTitleView(context);
                tvName.setNormalColor(ContextCompat.getColor(context, R.color.color_333333));
                tvName.setSelectedColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                tvName.setPadding(Utils.dip2px(context, 12), 0, Utils.dip2px(context, 12), 0);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Guards against an index beyond the list or a null entry; such a title stays
                // blank but still responds to taps.
                if (goodsCategoryList.size() > index && goodsCategoryList.get(index) != null) {
                    tvName.setText(goodsCategoryList.get(index).name);
                }
                tvName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the tapped tab locally first, then reports the category id,
                        // so the strip moves even without a listener.
                        if (fragmentContainerHelper != null) {
                            fragmentContainerHelper.handlePageSelected(index, true);
                        }
                        if (listener != null && goodsCategoryList.size() > index && goodsCategoryList.get(index) != null) {
                            listener.clickGoodsClassifyItem(goodsCategoryList.get(index).id);
                        }
                    }
                });
                return tvName;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 36dp tall line with a 25dp corner radius, in the same dark color as unselected
                // titles; it forms the filled background behind the selected title, whose text
                // turns white.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(Utils.dip2px(context, 36));
                indicator.setRoundRadius(Utils.dip2px(context, 25));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_333333));
                return indicator;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setPadding(Utils.dip2px(context, 15), 0, Utils.dip2px(context, 46), 0);
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable created without a color is transparent, so this adds a 1dp empty gap
        // between titles rather than a visible line.
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 1);
            }
        });
        // Created after setNavigator so that it drives the navigator that is now attached.
        fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
    }

    /**
     * 联动
     */
    public void moveToPosition(int pos) {
        // Lets the page move the highlighted tab, for example when its goods list scrolls into
        // another category; it does nothing before initData.
        if (fragmentContainerHelper != null) {
            fragmentContainerHelper.handlePageSelected(pos, true);
        }
    }

    public void showView() {
        setVisibility(View.VISIBLE);
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Only the more button is handled; the callback is skipped when initData never supplied
        // one.
        if (v.getId() == R.id.goods_classify_more) {
            if (listener != null) {
                listener.clickGoodsClassifyMore();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_merchant_goods_classify;
    }
}
