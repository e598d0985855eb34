/*
 * Shows the user's own reviews in two swipeable tabs: released reviews and reviews not yet
 * published. Each tab is a fragment in a ViewPager, and a MagicIndicator title bar sits on top of
 * it. Tab titles and pages are matched by index. Page changes move the indicator through
 * FragmentContainerHelper and send a tracking event naming the tab. The starting tab comes from
 * the intent, and other code can switch a red-dot mark on the indicator through setRedPoint.
 */
package com.ca.jalvabex.customer.business.evaluate.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.evaluate.fragment.MyReleasedFragment;
import com.ca.jalvabex.customer.business.evaluate.fragment.UnpublishedFragment;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.events.LoginEvent;
import com.ca.jalvabex.customer.widget.CusToolBar;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评价
 */

public class MyEvaluateActivity extends BaseActivity implements CusToolBar.ClickListener{
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Title order must match the fragment order below: index 0 is the released list and index 1
     * the unpublished one, because a title click selects the page with the same index.
     */
    private static final Integer[] TAB_NAMES = {R.string.evaluate_my_released, R.string.evaluate_no_released};
    private static final List<Integer> tabNames = Arrays.asList(TAB_NAMES);
    private LinePagerIndicator  linePagerIndicator;
    @Override
    protected void initData() {}
    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.toolBar);
        toolBar.setCenterTitle(R.string.title_evaluate);
        toolBar.setRightLayoutVisible(false);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        toolBar.setTitleClickListener(this);
        toolBar.setBottomLineVisible(false);

        // true with an empty id loads the user's own released reviews; the restaurant screen
        // passes false and a restaurant id instead.
        MyReleasedFragment evaluateFragment = MyReleasedFragment.newInstance(true, "");
        UnpublishedFragment unpublishedFragment = UnpublishedFragment
                .newInstance(null);
        fragments.add(evaluateFragment);
        fragments.add(unpublishedFragment);

        //对应ViewPager
        final ViewPager vpCoupons = findViewById(R.id.vp_coupons);
        vpCoupons.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        //获取MagicIndicator
        MagicIndicator miCoupons = findViewById(R.id.mi_coupons);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives the number of tabs, two, taken from the title list.
                return tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setText(getString(tabNames.get(index)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page from a title click fires the pager's page-change
                        // listener, so the indicator and the tracking event follow as they do for
                        // a swipe.
                        vpCoupons.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is only created here, when the navigator asks for it, so
                // setRedPoint must not run before setNavigator below.
                linePagerIndicator = new LinePagerIndicator(context);
                // The line-width mode passed is 1.
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(0xFF1CB9B6);
                return linePagerIndicator;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, so this divider only adds a 45dp gap
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 45);
            }
        });
        // The helper moves the indicator on each page change; without it the underline would not
        // follow swipes.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
        vpCoupons.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                String source = "";
                // Positions other than 0 and 1 would send an empty source.
                if(position == 0){
                    source = "Reviewed";//已评
                }else if(position == 1){
                    source = "Unreviewed";//未评
                }
                sendMyReviewPageEvent(source);
            }
        });
        // The extra defaults to 0, which opens the released tab.
        int evaluateType = getIntent().getIntExtra("KEY_EVALUATE_TYPE",0);
        vpCoupons.setCurrentItem(evaluateType);
        // Moving to the page the pager is already on does not fire onPageSelected, so tab 0 sends
        // its event here. A nonzero start page fires the listener added above, which sends the
        // event.
        if(evaluateType == 0){
            sendMyReviewPageEvent("Reviewed");
        }
    }

    /**
     * Turns the red dot on the indicator on or off. It needs the indicator to have been created
     * during initView.
     */
    public void setRedPoint(boolean isShowPoint){
        linePagerIndicator.setIsPointRightShow(isShowPoint);
    }

    private void sendMyReviewPageEvent(String source) {
        UserCenterEventTracker.Companion.getInstance().sendMyReviewPageEvent(source);
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }
    @Override
    public void onRightClickCallback() {}

    @Override
    public void onNotFastClickCallBack(View view) {}
    @Override
    protected int setLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewDeleted(LoginEvent event) {
    }

}
