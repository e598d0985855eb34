/*
 * Builds a paged banner in which each inner list of banner details becomes one ItemBigAndSmallView
 * page inside a CustomViewPager. An IndicatorView follows the selected page. initView must run
 * before initData, because initData uses the pager, indicator and bottom-line views that initView
 * looks up. After the adapter is set, the page count read back from it decides whether the
 * indicator or the bottom line is shown.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.adapter.AdvertisementViewPagerAdapter;
import com.ca.jalvabex.customer.bean.BigAndSmallBannerBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: restaurant big and small banner view
 **/
public class BigAndSmallBannerView extends BaseCustomTemplateView {
    private CustomViewPager viewPager;
    private IndicatorView indicatorView;
    private View bottomLine;
    //one page contain the big and small icon count
    private static final int COUNT_PER_VIEW_PAGER = 1;

    public BigAndSmallBannerView(Context context) {
        super(context);
    }

    public BigAndSmallBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigAndSmallBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView(View layoutView) {
        viewPager = layoutView.findViewById(R.id.vp_big_and_small);
        indicatorView = layoutView.findViewById(R.id.indicator_point);
        bottomLine = layoutView.findViewById(R.id.v_bottom_line);
    }

    /**
     * set view pager data source
     */
    public void initData(List<List<BigAndSmallBannerBean.ValueBean.DetailBean>> icons, HomeContact.View listener) {
        // With COUNT_PER_VIEW_PAGER at 1, three inner lists give pageCount 3; the division is
        // integer, so any remainder lists would get no page.
        int pageCount = icons.size() / COUNT_PER_VIEW_PAGER;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ItemBigAndSmallView viewItem = new ItemBigAndSmallView(context);
            viewItem.initData(icons.get(i), listener);
            viewItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views.add(viewItem);
            // Registers each page view with the pager under the same index it has in the adapter's
            // view list.
            viewPager.setObjectForPosition(viewItem, i);
        }
        viewPager.setAdapter(new AdvertisementViewPagerAdapter(views));
        // Keeps the indicator's highlighted dot in step with the page the user settles on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentIndicator(position);
            }
        });

        // A single page hides the indicator and shows the bottom line instead; an empty icons list
        // gives zero pages and takes the else branch with an indicator count of 0.
        if (getPageCount() == 1) {
            indicatorView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
            indicatorView.setIndicatorCount(getPageCount());
        }
    }

    /**
     * Reads the count from the adapter just set, and returns 0 while the pager or its adapter is
     * still null.
     */
    private int getPageCount() {
        int pageCount = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            pageCount = viewPager.getAdapter().getCount();
        }
        return pageCount;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_big_and_small_banner;
    }

    /**
     * No click handling is needed here.
     */
    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
